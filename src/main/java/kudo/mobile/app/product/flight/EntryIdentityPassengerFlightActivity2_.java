/*
 * Sets up the flight passenger identity screen at runtime. onCreate assigns the preference
 * helpers, copies the launch extras into fields and registers for view binding. It then inflates
 * the layout, whose notification makes onViewChanged look up the form views, attach the order and
 * cancel click handlers and call setupViews. The extras are read again whenever setIntent replaces
 * the intent, using the keys the nested IntentBuilder writes. Child results are routed by request
 * code, the dialog and error methods move onto the main thread when called elsewhere, and
 * restoreSavedForm runs on a background thread.
 */
package kudo.mobile.app.product.flight;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

/**
 * Entry Identity Passenger Activity for Flight
 */
public final class EntryIdentityPassengerFlightActivity2_ extends EntryIdentityPassengerFlightActivity2
    implements HasViews, OnViewChangedListener {

  /**
   * Collects the listeners registered while it is the current notifier. Each setContentView
   * override fires it, so onViewChanged rebinds the view fields to the new content.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier the current one before init_ runs, so
    // registerOnViewChangedListener there attaches to it. The previous notifier is put back once
    // super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // The preference helpers and the launch fields are assigned before super.onCreate, so
    // superclass code running inside it finds them set.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating this layout notifies the instance's own notifier, so onViewChanged binds the views
    // and calls setupViews at this point, after super.onCreate.
    setContentView(R.layout.activity_identity_passenger_flight_2);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: the caller's target type decides T, so a view of another class fails with
    // ClassCastException at the assignment in onViewChanged rather than here.
    return (T) findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the content is set lets onViewChanged find the new views. Content set
    // through any of the three overloads rebinds every field.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    // Extras are copied before restoreSchedules, so that call runs with the counts, flags,
    // schedules and airport codes already taken from the intent.
    openSaveStream();
    restoreSchedules();
  }

  public static EntryIdentityPassengerFlightActivity2_.IntentBuilder builder(Context context) {
    return new EntryIdentityPassengerFlightActivity2_.IntentBuilder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A field stays null when the layout has no view with that ID, because these lookups are not
    // checked.
    passengerContainer = (LinearLayout) hasViews.internalFindViewById(R.id.identity_ll_container);
    contactNameLayout = (TextInputLayout) hasViews.internalFindViewById(R.id.identity_til_name);
    contactPhoneLayout = (TextInputLayout) hasViews.internalFindViewById(R.id.identity_til_number);
    contactEmailLayout = (TextInputLayout) hasViews.internalFindViewById(R.id.identity_til_address);
    rootView = (View) hasViews.internalFindViewById(R.id.identity_sv_root);
    sameAsContactCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.identity_cb_add_one_passenger);
    View view_identity_btn_order = hasViews.internalFindViewById(R.id.identity_btn_order);
    View view_identity_btn_cancel = hasViews.internalFindViewById(R.id.identity_btn_cancel);
    // The buttons are null-checked, so a layout without them simply gets no handler. The order
    // button calls submitForm and the cancel button calls confirmExit.
    if (view_identity_btn_order != null) {
      view_identity_btn_order.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          EntryIdentityPassengerFlightActivity2_.this.submitForm();
        }
      });
    }
    if (view_identity_btn_cancel != null) {
      view_identity_btn_cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          EntryIdentityPassengerFlightActivity2_.this.confirmExit();
        }
      });
    }
    // Called last so it sees every field bound above.
    setupViews();
  }

  // copies the launch extras into the activity fields
  private void openSaveStream() {
    // With no extras at all, every field keeps its current value. Each key is copied only when
    // present: a launch carrying just countAdult=2 sets the adult count to 2, while the child and
    // infant counts keep whatever they held.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("countAdult")) {
        adultCount = extras_.getInt("countAdult");
      }
      if (extras_.containsKey("countChild")) {
        childCount = extras_.getInt("countChild");
      }
      if (extras_.containsKey("countInfant")) {
        infantCount = extras_.getInt("countInfant");
      }
      if (extras_.containsKey("requireDob")) {
        birthDateRequired = extras_.getBoolean("requireDob");
      }
      if (extras_.containsKey("requirePassport")) {
        passportRequired = extras_.getBoolean("requirePassport");
      }
      if (extras_.containsKey("requireNationality")) {
        nationalityRequired = extras_.getBoolean("requireNationality");
      }
      if (extras_.containsKey("wrappedDepartSchedule")) {
        // departureParcel and returnParcel hold the Parcelable in the form the builder stored it;
        // nothing is unwrapped here.
        departureParcel = extras_.getParcelable("wrappedDepartSchedule");
      }
      if (extras_.containsKey("wrappedReturnSchedule")) {
        returnParcel = extras_.getParcelable("wrappedReturnSchedule");
      }
      if (extras_.containsKey("originCode")) {
        origin = extras_.getString("originCode");
      }
      if (extras_.containsKey("destinationCode")) {
        destination = extras_.getString("destinationCode");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // The extras are read again after the intent is replaced. Keys missing from the new intent
    // leave the values from the earlier intent in place.
    super.setIntent(newIntent);
    openSaveStream();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the result code is forwarded; the returned Intent is not read. Request 10 goes to
    // handleResult, 20 to refreshCartOnCode and 80 to handleDialogResult. Other codes get only the
    // superclass handling.
    switch (requestCode) {
      case 10:
        handleResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
      case 80:
        handleDialogResult(resultCode);
        break;
      default:
        break;
    }
  }

  // dialogs are shown on the main thread
  @Override
  public void showFragmentDialog(final boolean requiredServerCallback, final CharSequence message, final CharSequence title, final CharSequence positiveButtonText, final String negativeButtonText, final DialogInterface.OnClickListener onPositiveClick, final boolean isLongMessage) {
    // On the main thread the superclass shows the dialog synchronously. From any other thread the
    // call is posted through UiThreadExecutor with no delay and returns at once, so the dialog
    // appears later. The parameters are final so the Runnable can capture them.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(requiredServerCallback, message, title, positiveButtonText, negativeButtonText, onPositiveClick, isLongMessage);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          EntryIdentityPassengerFlightActivity2_.super.showFragmentDialog(requiredServerCallback, message, title, positiveButtonText, negativeButtonText, onPositiveClick, isLongMessage);
        }
      }, 0L);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean flag1, final CharSequence message, final CharSequence title, final CharSequence positiveButtonText, final String negativeButtonText, final DialogInterface.OnClickListener onPositiveClick, final boolean flag2, final boolean isLongMessage) {
    // Same main-thread hand-off as showFragmentDialog, with both flags passed through unchanged.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(flag1, message, title, positiveButtonText, negativeButtonText, onPositiveClick, flag2, isLongMessage);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          EntryIdentityPassengerFlightActivity2_.super.showFragmentDialogWithFlags(flag1, message, title, positiveButtonText, negativeButtonText, onPositiveClick, flag2, isLongMessage);
        }
      }, 0L);
    }
  }

  @Override
  public void showListDialog(final String title, final List<String> listDialog, final CharSequence message, final DialogInterface.OnClickListener onItemClick, final String negativeButtonText) {
    // When posted, the list is captured by reference, so changes the caller makes before the task
    // runs change what is shown.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, listDialog, message, onItemClick, negativeButtonText);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          EntryIdentityPassengerFlightActivity2_.super.showListDialog(title, listDialog, message, onItemClick, negativeButtonText);
        }
      }, 0L);
    }
  }

  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence messageText, final CharSequence messageBody, final CharSequence messageTextColor, final String positiveButtonText, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, messageText, messageBody, messageTextColor, positiveButtonText, positiveListener, negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          EntryIdentityPassengerFlightActivity2_.super.showChoiceDialog(title, messageText, messageBody, messageTextColor, positiveButtonText, positiveListener, negativeListener);
        }
      }, 0L);
    }
  }

  @Override
  public void showError(final String message, final int duration) {
    // Errors raised from background work reach the superclass on the main thread through the same
    // check.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          EntryIdentityPassengerFlightActivity2_.super.showError(message, duration);
        }
      }, 0L);
    }
  }

  @Override
  protected void restoreSavedForm() {
    // The superclass restore runs on a background thread, so this returns before the form is
    // restored. Code that reads the restored values cannot assume they are ready when this call
    // returns.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          EntryIdentityPassengerFlightActivity2_.super.restoreSavedForm();
        } catch (Throwable e) {
          // Catching Throwable here hands errors from the restore to the process-wide default
          // handler, as would happen on an ordinary thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Builds the launch intent for this activity. Each setter stores one extra under the key that
   * openSaveStream reads back, so the keys must stay in step on both sides.
   */
  public static final class IntentBuilder extends ActivityIntentBuilder<EntryIdentityPassengerFlightActivity2_.IntentBuilder> {

    private Fragment fragment_;

    public IntentBuilder(Context context) {
      super(context, EntryIdentityPassengerFlightActivity2_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // When a fragment is set, that fragment receives the result. Otherwise an Activity context
      // starts the activity with the request code and lastOptions. Any other context starts it
      // without a request code, so no result is delivered.
      if (fragment_!= null) {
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

    public EntryIdentityPassengerFlightActivity2_.IntentBuilder setCountAdult(int countAdult) {
      // Setters return the builder for chaining, e.g.
      // builder(ctx).setCountAdult(2).setCountChild(1).startForResult(code).
      return super.extra("countAdult", countAdult);
    }

    public EntryIdentityPassengerFlightActivity2_.IntentBuilder setCountChild(int countChild) {
      return super.extra("countChild", countChild);
    }

    public EntryIdentityPassengerFlightActivity2_.IntentBuilder setCountInfant(int countInfant) {
      return super.extra("countInfant", countInfant);
    }

    public EntryIdentityPassengerFlightActivity2_.IntentBuilder setRequireDob(boolean requireDob) {
      return super.extra("requireDob", requireDob);
    }

    public EntryIdentityPassengerFlightActivity2_.IntentBuilder setRequirePassport(boolean requirePassport) {
      return super.extra("requirePassport", requirePassport);
    }

    public EntryIdentityPassengerFlightActivity2_.IntentBuilder setRequireNationality(boolean requireNationality) {
      return super.extra("requireNationality", requireNationality);
    }

    public EntryIdentityPassengerFlightActivity2_.IntentBuilder setWrappedDepartSchedule(Parcelable wrappedDepartSchedule) {
      // The schedule must already be Parcelable; openSaveStream stores it in departureParcel as
      // received.
      return super.extra("wrappedDepartSchedule", wrappedDepartSchedule);
    }

    public EntryIdentityPassengerFlightActivity2_.IntentBuilder setWrappedReturnSchedule(Parcelable wrappedReturnSchedule) {
      return super.extra("wrappedReturnSchedule", wrappedReturnSchedule);
    }

    public EntryIdentityPassengerFlightActivity2_.IntentBuilder setOriginCode(String originCode) {
      return super.extra("originCode", originCode);
    }

    public EntryIdentityPassengerFlightActivity2_.IntentBuilder setDestinationCode(String destinationCode) {
      return super.extra("destinationCode", destinationCode);
    }
  }
}
