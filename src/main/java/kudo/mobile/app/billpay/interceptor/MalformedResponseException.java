package kudo.mobile.app.billpay.interceptor;

/**
 * Exception when we get a successful response but with malformed JSON object.
 */



final class MalformedResponseException extends Exception {

    /**
     * Constructor from {@link MalformedResponseException}.
     */
    MalformedResponseException(final String message) {
        // In the response interceptor it is passed to Crashlytics.logException, not thrown.
        super(message);
    }
}
