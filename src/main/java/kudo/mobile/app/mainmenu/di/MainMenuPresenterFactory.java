/*
 * Dagger factory that combines a local and a remote main menu repository into a
 * SwitchingMainMenuRepository, returned as MainMenuRepository. Each get() pulls both sources from
 * their providers and builds a new switching repository.
 */
package kudo.mobile.app.mainmenu.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.mainmenu.repository.LocalMainMenuRepository;
import kudo.mobile.app.mainmenu.repository.MainMenuRepository;
import kudo.mobile.app.mainmenu.repository.RemoteMainMenuRepository;
import kudo.mobile.app.mainmenu.repository.SwitchingMainMenuRepository;

public final class MainMenuPresenterFactory implements Factory<MainMenuRepository> {
    /**
     * Named remote, but it supplies the local repository; get() passes it as the first constructor
     * argument.
     */
    private final Provider<LocalMainMenuRepository> remoteSourceProvider;
    /**
     * Named local, but it supplies the remote repository, which is passed second.
     */
    private final Provider<RemoteMainMenuRepository> localSourceProvider;

    private MainMenuPresenterFactory(Provider<LocalMainMenuRepository> remoteSourceProvider,
                                     Provider<RemoteMainMenuRepository> localSourceProvider) {
        this.remoteSourceProvider = remoteSourceProvider;
        this.localSourceProvider = localSourceProvider;
    }

    public static MainMenuPresenterFactory create(Provider<LocalMainMenuRepository> remoteSourceProvider,
                                                  Provider<RemoteMainMenuRepository> localSourceProvider) {
        return new MainMenuPresenterFactory(remoteSourceProvider, localSourceProvider);
    }

    @Override
    public final MainMenuRepository get() {
        LocalMainMenuRepository remoteSource = remoteSourceProvider.get();
        RemoteMainMenuRepository localSource = localSourceProvider.get();
        // The order is the local repository first and the remote one second; the variable names
        // say the reverse.
        return Preconditions.checkNotNull(new SwitchingMainMenuRepository(remoteSource, localSource),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
