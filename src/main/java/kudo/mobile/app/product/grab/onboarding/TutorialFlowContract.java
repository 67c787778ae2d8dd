package kudo.mobile.app.product.grab.onboarding;

/**
 * Outcome callbacks of the two OTP requests: verify, which passes the error number on, and
 * resend, which passes only the message.
 */
interface TutorialFlowContract {

    interface TutorialFlowPresenterView {

        void onSuccess();

        void onError(final int errorCode, final String errorMessage);

        void onFailure();

        void onNoConnection();

        void onTimeout();
    }

    interface TutorialFlowView {

        void onSuccess();

        void onError(final String errorMessage);

        void onFailure();

        void onNoConnection();

        void onTimeout();
    }
}
