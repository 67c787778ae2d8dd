package kudo.mobile.app.billpay.interceptor;

/**
 * Exception when we get any http error codes during communicating with the BillPay API.
 */


final class HttpErrorException extends Exception {

    /**
     * Constructor from {@link HttpErrorException}.
     */
    HttpErrorException(final String message) {
        // In the response interceptor it is passed to Crashlytics.logException, not thrown.
        super(message);
    }
}
