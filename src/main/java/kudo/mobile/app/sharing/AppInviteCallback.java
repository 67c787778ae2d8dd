/*
 * Receives the result of the Facebook app invite dialog opened by SharePresenter.share. Success
 * shows a positive post result and records a Facebook share, an error shows a failed result, and
 * cancel does nothing.
 */
package kudo.mobile.app.sharing;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import kudo.mobile.app.R;

final class AppInviteCallback implements FacebookCallback {

    final SharePresenter presenter;

    AppInviteCallback(SharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.view.showPostResult(true);
        presenter.trackShare(presenter.activity.getString(R.string.facebook));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException exception) {
        presenter.view.showPostResult(false);
    }
}
