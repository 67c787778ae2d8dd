package kudo.mobile.app.mainmenu.contract;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;

import kudo.mobile.app.base.UpdateChecker;
import kudo.mobile.app.common.activity.DetectedActivityHolder;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.entity.session.User;

/**
 * What the main menu needs from the app: user mode, saved session and balance values, device
 * facts, deep-link checks, the tab fragments and a few app services. MainMenuBridge implements it
 * over the preference stores; each method's javadoc names the value it stands for.
 */
public interface MainMenuView {

    /**
     * True for a guest (user mode 0).
     */
    boolean isGuestMode();

    /**
     * The agent id of the logged-in user.
     */
    String getLoginKey();

    /**
     * True for a member (user mode 1).
     */
    boolean isMemberMode();

    String getReleaseVersion();

    String getLoginKeyName();

    int getStringLength(String deviceBrand);

    String getDeviceId();

    /**
     * Saved balance of the first sub-balance (id 1).
     */
    Long getTransactionTotal();

    /**
     * Saved balance of the second sub-balance (id 2).
     */
    Long getCommissionTotal();

    /**
     * Saved status text of the second sub-balance.
     */
    String getSavedName();

    /**
     * Saved success-load text of the second sub-balance.
     */
    String getSavedToken();

    /**
     * Saved show-card flag of the first sub-balance.
     */
    boolean isSavedFlag();

    /**
     * The user's saved active (verification) status.
     */
    int getSavedLevel();

    void setStoredSetting(String memberLoginKey);

    void setTransactionTotal(Long transactionTotal);

    void setCommissionTotal(Long commissionTotal);

    /**
     * Saves the total wallet balance.
     */
    void setRewardPoints(Long rewardPoints);

    void setStoredName(String firstName);

    void setStoredFlag(boolean showTransaction);

    void setStoredAddress(String accountToken);

    /**
     * Saved success-load text of the first sub-balance.
     */
    String getStoredSession();

    boolean isPromptDue();

    boolean isPromptPending();

    String getFacebookUserId();

    /**
     * Saves the agent's active status.
     */
    void setStoredLevel(int statusAgent);

    int getStoredCount();

    void setStoredCount(int badgeType);

    /**
     * True while the main menu feature discovery (tutorial) is still to be shown.
     */
    boolean isStoredEnabled();

    void clearStoredEnabled();

    void saveUser(User user);

    User loadUser();

    /**
     * The profile picture address for the given Facebook user id.
     */
    String formatLabel(String facebookUserId);

    boolean isValidUri(Uri data);

    boolean isMatchingPair(String scheme, String host);

    boolean isValidText(String path);

    boolean isStoredAccepted();

    void clearStoredAccepted();

    boolean isEmulatorDevice();

    String getDeviceSerial();

    String getDeviceBrand();

    String getDeviceModel();

    int getAppVersionCode();

    void clearCachedSession();

    void disableStoredFlag();

    boolean isStoredFlagOn();

    void refreshAppState();

    boolean isPushEnabled();

    void subscribeTopics();

    void unsubscribeTopics();

    Fragment getShopFragment();

    Fragment getHomeFragment();

    Fragment getNewsfeedFragment();

    Fragment getWalletFragment(boolean showMenu);

    void onActivityDetected(DetectedActivityHolder detectedActivityHolder);

    void startLocationServices(Context context);

    UpdateChecker createUpdateChecker(ActivityHost activity);

    void handlePlayServicesCheck(Activity activity, boolean hideErrorDialog);

    void setTerracottaEnabled(boolean useTerracottaApi);

    boolean isWalletDeepLink(String deepLinkUri);
}
