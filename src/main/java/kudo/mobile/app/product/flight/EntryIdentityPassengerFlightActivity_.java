/*
 * Sets up the passenger identity screen with separate adult, child and infant sections. onCreate
 * assigns the preference helpers, reads the three passenger counts from the launch extras and
 * registers for view binding. It then inflates the layout, so onViewChanged can bind the section
 * labels, containers and contact fields, attach the order button and call setupViews. The counts
 * are read again whenever setIntent replaces the intent, using the keys the nested IntentBuilder
 * writes. Child results are routed by request code, and the dialog and error methods run on the
 * main thread even when called from elsewhere.
 */
package kudo.mobile.app.product.flight;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.List;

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
public final class EntryIdentityPassengerFlightActivity_ extends EntryIdentityPassengerFlightActivity implements HasViews, OnViewChangedListener {

  /**
   * Each setContentView override fires this notifier, which calls onViewChanged to rebind the view
   * fields.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Becomes the current notifier while init_ registers this activity, so the registration lands
    // on this instance. The old notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Assigned before super.onCreate so that superclass setup finds the preference helpers in
    // place.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is inflated after super.onCreate. Its notification binds the view fields and
    // calls setupViews at this point.
    setContentView(R.layout.activity_identity_passenger_flight);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a mismatched view class fails at the assignment in onViewChanged.
    return (T) findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the content changes makes the fields point at views of the new content.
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
    // The counts are taken from the intent before super.onCreate runs.
    updateOrderState();
  }

  public static EntryIdentityPassengerFlightActivity_.IntentBuilder builder(Context context) {
    return new EntryIdentityPassengerFlightActivity_.IntentBuilder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup yields null when the layout lacks that ID; only the order button is checked
    // before use.
    adultLabel = (View) hasViews.internalFindViewById(R.id.identity_cv_passenger_adult);
    adultContainer = (LinearLayout) hasViews.internalFindViewById(R.id.identity_ll_adult);
    childLabel = (View) hasViews.internalFindViewById(R.id.identity_cv_passenger_child);
    childContainer = (LinearLayout) hasViews.internalFindViewById(R.id.identity_ll_child);
    infantLabel = (View) hasViews.internalFindViewById(R.id.identity_cv_passenger_infant);
    infantContainer = (LinearLayout) hasViews.internalFindViewById(R.id.identity_ll_infant);
    nameLayout = (TextInputLayout) hasViews.internalFindViewById(R.id.identity_til_name);
    phoneLayout = (TextInputLayout) hasViews.internalFindViewById(R.id.identity_til_number);
    emailLayout = (TextInputLayout) hasViews.internalFindViewById(R.id.identity_til_address);
    rootView = (View) hasViews.internalFindViewById(R.id.identity_sv_root);
    sameAsContactCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.identity_cb_add_one_passenger);
    View view_identity_btn_order = hasViews.internalFindViewById(R.id.identity_btn_order);
    // Only the order button gets a handler here, and it calls submitForm. No cancel handler is
    // attached in this screen.
    if (view_identity_btn_order != null) {
      view_identity_btn_order.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          EntryIdentityPassengerFlightActivity_.this.submitForm();
        }
      });
    }
    // Runs last so it sees every bound field.
    setupViews();
  }
  
  // copies the passenger counts from the launch extras
  private void updateOrderState() {
    // If the intent has no extras, the counts stay unchanged. With only countChild=1, childCount
    // becomes 1, while adultCount and infantCount keep their prior values.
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
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Replacing the intent re-reads the counts. Counts absent from the new intent keep their
    // earlier values.
    super.setIntent(newIntent);
    updateOrderState();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the result code is passed on: request 10 goes to refreshCartOnCode and 20 to
    // handleDialogResult. Any other code gets only the super.onActivityResult handling.
    switch (requestCode) {
      case 10:
        refreshCartOnCode(resultCode);
        break;
      case 20:
        handleDialogResult(resultCode);
        break;
      default:
        break;
    }
  }

  // dialogs are shown on the main thread
  @Override
  public void showFragmentDialog(final boolean requiredServerCallback, final CharSequence message, final CharSequence title, final CharSequence positiveButtonText, final String negativeButtonText, final DialogInterface.OnClickListener onPositiveClick, final boolean isLongMessage) {
    // On the main thread the dialog is shown synchronously. Otherwise the call is posted through
    // UiThreadExecutor with no delay and returns before the dialog appears.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(requiredServerCallback, message, title, positiveButtonText, negativeButtonText, onPositiveClick, isLongMessage);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          EntryIdentityPassengerFlightActivity_.super.showFragmentDialog(requiredServerCallback, message, title, positiveButtonText, negativeButtonText, onPositiveClick, isLongMessage);
        }
      }, 0L);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean flag1, final CharSequence message, final CharSequence title, final CharSequence positiveButtonText, final String negativeButtonText, final DialogInterface.OnClickListener onPositiveClick, final boolean flag2, final boolean isLongMessage) {
    // Same hand-off, with both flags passed unchanged.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(flag1, message, title, positiveButtonText, negativeButtonText, onPositiveClick, flag2, isLongMessage);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          EntryIdentityPassengerFlightActivity_.super.showFragmentDialogWithFlags(flag1, message, title, positiveButtonText, negativeButtonText, onPositiveClick, flag2, isLongMessage);
        }
      }, 0L);
    }
  }

  @Override
  public void showListDialog(final String title, final List<String> listDialog, final CharSequence message, final DialogInterface.OnClickListener onItemClick, final String negativeButtonText) {
    // Posted the same way. The list is captured by reference, so later changes by the caller show
    // up if made before the task runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, listDialog, message, onItemClick, negativeButtonText);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          EntryIdentityPassengerFlightActivity_.super.showListDialog(title, listDialog, message, onItemClick, negativeButtonText);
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
          EntryIdentityPassengerFlightActivity_.super.showChoiceDialog(title, messageText, messageBody, messageTextColor, positiveButtonText, positiveListener, negativeListener);
        }
      }, 0L);
    }
  }

  @Override
  public void showError(final String message, final int duration) {
    // Lets background callers report errors; in that case the message is shown once the posted
    // task runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          EntryIdentityPassengerFlightActivity_.super.showError(message, duration);
        }
      }, 0L);
    }
  }

  /**
   * Builds the launch intent. Only the three counts can be set, matching the keys updateOrderState
   * reads.
   */
  public static final class IntentBuilder extends ActivityIntentBuilder<EntryIdentityPassengerFlightActivity_.IntentBuilder> {

    private Fragment fragment_;

    public IntentBuilder(Context context) {
      super(context, EntryIdentityPassengerFlightActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // When a fragment is set, it receives the result. An Activity context starts with the
      // request code and lastOptions. Any other context starts without a request code, so no
      // result comes back.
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

    public EntryIdentityPassengerFlightActivity_.IntentBuilder setCountAdult(int countAdult) {
      // Chainable. The value is read back into adultCount at launch and on setIntent.
      return super.extra("countAdult", countAdult);
    }

    public EntryIdentityPassengerFlightActivity_.IntentBuilder setCountChild(int countChild) {
      return super.extra("countChild", countChild);
    }

    public EntryIdentityPassengerFlightActivity_.IntentBuilder setCountInfant(int countInfant) {
      return super.extra("countInfant", countInfant);
    }
  }
}
