/*
 * Wires the main menu, order and transaction screens into the root component's injection maps.
 * activities and fragments take the component c and a map keyed by screen class. Each register
 * call stores a lambda that, when a screen is injected, pulls objects from c's providers and
 * passes them to the screen's members-injector helpers. Providers built outside a lambda (the main
 * menu view model chain, the home API, the train repository) are built once per call of activities
 * or fragments and reused by every later injection. get() calls inside a lambda run again for each
 * injection. The two transaction-detail methods take an activity directly and are not registered
 * in the map.
 */
package kudo.mobile.app.di;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import kudo.mobile.app.mainmenu.backwardcompatibility.StringResolver;
import kudo.mobile.app.mainmenu.backwardcompatibility.StringResolverFactory;
import kudo.mobile.app.mainmenu.di.ContextProvidesFactory;
import kudo.mobile.app.mainmenu.di.DefaultImageOptionsFactory;
import kudo.mobile.app.mainmenu.di.ImageOptionsFactory;
import kudo.mobile.app.mainmenu.di.MainMenuApiFactory;
import kudo.mobile.app.mainmenu.di.MainMenuPagerFactory;
import kudo.mobile.app.mainmenu.di.MainMenuPresenterFactory;
import kudo.mobile.app.mainmenu.feature.MainMenuActivityMembersInjector;
import kudo.mobile.app.mainmenu.feature.MainMenuNewActivity;
import kudo.mobile.app.mainmenu.feature.MainMenuViewModel;
import kudo.mobile.app.mainmenu.feature.MainMenuViewModelFactory;
import kudo.mobile.app.mainmenu.repository.LocalMainMenuRepositoryFactory;
import kudo.mobile.app.mainmenu.repository.RemoteMainMenuRepositoryFactory;
import kudo.mobile.app.mainmenu.router.MainMenuRouter;
import kudo.mobile.app.mainmenu.router.MainMenuView;

import kudo.mobile.app.product.online.di.ProductModule;
import kudo.mobile.app.product.online.di.ProvideHomeApiFactory;
import kudo.mobile.app.product.online.homepage.HomePageFragment;
import kudo.mobile.app.product.online.homepage.HomePageFragmentMembersInjector;
import kudo.mobile.app.product.online.homepage.HomePageViewModel;
import kudo.mobile.app.product.online.homepage.HomePageViewModel_Factory;
import kudo.mobile.app.product.online.homepage.HomePageAdapter;
import kudo.mobile.app.product.online.homepage.a.HomepageModule;
import kudo.mobile.app.product.online.homepage.a.HomepagePresenterFactory;
import kudo.mobile.app.product.online.homepage.b.HomepageDataSourceFactory;
import kudo.mobile.app.product.online.homepage.b.HomepageRepositoryFactory;
import kudo.mobile.app.rest.resource.AppExecutorsFactory;
import kudo.mobile.app.train.data.TrainCacheFactory;
import kudo.mobile.app.train.data.TrainRemoteDataSourceFactory;
import kudo.mobile.app.train.data.TrainRepositoryFactory;
import kudo.mobile.app.train.di.TrainApiFactory;
import kudo.mobile.app.train.di.TrainModule;
import kudo.mobile.app.train.domain.TrainScheduleLiveDataMapperFactory;
import kudo.mobile.app.train.schedule.TrainScheduleActivity;
import kudo.mobile.app.train.schedule.TrainScheduleViewModel;
import kudo.mobile.app.train.schedule.TrainScheduleViewModelFactory;
import kudo.mobile.app.common.preference.AppPreferencesFactory;
import kudo.mobile.app.di.module.CommonProvidesFactory;
import kudo.mobile.app.di.module.OrderAndroidProvidesFactory;
import kudo.mobile.app.di.module.OrderCoreProvidesFactory;
import kudo.mobile.app.di.module.ProvideOrderAndroidFactory;
import kudo.mobile.app.orderandroid.data.Labeled;
import kudo.mobile.app.transactions.ActiveTransactionDetailActivity;
import kudo.mobile.app.transactions.OrderTransactionServiceImplFactory;
import kudo.mobile.app.transactions.ProcessedTransactionDetailActivity;
import kudo.mobile.app.transactions.TransactionDetailScreensInjector;
import kudo.mobile.app.transactions.TransactionRouterFactory;
import kudo.mobile.app.transactions.TransactionHistoryActivity_;
import kudo.mobile.app.wallet.OvoPinRepositoryFactory;
import kudo.mobile.app.transactions.TransactionHistoryMembersInjector;
import kudo.mobile.app.transactions.TransactionHistoryRepositoryFactory;
import kudo.mobile.app.transactions.commissionhistory.CommissionHistoryActivityMembersInjector;
import kudo.mobile.app.transactions.commissionhistory.CommissionHistoryActivity_;
import kudo.mobile.app.wallet.transactions.commission.CommissionHistoryRepositoryFactory;

