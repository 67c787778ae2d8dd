package kudo.mobile.app.product.train;

/**
 * Contract interface for the train schedule view.
 *
 */

interface TrainScheduleContract {

    interface View2 {

        /**
         * Called with false after a successful schedule load.
         */
        void showResults(boolean forceRefresh);

        void showAlert(String message);

        void showError(String message);

        void showToast(String message);

        void hideLoading();
    }
}
