/*
 * Lists the user's unfinished driver registrations page by page and lets the user resume, call or
 * text each one. setupViews builds the adapter with three click listeners, attaches an endless
 * scroll listener and loads the first page. Each later page number passes from the scroll listener
 * through the page field into loadRegistrations, whose results are appended to the adapter.
 * Tapping an item fetches its registration session by access token, and the session status picks
 * the next screen. Every network callback ends the loading state before reporting.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.grab.GrabRegistrationSession;
import kudo.mobile.app.entity.grab.StatusIncompleteItem;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.listener.EndlessScrollListener;
import kudo.mobile.app.util.IntentUtil;

public class GrabContinueRegistrationActivity extends KudoActivity {

  RecyclerView recyclerView;
  KudoButton retryButton;
  RelativeLayout emptyLayout;
  String title;

  private EndlessScrollListener scrollListener;
  /**
   * Page to request next. It starts at 1 and is overwritten by the scroll listener, while
   * retryLoad reuses whatever value it holds.
   */
  private int page = 1;
  /**
   * Number of items asked for in each request.
   */
  private int pageSize = 10;

  IncompleteRegistrationAdapter adapter;

  View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // The item is taken from the clicked view's tag; when there is no tag, nothing happens.
      final StatusIncompleteItem item = (StatusIncompleteItem) v.getTag();
      if (item != null) {
        Map<String, Object> trackerMap = new HashMap<>();
        trackerMap.put("grab_ride_type", item.getServiceName());
        trackerMap.put("grab_registration_token", item.getAccessToken());

        application.getAnalyticsTracker()
            .trackStateMap("GRAB_DRIVER_REGISTRATION_CONTINUE_EXISTING",
                "GRAB_DRIVER_CONTINUE_EXISTING_REGISTRATION_PAGE", trackerMap);

        // Loading is shown before the session request, and every callback below first calls
        // refreshView to clear it.
        showLoading(getString(R.string.please_wait));
        application.getWalletApi().getRegistrationSession(item.getAccessToken()).enqueue(new ResultCallback<GrabRegistrationSession>() {
          @Override public void onSuccess(final GrabRegistrationSession result) {
            refreshView();

            // status 1 opens OTP entry, 2 and 7 continue with the document list
            if (result.getStatus() == 1) {
              GrabOtpActivity_.intentBuilder(GrabContinueRegistrationActivity.this).phoneNumber(item.getPhoneNumber())
                  .accessToken(item.getAccessToken())
                  .resendOtp()
                  .start();
            } else if (result.getStatus() == 2
                || result.getStatus() == 7) {
              GrabDocumentListActivity_.intentBuilder(GrabContinueRegistrationActivity.this)
                  .setAccessToken(item.getAccessToken())
                  .start();
            } else {
              // Any status other than 1, 2 or 7 keeps the user on this list and shows a reminder
              // message.
              showMessage(getString(R.string.check_status_reminder));
            }
          }

          @Override public void onError(final int errorCode, final String errorMessage) {
            refreshView();
            showMessage(errorMessage);
          }

          @Override public void onFailure(final Throwable failure) {
            refreshView();
            showDialog(getString(R.string.oops), getString(R.string.generic_error_message),
                getString(R.string.ok), "grab_continue_error_dialog");
          }
        }, new RetryCallback() {
          @Override public void onRetry() {
            refreshView();
            showMessage(getString(R.string.no_internet_access));
          }

          @Override public void onCancel() {
            refreshView();
            showMessage(getString(R.string.connection_timeout_message));
          }
        });
      }
    }
  };

  View.OnClickListener smsClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      KudoMobileApplication_.cancelNotifications().getAnalyticsTracker().trackStateEvent(
          "GRAB_DRIVER_REGISTRATION_SMS_REGISTERING_DRIVER",
          "GRAB_DRIVER_CONTINUE_EXISTING_REGISTRATION_PAGE");

      // The view's tag must hold the phone number as a String; the call listener below relies on
      // the same tag.
      IntentUtil.sendSms(GrabContinueRegistrationActivity.this, "", (String) v.getTag());
    }
  };

  View.OnClickListener callClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      KudoMobileApplication_.cancelNotifications().getAnalyticsTracker().trackStateEvent(
          "GRAB_DRIVER_REGISTRATION_CALL_REGISTERING_DRIVER",
          "GRAB_DRIVER_CONTINUE_EXISTING_REGISTRATION_PAGE");

      // When dialNumber returns false, a message is shown instead.
      if (!IntentUtil.dialNumber(GrabContinueRegistrationActivity.this, (String) v.getTag())) {
        showMessage(getString(R.string.unresolved_intent_dialog_message));
      }
    }
  };

  protected final void setupViews() {
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // Falls back to the default button text when the title extra is missing or empty.
    getSupportActionBar().setTitle(TextUtils.isEmpty(title) ? getString(R.string.continue_registration_button) : title);

    adapter = new IncompleteRegistrationAdapter(this, itemClickListener,
        callClickListener, smsClickListener);
    final LinearLayoutManager layoutManager =
        new LinearLayoutManager(GrabContinueRegistrationActivity.this, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);

    final DividerItemDecoration itemDecoration =
        new DividerItemDecoration(this, layoutManager.getOrientation());
    recyclerView.addItemDecoration(itemDecoration);

    scrollListener = new EndlessScrollListener(layoutManager) {
      // The listener supplies its own page count; storing it in the field before loading lets
      // loadRegistrations request that page.
      @Override public void onLoadMore(int page) {
        GrabContinueRegistrationActivity.this.page = page;
        loadRegistrations();
      }
    };

    recyclerView.addOnScrollListener(scrollListener);

    // The first load uses page 1 from the field initializer.
    loadRegistrations();

    KudoMobileApplication_.cancelNotifications().getAnalyticsTracker().advanceTo(
        "GRAB_DRIVER_CONTINUE_EXISTING_REGISTRATION_PAGE");
  }

  @Override public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  protected final void loadRegistrations() {
    // Shows loading and hides the empty layout before the current page is requested.
    setLoadingState(true, false);
    emptyLayout.setVisibility(View.GONE);

    application.getUserApi()
        .postContinueRegistration(page, pageSize, 0)
        .enqueue(new ResultCallback<List<StatusIncompleteItem>>() {
          @Override public void onSuccess(List<StatusIncompleteItem> result) {
            setLoadingState(false, false);

            // Results are appended, so pages accumulate. The empty layout appears only when the
            // total is still zero: page 1 returning no items shows it, while an empty page 3 after
            // 20 items leaves it hidden.
            adapter.items.addAll(result);
            adapter.notifyDataSetChanged();

            if (adapter.getItemCount() == 0) {
              emptyLayout.setVisibility(View.VISIBLE);
            }
          }

          @Override public void onError(final int errorCode, final String errorMessage) {
            // Every failure path ends loading and shows the retry button, so the same page can be
            // requested again.
            setLoadingState(false, true);
            showMessage(errorMessage);
          }

          @Override public void onFailure(final Throwable failure) {
            setLoadingState(false, true);
            showDialog(getString(R.string.oops), getString(R.string.generic_error_message),
                getString(R.string.ok), "grab_continue_error_dialog");
          }
        }, new RetryCallback() {
          @Override public void onRetry() {
            setLoadingState(false, true);
            showMessage(getString(R.string.no_internet_access));
          }

          @Override public void onCancel() {
            setLoadingState(false, true);
            showMessage(getString(R.string.connection_timeout_message));
          }
        });
  }

  /**
   * A true loading flag shows the spinner; otherwise refreshView is called. The retry button is
   * visible only when retry is true.
   */
  private void setLoadingState(boolean loading, boolean retry) {
    if (loading) {
      showLoading(getString(R.string.please_wait));
    } else {
      refreshView();
    }

    if (retry) {
      retryButton.setVisibility(View.VISIBLE);
    } else {
      retryButton.setVisibility(View.GONE);
    }
  }

  void onStartRegistrationButtonClick() {
    // The new screen starts before this one finishes, so going back from it does not return here.
    GrabStartRegistrationActivity_.intentBuilder(GrabContinueRegistrationActivity.this).start();
    GrabContinueRegistrationActivity.this.finish();
  }

  /**
   * Reloads the page currently held in the field and appends its results.
   */
  final void retryLoad() {
    loadRegistrations();
  }
}
