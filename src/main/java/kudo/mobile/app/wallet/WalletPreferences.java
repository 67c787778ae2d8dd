/*
 * Wraps the private "wallet_pref" SharedPreferences file with typed getters and setters for wallet
 * settings. These cover tutorial visibility, the last payment method per flow, migration and
 * linkage state, and the upgrade origin, type and can-upgrade flag. One Editor, created in the
 * constructor, is reused by every setter, and each setter calls commit, which writes synchronously
 * before it returns. Getters read straight from the preferences, so each one supplies its own
 * default when a key was never written.
 */
package kudo.mobile.app.wallet;

import android.content.Context;
import android.content.SharedPreferences;

public final class WalletPreferences {

    protected final SharedPreferences preferences;

    private static final String PREF_TUTORIAL = "is_show_tutorial_wallet";
    private static final String PREF_LAST_METHOD_PULSA = "last_payment_method_pulsa";
    private static final String PREF_LAST_METHOD_ECOMMERCE = "last_payment_method_ecommerce";
    private static final String PREF_OVO_LINKAGE_FROM_MIGRATION = "ovo_linkage_from_migration";
    private static final String PREF_OVO_UPGRADE_ORIGIN = "ovo_upgrade_origin";
    private static final String PREF_ALREADY_MIGRATED_TO_OVO = "migrated_to_ovo";
    private static final String OVO_LINKAGE_SOURCE = "ovo_linkage_source";
    private static final String OVO_UPGRADE_TYPE = "ovo_upgrade_type";
    private static final String OVO_UPGRADE_CAN_UPGRADE = "ovo_upgrade_can_upgrade";

    /**
     * Shared by all setters; each setter commits right after its single put, so edits do not build
     * up between calls.
     */
    private SharedPreferences.Editor editor;

    public WalletPreferences(Context context) {
        preferences = context.getSharedPreferences("wallet_pref", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public boolean isShowTutorial() {
        // Defaults to true, so the tutorial shows until dismissTutorial runs.
        return preferences.getBoolean(PREF_TUTORIAL, true);
    }

    public void dismissTutorial() {
        editor.putBoolean(PREF_TUTORIAL, false);
        editor.commit();
    }

    public PaymentMethods.PaymentMethod getLastPaymentMethodPulsa() {
        // Defaults to OVO's id. Worked example: a stored 1 with the migrated flag true becomes 3
        // and returns OVO; with the flag false it returns SALDO_PULSA_PPOB.
        int paymentMethod = preferences.getInt(PREF_LAST_METHOD_PULSA, PaymentMethods.PaymentMethod.OVO.getId());
        // once migrated to OVO, a stored Saldo Pulsa PPOB choice is read as OVO
        if (preferences.getBoolean(PREF_ALREADY_MIGRATED_TO_OVO, false) && paymentMethod == PaymentMethods.PaymentMethod.SALDO_PULSA_PPOB.getId()){
            paymentMethod = PaymentMethods.PaymentMethod.OVO.getId();
        }
        // fromId returns null for an id no constant has, so callers can receive null.
        return PaymentMethods.PaymentMethod.fromId(paymentMethod);
    }

    public void setLastPaymentMethodPulsa(PaymentMethods.PaymentMethod paymentMethod) {
        // Stores the id, not the enum name, so renumbering a constant changes what old stored
        // values read back as.
        editor.putInt(PREF_LAST_METHOD_PULSA, paymentMethod.getId());
        editor.commit();
    }

    public PaymentMethods.PaymentMethod getLastPaymentMethodEcommerce() {
        // There is no migration remapping here, unlike the pulsa getter; a stored SALDO_PULSA_PPOB
        // id reads back unchanged.
        return PaymentMethods.PaymentMethod.fromId(preferences.getInt(PREF_LAST_METHOD_ECOMMERCE, PaymentMethods.PaymentMethod.OVO.getId()));
    }

    public void setLastPaymentMethodEcommerce(PaymentMethods.PaymentMethod paymentMethod) {
        editor.putInt(PREF_LAST_METHOD_ECOMMERCE, paymentMethod.getId());
        editor.commit();
    }

    public boolean isOvoLinkageFromMigration() {
        // This class never writes this key, so here it reads false unless the file already holds a
        // value.
        return preferences.getBoolean(PREF_OVO_LINKAGE_FROM_MIGRATION, false);
    }

    public void setOvoUpgradeOrigin(String origin) {
        editor.putString(PREF_OVO_UPGRADE_ORIGIN, origin);
        editor.commit();
    }

    public String getOvoUpgradeOrigin() {
        // Falls back to "homescreen" when no origin was saved.
        return preferences.getString(PREF_OVO_UPGRADE_ORIGIN, "homescreen");
    }

    public void setMigratedToOvo(boolean migrated) {
        // Affects getLastPaymentMethodPulsa, which remaps a stored SALDO_PULSA_PPOB id to OVO
        // while this flag is true.
        editor.putBoolean(PREF_ALREADY_MIGRATED_TO_OVO, migrated);
        editor.commit();
    }

    public int getOvoLinkageSource() {
        // The default of 3 applies until setOvoLinkageSource has stored a value.
        return preferences.getInt(OVO_LINKAGE_SOURCE, 3);
    }

    public void setOvoLinkageSource(int linkageSource) {
        editor.putInt(OVO_LINKAGE_SOURCE, linkageSource);
        editor.commit();
    }

    public void setOvoUpgradeType(int type) {
        editor.putInt(OVO_UPGRADE_TYPE, type);
        editor.commit();
    }

    public int getOvoUpgradeType() {
        // The default of 2 is what OvoPresenter.loadOvoType reports before any setUpgradeType
        // call.
        return preferences.getInt(OVO_UPGRADE_TYPE, 2);
    }

    public void setOvoUpgradeCanUpgrade(boolean canUpgrade) {
        editor.putBoolean(OVO_UPGRADE_CAN_UPGRADE, canUpgrade);
        editor.commit();
    }

    public boolean isOvoUpgradeCanUpgrade() {
        // Defaults to false until setOvoUpgradeCanUpgrade stores a value.
        return preferences.getBoolean(OVO_UPGRADE_CAN_UPGRADE, false);
    }
}
