package kudo.mobile.app.base;

import android.content.Context;

import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.util.CartUtil;

/**
 * Brings the local cart back in step after the server reported it out of date. The cart's modified
 * time is stamped with the current time, so every screen that caches the cart reloads it, and the
 * caller gets the cart's item count once done.
 */
final class CartSyncTask {

    /**
     * Told the cart's total quantity once the sync has run.
     */
    interface SyncCallback {
        void onSynced(int totalQuantity);
    }

    private final Context context;
    private final AppPrefs prefs;

    CartSyncTask(Context context, AppPrefs prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    void sync() {
        syncWithCallback(null);
    }

    /**
     * A null callback only stamps the cart.
     */
    void syncWithCallback(SyncCallback callback) {
        prefs.getCartModifiedTimestamp().put(System.currentTimeMillis());
        if (callback != null) {
            callback.onSynced(CartUtil.getTotalQuantity());
        }
    }
}
