/*
 * Shows the result screen of a finished loan application, built from a LoanReferralDetail passed
 * in as a Parceler-wrapped extra. receiveArguments unwraps the detail into a field. onCreate then
 * fills a header from the first transaction detail and adds one inflated row per application
 * detail. A missing detail, or an empty list, shows an error dialog whose button closes the
 * screen. The two CompletedApplicationView callbacks open the next screen and finish this one.
 */
package kudo.mobile.app.finance.completedapplication;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import javax.inject.Inject;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.finance.R;
import kudo.mobile.app.finance.binding2.CompletedApplicationBinding;
import kudo.mobile.app.finance.datalist.FinanceDataListActivity;
import kudo.mobile.app.entity.finance.ApplicationDetail;
import kudo.mobile.app.finance.entity.LoanReferralDetail;
import kudo.mobile.app.entity.finance.TransactionDetail;
import kudo.mobile.app.finance.servicemenu.FinanceServiceMenuActivity;
import kudo.mobile.base.ArgumentsReceiver;
import kudo.mobile.base.BaseViewModel;

import org.parceler.Parcels;

public class FinanceApplicationCompletedActivity extends KudoBaseActivity<CompletedApplicationBinding, BaseViewModel>
    implements CompletedApplicationView, ArgumentsReceiver {

  @Inject
  AnalyticsTracker analyticsTracker;

  /**
   * The same key is used by start to write the extra and by receiveArguments to read it.
   */
  private static final String EXTRA_LOAN_DETAIL = "loanReferralDetailExtra";
  private LoanReferralDetail loanReferralDetail;

  /**
   * receiveArguments unwraps this extra with Parcels, so it must be a Parceler-wrapped
   * LoanReferralDetail.
   */
  public static void start(Context context, Parcelable loanReferralDetail) {
    Intent intent = new Intent(context, FinanceApplicationCompletedActivity.class);
    intent.putExtra(EXTRA_LOAN_DETAIL, loanReferralDetail);
    context.startActivity(intent);
  }

  @Override
  public final int getBindingVariable() {
    return -1;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.finance_application_completed_activity;
  }

  @Override
  public final void receiveArguments(Bundle extras) {
    // onCreate reads the field set here; if it is still null there, the error dialog is shown
    // instead of any content.
    loanReferralDetail = Parcels.unwrap(extras.getParcelable(EXTRA_LOAN_DETAIL));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    analyticsTracker.trackStateEvent("ADMF_COMPLETE_APPLICATION", "ADMF_FORM");
    // The activity, which implements CompletedApplicationView, is handed to the binding as its
    // view model.
    getBinding().setViewModel(this);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle(getString(R.string.finance_title_finish));
    }

    // With no detail there is nothing to render, so the error dialog opens and its button finishes
    // the activity.
    if (loanReferralDetail == null) {
      showErrorDialog();
    } else {
      List<TransactionDetail> transactionDetails = loanReferralDetail.getTransactionDetails();
      List<ApplicationDetail> applicationDetails = loanReferralDetail.getApplicationDetails();
      // Both lists must be non-null and non-empty. For example, one transaction detail with an
      // empty application list still falls through to the error dialog.
      if (transactionDetails != null && !transactionDetails.isEmpty()
          && applicationDetails != null
          && !applicationDetails.isEmpty()) {
        // Only the first transaction detail fills the header; any further entries are not shown.
        getBinding().labelText.setText(transactionDetails.get(0).getTitle());
        getBinding().valueText.setText(transactionDetails.get(0).getValue());

        for (ApplicationDetail applicationDetail : applicationDetails) {
          // Inflating with a null parent ignores the item root's layout attributes; the row takes
          // the container's default params when added.
          View itemView =
              LayoutInflater.from(this).inflate(R.layout.layout_finance_application_completed_item, null);
          TextView labelView =
              itemView.findViewById(R.id.layout_finance_application_completed_item_label_view);
          TextView valueView =
              itemView.findViewById(R.id.layout_finance_application_completed_item_value_view);
          // A null or empty title hides the label, leaving only the value visible in that row.
          if (TextUtils.isEmpty(applicationDetail.getTitle())) {
            labelView.setVisibility(View.GONE);
          } else {
            labelView.setText(applicationDetail.getTitle());
          }
          valueView.setText(applicationDetail.getValue());

          // Rows are appended in list order below whatever the container already holds.
          getBinding().container.addView(itemView);
        }
      } else {
        showErrorDialog();
      }
    }
  }

  /**
   * The dialog has no title, shows the general error message and one OK button, and is tagged
   * "error_msg_dialog_tag".
   */
  private void showErrorDialog() {
    showConfirmDialog(null, getString(R.string.general_error),
        getString(R.string.finance_ok), "error_msg_dialog_tag", this::onErrorDialogClosed);
  }

  /**
   * Dismisses the dialog first, then finishes, so the user leaves a screen that has no data to
   * display.
   */
  private void onErrorDialogClosed(DialogInterface dialogInterface, int which) {
    dismissDialog(dialogInterface);
    finish();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar up arrow behaves like the back key; the call still falls through to the
    // superclass.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void openServiceMenu() {
    // finish removes this screen, so going back from the service menu does not return here.
    FinanceServiceMenuActivity.start(this);
    finish();
  }

  @Override
  public final void openDataList() {
    // Uses the flagged start, so an existing data list in the task is cleared to or brought to the
    // front; this screen then finishes.
    FinanceDataListActivity.startWithFlags(this);
    finish();
  }
}
