package kudo.mobile.app.base;

import kudo.mobile.app.entity.session.User;

/**
 * Shared contract for local and remote user storage. Results arrive through UserCallback instead
 * of return values, and saveUser reports no completion.
 */
public interface UserDataSource {

    void getUser(UserCallback callback);

    void saveUser(User user);

    /**
     * Interface that defines the callback for user result
     */
    interface UserCallback {

        /**
         * Triggered when the result returned successfully
         *
         * @param user user
         */
        void onSuccess(User user);

        /**
         * Triggered when the result returned unsuccessfully
         *
         * @param status status error
         * @param message messager error
         */
        void onError(int status, String message);
    }

}
