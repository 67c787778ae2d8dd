/*
 * Derives the current UserRole from the user mode saved in AppPrefs. The mode is read again on
 * every get call, so a changed preference shows up in the next role handed out.
 */
package kudo.mobile.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.common.entity.UserRole;

public final class ProvideEntityCatalogFactory implements Factory {
    private final AppModule module;

    private final Provider<AppPrefs> appProvider;

    private ProvideEntityCatalogFactory(AppModule module, Provider<AppPrefs> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    public static ProvideEntityCatalogFactory create(AppModule module, Provider<AppPrefs> appProvider) {
        return new ProvideEntityCatalogFactory(module, appProvider);
    }

    @Override
    public UserRole get() {
        // Reads the stored mode value and maps it through UserRole.fromCode. If that mapping
        // returns null, checkNotNull throws NullPointerException instead of handing null to
        // callers.
        return Preconditions.checkNotNull(UserRole.fromCode(appProvider.get().getUserMode().get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
