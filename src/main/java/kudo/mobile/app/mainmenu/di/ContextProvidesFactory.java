/*
 * Dagger factory for MainMenuAnimator. get() takes a Context from its provider and passes it to
 * the static provideRouter, which builds a new animator each time.
 */
package kudo.mobile.app.mainmenu.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.mainmenu.widget.MainMenuAnimator;

public final class ContextProvidesFactory implements Factory<MainMenuAnimator> {
    private Provider<Context> contextProvider;

    public static MainMenuAnimator provideRouter(Context context) {
        // The null check cannot fail, since a constructor never yields null.
        return Preconditions.checkNotNull(new MainMenuAnimator(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final MainMenuAnimator get() {
        return provideRouter(contextProvider.get());
    }
}
