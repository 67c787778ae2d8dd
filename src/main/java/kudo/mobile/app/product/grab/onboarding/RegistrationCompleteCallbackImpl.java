/*
 * Routes the outcome of completing registration to the presenter's view. Success shows the
 * response and errors show the message, or null when there is no data. Unauthorized opens the
 * no-connection screen and forbidden opens the declarations.
 */
package kudo.mobile.app.product.grab.onboarding;

import kudo.mobile.app.entity.grab.GrabCompleteRegistrationResponse;

final class RegistrationCompleteCallbackImpl
        implements DocumentCallbacks.RegistrationCompleteCallback {

    /**
     * The view is read from presenter.value when each outcome arrives, not captured at
     * construction.
     */
    final RegistrationPresenter2 presenter;

    RegistrationCompleteCallbackImpl(final RegistrationPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted(final GrabCompleteRegistrationResponse response) {
        presenter.value.showRegistrationComplete(response);
    }

    @Override
    public void onError(final String msg) {
        presenter.value.showMessage(msg);
    }

    @Override
    public void onNoData() {
        presenter.value.showMessage(null);
    }

    @Override
    public void onUnauthorized() {
        presenter.value.showNoConnection();
    }

    @Override
    public void onForbidden() {
        presenter.value.showDeclarations();
    }
}
