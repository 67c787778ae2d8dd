/*
 * Builds the per-screen injectors of the grovo SDK and puts them into the root component's
 * injector map, keyed by activity class. Every injector lambda first calls base, which initialises
 * the SDK from the component's context provider and fills in the BaseActivity fields, and then
 * sets that screen's own fields, mostly a ScreenNavigator taken from ConfigFactory. Screens with
 * their own view model get a factory over a merchant repository provider that repository wires up
 * from a fresh NetworkModule each time it is called. The one piece of state shared by all screens
 * is the component's contextProvider.
 */
package kudo.mobile.app.di;

import static kudo.mobile.app.di.DaggerActivityInjectorComponent.noFragmentInjector;
import static kudo.mobile.app.di.DaggerActivityInjectorComponent.register;
import static kudo.mobile.app.di.DaggerActivityInjectorComponent.viewModelFactory;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.network.config.ExtraConfig;

import java.util.Map;

import javax.inject.Provider;

import dagger.android.AndroidInjector;
import kudo.mobile.sdk.grovo.GrovoSdk;
import kudo.mobile.sdk.grovo.ScreenNavigator;
import kudo.mobile.sdk.grovo.base.BaseActivity;
import kudo.mobile.sdk.grovo.base.BaseActivity_MembersInjector;
import kudo.mobile.sdk.grovo.base.GrovoPreferences;
import kudo.mobile.sdk.grovo.base.view.BaseViewModel;
import kudo.mobile.sdk.grovo.data.MerchantDataHolderFactory;
import kudo.mobile.sdk.grovo.data.MerchantRemoteSourceFactory;
import kudo.mobile.sdk.grovo.data.MerchantRepository;
import kudo.mobile.sdk.grovo.data.MerchantRepositoryFactory;
import kudo.mobile.sdk.grovo.di.ApiServiceFactory;
import kudo.mobile.sdk.grovo.di.ConfigFactory;
import kudo.mobile.sdk.grovo.di.GsonFactory;
import kudo.mobile.sdk.grovo.di.NetworkModule;
import kudo.mobile.sdk.grovo.di.OkHttpClientFactory;
import kudo.mobile.sdk.grovo.di.ProvideApiKeyFactory;
import kudo.mobile.sdk.grovo.di.ProvideAppContextFactory;
import kudo.mobile.sdk.grovo.di.ProvideBaseUrlFactory;
import kudo.mobile.sdk.grovo.di.ProvideClientConfigFactory;
import kudo.mobile.sdk.grovo.di.ProvideDeviceInfoFactory;
import kudo.mobile.sdk.grovo.di.ProvideHttpConfigFactory;
import kudo.mobile.sdk.grovo.di.ProvideRetrofitServiceFactory;
import kudo.mobile.sdk.grovo.di.SessionFactory;
import kudo.mobile.sdk.grovo.features.form.FormScreenActivity;
import kudo.mobile.sdk.grovo.features.form.FormScreenActivityMembersInjector;
import kudo.mobile.sdk.grovo.features.form.FormViewModel;
import kudo.mobile.sdk.grovo.features.form.FormViewModelFactory;
import kudo.mobile.sdk.grovo.features.form.camera.CameraScreenActivity;
import kudo.mobile.sdk.grovo.features.form.camera.CameraViewModel;
import kudo.mobile.sdk.grovo.features.form.camera.CameraViewModelFactory;
import kudo.mobile.sdk.grovo.features.form.location.LocationScreenActivity;
import kudo.mobile.sdk.grovo.features.mainpage.MainPageActivity;
import kudo.mobile.sdk.grovo.features.mainpage.MainPageMembersInjector;
import kudo.mobile.sdk.grovo.features.phone.PhoneScreenActivity;
import kudo.mobile.sdk.grovo.features.phone.PhoneScreenMembersInjector;
import kudo.mobile.sdk.grovo.features.phone.PhoneViewModel;
import kudo.mobile.sdk.grovo.features.phone.PhoneViewModelFactory;
import kudo.mobile.sdk.grovo.features.scanner.ScannerActivity;
import kudo.mobile.sdk.grovo.features.status.ListStatusScreenActivity;
import kudo.mobile.sdk.grovo.features.status.ListStatusViewModel;
import kudo.mobile.sdk.grovo.features.status.ListStatusViewModelFactory;
import kudo.mobile.sdk.grovo.features.status.ProvideItemBinderFactory;
import kudo.mobile.sdk.grovo.features.status.StatusModule;
import kudo.mobile.sdk.grovo.features.status.StatusScreenActivityInjector;
import kudo.mobile.sdk.grovo.features.tutorial.TutorialScreenActivity;
import kudo.mobile.sdk.grovo.features.tutorial.TutorialScreenMembersInjector;
import kudo.mobile.sdk.grovo.features.welcome.WelcomeScreenActivity;
import kudo.mobile.sdk.grovo.features.welcome.WelcomeScreenMembersInjector;
import kudo.mobile.sdk.grovo.livedata.MerchantService;
import kudo.mobile.sdk.grovo.livedata.ResourceCallAdapterFactory;
import kudo.mobile.sdk.grovo.livedata.ResourceCallAdapterFactory_Factory;
import kudo.mobile.sdk.grovo.repository.AppExecutors_Factory;
import kudo.mobile.sdk.grovo.sticker.feature.photolist.PhotoListActivity;
import kudo.mobile.sdk.grovo.sticker.feature.photolist.PhotoListActivityMembersInjector;
import kudo.mobile.sdk.grovo.sticker.feature.photolist.PhotoListViewModel;
import kudo.mobile.sdk.grovo.sticker.feature.photolist.PhotoListViewModelFactory;
import kudo.mobile.sdk.grovo.sticker.feature.scannersearch.ScannerSearchActivity;
import kudo.mobile.sdk.grovo.sticker.feature.scannersearch.ScannerSearchActivityMembersInjector;
import kudo.mobile.sdk.grovo.sticker.feature.scannersearch.ScannerSearchViewModel;
import kudo.mobile.sdk.grovo.sticker.feature.scannersearch.ScannerSearchViewModelFactory;
import kudo.mobile.sdk.grovo.webkit.webview.WebviewActivity;
import okhttp3.OkHttpClient;

