/*
 * Implements MainMenuView by passing each call to a backing store or helper. Session values go to
 * UserStore, persisted settings to AppPrefs and registration state to RegistrationPrefs, while
 * device, deep-link and topic checks go to static utilities. Method names do not always match the
 * key behind them, so the body, not the name, shows which stored value a method touches. Getter
 * and setter pairs share one key, so a value written through one is what the other reads. The
 * class also builds the main menu's tab fragments and runs the security provider check, whose
 * failure dialog closes the activity.
 */
package kudo.mobile.app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ForceUpdateChecker;
import kudo.mobile.app.base.SecurityProviderInstallerListener;
import kudo.mobile.app.base.UpdateChecker;
import kudo.mobile.app.common.activity.DetectedActivityHolder;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.mainmenu.contract.MainMenuView;
import kudo.mobile.app.mainmenu.shop.ShopFragmentWrapper;
import kudo.mobile.app.newsfeed.notification.NotificationFragmentImpl;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.prefs.UserStore;
import kudo.mobile.app.prefs.prompt.PromptType;
import kudo.mobile.app.product.online.homepage.HomePageFragment;
import kudo.mobile.app.service.KudoLocationServices_;
import kudo.mobile.app.ui.CustomAlertDialogFragment;
import kudo.mobile.app.util.AccountUtils;
import kudo.mobile.app.util.CartUtil;
import kudo.mobile.app.util.DeepLinkParser;
import kudo.mobile.app.util.DeviceInfo;
import kudo.mobile.app.util.FacebookUtils;
import kudo.mobile.app.util.PromptPolicy;
import kudo.mobile.app.util.TopicUtils;
import kudo.mobile.app.wallet.menu.WalletMenuFragment;

public final class MainMenuBridge implements MainMenuView {

  private final UserStore sessionStore;
  private final AppPrefs prefStore;
  private KudoMobileApplication app;
  private final RegistrationPrefs appState;


  /**
   * All four collaborators are kept as given and used on every call, so a null one fails with
   * NullPointerException in any method that touches it.
   */
  public MainMenuBridge(UserStore sessionStore, AppPrefs prefStore, KudoMobileApplication app,
      RegistrationPrefs appState) {
    this.sessionStore = sessionStore;
    this.prefStore = prefStore;
    this.app = app;
    this.appState = appState;
  }


  @Override
  public final boolean isGuestMode() {
    // A user mode of 0 reads as guest and 1 as member (see isMemberMode); any other stored value
    // makes both checks return false.
    return prefStore.getUserMode().get() == 0;
  }

  @Override
  public final String getLoginKey() {
    return prefStore.getAgentId().get();
  }

  @Override
  public final boolean isMemberMode() {
    return prefStore.getUserMode().get() == 1;
  }

  @Override
  public final java.lang.String getReleaseVersion() {
    return "93-RELEASE.20190508-0900";
  }

  @Override
  public final java.lang.String getLoginKeyName() {
    return "key_login";
  }

  @Override
  public final int getStringLength(java.lang.String deviceBrand) {
    // Passes the argument to AccountUtils.parseLevel with its flag fixed to true and returns that
    // result unchanged.
    return AccountUtils.parseLevel(deviceBrand, true);
  }

  @Override
  public final java.lang.String getDeviceId() {
    return AccountUtils.getPhoneNumber();
  }

  @Override
  public final java.lang.Long getTransactionTotal() {
    // The transaction and commission totals are backed by UserStore's SPP and OVO balances, the
    // same keys that setTransactionTotal and setCommissionTotal write.
    return sessionStore.getBalanceSpp();
  }

  @Override
  public final java.lang.Long getCommissionTotal() {
    return sessionStore.getBalanceOvo();
  }

  @Override
  public final java.lang.String getSavedName() {
    // getSavedName and setStoredName share the OVO status key, and getSavedToken and
    // setStoredSetting share the OVO load status key.
    return sessionStore.getOvoStatus();
  }

