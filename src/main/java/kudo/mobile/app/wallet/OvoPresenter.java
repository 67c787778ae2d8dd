/*
 * Saves and reads back the upgrade type and the can-upgrade flag through WalletPreferences. The
 * load methods answer their listener synchronously, before they return, with the saved value or
 * its default.
 */
package kudo.mobile.app.wallet;

public final class OvoPresenter implements OvoContract {

    private WalletPreferences walletPrefs;

    public OvoPresenter (
            WalletPreferences walletPrefs
    ) {
        this.walletPrefs = walletPrefs;
    }

    public void setUpgradeType(int upgradeType) {
        walletPrefs.setOvoUpgradeType(upgradeType);
    }

    public void loadOvoType(OvoTypeSavedListener listener) {
        // Before any setUpgradeType call, the listener gets the default from WalletPreferences,
        // which is 2.
        listener.onSavedOvoTypeLoaded(walletPrefs.getOvoUpgradeType());
    }

    public void setCanUpgrade (boolean canUpgrade) {
        walletPrefs.setOvoUpgradeCanUpgrade(canUpgrade);
    }

    public void loadUpgradableStatus(UpgradableStatusSavedListener listener) {
        // Gives false until setCanUpgrade(true) has been stored.
        listener.onSavedOvoUpgradableStatus(walletPrefs.isOvoUpgradeCanUpgrade());
    }
}
