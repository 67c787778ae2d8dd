/*
 * Registers factories for the phantom onboarding screens and the DSS screens into the root's
 * activity map. Phantom screens set PhantomActivity's fragment injector: empty for most, the four
 * store-form pages for the form activity. Screens that track also receive the analytics tracker
 * from the component. DSS screens share one network graph built in dssActivities per activities
 * call. Its registry, client, Gson, Retrofit and repository are memoized with DoubleCheck, so all
 * DSS screens registered from one call share those instances. register, viewModelFactory,
 * fragmentInjector and noFragmentInjector are statically imported from the component and used by
 * every helper here.
 */
package kudo.mobile.app.di;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;
import okhttp3.OkHttpClient;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.EndpointRegistryFactory;
import kudo.mobile.app.rest.ServiceEndpoint;
import kudo.mobile.app.rest.interceptor.BaseUrlInterceptorFactory;
import kudo.mobile.app.rest.resource.AppExecutorsFactory;
import kudo.mobile.base.BaseActivityMembersInjector;
import kudo.mobile.base.FragmentMembersInjector;
import kudo.mobile.sdk.dss.di.AppInfoFactory;
import kudo.mobile.sdk.dss.di.DefaultInterceptorFactory;
import kudo.mobile.sdk.dss.di.GsonFactory;
import kudo.mobile.sdk.dss.di.HeaderInterceptorFactory;
import kudo.mobile.sdk.dss.di.LoggingInterceptorFactory;
import kudo.mobile.sdk.dss.di.NetworkModule;
import kudo.mobile.sdk.dss.di.OkHttpClientFactory;
import kudo.mobile.sdk.dss.di.RetrofitFactory;
import kudo.mobile.sdk.dss.di.ShopUrlFactory;
import kudo.mobile.sdk.dss.entity.ShortFormData_Factory;
import kudo.mobile.sdk.dss.network.DssApiConfig;
import kudo.mobile.sdk.dss.network.LiveDataCallAdapterFactoryFactory;
import kudo.mobile.sdk.dss.onboarding.ShortFormRegistrationActivity;
import kudo.mobile.sdk.dss.onboarding.ShortFormViewModel;
import kudo.mobile.sdk.dss.onboarding.ShortFormViewModel_Factory;
import kudo.mobile.sdk.dss.onboarding.biodata.BiodataFragment;
import kudo.mobile.sdk.dss.onboarding.biodata.BiodataFragment_MembersInjector;
import kudo.mobile.sdk.dss.onboarding.biodata.BiodataViewModel;
import kudo.mobile.sdk.dss.onboarding.biodata.BiodataViewModel_Factory;
import kudo.mobile.sdk.dss.onboarding.cityselection.CitySelectionAdapterFactory;
import kudo.mobile.sdk.dss.onboarding.cityselection.CitySelectionFragment;
import kudo.mobile.sdk.dss.onboarding.cityselection.CitySelectionModule;
import kudo.mobile.sdk.dss.onboarding.cityselection.CitySelectionViewModel;
import kudo.mobile.sdk.dss.onboarding.cityselection.CitySelectionViewModelFactory;
import kudo.mobile.sdk.dss.onboarding.cityselection.ListCitySelectionActivity;
import kudo.mobile.sdk.dss.onboarding.cityselection.ListCitySelectionActivityMembersInjector;
import kudo.mobile.sdk.dss.onboarding.cityselection.ListCitySelectionViewModel;
import kudo.mobile.sdk.dss.onboarding.cityselection.ListCitySelectionViewModelFactory;
import kudo.mobile.sdk.dss.onboarding.ongoing.LongFormMenuActivity;
import kudo.mobile.sdk.dss.onboarding.ongoing.LongFormMenuActivity_MembersInjector;
import kudo.mobile.sdk.dss.onboarding.ongoing.LongFormMenuViewModel;
import kudo.mobile.sdk.dss.onboarding.ongoing.LongFormMenuViewModelFactory;
import kudo.mobile.sdk.dss.onboarding.ongoing.OngoingSubmissionListActivity;
import kudo.mobile.sdk.dss.onboarding.ongoing.OngoingSubmissionListActivity_MembersInjector;
import kudo.mobile.sdk.dss.onboarding.ongoing.OngoingSubmissionListViewModel;
import kudo.mobile.sdk.dss.onboarding.ongoing.OngoingSubmissionListViewModelFactory;
import kudo.mobile.sdk.dss.onboarding.ongoing.OngoingSubmissionModule;
import kudo.mobile.sdk.dss.onboarding.ongoing.OngoingSubmissionModuleAdapterFactory;
import kudo.mobile.sdk.dss.onboarding.ongoing.detail.ImageUploadRepositoryFactory;
import kudo.mobile.sdk.dss.onboarding.ongoing.detail.OngoingItemDetailActivity;
import kudo.mobile.sdk.dss.onboarding.ongoing.detail.OngoingItemDetailActivity_MembersInjector;
import kudo.mobile.sdk.dss.onboarding.ongoing.detail.OngoingItemDetailViewModel;
import kudo.mobile.sdk.dss.onboarding.ongoing.detail.OngoingItemDetailViewModelFactory;
import kudo.mobile.sdk.dss.onboarding.otp.VerificationOtpActivity;
import kudo.mobile.sdk.dss.onboarding.otp.VerificationOtpViewModel;
import kudo.mobile.sdk.dss.onboarding.otp.VerificationOtpViewModelFactory;
import kudo.mobile.sdk.dss.onboarding.servicetype.ServiceTypeSelectionFragment;
import kudo.mobile.sdk.dss.onboarding.servicetype.ServiceTypeSelectionViewModel;
import kudo.mobile.sdk.dss.onboarding.servicetype.ServiceTypeSelectionViewModelFactory;
import kudo.mobile.sdk.dss.preferences.DssSharedPrefs;
import kudo.mobile.sdk.dss.preferences.DssSharedPrefsFactory;
import kudo.mobile.sdk.dss.repository.DssRepository;
import kudo.mobile.sdk.dss.repository.DssRepositoryFactory;
import kudo.mobile.sdk.dss.repository.OptionsCacheFactory;
import kudo.mobile.sdk.dss.repository.RemoteDataSourceFactory;
import kudo.mobile.sdk.dss.util.ResourceProvider;
import kudo.mobile.sdk.dss.util.ResourceProviderFactory;
import kudo.mobile.sdk.phantom.base.PhantomActivity;
import kudo.mobile.sdk.phantom.base.PhantomActivityMembersInjector;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormActivity_;
import kudo.mobile.sdk.phantom.onboarding.form.StorePhantomActivity_;
import kudo.mobile.sdk.phantom.onboarding.form.confirmation.ConfirmationFragmentBinding;
import kudo.mobile.sdk.phantom.onboarding.form.confirmation.ConfirmationMembersInjector;
import kudo.mobile.sdk.phantom.onboarding.form.ktp.KtpPhotoFragment;
import kudo.mobile.sdk.phantom.onboarding.form.owner.AnalyticsMembersInjector;
import kudo.mobile.sdk.phantom.onboarding.form.owner.StoreFormFragment;
import kudo.mobile.sdk.phantom.onboarding.form.store.StoreFormFragment2;
import kudo.mobile.sdk.phantom.onboarding.form.store.StoreFormFragmentMembersInjector;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionActivityInjector;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionActivity_;
import kudo.mobile.sdk.phantom.onboarding.location.LocationActivity_;
import kudo.mobile.sdk.phantom.onboarding.otp.StoreOtpActivityMembersInjector;
import kudo.mobile.sdk.phantom.onboarding.otp.StoreOtpActivity_;
import kudo.mobile.sdk.phantom.onboarding.phonenumber.StoreInputPhoneNumberActivityInjector;
import kudo.mobile.sdk.phantom.onboarding.phonenumber.StoreInputPhoneNumberActivity_;
import kudo.mobile.sdk.phantom.onboarding.status.StoreStatusActivity_;
import kudo.mobile.sdk.phantom.onboarding.status.StoreStatusFoActivity_;
import kudo.mobile.sdk.phantom.onboarding.status.detail.StoreStatusDetailActivity_;
import kudo.mobile.sdk.phantom.onboarding.status.detailfo.StoreStatusFoDetailActivity_;
import kudo.mobile.sdk.phantom.onboarding.type.StoreTypeActivity_;
import kudo.mobile.sdk.phantom.onboarding.welcome.StoreWelcomeScreenActivityInjector;
import kudo.mobile.sdk.phantom.onboarding.welcome.StoreWelcomeScreenActivity_;
import kudo.mobile.sdk.phantom.webkit.WebViewActivity_;

