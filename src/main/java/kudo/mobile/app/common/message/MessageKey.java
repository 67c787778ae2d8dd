package kudo.mobile.app.common.message;

import kudo.mobile.app.R;

/**
 * String resource ids of the shared request-outcome messages. Callers resolve them with their own
 * string resolver.
 */
public final class MessageKey {

    /**
     * Shown when a request failed in transport and no server message is available.
     */
    public static final int KUDO_DEFAULT_ERROR_MESSAGE_VANILLA = R.string.kudo_default_error_message_vanilla;

    /**
     * Shown when a request asks the user to retry (no connection).
     */
    public static final int KUDO_RETRY_ERROR = R.string.kudo_retry_error;

    /**
     * Shown when a request was cancelled.
     */
    public static final int KUDO_CANCEL_ERROR = R.string.kudo_cancel_error;

    private MessageKey() {
    }
}
