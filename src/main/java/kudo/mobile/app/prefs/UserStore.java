/*
 * Gives typed access to user profile, balance and status values, keeping each one encrypted and
 * treating UserPrefs only as a legacy source to drain. Reads decode the stored text through
 * SecureValueReader's getString, getLong, getInteger or getBoolean, so a getter's return type
 * follows the helper it calls. From setCityId down, setters write only the encrypted file and
 * getters read it directly, with no legacy step. getToken is the CounterSource method.
 */
package kudo.mobile.app.prefs;

import android.content.Context;

import kudo.mobile.app.common.preference.CounterSource;
import kudo.mobile.app.crypto.KeyManager;
import kudo.mobile.app.crypto.SecureValueReader;

/**
 * Each value is stored in SecureUserPrefs after encrypt; numbers and flags pass through
 * String.valueOf first. When a field also has a UserPrefs entry, its getter first moves that entry
 * across through the matching setter. Several pairs do not share names: setToken/getNis use nis,
 * setActiveStatus/getToken use activeStatus, and setToken2/getToken2 use token.
 */
public final class UserStore extends SecureValueReader implements CounterSource {

    /**
     * Despite the names, userState holds the legacy UserPrefs and userPrefs holds the encrypted
     * SecureUserPrefs.
     */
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

    public void setToken(String val) {
        // Encrypting and storing before removing the legacy key means the value is never missing
        // from both files. Every migrating setter below keeps this order.
        userPrefs.nis().put(encrypt(val));
        userState.getNis().remove();
    }

    public String getNis() {
        // A plain-text value left in the user state is moved into the encrypted store first
        if (userState.getNis().exists()) {
            setToken(userState.getNis().get());
        }
        return getString(userPrefs.nis().get());
    }

    public void setBalance(Long val) {
        // String.valueOf with a Long argument resolves to valueOf(Object), so a null balance is
        // stored as the encrypted text "null".
        userPrefs.balance().put(encrypt(String.valueOf(val)));
        userState.getBalanceLong().remove();
    }

    public Long getBalance() {
        if (userState.getBalanceLong().exists()) {
            // The legacy entry is a long field. Its value is boxed and rewritten as decimal text,
            // e.g. 25000L becomes "25000", before encryption.
            setBalance(userState.getBalanceLong().get());
        }
        return getLong(userPrefs.balance().get());
    }


    public void setTransaction(Long val) {
        userPrefs.transaction().put(encrypt(String.valueOf(val)));
        userState.getTransactionLong().remove();
    }

    public Long getTransaction() {
        // Same migration as getBalance, drained from the legacy transaction entry.
        if (userState.getTransactionLong().exists()) {
            setTransaction(userState.getTransactionLong().get());
        }
        return getLong(userPrefs.transaction().get());
    }

    public void setCommission(Long val) {
        userPrefs.commission().put(encrypt(String.valueOf(val)));
        userState.getCommisionLong().remove();
    }

    public Long getCommission() {
        // The legacy accessor is spelled getCommisionLong, matching the single-m spelling used for
        // the encrypted key.
        if (userState.getCommisionLong().exists()) {
            setCommission(userState.getCommisionLong().get());
        }
        return getLong(userPrefs.commission().get());
    }

    public void setFullName(String val) {
        userPrefs.fullName().put(encrypt(val));
        userState.getFullName().remove();
    }

    public String getFullName() {
        if (userState.getFullName().exists()) {
            setFullName(userState.getFullName().get());
        }
        return getString(userPrefs.fullName().get());
    }

    public void setFirstName(String val) {
        // Fills firstName, which getFirstName reads. The phonenumber slot is set by
        // setPhoneNumber.
        userPrefs.firstName().put(encrypt(val));
        userState.getFirstName().remove();
    }

    public String getFirstName() {
        if (userState.getFirstName().exists()) {
            setFirstName(userState.getFirstName().get());
        }
        return getString(userPrefs.firstName().get());
    }

    public void setLastName(String val) {
        userPrefs.lastName().put(encrypt(val));
        userState.getLastName().remove();
    }

