package kudo.mobile.app.prefs;

import android.content.Context;

import kudo.mobile.app.common.preference.CounterSource;
import kudo.mobile.app.crypto.KeyManager;
import kudo.mobile.app.crypto.SecureValueReader;

/**
 * Each value is stored in SecureUserPrefs after encrypt; numbers and flags pass through
 * String.valueOf first. When a field also has a UserPrefs entry, its getter first moves that entry
 * across through the matching setter. Several pairs do not share names: setToken/getNis use nis,
 * setEmail/getFullName use fullName, setPhoneNumber/getFirstName use firstName,
 * setPhoneNumber2/getPhoneNumber use phonenumber, setActiveStatus/getToken use activeStatus,
 * setEmail2/getEmail use email, and setToken2/getToken2 use token.
 */
public final class UserStore extends SecureValueReader implements CounterSource {

    private final UserPrefs userState;
    private final SecureUserPrefs userPrefs;

    public UserStore(
            final Context context,
            final KeyManager baseStore,
            final UserPrefs userState,
            final SecureUserPrefs userPrefs) {
        super(context, baseStore);
        this.userState = userState;
        this.userPrefs = userPrefs;
    }

    /**
     * Writes the nis slot that getNis reads back.
     */
    public void setToken(String val) {
        userPrefs.nis().b(encrypt(val));
        userState.getNis().c();
    }

    public String getNis() {
        // A plain-text value left in the user state is moved into the encrypted store first
        if (userState.getNis().a()) {
            // Goes through setToken, whose slot is nis, so the value lands where getNis reads.
            setToken(userState.getNis().b());
        }
        return getString(userPrefs.nis().b());
    }

    public void setBalance(Long val) {
        // A null val is stored as the text "null", because String.valueOf(Object) is chosen for a
        // Long argument.
        userPrefs.balance().b(encrypt(String.valueOf(val)));
        userState.getBalanceLong().c();
    }

    public Long getBalance() {
        if (userState.getBalanceLong().a()) {
            // Migration goes through setBalance, so the old value reaches SecureUserPrefs in the
            // same text form as a new one.
            setBalance(userState.getBalanceLong().b());
        }
        return getLong(userPrefs.balance().b());
    }


    public void setTransaction(Long val) {
        userPrefs.transaction().b(encrypt(String.valueOf(val)));
        userState.getTransactionLong().c();
    }

    public Long getTransaction() {
        if (userState.getTransactionLong().a()) {
            setTransaction(userState.getTransactionLong().b());
        }
        return getLong(userPrefs.transaction().b());
    }

    public void setCommission(Long val) {
        userPrefs.commission().b(encrypt(String.valueOf(val)));
        userState.getCommisionLong().c();
    }

    public Long getCommission() {
        if (userState.getCommisionLong().a()) {
            setCommission(userState.getCommisionLong().b());
        }
        return getLong(userPrefs.commission().b());
    }

    public void setEmail(String val) {
        // Fills fullName, the slot getFullName reads. getEmail uses the email slot instead.
        userPrefs.fullName().b(encrypt(val));
        userState.getFullName().c();
    }

    public String getFullName() {
        if (userState.getFullName().a()) {
            setEmail(userState.getFullName().b());
        }
        return getString(userPrefs.fullName().b());
    }

    public void setPhoneNumber(String val) {
        // Fills firstName, which getFirstName reads. The phonenumber slot is set by
        // setPhoneNumber2.
        userPrefs.firstName().b(encrypt(val));
        userState.getFirstName().c();
    }

    public String getFirstName() {
        if (userState.getFirstName().a()) {
            setPhoneNumber(userState.getFirstName().b());
        }
        return getString(userPrefs.firstName().b());
    }

    public void setLastName(String val) {
        userPrefs.lastName().b(encrypt(val));
        userState.getLastName().c();
    }

    public String getLastName() {
        if (userState.getLastName().a()) {
            setLastName(userState.getLastName().b());
        }
        return getString(userPrefs.lastName().b());
    }

    public void setPhoneNumber2(String val) {
        userPrefs.phoneNumber().b(encrypt(val));
        userState.getPhonenumber().c();
    }

    public String getPhoneNumber() {
        if (userState.getPhonenumber().a()) {
            setPhoneNumber2(userState.getPhonenumber().b());
        }
        return getString(userPrefs.phoneNumber().b());
    }

    public void setShopEnabled(boolean val) {
        // Flags go in as "true" or "false" text and come back through getBoolean.
        userPrefs.shop().b(encrypt(String.valueOf(val)));
        userState.getShop().c();
    }

    public boolean isShopEnabled() {
        if (userState.getShop().a()) {
            setShopEnabled(userState.getShop().b());
        }
        return getBoolean(userPrefs.shop().b());
    }

    public void setActiveStatus(int val) {
        userPrefs.activeStatus().b(encrypt(String.valueOf(val)));
        userState.getActiveStatus().c();
    }

    @Override
    public int getToken() {
        if (userState.getActiveStatus().a()) {
            setActiveStatus(userState.getActiveStatus().b());
        }
        return getInteger(userPrefs.activeStatus().b());
    }

    public void setEmail2(String val) {
        userPrefs.email().b(encrypt(val));
        userState.getEmail().c();
    }

    public String getEmail() {
        if (userState.getEmail().a()) {
            setEmail2(userState.getEmail().b());
        }
        return getString(userPrefs.email().b());
    }