  @Override
  public final java.lang.String getSavedToken() {
    return sessionStore.getOvoLoadStatus();
  }

  @Override
  public final boolean isSavedFlag() {
    return sessionStore.isShowSpp();
  }

  @Override
  public final int getSavedLevel() {
    // Reads UserStore's token, which saveUser fills from the user's NIS through setToken.
    return sessionStore.getToken();
  }

  @Override
  public final void setStoredSetting(java.lang.String memberLoginKey) {
    sessionStore.setOvoLoadStatus(memberLoginKey);
  }

  @Override
  public final void setTransactionTotal(java.lang.Long transactionTotal) {
    sessionStore.setBalanceSpp(transactionTotal);
  }

  @Override
  public final void setCommissionTotal(java.lang.Long commissionTotal) {
    sessionStore.setBalanceOvo(commissionTotal);
  }

  @Override
  public final void setRewardPoints(java.lang.Long rewardPoints) {
    // Writes the plain balance, which loadUser reads back as the User's second constructor
    // argument.
    sessionStore.setBalance(rewardPoints);
  }

  @Override
  public final void setStoredName(java.lang.String firstName) {
    sessionStore.setOvoStatus(firstName);
  }

  @Override
  public final void setStoredFlag(boolean showTransaction) {
    sessionStore.setShowSpp(showTransaction);
  }

  @Override
  public final void setStoredAddress(java.lang.String accountToken) {
    // Pairs with getStoredSession: both use the SPP load status key.
    sessionStore.setSppLoadStatus(accountToken);
  }

  @Override
  public final java.lang.String getStoredSession() {
    return sessionStore.getSppLoadStatus();
  }

  @Override
  public final boolean isPromptDue() {
    // The two prompt checks differ only in the PromptType they pass to PromptPolicy along with the
    // same prefs.
    return PromptPolicy.shouldShowPrompt(prefStore, PromptType.FIRST_TUTORIAL);
  }

  @Override
  public final boolean isPromptPending() {
    return PromptPolicy.shouldShowPrompt(prefStore, PromptType.ID_UPLOAD_TUTORIAL);
  }

  @Override
  public final String getFacebookUserId() {
    return prefStore.getUserFacebook().get();
  }

  @Override
  public final void setStoredLevel(int statusAgent) {
    prefStore.getActiveStatus().put(statusAgent);
  }

  @Override
  public final int getStoredCount() {
    return prefStore.getAgentBadgeType().get();
  }

  @Override
  public final void setStoredCount(int badgeType) {
    prefStore.getAgentBadgeType().put(badgeType);
  }

  @Override
  public final boolean isStoredEnabled() {
    // Returns the stored main-menu discovery flag; the only write to it in this class is the false
    // stored by clearStoredEnabled.
    return prefStore.getFirstMainMenuFeatureDiscovery().get();
  }

  @Override
  public final void clearStoredEnabled() {
    prefStore.getFirstMainMenuFeatureDiscovery().put(false);
  }

  @Override
  public final void saveUser(User user) {
    // Copies the User into UserStore one key at a time. The token comes from getNis and the second
    // token from getToken, and the transaction and commission values are cast to long and boxed.
    sessionStore.setToken(user.getNis());
    sessionStore.setTransaction(Long.valueOf((long) user.getTransaction()));
    sessionStore.setCommission(Long.valueOf((long) user.getCommission()));
    sessionStore.setFullName(user.getFullName());
    sessionStore.setFirstName(user.getFirstName());
    sessionStore.setPhoneNumber(user.getPhonenumber());
    sessionStore.setEmail(user.getEmail());
    sessionStore.setAvatar(user.getAvatar());
    sessionStore.setReferralCode(user.getReferralCode());
    sessionStore.setReferralCommission(user.getReferralCommission());
    sessionStore.setToken2(user.getToken());
    sessionStore.setFacebookId(user.getFacebookId());
    sessionStore.setActiveStatus(user.getActiveStatus());
    sessionStore.setEmailStatus(user.getEmailStatus());
    sessionStore.setShopImage(user.getShopImage());
    sessionStore.setCityId(user.getCityId());
    sessionStore.setProvinceId(user.getProvinceId());
  }