import static kudo.mobile.app.di.DaggerActivityInjectorComponent.fragmentInjector;
import static kudo.mobile.app.di.DaggerActivityInjectorComponent.noFragmentInjector;
import static kudo.mobile.app.di.DaggerActivityInjectorComponent.register;
import static kudo.mobile.app.di.DaggerActivityInjectorComponent.viewModelFactory;

/**
 * The injectors of the three in-house SDKs part's screens, which the root component registers.
 * Every phantom screen injects itself in PhantomActivity.onCreate and hands its fragments the
 * fragment injector it gets here; the store form's pages take the analytics tracker.
 */
final class SdksInjectors {

  /**
   * Not instantiable; all entry points are static.
   */
  private SdksInjectors() {
  }

  /**
   * Fills the root's activity map. Keys are the concrete classes passed in, the
   * underscore-suffixed ones for phantom screens. Registration happens entirely within this call,
   * phantom screens first and then the DSS screens.
   */
  static void activities(DaggerActivityInjectorComponent c,
      Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map) {
    // phantom: screens without fields of their own
    plain(map, StoreFormActivity_.class);
    // Each plain call registers a factory that only sets the empty fragment injector.
    plain(map, LocationActivity_.class);
    plain(map, StoreStatusActivity_.class);
    plain(map, StoreStatusFoActivity_.class);
    plain(map, StoreStatusDetailActivity_.class);
    plain(map, StoreStatusFoDetailActivity_.class);
    plain(map, StoreTypeActivity_.class);
    plain(map, WebViewActivity_.class);
    // phantom: screens that track
    register(map, StoreWelcomeScreenActivity_.class, activity -> {
      // PhantomActivity's own field is set first, then the screen's tracker. The tracker is
      // fetched from the provider at each injection, so each screen instance gets whatever the
      // provider returns at that moment.
      PhantomActivityMembersInjector.injectFragmentInjector(activity, noFragmentInjector());
      StoreWelcomeScreenActivityInjector.injectAnalytics(activity, c.analyticsTrackerProvider.get());
    });
    register(map, StoreInstructionActivity_.class, activity -> {
      // Same two steps as the welcome screen, with this screen's own injector class.
      PhantomActivityMembersInjector.injectFragmentInjector(activity, noFragmentInjector());
      StoreInstructionActivityInjector.injectAnalytics(activity, c.analyticsTrackerProvider.get());
    });
    register(map, StoreInputPhoneNumberActivity_.class, activity -> {
      // This screen's helper names its setter injectAnalyticsTracker; the value is the same
      // component tracker.
      PhantomActivityMembersInjector.injectFragmentInjector(activity, noFragmentInjector());
      StoreInputPhoneNumberActivityInjector.injectAnalyticsTracker(activity,
          c.analyticsTrackerProvider.get());
    });
    register(map, StoreOtpActivity_.class, activity -> {
      // Same pattern as the phantom phone number screen, with the OTP screen's helper.
      PhantomActivityMembersInjector.injectFragmentInjector(activity, noFragmentInjector());
      StoreOtpActivityMembersInjector.injectAnalyticsTracker(activity,
          c.analyticsTrackerProvider.get());
    });
    // phantom: the store form and its pages
    register(map, StorePhantomActivity_.class, activity ->
        PhantomActivityMembersInjector.injectFragmentInjector(activity, storeFormPages(c)));
    // Runs last and builds a fresh DSS graph on every activities call.
    dssActivities(c, map);
  }

