/*
 * Subclass of TrainTripDetailActivity that does its wiring. onCreate assigns base-class fields and
 * extras, then setting the layout notifies viewHelper, whose onViewChanged finds every view,
 * attaches the cancel and buy listeners and calls setupPage. onActivityResult routes request codes
 * to base-class handlers, and each dialog and error method is forced onto the main thread.
 * IntentBuilder_ starts this screen and sets the "isOneWay" extra that injectExtras reads back.
 */
package kudo.mobile.app.product.train;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrainTripDetailActivity_ extends TrainTripDetailActivity implements HasViews, OnViewChangedListener {
  /**
   * Collects this activity as a listener during onCreate and tells it when a content view is set.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle bundle) {
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewHelper);
    // storage, cartRefresher and application are set before super.onCreate, so they are already
    // assigned while it runs; checkLoginAndBook and setupPage use storage and application.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    application = KudoMobileApplication_.cancelNotifications();
    // Extras are read before the layout is set, so oneWay is ready when setupPage passes it to the
    // presenter.
    injectExtras();
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previous);
    // Goes through the override below, which notifies viewHelper, so view lookup, listeners and
    // setupPage all run inside this call.
    setContentView(R.layout.activity_train_trip_detail);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    // Each setContentView variant notifies after the layout is set, so setting any new layout
    // rebinds every field and runs setupPage again.
    super.setContentView(layoutResID);
    viewHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    viewHelper.notifyViewChanged((HasViews) this);
  }

  public static TrainTripDetailActivity_.IntentBuilder_ intentBuilder(Context context) {
    return new TrainTripDetailActivity_.IntentBuilder_(context);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Each lookup is by layout id, and an id missing from the layout leaves its field null.
    trainName = (KudoTextView) hasViews.internalFindViewById(R.id.tv_train_name);
    dateGo = (TextView) hasViews.internalFindViewById(R.id.tv_trip_detail_date_go);
    goDeparture = (TextView) hasViews.internalFindViewById(R.id.tv_go_depature);
    goDepartureCity = (TextView) hasViews.internalFindViewById(R.id.tv_go_depature_city);
    goArrival = (TextView) hasViews.internalFindViewById(R.id.tv_go_arrival);
    goArrivalCity = (TextView) hasViews.internalFindViewById(R.id.tv_go_arrival_city);
    goDepartureTime = (TextView) hasViews.internalFindViewById(R.id.tv_go_depature_time);
    goDepartureDay = (TextView) hasViews.internalFindViewById(R.id.tv_go_depature_day);
    goArrivalTime = (TextView) hasViews.internalFindViewById(R.id.tv_go_arrival_time);
    goArrivalDay = (TextView) hasViews.internalFindViewById(R.id.tv_go_arrival_day);
    goTicketPrice = (TextView) hasViews.internalFindViewById(R.id.tv_price_go_ticket);
    time = (KudoTextView) hasViews.internalFindViewById(R.id.tv_time);
    returnArrivalDay = (TextView) hasViews.internalFindViewById(R.id.tv_return_arrival_day);
    returnArrivalTime = (TextView) hasViews.internalFindViewById(R.id.tv_return_arrival_time);
    returnDepartureDay = (TextView) hasViews.internalFindViewById(R.id.tv_return_depature_day);
    returnDepartureTime = (TextView) hasViews.internalFindViewById(R.id.tv_return_depature_time);
    returnArrivalCity = (TextView) hasViews.internalFindViewById(R.id.tv_return_arrival_city);
    returnArrival = (TextView) hasViews.internalFindViewById(R.id.tv_return_arrival);
    returnDepartureCity = (TextView) hasViews.internalFindViewById(R.id.tv_return_depature_city);
    returnDeparture = (TextView) hasViews.internalFindViewById(R.id.tv_return_depature);
    dateReturn = (TextView) hasViews.internalFindViewById(R.id.tv_trip_detail_date_return);
    returnTicketPrice = (TextView) hasViews.internalFindViewById(R.id.tv_price_return_ticket);
    returnTicket = (TextView) hasViews.internalFindViewById(R.id.tv_return_ticket);
    returnLayout = (LinearLayout) hasViews.internalFindViewById(R.id.layout_return);
    returnTrainName = (KudoTextView) hasViews.internalFindViewById(R.id.tv_train_name_return);
    returnTime = (KudoTextView) hasViews.internalFindViewById(R.id.tv_time_return);
    totalPrice = (TextView) hasViews.internalFindViewById(R.id.tv_total_price);
    View view = hasViews.internalFindViewById(R.id.btn_cancel);
    View view2 = hasViews.internalFindViewById(R.id.btn_buy);
    // The buttons are only wired when the layout contains them; a layout without an id gets no
    // listener and no error.
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          TrainTripDetailActivity_.this.confirmCancelTrip();
        }
      });
    }
    if (view2 != null) {
      view2.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          TrainTripDetailActivity_.this.checkLoginAndBook();
        }
      });
    }
    // Called last, once every field is assigned, because setupPage and the presenter's View2
    // callbacks write into these views.
    setupPage();
  }

  /**
   * Only overwrites oneWay when the key is present, so an intent without "isOneWay" keeps the
   * current value, false on first creation.
   */
  private void injectExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("isOneWay")) {
        oneWay = extras_.getBoolean("isOneWay");
      }
    }
  }

  @Override
  public final void setIntent(Intent newIntent) {
    // A new intent refreshes oneWay, but setupPage is not rerun, so the shown trip stays as it
    // was.
    super.setIntent(newIntent);
    injectExtras();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 77, from checkLoginAndBook, calls onLoginSuccess whatever the result code, so a
    // cancelled login still loads the saved trip. Codes 20 and 10 pass the result code on to
    // base-class handlers, and other codes are ignored.
    switch (requestCode) {
      case 77:
        onLoginSuccess();
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
      case 10:
        handleDialogResult(resultCode);
        break;
    }
  }

  @Override
  public final void showFragmentDialog(final boolean cancelable, final CharSequence message, final CharSequence positiveText, final CharSequence negativeText, final String tag, final DialogInterface.OnClickListener listener, final boolean retainInstance) {
    // On the main thread the dialog is shown at once; from any other thread the same call is
    // posted to the UI thread with an empty task id and zero delay, so it runs after this method
    // returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, message, positiveText, negativeText, tag, listener, retainInstance);
      return;
    }
    // The parameters are final so the Runnable can capture them for the later call to the base
    // method.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public final void run() {
        TrainTripDetailActivity_.super.showFragmentDialog(cancelable, message, positiveText, negativeText, tag, listener, retainInstance);
      }
    }, 0L);
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean keepPreviousDialogs, final CharSequence message, final CharSequence positiveText, final CharSequence negativeText, final String tag, final DialogInterface.OnClickListener listener, final boolean cancelable, final boolean ok) {
    // Same thread handling as showFragmentDialog, for the variant that can keep earlier dialogs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(keepPreviousDialogs, message, positiveText, negativeText, tag, listener, cancelable, ok);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public final void run() {
        TrainTripDetailActivity_.super.showFragmentDialogWithFlags(keepPreviousDialogs, message, positiveText, negativeText, tag, listener, cancelable, ok);
      }
    }, 0L);
  }

  @Override
  public final void showListDialog(final String postfix, final List<String> activities, final CharSequence text, final DialogInterface.OnClickListener listener, final String className) {
    // Same thread handling, for the list dialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(postfix, activities, text, listener, className);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public final void run() {
        TrainTripDetailActivity_.super.showListDialog(postfix, activities, text, listener, className);
      }
    }, 0L);
  }

  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence msg, final CharSequence positiveTitle, final CharSequence neutralTitle, final String tag, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener neutralListener) {
    // openTripDetail calls this, so when it is reached from a background thread the choice dialog
    // is posted to the UI thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, msg, positiveTitle, neutralTitle, tag, positiveListener, neutralListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public final void run() {
        TrainTripDetailActivity_.super.showChoiceDialog(title, msg, positiveTitle, neutralTitle, tag, positiveListener, neutralListener);
      }
    }, 0L);
  }

  @Override
  public final void showError(final String errorMsg, final int errorCode) {
    // Same thread handling, so errors reported from background work are shown on the UI thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(errorMsg, errorCode);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public final void run() {
        TrainTripDetailActivity_.super.showError(errorMsg, errorCode);
      }
    }, 0L);
  }

  /**
   * Builds the intent that opens this subclass, which is the class that does the view wiring.
   */
  public static final class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, TrainTripDetailActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // A fragment, if set, takes the result; otherwise an Activity context starts for a result
      // with the last options. Any other context starts plainly, so the request code is dropped
      // and no result comes back.
      if (fragment_ != null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public final TrainTripDetailActivity_.IntentBuilder_ setOneWay(boolean oneWay) {
      // Writes the "isOneWay" extra that injectExtras reads back into oneWay.
      return super.extra("isOneWay", oneWay);
    }
  }
}