/**
 * The injectors of the main menu, orders and transactions part's screens, which the root
 * component registers.
 */
final class MainMenuInjectors {

  /**
   * Not instantiable; every member is a static helper that takes the component as a parameter.
   */
  private MainMenuInjectors() {
  }

  /** The active order's detail: its base, then the payment's services. */
  static void activeTransactionDetail(DaggerActivityInjectorComponent c,
      ActiveTransactionDetailActivity activity) {
    // Base members first, then the active screen's own fields. Every argument below comes from a
    // factory or provider get() made during this call, so each active screen gets its own objects
    // from those calls.
    c.injectTransactionDetailActivity(activity);
    // The last argument is cast to Labeled before injectActive is invoked. If the provided object
    // is of another type, the cast throws ClassCastException and no active-screen field is set.
    TransactionDetailScreensInjector.injectActive(activity,
        DaggerActivityInjectorComponent.noFragmentInjector(),
        OvoPinRepositoryFactory.create(c.walletApiProvider, c.walletStringResolverProvider).get(),
        c.transactionRepositoryProvider.get(), c.navigatorProvider.get(),
        OrderAndroidProvidesFactory.create(c.appProvidersModule).get(),
        CommonProvidesFactory.create(c.appProvidersModule, c.kudoApplicationProvider).get(),
        AppPreferencesFactory.create(c.contextProvider).get(),
        ProvideWalletServiceFactory.create(c.appModule).get(),
        c.gsonProvider.get(), c.attestationCheckProvider.get(),
        (Labeled) ProvideOrderAndroidFactory.create(c.appProvidersModule).get());
  }

  /** The processed order's detail: its base, then its router and Gson. */
  static void processedTransactionDetail(DaggerActivityInjectorComponent c,
      ProcessedTransactionDetailActivity activity) {
    // Same base step as the active screen, so both detail screens share it.
    c.injectTransactionDetailActivity(activity);
    // The router is built from a chain made anew on each call: order-core provides feed the order
    // transaction service, and that service plus the transaction repository feed the router.
    TransactionDetailScreensInjector.injectProcessed(activity,
        TransactionRouterFactory.create(c.transactionRepositoryProvider,
            OrderTransactionServiceImplFactory.create(
                OrderCoreProvidesFactory.create(c.appProvidersModule, c.appPrefsProvider))).get(),
        c.gsonProvider.get());
  }

  /**
   * Registers the activity factories of this part into the root's activity map: transaction
   * history and commission history here, then the train screen and the main menu through the
   * helpers below, all into the same map.
   */
  static void activities(DaggerActivityInjectorComponent c,
      Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map) {
    DaggerActivityInjectorComponent.register(map, TransactionHistoryActivity_.class, activity -> {
      // The order-screen base fields are set before the history repository, the same base-then-own
      // order the detail screens use.
      c.injectOrderActivity(activity);
      TransactionHistoryMembersInjector.injectRepository(activity,
          TransactionHistoryRepositoryFactory.create(c.orderApiProvider).get());
    });
    // Commission history needs only its view field, which is built on the wallet API provider.
    DaggerActivityInjectorComponent.register(map, CommissionHistoryActivity_.class, activity ->
        CommissionHistoryActivityMembersInjector.injectView(activity,
            CommissionHistoryRepositoryFactory.create(c.walletApiProvider).get()));
    // The train and main menu helpers build their provider chains once during this call and
    // capture them in their lambdas.
    train(c, map);
    mainMenu(c, map);
  }

