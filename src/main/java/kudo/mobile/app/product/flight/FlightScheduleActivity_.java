/*
 * Shows a flight schedule screen on top of FlightScheduleActivity and does the setup that the
 * parent relies on. onCreate fills in the preference and application fields. It then copies the
 * passenger counts, dates and one-way flag from the intent before the parent's onCreate runs.
 * Setting the layout fires onViewChanged, which binds every view, attaches the click handlers and
 * calls initialize last. The dialog and error methods can be called from any thread and always
 * reach the parent on the main thread. IntentBuilder writes the same extra keys that are read back
 * here.
 */
package kudo.mobile.app.product.flight;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlightScheduleActivity_
  extends FlightScheduleActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier with this activity registered as its listener; every setContentView
   * overload calls it, so onViewChanged runs once a layout exists.
   */
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Makes this instance's notifier current so the registration below attaches to it; the
    // previous notifier is kept and put back after super.onCreate.
    final OnViewChangedNotifier oldHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
    // These fields are assigned before super.onCreate so they are already set when the parent's
    // onCreate runs.
    this.storage = new AppPrefs(this);
    this.cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.application = KudoMobileApplication_.cancelNotifications();
    this.app = KudoMobileApplication_.cancelNotifications();
    // Loads the intent extras into the passenger, date and one-way fields; without extras the
    // fields keep their defaults.
    searchFlights();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(oldHelper);
    // Runs after the old notifier is restored, but the override below calls annotationHelper
    // directly, so onViewChanged still fires and binds the views.
    setContentView(R.layout.activity_flight_schedule);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Lets the notifier look up views through this activity; an id absent from the current layout
    // gives null.
    return findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // The notification comes after the base call so lookups in onViewChanged see the new view
    // hierarchy.
    annotationHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    annotationHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    annotationHelper.notifyViewChanged(this);
  }

  /**
   * Callers set extras on the returned builder and then start it.
   */
  public static FlightScheduleActivity_.IntentBuilder builder(Context context) {
    return new FlightScheduleActivity_.IntentBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Any lookup may return null if the layout lacks that id; the fields are assigned regardless,
    // and only the listener setup below checks for null.
    routeTab = hasViews.internalFindViewById(R.id.schedule_ll_date_schedule);
    departDateView = (KudoTextView) hasViews.internalFindViewById(R.id.schedule_tv_date_depart);
    returnDateView = (KudoTextView) hasViews.internalFindViewById(R.id.schedule_tv_date_return);
    resultList = (ListView) hasViews.internalFindViewById(R.id.schedule_lv_schedule);
    loadingLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.schedule_rl_loading);
    progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.schedule_pb_percentage_loading);
    loadingIndicator = hasViews.internalFindViewById(R.id.schedule_ll_estimation_time);
    resultsContainer = hasViews.internalFindViewById(R.id.schedule_ll_filter);
    progressText = (TextView) hasViews.internalFindViewById(R.id.schedule_tv_percentage);
    errorContainer = hasViews.internalFindViewById(R.id.schedule_rl_error);
    spinner = (ProgressBar) hasViews.internalFindViewById(R.id.schedule_pb_loading);
    listContainer = hasViews.internalFindViewById(R.id.schedule_rl_list);
    errorMessage = (KudoTextView) hasViews.internalFindViewById(R.id.tv_msg_error);
    retryButton = (KudoButton) hasViews.internalFindViewById(R.id.btn_change_searching);
    final View view_btn_filter = hasViews.internalFindViewById(R.id.layout_btn_filter);
    final View view_btn_sort = hasViews.internalFindViewById(R.id.layout_btn_sort);
    final View view_btn_classification = hasViews.internalFindViewById(R.id.layout_btn_classification);
    // Handlers go only on buttons present in the layout; each one delegates to a dialog method of
    // the parent.
    if (view_btn_filter != null) {
      view_btn_filter.setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          FlightScheduleActivity_.this.showFilterDialog();
        }

      }
      );
    }
    if (view_btn_sort != null) {
      view_btn_sort.setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          FlightScheduleActivity_.this.showSortDialog();
        }

      }
      );
    }
    if (view_btn_classification != null) {
      view_btn_classification.setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          FlightScheduleActivity_.this.showClassificationDialog();
        }

      }
      );
    }
    if (resultList != null) {
      resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {


        @Override
        public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
          // The tapped row's position, not its row id, is handed to selectSchedule.
          FlightScheduleActivity_.this.selectSchedule(i);
        }

      }
      );
    }
    // Called last, after every view and listener is in place, so the parent's setup can use them.
    initialize();
  }

  // Copies the intent extras into the activity's fields
  private void searchFlights() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // Keys must match the ones IntentBuilder writes; a missing key leaves the field untouched,
      // so after setIntent a value from the earlier intent survives if the new one omits that key.
      if (extras_.containsKey("adultCount")) {
        adultCount = extras_.getInt("adultCount");
      }
      if (extras_.containsKey("childCount")) {
        childCount = extras_.getInt("childCount");
      }
      if (extras_.containsKey("infantCount")) {
        infantCount = extras_.getInt("infantCount");
      }
      if (extras_.containsKey("departDate")) {
        // The cast expects the Date stored by setDepartDate; a null stored under the key yields
        // null here.
        departDate = ((Date) extras_.getSerializable("departDate"));
      }
      if (extras_.containsKey("returnDate")) {
        returnDate = ((Date) extras_.getSerializable("returnDate"));
      }
      if (extras_.containsKey("oneWay")) {
        isOneWay = extras_.getBoolean("oneWay");
      }
    }
  }

  @Override
  public final void setIntent(Intent newIntent) {
    // Re-reading the extras keeps the fields in step with the replacement intent; views are not
    // bound again.
    super.setIntent(newIntent);
    searchFlights();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 is routed to handleDialogResult and 20 to refreshCartOnCode, passing only
    // the result code; the data intent is dropped, and other codes go only to the base class.
    switch (requestCode) {
      case 10:
      handleDialogResult(resultCode);
      break;
      case 20:
      refreshCartOnCode(resultCode);
      break;
    }
  }

  @Override
  public final void showFragmentDialog(final boolean _canceledOnTouchOutside, final CharSequence _title, final CharSequence _message, final CharSequence _btnText, final String _btnMessage, final DialogInterface.OnClickListener _btnListener, final boolean _isDefaultOkButton) {
    // On the main thread the parent's dialog is shown at once; otherwise the call is posted to the
    // UI thread with no delay. The parameters are final so the Runnable can capture them.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(_canceledOnTouchOutside, _title, _message, _btnText, _btnMessage, _btnListener, _isDefaultOkButton);
    } else {
      // From a worker thread this method returns before the dialog appears.
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FlightScheduleActivity_.super.showFragmentDialog(_canceledOnTouchOutside, _title, _message, _btnText, _btnMessage, _btnListener, _isDefaultOkButton);
        }

      }
      , 0);
    }
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean _canceledOnTouchOutside, final CharSequence _title, final CharSequence _message, final CharSequence _btnText, final String _btnMessage, final DialogInterface.OnClickListener _btnListener, final boolean _isDefaultOkButton, final boolean _showNegativeButton) {
    // Uses the same thread check as showFragmentDialog and also passes the negative-button flag
    // through.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(_canceledOnTouchOutside, _title, _message, _btnText, _btnMessage, _btnListener, _isDefaultOkButton, _showNegativeButton);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FlightScheduleActivity_.super.showFragmentDialogWithFlags(_canceledOnTouchOutside, _title, _message, _btnText, _btnMessage, _btnListener, _isDefaultOkButton, _showNegativeButton);
        }

      }
      , 0);
    }
  }

  @Override
  public final void showListDialog(final String _message, final List<String> _choiceItems, final CharSequence _title, final DialogInterface.OnClickListener _positiveListener, final String _positiveButton) {
    // Uses the same main-thread routing, so a list dialog can be requested from a background task.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(_message, _choiceItems, _title, _positiveListener, _positiveButton);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FlightScheduleActivity_.super.showListDialog(_message, _choiceItems, _title, _positiveListener, _positiveButton);
        }

      }
      , 0);
    }
  }

  @Override
  public final void showChoiceDialog(final CharSequence _message, final CharSequence _title, final CharSequence _acceptText, final CharSequence _cancelText, final String _neutralText, final DialogInterface.OnClickListener _positiveListener, final DialogInterface.OnClickListener _negativeListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(_message, _title, _acceptText, _cancelText, _neutralText, _positiveListener, _negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FlightScheduleActivity_.super.showChoiceDialog(_message, _title, _acceptText, _cancelText, _neutralText, _positiveListener, _negativeListener);
        }

      }
      , 0);
    }
  }

  @Override
  public final void showError(final String _errorMsg, final int _requestCode) {
    // Errors raised on worker threads are shown through the parent on the main thread, with the
    // request code unchanged.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(_errorMsg, _requestCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FlightScheduleActivity_.super.showError(_errorMsg, _requestCode);
        }

      }
      , 0);
    }
  }

  /**
   * Builds an intent that targets this class and carries the extras that searchFlights reads back.
   */
  public static final class IntentBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<FlightScheduleActivity_.IntentBuilder>
  {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, FlightScheduleActivity_.class);
    }

    @Override
    public final org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
      // Picks the launch path. A fragment receives the result itself, an Activity context goes
      // through ActivityCompat with any stored options, and any other context starts the screen
      // with no result, so requestCode goes unused.
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new org.androidannotations.api.builder.PostActivityStarter(context);
    }

    public final FlightScheduleActivity_.IntentBuilder setAdultCount(int adultCount) {
      // Each setter's key must equal the key read in searchFlights, or the value is silently
      // ignored on arrival.
      return super.extra("adultCount", adultCount);
    }

    public final FlightScheduleActivity_.IntentBuilder setChildCount(int childCount) {
      return super.extra("childCount", childCount);
    }

    public final FlightScheduleActivity_.IntentBuilder setInfantCount(int infantCount) {
      return super.extra("infantCount", infantCount);
    }

    public final FlightScheduleActivity_.IntentBuilder setDepartDate(Date departDate) {
      return super.extra("departDate", departDate);
    }

    public final FlightScheduleActivity_.IntentBuilder setReturnDate(Date returnDate) {
      return super.extra("returnDate", returnDate);
    }

    public final FlightScheduleActivity_.IntentBuilder setOneWay(boolean isOneWay) {
      // Stored under oneWay and read back into isOneWay.
      return super.extra("oneWay", isOneWay);
    }

  }

}
