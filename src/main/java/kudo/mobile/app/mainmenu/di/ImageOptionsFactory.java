/*
 * Supplies the promo image display options, built fresh on each call. They match the default
 * options except that they use the promo placeholder and set no scale type. get() simply delegates
 * to the static provideImageOptions.
 */
package kudo.mobile.app.mainmenu.di;

import android.graphics.Bitmap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.mainmenu.MainMenuResources;

public final class ImageOptionsFactory implements Factory<DisplayOptions> {
    public static DisplayOptions provideImageOptions() {
        // One placeholder serves the loading, failure and empty-address cases alike.
        return Preconditions.checkNotNull(new DisplayOptions.Builder()
                .setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setCacheInMemory(false)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .setLoadingResId(MainMenuResources.MainMenuIcons.PROMO_PLACEHOLDER)
                .setFailResId(MainMenuResources.MainMenuIcons.PROMO_PLACEHOLDER)
                .setEmptyResId(MainMenuResources.MainMenuIcons.PROMO_PLACEHOLDER)
                .build(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final DisplayOptions get() {
        return provideImageOptions();
    }
}
