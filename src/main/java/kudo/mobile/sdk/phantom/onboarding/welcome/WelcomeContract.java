/*
 * Declares the view operations a welcome-screen presenter drives: loading state, retry, welcome
 * content, error, and moving to the status or store-type screens.
 */
package kudo.mobile.sdk.phantom.onboarding.welcome;

public interface WelcomeContract {
    interface WelcomeView {

        void showLoading();

        void hideLoading();

        void showRetry();

        void showWelcome();

        void showError();

        void openCheckStatus();

        void openStoreTypeScreen();

        void checkPlayServicesAndPermission();
    }
}