    public void setAvatar(String val) {
        userPrefs.avatar().b(encrypt(val));
        userState.getAvatar().c();
    }

    public String getAvatar() {
        if (userState.getAvatar().a()) {
            setAvatar(userState.getAvatar().b());
        }
        return getString(userPrefs.avatar().b());
    }

    public void setReferralCode(String val) {
        userPrefs.referralCode().b(encrypt(val));
        userState.getReferralCode().c();
    }

    public String getReferralCode() {
        if (userState.getReferralCode().a()) {
            setReferralCode(userState.getReferralCode().b());
        }
        return getString(userPrefs.referralCode().b());
    }

    public void setReferralCommission(String val) {
        userPrefs.referralCommission().b(encrypt(val));
        userState.getReferralCommission().c();
    }

    public String getReferralCommission() {
        if (userState.getReferralCommission().a()) {
            setReferralCommission(userState.getReferralCommission().b());
        }
        return getString(userPrefs.referralCommission().b());
    }

    public void setToken2(String val) {
        userPrefs.token().b(encrypt(val));
        userState.getToken().c();
    }

    public String getToken2() {
        if (userState.getToken().a()) {
            // Migration uses setToken2, which shares the token slot. setToken writes nis instead.
            setToken2(userState.getToken().b());
        }
        return getString(userPrefs.token().b());
    }

    public void setFirstLogin(String val) {
        userPrefs.firstLogin().b(encrypt(val));
        userState.getFirstLogin().c();
    }

    public String getFirstLogin() {
        if (userState.getFirstLogin().a()) {
            setFirstLogin(userState.getFirstLogin().b());
        }
        return getString(userPrefs.firstLogin().b());
    }

    public void setFacebookId(String val) {
        userPrefs.facebookId().b(encrypt(val));
        userState.getFacebookId().c();
    }

    public String getFacebookId() {
        if (userState.getFacebookId().a()) {
            setFacebookId(userState.getFacebookId().b());
        }
        return getString(userPrefs.facebookId().b());
    }

    public void setShopPinSet(boolean val) {
        userPrefs.shopPin().b(encrypt(String.valueOf(val)));
        userState.getShopPin().c();
    }

    public boolean isShopPinSet() {
        if (userState.getShopPin().a()) {
            setShopPinSet(userState.getShopPin().b());
        }
        return getBoolean(userPrefs.shopPin().b());
    }

    public void setEmailStatus(int val) {
        userPrefs.emailStatus().b(encrypt(String.valueOf(val)));
        userState.getEmailStatus().c();
    }

    public int getEmailStatus() {
        if (userState.getEmailStatus().a()) {
            setEmailStatus(userState.getEmailStatus().b());
        }
        return getInteger(userPrefs.emailStatus().b());
    }

    public void setRejectionCause(String val) {
        userPrefs.rejectionCause().b(encrypt(val));
        userState.getRejectionCause().c();
    }

    public String getRejectionCause() {
        if (userState.getRejectionCause().a()) {
            setRejectionCause(userState.getRejectionCause().b());
        }
        return getString(userPrefs.rejectionCause().b());
    }

    public void setShopImage(String val) {
        userPrefs.shopImage().b(encrypt(val));
        userState.getShopImage().c();
    }

    public void setCityId(int val) {
        // From here on the fields have no UserPrefs entry, so their getters read SecureUserPrefs
        // only, with no migration step.
        userPrefs.cityId().b(encrypt(String.valueOf(val)));
    }

    public Integer getCityId() {
        return getInteger(userPrefs.cityId().b());
    }

    public void setProvinceId(int val) {
        userPrefs.provinceId().b(encrypt(String.valueOf(val)));
    }

    public Integer getProvinceId() {
        return getInteger(userPrefs.provinceId().b());
    }

    public void setStoreType(int val) {
        userPrefs.storeType().b(encrypt(String.valueOf(val)));
    }

    public Integer getStoreType() {
        return getInteger(userPrefs.storeType().b());
    }

    public void setBalanceSpp(Long val) {
        // As with setBalance, a null Long is stored as the text "null".
        userPrefs.balanceSpp().b(encrypt(String.valueOf(val)));
    }

    public Long getBalanceSpp() {
        return getLong(userPrefs.balanceSpp().b());
    }

    public void setBalanceOvo(Long val) {
        userPrefs.balanceOvo().b(encrypt(String.valueOf(val)));
    }

    public Long getBalanceOvo() {
        return getLong(userPrefs.balanceOvo().b());
    }

    public void setOvoStatus(String val) {
        // val is already a String. String.valueOf only changes a null into "null".
        userPrefs.ovoStatus().b(encrypt(String.valueOf(val)));
    }

    public void setSppLoadStatus(String val) {
        userPrefs.sppLoadStatus().b(encrypt(String.valueOf(val)));
    }

    public String getSppLoadStatus() {
        return getString(userPrefs.sppLoadStatus().b());
    }

    public String getOvoStatus() {
        return getString(userPrefs.ovoStatus().b());
    }

    public void setOvoLoadStatus(String val) {
        userPrefs.ovoLoadStatus().b(encrypt(String.valueOf(val)));
    }

    public String getOvoLoadStatus() {
        return getString(userPrefs.ovoLoadStatus().b());
    }

    public void setShowSpp(boolean val) {
        userPrefs.showSpp().b(encrypt(String.valueOf(val)));
    }

    public boolean isShowSpp() {
        return getBoolean(userPrefs.showSpp().b());
    }

}
