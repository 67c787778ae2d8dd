/*
 * Passes the repository's registration-completion callbacks on to the presenter's current view.
 * Success shows the completion response, error and failure both show the message, and retry and
 * cancel map to the view's matching states.
 */
package kudo.mobile.app.product.grab.onboarding;

import kudo.mobile.app.entity.grab.GrabCompleteRegistrationResponse;

final class CompleteRegistrationCallback implements RegistrationContract2.CompleteRegistrationView {

    /**
     * The view is read from presenter.value at each callback rather than captured here.
     */
    final DocumentFieldPresenter presenter;

    CompleteRegistrationCallback(DocumentFieldPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(GrabCompleteRegistrationResponse data) {
        presenter.value.showRegistrationComplete(data);
    }

    @Override
    public void onError(String message) {
        presenter.value.showError(message);
    }

    @Override
    public void onFailure(String message) {
        presenter.value.showError(message);
    }

    @Override
    public void onRetry() {
        presenter.value.showRetry();
    }

    @Override
    public void onCancel() {
        presenter.value.showCancelled();
    }
}
