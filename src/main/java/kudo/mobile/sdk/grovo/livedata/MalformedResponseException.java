package kudo.mobile.sdk.grovo.livedata;

/**
 *  This class represents the MalformedResponseException.
 */
final class MalformedResponseException extends Throwable {
    /**
     * Reported when a JSON reply lacks a parseable integer code.
     */
    public MalformedResponseException(String s) {
        super(s);
    }
}
