/*
 * Dagger factory for the main menu's TabFragmentAdapter. get() takes the activity, the
 * MainMenuView and a StringResolver from their providers and hands them to providePager.
 * providePager builds a new adapter each time. Unlike most factories here, its constructor is
 * public and it has no create method.
 */
package kudo.mobile.app.mainmenu.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kudo.mobile.app.mainmenu.TabFragmentAdapter;
import kudo.mobile.app.mainmenu.backwardcompatibility.StringResolver;
import kudo.mobile.app.mainmenu.contract.MainMenuView;
import kudo.mobile.app.mainmenu.feature.MainMenuNewActivity;

public final class MainMenuPagerFactory implements Factory<TabFragmentAdapter> {
    private Provider<MainMenuNewActivity> activityProvider;
    private Provider<MainMenuView> viewProvider;
    private Provider<StringResolver> resolverProvider;

    public MainMenuPagerFactory(
            Provider<MainMenuNewActivity> activityProvider,
            Provider<MainMenuView> viewProvider,
            Provider<StringResolver> resolverProvider) {
        this.activityProvider = activityProvider;
        this.viewProvider = viewProvider;
        this.resolverProvider = resolverProvider;
    }

    public static TabFragmentAdapter providePager(MainMenuNewActivity activity,
                                                  MainMenuView view,
                                                  StringResolver resolver) {
        // Uses the activity's support fragment manager, so the tab fragments are managed by the
        // activity rather than by a fragment.
        return Preconditions.checkNotNull(new TabFragmentAdapter(activity.getSupportFragmentManager(),
                view, resolver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final TabFragmentAdapter get() {
        return providePager(activityProvider.get(),
                viewProvider.get(),
                resolverProvider.get());
    }
}
