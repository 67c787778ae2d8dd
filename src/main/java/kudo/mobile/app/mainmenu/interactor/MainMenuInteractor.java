package kudo.mobile.app.mainmenu.interactor;

import android.app.Activity;

/**
 * App state and device facts that MainMenuViewModel reads: refresh and error flags, deep links,
 * the unread count, the user id and version name, and the login hooks.
 */
public interface MainMenuInteractor {

    /**
     * Called when the feature check succeeds for a logged-in user.
     */
    void onFeatureEnabled();

    boolean shouldRefresh();

    void clearRefresh();

    /**
     * @return true when the scheme and host of the opening link verify the account
     */
    boolean checkAccount(String scheme, String host);

    boolean isInboxLink(String link);

    boolean isWalletLink(String link);

    String getManufacturer();

    String getModel();

    void requestPermission(Activity activity, boolean stateSaved);

    int getUnreadCount();

    String getUserId();

    String getVersionName();

    boolean hasError();

    String getError();

    boolean isFirstLaunch();

    void onLoggedIn();

    void onLoggedOut();
}
