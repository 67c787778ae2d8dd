/*
 * Supplies the default image display options. Each call builds a fresh DisplayOptions with no disk
 * or memory caching and RGB_565 bitmaps. It uses the default placeholder for loading, failure and
 * empty addresses, plus the default scale type. get() and the static method give equal settings.
 */
package kudo.mobile.app.mainmenu.di;

import android.graphics.Bitmap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.mainmenu.MainMenuResources;

public final class DefaultImageOptionsFactory implements Factory<DisplayOptions> {
    public static DisplayOptions provideDefaultImageOptions() {
        // RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888, halving bitmap memory but
        // dropping the alpha channel.
        return Preconditions.checkNotNull(new DisplayOptions.Builder()
                .setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setCacheInMemory(false)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .setLoadingResId(MainMenuResources.MainMenuIcons.DEFAULT_PLACEHOLDER)
                .setFailResId(MainMenuResources.MainMenuIcons.DEFAULT_PLACEHOLDER)
                .setEmptyResId(MainMenuResources.MainMenuIcons.DEFAULT_PLACEHOLDER)
                .setScaleType(ImageScaleType.DEFAULT)
                .build(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final DisplayOptions get() {
        return provideDefaultImageOptions();
    }
}
