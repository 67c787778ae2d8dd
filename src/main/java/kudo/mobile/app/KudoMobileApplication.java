package kudo.mobile.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import com.leanplum.Leanplum;
import com.leanplum.LeanplumActivityHelper;
import com.leanplum.annotations.Parser;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.balancetopup.BalanceTopUpActivity_;
import kudo.mobile.app.base.MaintenanceActivity_;
import kudo.mobile.app.base.OvoWebViewActivity_;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.billpay.form.BillpayInputFormActivity;
import kudo.mobile.app.checkout.CheckoutAddressListActivity_;
import kudo.mobile.app.common.entity.ServiceType;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.common.preference.SessionStore;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.credit.PulsaPpobCreditListActivity_;
import kudo.mobile.app.credit.tutorial.CreditTutorialActivity_;
import kudo.mobile.app.crypto.KeyManager;
import kudo.mobile.app.di.DaggerActivityInjectorComponent;
import kudo.mobile.app.driveronboarding.config.LeanplumVariables;
import kudo.mobile.app.entity.KudoLeanplumVariables;
import kudo.mobile.app.entity.onlineshop.OnlineShopItem;
import kudo.mobile.app.event.TextState;
import kudo.mobile.app.finance.datalist.FinanceDataListActivity;
import kudo.mobile.app.finance.menu.FinanceMenuActivity;
import kudo.mobile.app.fpm.ForceCloseTracer;
import kudo.mobile.app.fpm.FpmConfig;
import kudo.mobile.app.help.HelpZendeskActivity_;
import kudo.mobile.app.help.config2.ZendeskFaqIds;
import kudo.mobile.app.help.contactus.HelpZendeskContactUsActivity_;
import kudo.mobile.app.help.product.HelpProductActivity;
import kudo.mobile.app.mainmenu.feature.MainMenuNewActivity;
import kudo.mobile.app.entity.transaction.Order;
import kudo.mobile.app.mainmenu.shop.ShopMenuActivity_;
import kudo.mobile.app.newsfeed.NewsfeedPreferences;
import kudo.mobile.app.newsfeed.promo.PromoNewsActivity_;
import kudo.mobile.app.onboarding.FirstInstallTutorialActivity_;
import kudo.mobile.app.onboarding.login.LoginActivity_;
import kudo.mobile.app.onboarding.profile.ProfileSettingActivity_;
import kudo.mobile.app.onboarding.profile.verification.VerificationActivity_;
import kudo.mobile.app.onboarding.registration.RegistrationActivity_;
import kudo.mobile.app.onboarding.settings.SettingActivity_;
import kudo.mobile.app.orderandroid.config.FeatureFlags;
import kudo.mobile.app.ovotuva.features.tutorial.TuvaTutorialActivity;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.CredentialPrefs;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.prefs.NetworkPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.prefs.SecureUserPrefs;
import kudo.mobile.app.prefs.UserPrefs;
import kudo.mobile.app.prefs.UserStore;
import kudo.mobile.app.product.ecommerce.EcommercePageActivity_;
import kudo.mobile.app.product.grab.topup.GrabTopUpFormActivity_;
import kudo.mobile.app.product.online.AllCategoryActivity_;
import kudo.mobile.app.product.online.FavouriteActivity_;
import kudo.mobile.app.product.online.NonMerchantCategoryActivity_;
import kudo.mobile.app.product.online.OnlineProductDetailActivity_;
import kudo.mobile.app.product.online.OnlineProductListingActivity_;
import kudo.mobile.app.product.online.WholesaleMenuActivity_;
import kudo.mobile.app.product.online.allmerchant.AllMerchantActivity_;
import kudo.mobile.app.product.online.category.CategoryMenuActivity;
import kudo.mobile.app.product.online.homepage.HomePageActivity;
import kudo.mobile.app.product.online.merchantcategories.MerchantCategoryActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabMenuOnboardingActivity_;
import kudo.mobile.app.product.grab.onboarding.GrabOnboardingTutorialActivity_;
import kudo.mobile.app.product.online.shoppingcartold.ShoppingCartActivityOld_;
import kudo.mobile.app.product.pulsa.PulsaMenuActivity;
import kudo.mobile.app.product.utility.PdamRegionSearchAutoCompleteActivityOld_;
import kudo.mobile.app.product.utility.PdamRegionSearchAutoCompleteActivity_;
import kudo.mobile.app.product.utility.UtilityAmountActivity_;
import kudo.mobile.app.product.utility.UtilityOperatorGridActivity_;
import kudo.mobile.app.product.utility.config.UtilityConfig;
import kudo.mobile.app.promobox.DetailPromoBoxActivity_;
import kudo.mobile.app.remittance.config.RemittanceFlags;
import kudo.mobile.app.remittance.screen.router.RemittanceRouterActivity;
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
import kudo.mobile.app.salesperformance.feature.PerformanceTrackingActivity;
import kudo.mobile.app.search.SearchActivity_;
import kudo.mobile.app.service.LocationTracker;
import kudo.mobile.app.transactions.ActiveTransactionDetailActivity_;
import kudo.mobile.app.transactions.FundHistoryActivity_;
import kudo.mobile.app.transactions.ProcessedTransactionActivity_;
import kudo.mobile.app.wallet.transactions.PaymentMethodChooseActivity;
import kudo.mobile.app.transactions.ProcessedTransactionDetailActivity_;
import kudo.mobile.app.transactions.TransactionHistoryActivity_;
import kudo.mobile.app.transactions.active.ListActiveTransactionActivity_;
import kudo.mobile.app.transactions.commissionhistory.CommissionHistoryActivity_;
import kudo.mobile.app.transactions.directpayment.PaymentOptionActivity_;
import kudo.mobile.app.transactions.directpayment.checkoutpage.PaymentOptionCheckoutActivity_;
import kudo.mobile.app.transactions.directpayment.waitingpage.PaymentOptionWaitingActivity_;
import kudo.mobile.app.ui.PushNotifier;
import kudo.mobile.app.util.CartUtil;
import kudo.mobile.app.util.NetworkUtils;
import kudo.mobile.app.wallet.detail.WalletDetailActivity;
import kudo.mobile.app.wallet.detail.ovo.OvoUpgradeActivity;
import kudo.mobile.app.wallet.detail.ovo.WalletOvoDetailActivity;
import kudo.mobile.app.wallet.earnings.EarningCashoutSuccessActivity_;
import kudo.mobile.app.wallet.earnings.EarningsHistoryActivity_;
import kudo.mobile.app.wallet.earnings.NewEarningBankInfoActivity_;
import kudo.mobile.app.wallet.link.OvoConnectActivity;
import kudo.mobile.app.wallet.link.OvoOtpInformationActivity;
import kudo.mobile.app.wallet.linkage.WalletBankListActivity_;
import kudo.mobile.app.wallet.linkage.WalletLinkageAddressActivity_;
import kudo.mobile.app.wallet.ovopin.OvoPinWebViewActivity;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpActivity;
import kudo.mobile.sdk.dss.Dss;
import kudo.mobile.sdk.dss.onboarding.ShortFormCallback;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.onboarding.welcome.StoreWelcomeScreenActivity_;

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
    com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.glide_tag);
    DaggerActivityInjectorComponent.builder().application(this).build().inject(this);
    // The DSS SDK (Grab driver registration) takes its partner key from the host app once.
    Dss.initialize(this, getString(R.string.dss_api_key));
    // The phantom SDK keeps the app's context: the app's own store verification asks it for its
    // address lookups outside the SDK's screens.
    PhantomSdk.init(this);
    // What DSS hands back to its host: a finished sign-up (its screen closes at once, so the
    // message outlives it as a toast) and the events of its requests.
    Dss.setCallback(new ShortFormCallback() {
      @Override
      public void showDialog(Context context, String dialogMessage) {
        Toast.makeText(context, getString(R.string.dss3_registration_sent, dialogMessage),
            Toast.LENGTH_LONG).show();
      }

      @Override
      public void showMessage(String message) {
        Toast.makeText(KudoMobileApplication.this, message, Toast.LENGTH_LONG).show();
      }
    });
    registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    clearOtaFolder();
    startLeanplum();
  }

  /**
   * Starts Leanplum with the variables the code declares; their defaults stand until its server
   * sends other values, and the variables-changed handlers run once the start has ended.
   */
  void startLeanplum() {
    Leanplum.setApplicationContext(this);
    Parser.parseVariablesForClasses(KudoLeanplumVariables.class, FeatureFlags.class,
        kudo.mobile.app.product.pulsa.d.FeatureFlags.class, LeanplumVariables.class,
        kudo.mobile.app.wallet.LeanplumVariables.class, RemittanceFlags.class, UtilityConfig.class,
        ZendeskFaqIds.class);
    LeanplumActivityHelper.enableLifecycleCallbacks(this);
    Leanplum.setAppIdForProductionMode(getString(R.string.leanplum_app_id),
        getString(R.string.leanplum_production_key));
    Leanplum.setIsTestModeEnabled(getResources().getBoolean(R.bool.leanplum_test_mode));
    Leanplum.start(this);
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
    // The Navigator's callers (a guest's tap that needs an agent) go on to the login; an agent's
    // logout (user mode 1) does not.
    if (settingsStore.getUserMode().get() == 0) {
      openLogin(this);
    }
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
    return new Intent(context, MainMenuNewActivity.class)
        .putExtra("no_splash_screen", noSplashScreen)
        .addFlags(flags);
  }

  /**
   * Brings the main menu back to the front on the given tab.
   */
  private void openMainMenuTab(Context context, ServiceType tab) {
    launch(context, mainMenuIntent(context, true,
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .putExtra("tab_index", tab));
  }

  private void openLoginForResult(Context context, boolean expiredSession, int requestCode) {
    launchForResult(context, new Intent(context, LoginActivity_.class)
        .putExtra("expiredSession", expiredSession), requestCode);
  }

  private void showWebPage(Context context, String title, String url) {
    launch(context, new Intent(context, WebViewActivity_.class)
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
    launch(context, new Intent(context, PaymentOptionActivity_.class)
        .putExtra("wrappedOrder", order)
        .putExtra("voucherHashCode", voucherHash));
  }

  private void openShopItemScreen(Context context, OnlineShopItem item, boolean wholesale) {
    launch(context, new Intent(context, OnlineProductDetailActivity_.class)
        .putExtra("onlineShop", Parcels.wrap(item))
        .putExtra("wholesaleState", wholesale));
  }

  private void openSearchScreen(Context context, String keyword) {
    launch(context, new Intent(context, SearchActivity_.class).putExtra("currentKeyword", keyword));
  }

  // The grid loads the group under "categoryType" and hands "utilityGroupId" (the item's type)
  // on to the amount screen as its category type.
  private void openUtilityGrid(Context context, String name, int groupId, int categoryType) {
    launch(context, new Intent(context, UtilityOperatorGridActivity_.class)
        .putExtra("productUtilityName", name)
        .putExtra("utilityGroupId", categoryType)
        .putExtra("categoryType", groupId));
  }

  private void openUtilityAmount(Context context, String title, int utilityId, int categoryType) {
    launch(context, new Intent(context, UtilityAmountActivity_.class)
        .putExtra("title", title)
        .putExtra("utilityId", utilityId)
        .putExtra("categoryType", categoryType));
  }

  private void openShopMenu(Context context, int menuId, String title) {
    launch(context, new Intent(context, ShopMenuActivity_.class)
        .putExtra("menuId", menuId)
        .putExtra("menuTitle", title));
  }

  /**
   * Opens the main menu (the launcher's screen) with the given intent flags; noSplashScreen skips
   * its splash.
   */
  public void openFlagged(Context context, boolean noSplashScreen, int flags) {
    launch(context, new Intent(context, MainMenuNewActivity.class)
        .putExtra("no_splash_screen", noSplashScreen)
        .addFlags(flags));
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
    launch(context, mainMenuIntent(context, true, flags).putExtra("tab_index", serviceType));
  }

  public void openSelection(Context context, int id, ServiceType variation) {
    openMainMenuTab(context, variation);
  }

  /**
   * A guest asked for what needs an agent (the main menu's code: 46 the notifications, 47 the
   * wallet, 999 any other): the login screen opens over the screen in front, for a result under
   * that code, so that the screen goes on once the guest has signed in.
   */
  public void openTabIndex(int index) {
    openLoginForResult(LeanplumActivityHelper.getCurrentActivity(), false, index);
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
    launch(context, LoginActivity_.class);
  }

  // Judgement: the second login-required event asks for registration, for a result.
  public void openIntTarget(Context context, int requestCode) {
    launchForResult(context, new Intent(context, RegistrationActivity_.class), requestCode);
  }

  public void openStoreLocator(Context context) {
    // "Lupa PIN?" on the PIN screen: the settings, whose "Lupa PIN" resets the PIN.
    launch(context, SettingActivity_.class);
  }

  public void openFavorites(Context context) {
    // The callers lead to account verification.
    launch(context, VerificationActivity_.class);
  }

  public void startVerification(Context context) {
    launch(context, VerificationActivity_.class);
  }

  // Judgement: the 2037 order error asks for account verification.
  public void openRequest(ActivityHost host) {
    host.startActivity(new Intent(this, VerificationActivity_.class));
  }

  public void handleOrderError(ActivityHost host) {
    openRequest(host);
  }

  public void openAccountSettings(Context context) {
    launch(context, ProfileSettingActivity_.class);
  }

  public void openProfile(Context context) {
    launch(context, ProfileSettingActivity_.class);
  }

  public void openSettings(Context context) {
    launch(context, SettingActivity_.class);
  }

  public void openCart(Context context) {
    // The first-install state opens the tutorial.
    launch(context, FirstInstallTutorialActivity_.class);
  }

  public void openPromotions(Context context) {
    launch(context, PromoNewsActivity_.class);
  }

  public void openWishlist(Context context) {
    launch(context, FavouriteActivity_.class);
  }

  // Help: the main help screen, a FAQ section by id, and contact us.
  public void openHelp(Context context) {
    launch(context, HelpZendeskActivity_.class);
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
    launch(context, new Intent(context, HelpProductActivity.class)
        .putExtra("sectionId", faqSectionId));
  }

  public void openReviews(Context context) {
    launch(context, HelpZendeskContactUsActivity_.class);
  }

  public void openCustomerService(Context context) {
    launch(context, HelpZendeskContactUsActivity_.class);
  }

  // Judgement: support for an OVO payment goes to contact us.
  public void openOvoSupport(Context context) {
    launch(context, HelpZendeskContactUsActivity_.class);
  }

  // Orders and payments.
  public void openOrderHistory(Context context) {
    launch(context, TransactionHistoryActivity_.class);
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
    launch(context, PerformanceTrackingActivity.class);
  }

  public void openWallet(Context context) {
    // Its callers go back to the order list.
    openTransactionList(context);
  }

  // The list opens over the main menu, which closes the screens above it (a payment page), so
  // that back from the list returns to the main menu.
  public void openTransactionList(Context context) {
    context.startActivities(new Intent[] {mainMenuIntent(context, true,
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP),
        new Intent(context, ListActiveTransactionActivity_.class)});
  }

  // Judgement: the order detail without an order is the order history (the processed
  // transaction screen needs its order).
  public void openRewards(Context context) {
    openOrderHistory(context);
  }

  public void openOrderDetail(Context context, String orderSplitId) {
    openOrderScreen(context, ActiveTransactionDetailActivity_.class, orderSplitId);
  }

  public void openPaymentDetail(Context context, String orderSplitId) {
    openOrderScreen(context, ActiveTransactionDetailActivity_.class, orderSplitId);
  }

  // An order's payment method, picked on its own screen: the result (request 20) is its id.
  public void openOrderDetail(Context context, Parcelable order) {
    Order unwrapped = Parcels.unwrap(order);
    launchForResult(context, new Intent(context, PaymentMethodChooseActivity.class)
        .putExtra("reference_data", unwrapped.getReference())
        .putExtra("total_data", unwrapped.getTotalPaid() - unwrapped.getShippingCharges())
        .putExtra("shipping_data", unwrapped.getShippingCharges())
        .putExtra("commission_data", unwrapped.getTotalCommissions())
        .putExtra("product_type_data", true), 20);
  }

  public void openDetail(Context context, Parcelable order) {
    openOrderScreen(context, ActiveTransactionDetailActivity_.class, order);
  }

  public void openOrderStatus(Context context, String orderSplitId) {
    openOrderScreen(context, ProcessedTransactionDetailActivity_.class, orderSplitId);
  }

  // Judgement: the code is the processed order's split id.
  public void openOrderDetail(Context context, String code, String vendorName, String reference) {
    openOrderScreen(context, ProcessedTransactionDetailActivity_.class, code);
  }

  public void openTrackingParcel(Context context, Parcelable order) {
    openOrderScreen(context, ProcessedTransactionDetailActivity_.class, order);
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

  // A paid order: the transaction in process.
  public void openOrderOptions(Context context, Parcelable order) {
    launch(context, new Intent(context, ProcessedTransactionActivity_.class)
        .putExtra("EXTRA_ORDER", order));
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
    // Request code 99 is the one PaymentOptionActivity_ reads the waiting page's result under.
    launchForResult(context, new Intent(context, PaymentOptionWaitingActivity_.class)
        .putExtra("wrappedOrder", order)
        .putExtra("bankId", optionId)
        .putExtra("bankName", method)
        .putExtra("voucherHashCode", voucherHash), 99);
  }

  public void openDetailTwoParcels(Context context, Parcelable paymentOptionVa, Parcelable order) {
    launch(context, new Intent(context, PaymentOptionCheckoutActivity_.class)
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
    launchForResult(context, new Intent(context, CheckoutAddressListActivity_.class)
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
    launch(context, BalanceTopUpActivity_.class);
  }

  public void openCompare(Context context) {
    // Its caller is the wallet's top-up item.
    openTopUp(context);
  }

  public void startTopUp(Context context, int requestCode) {
    launchForResult(context, new Intent(context, BalanceTopUpActivity_.class), requestCode);
  }

  public void openGiftCards(Context context) {
    // Its caller opens the balance history.
    launch(context, FundHistoryActivity_.class);
  }

  public void openSurvey(Context context) {
    // Its caller opens the earning history.
    launch(context, EarningsHistoryActivity_.class);
  }

  // Judgement: the commission history is shown with the earnings.
  // Its callers are the commission history entries.
  public void openReferral(Context context) {
    launch(context, CommissionHistoryActivity_.class);
  }

  public void openSupport(Context context) {
    launch(context, GrabOnboardingTutorialActivity_.class);
  }

  public void openParcelTarget(Context context, Parcelable detail) {
    openParcelWithTitle(context, detail, null);
  }

  public void openParcelWithTitle(Context context, Parcelable detail, String title) {
    launch(context, new Intent(context, WalletDetailActivity.class)
        .putExtra("detail_data", detail)
        .putExtra("action_bar_title", title));
  }

  public void openAbout(Context context) {
    launch(context, GrabMenuOnboardingActivity_.class);
  }

  public void openWalletParcel(Context context, Parcelable detail) {
    launch(context, new Intent(context, WalletOvoDetailActivity.class)
        .putExtra("detail_data", detail));
  }

  public void openDetailWithTitle(Context context, Parcelable bankAccount, String bankName) {
    launch(context, new Intent(context, NewEarningBankInfoActivity_.class)
        .putExtra("earningBankAccountEntity", bankAccount)
        .putExtra("bankName", bankName));
  }

  // Judgement: the home screen's bank entry lists the banks.
  public void openStore(Context context) {
    launch(context, WalletBankListActivity_.class);
  }

  public void openAmountPicker(Context context, double amount, String origin) {
    launch(context, new Intent(context, EarningCashoutSuccessActivity_.class)
        .putExtra("amount", amount)
        .putExtra("origin", origin));
  }

  // OVO linking starts at the OTP information page, as the wallet tab's "Aktifkan OVO" does.
  public void openVoucher(Context context) {
    launch(context, OvoOtpInformationActivity.class);
  }

  public void openOvoConnect(Context context) {
    launch(context, OvoConnectActivity.class);
  }

  public void openOvoActivation(Context context) {
    launch(context, OvoConnectActivity.class);
  }

  // Judgement: the OVO promo banner leads to linking too.
  public void openInbox(Context context) {
    launch(context, OvoConnectActivity.class);
  }

  // Judgement: the promo dialog's details and the registration go to the OVO upgrade.
  public void openHistory(Context context) {
    launch(context, OvoUpgradeActivity.class);
  }

  public void openOvoRegistration(Context context) {
    launch(context, OvoUpgradeActivity.class);
  }

  public void openPayment(Context context) {
    launch(context, OvoUpgradeActivity.class);
  }

  public void openAddressBook(Context context) {
    // Its caller tops up a linked OVO account.
    launch(context, OvoBalanceTopUpActivity.class);
  }

  // Judgement: a verified device goes on to the OVO OTP step.
  public void openTracking(Context context) {
    launch(context, OvoOtpInformationActivity.class);
  }

  // Judgement: the wallet owner's details go on to the linkage form.
  public void openTripleForm(Context context, String name, String phone, String email) {
    launch(context, WalletLinkageAddressActivity_.class);
  }

  public void openWebPageWithAuth(Activity activity, String url, boolean pinStatus) {
    launch(activity, new Intent(activity, OvoPinWebViewActivity.class)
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
    launch(context, new Intent(context, OvoWebViewActivity_.class).putExtra("pageUrl", url));
  }

  public void openWalletUrl(Context context, String url) {
    launch(context, new Intent(context, OvoWebViewActivity_.class).putExtra("pageUrl", url));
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
    // Its caller opens all e-commerce categories: the category menu, which loads them itself
    // (AllCategoryActivity_ takes them from its caller, see openBundle).
    CategoryMenuActivity.start(context);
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
    launch(context, ShoppingCartActivityOld_.class);
  }

  public void openCategories(Context context) {
    launch(context, ShoppingCartActivityOld_.class);
  }

  // Judgement: the online shop's home page.
  public void showProductCatalog(Activity activity) {
    launch(activity, HomePageActivity.class);
  }

  public void openSellerPage(Context context) {
    launch(context, new Intent(context, WholesaleMenuActivity_.class)
        .putExtra("categoryName", getString(R.string.tab_grosir)));
  }

  public void openStringTarget(Context context, String categoryName) {
    launch(context, new Intent(context, WholesaleMenuActivity_.class)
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

  // The product's page, which loads the item of that id (as a product link does).
  public void openProductById(Context context, int id) {
    OnlineShopItem item = new OnlineShopItem();
    item.setId(id);
    openShopItemScreen(context, item, false);
  }

  public void openTripleString(Context context, String keyword, String tag, String title) {
    launch(context, new Intent(context, OnlineProductListingActivity_.class)
        .putExtra("keyword", keyword)
        .putExtra("fullTag", tag)
        .putExtra("categoryName", title));
  }

  public void openCategoryById(Context context, int id, String category) {
    launch(context, new Intent(context, EcommercePageActivity_.class)
        .putExtra("categoryId", id)
        .putExtra("title", category));
  }

  public void openProductVariant(Context context, int wholesale, int categoryId) {
    openProductVariantTitled(context, wholesale, categoryId, null);
  }

  public void openProductVariantTitled(Context context, int wholesale, int categoryId,
      String title) {
    launch(context, new Intent(context, NonMerchantCategoryActivity_.class)
        .putExtra("wholesale", wholesale)
        .putExtra("categoryId", categoryId)
        .putExtra("categoryName", title));
  }

  public void openCategoryWithExtra(Context context, int id, String category, Parcelable extra) {
    launch(context, new Intent(context, NonMerchantCategoryActivity_.class)
        .putExtra("categoryId", id)
        .putExtra("categoryName", category)
        .putExtra("categories", extra));
  }

  public void openCategoryWithExtraAndTag(Context context, int id, String category,
      Parcelable extra, String tag) {
    launch(context, new Intent(context, MerchantCategoryActivity_.class)
        .putExtra("merchantId", id)
        .putExtra("categoryName", category)
        .putExtra("categories", extra)
        .putExtra("type", tag));
  }

  public void openSellerParcel(Context context, Parcelable categories) {
    launch(context, new Intent(context, MerchantCategoryActivity_.class)
        .putExtra("categories", categories));
  }

  public void openBundle(Context context, Parcelable rootCategories) {
    launch(context, new Intent(context, AllCategoryActivity_.class)
        .putExtra("wrappedRootCategories", rootCategories));
  }

  public void openBundleWithTitle(Context context, Parcelable merchants, String title) {
    launch(context, new Intent(context, AllMerchantActivity_.class)
        .putExtra("wrappedMerchants", merchants)
        .putExtra("title", title));
  }

  public void openListing(Context context, int promoId, String title, String imageUrl,
      int promoType) {
    launch(context, new Intent(context, DetailPromoBoxActivity_.class)
        .putExtra("promoId", promoId)
        .putExtra("promoTitle", title)
        .putExtra("promoImage", imageUrl)
        .putExtra("promoType", promoType));
  }

  public void openCartParcel(Context context, Parcelable voucher) {
    launch(context, new Intent(context, GrabTopUpFormActivity_.class)
        .putExtra("voucherExtra", voucher));
  }

  // Bills, recharge and remittance.
  public void openUrl(Context context, String title) {
    // Its caller opens the pulsa shop with the shop type as title.
    launch(context, new Intent(context, PulsaMenuActivity.class).putExtra("menu_title", title));
  }

  public void openCheckoutWithId(Context context, String title, int type) {
    launch(context, new Intent(context, PulsaMenuActivity.class).putExtra("menu_title", title));
  }

  public void openCreditPage(Context context) {
    launch(context, PulsaPpobCreditListActivity_.class);
  }

  // Type 19 items open the bill form of their utility or utility group (-1: not set).
  public void openCheckoutWithIds(Context context, String title, int utilityId, int groupId) {
    launch(context, new Intent(context, BillpayInputFormActivity.class)
        .putExtra("extra_billpay_title", title)
        .putExtra("extra_billpay_utility_id", utilityId)
        .putExtra("extra_billpay_utility_group_id", groupId));
  }

  // Judgement: the PPOB credit promo is explained by the credit tutorial.
  public void openPromoPage(Context context) {
    launch(context, CreditTutorialActivity_.class);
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
    launch(context, new Intent(context, PdamRegionSearchAutoCompleteActivity_.class)
        .putExtra("utilityParcelable", item));
  }

  public void openChildProductOld(Context context, Parcelable item) {
    launch(context, new Intent(context, PdamRegionSearchAutoCompleteActivityOld_.class)
        .putExtra("utilityParcelable", item));
  }

  public void openCartWithId(Context context, String name, int id) {
    launch(context, new Intent(context, RemittanceRouterActivity.class)
        .putExtra("pageTitle", name).putExtra("productGroupId", id));
  }

  public void openBrandList(Context context) {
    // Its caller opens the financial category.
    launch(context, FinanceMenuActivity.class);
  }

  // Judgement: the finance form's requirements are its data list.
  public void openRequirementPage(Context context) {
    launch(context, FinanceDataListActivity.class);
  }

  public void openPageWithId(Context context, String title, int menuId) {
    openShopMenu(context, menuId, title);
  }

  public void openPageWithIds(Context context, String title, int menuId, int categoryType) {
    launch(context, new Intent(context, ShopMenuActivity_.class)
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
        StoreWelcomeScreenActivity_.class)
        .putExtra("", agentId)
        .putExtra("authToken", token));
  }

  // Judgement: the OVO onboarding entry opens the OVO (Tuva) tutorial.
  public void openEntityWithTitle(Context context, long id, String title) {
    launch(context, TuvaTutorialActivity.class);
  }

  // The Kios tab's ticket item: the shop menu's ticket page.
  public void openSplash(Context context) {
    openShopMenu(context, 7, getString(R.string.ticket_summary_label));
  }

  /**
   * A 503 that carries when the service is back: the maintenance screen.
   */
  public void openFilter(Context context, TextState state) {
    launch(context, new Intent(context, MaintenanceActivity_.class)
        .putExtra("time", state.getText())
        .putExtra("nextDay", state.isActive()));
  }
}
