package kudo.mobile.app.onboarding.login.extend;

import android.text.Editable;

import kudo.mobile.app.base.StatusCallback;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

interface LoginExtendContract {

    /**
     * View side of the password-only login. Every call is made by LoginExtendPresenter.
     */
    interface View2 extends StatusCallback {

        void finishWithSuccess();

        void showFormMessage(String message);

        /**
         * errorType 0 means the field is empty. Any other value means the password was rejected.
         */
        void showPasswordError(int errorType);

        /**
         * error is a string resource id, not a literal message.
         */
        void showErrorMessage(int error);

        void showErrorDialog(String title, String message);

        void fillEmailPhone();

        void addPasswordWatcher();

        void disableLoginButton();

        void showPassword();

        void hidePassword();

        void hideKeyboard();

        void showLoading();

        void hideLoading();

        void setResultOk();
    }

    interface Presenter {

        void start();

        /**
         * Log in, store the user data locally and report the result to the view.
         *
         * @param emailPhone
         *     Email/phone number of the account
         * @param password
         *     Password of the account
         * @param mainHandler
         *     Activity main PausableHandler
         * @param settingsStore
         *     App preferences
         * @param dataStore
         *     Registration preferences
         */
        void login(String emailPhone, Editable password, PausableHandler mainHandler, AppPrefs settingsStore, RegistrationPrefs dataStore);

        /**
         * true leads to showPassword, false to hidePassword.
         */
        void setPasswordVisible(boolean isShow);
    }
}
