/*
 * Lists ongoing submissions page by page and routes taps to the next step. Scrolling near the end
 * sets a new page on the view model, which refetches; each successful page is appended to the
 * adapter, while an empty or failed first page switches to the empty or error view. A row tap
 * opens OTP verification or the long-form menu depending on the submission state, and taps on the
 * id or phone number hand off to dialer or messaging apps.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import java.util.List;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.listener.EndlessScrollListener;
import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.base.DssBaseActivity;
import kudo.mobile.sdk.dss.databinding.OngoingListBinding;
import kudo.mobile.sdk.dss.entity.ongoing.OngoingSubmissionItem;
import kudo.mobile.sdk.dss.onboarding.otp.VerificationOtpActivity;

public class OngoingSubmissionListActivity
    extends DssBaseActivity<OngoingListBinding, OngoingSubmissionListViewModel>
    implements OngoingSubmissionListener {

  OngoingSubmissionAdapter adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setActionBarTitle(getString(DssResources.DssStrings.ongoingSubmissionTitle));
    // The adapter must already be set when this runs; rows report their clicks back to this
    // activity.
    adapter.listener = this;

    // Both the divider and the scroll listener cast the list's layout manager, so the layout must
    // give the list a LinearLayoutManager.
    getBinding().submissionList.addItemDecoration(
        new DividerItemDecoration(this,
            ((LinearLayoutManager) getBinding().submissionList.getLayoutManager()).getOrientation()));
    getBinding().submissionList.addOnScrollListener(
        new EndlessScrollListener(
            (LinearLayoutManager) getBinding().submissionList.getLayoutManager()) {
          // Each page number from the listener becomes the view model's page and starts a fetch.
          @Override public final void onLoadMore(int page) {
            getViewModel().setPage(page);
          }
        });
    getBinding().submissionList.setAdapter(adapter);
    getViewModel().getSubmissions().observe(this, this::onListResult);
    getBinding().errorView.setOnClickListener(this::onEmptyRetryClicked);
    // The first request uses page 1, the view model's starting page.
    getViewModel().refresh();

    getBinding().closeButton.setOnClickListener(this::onCloseClicked);
  }

  private void onListResult(Resource<List<OngoingSubmissionItem>> resource) {
    switch (resource.status) {
      case LOADING:
        showLoadingWithMessage(getString(DssResources.DssStrings.loadingSubmissions));
        break;
      case SUCCESS:
        hideLoading();
        if (resource.data == null || resource.data.isEmpty()) {
          // An empty result after page 1 is treated as the end of the list and changes nothing on
          // screen.
          if (getViewModel().getPage() == 1) {
            getBinding().emptyView.setVisibility(View.VISIBLE);
          }
        } else {
          List<OngoingSubmissionItem> items = resource.data;
          // The first page becomes the adapter's list; later pages are appended to it.
          if (adapter.getItems() == null) {
            adapter.setItems(items);
          } else {
            adapter.getItems().addAll(items);
          }
          adapter.notifyDataSetChanged();
        }
        break;
      case ERROR:
        hideLoading();

        // A failure on the first page covers the list with the error view; later failures keep the
        // loaded rows and offer a snackbar whose retry refetches the same page.
        if (getViewModel().getPage() == 1) {
          getBinding().errorView.setVisibility(View.VISIBLE);
        } else {
          showSnackbarWithAction(
              getString(DssResources.DssStrings.loadSubmissionsFailed),
              getString(DssResources.DssStrings.retry),
              this::onRetryClicked);
        }
        break;
    }
  }

  private void onRetryClicked(View view) {
    getViewModel().refresh();
  }

  private void onEmptyRetryClicked(View view) {
    // Hides the error view and refetches the current page.
    getBinding().errorView.setVisibility(View.GONE);
    getViewModel().refresh();
  }

  private void onCloseClicked(View view) {
    finish();
  }

  @Override public final int getBindingVariable() {
    return BR.viewModel;
  }

  @Override public final int getLayoutId() {
    return DssResources.Layouts.ongoingSubmissionList;
  }

  @Override public final void onSubmissionClick(OngoingSubmissionItem item) {
    Intent intent;

    // Submissions in state "LeadOpen" go to the OTP screen with their phone number and id; every
    // other state, null included, opens the long-form menu with the id.
    if ("LeadOpen".equals(item.getState())) {
      intent = new Intent(this, VerificationOtpActivity.class);
      intent.putExtra("extra_phone_number", item.getPhoneNumber());
      intent.putExtra("extra_submission_id", item.getSubmissionId());
    } else {
      intent = new Intent(this, LongFormMenuActivity.class);
      intent.putExtra("extra_submission_id", item.getSubmissionId());
    }

    startActivity(intent);
  }

  @Override public final void onSubmissionIdClick(String text) {
    Intent intent = new Intent(Intent.ACTION_DIAL);
    intent.setData(Uri.parse("" + Uri.encode(text)));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    // Starts the dialer only if at least one installed activity resolves the intent, otherwise
    // shows a message.
    PackageManager pkgManager = getPackageManager();
    boolean canMakeCalls =
        pkgManager.queryIntentActivities(intent, 0).size() > 0;

    if (canMakeCalls) {
      startActivity(intent);
    } else {
      showMessage(getString(DssResources.DssStrings.noDialerApp));
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    if (id == android.R.id.home) {
      onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public final void onPhoneNumberClick(String phoneNumber) {
    Uri uri = Uri.parse("sms:" + phoneNumber);
    Intent intent = new Intent();
    intent.setData(uri);
    intent.putExtra(Intent.EXTRA_TEXT, "");
    intent.putExtra("sms_body", "");
    intent.putExtra("address", phoneNumber);

    // From KitKat on, uses SENDTO and targets the default SMS app when one is set; older versions
    // use a VIEW intent with the SMS MIME type.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      intent.setAction(Intent.ACTION_SENDTO);
      String defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(this);
      if (defaultSmsApp != null) {
        intent.setPackage(defaultSmsApp);
      }
    } else {
      intent.setAction(Intent.ACTION_VIEW);
      intent.setType("vnd.android-dir/mms-sms");
    }

    // When no app matches, the exception is only logged and the user sees no message.
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
    }
  }
}
