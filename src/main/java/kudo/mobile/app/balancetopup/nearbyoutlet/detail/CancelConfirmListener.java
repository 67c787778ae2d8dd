/*
 * Turns a click in the cancel confirmation dialog into a cancel request on the fragment's
 * presenter.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet.detail;

import android.content.DialogInterface;

final class CancelConfirmListener implements DialogInterface.OnClickListener {

  private final NearbyOutletBalanceTopUpDetailFragment fragment;

  CancelConfirmListener(NearbyOutletBalanceTopUpDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    // Only the positive button cancels; any other button does nothing here, so the top-up is left
    // as it is.
    if (i == DialogInterface.BUTTON_POSITIVE) {
      fragment.presenter.cancelTopUp();
    }
  }
}
