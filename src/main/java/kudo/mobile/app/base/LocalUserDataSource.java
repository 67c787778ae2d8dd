/*
 * Reads and writes the signed-in user's profile through a UserStore. getUser builds a User from
 * the stored fields and delivers it to the callback before it returns. saveUser copies a User's
 * fields back into the store. One shared instance is kept.
 */
package kudo.mobile.app.base;

import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.prefs.UserStore;

public final class LocalUserDataSource implements UserDataSource{

    private static LocalUserDataSource instance;
    private UserStore preferences;

    private LocalUserDataSource(UserStore preferences) {
        this.preferences = preferences;
    }

    /**
     * Not synchronized; the first UserStore passed is kept, and later arguments are ignored.
     */
    public static LocalUserDataSource getInstance(UserStore userStore) {
        if (instance == null) {
            instance = new LocalUserDataSource(userStore);
        }
        return instance;
    }

    @Override
    public void getUser(UserCallback callback) {
        // The arguments must follow the User constructor's parameter order; each value comes
        // straight from the store with no checks.
        User user = new User(
                preferences.getNis(),
                preferences.getBalance(),
                preferences.getTransaction(),
                preferences.getCommission(),
                preferences.getFullName(),
                preferences.getFirstName(),
                preferences.getLastName(),
                preferences.getPhoneNumber(),
                preferences.getEmail(),
                preferences.getAvatar(),
                preferences.getReferralCode(),
                preferences.getReferralCommission(),
                preferences.getToken2(),
                preferences.getFirstLogin(),
                preferences.getFacebookId(),
                preferences.isShopEnabled(),
                preferences.isShopPinSet(),
                preferences.getToken(),
                preferences.getEmailStatus(),
                preferences.getRejectionCause(),
                preferences.getCityId(),
                preferences.getProvinceId(),
                preferences.getStoreType());
        // Called synchronously, before getUser returns; this source never calls onError.
        callback.onSuccess(user);
    }

    @Override
    public void saveUser(User user) {

        // The writes only partly mirror the reads in getUser: the city and province ids are not
        // written here, and the active status is written but not read there.
        preferences.setToken(user.getNis());
        preferences.setBalance((long) user.getBalance());
        preferences.setTransaction((long) user.getTransaction());
        preferences.setCommission((long) user.getCommission());
        preferences.setFullName(user.getFullName());
        preferences.setFirstName(user.getFirstName());
        preferences.setLastName(user.getLastName());
        preferences.setPhoneNumber(user.getPhonenumber());
        preferences.setEmail(user.getEmail());
        preferences.setAvatar(user.getAvatar());
        preferences.setReferralCode(user.getReferralCode());
        preferences.setReferralCommission(user.getReferralCommission());
        preferences.setToken2(user.getToken());
        preferences.setFirstLogin(user.getFirstLogin());
        preferences.setFacebookId(user.getFacebookId());
        preferences.setShopEnabled(user.getShop());
        preferences.setShopPinSet(user.getShopPin());
        preferences.setActiveStatus(user.getActiveStatus());
        preferences.setEmailStatus(user.getEmailStatus());
        preferences.setRejectionCause(user.getRejectionCause());
        preferences.setStoreType(user.getStoreType());
    }
}
