/*
 * Wires up the sort screen on top of FlightSortActivity. onCreate sets the preference and
 * application fields and reads the current sort option from the intent before the parent's
 * onCreate runs. Setting the layout fires onViewChanged, which binds the four radio buttons and
 * sets the title. It then creates the presenter with the sort value read earlier. The dialog and
 * error methods reach the parent on the main thread from any thread. The builder opens this screen
 * from a fragment so the chosen sort comes back to that fragment.
 */
package kudo.mobile.app.product.flight;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.TicketSortBy;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FlightSortActivity_
  extends FlightSortActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Notifier holding this activity as listener; the setContentView overloads call it so view
   * binding follows each layout change.
   */
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The registration below attaches to this instance's notifier while it is current; the
    // previous one is restored after super.onCreate.
    final OnViewChangedNotifier oldHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
    this.storage = new AppPrefs(this);
    this.cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.application = KudoMobileApplication_.cancelNotifications();
    // Done before super.onCreate so sortBy is set by the time onViewChanged hands it to the
    // presenter.
    readSortExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(oldHelper);
    // The override calls annotationHelper directly, so onViewChanged fires even though the old
    // notifier is current again.
    setContentView(R.layout.activity_flight_sort);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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
   * Opening from a fragment sends the result to that fragment's onActivityResult.
   */
  public static FlightSortActivity_.IntentBuilder builder(Fragment fragment) {
    return new FlightSortActivity_.IntentBuilder(fragment);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Lookups return null for ids missing from the layout; only the listener setup checks for
    // null.
    radioGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.rg_ticket));
    lowestPriceButton = ((RadioButton) hasViews.internalFindViewById(R.id.rb_lowest_price));
    earliestArrivalButton = ((RadioButton) hasViews.internalFindViewById(R.id.rb_earliest_arrival));
    earliestDepartureButton = ((RadioButton) hasViews.internalFindViewById(R.id.rb_earliest_departure));
    shortestDurationButton = ((RadioButton) hasViews.internalFindViewById(R.id.rb_shortest_duration));
    // All four buttons share one handler, which tells the options apart by view id.
    if (lowestPriceButton!= null) {
      lowestPriceButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          FlightSortActivity_.this.onSortOptionClicked(view);
        }

      }
      );
    }
    if (earliestArrivalButton!= null) {
      earliestArrivalButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          FlightSortActivity_.this.onSortOptionClicked(view);
        }

      }
      );
    }
    if (earliestDepartureButton!= null) {
      earliestDepartureButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          FlightSortActivity_.this.onSortOptionClicked(view);
        }

      }
      );
    }
    if (shortestDurationButton!= null) {
      shortestDurationButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public final void onClick(View view) {
          FlightSortActivity_.this.onSortOptionClicked(view);
        }

      }
      );
    }
    // The arguments pass two flags to the base title helper.
    showActionBarTitle(getString(R.string.sort_flight_title), false, true);
    // Created last, after the buttons are bound and sortBy has been read, so its callbacks can
    // check a button.
    presenter = new TicketSortPresenter(this, sortBy);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Up navigation finishes without setResult, so the caller gets RESULT_CANCELED and no sort
    // extra.
    switch (item.getItemId()) {
      case android.R.id.home:
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void readSortExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // A missing key leaves sortBy null, which setSortBy treats as lowest price.
      if (extras_.containsKey("ticketSortBy")) {
        sortBy = ((TicketSortBy) extras_.getSerializable("ticketSortBy"));
      }
    }
  }

  @Override
  public final void setIntent(Intent newIntent) {
    // Keeps sortBy in step with a replacement intent; the presenter already created keeps the
    // value it was given.
    super.setIntent(newIntent);
    readSortExtras();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 is routed to handleDialogResult and 20 to refreshCartOnCode with only the
    // result code; other codes go only to the base class.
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
    // On the main thread the parent runs at once; from another thread the call is posted to the UI
    // thread with no delay and this method returns first.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(_canceledOnTouchOutside, _title, _message, _btnText, _btnMessage, _btnListener, _isDefaultOkButton);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FlightSortActivity_.super.showFragmentDialog(_canceledOnTouchOutside, _title, _message, _btnText, _btnMessage, _btnListener, _isDefaultOkButton);
        }

      }
      , 0);
    }
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean _canceledOnTouchOutside, final CharSequence _title, final CharSequence _message, final CharSequence _btnText, final String _btnMessage, final DialogInterface.OnClickListener _btnListener, final boolean _isDefaultOkButton, final boolean _showNegativeButton) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(_canceledOnTouchOutside, _title, _message, _btnText, _btnMessage, _btnListener, _isDefaultOkButton, _showNegativeButton);
    } else {
      // Same routing as showFragmentDialog, with the negative-button flag passed through.
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FlightSortActivity_.super.showFragmentDialogWithFlags(_canceledOnTouchOutside, _title, _message, _btnText, _btnMessage, _btnListener, _isDefaultOkButton, _showNegativeButton);
        }

      }
      , 0);
    }
  }

  @Override
  public final void showListDialog(final String _message, final List<String> _choiceItems, final CharSequence _title, final DialogInterface.OnClickListener _positiveListener, final String _positiveButton) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(_message, _choiceItems, _title, _positiveListener, _positiveButton);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FlightSortActivity_.super.showListDialog(_message, _choiceItems, _title, _positiveListener, _positiveButton);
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
          FlightSortActivity_.super.showChoiceDialog(_message, _title, _acceptText, _cancelText, _neutralText, _positiveListener, _negativeListener);
        }

      }
      , 0);
    }
  }

  @Override
  public final void showError(final String _errorMsg, final int _requestCode) {
    // Lets background work report an error; the parent's showError always runs on the main thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(_errorMsg, _requestCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          FlightSortActivity_.super.showError(_errorMsg, _requestCode);
        }

      }
      , 0);
    }
  }

  public static final class IntentBuilder
    extends org.androidannotations.api.builder.ActivityIntentBuilder<FlightSortActivity_.IntentBuilder>
  {

    /**
     * Set only by the fragment constructor; when set, startForResult launches through the
     * fragment.
     */
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, FlightSortActivity_.class);
    }

    public IntentBuilder(Fragment fragment) {
      // Takes its context from the fragment's activity, so the fragment must be attached when the
      // builder is made.
      super(fragment.getActivity(), FlightSortActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public final org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
      // A fragment receives the result, an Activity context uses ActivityCompat with stored
      // options, and any other context starts without a result.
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

    public final FlightSortActivity_.IntentBuilder setSortBy(TicketSortBy sortBy) {
      // The key must equal the one readSortExtras looks up.
      return super.extra("ticketSortBy", sortBy);
    }

  }

}
