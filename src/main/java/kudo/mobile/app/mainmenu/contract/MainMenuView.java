package kudo.mobile.app.mainmenu.contract;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;

import kudo.mobile.app.base.ForceUpdateChecker;
import kudo.mobile.app.common.activity.DetectedActivityHolder;
import kudo.mobile.app.common.host.ActivityHost;
import kudo.mobile.app.entity.session.User;

/**
 * Everything the main menu screen exposes: tabs, drawer, session and user data, deep links,
 * version checks and banner or promo visibility.
 */
public interface MainMenuView {

    void showVerificationDialog();

    /**
     * Read together with clearBackPressedFlag. The flag stays set until it is cleared explicitly.
     */
    boolean isBackPressedOnce();

    void clearBackPressedFlag();

    boolean isDrawerOpen();

    void closeDrawer();

    void openDrawer();

    String getUserName();

    Fragment getNotificationFragment();

    Fragment getGrosirFragment();

    Fragment getWalletFragment();

    String getCurrentTab();

    /**
     * Maps a tab fragment name to its pager position, for use with selectTab.
     */
    int getTabIndex(String tabFragment);

    ForceUpdateChecker createUpdateChecker(ActivityHost activity);

    void selectTab(int position);

    void updateActivityState(Activity activity, boolean isActive);

    void attachContext(Context context);

    void setCategoryId(Long categoryId);

    void setActivityHolder(DetectedActivityHolder activityHolder);

    void setUser(User user);

    void setBannerVisible(boolean shown);

    boolean hasProfile();

    boolean isDeepLink(Uri uri);

    /**
     * Takes the raw capabilities string and a version to compare against it.
     */
    boolean matchesVersion(String capabilities, String version);

    Fragment getTabFragment(boolean deeplinkIntent);

    String getAppVersion();

    void showTab(int id);

    void setTabId(Long deepLinkRedirectId);

    void showDeepLink(String action);

    void setShopId(Long id);

    void setGreeting(String capabilities);

    void setLoggedIn(boolean hasProfile);

    boolean isLoggedIn();

    String getSessionToken();

    void setSessionToken(String sessionToken);

    Long getShopId();

    String localize(String key);

    Long getUserId();

    boolean isDeepLinkKnown(String action);

    String getLocale();

    boolean isSupportedVersion(String url);

    String getDisplayName();

    boolean isTutorialShown();

    int getBadgeCount();

    String getPhoneNumber();

    boolean isNotificationEnabled();

    boolean isGrosirEnabled();

    String getBalanceText();

    int getTabCount();

    boolean isPromoVisible();

    void refreshMenu();

    User getUser();

    boolean hasPendingUpdate();

    void showOnboarding();

    boolean isFirstLaunch();

    String getTitle();

    String getSubtitle();

    String getFooterText();

    int getStatusCode();

    void hideProgress();
}