  @Override
  public final User loadUser() {
    // Rebuilds a User through a positional constructor, so this argument order must match that
    // constructor's parameter order. Balance, last name, first login, the shop flags, rejection
    // cause and store type are read here but not written by saveUser, so they hold whatever was
    // last stored under those keys.
    return new User(
        sessionStore.getNis(),
        sessionStore.getBalance(),
        sessionStore.getTransaction(),
        sessionStore.getCommission(),
        sessionStore.getFullName(),
        sessionStore.getFirstName(),
        sessionStore.getLastName(),
        sessionStore.getPhoneNumber(),
        sessionStore.getEmail(),
        sessionStore.getAvatar(),
        sessionStore.getReferralCode(),
        sessionStore.getReferralCommission(),
        sessionStore.getToken2(),
        sessionStore.getFirstLogin(),
        sessionStore.getFacebookId(),
        sessionStore.isShopEnabled(),
        sessionStore.isShopPinSet(),
        sessionStore.getToken(),
        sessionStore.getEmailStatus(),
        sessionStore.getRejectionCause(),
        sessionStore.getCityId(), sessionStore.getProvinceId(),
        sessionStore.getStoreType()
    );
  }

  @Override
  public final String formatLabel(String facebookUserId) {
    // Builds a profile picture URL for the given Facebook id, with the size argument fixed to
    // normal.
    return FacebookUtils.profilePictureUrl(facebookUserId, "normal");
  }

  @Override
  public final boolean isValidUri(Uri data) {
    // The three deep-link checks go to DeepLinkParser: this one tests the whole Uri, and the next
    // two test the scheme and host pair and the news notification path.
    return DeepLinkParser.isKudoDeepLink(data);
  }

  @Override
  public final boolean isMatchingPair(String scheme, String host) {
    return DeepLinkParser.isValidSchemeAndHost(scheme, host);
  }

  @Override
  public final boolean isValidText(String path) {
    return DeepLinkParser.isNewsNotificationPath(path);
  }

  @Override
  public final boolean isStoredAccepted() {
    // Reads the continue-shopping flag. OrderBridge.showEmptyView sets it to true and
    // clearStoredAccepted resets it to false.
    return prefStore.getUserContinueShopping().get();
  }

  @Override
  public final void clearStoredAccepted() {
    prefStore.getUserContinueShopping().put(false);
  }

  @Override
  public final boolean isEmulatorDevice() {
    return DeviceInfo.isSandboxed();
  }

  @Override
  public final java.lang.String getDeviceSerial() {
    // Returns the Android ID from DeviceInfo, the same value that OrderBridge.getErrorText
    // returns.
    return DeviceInfo.getAndroidId();
  }

  @Override
  public final java.lang.String getDeviceBrand() {
    // Brand and model come straight from the android.os.Build constants for the running device.
    return Build.BRAND;
  }

  @Override
  public final java.lang.String getDeviceModel() {
    return Build.MODEL;
  }

  @Override
  public final int getAppVersionCode() {
    return CartUtil.getTotalQuantity();
  }

  @Override
  public final void clearCachedSession() {
    // Clears only the registration referral code by storing null, while refreshAppState wipes all
    // of RegistrationPrefs.
    appState.getReferralCode().put(null);
  }

  @Override
  public final void disableStoredFlag() {
    // Pairs with isStoredFlagOn on the first-root-notification key; this class only ever writes
    // false to it.
    prefStore.getFirstRootNotification().put(Boolean.FALSE);
  }

  @Override
  public final boolean isStoredFlagOn() {
    return prefStore.getFirstRootNotification().get();
  }

  @Override
  public final void refreshAppState() {
    appState.clear();
  }

  @Override
  public final boolean isPushEnabled() {
    return app.getServiceHolder().isLocationEnabled();
  }

