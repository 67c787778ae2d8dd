/*
 * Subclass of InsuranceConfirmationActivity that fills in preferences, the application instance,
 * intent extras and view fields around the parent's onCreate, and moves dialog and error calls
 * onto the main thread. onCreate swaps its own OnViewChangedNotifier in before the parent runs,
 * and restores the previous one afterwards. Each setContentView then notifies viewHelper, which
 * calls onViewChanged to look up views, attach the buy and cancel handlers and call bindViews.
 * loadExtras reads the intent both at creation and whenever setIntent replaces the intent.
 * IntentBuilder writes the same three extra keys that loadExtras reads.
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
import android.widget.ImageView;
import android.widget.TextView;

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

public final class InsuranceConfirmationActivity_ extends InsuranceConfirmationActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Listeners registered during onCreate land here, and every setContentView overload notifies it,
   * so onViewChanged runs once per content view set.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Registrations made from here until the restore below go to viewHelper instead of whatever
    // notifier was active before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    application = KudoMobileApplication_.getInstance();
    // Extras are copied before super.onCreate, so the parent's onCreate already sees itemParcel,
    // customerParcel and selectedPackage.
    loadExtras();
    super.onCreate(savedInstanceState);
    // Restoring the earlier notifier keeps later registrations out of this activity's viewHelper.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The view fields stay null until this call, because the setContentView override below
    // notifies viewHelper and only then does onViewChanged assign them.
    setContentView(R.layout.activity_insurance_confirmation);
  }

  @Override
  public final <T extends View> T internalFindViewById(int viewId) {
    // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException at
    // the caller, not here.
    return (T) findViewById(viewId);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after each layout change means the view fields are looked up again whenever the
    // content view is replaced.
    this.viewHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.viewHelper.notifyViewChanged((HasViews) this);
  }

  /**
   * Entry point for callers that launch this screen; see IntentBuilder for the extras it can
   * carry.
   */
  public static InsuranceConfirmationActivity_.IntentBuilder builder(Context context) {
    return new InsuranceConfirmationActivity_.IntentBuilder(context);
  }

  @Override
  public void onViewChanged(HasViews viewsInjector) {
    // findViewById returns null for an id missing from the layout, and none of these fields are
    // null-checked.
    productLogo = (ImageView)viewsInjector.internalFindViewById(R.id.iv_product_logo);
    productNameText = (TextView)viewsInjector.internalFindViewById(R.id.tv_product_name);
    customerNameText = (TextView)viewsInjector.internalFindViewById(R.id.tv_customer_name);
    customerPhoneText = (TextView)viewsInjector.internalFindViewById(R.id.tv_customer_phone);
    customerEmailText = (TextView)viewsInjector.internalFindViewById(R.id.tv_customer_email);
    customerGenderText = (TextView)viewsInjector.internalFindViewById(R.id.tv_customer_gender);
    customerBirthDateText = (TextView)viewsInjector.internalFindViewById(R.id.tv_customer_birthdate);
    customerIdText = (TextView)viewsInjector.internalFindViewById(R.id.tv_customer_id);
    totalPriceText = (TextView)viewsInjector.internalFindViewById(R.id.tv_total_price);
    rootLayout = (View)viewsInjector.internalFindViewById(R.id.cl_root_layout);
    View view_btn_buy = viewsInjector.internalFindViewById(R.id.btn_buy);
    View view_btn_cancel = viewsInjector.internalFindViewById(R.id.btn_cancel);
    // The buttons are null-checked, so a layout without them still binds; the click actions are
    // then just unavailable.
    if (view_btn_buy!= null) {
      view_btn_buy.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          InsuranceConfirmationActivity_.this.confirmOrder();
        }
      });
    }
    if (view_btn_cancel!= null) {
      view_btn_cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          InsuranceConfirmationActivity_.this.finish();
        }
      });
    }
    // bindViews runs last, after every view field above has been assigned.
    bindViews();
  }

  /**
   * Each extra is copied only when its key is present, so a missing key leaves that field's
   * earlier value in place, and a null bundle skips all three. readExtras is called in every case,
   * even with no extras.
   */
  private void loadExtras() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("itemParcelable")) {
        itemParcel = extras_.getParcelable("itemParcelable");
      }
      if (extras_.containsKey("customerDataParcelable")) {
        customerParcel = extras_.getParcelable("customerDataParcelable");
      }
      if (extras_.containsKey("selectedPackage")) {
        selectedPackage = extras_.getInt("selectedPackage");
      }
    }
    readExtras();
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    loadExtras();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode; any other code
    // reaches only the parent's handler.
    switch (requestCode) {
      case  10 :
        handleDialogResult(resultCode);
        break;
      case  20 :
        refreshCartOnCode(resultCode);
        break;
    }
  }

  @Override
  public void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence positiveButtonText, final CharSequence negativeButtonText, final String TAG, final DialogInterface.OnClickListener dialogClickListener, final boolean setHasOptionsMenu) {
    // On the main thread the parent's method runs at once. From any other thread it is posted to
    // UiThreadExecutor with no delay, so this call returns before the dialog exists. The same
    // pattern is used in the four methods below.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, positiveButtonText, negativeButtonText, TAG, dialogClickListener, setHasOptionsMenu);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          InsuranceConfirmationActivity_.super.showFragmentDialog(cancelable, title, positiveButtonText, negativeButtonText, TAG, dialogClickListener, setHasOptionsMenu);
        }
      }, 0L);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence positiveButtonText, final CharSequence negativeButtonText, final String TAG, final DialogInterface.OnClickListener dialogClickListener, final boolean setHasOptionsMenu, final boolean isReversed) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, positiveButtonText, negativeButtonText, TAG, dialogClickListener, setHasOptionsMenu, isReversed);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          InsuranceConfirmationActivity_.super.showFragmentDialogWithFlags(cancelable, title, positiveButtonText, negativeButtonText, TAG, dialogClickListener, setHasOptionsMenu, isReversed);
        }
      }, 0L);
    }
  }

  @Override
  public void showListDialog(final String TAG, final List<String> items, final CharSequence title, final DialogInterface.OnClickListener dialogClickListener, final String tag) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(TAG, items, title, dialogClickListener, tag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          InsuranceConfirmationActivity_.super.showListDialog(TAG, items, title, dialogClickListener, tag);
        }
      }, 0L);
    }
  }

  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence positiveButtonText, final CharSequence negativeButtonText, final CharSequence message, final String TAG, final DialogInterface.OnClickListener positiveButtonClick, final DialogInterface.OnClickListener negativeButtonClick) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, positiveButtonText, negativeButtonText, message, TAG, positiveButtonClick, negativeButtonClick);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          InsuranceConfirmationActivity_.super.showChoiceDialog(title, positiveButtonText, negativeButtonText, message, TAG, positiveButtonClick, negativeButtonClick);
        }
      }, 0L);
    }
  }

  @Override
  public void showError(final String message, final int code) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, code);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          InsuranceConfirmationActivity_.super.showError(message, code);
        }
      }, 0L);
    }
  }

  /**
   * Builds the intent that opens this activity; each with method adds one extra under the key that
   * loadExtras reads.
   */
  public static class IntentBuilder
      extends ActivityIntentBuilder<InsuranceConfirmationActivity_.IntentBuilder> {

    /**
     * When non-null, startForResult launches from this fragment so the result returns to it.
     */
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, InsuranceConfirmationActivity_.class);
    }

    /**
     * There are three routes: through the fragment, through an Activity context with lastOptions,
     * or, for any other Context, a plain startActivity. On the last route requestCode is ignored
     * and no result comes back.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * The key "itemParcelable" matches the one loadExtras reads into itemParcel.
     */
    public InsuranceConfirmationActivity_.IntentBuilder withItem(Parcelable value) {
      return ((InsuranceConfirmationActivity_.IntentBuilder) super.extra("itemParcelable", value));
    }

    public InsuranceConfirmationActivity_.IntentBuilder withCustomerData(Parcelable value) {
      return ((InsuranceConfirmationActivity_.IntentBuilder) super.extra("customerDataParcelable", value));
    }

    /**
     * Stored as an int under "selectedPackage"; loadExtras reads it back with getInt.
     */
    public InsuranceConfirmationActivity_.IntentBuilder withSelectedPackage(int value) {
      return ((InsuranceConfirmationActivity_.IntentBuilder) super.extra("selectedPackage", value));
    }

  }

}
