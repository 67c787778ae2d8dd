/*
 * Shows one registration item in detail: a colored status header, a list of the item's options and
 * contact actions, and a commission total. initItem unwraps the item passed as a Parcelable extra.
 * initViews then registers a Leanplum handler that can change the help menu's FAQ section id,
 * builds the adapter around the item and hands the item to a RegistrationPresenter. The presenter
 * answers through the RegistrationView callbacks below. initItem must run before initViews, since
 * the adapter and presenter both use item, and the Leanplum handler is removed in onDestroy.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.graphics.Color;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.leanplum.Leanplum;
import com.leanplum.callbacks.VariablesChangedCallback;

import org.parceler.Parcels;

import kudo.mobile.app.R;
import kudo.mobile.app.base.SubtitledAppBarActivity;
import kudo.mobile.app.driveronboarding.config.LeanplumVariables;
import kudo.mobile.app.entity.grab.StatusRegistrationItem;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.IntentUtil;

public class GrabStatusRegistrationDetailActivity extends SubtitledAppBarActivity
    implements RegistrationContract.RegistrationView {

  RelativeLayout headerLayout;
  KudoTextView headerLabel;
  RecyclerView recyclerView;
  KudoTextView mTvCommission;
  Parcelable itemParcelable;

  private StatusRegistrationItem item;
  private StatusDetailAdapter adapter;
  private RegistrationPresenter presenter;
  /**
   * The FAQ section id passed to openOrderById from the help menu; this is its default until the
   * Leanplum callback replaces it.
   */
  private long faqSectionId = 360000219734L;
  private VariablesChangedCallback variablesChangedCallback;

  protected void initItem() {
    item = Parcels.unwrap(this.itemParcelable);
  }

  protected void initViews() {
    // Leanplum may override the default FAQ section id
    variablesChangedCallback = new VariablesChangedCallback() {
      @Override public void variablesChanged() {
        faqSectionId = LeanplumVariables.sZendeskGrabFaqSectionId;
      }
    };
    Leanplum.addVariablesChangedHandler(variablesChangedCallback);
    presenter = new RegistrationPresenter(this);
    adapter = new StatusDetailAdapter(this, detailClickListener, smsClickListener,
        callClickListener, item);
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this,
        LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(adapter);
    presenter.bindItem(item);

    application.getAnalyticsTracker().advanceTo("GRAB_DRIVER_DRIVER_PAGE");
  }

  @Override
  protected void onDestroy() {
    // Unregisters the handler so Leanplum stops calling back into this destroyed activity and no
    // longer holds a reference to it.
    Leanplum.removeVariablesChangedHandler(variablesChangedCallback);
    super.onDestroy();
  }

  private void trackEvent(String currentEvent, String currentScreen) {
    application.getAnalyticsTracker().trackStateEvent(currentEvent, currentScreen);
  }

  @Override public void startRegistration(String status) {
    trackEvent("GRAB_DRIVER_STATUS_GO_TO_DOCUMENT_COMPLETION", "GRAB_DRIVER_DRIVER_PAGE");
    // The status string is passed as the access token. The document screen opens in provisional
    // mode on the fixed "clearance" section, titled "SKCK".
    GrabDocumentDetailActivity_.intentBuilder(this)
        .setAccessToken(status).setProvisional().setSection("clearance").setDocumentTitle("SKCK").start();
  }

  @Override public void showPhone(String phone) {
      trackEvent("GRAB_DRIVER_REGISTRATION_CALL_REGISTERING_DRIVER", "GRAB_DRIVER_CHECK_STATUS_OF_REGISTRATION_PAGE");
    // openDialer returns false when no dialer could be opened, and a message is shown instead.
    if (!IntentUtil.openDialer(this, phone)) {
      showMessage(getString(R.string.unresolved_intent_dialog_message));
    }
  }

  /**
   * Opens an SMS composer addressed to smsNumber, after logging the SMS event against the status
   * list screen.
   */
  @Override public void showTitle(String smsNumber) {
      trackEvent("GRAB_DRIVER_REGISTRATION_SMS_REGISTERING_DRIVER", "GRAB_DRIVER_CHECK_STATUS_OF_REGISTRATION_PAGE");
    IntentUtil.openSms(this, "", smsNumber);
  }

  @Override public void showHeader(String currentEvent, String currentScreen) {
    setTitleAndSubtitle(currentEvent, currentScreen);
  }

  @Override
  public void showStatus(String colorCode, String label) {
    // The header stays hidden until a status arrives. Color.parseColor accepts codes such as
    // "#RRGGBB" and throws IllegalArgumentException on a code it cannot parse.
    headerLayout.setVisibility(View.VISIBLE);
    headerLayout.setBackgroundColor(Color.parseColor(colorCode));
    headerLabel.setText(label);
  }

  @Override public void showCommission(String totalCommission) {
    mTvCommission.setText(totalCommission);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_driver_status, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
      // Help passes the current faqSectionId to openOrderById, either the default or the value
      // supplied by Leanplum.
      case R.id.menu_help:
        application.openOrderById(this, faqSectionId);
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * The tag must be a StatusRegistrationItem.OptionsBean; any other type throws
   * ClassCastException.
   */
  private final View.OnClickListener detailClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      presenter.onOptionSelected((StatusRegistrationItem.OptionsBean) v.getTag());
    }
  };

  /**
   * This listener hands its String tag to presenter.onPhoneChanged, while the call listener below
   * hands its tag to presenter.onTitleChanged.
   */
  private final View.OnClickListener smsClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      presenter.onPhoneChanged((String) v.getTag());
    }
  };

  private final View.OnClickListener callClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      presenter.onTitleChanged((String) v.getTag());
    }
  };
}