  /**
   * The DSS SDK's screens. They share one repository on the SDK's own network graph (its client
   * with the header, signature and base URL interceptors, its Gson and LiveData call adapter),
   * reaching the service "DSS" through the app's runtime server setting.
   */
  private static void dssActivities(DaggerActivityInjectorComponent c,
      Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map) {
    // One NetworkModule shared by every DSS factory below, so they all read the same module
    // instance.
    final NetworkModule network = new NetworkModule();
    // The registry knows only one endpoint: the DssApiConfig class mapped to a new DssApiConfig.
    // DoubleCheck builds the registry on the first get and returns that same registry afterwards.
    final Provider<EndpointRegistry> endpoints = DoubleCheck.provider(EndpointRegistryFactory.create(
        () -> Collections.<Class<? extends ServiceEndpoint>, ServiceEndpoint>singletonMap(
            DssApiConfig.class, new DssApiConfig())));
    // Memoized, so the options cache, Retrofit and the call adapter factory all get the same Gson.
    final Provider<Gson> gson = DoubleCheck.provider(GsonFactory.create(network, c.contextProvider));
    // The SDK's own client combines logging, header, default and app-info interceptors from the
    // module with the app's base URL interceptor. The base URL interceptor is fed by the
    // component's server URL resolver. Memoized, so one client serves every DSS request made
    // through this graph.
    final Provider<OkHttpClient> client = DoubleCheck.provider(OkHttpClientFactory.create(network,
        c.contextProvider, LoggingInterceptorFactory.create(network),
        HeaderInterceptorFactory.create(network), DefaultInterceptorFactory.create(network),
        AppInfoFactory.create(network, c.contextProvider),
        BaseUrlInterceptorFactory.create(c.serverUrlResolverProvider)));
    // Not memoized. Each prefs.get() goes to the factory, whether here or inside a view model
    // factory.
    final Provider<DssSharedPrefs> prefs = DssSharedPrefsFactory.create(c.contextProvider);
    // Executors, an options cache on prefs and Gson, and a remote data source on a memoized
    // Retrofit. DoubleCheck makes every DSS screen registered below share one DssRepository once
    // it is first requested.
    final Provider<DssRepository> repository = DoubleCheck.provider(DssRepositoryFactory.create(
        AppExecutorsFactory.create(),
        OptionsCacheFactory.create(prefs, gson),
        RemoteDataSourceFactory.create(DoubleCheck.provider(RetrofitFactory.create(network,
            endpoints, client, gson,
            LiveDataCallAdapterFactoryFactory.create(c.contextProvider, gson))))));
    // The raw cast lets the factory be passed as a Provider<ResourceProvider>. It is used only by
    // the city list's view model.
    final Provider<ResourceProvider> resources =
        (Provider) ResourceProviderFactory.create(c.contextProvider);

    // The short form: city, service type and biodata steps.
    register(map, ShortFormRegistrationActivity.class, activity -> {
      // Built inside the lambda, so each ShortFormRegistrationActivity injection gets its own step
      // map. LinkedHashMap keeps the steps in registration order.
      Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> steps =
          new LinkedHashMap<>();
      // The city step's view model factory takes no dependencies.
      register(steps, CitySelectionFragment.class, fragment ->
          FragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory(
              CitySelectionViewModel.class, CitySelectionViewModelFactory.create())));
      // The service type step reuses the factory's single instance from getInstance instead of
      // creating one.
      register(steps, ServiceTypeSelectionFragment.class, fragment ->
          FragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory(
              ServiceTypeSelectionViewModel.class,
              ServiceTypeSelectionViewModelFactory.getInstance())));
      // The biodata step is the only short-form step that reaches the shared repository.
      register(steps, BiodataFragment.class, fragment -> {
        FragmentMembersInjector.injectViewModelFactory(fragment, viewModelFactory(
            BiodataViewModel.class, BiodataViewModel_Factory.create(repository)));
        // The base URL is read from ShopUrlFactory at each fragment injection.
        BiodataFragment_MembersInjector.injectBaseUrl(fragment, ShopUrlFactory.getShopUrl());
      });
      // A new ShortFormData factory is made at each activity injection and passed to the
      // ShortFormViewModel factory.
      BaseActivityMembersInjector.injectViewModelFactory(activity, viewModelFactory(
          ShortFormViewModel.class, ShortFormViewModel_Factory.create(
              ShortFormData_Factory.create())));
      // The injector is built from the three steps above and set after the view model factory.
      BaseActivityMembersInjector.injectFragmentInjector(activity, fragmentInjector(steps));
    });
    // The city list activity's view model uses the shared repository, the prefs provider and the
    // resource provider.
    register(map, ListCitySelectionActivity.class, activity -> {
      BaseActivityMembersInjector.injectViewModelFactory(activity, viewModelFactory(
          ListCitySelectionViewModel.class,
          ListCitySelectionViewModelFactory.create(repository, prefs, resources)));
      BaseActivityMembersInjector.injectFragmentInjector(activity, noFragmentInjector());
      // The adapter comes from a new CitySelectionModule at each injection.
      ListCitySelectionActivityMembersInjector.injectAdapter(activity,
          CitySelectionAdapterFactory.create(new CitySelectionModule()).get());
      // Storage gets its own prefs.get(). Because prefs isn't memoized, this need not be the
      // object the view model's factory reads.
      ListCitySelectionActivityMembersInjector.injectStorage(activity, prefs.get());
    });
    // The OTP screen needs only a view model on the shared repository and the empty fragment
    // injector.
    register(map, VerificationOtpActivity.class, activity -> {
      BaseActivityMembersInjector.injectViewModelFactory(activity, viewModelFactory(
          VerificationOtpViewModel.class, VerificationOtpViewModelFactory.create(repository)));
      BaseActivityMembersInjector.injectFragmentInjector(activity, noFragmentInjector());
    });
    // The submission list screen's view model factory reads the shared repository.
    register(map, OngoingSubmissionListActivity.class, activity -> {
      BaseActivityMembersInjector.injectViewModelFactory(activity, viewModelFactory(
          OngoingSubmissionListViewModel.class,
          OngoingSubmissionListViewModelFactory.create(repository)));
      BaseActivityMembersInjector.injectFragmentInjector(activity, noFragmentInjector());
      // The module's adapter is cast to OngoingSubmissionAdapter. A different type throws
      // ClassCastException during injection.
      OngoingSubmissionListActivity_MembersInjector.injectAdapter(activity,
          (kudo.mobile.sdk.dss.onboarding.ongoing.OngoingSubmissionAdapter)
              OngoingSubmissionModuleAdapterFactory.create(new OngoingSubmissionModule()).get());
    });
    // The detail view model receives the shared repository both directly and through an image
    // upload repository built on it.
    register(map, OngoingItemDetailActivity.class, activity -> {
      BaseActivityMembersInjector.injectViewModelFactory(activity, viewModelFactory(
          OngoingItemDetailViewModel.class, OngoingItemDetailViewModelFactory.create(repository,
              ImageUploadRepositoryFactory.create(repository))));
      BaseActivityMembersInjector.injectFragmentInjector(activity, noFragmentInjector());
      // This setter, named injectRepository, receives prefs.get(), a value from the unmemoized
      // prefs provider.
      OngoingItemDetailActivity_MembersInjector.injectRepository(activity, prefs.get());
    });
    // The long form menu screen takes the same view model pattern, plus prefs.
    register(map, LongFormMenuActivity.class, activity -> {
      BaseActivityMembersInjector.injectViewModelFactory(activity, viewModelFactory(
          LongFormMenuViewModel.class, LongFormMenuViewModelFactory.create(repository)));
      BaseActivityMembersInjector.injectFragmentInjector(activity, noFragmentInjector());
      // Another separate prefs.get() for this screen's preferences field.
      LongFormMenuActivity_MembersInjector.injectPreferences(activity, prefs.get());
    });
  }

  /**
   * The store form's pages (owner, KTP photo, store, confirmation), keyed by the generated
   * classes the form shows.
   */
  private static DispatchingAndroidInjector<Fragment> storeFormPages(
      DaggerActivityInjectorComponent c) {
    // Called from inside the StorePhantomActivity_ lambda, so every form activity injection builds
    // this map and its injector anew.
    Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>> pages =
        new LinkedHashMap<>();
    // The owner page gets the component tracker through its analytics helper.
    register(pages, StoreFormFragment.class, fragment ->
        AnalyticsMembersInjector.injectAnalytics(fragment, c.analyticsTrackerProvider.get()));
    // The empty body still gives KtpPhotoFragment an entry in the map, even though it receives no
    // field.
    register(pages, KtpPhotoFragment.class, fragment -> {
    });
    // The store page uses its own members-injector class, with the same tracker.
    register(pages, StoreFormFragment2.class, fragment ->
        StoreFormFragmentMembersInjector.injectAnalytics(fragment,
            c.analyticsTrackerProvider.get()));
    // Keyed by ConfirmationFragmentBinding, the class the form shows for confirmation.
    register(pages, ConfirmationFragmentBinding.class, fragment ->
        ConfirmationMembersInjector.injectAnalytics(fragment, c.analyticsTrackerProvider.get()));
    // Wraps the four entries in a dispatching injector that the form activity stores as its
    // fragment injector.
    return fragmentInjector(pages);
  }

  /**
   * A phantom screen whose only injected field is the (empty) fragment injector.
   */
  private static <T extends PhantomActivity> void plain(
      Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map,
      Class<T> type) {
    // The bound T extends PhantomActivity limits this helper to phantom screens. The only field
    // set is PhantomActivity's fragment injector.
    register(map, type, activity ->
        PhantomActivityMembersInjector.injectFragmentInjector(activity, noFragmentInjector()));
  }
}
