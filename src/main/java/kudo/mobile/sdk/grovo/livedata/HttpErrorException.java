package kudo.mobile.sdk.grovo.livedata;

/**
 *  This class represents the HttpErrorException.
 */
final class HttpErrorException extends Throwable {
    /**
     * Passed to Crashlytics.logException to report a non-success HTTP reply.
     */
    public HttpErrorException(String s) {
        super(s);
    }
}
