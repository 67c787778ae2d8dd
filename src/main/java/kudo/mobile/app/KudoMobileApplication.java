package kudo.mobile.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.entity.ServiceType;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.crypto.KeyManager;
import kudo.mobile.app.di.DaggerActivityInjectorComponent;
import kudo.mobile.sdk.dss.Dss;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.event.TextState;
import kudo.mobile.app.fpm.FpmConfig;
import kudo.mobile.app.fpm.ForceCloseTracer;
import kudo.mobile.app.newsfeed.NewsfeedPreferences;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.CredentialPrefs;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.prefs.NetworkPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.prefs.SecureUserPrefs;
import kudo.mobile.app.prefs.UserPrefs;
import kudo.mobile.app.prefs.UserStore;
import kudo.mobile.app.rest.AgentApi;
import kudo.mobile.app.rest.AppEndpoint;
import kudo.mobile.app.rest.AttendanceApi;
import kudo.mobile.app.rest.CreditApi;
import kudo.mobile.app.rest.DataCallAdapterFactory;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ShortUrlService;
import kudo.mobile.app.rest.TicketApi;
import kudo.mobile.app.rest.runtimeconfiguration.DefaultRuntimeConfiguration;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeEnvironment;
import kudo.mobile.app.service.LocationTracker;
import kudo.mobile.app.ui.PushNotifier;
import kudo.mobile.app.util.CartUtil;
import kudo.mobile.app.util.NetworkUtils;

import okhttp3.OkHttpClient;

import org.parceler.Parcels;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: holds the preference stores that KudoMobileApplication_ creates, the
 * services the root component injects, and the REST clients that screens reach through
 * KudoMobileApplication_.getInstance(). It hands activities their injectors.
 */
