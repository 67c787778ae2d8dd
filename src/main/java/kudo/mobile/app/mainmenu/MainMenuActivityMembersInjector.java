/*
 * Dagger members injector for MainMenuActivity. create wraps a Provider of MainMenuView, and
 * injectMembers takes one view from it on each call and writes it into the activity's menuBridge
 * field through the static injectMenuBridge.
 */
package kudo.mobile.app.mainmenu;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.mainmenu.contract.MainMenuView;

/**
 * Fills a MainMenuActivity's injected field: the main menu view that gives the session state and
 * the tab fragments.
 */
public final class MainMenuActivityMembersInjector implements MembersInjector<MainMenuActivity> {
    private final Provider<MainMenuView> menuBridgeProvider;

    public MainMenuActivityMembersInjector(Provider<MainMenuView> menuBridgeProvider) {
        this.menuBridgeProvider = menuBridgeProvider;
    }

    public static MembersInjector<MainMenuActivity> create(Provider<MainMenuView> menuBridgeProvider) {
        return new MainMenuActivityMembersInjector(menuBridgeProvider);
    }

    @Override
    public void injectMembers(MainMenuActivity instance) {
        // The provider is asked again on every injection, so whether two activities share one view
        // depends on how the provider is bound.
        injectMenuBridge(instance, menuBridgeProvider.get());
    }

    public static void injectMenuBridge(MainMenuActivity instance, MainMenuView menuBridge) {
        instance.menuBridge = menuBridge;
    }
}
