package kudo.mobile.app.product.grab.onboarding;

public final class GrabVerificationContract {

    /**
     * Screen operations of the OTP entry: countdown, progress, verify button, input error, notices
     * and errors, and the next screen.
     */
    interface GrabVerificationView {

        void showCountdownText(final String text);

        void setProgressVisible(final boolean visible);

        /**
         * Receives the verified code; the next screen opens with it.
         */
        void onOtpVerified(final String data);

        /**
         * Receives null when the request failed without a response.
         */
        void showError(final String msg);

        void onOtpExpired();

        void showNoConnection();

        void showTimeout();

        /**
         * null clears the error.
         */
        void setInputError(final String error);

        void setVerifyEnabled(final boolean enabled);

        void onResendLimitReached();

        void onOtpResent();
    }
}
