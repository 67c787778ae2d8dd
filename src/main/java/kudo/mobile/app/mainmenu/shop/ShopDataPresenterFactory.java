/*
 * Dagger factory that builds ShopDataPresenter instances from a MainMenuView provider and a
 * TutorialView provider; create is the only way to obtain one, since the constructor is private.
 */
package kudo.mobile.app.mainmenu.shop;

import dagger.internal.Factory;

import javax.inject.Provider;

import kudo.mobile.app.mainmenu.contract.MainMenuView;
import kudo.mobile.app.mainmenu.contract.TutorialView;

public final class ShopDataPresenterFactory implements Factory<ShopDataPresenter> {

    private final Provider<MainMenuView> balanceStoreProvider;
    private final Provider<TutorialView> ticketStoreProvider;

    private ShopDataPresenterFactory(Provider<MainMenuView> balanceStoreProvider,
            Provider<TutorialView> ticketStoreProvider) {
        this.balanceStoreProvider = balanceStoreProvider;
        this.ticketStoreProvider = ticketStoreProvider;
    }

    @Override
    public final ShopDataPresenter get() {
        // Nothing is cached: each call queries both providers and returns a new presenter, so
        // whether stores are shared depends on the providers.
        return new ShopDataPresenter(balanceStoreProvider.get(), ticketStoreProvider.get());
    }

    public static ShopDataPresenterFactory create(Provider<MainMenuView> balanceStoreProvider,
            Provider<TutorialView> ticketStoreProvider) {
        return new ShopDataPresenterFactory(balanceStoreProvider, ticketStoreProvider);
    }
}
