/*
 * Builds a DialogResultListener around the application and hands it out as the ActivityListener. A
 * new listener is created on every get call, and none is cached.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.common.activity.ActivityListener;
import kudo.mobile.app.event.DialogResultListener;

public final class ProvideAppServicesFactory implements Factory {
    private final AppModule module;

    private final Provider<KudoMobileApplication> applicationProvider;

    private ProvideAppServicesFactory(AppModule module,
            Provider<KudoMobileApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * The constructor is private, so create is the only way to obtain this factory.
     */
    public static ProvideAppServicesFactory create(AppModule module,
            Provider<KudoMobileApplication> applicationProvider) {
        return new ProvideAppServicesFactory(module, applicationProvider);
    }

    @Override
    public ActivityListener get() {
        // The provider is asked on each call, so every listener wraps whatever application the
        // provider returns at that moment.
        KudoMobileApplication application = applicationProvider.get();
        // A freshly constructed object is never null, so this check always passes. It only keeps
        // the non-null contract for callers.
        return Preconditions.checkNotNull(
                new DialogResultListener(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
