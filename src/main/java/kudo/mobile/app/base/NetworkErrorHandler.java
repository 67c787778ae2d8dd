package kudo.mobile.app.base;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.rest.RetryCallback;

/**
 * Forwards network failures to a {@link Callback} with an error code and message.
 */
public final class NetworkErrorHandler
        implements RetryCallback {

    /**
     * Handler instance
     */
    private Callback errorHandler;

    /**
     * ctor
     *
     * @param errorHandler error handler callback
     */
    public NetworkErrorHandler(Callback errorHandler) {
        // The callback is not null-checked, so a null one throws on the first onRetry or onCancel.
        this.errorHandler = errorHandler;
    }

    @Override
    public final void onRetry() {
        // Each callback always reports a fixed code with its own message: 7 here, 1 in onCancel.
        errorHandler.onError(7, KudoMobileApplication_.cancelNotifications().getString(R.string.no_internet_access));
    }

    @Override
    public final void onCancel() {
        errorHandler.onError(1, KudoMobileApplication_.cancelNotifications().getString(R.string.connection_timeout_message));
    }
}
