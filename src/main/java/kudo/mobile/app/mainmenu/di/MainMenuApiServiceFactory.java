/*
 * Dagger factory that answers every get() with a new MainMenuApiConfig as the ServiceEndpoint;
 * create wraps the private constructor.
 */
package kudo.mobile.app.mainmenu.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.mainmenu.api.MainMenuApiConfig;
import kudo.mobile.app.rest.ServiceEndpoint;

public final class MainMenuApiServiceFactory implements Factory<ServiceEndpoint> {
    private final MainMenuModule module;

    private MainMenuApiServiceFactory(MainMenuModule module) {
        this.module = module;
    }

    public static MainMenuApiServiceFactory create(MainMenuModule module) {
        return new MainMenuApiServiceFactory(module);
    }

    @Override
    public final ServiceEndpoint get() {
        // The null check cannot fail, since a newly built object is never null.
        return Preconditions.checkNotNull(new MainMenuApiConfig(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