    public String getLastName() {
        if (userState.getLastName().exists()) {
            setLastName(userState.getLastName().get());
        }
        return getString(userPrefs.lastName().get());
    }

    public void setPhoneNumber(String val) {
        userPrefs.phoneNumber().put(encrypt(val));
        userState.getPhonenumber().remove();
    }

    public String getPhoneNumber() {
        if (userState.getPhonenumber().exists()) {
            setPhoneNumber(userState.getPhonenumber().get());
        }
        return getString(userPrefs.phoneNumber().get());
    }

    public void setShopEnabled(boolean val) {
        // A boolean becomes "true" or "false" before encryption, and isShopEnabled turns it back
        // through getBoolean.
        userPrefs.shop().put(encrypt(String.valueOf(val)));
        userState.getShop().remove();
    }

    public boolean isShopEnabled() {
        if (userState.getShop().exists()) {
            // The legacy shop entry is a boolean, passed straight to setShopEnabled.
            setShopEnabled(userState.getShop().get());
        }
        return getBoolean(userPrefs.shop().get());
    }

    public void setActiveStatus(int val) {
        // An int becomes decimal text, e.g. 2 becomes "2", and getToken reads it back through
        // getInteger.
        userPrefs.activeStatus().put(encrypt(String.valueOf(val)));
        userState.getActiveStatus().remove();
    }

    /**
     * Serves as the CounterSource implementation. The legacy entry drained here is an int.
     */
    @Override
    public int getToken() {
        if (userState.getActiveStatus().exists()) {
            setActiveStatus(userState.getActiveStatus().get());
        }
        return getInteger(userPrefs.activeStatus().get());
    }

    public void setEmail(String val) {
        userPrefs.email().put(encrypt(val));
        userState.getEmail().remove();
    }

    public String getEmail() {
        if (userState.getEmail().exists()) {
            setEmail(userState.getEmail().get());
        }
        return getString(userPrefs.email().get());
    }

    public void setAvatar(String val) {
        userPrefs.avatar().put(encrypt(val));
        userState.getAvatar().remove();
    }

    public String getAvatar() {
        if (userState.getAvatar().exists()) {
            setAvatar(userState.getAvatar().get());
        }
        return getString(userPrefs.avatar().get());
    }

    public void setReferralCode(String val) {
        userPrefs.referralCode().put(encrypt(val));
        userState.getReferralCode().remove();
    }

    public String getReferralCode() {
        if (userState.getReferralCode().exists()) {
            setReferralCode(userState.getReferralCode().get());
        }
        return getString(userPrefs.referralCode().get());
    }

    public void setReferralCommission(String val) {
        userPrefs.referralCommission().put(encrypt(val));
        userState.getReferralCommission().remove();
    }

    public String getReferralCommission() {
        if (userState.getReferralCommission().exists()) {
            setReferralCommission(userState.getReferralCommission().get());
        }
        return getString(userPrefs.referralCommission().get());
    }

    public void setToken2(String val) {
        userPrefs.token().put(encrypt(val));
        userState.getToken().remove();
    }

    public String getToken2() {
        // userState.getToken() is the legacy file's own token field, unrelated to this class's int
        // getToken.
        if (userState.getToken().exists()) {
            setToken2(userState.getToken().get());
        }
        return getString(userPrefs.token().get());
    }

    /**
     * Stored as text, unlike the boolean firstLogin in AppPrefs.
     */
    public void setFirstLogin(String val) {
        userPrefs.firstLogin().put(encrypt(val));
        userState.getFirstLogin().remove();
    }

    public String getFirstLogin() {
        if (userState.getFirstLogin().exists()) {
            setFirstLogin(userState.getFirstLogin().get());
        }
        return getString(userPrefs.firstLogin().get());
    }

    public void setFacebookId(String val) {
        userPrefs.facebookId().put(encrypt(val));
        userState.getFacebookId().remove();
    }