public class KudoMobileApplication extends Application
    implements HasActivityInjector, HasSupportFragmentInjector, Navigator {

  // Created by KudoMobileApplication_ before onCreate runs.
  protected AppPrefs settingsStore;
  protected UserPrefs authPreferences;
  protected RegistrationPrefs dataStore;
  protected NetworkPrefs tokenStore;
  protected NewsfeedPreferences newsfeedPreferences;
  protected CredentialPrefs walletPreferences;
  protected SecureUserPrefs appCachePreferences;

  // Set by KudoMobileApplicationMembersInjector.
  @Inject SessionStore commonSessionStore;
  @Inject AnalyticsTracker analyticsTracker;
  @Inject EndpointRegistry apiClient;
  @Inject OkHttpClient httpClient;
  @Inject DefaultRuntimeConfiguration runtimeConfig;
  @Inject UserStore userPreferences;
  @Inject ForceCloseTracer performanceTracer;
  @Inject FpmConfig activityLifecycleCallbacks;
  @Inject DispatchingAndroidInjector<Activity> activityInjector;
  private DispatchingAndroidInjector<Fragment> supportFragmentInjector;

  private KudoDatabaseHelper databaseHelper;
  private KeyManager keyManager;
  private LocationTracker locationTracker;
  private KudoApi kudoApi;
  private AgentApi agentApi;
  private CreditApi creditApi;
  private AttendanceApi attendanceApi;
  private ShortUrlService shortUrlService;

  @Override
  public void onCreate() {
    super.onCreate();
    DaggerActivityInjectorComponent.builder().application(this).build().inject(this);
    // The DSS SDK (Grab driver registration) takes its partner key from the host app once.
    Dss.initialize(this, getString(R.string.dss_api_key));
    registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    clearOtaFolder();
  }

  /**
   * Deletes the files left in the over-the-air download folder by an earlier run.
   */
  void clearOtaFolder() {
    File[] files = new File(getFilesDir(), "ota").listFiles();
    if (files != null) {
      for (File file : files) {
        file.delete();
      }
    }
  }

  @Override
  public AndroidInjector<Activity> activityInjector() {
    return activityInjector;
  }

  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    return supportFragmentInjector;
  }

  /**
   * Set by the root component: the injectors of the fragments whose host hands out none.
   */
  public void setSupportFragmentInjector(DispatchingAndroidInjector<Fragment> injector) {
    supportFragmentInjector = injector;
  }

  /**
   * The device's secret, the key that signs and encrypts what the app sends.
   */
  public String getApiKey() {
    return getKeyManager().getSecret();
  }

  public String getPasswordSalt() {
    return getApiKey();
  }

  /**
   * The utility flow goes on only while the device is online.
   */
  public boolean isUtilityFlowActive() {
    return NetworkUtils.isConnected(this);
  }

  public synchronized KeyManager getKeyManager() {
    if (keyManager == null) {
      keyManager = new KeyManager(this, getPackageName());
    }
    return keyManager;
  }

  // Preference stores

  public AppPrefs getSettingsStore() {
    return settingsStore;
  }

  public AppPrefs getPreferences() {
    return settingsStore;
  }

  public AppPrefs getAppPrefs() {
    return settingsStore;
  }

  public AppPrefs getAppContext() {
    return settingsStore;
  }

  public RegistrationPrefs getDataStore() {
    return dataStore;
  }

  public CredentialPrefs getCredentialPrefs() {
    return walletPreferences;
  }

  public SecureUserPrefs getPrefs() {
    return appCachePreferences;
  }

  public SecureUserPrefs getLocationPreferences() {
    return appCachePreferences;
  }

  public UserStore getAppSettings() {
    return userPreferences;
  }

  public UserStore getUserStore() {
    return userPreferences;
  }

  public UserStore getUserPreferences() {
    return userPreferences;
  }

  public UserStore getDataRepository() {
    return userPreferences;
  }

  public AppPrefs getNetworkClient() {
    return settingsStore;
  }

  public AppPrefs getLocalStore() {
    return settingsStore;
  }

  public AppPrefs getConfig() {
    return settingsStore;
  }

  public RegistrationPrefs getUserSession() {
    return dataStore;
  }

  public SessionStore getCommonManager() {
    return commonSessionStore;
  }

  public SessionStore getSessionManager() {
    return commonSessionStore;
  }

  public SessionStore getSession() {
    return commonSessionStore;
  }

  public synchronized KudoDatabaseHelper getAccountStore() {
    if (databaseHelper == null) {
      databaseHelper = new KudoDatabaseHelper(this);
    }
    return databaseHelper;
  }

  public KudoDatabaseHelper getDatabaseHelper() {
    return getAccountStore();
  }

  public KudoDatabaseHelper getAirportDao() {
    return getAccountStore();
  }

  public void clearSession() {
    commonSessionStore.clearSession();
  }

  // Services

  public AnalyticsTracker getAnalyticsTracker() {
    return analyticsTracker;
  }

  public AnalyticsTracker getAnalytics() {
    return analyticsTracker;
  }

  public AnalyticsTracker getTracker() {
    return analyticsTracker;
  }

  public AnalyticsTracker getAnalyticsManager() {
    return analyticsTracker;
  }

  public RuntimeEnvironment getEnvironment() {
    return runtimeConfig.getEnvironment();
  }

  public PushNotifier getUiHelper() {
    return new PushNotifier(this);
  }

  public int getVersionCode() {
    try {
      return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      return 0;
    }
  }

  public synchronized LocationTracker getServiceHolder() {
    if (locationTracker == null) {
      locationTracker = new LocationTracker(this);
    }
    return locationTracker;
  }

  // REST clients: one Retrofit service per interface, on the injected HTTP client.

  public synchronized KudoApi getUserApi() {
    if (kudoApi == null) {
      kudoApi = createService(KudoApi.class, KudoApi.gson, httpClient);
    }
    return kudoApi;
  }

  public KudoApi getApiClient() {
    return getUserApi();
  }

  public KudoApi getKudoApi() {
    return getUserApi();
  }

  public KudoApi getRestClient() {
    return getUserApi();
  }

  public KudoApi getWalletApi() {
    return getUserApi();
  }

  public KudoApi getRestService() {
    return getUserApi();
  }

  public KudoApi getTransactionApi() {
    return getUserApi();
  }

  public KudoApi getNewsfeedApi() {
    return getUserApi();
  }

  public KudoApi getOrderApi() {
    return getUserApi();
  }

  public KudoApi getRemoteService() {
    return getUserApi();
  }

  public KudoApi getApiService() {
    return getUserApi();
  }

  public synchronized AgentApi getRegistrationApi() {
    if (agentApi == null) {
      agentApi = createService(AgentApi.class, AgentApi.gson, httpClient);
    }
    return agentApi;
  }

  public AgentApi getSessionStore() {
    return getRegistrationApi();
  }

  /**
   * Builds a Retrofit service on the application endpoint, whose calls come back as RetryableCall.
   */
  private <T> T createService(Class<T> service, Gson gson, OkHttpClient client) {
    return new Retrofit.Builder()
        .baseUrl(apiClient.getEndpoint(AppEndpoint.class).buildUrl())
        .client(client)
        .addCallAdapterFactory(new DataCallAdapterFactory(this))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(service);
  }

  /**
   * The ticket service on a client whose calls may take the given number of seconds.
   */
  public TicketApi getApiWithTimeout(int timeoutSeconds) {
    return createService(TicketApi.class, KudoApi.gson, httpClient.newBuilder()
        .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
        .build());
  }

  public TicketApi getClient(int timeoutSeconds) {
    return getApiWithTimeout(timeoutSeconds);
  }

  public TicketApi getRestService(int timeoutSeconds) {
    return getApiWithTimeout(timeoutSeconds);
  }

  public synchronized CreditApi getProductApi() {
    if (creditApi == null) {
      creditApi = createService(CreditApi.class, KudoApi.gson, httpClient);
    }
    return creditApi;
  }

  public synchronized AttendanceApi getAttendanceApi() {
    if (attendanceApi == null) {
      attendanceApi = createService(AttendanceApi.class, KudoApi.gson, httpClient);
    }
    return attendanceApi;
  }

  public synchronized ShortUrlService getUrlShortenerService() {
    if (shortUrlService == null) {
      shortUrlService = createService(ShortUrlService.class, KudoApi.gson, httpClient);
    }
    return shortUrlService;
  }

  public ShortUrlService getShareHelper() {
    return getUrlShortenerService();
  }

  // Navigation: the root component hands this application out as the Navigator, and some
  // screens call these methods on it directly. Each opens the screen its callers lead to.

  /**
   * Starts the intent, in a new task when the context is not an Activity.
   */
  private void launch(Context context, Intent intent) {
    if (!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }

  /**
   * A screen by its class name: this class opens screens of every part, and builds before they do.
   */
  private static Class<?> screen(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("Screen not in this build: " + className, e);
    }
  }

  private void launch(Context context, Class<?> screen) {
    launch(context, new Intent(context, screen));
  }

  /**
   * Starts for a result when the context is an Activity; any other context only starts it.
   */
  private void launchForResult(Context context, Intent intent, int requestCode) {
    if (context instanceof Activity) {
      ((Activity) context).startActivityForResult(intent, requestCode);
    } else {
      launch(context, intent);
    }
  }

  private Intent mainMenuIntent(Context context, boolean noSplashScreen, int flags) {
    return new Intent(context, screen("kudo.mobile.app.mainmenu.MainMenuActivity_"))
        .putExtra("noSplashScreen", noSplashScreen)
        .addFlags(flags);
  }

  /**
   * Brings the main menu back to the front on the given tab.
   */
  private void openMainMenuTab(Context context, ServiceType tab) {
    launch(context, mainMenuIntent(context, true,
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .putExtra("targetIndex", tab));
  }

  private void openLoginForResult(Context context, boolean expiredSession, int requestCode) {
    launchForResult(context, new Intent(context, screen("kudo.mobile.app.onboarding.login.LoginActivity_"))
        .putExtra("expiredSession", expiredSession), requestCode);
  }

  private void showWebPage(Context context, String title, String url) {
    launch(context, new Intent(context, screen("kudo.mobile.app.base.WebViewActivity_"))
        .putExtra("pageTitle", title)
        .putExtra("pageUrl", url));
  }

  private void openOrderScreen(Context context, Class<?> screen, Parcelable order) {
    launch(context, new Intent(context, screen).putExtra("wrappedOrder", order));
  }

  private void openOrderScreen(Context context, Class<?> screen, String orderSplitId) {
    launch(context, new Intent(context, screen).putExtra("orderSplitId", orderSplitId));
  }

  private void openPaymentOptions(Context context, Parcelable order, String voucherHash) {
    launch(context, new Intent(context, screen("kudo.mobile.app.transactions.directpayment.PaymentOptionActivity_"))
        .putExtra("wrappedOrder", order)
        .putExtra("voucherHashCode", voucherHash));
  }

  private void openShopItemScreen(Context context, OnlineShopItem item, boolean wholesale) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.online.OnlineProductDetailActivity_"))
        .putExtra("onlineShop", Parcels.wrap(item))
        .putExtra("wholesaleState", wholesale));
  }

  private void openSearchScreen(Context context, String keyword) {
    launch(context, new Intent(context, screen("kudo.mobile.app.search.SearchActivity_")).putExtra("currentKeyword", keyword));
  }

  private void openUtilityGrid(Context context, String name, int groupId, int categoryType) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.utility.UtilityOperatorGridActivity_"))
        .putExtra("productUtilityName", name)
        .putExtra("utilityGroupId", groupId)
        .putExtra("categoryType", categoryType));
  }

  private void openUtilityAmount(Context context, String title, int utilityId, int categoryType) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.utility.UtilityAmountActivity_"))
        .putExtra("title", title)
        .putExtra("utilityId", utilityId)
        .putExtra("categoryType", categoryType));
  }

  private void openShopMenu(Context context, int menuId, String title) {
    launch(context, new Intent(context, screen("kudo.mobile.app.mainmenu.shop.ShopMenuActivity_"))
        .putExtra("menuId", menuId)
        .putExtra("menuTitle", title));
  }

  /**
   * Opens the main menu with the given intent flags; noSplashScreen skips its splash.
   */
  public void openFlagged(Context context, boolean noSplashScreen, int flags) {
    launch(context, mainMenuIntent(context, noSplashScreen, flags));
  }

  public void openMainMenu(Context context, boolean noSplashScreen, int flags) {
    openFlagged(context, noSplashScreen, flags);
  }

  public void openMainMenu(Context context) {
    openFlagged(context, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }

  public void openHome(Context context) {
    openFlagged(context, true, Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }

  public void openMain(Context context) {
    openMainMenu(context);
  }

  // The callers of these all lead back to the main menu.
  public void openCheckout(Context context) {
    openMainMenu(context);
  }

  public void openLiveChat(Context context) {
    openMainMenu(context);
  }

  public void navigateToHome(Context context) {
    openMainMenu(context);
  }

  public void goHome(Context context) {
    openMainMenu(context);
  }

  /**
   * A screen whose sign-in request came back signed in is shown again for the new session.
   */
  public void onUpdateResult(Activity activity) {
    activity.recreate();
  }

  public void handleInvalidDeepLink(Activity activity) {
    openMainMenu(activity);
  }

  // Judgement: the "create transaction" button starts from the main menu's products.
  public void openCreateTransaction(Context context) {
    openMainMenu(context);
  }

  public void goToHome(Activity activity, boolean noSplashScreen, int flags) {
    openFlagged(activity, noSplashScreen, flags);
  }

  public void startMainActivity(Activity activity, boolean noSplashScreen, int flags) {
    openFlagged(activity, noSplashScreen, flags);
  }

  public void openMainClearTop(Activity activity, boolean noSplashScreen, int flags) {
    openFlagged(activity, noSplashScreen, flags);
  }

  public void openWithFlags(Context context, int flags) {
    openFlagged(context, true, flags);
  }

  public void openService(Context context, int flags, ServiceType serviceType) {
    launch(context, mainMenuIntent(context, true, flags).putExtra("targetIndex", serviceType));
  }

  public void openSelection(Context context, int id, ServiceType variation) {
    openMainMenuTab(context, variation);
  }

  /**
   * Switches the main menu to the tab at index; an index outside ServiceType opens it as it was.
   */
  public void openTabIndex(int index) {
    Intent intent = mainMenuIntent(this, true,
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    if (index >= 0 && index < ServiceType.values().length) {
      intent.putExtra("targetIndex", ServiceType.values()[index]);
    }
    launch(this, intent);
  }

  public void openNotifications(Context context) {
    openMainMenuTab(context, ServiceType.NOTIFICATION);
  }

  // The wallet callers go back to the wallet tab of the main menu.
  public void openCampaign(Context context) {
    openMainMenuTab(context, ServiceType.WALLET);
  }

  public void exitFlow(Activity activity) {
    openMainMenuTab(activity, ServiceType.WALLET);
  }

  // Judgement: the FIF detail's back ends the top-up flow on the wallet tab.
  public void trackBack(Activity activity) {
    openMainMenuTab(activity, ServiceType.WALLET);
  }

  public void navigateBack(Activity activity) {
    activity.onBackPressed();
  }

  // Login, for a result under the request code; expiredSession tells login the session ran out.
  public void openTabbed(Context context, boolean expiredSession, int requestCode) {
    openLoginForResult(context, expiredSession, requestCode);
  }

  public void openTimed(Context context, boolean expiredSession, long requestCode) {
    openLoginForResult(context, expiredSession, (int) requestCode);
  }

  public void openPage(Context context, boolean expiredSession, int requestCode) {
    openLoginForResult(context, expiredSession, requestCode);
  }

  public void startAuthentication(Context context, boolean expiredSession, int requestCode) {
    openLoginForResult(context, expiredSession, requestCode);
  }

  public void startLogin(Context context, int requestCode) {
    openLoginForResult(context, false, requestCode);
  }

  public void openLogin(Context context) {
    launch(context, screen("kudo.mobile.app.onboarding.login.LoginActivity_"));
  }

  // Judgement: the second login-required event asks for registration, for a result.
  public void openIntTarget(Context context, int requestCode) {
    launchForResult(context, new Intent(context, screen("kudo.mobile.app.onboarding.registration.RegistrationActivity_")), requestCode);
  }

  public void openStoreLocator(Context context) {
    // Judgement: "forgot PIN" on the PIN screen.
    launch(context, screen("kudo.mobile.app.onboarding.login.ForgotPasswordActivity_"));
  }

  public void openFavorites(Context context) {
    // The callers lead to account verification.
    launch(context, screen("kudo.mobile.app.onboarding.profile.verification.VerificationActivity_"));
  }

  public void startVerification(Context context) {
    launch(context, screen("kudo.mobile.app.onboarding.profile.verification.VerificationActivity_"));
  }

  // Judgement: the 2037 order error asks for account verification.
  public void openRequest(ActivityHost host) {
    host.startActivity(new Intent(this, screen("kudo.mobile.app.onboarding.profile.verification.VerificationActivity_")));
  }

  public void handleOrderError(ActivityHost host) {
    openRequest(host);
  }

  public void openAccountSettings(Context context) {
    launch(context, screen("kudo.mobile.app.onboarding.profile.ProfileSettingActivity_"));
  }

  public void openProfile(Context context) {
    launch(context, screen("kudo.mobile.app.onboarding.profile.ProfileSettingActivity_"));
  }

  public void openSettings(Context context) {
    launch(context, screen("kudo.mobile.app.onboarding.settings.SettingActivity_"));
  }

  public void openCart(Context context) {
    // The first-install state opens the tutorial.
    launch(context, screen("kudo.mobile.app.onboarding.FirstInstallTutorialActivity_"));
  }

  public void openPromotions(Context context) {
    launch(context, screen("kudo.mobile.app.newsfeed.promo.PromoNewsActivity_"));
  }

  public void openWishlist(Context context) {
    launch(context, screen("kudo.mobile.app.product.online.FavouriteActivity_"));
  }

  // Help: the main help screen, a FAQ section by id, and contact us.
  public void openHelp(Context context) {
    launch(context, screen("kudo.mobile.app.help.HelpZendeskActivity_"));
  }

  public void openHomeTab(Context context) {
    // Every caller is a help button.
    openHelp(context);
  }

  public void openPaymentGuide(Context context) {
    openHelp(context);
  }

  public void openTopUpHelp(Context context) {
    openHelp(context);
  }

  // Judgement: the blocked top-up dialog's info button opens help.
  public void openTopUpInfo(Context context) {
    openHelp(context);
  }

  public void openOrderById(Context context, long faqSectionId) {
    launch(context, new Intent(context, screen("kudo.mobile.app.help.product.HelpProductActivity"))
        .putExtra("sectionId", faqSectionId));
  }

  public void openReviews(Context context) {
    launch(context, screen("kudo.mobile.app.help.contactus.HelpZendeskContactUsActivity_"));
  }

  public void openCustomerService(Context context) {
    launch(context, screen("kudo.mobile.app.help.contactus.HelpZendeskContactUsActivity_"));
  }

  // Judgement: support for an OVO payment goes to contact us.
  public void openOvoSupport(Context context) {
    launch(context, screen("kudo.mobile.app.help.contactus.HelpZendeskContactUsActivity_"));
  }

  // Orders and payments.
  public void openOrderHistory(Context context) {
    launch(context, screen("kudo.mobile.app.transactions.TransactionHistoryActivity_"));
  }

  public void openOnboarding(Context context) {
    // Its caller opens the transaction history.
    openOrderHistory(context);
  }

  public void goToTransactionHistory(Context context) {
    openOrderHistory(context);
  }

  // Its caller is the main menu's performance row.
  public void openTrackingList(Context context) {
    launch(context, screen("kudo.mobile.app.salesperformance.feature.PerformanceTrackingActivity"));
  }

  public void openWallet(Context context) {
    // Its callers go to the order list.
    launch(context, screen("kudo.mobile.app.transactions.active.ListActiveTransactionActivity_"));
  }

  public void openTransactionList(Context context) {
    launch(context, new Intent(context, screen("kudo.mobile.app.transactions.active.ListActiveTransactionActivity_"))
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
  }

  // Judgement: the order detail without an order is the order history (the processed
  // transaction screen needs its order).
  public void openRewards(Context context) {
    openOrderHistory(context);
  }

  public void openOrderDetail(Context context, String orderSplitId) {
    openOrderScreen(context, screen("kudo.mobile.app.transactions.ActiveTransactionDetailActivity_"), orderSplitId);
  }

  public void openPaymentDetail(Context context, String orderSplitId) {
    openOrderScreen(context, screen("kudo.mobile.app.transactions.ActiveTransactionDetailActivity_"), orderSplitId);
  }

  public void openOrderDetail(Context context, Parcelable order) {
    openOrderScreen(context, screen("kudo.mobile.app.transactions.ActiveTransactionDetailActivity_"), order);
  }

  public void openDetail(Context context, Parcelable order) {
    openOrderScreen(context, screen("kudo.mobile.app.transactions.ActiveTransactionDetailActivity_"), order);
  }

  public void openOrderStatus(Context context, String orderSplitId) {
    openOrderScreen(context, screen("kudo.mobile.app.transactions.ProcessedTransactionDetailActivity_"), orderSplitId);
  }

  // Judgement: the code is the processed order's split id.
  public void openOrderDetail(Context context, String code, String vendorName, String reference) {
    openOrderScreen(context, screen("kudo.mobile.app.transactions.ProcessedTransactionDetailActivity_"), code);
  }

  public void openTrackingParcel(Context context, Parcelable order) {
    openOrderScreen(context, screen("kudo.mobile.app.transactions.ProcessedTransactionDetailActivity_"), order);
  }

  // A newly placed order goes on to the payment options.
  public void openCheckoutParcel(Context context, Parcelable order) {
    openPaymentOptions(context, order, null);
  }

  public void openOrder(Context context, Parcelable order) {
    openPaymentOptions(context, order, null);
  }

  public void navigateToOrder(Context context, Parcelable order) {
    openPaymentOptions(context, order, null);
  }

  public void openOrderOptions(Context context, Parcelable order) {
    openPaymentOptions(context, order, null);
  }

  public void openPaymentMethods(Context context, Parcelable order) {
    openPaymentOptions(context, order, null);
  }

  public void openPaymentSelection(Context context, Parcelable order) {
    openPaymentOptions(context, order, null);
  }

  public void openPaymentMethodsWithVoucher(Context context, Parcelable order, String voucherHash) {
    openPaymentOptions(context, order, voucherHash);
  }

  public void openBankTransfer(Context context, int bankId, String bankName, Parcelable order) {
    startPayment(context, bankId, bankName, order, null);
  }

  public void startPayment(Context context, int optionId, String method, Parcelable order,
      String voucherHash) {
    launch(context, new Intent(context, screen("kudo.mobile.app.transactions.directpayment.waitingpage.PaymentOptionWaitingActivity_"))
        .putExtra("wrappedOrder", order)
        .putExtra("bankId", optionId)
        .putExtra("bankName", method)
        .putExtra("voucherHashCode", voucherHash));
  }

  public void openDetailTwoParcels(Context context, Parcelable paymentOptionVa, Parcelable order) {
    launch(context, new Intent(context, screen("kudo.mobile.app.transactions.directpayment.checkoutpage.PaymentOptionCheckoutActivity_"))
        .putExtra("wrappedPaymentOptionVa", paymentOptionVa)
        .putExtra("wrappedOrder", order));
  }

  public void openDetailWithExtra(Context context, Parcelable paymentOptionVa, Parcelable order) {
    openDetailTwoParcels(context, paymentOptionVa, order);
  }

  /**
   * Request code 2 is the one CheckoutActivity_ routes to the address result.
   */
  public void openAddressList(Context context, Parcelable addresses) {
    launchForResult(context, new Intent(context, screen("kudo.mobile.app.checkout.CheckoutAddressListActivity_"))
        .putExtra("addressExtra", addresses), 2);
  }

  /**
   * Drops the pending order, which is held in the cart.
   */
  public void clearOrder() {
    CartUtil.clearCart();
  }

  // Judgement: the receipt goes out by e-mail to the buyer, with the order reference as subject.
  public void openSendReceiptForm(Context context, String name, String email, String phone,
      String reference) {
    launch(context, Intent.createChooser(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_EMAIL, new String[] {email})
        .putExtra(Intent.EXTRA_SUBJECT, reference)
        .putExtra(Intent.EXTRA_TEXT, name + "\n" + phone), null));
  }

  // Its caller shares a saved receipt file by e-mail.
  public void openTrackingUrl(Context context, String filePath) {
    launch(context, Intent.createChooser(new Intent(Intent.ACTION_SEND)
        .setType("application/pdf")
        .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath))), null));
  }

  // Wallet, top-up and OVO.
  public void openTopUp(Context context) {
    launch(context, screen("kudo.mobile.app.balancetopup.BalanceTopUpActivity_"));
  }

  public void openCompare(Context context) {
    // Its caller is the wallet's top-up item.
    openTopUp(context);
  }

  public void startTopUp(Context context, int requestCode) {
    launchForResult(context, new Intent(context, screen("kudo.mobile.app.balancetopup.BalanceTopUpActivity_")), requestCode);
  }

  public void openGiftCards(Context context) {
    // Its caller opens the balance history.
    launch(context, screen("kudo.mobile.app.transactions.FundHistoryActivity_"));
  }

  public void openSurvey(Context context) {
    // Its caller opens the earning history.
    launch(context, screen("kudo.mobile.app.wallet.earnings.EarningsHistoryActivity_"));
  }

  // Judgement: the commission history is shown with the earnings.
  // Its callers are the commission history entries.
  public void openReferral(Context context) {
    launch(context, screen("kudo.mobile.app.transactions.commissionhistory.CommissionHistoryActivity_"));
  }

  public void openSupport(Context context) {
    launch(context, screen("kudo.mobile.app.wallet.detail.WalletDetailActivity"));
  }

  public void openParcelTarget(Context context, Parcelable detail) {
    openParcelWithTitle(context, detail, null);
  }

  public void openParcelWithTitle(Context context, Parcelable detail, String title) {
    launch(context, new Intent(context, screen("kudo.mobile.app.wallet.detail.WalletDetailActivity"))
        .putExtra("detail_data", detail)
        .putExtra("action_bar_title", title));
  }

  // Judgement: the balance entry shows the OVO wallet.
  public void openAbout(Context context) {
    launch(context, screen("kudo.mobile.app.wallet.detail.ovo.WalletOvoDetailActivity"));
  }

  public void openWalletParcel(Context context, Parcelable detail) {
    launch(context, new Intent(context, screen("kudo.mobile.app.wallet.detail.ovo.WalletOvoDetailActivity"))
        .putExtra("detail_data", detail));
  }

  public void openDetailWithTitle(Context context, Parcelable bankAccount, String bankName) {
    launch(context, new Intent(context, screen("kudo.mobile.app.wallet.earnings.NewEarningBankInfoActivity_"))
        .putExtra("earningBankAccountEntity", bankAccount)
        .putExtra("bankName", bankName));
  }

  // Judgement: the home screen's bank entry lists the banks.
  public void openStore(Context context) {
    launch(context, screen("kudo.mobile.app.wallet.linkage.WalletBankListActivity_"));
  }

  public void openAmountPicker(Context context, double amount, String origin) {
    launch(context, new Intent(context, screen("kudo.mobile.app.wallet.earnings.EarningCashoutSuccessActivity_"))
        .putExtra("amount", amount)
        .putExtra("origin", origin));
  }

  // OVO linking starts at the connect screen.
  public void openVoucher(Context context) {
    launch(context, screen("kudo.mobile.app.wallet.link.OvoConnectActivity"));
  }

  public void openCart2(Context context) {
    launch(context, screen("kudo.mobile.app.wallet.link.OvoConnectActivity"));
  }

  public void openOvoActivation(Context context) {
    launch(context, screen("kudo.mobile.app.wallet.link.OvoConnectActivity"));
  }

  // Judgement: the OVO promo banner leads to linking too.
  public void openInbox(Context context) {
    launch(context, screen("kudo.mobile.app.wallet.link.OvoConnectActivity"));
  }

  // Judgement: the promo dialog's details and the registration go to the OVO upgrade.
  public void openHistory(Context context) {
    launch(context, screen("kudo.mobile.app.wallet.detail.ovo.OvoUpgradeActivity"));
  }

  public void openOvoRegistration(Context context) {
    launch(context, screen("kudo.mobile.app.wallet.detail.ovo.OvoUpgradeActivity"));
  }

  public void openPayment(Context context) {
    launch(context, screen("kudo.mobile.app.wallet.detail.ovo.OvoUpgradeActivity"));
  }

  public void openAddressBook(Context context) {
    // Its caller tops up a linked OVO account.
    launch(context, screen("kudo.mobile.app.wallet.topup.OvoBalanceTopUpActivity"));
  }

  // Judgement: a verified device goes on to the OVO OTP step.
  public void openTracking(Context context) {
    launch(context, screen("kudo.mobile.app.wallet.link.OvoOtpInformationActivity"));
  }

  // Judgement: the wallet owner's details go on to the linkage form.
  public void openTripleForm(Context context, String name, String phone, String email) {
    launch(context, screen("kudo.mobile.app.wallet.linkage.WalletLinkageAddressActivity_"));
  }

  public void openWebPageWithAuth(Activity activity, String url, boolean pinStatus) {
    launch(activity, new Intent(activity, screen("kudo.mobile.app.wallet.ovopin.OvoPinWebViewActivity"))
        .putExtra("key_pin_url", url)
        .putExtra("key_pin_status", pinStatus));
  }

  /**
   * Ends the activity, with RESULT_OK when withResult is true and RESULT_CANCELED otherwise.
   */
  public void finishWithResult(Activity activity, boolean withResult) {
    activity.setResult(withResult ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    activity.finish();
  }

  public void openWebView(Context context, String url, boolean ovoNotActive) {
    launch(context, new Intent(context, screen("kudo.mobile.app.base.OvoWebViewActivity_")).putExtra("pageUrl", url));
  }

  public void openWalletUrl(Context context, String url) {
    launch(context, new Intent(context, screen("kudo.mobile.app.base.OvoWebViewActivity_")).putExtra("pageUrl", url));
  }

  // Web pages.
  public void openWebPage(Activity activity, String url) {
    showWebPage(activity, null, url);
  }

  public void openUrlPair(Context context, String title, String url) {
    showWebPage(context, title, url);
  }

  public void openPage(Context context, String url) {
    showWebPage(context, null, url);
  }

  public void openPageWithTitle(Context context, String url, String title) {
    showWebPage(context, title, url);
  }

  public void openCartUrl(Context context, String url) {
    showWebPage(context, null, url);
  }

  public void openRewardsUrl(Context context, String url) {
    showWebPage(context, null, url);
  }

  public void openHistoryUrl(Context context, String url) {
    showWebPage(context, null, url);
  }

  public void openTerms(Context context) {
    // Its caller opens all e-commerce categories.
    launch(context, screen("kudo.mobile.app.product.online.AllCategoryActivity_"));
  }

  /**
   * Opens an app deep link inside this app.
   */
  public void openCheckoutUrl(Context context, String url) {
    launch(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(getPackageName()));
  }

  // Shop and products.
  public void openSearch(Context context) {
    // Judgement: the revamped cart screen is missing; the old cart stands in.
    launch(context, screen("kudo.mobile.app.product.online.shoppingcartold.ShoppingCartActivityOld_"));
  }

  public void openCategories(Context context) {
    launch(context, screen("kudo.mobile.app.product.online.shoppingcartold.ShoppingCartActivityOld_"));
  }

  // Judgement: the online shop's home page.
  public void showProductCatalog(Activity activity) {
    launch(activity, screen("kudo.mobile.app.product.online.homepage.HomePageActivity"));
  }

  public void openSellerPage(Context context) {
    launch(context, screen("kudo.mobile.app.product.online.WholesaleMenuActivity_"));
  }

  public void openStringTarget(Context context, String categoryName) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.online.WholesaleMenuActivity_"))
        .putExtra("categoryName", categoryName));
  }

  public void openSearchForm(Context context, String keyword, boolean flag) {
    openSearchScreen(context, keyword);
  }

  public void openUrlOptional(Context context, String keyword, boolean flag) {
    openSearchScreen(context, keyword);
  }

  public void openStringTargetC(Context context, String keyword) {
    openSearchScreen(context, keyword);
  }

  public void openShopItem(Context context, OnlineShopItem item) {
    openShopItemScreen(context, item, false);
  }

  public void openShopItemAlt(Context context, OnlineShopItem item) {
    openShopItemScreen(context, item, false);
  }

  public void openShopItemWithFlag(Context context, OnlineShopItem item, boolean wholesale) {
    openShopItemScreen(context, item, wholesale);
  }

  public void openShopItemOptional(Context context, OnlineShopItem item, boolean wholesale) {
    openShopItemScreen(context, item, wholesale);
  }

  // Judgement: a product id is opened as the listing's item filter.
  public void openProductById(Context context, int id) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.online.OnlineProductListingActivity_"))
        .putExtra("itemId", id));
  }

  public void openTripleString(Context context, String keyword, String tag, String title) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.online.OnlineProductListingActivity_"))
        .putExtra("keyword", keyword)
        .putExtra("fullTag", tag)
        .putExtra("categoryName", title));
  }

  public void openCategoryById(Context context, int id, String category) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.ecommerce.EcommercePageActivity_"))
        .putExtra("categoryId", id)
        .putExtra("title", category));
  }

  public void openProductVariant(Context context, int wholesale, int categoryId) {
    openProductVariantTitled(context, wholesale, categoryId, null);
  }

  public void openProductVariantTitled(Context context, int wholesale, int categoryId,
      String title) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.online.NonMerchantCategoryActivity_"))
        .putExtra("wholesale", wholesale)
        .putExtra("categoryId", categoryId)
        .putExtra("categoryName", title));
  }

  public void openCategoryWithExtra(Context context, int id, String category, Parcelable extra) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.online.NonMerchantCategoryActivity_"))
        .putExtra("categoryId", id)
        .putExtra("categoryName", category)
        .putExtra("categories", extra));
  }

  public void openCategoryWithExtraAndTag(Context context, int id, String category,
      Parcelable extra, String tag) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.online.merchantcategories.MerchantCategoryActivity_"))
        .putExtra("merchantId", id)
        .putExtra("categoryName", category)
        .putExtra("categories", extra)
        .putExtra("type", tag));
  }

  public void openSellerParcel(Context context, Parcelable categories) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.online.merchantcategories.MerchantCategoryActivity_"))
        .putExtra("categories", categories));
  }

  public void openBundle(Context context, Parcelable rootCategories) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.online.AllCategoryActivity_"))
        .putExtra("wrappedRootCategories", rootCategories));
  }

  public void openBundleWithTitle(Context context, Parcelable merchants, String title) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.online.allmerchant.AllMerchantActivity_"))
        .putExtra("wrappedMerchants", merchants)
        .putExtra("title", title));
  }

  public void openListing(Context context, int promoId, String title, String imageUrl,
      int promoType) {
    launch(context, new Intent(context, screen("kudo.mobile.app.promobox.DetailPromoBoxActivity_"))
        .putExtra("promoId", promoId)
        .putExtra("promoTitle", title)
        .putExtra("promoImage", imageUrl)
        .putExtra("promoType", promoType));
  }

  public void openCartParcel(Context context, Parcelable voucher) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.grab.topup.GrabTopUpFormActivity_"))
        .putExtra("voucherExtra", voucher));
  }

  // Bills, recharge and remittance.
  public void openUrl(Context context, String title) {
    // Its caller opens the pulsa shop with the shop type as title.
    launch(context, new Intent(context, screen("kudo.mobile.app.product.pulsa.PulsaMenuActivity")).putExtra("menu_title", title));
  }

  public void openCheckoutWithId(Context context, String title, int type) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.pulsa.PulsaMenuActivity")).putExtra("menu_title", title));
  }

  public void openCreditPage(Context context) {
    launch(context, screen("kudo.mobile.app.credit.PulsaPpobCreditListActivity_"));
  }

  // Type 19 items open the bill form of their utility or utility group (-1: not set).
  public void openCheckoutWithIds(Context context, String title, int utilityId, int groupId) {
    launch(context, new Intent(context, screen("kudo.mobile.app.billpay.form.BillpayInputFormActivity"))
        .putExtra("extra_billpay_title", title)
        .putExtra("extra_billpay_utility_id", utilityId)
        .putExtra("extra_billpay_utility_group_id", groupId));
  }

  // Judgement: the PPOB credit promo is explained by the credit tutorial.
  public void openPromoPage(Context context) {
    launch(context, screen("kudo.mobile.app.credit.tutorial.CreditTutorialActivity_"));
  }

  public void openStringWithId(Context context, String name, int utilityGroupId) {
    openUtilityGrid(context, name, utilityGroupId, 0);
  }

  public void openStringWithIds(Context context, String name, int utilityGroupId, int type) {
    openUtilityGrid(context, name, utilityGroupId, type);
  }

  public void openStringWithIdC(Context context, String title, int utilityId) {
    openUtilityAmount(context, title, utilityId, 0);
  }

  public void openStringWithIdsC(Context context, String title, int utilityId, int type) {
    openUtilityAmount(context, title, utilityId, type);
  }

  // Judgement: utility type 8 (water) first asks for the region.
  public void openChildProduct(Context context, Parcelable item) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.utility.PdamRegionSearchAutoCompleteActivity_"))
        .putExtra("utilityParcelable", item));
  }

  public void openChildProductOld(Context context, Parcelable item) {
    launch(context, new Intent(context, screen("kudo.mobile.app.product.utility.PdamRegionSearchAutoCompleteActivityOld_"))
        .putExtra("utilityParcelable", item));
  }

  public void openCartWithId(Context context, String name, int id) {
    launch(context, screen("kudo.mobile.app.remittance.screen.router.RemittanceRouterActivity"));
  }

  public void openBrandList(Context context) {
    // Its caller opens the financial category.
    launch(context, screen("kudo.mobile.app.finance.menu.FinanceMenuActivity"));
  }

  // Judgement: the finance form's requirements are its data list.
  public void openRequirementPage(Context context) {
    launch(context, screen("kudo.mobile.app.finance.datalist.FinanceDataListActivity"));
  }

  public void openPageWithId(Context context, String title, int menuId) {
    openShopMenu(context, menuId, title);
  }

  public void openPageWithIds(Context context, String title, int menuId, int categoryType) {
    launch(context, new Intent(context, screen("kudo.mobile.app.mainmenu.shop.ShopMenuActivity_"))
        .putExtra("menuId", menuId)
        .putExtra("menuTitle", title)
        .putExtra("categoryType", categoryType));
  }

  public void openPageNumber(Context context, int menuId) {
    openShopMenu(context, menuId, null);
  }

  public void openPageNumberWithTitle(Context context, int menuId, String title) {
    openShopMenu(context, menuId, title);
  }

  public void openPageWithFlag(Context context, String title, boolean flag) {
    openShopMenu(context, 0, title);
  }

  public void openPageWithStrings(Context context, String title, String second, String third) {
    openShopMenu(context, 0, title);
  }

  public void openQuadString(Context context, String title, String second, String third,
      String fourth) {
    openShopMenu(context, 0, title);
  }

  public void openWithExtras(Context context, String title, String second, int menuId,
      Parcelable firstExtra, String third, Parcelable secondExtra) {
    openShopMenu(context, menuId, title);
  }

  // Phantom store onboarding, for the agent with the session token.
  public void openOrderByIdWithTitle(Context context, long agentId, String token) {
    launch(context, new Intent(context,
        screen("kudo.mobile.sdk.phantom.onboarding.welcome.StoreWelcomeScreenActivity_"))
        .putExtra("", agentId)
        .putExtra("authToken", token));
  }

  // Judgement: the OVO onboarding entry opens the OVO (Tuva) tutorial.
  public void openEntityWithTitle(Context context, long id, String title) {
    launch(context, screen("kudo.mobile.app.ovotuva.features.tutorial.TuvaTutorialActivity"));
  }

  // Judgement: the home screen's overview is the sales performance.
  public void openSplash(Context context) {
    launch(context, screen("kudo.mobile.app.salesperformance.feature.PerformanceTrackingActivity"));
  }

  /**
   * A 503 that carries when the service is back: the maintenance screen.
   */
  public void openFilter(Context context, TextState state) {
    launch(context, new Intent(context, screen("kudo.mobile.app.base.MaintenanceActivity_"))
        .putExtra("time", state.getText())
        .putExtra("nextDay", state.isActive()));
  }
}
