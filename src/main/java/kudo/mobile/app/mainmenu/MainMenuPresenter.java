package kudo.mobile.app.mainmenu;

import android.text.TextUtils;

import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.mainmenu.backwardcompatibility.StringResolver;
import kudo.mobile.app.mainmenu.contract.MainMenuView;

/**
 * Presenter untuk Main Menu
 */
public final class MainMenuPresenter implements MainMenuCallbacks {

    private MainMenuView store;

    private StringResolver resources;

    public MainMenuPresenter(MainMenuView store, StringResolver resources) {
        this.store = store;
        this.resources = resources;
    }

    /**
     * Fetch resource apabila diperlukan
     *
     * @param data Resource yang akan di-fetch
     * @param callback Hasil callback ke main menu store
     */
    public void fetchIfReady(final String data, final AvatarCallback callback) {
        // A null or empty prefix or data reports failure and skips resolve.
        if (TextUtils.isEmpty(store.getFacebookUserId()) || TextUtils.isEmpty(data)) {
            callback.onFailure();
            return;
        }

        callback.onSuccess(store.formatLabel(data));
    }

    /**
     * Jalankan aksi berdasarkan status aktif pengguna
     *
     * @param callback Hasil callback untuk update UI Main Store
     */
    public void routeByActiveStatus(final InfoCallback callback) {
        // The store must hold a user, otherwise this throws NullPointerException.
        int activeStatus = store.loadUser().getActiveStatus();
        // Statuses 1 and 3 clear the info. Statuses 2 and 5 show the info text with redirect on.
        // Status 4 shows the warning with redirect off. Any other status leaves the callback
        // uncalled.
        switch (activeStatus) {
            case 1:
            case 3:
                callback.onInfoCleared();
                break;
            case 2:
            case 5:
                callback.onInfoLoaded(
                        resources.getString(MainMenuResources.Strings.status_info_title),
                        resources.getString(MainMenuResources.Strings.status_info_message),
                        true
                );
                break;
            case 4:
                callback.onInfoLoaded(
                        resources.getString(MainMenuResources.Strings.status_warning_title),
                        resources.getString(MainMenuResources.Strings.status_warning_message),
                        false
                );
                break;
            default:
                break;
        }
    }

    /**
     * Update data pengguna
     *
     * @param result Data pengguna baru
     */
    public void onUserChanged(final User result) {
        // result must be non-null. The store gets the user and a copy of its active status.
        store.saveUser(result);
        store.setStoredLevel(result.getActiveStatus());
    }

    /**
     * Notifikasi fiture
     *
     * @param callback Hasil callback untuk update UI
     */
    public void notifyFeatureDiscovery(final FeatureDiscoveryCallback callback) {
        // The store decides whether the tip is shown. This method only passes that flag on.
        callback.onFirstMainMenuFeatureDiscoveryLoaded(store.isStoredEnabled());
    }

    /**
     * Set badge type
     *
     * @param badgeType Badge type int
     */
    public void setBadgeType(final int badgeType) {
        store.setStoredCount(badgeType);
    }

    /**
     * Load agent badge type
     *
     * @param callback Result callback ke store
     */
    public void loadAgentBadgeType(final AgentBadgeCallback callback) {
        callback.onLoadAgentBadgeType(store.getStoredCount());
    }
}
