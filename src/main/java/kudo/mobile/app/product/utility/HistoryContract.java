/*
 * Declares the view callbacks for showing a message, a warning, or a server error with its
 * response code.
 */
package kudo.mobile.app.product.utility;

interface HistoryContract {
    interface HistoryView {
        void showMessage(String message);

        void showWarning(String message);

        void showServerError(int code, String responseMessage);
    }
}