/**
 * The injectors of the grovo SDK's screens, which the root component registers. Each screen gets
 * its view model factory and an (empty) fragment injector through BaseActivity's members
 * injector, then its own fields. The SDK is initialised with the app's context the first time one
 * of its screens is injected (GrovoSdk.init does nothing after the first call).
 */
final class GrovoInjectors {

  /**
   * Only static members are used, so the class is never instantiated.
   */
  private GrovoInjectors() {
  }

  /**
   * Each register call pairs an activity class with a lambda that fills in the fields of the
   * activity it receives; nothing here is injected until such a lambda runs.
   */
  static void activities(DaggerActivityInjectorComponent c,
      Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> map) {
    // Welcome has no view model of its own, so it gets the BaseViewModel factory from plain.
    register(map, WelcomeScreenActivity.class, activity -> {
      base(c, activity, plain());
      WelcomeScreenMembersInjector.injectNavigator(activity, navigator());
    });
    // repository(c) is called inside the lambda, so every injection of this screen wires a new
    // NetworkModule and provider graph rather than reusing one.
    register(map, PhoneScreenActivity.class, activity -> {
      base(c, activity, viewModelFactory(PhoneViewModel.class,
          PhoneViewModelFactory.create(repository(c))));
      PhoneScreenMembersInjector.injectRouter(activity, navigator());
    });
    // Main page mirrors the welcome screen, except that the navigator goes to its router field.
    register(map, MainPageActivity.class, activity -> {
      base(c, activity, plain());
      MainPageMembersInjector.injectRouter(activity, navigator());
    });
    register(map, TutorialScreenActivity.class, activity -> {
      base(c, activity, plain());
      TutorialScreenMembersInjector.injectNavigator(activity, navigator());
    });
    // These three screens need nothing beyond the base fields.
    register(map, ScannerActivity.class, activity -> base(c, activity, plain()));
    register(map, LocationScreenActivity.class, activity -> base(c, activity, plain()));
    register(map, WebviewActivity.class, activity -> base(c, activity, plain()));
    // Camera is the only screen with its own view model whose lambda sets no further fields.
    register(map, CameraScreenActivity.class, activity ->
        base(c, activity, viewModelFactory(CameraViewModel.class,
            CameraViewModelFactory.create(repository(c)))));
    // Besides the repository-backed view model, this screen gets an item binder and a screen
    // delegate.
    register(map, ListStatusScreenActivity.class, activity -> {
      base(c, activity, viewModelFactory(ListStatusViewModel.class,
          ListStatusViewModelFactory.create(repository(c))));
      // get() is called at once, so the activity receives a binder object made from a new
      // StatusModule instead of a provider.
      StatusScreenActivityInjector.injectItemBinder(activity,
          ProvideItemBinderFactory.create(new StatusModule()).get());
      StatusScreenActivityInjector.injectScreenDelegate(activity, navigator());
    });
    // Form receives two objects: a session and the navigator.
    register(map, FormScreenActivity.class, activity -> {
      base(c, activity, viewModelFactory(FormViewModel.class,
          FormViewModelFactory.create(repository(c))));
      // The session from SessionFactory is cast to GrovoPreferences and handed to setNavigator;
      // the cast throws ClassCastException if the session is of another type.
      FormScreenActivityMembersInjector.setNavigator(activity,
          (GrovoPreferences) SessionFactory.create(c.contextProvider).get());
      // The ScreenNavigator goes to setAppDependency, not to setNavigator.
      FormScreenActivityMembersInjector.setAppDependency(activity, navigator());
    });
    // The two sticker screens follow the same pattern, with the navigator passed as the presenter.
    register(map, PhotoListActivity.class, activity -> {
      base(c, activity, viewModelFactory(PhotoListViewModel.class,
          PhotoListViewModelFactory.create(repository(c))));
      PhotoListActivityMembersInjector.setPresenter(activity, navigator());
    });
    register(map, ScannerSearchActivity.class, activity -> {
      base(c, activity, viewModelFactory(ScannerSearchViewModel.class,
          ScannerSearchViewModelFactory.create(repository(c))));
      ScannerSearchActivityMembersInjector.setPresenter(activity, navigator());
    });
  }

