package kudo.mobile.sdk.phantom.onboarding.phonenumber;

/**
 * Contract between the screen and its presenter: what the presenter asks the screen to do.
 */
public interface PhoneNumberContract {

    interface PhoneNumberView {

        void setupListeners();

        void showInvalidPhoneError();

        void showEmptyPhoneError();

        void showConfirmation();

        void showLoading();

        void hideLoading();

        void openOtpScreen();

        void showNetworkError();

        void showStatusError();

        void showInvalidNumberError();

        void showError(String message);
    }
}