  /**
   * The main menu screen (view model version): its view model reads the app through the router,
   * and its tabs' fragments take the injectors the Application hands out.
   */
  private static void mainMenu(final DaggerActivityInjectorComponent c,
      Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map) {
    // The resolver provider is not memoized here. It is shared by the local menu repository, the
    // view model chain and the pager, and each get goes back to the factory.
    final Provider<StringResolver> strings = StringResolverFactory.create(c.contextProvider);
    // Each get builds a new MainMenuRouter from the current menu view, context and runtime
    // configuration. The router captured in the view model chain and the one injected at the
    // activity are therefore separate objects.
    final Provider<MainMenuView> router = new Provider<MainMenuView>() {
      @Override
      public MainMenuView get() {
        return new MainMenuRouter(c.mainMenuViewProvider.get(), c.contextProvider.get(),
            c.runtimeConfigurationProvider.get());
      }
    };
    // A raw Provider composed once per mainMenu call. The presenter combines a local repository
    // (menu view plus strings) with a remote one on the main menu API. That API uses the
    // component's call adapter, endpoint registry, HTTP client and Gson. Every MainMenuNewActivity
    // injection reuses this chain.
    final Provider viewModel = MainMenuViewModelFactory.create(c.sessionStoreProvider, router,
        strings, c.userRoleProvider, MainMenuPresenterFactory.create(
            LocalMainMenuRepositoryFactory.create(c.mainMenuViewProvider, strings),
            RemoteMainMenuRepositoryFactory.create(MainMenuApiFactory.create(c.mainMenuModule,
                c.liveDataCallAdapterFactoryProvider, c.endpointRegistryProvider,
                c.okHttpClientProvider, c.gsonProvider))));
    DaggerActivityInjectorComponent.register(map, MainMenuNewActivity.class, activity -> {
      // The application's support fragment injector is cast to
      // DispatchingAndroidInjector<Fragment>. The cast throws if the application returns another
      // implementation, before any MainMenuActivity field is set.
      c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
          MainMenuViewModel.class, viewModel),
          (DispatchingAndroidInjector<Fragment>) c.kudoApplicationProvider.get()
              .supportFragmentInjector());
      MainMenuActivityMembersInjector.injectNavigator(activity, c.navigatorProvider.get());
      MainMenuActivityMembersInjector.injectAnalytics(activity, c.analyticsTrackerProvider.get());
      // A fresh router from the provider above, not the instance the view model received.
      MainMenuActivityMembersInjector.injectMenuRouter(activity, router.get());
      MainMenuActivityMembersInjector.injectRuntimeConfig(activity,
          c.runtimeConfigurationProvider.get());
      MainMenuActivityMembersInjector.injectImageLoader(activity,
          ImageOptionsFactory.provideImageOptions());
      MainMenuActivityMembersInjector.injectFeatureFlags(activity,
          DefaultImageOptionsFactory.provideDefaultImageOptions());
      // Built from the activity instance itself, so this value is made per screen and not shared.
      MainMenuActivityMembersInjector.injectTutorialHelper(activity,
          ContextProvidesFactory.provideRouter(activity));
      // The pager is built per activity from the menu view and a resolver obtained by a separate
      // strings.get().
      MainMenuActivityMembersInjector.injectPagerAdapter(activity,
          MainMenuPagerFactory.providePager(activity, c.mainMenuViewProvider.get(),
              strings.get()));
    });
  }

  /**
   * The fragments of the main menu's tabs that belong to this part: the agent's home page.
   */
  static void fragments(DaggerActivityInjectorComponent c,
      Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> map) {
    // One home API provider per fragments call, on a new ProductModule and the component's
    // endpoint registry, client, Gson and call adapter. Every HomePageFragment injection builds
    // its repository on this same provider.
    final Provider homeApi = ProvideHomeApiFactory.create(new ProductModule(),
        c.endpointRegistryProvider, c.okHttpClientProvider, c.gsonProvider,
        c.liveDataCallAdapterFactoryProvider);
    DaggerActivityInjectorComponent.register(map, HomePageFragment.class, fragment -> {
      // The view model factory chain (API, repository, data source, view model) is assembled again
      // at each fragment injection.
      c.injectKudoBaseFragment(fragment, DaggerActivityInjectorComponent.viewModelFactory(
          HomePageViewModel.class, HomePageViewModel_Factory.create(
              HomepageDataSourceFactory.create(HomepageRepositoryFactory.create(homeApi)))));
      HomePageFragmentMembersInjector.injectAnalyticsTracker(fragment,
          c.analyticsTrackerProvider.get());
      // The provider itself is passed, not a value, so the fragment reads the role whenever it
      // calls get.
      HomePageFragmentMembersInjector.injectUserType(fragment, c.userRoleProvider);
      // The presenter factory's product is cast to HomePageAdapter. A different type throws
      // ClassCastException at injection.
      HomePageFragmentMembersInjector.injectAdapter(fragment,
          (HomePageAdapter) HomepagePresenterFactory.create(new HomepageModule()).get());
    });
  }

  /** The train schedule search: a token request, then the search with the filter it was given. */
  private static void train(final DaggerActivityInjectorComponent c,
      Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map) {
    // A new TrainModule per call, used only by the API factory below.
    final TrainModule module = new TrainModule();
    // The repository chain is app executors, a cache on the database helper, and a remote source
    // on the train API. It is built once per call and not wrapped in DoubleCheck here, so each get
    // goes through the factories.
    final Provider repository = TrainRepositoryFactory.create(AppExecutorsFactory.create(),
        TrainCacheFactory.create(KudoDatabaseHelperFactory.create(c.appModule, c.contextProvider)),
        TrainRemoteDataSourceFactory.create(TrainApiFactory.create(module, c.endpointRegistryProvider,
            c.okHttpClientProvider, c.gsonProvider, c.liveDataCallAdapterFactoryProvider)));
    // The schedule screen gets only its base members: a view model factory over the live-data
    // mapper on the shared repository provider, and the empty fragment injector.
    DaggerActivityInjectorComponent.register(map, TrainScheduleActivity.class, activity ->
        c.injectKudoBaseActivity(activity, DaggerActivityInjectorComponent.viewModelFactory(
            TrainScheduleViewModel.class, TrainScheduleViewModelFactory.create(
                TrainScheduleLiveDataMapperFactory.create(repository))),
            DaggerActivityInjectorComponent.noFragmentInjector()));
  }
}
