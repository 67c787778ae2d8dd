/*
 * Groups the callback interfaces shared by OvoPresenter, which reads stored values, and
 * OvoRemoteDataSource, which loads them over the network.
 */
package kudo.mobile.app.wallet;

import kudo.mobile.app.wallet.entity.OvoTypeEntity;
import kudo.mobile.app.wallet.entity.OvoUpgradeStatusEntity;

/**
 * CONTRACT for OVO data source
 * local shared pref, remote api
 *
 */
public interface OvoContract {

    /**
     * The failure callbacks here carry no details, so callers learn only that a load failed.
     */
    interface UpgradeStatusCallback {
        void onUpgradeStatusLoaded(OvoUpgradeStatusEntity upgradeStatus);
        void onUpgradeStatusFailed();
    }

    interface OvoTypeCallback {
        void onOvoTypeLoaded(OvoTypeEntity response);
        void onOvoTypeFailed();
    }

    interface OvoTypeSavedListener {
        /**
         * Receives the stored upgrade type as a raw int.
         */
        void onSavedOvoTypeLoaded(int ovoType);
    }

    interface UpgradableStatusSavedListener {
        void onSavedOvoUpgradableStatus(boolean status);
    }
}
