package kudo.mobile.app.mainmenu;

/**
 * Contract for main menu user interface
 */
interface MainMenuContract {

    /**
     * Interface view main menu
     */
    interface MainMenuView {
        /**
         * Shows error
         */
        void showError();

        /**
         * Hides loading
         */
        void hideLoading();

        /**
         * Shows empty state
         */
        void showEmptyState();

        /**
         * Shows message
         */
        void showMessage(String message);

        /**
         * Shows message
         * @param resId Resource message id
         */
        void showMessageRes(int resId);

        /**
         * Shows dialog
         */
        void showDialog(String title, String message, boolean closeAfterClick);

        /**
         * Opens certain url
         * @param url String url
         */
        void openUrl(String url);

        /**
         * Sets Badge count in menu
         * @param count Badge count
         */
        void setBadgeCount(int count);

        /**
         * Refreshes UI data
         */
        void refreshData();

        /**
         * Navigate to specific menu
         * @param route Route
         */
        void navigateTo(String route);

        /**
         * Shows loading progress
         */
        void showProgress();

        /**
         * Open certain screen based on route
         * @param route Route
         */
        void openScreen(String route);

        /**
         * Closes drawer
         */
        void closeDrawer();

        /**
         * Opens a web page
         * @param serverStatusUrl Page url
         */
        void openWebPage(String serverStatusUrl);

        /**
         * Display feature tips to user
         */
        void showFeatureTips();

        /**
         * Clear notification
         */
        void clearNotifications();

        /**
         * Reset views
         */
        void resetViews();

        /**
         * Hide feature tip
         */
        void hideFeatureTips();

        /**
         * Select current page
         */
        void showTab(int position);

    }
}