  @Override
  public final void subscribeTopics() {
    TopicUtils.subscribeTopics();
  }

  @Override
  public final void unsubscribeTopics() {
    TopicUtils.unsubscribeTopics();
  }

  @Override
  public final Fragment getShopFragment() {
    // getHomeFragment constructs a new fragment on every call; the other tab getters go through
    // their builders.
    return ShopFragmentWrapper.builder().build();
  }

  @Override
  public final Fragment getHomeFragment() {
    return new HomePageFragment();
  }

  @Override
  public final Fragment getNewsfeedFragment() {
    return NotificationFragmentImpl.builder().build();
  }

  @Override
  public final Fragment getWalletFragment(boolean showMenu) {
    // The flag reaches the wallet builder as firstLinked, and newFragment produces the fragment
    // instance.
    return WalletMenuFragment.builder().firstLinked(showMenu).newFragment();
  }

  @Override
  public final void onActivityDetected(DetectedActivityHolder detectedActivityHolder) {
    // Unwraps the holder and forwards only its activity to the service holder;
    // OrderBridge.showDetectedActivity does the same.
    app.getServiceHolder().onActivityDetected(detectedActivityHolder.getActivity());
  }

  @Override
  public final void startLocationServices(Context context) {
    // Starts location services through the generated builder, bound to the given context.
    KudoLocationServices_.builder(context).start();
  }

  @Override
  public final UpdateChecker createUpdateChecker(ActivityHost activity) {
    // Each call builds a new UpdateChecker over the shared AppPrefs.
    return new UpdateChecker(activity, prefStore);
  }

  @Override
  public final void handlePlayServicesCheck(
      final Activity activity, final boolean hideErrorDialog) {
    // Play services installs or updates the security provider asynchronously and reports back
    // through this listener, which is given the installed-message string resource. Only the two
    // failure callbacks are overridden here.
    ProviderInstaller.installIfNeededAsync(activity, new SecurityProviderInstallerListener(activity.getString(R.string.gms_jsp_installed)) {
      @Override
      protected void onProviderUpdateFailed() {
        // The dialog is built even when it will not be shown; its single OK button finishes the
        // calling activity.
        final CustomAlertDialogFragment alertDialogFragment = CustomAlertDialogFragment
            .newInstance(activity.getString(R.string.device_not_supported),
                activity.getString(R.string.device_not_supported_cs_info),
                activity.getString(R.string.ok),
                (dialogInterface, which) -> finishActivity(activity, dialogInterface, which));
        // The dialog is only shown when it is not suppressed by the caller.
        if (!hideErrorDialog) {
          // The cast needs the activity to be a FragmentActivity; otherwise showing the dialog
          // throws ClassCastException.
          alertDialogFragment.show(((FragmentActivity) activity).getSupportFragmentManager(),
              "gms_error_tag");
        }
      }

      @Override
      protected void onProviderUpdateError(GoogleApiAvailability googleApiAvailability, int errorCode) {
        // This path posts a Play services error notification for the code and does not look at
        // hideErrorDialog.
        googleApiAvailability.showErrorNotification(activity, errorCode);
      }
    });
  }

  /**
   * Click handler for the dialog: it ignores the dialog and the button index and only finishes the
   * activity.
   */
  private static void finishActivity(Activity activity, DialogInterface dialogInterface, int which) {
    activity.finish();
  }

  @Override
  public final void setTerracottaEnabled(boolean useTerracottaApi) {
    // Persists the choice that OrderBridge.isSelectionValid reads back from the same key.
    prefStore.getUsingTerracotaApi().put(useTerracottaApi);
  }

  @Override
  public final boolean isWalletDeepLink(String deepLinkUri) {
    // Compares the whole string with the wallet path resource, resolved through the context from
    // KudoMobileApplication_.cancelNotifications(). A partial match returns false, and a null
    // deepLinkUri throws NullPointerException.
    return deepLinkUri.contentEquals(
        KudoMobileApplication_.cancelNotifications().getString(R.string.deeplink_path_wallet));
  }
}
