/*
 * Dagger factory that builds a new StringResolver on every get(), from whatever Context its
 * provider returns at that moment. create is the only way in because the constructor is private.
 */
package kudo.mobile.app.mainmenu.backwardcompatibility;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StringResolverFactory implements Factory<StringResolver> {
    private final Provider<Context> contextProvider;

    private StringResolverFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static StringResolverFactory create(Provider<Context> contextProvider) {
        return new StringResolverFactory(contextProvider);
    }

    @Override
    public final StringResolver get() {
        return new StringResolver(contextProvider.get());
    }
}
