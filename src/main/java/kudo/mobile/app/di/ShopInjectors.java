/*
 * Registers activity injectors for the shop's category menu, past purchases and home page screens
 * into the map the root component passes in. Two API providers are built from the component's
 * endpoint registry, HTTP client, Gson and LiveData call adapter, and each is wrapped in
 * DoubleCheck. A homepage data source built on the home API backs both the past-purchases and home
 * page view models. Each lambda first fills the base activity members through
 * injectKudoBaseActivity, then sets the screen's own fields.
 */
package kudo.mobile.app.di;

import android.app.Activity;

import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

import kudo.mobile.app.product.online.category.CategoryMenuActivity;
import kudo.mobile.app.product.online.category.CategoryMenuActivityMembersInjector;
import kudo.mobile.app.product.online.category.CategoryMenuViewModel;
import kudo.mobile.app.product.online.category.CategoryMenuViewModelFactory;
import kudo.mobile.app.product.online.category.PastPurchaseActivity;
import kudo.mobile.app.product.online.category.PastPurchaseActivityMembersInjector;
import kudo.mobile.app.product.online.category.PastPurchaseViewModel;
import kudo.mobile.app.product.online.category.PastPurchaseViewModelFactory;
import kudo.mobile.app.product.online.category.api.CategoryApi;
import kudo.mobile.app.product.online.category.di.CategoryModule;
import kudo.mobile.app.product.online.category.di.CategoryModuleFactory;
import kudo.mobile.app.product.online.category.di.HomepageFactory;
import kudo.mobile.app.product.online.category.di.HomepageModule;
import kudo.mobile.app.product.online.category.repository.CategoryLoaderFactory;
import kudo.mobile.app.product.online.category.repository.CategoryRepositoryFactory;
import kudo.mobile.app.product.online.di.ProductModule;
import kudo.mobile.app.product.online.di.ProvideCategoryApiFactory;
import kudo.mobile.app.product.online.di.ProvideHomeApiFactory;
import kudo.mobile.app.product.online.homepage.HomePageActivity;
import kudo.mobile.app.product.online.homepage.HomePageActivityMembersInjector;
import kudo.mobile.app.product.online.homepage.HomePageViewModel;
import kudo.mobile.app.product.online.homepage.HomePageViewModel_Factory;
import kudo.mobile.app.product.online.homepage.b.HomepageDataSource;
import kudo.mobile.app.product.online.homepage.b.HomepageDataSourceFactory;
import kudo.mobile.app.product.online.homepage.b.HomepageRepositoryFactory;
import kudo.mobile.app.product.online.homepage.c.HomeApi;
import kudo.mobile.app.rest.EndpointRegistry;

/**
 * The injectors of the online shop and Grab part's screens, which the root component registers.
 * The AndroidAnnotations screens of the part (the `_` classes) take no injection; the shop's
 * home page, category menu and past purchases are KudoBaseActivity screens with view models over
 * the e-commerce service.
 */
final class ShopInjectors {

  /**
   * Only holds static registration code, so the constructor is private and never called.
   */
  private ShopInjectors() {
  }

  static void activities(final DaggerActivityInjectorComponent c,
      Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map) {
    // One module instance serves both API factories below.
    final ProductModule productModule = new ProductModule();
    final Provider<EndpointRegistry> registry = c.endpointRegistryProvider;
    // DoubleCheck keeps the first instance it creates, so every category menu injected from this
    // map gets the same CategoryApi.
    final Provider<CategoryApi> categoryApi = DoubleCheck.provider(ProvideCategoryApiFactory.create(
        productModule, registry, c.okHttpClientProvider, c.gsonProvider,
        c.liveDataCallAdapterFactoryProvider));
    // Memoized the same way; it reaches screens only through the homepage provider below.
    final Provider<HomeApi> homeApi = DoubleCheck.provider(ProvideHomeApiFactory.create(
        productModule, registry, c.okHttpClientProvider, c.gsonProvider,
        c.liveDataCallAdapterFactoryProvider));
    // This provider is captured by both the past-purchases and home page injectors, but it is not
    // wrapped in DoubleCheck, so any reuse of what it returns rests with the factories.
    final Provider<HomepageDataSource> homepage =
        HomepageDataSourceFactory.create(HomepageRepositoryFactory.create(homeApi));

    DaggerActivityInjectorComponent.register(map, CategoryMenuActivity.class, activity -> {
      // Base members go in first, with a view model factory that binds CategoryMenuViewModel to a
      // loader over the shared category API, and noFragmentInjector() in place of a fragment map.
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          CategoryMenuViewModel.class, CategoryMenuViewModelFactory.create(
              CategoryLoaderFactory.create(CategoryRepositoryFactory.create(categoryApi)))),
          DaggerActivityInjectorComponent.noFragmentInjector());
      // A new CategoryModule is created on each injection, so each activity instance gets its
      // adapter from its own module.
      CategoryMenuActivityMembersInjector.injectCategoryAdapter(activity,
          CategoryModuleFactory.create(new CategoryModule()).get());
      // The provider itself is passed, not its value, so the activity resolves the user role when
      // it asks for it rather than at injection time.
      CategoryMenuActivityMembersInjector.injectUserTypeProvider2(activity, c.userRoleProvider);
      // The tracker, unlike the user role, is resolved once here at injection time.
      CategoryMenuActivityMembersInjector.injectAnalytics(activity,
          c.analyticsTrackerProvider.get());
    });
    DaggerActivityInjectorComponent.register(map, PastPurchaseActivity.class, activity -> {
      // Uses the same homepage provider as the home page screen below.
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          PastPurchaseViewModel.class, PastPurchaseViewModelFactory.create(homepage)),
          DaggerActivityInjectorComponent.noFragmentInjector());
      PastPurchaseActivityMembersInjector.injectAnalytics(activity,
          c.analyticsTrackerProvider.get());
      PastPurchaseActivityMembersInjector.injectUserTypeProvider3(activity, c.userRoleProvider);
    });
    DaggerActivityInjectorComponent.register(map, HomePageActivity.class, activity -> {
      // The homepage provider again, this time bound to HomePageViewModel.
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          HomePageViewModel.class, HomePageViewModel_Factory.create(homepage)),
          DaggerActivityInjectorComponent.noFragmentInjector());
      HomePageActivityMembersInjector.injectAnalyticsTracker(activity,
          c.analyticsTrackerProvider.get());
      HomePageActivityMembersInjector.injectUserType(activity, c.userRoleProvider);
      // A fresh HomepageModule per injection supplies the home page adapter.
      HomePageActivityMembersInjector.injectAdapter(activity,
          HomepageFactory.create(new HomepageModule()).get());
    });
  }
}
