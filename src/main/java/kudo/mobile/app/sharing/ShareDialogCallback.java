/*
 * Receives the result of the Facebook feed share dialog opened by SharePresenter.share. Success
 * shows the social-share success message and records a Facebook share, an error shows the Facebook
 * error, and cancel is ignored.
 */
package kudo.mobile.app.sharing;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import kudo.mobile.app.R;

final class ShareDialogCallback implements FacebookCallback {

    final SharePresenter presenter;

    ShareDialogCallback(SharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.view.showSocialShareSuccess();
        presenter.trackShare(presenter.activity.getString(R.string.facebook));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException exception) {
        presenter.view.showFacebookError();
        exception.getMessage();
    }
}
