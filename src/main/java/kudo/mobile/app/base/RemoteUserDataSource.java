/*
 * Loads the user profile from the REST API and turns each outcome into a UserCallback call.
 * Successes and server errors pass through unchanged. Transport failures, retries and cancels
 * become onError calls with fixed status codes and readable messages. saveUser stores nothing.
 */
package kudo.mobile.app.base;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;

public final class RemoteUserDataSource implements UserDataSource {

    private static RemoteUserDataSource instance;

    /**
     * Set once, by the first getInstance call.
     */
    KudoApi restApi;

    private RemoteUserDataSource(KudoApi api) {
        this.restApi = api;
    }

    /**
     * Synchronized so concurrent first calls create only one instance. The first KudoApi
     * supplied is kept.
     */
    public static synchronized RemoteUserDataSource getInstance(KudoApi api) {
        if (instance == null) {
            instance = new RemoteUserDataSource(api);
        }
        return instance;
    }

    @Override
    public void getUser(final UserCallback callback) {
        restApi.getProfile().enqueue(
                new ResultCallback<User>() {
                    @Override
                    public void onSuccess(User data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(int status, String message) {
                        callback.onError(status, message);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // A transport failure is reported as status 5, with the exception text as
                        // the message.
                        callback.onError(5, t.toString());
                    }
                },
                new RetryCallback() {
                    @Override
                    public void onRetry() {
                        // The retry and cancel paths both report status 7 and differ only in the
                        // message, so a caller cannot tell them apart by status.
                        callback.onError(7,
                                KudoMobileApplication_.getInstance().getString(R.string.no_internet_access));
                    }

                    @Override
                    public void onCancel() {
                        callback.onError(7,
                                KudoMobileApplication_.getInstance().getString(R.string.connection_timeout_message));
                    }
                });
    }

    @Override
    public void saveUser(User user) {

    }
}
