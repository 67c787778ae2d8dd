package kudo.mobile.app.product.grab.onboarding;

/**
 * One interface carries page events with their position and description. The other controls
 * loading, content, errors and finishing.
 */
interface TutorialFlowContract {

    interface TutorialFlowPresenterView {

        void onStarted();

        void onPageChanged(final int position, final String description);

        void onBack();

        void onNext();

        void onSkip();
    }

    interface TutorialFlowView {

        void showLoading();

        void hideLoading();

        void showContent();

        void showError(final String msg);

        void finishFlow();
    }
}
