/*
 * Builds a LocationListener around the application and hands it out as the ActivityUpdateHandler.
 * A new one is made on each get call, and none is cached.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.common.activity.ActivityUpdateHandler;
import kudo.mobile.app.event.LocationListener;

public final class ProvideSecondaryServicesFactory implements Factory {
    private final AppModule module;

    private final Provider<KudoMobileApplication> applicationProvider;

    private ProvideSecondaryServicesFactory(AppModule module,
            Provider<KudoMobileApplication> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * The constructor is private, so instances are made only through this method.
     */
    public static ProvideSecondaryServicesFactory create(AppModule module,
            Provider<KudoMobileApplication> applicationProvider) {
        return new ProvideSecondaryServicesFactory(module, applicationProvider);
    }

    @Override
    public ActivityUpdateHandler get() {
        // The application is fetched on each call before construction, so every handler wraps
        // whatever application the provider returns then.
        KudoMobileApplication application = applicationProvider.get();
        // The new object is never null, so this check always passes and only upholds the contract.
        return Preconditions.checkNotNull(
                new LocationListener(application),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
