package kudo.mobile.app.error;

import kudo.mobile.app.R;
import kudo.mobile.app.util.ResourceArrays;

/**
 * Thrown when an entered PIN breaks a rule; the code tells which one, and the message is the text
 * shown under the PIN field.
 */
public final class PinException extends Exception {

    /**
     * The PIN rules a check can break.
     */
    public enum ErrorCode {
        EMPTY(R.string.pin_error_empty),
        TOO_SHORT(R.string.pin_error_too_short),
        SAME_AS_OLD(R.string.pin_error_same_as_old),
        SEQUENTIAL(R.string.pin_error_sequential),
        REPEATED(R.string.pin_error_repeated),
        NOT_MATCHING(R.string.pin_error_not_matching);

        private final int messageId;

        ErrorCode(int messageId) {
            this.messageId = messageId;
        }
    }

    private final ErrorCode errorCode;

    public PinException(ErrorCode errorCode) {
        super(errorCode.name());
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return ResourceArrays.getString(errorCode.messageId);
    }
}
