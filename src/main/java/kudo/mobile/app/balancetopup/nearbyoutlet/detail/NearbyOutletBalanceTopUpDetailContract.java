/*
 * Groups the two interfaces that the detail screen's presenter and view use to talk to each other:
 * the presenter adds cancelling to refreshing, and the view exposes each display state, dialog and
 * error the presenter can drive.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet.detail;

import kudo.mobile.app.balancetopup.nearbyoutlet.Callback;
import kudo.mobile.app.balancetopup.nearbyoutlet.Refreshable;
import kudo.mobile.app.entity.TopUpRequest;

public final class NearbyOutletBalanceTopUpDetailContract {

  interface Presenter extends Refreshable {

    void cancelTopUp();

  }

  /**
   * Extends a callback typed on the presenter; the fragment's onResult is the point where it is
   * handed its presenter.
   */
  interface View2 extends Callback<Presenter> {

    void showTopUpCompleted();

    void showDialog(CharSequence title, CharSequence message, CharSequence positiveStr,
        String dialogTag);

    void showExpiryTime(String expiryTime);

    void showTopUpDetail(TopUpRequest topUpRequest);

    void showProgress(boolean show);

    void showCancelSuccess();

    void setContentVisible(boolean visible);

    void showGenericError();

    void showCancelProgress(boolean show);

    void showNoInternetError();

    void showTimeoutError();

    void showCancelFailed();

    void hideCancelButton();
  }
}
