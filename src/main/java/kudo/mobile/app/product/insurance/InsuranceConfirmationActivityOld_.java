/*
 * Generated AndroidAnnotations subclass of InsuranceConfirmationActivityOld that performs the
 * injection the annotations ask for. onCreate reads the extras and unwraps the customer before the
 * parent's onCreate runs, then sets the layout. Each setContentView override notifies the view
 * listener, and its onViewChanged looks up the views, wires the buy and cancel buttons and calls
 * bindViews. Dialog and error methods called from another thread are forwarded to the main thread.
 * IntentBuilder packs the three extras under the keys the activity reads.
 */
package kudo.mobile.app.product.insurance;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;

public final class InsuranceConfirmationActivityOld_ extends InsuranceConfirmationActivityOld
    implements HasViews, OnViewChangedListener {

  /**
   * Collects the listeners registered during onCreate and notifies them whenever content is set.
   */
  private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

  @Override public final void onCreate(Bundle savedInstanceState) {
    // Makes viewsHelper the current notifier so that the registration below lands in it. The
    // previous notifier is restored after super.onCreate.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewsHelper);
    // Inherited preference fields are assigned before the parent's onCreate runs.
    this.storage = new AppPrefs(this);
    this.cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The application reference comes from KudoMobileApplication_.cancelNotifications(), as in the
    // other confirmation screen.
    this.application = KudoMobileApplication_.cancelNotifications();
    // Extras are read and the customer unwrapped before the parent's onCreate, so both are ready
    // when bindViews is reached.
    initAnnotations();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
    // Goes through the overridden setContentView, which triggers onViewChanged and so bindViews.
    setContentView(R.layout.activity_insurance_confirmation);
  }

  /**
   * Unchecked cast: if the caller's declared type does not match the view found, a
   * ClassCastException surfaces at the assignment.
   */
  @Override public final <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  /**
   * Every content change re-runs the view lookup, the button wiring and bindViews.
   */
  @Override public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewsHelper.notifyViewChanged(this);
  }

  @Override public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewsHelper.notifyViewChanged(this);
  }

  @Override public final void setContentView(View view) {
    super.setContentView(view);
    viewsHelper.notifyViewChanged(this);
  }

  public static InsuranceConfirmationActivityOld_.IntentBuilder intent(Context context) {
    return new InsuranceConfirmationActivityOld_.IntentBuilder(context);
  }

  /**
   * A field gets null if the current layout has no view with that id.
   */
  @Override public final void onViewChanged(HasViews hasViews) {
    productLogo = hasViews.internalFindViewById(R.id.iv_product_logo);
    productNameText = hasViews.internalFindViewById(R.id.tv_product_name);
    customerNameText = hasViews.internalFindViewById(R.id.tv_customer_name);
    customerPhoneText = hasViews.internalFindViewById(R.id.tv_customer_phone);
    customerEmailText = hasViews.internalFindViewById(R.id.tv_customer_email);
    customerGenderText = hasViews.internalFindViewById(R.id.tv_customer_gender);
    customerBirthDateText = hasViews.internalFindViewById(R.id.tv_customer_birthdate);
    customerIdText = hasViews.internalFindViewById(R.id.tv_customer_id);
    totalPriceText = hasViews.internalFindViewById(R.id.tv_total_price);
    rootLayout = hasViews.internalFindViewById(R.id.cl_root_layout);
    View view = hasViews.internalFindViewById(R.id.btn_buy);
    View view2 = hasViews.internalFindViewById(R.id.btn_cancel);
    // The buttons are wired only if the layout has them. Buy calls confirmOrder, and cancel
    // finishes the activity with no confirmation.
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {

        @Override public void onClick(View view) {
          InsuranceConfirmationActivityOld_.this.confirmOrder();
        }
      });
    }
    if (view2 != null) {
      view2.setOnClickListener(new View.OnClickListener() {

        @Override public void onClick(View view) {
          InsuranceConfirmationActivityOld_.this.finish();
        }
      });
    }
    // Runs last, after all view fields are assigned, because bindViews writes to them.
    bindViews();
  }

  /**
   * Only keys present in the extras overwrite the fields. A missing selectedPackage stays 0, and a
   * missing item stays null.
   */
  private void initAnnotations() {
    final Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("item")) {
        item = ((ProductsUtilityChildOld) extras_.getParcelable("item"));
      }
      if (extras_.containsKey("customerDataParcelable")) {
        customerParcel = extras_.getParcelable("customerDataParcelable");
      }
      if (extras_.containsKey("selectedPackage")) {
        selectedPackage = extras_.getInt("selectedPackage");
      }
    }

    // Called even when the intent has no extras at all.
    readExtras();
  }

  /**
   * Replacing the intent re-reads the extras and unwraps the customer again, but does not rebind
   * the views.
   */
  @Override public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    initAnnotations();
  }

  /**
   * Request code 20 goes to refreshCartOnCode and 10 to handleDialogResult. Any other code only
   * reaches the superclass.
   */
  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 20:
        this.refreshCartOnCode(resultCode);
        break;
      case 10:
        this.handleDialogResult(resultCode);
        break;
    }
  }

  /**
   * On the main thread the parent method runs directly. Otherwise the call is posted to the UI
   * thread with no delay, and this method returns before the dialog appears.
   */
  @Override public final void showFragmentDialog(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence positiveText, final String negativeText,
      final DialogInterface.OnClickListener clickListener, final boolean dismissOnBack) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, message, positiveText, negativeText,
          clickListener, dismissOnBack);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override public void run() {
          InsuranceConfirmationActivityOld_.super.showFragmentDialog(cancelable, title, message,
              positiveText, negativeText, clickListener, dismissOnBack);
        }
      }, 0L);
    }
  }

  @Override public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence positiveText, final String negativeText,
      final DialogInterface.OnClickListener clickListener, final boolean dismissOnBack,
      final boolean cancelableOnTouchOutside) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, positiveText, negativeText,
          clickListener, dismissOnBack, cancelableOnTouchOutside);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override public void run() {
          InsuranceConfirmationActivityOld_.super.showFragmentDialogWithFlags(cancelable, title,
              message, positiveText, negativeText, clickListener, dismissOnBack,
              cancelableOnTouchOutside);
        }
      }, 0L);
    }
  }

  @Override public final void showListDialog(final String title, final List<String> options,
      final CharSequence message, final DialogInterface.OnClickListener buttonListener,
      final String tag) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, options, message, buttonListener, tag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override public void run() {
          InsuranceConfirmationActivityOld_.super.showListDialog(title, options, message,
              buttonListener, tag);
        }
      }, 0L);
    }
  }

  @Override public final void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence positiveButtonText, final CharSequence negativeButtonText,
      final String tag, final DialogInterface.OnClickListener positiveButtonListener,
      final DialogInterface.OnClickListener negativeButtonListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, positiveButtonText, negativeButtonText, tag,
          positiveButtonListener, negativeButtonListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override public void run() {
          InsuranceConfirmationActivityOld_.super.showChoiceDialog(title, message,
              positiveButtonText, negativeButtonText, tag, positiveButtonListener,
              negativeButtonListener);
        }
      }, 0L);
    }
  }

  /**
   * Follows the same thread rule as the dialog methods: a call from a worker thread is shown later
   * on the UI thread.
   */
  @Override public final void showError(final String message, final int retryCode) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, retryCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override public void run() {
          InsuranceConfirmationActivityOld_.super.showError(message, retryCode);
        }
      }, 0L);
    }
  }

  /**
   * Builds the launch intent for this generated class. Launching through it is what makes the
   * injection in onCreate run.
   */
  public static final class IntentBuilder
      extends ActivityIntentBuilder<InsuranceConfirmationActivityOld_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, InsuranceConfirmationActivityOld_.class);
    }

    /**
     * A fragment, when set, receives the result. Otherwise an Activity context starts the activity
     * for a result with any stored options, and any other context starts it plainly, dropping
     * requestCode.
     */
    @Override public final PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * The key must match the "item" key that initAnnotations reads.
     */
    public final InsuranceConfirmationActivityOld_.IntentBuilder item(ProductsUtilityChildOld item) {
      return super.extra("item", item);
    }

    /**
     * Expected to be a Parceler-wrapped customer, since readExtras unwraps it.
     */
    public final InsuranceConfirmationActivityOld_.IntentBuilder customerDataParcelable(
        Parcelable customerDataParcelable) {
      return super.extra("customerDataParcelable", customerDataParcelable);
    }

    /**
     * Zero-based index into the item's package list.
     */
    public final InsuranceConfirmationActivityOld_.IntentBuilder selectedPackage(int selectedPackage) {
      return super.extra("selectedPackage", selectedPackage);
    }
  }
}
