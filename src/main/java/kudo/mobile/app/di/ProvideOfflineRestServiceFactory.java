/*
 * Supplies a new OnboardingScreen as the ServiceEndpoint on each get call. It takes no
 * dependencies.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.rest.OnboardingScreen;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class ProvideOfflineRestServiceFactory implements Factory {
    private final AppModule module;

    private ProvideOfflineRestServiceFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideOfflineRestServiceFactory create(AppModule module) {
        return new ProvideOfflineRestServiceFactory(module);
    }

    @Override
    public ServiceEndpoint get() {
        // The object comes straight from a constructor, so checkNotNull cannot throw in this
        // method.
        return Preconditions.checkNotNull(
                new OnboardingScreen(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
