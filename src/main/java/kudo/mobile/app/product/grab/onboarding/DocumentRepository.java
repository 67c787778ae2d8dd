/*
 * Sends the two registration document requests through KudoApi and translates their network
 * outcomes into DocumentCallbacks. Each method enqueues one call with a ResultCallback and a
 * RetryCallback. Success, error and failure go to the first of these, and retry or cancel are
 * forwarded as unauthorized or forbidden. One shared instance holds the api.
 */
package kudo.mobile.app.product.grab.onboarding;

import kudo.mobile.app.entity.grab.GrabCompleteRegistrationResponse;
import kudo.mobile.app.entity.grab.GrabDocumentList;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

public final class DocumentRepository implements DocumentCallbacks {

    /**
     * Shared instance, created by the first getInstance call.
     */
    private static DocumentRepository instance;

    private final KudoApi api;

    private DocumentRepository(final KudoApi api) {
        this.api = api;
    }

    /**
     * Returns the shared repository. Once the instance exists, the api passed on later calls is
     * ignored, so the first caller's api serves every caller.
     */
    public static DocumentRepository getInstance(final KudoApi api) {
        if (instance == null) {
            instance = new DocumentRepository(api);
        }
        return instance;
    }

    public void loadDocumentList(final String registrationId,
            final DocumentListCallback callback) {
        // Each server outcome is forwarded to one callback method. An error passes only the
        // message and drops the status code, and a failure without a response becomes onNoData.
        api.getDocumentList(registrationId)
                .enqueue(new ResultCallback<GrabDocumentList>() {
                    @Override
                    public void onSuccess(final GrabDocumentList response) {
                        callback.onLoaded(response);
                    }

                    @Override
                    public void onError(final int code, final String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onFailure(final Throwable error) {
                        error.getMessage();
                        callback.onNoData();
                    }
                }, new RetryCallback() {
                    @Override
                    public void onRetry() {
                        // The retry signal is reported as onUnauthorized and the cancel signal
                        // below as onForbidden. Callers decide what each one means on screen.
                        callback.onUnauthorized();
                    }

                    @Override
                    public void onCancel() {
                        callback.onForbidden();
                    }
                });
    }

    /**
     * Uses the same outcome mapping as loadDocumentList, for the call that finishes a driver's
     * registration. The response goes to onCompleted.
     */
    public void completeRegistration(final String registrationId,
            final RegistrationCompleteCallback callback) {
        api.completeDriverRegistration(registrationId)
                .enqueue(new ResultCallback<GrabCompleteRegistrationResponse>() {
                    @Override
                    public void onSuccess(final GrabCompleteRegistrationResponse response) {
                        callback.onCompleted(response);
                    }

                    @Override
                    public void onError(final int code, final String message) {
                        callback.onError(message);
                    }

                    @Override
                    public void onFailure(final Throwable error) {
                        error.getMessage();
                        callback.onNoData();
                    }
                }, new RetryCallback() {
                    @Override
                    public void onRetry() {
                        callback.onUnauthorized();
                    }

                    @Override
                    public void onCancel() {
                        callback.onForbidden();
                    }
                });
    }
}
