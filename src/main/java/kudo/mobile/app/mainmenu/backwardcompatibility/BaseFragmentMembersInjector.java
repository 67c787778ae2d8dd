/*
 * Fills the three protected collaborator fields of a BaseFragment from Dagger providers.
 * injectMembers casts its argument to BaseFragment, so any other type throws ClassCastException,
 * and it calls get() on each provider once per injection.
 */
package kudo.mobile.app.mainmenu.backwardcompatibility;

import dagger.MembersInjector;

import javax.inject.Provider;

import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.mainmenu.contract.MainMenuView;

public final class BaseFragmentMembersInjector implements MembersInjector {
    private Provider<Navigator> navigatorProvider;
    private Provider<MainMenuView> cartManagerProvider;
    private Provider<StringResolver> sessionProvider;

    public BaseFragmentMembersInjector(
            Provider<Navigator> navigatorProvider,
            Provider<MainMenuView> cartManagerProvider,
            Provider<StringResolver> sessionProvider) {
        this.navigatorProvider = navigatorProvider;
        this.cartManagerProvider = cartManagerProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final void injectMembers(Object instance) {
        BaseFragment fragment = (BaseFragment) instance;
        fragment.navigator = navigatorProvider.get();
        fragment.cartManager = cartManagerProvider.get();
        fragment.session = sessionProvider.get();
    }

    /**
     * The static setters assign a single field directly, bypassing the providers, for callers that
     * already hold the value.
     */
    public static void injectNavigator(BaseFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }

    public static void injectCartManager(BaseFragment fragment, MainMenuView cartManager) {
        fragment.cartManager = cartManager;
    }

    public static void injectSession(BaseFragment fragment, StringResolver session) {
        fragment.session = session;
    }
}