    public String getFacebookId() {
        if (userState.getFacebookId().exists()) {
            setFacebookId(userState.getFacebookId().get());
        }
        return getString(userPrefs.facebookId().get());
    }

    public void setShopPinSet(boolean val) {
        // Same boolean-as-text storage as setShopEnabled.
        userPrefs.shopPin().put(encrypt(String.valueOf(val)));
        userState.getShopPin().remove();
    }

    public boolean isShopPinSet() {
        if (userState.getShopPin().exists()) {
            setShopPinSet(userState.getShopPin().get());
        }
        return getBoolean(userPrefs.shopPin().get());
    }

    public void setEmailStatus(int val) {
        // An int stored as decimal text, e.g. 1 becomes "1". getEmailStatus parses it with
        // getInteger.
        userPrefs.emailStatus().put(encrypt(String.valueOf(val)));
        userState.getEmailStatus().remove();
    }

    public int getEmailStatus() {
        if (userState.getEmailStatus().exists()) {
            setEmailStatus(userState.getEmailStatus().get());
        }
        return getInteger(userPrefs.emailStatus().get());
    }

    public void setRejectionCause(String val) {
        userPrefs.rejectionCause().put(encrypt(val));
        userState.getRejectionCause().remove();
    }

    public String getRejectionCause() {
        if (userState.getRejectionCause().exists()) {
            setRejectionCause(userState.getRejectionCause().get());
        }
        return getString(userPrefs.rejectionCause().get());
    }

    public void setShopImage(String val) {
        userPrefs.shopImage().put(encrypt(val));
        userState.getShopImage().remove();
    }

    public void setCityId(int val) {
        // Stored as decimal text with no legacy key to clear. getCityId parses it back into an
        // Integer.
        userPrefs.cityId().put(encrypt(String.valueOf(val)));
    }

    public Integer getCityId() {
        return getInteger(userPrefs.cityId().get());
    }

    public void setProvinceId(int val) {
        userPrefs.provinceId().put(encrypt(String.valueOf(val)));
    }

    public Integer getProvinceId() {
        return getInteger(userPrefs.provinceId().get());
    }

    public void setStoreType(int val) {
        userPrefs.storeType().put(encrypt(String.valueOf(val)));
    }

    public Integer getStoreType() {
        return getInteger(userPrefs.storeType().get());
    }

    public void setBalanceSpp(Long val) {
        // A Long passes through valueOf(Object), so null is stored as encrypted "null". The same
        // holds for setBalanceOvo.
        userPrefs.balanceSpp().put(encrypt(String.valueOf(val)));
    }

    public Long getBalanceSpp() {
        return getLong(userPrefs.balanceSpp().get());
    }

    public void setBalanceOvo(Long val) {
        userPrefs.balanceOvo().put(encrypt(String.valueOf(val)));
    }

    public Long getBalanceOvo() {
        return getLong(userPrefs.balanceOvo().get());
    }

    public void setOvoStatus(String val) {
        // String.valueOf returns a String argument unchanged and turns null into "null". Plain
        // setters such as setEmail pass val to encrypt as is.
        userPrefs.ovoStatus().put(encrypt(String.valueOf(val)));
    }

    public void setSppLoadStatus(String val) {
        userPrefs.sppLoadStatus().put(encrypt(String.valueOf(val)));
    }

    public String getSppLoadStatus() {
        return getString(userPrefs.sppLoadStatus().get());
    }

    public String getOvoStatus() {
        return getString(userPrefs.ovoStatus().get());
    }

    public void setOvoLoadStatus(String val) {
        userPrefs.ovoLoadStatus().put(encrypt(String.valueOf(val)));
    }

    public String getOvoLoadStatus() {
        return getString(userPrefs.ovoLoadStatus().get());
    }

    public void setShowSpp(boolean val) {
        // The boolean is stored as "true" or "false", and isShowSpp reads it back through
        // getBoolean.
        userPrefs.showSpp().put(encrypt(String.valueOf(val)));
    }

    public boolean isShowSpp() {
        return getBoolean(userPrefs.showSpp().get());
    }

}
