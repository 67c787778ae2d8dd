/*
 * Shows one nearby-outlet top-up. bindTopUpDetail fills the fixed titles, the icon strip and the
 * how-to steps from the parcelled page data, then asks the presenter to refresh. The presenter
 * answers through the View2 methods with the payment code, amounts, expiry time, progress, dialogs
 * and errors. bindTopUpDetail calls the presenter, so the presenter must already be set through
 * onResult when the views are bound. The success and error dialogs finish the activity when
 * acknowledged, while a failed cancel only shows a snackbar and leaves the screen open.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet.detail;

import android.content.DialogInterface;
import android.os.Parcelable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.balancetopup.detail.TopUpSubDescriptionAdapter;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.common.util.HtmlHelper;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.TopUpRequest;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.util.StringUtils;
import kudo.mobile.app.wallet.entity.deposit.BankLink;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType2;
import org.parceler.Parcels;

public class NearbyOutletBalanceTopUpDetailFragment extends BaseKudoFragment
    implements NearbyOutletBalanceTopUpDetailContract.View2 {

  /**
   * Set only through onResult and null until then.
   */
  NearbyOutletBalanceTopUpDetailContract.Presenter presenter;

  ProgressBar progressBar;
  RelativeLayout rootView;

  RecyclerView detailRecyclerView;
  RecyclerView iconRecyclerView;

  TextView expiryTimeText;
  TextView codeTitleText;
  TextView paymentCodeText;
  TextView totalTitleText;
  TextView totalAmountText;
  TextView expandedAmountText;
  TextView expandedAdminAmountText;
  TextView expandedTotalAmountText;
  TextView titleText;
  TextView billText;
  TextView feeText;
  TextView totalText;
  TextView howToText;

  ImageView downArrow;

  LinearLayout expandedDetail;

  RelativeLayout cancelLayout;

  /**
   * Raw argument parcels, filled by the subclass from the fragment arguments and unwrapped in
   * bindTopUpDetail.
   */
  Parcelable topUpExtra, bankLinkExtra;

  private BankLink bankLink;
  private TopUpDetailType2.Page2 topUpDetail;

  @Override public void onResult(NearbyOutletBalanceTopUpDetailContract.Presenter presenter) {
    // A null presenter throws a NullPointerException here at once, so later refresh and cancel
    // calls never meet a null field.
    this.presenter = com.google.gson.internal.$Gson$Preconditions.checkNotNull(presenter);
  }

  /**
   * Runs once the views are bound. It chains nested getters without checks, so the page data must
   * carry the nearby detail, its payment detail and the top-up description.
   */
  final void bindTopUpDetail() {
    topUpDetail = Parcels.unwrap(topUpExtra);
    bankLink = Parcels.unwrap(bankLinkExtra);
    // the serialized text is built but not used
    new StringBuilder("NearbyOutletBalanceTopUpDetailFragment mBankLink=").append(
        KudoApi.gson.toJson(bankLink));

    codeTitleText.setText(topUpDetail.getTopUpNearbyDetail().getTitle1());
    totalTitleText.setText(topUpDetail.getTopUpNearbyDetail().getTitle2());

    titleText.setText(topUpDetail.getTopUpNearbyDetail().getPaymentDetail().getDescription());
    billText.setText(topUpDetail.getTopUpNearbyDetail().getPaymentDetail().getTitle1());
    feeText.setText(topUpDetail.getTopUpNearbyDetail().getPaymentDetail().getTitle2());
    totalText.setText(topUpDetail.getTopUpNearbyDetail().getPaymentDetail().getTitle3());

    howToText.setText(topUpDetail.getTopUpDescription().getTitle());
    // Icons scroll horizontally in one row, while the sub-description steps use a vertical list.
    iconRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
        LinearLayoutManager.HORIZONTAL, false));
    iconRecyclerView.setAdapter(
        new NearbyOutletIconAdapter(topUpDetail.getTopUpNearbyDetail().getIconList()));

    detailRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    detailRecyclerView.setAdapter(new TopUpSubDescriptionAdapter(getActivity(),
        topUpDetail.getTopUpDescription().getTopUpSubDescriptionList()));

    // The breakdown starts collapsed; a click on the payment row, wired in the subclass, toggles
    // it.
    expandedDetail.setVisibility(View.GONE);

    // The payment code, amounts and expiry are not set here; they arrive later through the
    // presenter's answer to this refresh.
    presenter.refresh();
  }

  @Override public void showTopUpDetail(TopUpRequest topUpRequest) {
    // The string helper inserts dashes into the payment code before it is shown.
    paymentCodeText.setText(StringUtils.insertSeparator(topUpRequest.getPaymentCode(), "-"));

    // Amounts are cast to double for the currency formatter; the total appears twice, in the
    // summary line and again in the expanded breakdown.
    totalAmountText.setText(
        NumberFormatUtils.formatCurrency((double) topUpRequest.getTotalAmount()));
    expandedAmountText.setText(NumberFormatUtils.formatCurrency((double) topUpRequest.getAmount()));
    expandedAdminAmountText.setText(
        NumberFormatUtils.formatCurrency((double) topUpRequest.getAdminFee()));
    expandedTotalAmountText.setText(
        NumberFormatUtils.formatCurrency((double) topUpRequest.getTotalAmount()));
  }

  @Override public void showDialog(CharSequence title, CharSequence message,
      CharSequence positiveStr, String dialogTag) {
    // Unlike the dialogs below, no listener is given here, so nothing in this class finishes the
    // activity from this dialog's button.
    showAlertDialog(title, message, positiveStr, dialogTag, null);
  }

  @Override public void showProgress(boolean show) {
    progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  @Override public void setContentVisible(boolean visible) {
    rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override public void showTopUpCompleted() {
    showAlertDialog(KudoMobileApplication_.getInstance().getString(R.string.success),
        KudoMobileApplication_.getInstance().getString(R.string.topup_detail_completed_message),
        KudoMobileApplication_.getInstance().getString(R.string.ok), "topup_completed_message_dialog_tag",
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // Acknowledging completion closes the whole detail activity, not just the dialog.
            getActivity().finish();
          }
        });
  }

  @Override public void showCancelSuccess() {
    showAlertDialog(KudoMobileApplication_.getInstance().getString(R.string.success),
        getString(R.string.topup_detail_canceled_message),
        KudoMobileApplication_.getInstance().getString(R.string.ok), "topup_canceled_message_dialog_tag",
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            getActivity().finish();
          }
        });
  }

  /**
   * Shared by the three network error cases; each one ends the activity when its dialog button is
   * pressed.
   */
  private void showErrorDialog(String message) {
    showAlertDialog(KudoMobileApplication_.getInstance().getString(R.string.oops), message,
        KudoMobileApplication_.getInstance().getString(R.string.ok), "topup_error_message_dialog_tag",
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            getActivity().finish();
          }
        });
  }

  @Override public void showGenericError() {
    showErrorDialog(
        KudoMobileApplication_.getInstance().getString(R.string.generic_error_message));
  }

  @Override public void showNoInternetError() {
    showErrorDialog(KudoMobileApplication_.getInstance().getString(R.string.no_internet_access));
  }

  @Override public void showTimeoutError() {
    showErrorDialog(
        KudoMobileApplication_.getInstance().getString(R.string.connection_timeout_message));
  }

  /**
   * Uses the base class's progress dialog, which is separate from the inline progress bar shown
   * while loading.
   */
  @Override public void showCancelProgress(boolean show) {
    if (show) {
      showProgressDialog(
          KudoMobileApplication_.getInstance().getString(R.string.topup_detail_canceling_message));
    } else {
      dismissProgressDialog();
    }
  }

  @Override public void showCancelFailed() {
    // getView is null when the fragment has no view, for example after onDestroyView, and the
    // snackbar is then skipped.
    final View view = getView();

    if (view != null) {
      Snackbar.make(view,
          KudoMobileApplication_.getInstance().getString(R.string.topup_detail_cancel_failed_message),
          Snackbar.LENGTH_LONG).show();
    }
  }

  @Override public void hideCancelButton() {
    cancelLayout.setVisibility(View.GONE);
  }

  @Override public void showExpiryTime(String expiryTime) {
    // The expiry text is parsed as HTML, so the presenter's string may carry markup.
    expiryTimeText.setText(HtmlHelper.fromHtml(expiryTime));
  }

  final void confirmCancel() {
    // Nothing is shown while the base class reports the fragment as not ready.
    if (isFragmentReady()) {
      final ConfirmDialogFragment dialog =
          ConfirmDialogFragment.newInstanceWithTheme(null, getString(R.string.topup_detail_cancel_message),
              getString(R.string.yakin), getResources().getString(R.string.tidak),
              R.style.AppTheme_Kudo_Dialog_Alert_Reversed);

      // The tag names this confirmation in the fragment manager, and the listener cancels only on
      // the positive button.
      if (dialog != null) {
        dialog.setClickListener(new CancelConfirmListener(this));
        dialog.show(getFragmentManager(), "topup_cancel_confirmation_dialog_tag");
      }
    }
  }
}
