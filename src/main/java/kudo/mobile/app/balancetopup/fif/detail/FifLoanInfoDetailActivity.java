/*
 * Shows one bank's loan top-up information page in a RecyclerView and reacts to what the user does
 * on it. The bank and detail data are unwrapped from intent parcels before onCreate builds the
 * presenter with the bank. setupPage later builds the adapter from the same data. The adapter is
 * registered on the default EventBus only while the screen is resumed. The presenter reports back
 * through the DetailView callbacks below, each of which calls refreshView before showing its
 * message. A successful form request ends in showFifForm, which opens the filing form and closes
 * this screen.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import java.util.List;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.R;
import kudo.mobile.app.balancetopup.fif.form.FifFormDataDetailResult;
import kudo.mobile.app.balancetopup.fif.form.FifLoanFilingFormActivity_;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.common.util.HtmlHelper;
import kudo.mobile.app.wallet.entity.deposit.Bank;
import org.parceler.Parcels;

public class FifLoanInfoDetailActivity extends KudoActivity
    implements DetailContract.DetailView {

  /**
   * Has to be assigned before setupPage or scrollToMoreDetails runs, because both use it directly.
   */
  RecyclerView recyclerView;

  /**
   * Raw intent extras; unwrapParcels turns this one into bank and topUpParcel into topUpDetail.
   */
  Parcelable bankParcel;
  Parcelable topUpParcel;

  private TopUpDetailType5 topUpDetail;
  private Bank bank;
  private DetailPresenter presenter;
  private TopUpPageAdapter adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // bank must already be unwrapped at this point, otherwise the presenter is built with a null
    // bank.
    presenter = new DetailPresenter(this, getMainHandler(), application, bank);
  }

  @Override protected void onResume() {
    super.onResume();
    // adapter stays null until setupPage runs. The isRegistered check stops the adapter from being
    // registered twice, which greenrobot EventBus treats as an error.
    if (adapter != null && !EventBus.getDefault().isRegistered(adapter)) {
      EventBus.getDefault().register(adapter);
    }
  }

  @Override protected void onPause() {
    super.onPause();
    // Unregistering here means the adapter only gets events between onResume and onPause.
    if (adapter != null && EventBus.getDefault().isRegistered(adapter)) {
      EventBus.getDefault().unregister(adapter);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.clear();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Routes the toolbar up button through the same path as the back key.
        super.onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override public final void showError(int code, String message) {
    refreshView();
    // The HTML-rendered message and the numeric code are put into the unexpected_response_format
    // text. Confirming the dialog only records an analytics state event; it takes no other action.
    showConfirmDialog(getString(R.string.oops), getString(R.string.unexpected_response_format,
        code, HtmlHelper.fromHtml(message)), getString(R.string.ok), "error_dialog_message", (dialog, which) -> {
      application.getAnalytics()
          .trackStateEvent("TOP_UP_FINANCING_CONFIRM_ERROR_MESSAGE_IN_POPUP",
              "TOP_UP_FINANCING_INFORMATION");
    });
  }

  @Override public final void showErrorDialog(String message,
      List<String> errorList) {
    refreshView();
    DialogInterface.OnClickListener onclick = (dialog, which) -> {
      application.getAnalytics()
          .trackStateEvent("TOP_UP_FINANCING_FIF_CONFIRM_INELIGIBILITY_IN_POPUP",
              "TOP_UP_FINANCING_INFORMATION");
    };
    // Each string in errorList becomes one row of the list dialog. Tapping the understand button
    // logs the ineligibility confirmation.
    showListDialog(message, errorList, getString(R.string.understand), onclick,
        "error_dialog_message");
  }

  @Override public final void showErrorMessage(String errorMessage) {
    refreshView();
    showDialog(null, HtmlHelper.fromHtml(errorMessage), getString(R.string.understand), "error_dialog_message");
  }

  @Override public final void hideProgress() {
    refreshView();
    showContentSnackbar(getString(R.string.connection_timeout_message), null, -1);
  }

  @Override public final void showProgress() {
    refreshView();
    showContentSnackbar(getString(R.string.no_internet_access), null, -1);
  }

  @Override public final void showNetworkError() {
    refreshView();
    showDialog(getString(R.string.oops), getString(R.string.generic_error_message),
        getString(R.string.ok), "error_dialog_message");
  }

  @Override public final void showFifForm(FifFormDataDetailResult result, Bank bank) {
    refreshView();
    // Hands the form detail to the filing form as a Parcels wrapper, along with the bank's group
    // id, the request URL taken from the bank's link list, and the bank name.
    FifLoanFilingFormActivity_.newIntentBuilder(FifLoanInfoDetailActivity.this)
        .setFifFormData(Parcels.wrap(result))
        .setBankGroupId(bank.getBankGroupId())
        .setFormSubmitUrl(bank.getBankLinkList().getRequestTopUpUrl())
        .setBankGroupName(bank.getBankName())
        .start();
    // Closing this screen keeps it out of the back stack, so Back from the form does not come back
    // here.
    finish();
  }

  @Override public final void showEmptyState() {
    showLoading(getString(R.string.please_wait));
  }

  public void onEvent(TopUpEvent event) {
    // Type 3 asks the presenter for form detail, and its reply arrives through showFifForm or one
    // of the error callbacks. Type 2 only scrolls the list. Any other type is ignored.
    if (event.getType() == 3) {
      presenter.requestFifFormDetail();
      application.getAnalytics()
          .trackStateEvent("TOP_UP_FINANCING_START_APPLICATION_PROCESS",
              "TOP_UP_FINANCING_INFORMATION");
    } else if (event.getType() == 2) {
      scrollToMoreDetails();
      application.getAnalytics()
          .trackStateEvent("TOP_UP_FINANCING_CONTINUE_TO_MORE_DETAILS",
              "TOP_UP_FINANCING_INFORMATION");
    }
  }

  public void scrollToMoreDetails() {
    recyclerView.smoothScrollToPosition(2);
  }

  final void unwrapParcels() {
    // Both parcels are unwrapped together, so topUpDetail and bank always come from the same set
    // of extras.
    topUpDetail = Parcels.unwrap(topUpParcel);
    bank = Parcels.unwrap(bankParcel);
  }

  final void setupPage() {
    // Needs bank and recyclerView to be non-null, so unwrapParcels and the view binding have to
    // come first.
    showActionBarTitle(bank.getBankName(), false, true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new TopUpPageAdapter(this, bank, topUpDetail);
    recyclerView.setAdapter(adapter);
    // Marks the information screen as the current analytics state; the events logged above name it
    // as their screen.
    application.getAnalytics()
        .advanceTo("TOP_UP_FINANCING_INFORMATION");
  }
}
