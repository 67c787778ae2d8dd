package kudo.mobile.app.base;

/**
 * Receives backend errors to display. The message comes before the status here, the reverse of
 * Callback.onError.
 */
public interface StatusCallback {

    /**
     * Shows Dialog Fragment for potential error occurred in back-end
     *
     * @param message error message
     * @param status error status
     */
    void showApiErrorDialog(String message, int status);

}