  /**
   * The fields every grovo screen has (BaseActivity's): its view model factory and its fragment
   * injector. The SDK must be initialised before the screen's own code asks it for anything.
   */
  private static void base(DaggerActivityInjectorComponent c, BaseActivity<?, ?> activity,
      ViewModelProvider.Factory factory) {
    // This runs on every injection, not only the first, so the context is read from the
    // component's provider each time.
    initSdk(c.contextProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(activity, factory);
    // Fragments of these screens are given the component's noFragmentInjector rather than a real
    // injector.
    BaseActivity_MembersInjector.injectFragmentInjector(activity, noFragmentInjector());
  }

  /**
   * The SDK gets the context, null as its second argument and the device's
   * Settings.Secure.ANDROID_ID as its third.
   */
  private static void initSdk(Context context) {
    GrovoSdk.init(context, null,
        Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
  }

  /** The view model of screens that have none of their own. */
  private static ViewModelProvider.Factory plain() {
    // The provider makes a new BaseViewModel on each get call and never shares one instance
    // between requests.
    return viewModelFactory(BaseViewModel.class, new Provider<ViewModel>() {
      @Override
      public ViewModel get() {
        return new BaseViewModel();
      }
    });
  }

  private static ScreenNavigator navigator() {
    // A new ConfigFactory is created per call; the cast throws ClassCastException if the config it
    // supplies is not a ScreenNavigator.
    return (ScreenNavigator) ConfigFactory.create().get();
  }

  /**
   * The SDK's merchant repository: the public and the MLM merchant services over one HTTP client
   * (the SDK's interceptors), Gson and the LiveData call adapter.
   */
  @SuppressWarnings("unchecked")
  private static Provider<MerchantRepository> repository(DaggerActivityInjectorComponent c) {
    // Each call builds its own NetworkModule, so no provider below is shared between two calls of
    // repository.
    NetworkModule module = new NetworkModule();
    Provider<Context> context = c.contextProvider;
    // The factory's return type needs an unchecked cast here, which the method's SuppressWarnings
    // covers.
    Provider<Gson> gson = (Provider<Gson>) GsonFactory.create(module, context);
    // The LiveData call adapter is built from the same context and Gson providers that the
    // services below use.
    Provider<ResourceCallAdapterFactory> callAdapter =
        ResourceCallAdapterFactory_Factory.create(context, gson);
    // The client combines the module's client, device, app and HTTP configs with an ExtraConfig;
    // the lambda creates a new ExtraConfig from context.get() each time it is asked.
    Provider<OkHttpClient> client = (Provider<OkHttpClient>) OkHttpClientFactory.create(module,
        context, ProvideClientConfigFactory.create(module), ProvideDeviceInfoFactory.create(module),
        ProvideAppContextFactory.create(module, context),
        ProvideHttpConfigFactory.create(module, context), () -> new ExtraConfig(context.get()));
    // The public service is configured with the module's API key, while the MLM service below uses
    // the module's base URL instead; both take the same client, Gson and call adapter provider
    // objects.
    Provider<MerchantService> publicApi = (Provider<MerchantService>) ApiServiceFactory.create(
        module, ProvideApiKeyFactory.create(module), client, gson, callAdapter);
    Provider<MerchantService> mlmApi = ProvideRetrofitServiceFactory.create(module,
        ProvideBaseUrlFactory.create(module), client, gson, callAdapter);
    // The executors factory is cast to a raw Provider to match the parameter type, and the data
    // holder comes from MerchantDataHolderFactory.getInstance instead of a new factory.
    return MerchantRepositoryFactory.create(
        (Provider) AppExecutors_Factory.create(),
        MerchantRemoteSourceFactory.create(publicApi, mlmApi),
        MerchantDataHolderFactory.getInstance());
  }
}
