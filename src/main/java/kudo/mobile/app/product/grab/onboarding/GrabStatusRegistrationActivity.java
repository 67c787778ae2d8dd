/*
 * Shows a paged list of the user's driver registration statuses and turns taps on the list into
 * presenter calls. initViews builds a StatusPresenterImpl over a repository, sets up the action
 * bar and RecyclerView, then asks the presenter to load. The presenter answers through the
 * StatusView callbacks below, which toggle the retry button and empty layout, add rows to the
 * adapter, or start other screens. The three click listeners read either the row object or a phone
 * number from the tapped view's tag, so the adapter must set those tags. initViews expects
 * recyclerView, the buttons and title to be assigned before it runs.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

import org.parceler.Parcels;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.grab.StatusRegistrationItem;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.listener.EndlessScrollListener;
import kudo.mobile.app.util.IntentUtil;

public class GrabStatusRegistrationActivity extends KudoActivity
    implements StatusContract.StatusView {

  RecyclerView recyclerView;
  KudoButton retryButton;
  KudoButton registerButton;
  RelativeLayout emptyLayout;
  String title;

  private StatusAdapter adapter;
  private StatusContract.StatusPresenter presenter;

  /**
   * Runs once the views are bound. The presenter is created first because both the scroll listener
   * and the final loadStatus call use it.
   */
  protected void initViews() {
    presenter = new StatusPresenterImpl(this, StatusRepositoryImpl
        .getInstance(KudoMobileApplication_.cancelNotifications().getUserApi()));

    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // TextUtils.isEmpty treats null and "" alike, so a missing or empty title extra falls back to
    // the string resource.
    getSupportActionBar().setTitle(
        !TextUtils.isEmpty(title) ? title :
            getString(R.string.status_registration_partner_button));
    adapter = new StatusAdapter(this, itemClickListener, callClickListener, smsClickListener);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL,
        false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    recyclerView.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
    // Each load-more callback passes the number of items loaded so far to presenter.setPage, for
    // example 20 after a first batch of 20 rows.
    recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
      @Override public void onLoadMore(int totalItemsCount) {
        presenter.setPage(totalItemsCount);
      }
    });

    application.getAnalyticsTracker().advanceTo("GRAB_DRIVER_CHECK_STATUS_OF_REGISTRATION_PAGE");

    presenter.loadStatus();
  }

  @Override public void showLoading() {
    showLoading(getString(R.string.please_wait));
  }

  @Override public void hideLoading() {
    refreshView();
  }

  /**
   * Only the retry button is hidden here; the adapter's items are left untouched.
   */
  @Override public void clearStatuses() {
    retryButton.setVisibility(View.GONE);
  }

  @Override public void showLoadError() {
    retryButton.setVisibility(View.VISIBLE);
  }

  /**
   * Opens the start-of-registration screen. finish then removes this screen, so Back does not
   * return to it.
   */
  @Override public void showNoMoreData(){
    GrabStartRegistrationActivity_.intentBuilder(this).start();
    finish();
  }

  /**
   * Appends rather than replaces, so each page is added below the rows already shown.
   * notifyDataSetChanged redraws the whole list.
   */
  @Override public void showStatuses(final List<StatusRegistrationItem> items) {
    StatusAdapter adapter = this.adapter;
    adapter.items.addAll(items);
    adapter.notifyDataSetChanged();
  }

  @Override public void showEmptyMessage(){
    emptyLayout.setVisibility(View.VISIBLE);
  }

  @Override public void openDetail(StatusRegistrationItem item) {
    GrabStatusRegistrationDetailActivity_.intentBuilder(this).item(Parcels.wrap(item)).start();
  }

  @Override public void openSms(String smsNumber) {
    trackEvent("GRAB_DRIVER_REGISTRATION_SMS_REGISTERING_DRIVER", "GRAB_DRIVER_CHECK_STATUS_OF_REGISTRATION_PAGE");
    IntentUtil.openSms(this, "", smsNumber);
  }

  @Override public void openDialer(String phone) {
      trackEvent("GRAB_DRIVER_REGISTRATION_CALL_REGISTERING_DRIVER", "GRAB_DRIVER_CHECK_STATUS_OF_REGISTRATION_PAGE");
    // openDialer returns false when no dialer could be opened, and the user gets a message
    // instead.
    if (!IntentUtil.openDialer(this, phone)) {
      showMessage(getString(R.string.unresolved_intent_dialog_message));
    }
  }

  private void trackEvent(String currentEvent, String currentScreen) {
    application.getAnalyticsTracker().trackStateEvent(currentEvent, currentScreen);
  }

  void onRetryClicked() {
    presenter.onPullToRefresh();
  }

  void onRegisterClicked(){
    presenter.onNoMoreData();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home closes the screen through onBackPressed. The return value still comes from super for
    // every item.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * The tag must be a StatusRegistrationItem; any other type throws ClassCastException on click.
   */
  private final View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      presenter.onItemClicked((StatusRegistrationItem) v.getTag());
    }
  };

  /**
   * The tag holds the SMS number as a String, which is passed straight to the presenter.
   */
  private final View.OnClickListener smsClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      presenter.onSmsClicked((String) v.getTag());
    }
  };

  private final View.OnClickListener callClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      presenter.onCallClicked((String) v.getTag());
    }
  };
}
