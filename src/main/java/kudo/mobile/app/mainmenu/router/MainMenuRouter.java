package kudo.mobile.app.mainmenu.router;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Build;

import kudo.mobile.app.BuildConfig;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.entity.newsfeed.NewsfeedItem;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.rest.runtimeconfiguration.DefaultRuntimeConfiguration;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeEnvironment;

/**
 * The main menu's router over the app: each call goes to the main menu contract (the bridge over
 * the preference stores and app helpers), the runtime configuration, the local database or the
 * build's facts.
 */
public final class MainMenuRouter implements MainMenuView {

  private final kudo.mobile.app.mainmenu.contract.MainMenuView app;
  private final Context context;
  private final DefaultRuntimeConfiguration runtimeConfiguration;

  public MainMenuRouter(kudo.mobile.app.mainmenu.contract.MainMenuView app, Context context,
      DefaultRuntimeConfiguration runtimeConfiguration) {
    this.app = app;
    this.context = context;
    this.runtimeConfiguration = runtimeConfiguration;
  }

  /**
   * The development flag is known at once: the runtime configuration's environment.
   */
  @Override
  public LiveData<Boolean> attach(ActivityHost host) {
    MutableLiveData<Boolean> developmentMode = new MutableLiveData<>();
    developmentMode.setValue(
        runtimeConfiguration.getEnvironment() == RuntimeEnvironment.DEVELOPMENT);
    return developmentMode;
  }

  /**
   * The main menu's feature discovery (the flag getFeatureEnabled reads) has been shown to a
   * logged-in user: it is cleared, so it shows once.
   */
  @Override
  public void onFeatureEnabled() {
    app.clearStoredEnabled();
  }

  /**
   * The continue-shopping flag, set when the user came back from a purchase.
   */
  @Override
  public boolean shouldRefresh() {
    return app.isStoredAccepted();
  }

  @Override
  public void clearRefresh() {
    app.clearStoredAccepted();
  }

  @Override
  public boolean checkAccount(String scheme, String host) {
    return app.isMatchingPair(scheme, host);
  }

  @Override
  public boolean isInboxLink(String link) {
    return app.isValidText(link);
  }

  @Override
  public boolean isWalletLink(String link) {
    return app.isWalletDeepLink(link);
  }

  @Override
  public String getManufacturer() {
    return Build.MANUFACTURER;
  }

  @Override
  public String getModel() {
    return app.getDeviceModel();
  }

  /**
   * Installs or updates the security provider; the error dialog is left out once the state is
   * saved.
   */
  @Override
  public void requestPermission(Activity activity, boolean stateSaved) {
    app.handlePlayServicesCheck(activity, stateSaved);
  }

  /**
   * The stored news items not yet read.
   */
  @Override
  public int getUnreadCount() {
    int unread = 0;
    for (NewsfeedItem item : KudoDatabaseHelper.getInstance(context).getNewsfeedItems()) {
      if (!item.isRead()) {
        unread++;
      }
    }
    return unread;
  }

  @Override
  public String getUserId() {
    return app.getLoginKey();
  }

  @Override
  public String getVersionName() {
    return BuildConfig.VERSION_NAME;
  }

  /**
   * The app keeps no stored main menu error: there is never one to report.
   */
  @Override
  public boolean hasError() {
    return false;
  }

  @Override
  public String getError() {
    return null;
  }

  /**
   * The first tutorial is still due: the app runs for the first time.
   */
  @Override
  public boolean isFirstLaunch() {
    return app.isPromptDue();
  }

  /**
   * A logged-in user gets the push topics.
   */
  @Override
  public void onLoggedIn() {
    app.subscribeTopics();
  }

  @Override
  public void onLoggedOut() {
    app.unsubscribeTopics();
  }
}
