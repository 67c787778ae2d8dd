/*
 * Fills a MainMenuNewActivity's injected fields from stored Dagger providers. injectMembers first
 * runs the base activity injectors for the view model factory, fragment injector, user type and
 * navigator, then sets the activity's own fields. Each static method sets one field from an
 * instance the caller already holds.
 */
package kudo.mobile.app.mainmenu.feature;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivityMembersInjector;
import kudo.mobile.app.common.entity.UserRole;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.mainmenu.TabFragmentAdapter;
import kudo.mobile.app.mainmenu.router.MainMenuView;
import kudo.mobile.app.mainmenu.widget.MainMenuAnimator;
import kudo.mobile.app.rest.runtimeconfiguration.DefaultRuntimeConfiguration;
import kudo.mobile.base.BaseActivityMembersInjector;

public final class MainMenuActivityMembersInjector implements MembersInjector<MainMenuNewActivity> {
  /**
   * Providers are read with get() during injection, so each field takes whatever instance its
   * provider yields at that moment.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactory;
  private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
  private Provider<UserRole> sessionEntity;
  private Provider<Navigator> sessionManager;
  private Provider<AnalyticsTracker> analytics;
  private Provider<MainMenuView> menuRouter;
  private Provider<DefaultRuntimeConfiguration> runtimeConfig;
  private Provider<DisplayOptions> preferences;
  private Provider<DisplayOptions> featureFlags;
  private Provider<MainMenuAnimator> animator;
  private Provider<TabFragmentAdapter> navigator;

  @Override
  public void injectMembers(MainMenuNewActivity instance) {

    // Base-class fields are set before the activity's own fields, matching Dagger's
    // superclass-first order for member injection.
    BaseActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    BaseActivityMembersInjector.injectFragmentInjector(instance, fragmentInjector.get());

    // Passes the provider itself rather than calling get(), so the base injector receives a
    // Provider<UserRole> instead of a resolved UserRole.
    KudoBaseActivityMembersInjector.injectUserType(instance, sessionEntity);
    // The same provider also fills navigator3 below, so both navigator fields come from
    // sessionManager.
    KudoBaseActivityMembersInjector.injectNavigator(instance, sessionManager.get());

    // This is a second get() on sessionManager; unless that provider is scoped, it may return a
    // different Navigator from the one given to the base injector above.
    instance.navigator3 = sessionManager.get();
    instance.analyticsTracker = analytics.get();
    instance.drawerMenuHolder = menuRouter.get();
    instance.runtimeConfig = runtimeConfig.get();
    // preferences supplies imageLoader and featureFlags supplies avatarImageLoader. Both are
    // Provider<DisplayOptions>, so swapping these two lines would still compile but would swap the
    // options of the two image loaders.
    instance.imageLoader = preferences.get();
    instance.avatarImageLoader = featureFlags.get();

    instance.tutorialHelper = animator.get();
    instance.pagerAdapter = navigator.get();
  }

  /**
   * These static setters each mirror one assignment in injectMembers, so a single field can be set
   * directly from an instance without going through the providers.
   */
  public static void injectNavigator(MainMenuNewActivity instance, Navigator navigator) {
    instance.navigator3 = navigator;
  }

  public static void injectAnalytics(MainMenuNewActivity instance, AnalyticsTracker analytics) {
    instance.analyticsTracker = analytics;
  }

  public static void injectMenuRouter(MainMenuNewActivity instance, MainMenuView menuRouter) {
    instance.drawerMenuHolder = menuRouter;
  }

  public static void injectRuntimeConfig(MainMenuNewActivity instance,
      DefaultRuntimeConfiguration runtimeConfig) {
    instance.runtimeConfig = runtimeConfig;
  }

  public static void injectImageLoader(MainMenuNewActivity instance, DisplayOptions preferences) {
    instance.imageLoader = preferences;
  }

  public static void injectFeatureFlags(MainMenuNewActivity instance, DisplayOptions featureFlags) {
    instance.avatarImageLoader = featureFlags;
  }

  public static void injectTutorialHelper(MainMenuNewActivity instance, MainMenuAnimator animator) {
    instance.tutorialHelper = animator;
  }

  public static void injectPagerAdapter(MainMenuNewActivity instance,
      TabFragmentAdapter tabFragmentAdapter) {
    instance.pagerAdapter = tabFragmentAdapter;
  }
}
