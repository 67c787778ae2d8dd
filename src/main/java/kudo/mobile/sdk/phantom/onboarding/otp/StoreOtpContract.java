/*
 * Declares the OTP screen's view side: the calls a presenter makes for input errors, submit state,
 * progress, countdown and resend, and one call for each failure case: unavailable, mismatch,
 * expired, too many attempts, locked and retry limit.
 */
package kudo.mobile.sdk.phantom.onboarding.otp;

/**
 * Contract between the screen and its presenter: what the presenter asks the screen to do.
 */
public interface StoreOtpContract {

    interface StoreOtpView {

        void showInputError(String errorMessage);

        void setSubmitEnabled(boolean enable);

        void addOtpTextWatcher();

        void showProgress();

        void hideProgress();

        void startCountdown();

        void showOtpUnavailable();

        void showOtpMismatch();

        void showError(String message);

        void showLoading();

        void saveAgentPhoneNumber();

        void openInstructionScreen();

        void showOtpExpired();

        void showTooManyAttempts();

        void showOtpLocked();

        void setCountdownText(String countdownText);

        void showResendButton();

        void showRetryLimitError();

        void restartCountdown();
    }
}
