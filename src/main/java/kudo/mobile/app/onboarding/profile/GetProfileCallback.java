/*
 * Handles the server reply to the profile request that ProfileSettingPresenter.loadProfile sends,
 * reaching into the presenter's package-visible user, profileStore and view fields. Every outcome
 * first hides the progress indicator. Only success changes state: it replaces the presenter's
 * user, persists it, then redraws the view with it.
 */
package kudo.mobile.app.onboarding.profile;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.rest.ResultCallback;

class GetProfileCallback implements ResultCallback<User> {

    final ProfileSettingPresenter presenter;

    GetProfileCallback(ProfileSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(User result) {
        presenter.value.hideProgress();
        presenter.user = result;
        presenter.profileStore.saveUser(presenter.user);
        presenter.value.showUpdatedUser(presenter.user);
    }

    @Override
    public void onError(int statusCode, String errorMessage) {
        presenter.value.hideProgress();
        presenter.value.showApiErrorDialog(errorMessage, statusCode);
    }

    @Override
    public void onFailure(Throwable t) {
        presenter.value.hideProgress();
        // Transport failures get a generic title and message rather than the throwable's own text.
        presenter.value.showErrorDialog(KudoMobileApplication_.cancelNotifications().getString(R.string.oops), KudoMobileApplication_.cancelNotifications().getString(R.string.generic_error_message));
    }

}
