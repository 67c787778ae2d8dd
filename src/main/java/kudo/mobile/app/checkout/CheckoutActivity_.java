/*
 * Activity subclass that wires the checkout screen's views, click handlers, intent extras, saved
 * state and thread hops onto CheckoutActivity. During onCreate it installs its own view notifier,
 * reads extras and restores saved state before the parent's onCreate runs, then sets the layout.
 * Setting the layout fires onViewChanged, which binds every view field, attaches button handlers
 * and finally calls initViews. Dialog and option-selection overrides move their work onto the main
 * thread, and checkout analytics run on a background executor. The nested builder creates the
 * launching intent with the two extras read back here.
 */
package kudo.mobile.app.checkout;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;

public final class CheckoutActivity_ extends CheckoutActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Holds the listener registered in onCreate and notifies it each time a setContentView overload
   * replaces the content.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Swaps in this activity's notifier so the registration below lands on it. The previous
    // notifier is restored once the parent's onCreate has returned.
    final OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    final Resources resources = getResources();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Preloads selectedProvinceName with the checkout title string before any extra or view is
    // read.
    selectedProvinceName = resources.getString(AppResources.StringIds.checkout_title);
    // Extras are read before the parent's onCreate, so the fields already hold them if the
    // parent's setup reads them.
    readIntentExtras();
    // On recreation, userKey comes back from the value onSaveInstanceState stored under "cartId".
    // On a first launch it keeps its default.
    if (savedInstanceState != null) {
      userKey = savedInstanceState.getString("cartId");
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    // Setting the layout last makes onViewChanged bind views only after the parent is fully
    // created.
    setContentView(AppResources.Layout2.activity_checkout);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  /**
   * Each overload notifies only after the parent has set the content, so the lookups in
   * onViewChanged see the new hierarchy.
   */
  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewInjector.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged((HasViews) this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged((HasViews) this);
  }

  public static CheckoutActivity_.CheckoutActivityBuilder builder(Context context) {
    return new CheckoutActivity_.CheckoutActivityBuilder(context);
  }

  @Override
  public final void onViewChanged(final HasViews hasViews) {
    // Fields are looked up by id in the current content. An id missing from the layout leaves its
    // field null, which is why the click wiring below checks each button for null.
    phoneField = (EditText) hasViews.internalFindViewById(AppResources.Id.phone_field);
    phoneLayout = (TextInputLayout) hasViews.internalFindViewById(AppResources.Id.phone_layout);
    confirmSection = hasViews.internalFindViewById(AppResources.Id.summary_view);
    loadingIndicator = hasViews.internalFindViewById(AppResources.Id.summary_title_view);
    progressOverlay = hasViews.internalFindViewById(AppResources.Id.summary_detail_view);
    contentView = hasViews.internalFindViewById(AppResources.Id.summary_address_view);
    nameLayout = (TextInputLayout) hasViews.internalFindViewById(AppResources.Id.name_layout);
    nameField = (KudoEditText) hasViews.internalFindViewById(AppResources.Id.name_field);
    emailLayout = (TextInputLayout) hasViews.internalFindViewById(AppResources.Id.email_layout);
    emailField = (KudoEditText) hasViews.internalFindViewById(AppResources.Id.email_field);
    addressLayout = (TextInputLayout) hasViews.internalFindViewById(AppResources.Id.address_layout);
    addressField = (KudoEditText) hasViews.internalFindViewById(AppResources.Id.address_field);
    addressDetailLayout = (TextInputLayout) hasViews.internalFindViewById(AppResources.Id.address_detail_layout);
    addressDetailField = (KudoEditText) hasViews.internalFindViewById(AppResources.Id.address_detail_field);
    provinceSpinner = (Spinner) hasViews.internalFindViewById(AppResources.Id.province_spinner);
    provinceProgress = (ProgressBar) hasViews.internalFindViewById(AppResources.Id.province_progress);
    citySpinner = (Spinner) hasViews.internalFindViewById(AppResources.Id.city_spinner);
    cityProgress = (ProgressBar) hasViews.internalFindViewById(AppResources.Id.city_progress);
    districtSpinner = (Spinner) hasViews.internalFindViewById(AppResources.Id.district_spinner);
    districtProgress = (ProgressBar) hasViews.internalFindViewById(AppResources.Id.district_progress);
    kelurahanSpinner = (Spinner) hasViews.internalFindViewById(AppResources.Id.kelurahan_spinner);
    kelurahanProgress = (ProgressBar) hasViews.internalFindViewById(AppResources.Id.kelurahan_progress);
    postcodeLayout = (TextInputLayout) hasViews.internalFindViewById(AppResources.Id.postcode_layout);
    postcodeField = (KudoEditText) hasViews.internalFindViewById(AppResources.Id.postcode_field);
    addAddressButton = (KudoButton) hasViews.internalFindViewById(AppResources.Id.customer_detail_button);
    continueButton = (KudoButton) hasViews.internalFindViewById(AppResources.Id.shipping_form_button);
    secondaryButton = (KudoButton) hasViews.internalFindViewById(AppResources.Id.shipping_option_button);
    formContainer = hasViews.internalFindViewById(AppResources.Id.address_summary_container);
    addressContainer = hasViews.internalFindViewById(AppResources.Id.address_container);
    addressSection = hasViews.internalFindViewById(AppResources.Id.address_section);
    recipientNameText = (KudoTextView) hasViews.internalFindViewById(AppResources.Id.address_title_text);
    addressDetailText = (KudoTextView) hasViews.internalFindViewById(AppResources.Id.address_detail_text);
    noteLayout = hasViews.internalFindViewById(AppResources.Id.address_label);
    fullAddressText = (KudoTextView) hasViews.internalFindViewById(AppResources.Id.address_value_text);
    recipientPhoneText = (KudoTextView) hasViews.internalFindViewById(AppResources.Id.address_city_text);
    shippingOptionsContainer = hasViews.internalFindViewById(AppResources.Id.district_container);
    addressEmptyText = (KudoTextView) hasViews.internalFindViewById(AppResources.Id.district_text);
    editLabel = (KudoTextView) hasViews.internalFindViewById(AppResources.Id.postcode_text);
    optionsContainer = hasViews.internalFindViewById(AppResources.Id.postcode_container);
    cartRecycler = (RecyclerView) hasViews.internalFindViewById(AppResources.Id.address_list);
    rootView = hasViews.internalFindViewById(AppResources.Id.placeholder_view);
    optionsPlaceholderText = (KudoTextView) hasViews.internalFindViewById(AppResources.Id.total_price_text);
    confirmedLabel = (KudoTextView) hasViews.internalFindViewById(AppResources.Id.total_label_text);
    optionsHintText = (KudoTextView) hasViews.internalFindViewById(AppResources.Id.shipping_cost_text);
    changeAddressButton = (KudoButton) hasViews.internalFindViewById(AppResources.Id.submit_shipping_button);
    checkoutActionsView = hasViews.internalFindViewById(AppResources.Id.action_view);
    shippingOptionSpinner = (Spinner) hasViews.internalFindViewById(AppResources.Id.shipping_option_spinner);
    noteField = (KudoEditText) hasViews.internalFindViewById(AppResources.Id.note_field);
    userDetailLayout = hasViews.internalFindViewById(AppResources.Id.contact_picker_view);
    // The contact picker button only gets a click handler and is kept in no field.
    View pickContactView = hasViews.internalFindViewById(AppResources.Id.pick_contact_button);
    if (changeAddressButton != null) {
      changeAddressButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          CheckoutActivity_.this.requestAddresses();
        }
      });
    }
    if (continueButton != null) {
      continueButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          CheckoutActivity_.this.submitShippingForm();
        }
      });
    }
    if (secondaryButton != null) {
      secondaryButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          CheckoutActivity_.this.submitShippingOption();
        }
      });
    }
    if (addAddressButton != null) {
      addAddressButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          CheckoutActivity_.this.submitCustomerDetail();
        }
      });
    }
    if (pickContactView != null) {
      pickContactView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          CheckoutActivity_ activity = CheckoutActivity_.this;
          try {
            // Request code 1 routes the picked contact to onContactPicked through
            // onActivityResult. The phone content URI limits the pick to phone entries.
            activity.startActivityForResult(new Intent("android.intent.action.PICK",
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1);
          } catch (ActivityNotFoundException exception) {
            // no app on the device can pick a phone contact
            activity.showSnackbarMessage(activity.getString(AppResources.StringIds.contact_picker_unavailable));
          }
        }
      });
    }
    // initViews runs last, after every field and handler is set, so it can rely on all of them.
    initViews();
  }

  /**
   * An extra overwrites its field only when its key is present, so a missing key keeps the current
   * value. For example, an intent carrying only showBuyerNote=true sets editMode to true and
   * leaves userId unchanged.
   */
  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("showBuyerNote")) {
        editMode = extras_.getBoolean("showBuyerNote");
      }
      if (extras_.containsKey("cartModifiedTimestamp")) {
        userId = extras_.getLong("cartModifiedTimestamp");
      }
    }
  }

  /**
   * Replacing the intent re-reads its extras, so editMode and userId follow the new intent.
   */
  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readIntentExtras();
  }

  @Override
  public final void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // Saved under the same "cartId" key that onCreate reads back on recreation.
    savedInstanceState.putString("cartId", userKey);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Runs after the parent has seen the result. Code 1 is the contact picker started above, code
    // 2 goes to onActivityResult2, and any other code gets no further handling here.
    switch (requestCode) {
      case 1:
      onContactPicked(resultCode, data);
      break;
      case 2:
      onActivityResult2(resultCode, data);
      break;
      default:
      break;
    }
  }

  @Override
  public final void showDialogInternal(final boolean fakeDim, final CharSequence message,
      final CharSequence title, final CharSequence buttonTitle, final String analytics,
      final DialogInterface.OnClickListener okClickListener, final boolean canCancel) {
    // On the main thread the parent runs at once. From any other thread the call is posted to the
    // UI thread with zero delay, so the caller returns before the dialog appears.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogInternal(fakeDim, message, title, buttonTitle, analytics, okClickListener, canCancel);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          CheckoutActivity_.super.showDialogInternal(fakeDim, message, title, buttonTitle, analytics, okClickListener, canCancel);
        }
      }, 0L);
    }
  }

  @Override
  public final void showDialogWithCancel(final boolean fakeDim, final CharSequence message,
      final CharSequence title, final CharSequence buttonTitle, final String analytics,
      final DialogInterface.OnClickListener okClickListener, final boolean canCancel,
      final boolean cancelTouchOutside) {
    // Same main-thread check and zero-delay posting as showDialogInternal.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogWithCancel(fakeDim, message, title, buttonTitle, analytics, okClickListener, canCancel, cancelTouchOutside);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          CheckoutActivity_.super.showDialogWithCancel(fakeDim, message, title, buttonTitle, analytics, okClickListener, canCancel, cancelTouchOutside);
        }
      }, 0L);
    }
  }

  @Override
  public final void setSelectedOption(final String optionCode, final int value) {
    // Same thread hop, so the parent's option update always runs on the UI thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.setSelectedOption(optionCode, value);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          CheckoutActivity_.super.setSelectedOption(optionCode, value);
        }
      }, 0L);
    }
  }

  @Override
  final void sendCheckoutAnalytics(final List<CartItem> cart, final String checkoutOption,
      final String checkoutStep, final String eventAction) {
    // The parent's analytics call runs on a background thread and the caller returns immediately.
    // Any Throwable it throws is passed to the default uncaught-exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          CheckoutActivity_.super.sendCheckoutAnalytics(cart, checkoutOption, checkoutStep, eventAction);
        } catch (Throwable exception) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
        }
      }
    });
  }

  /**
   * Builds the intent that starts this generated class, using the extra keys readIntentExtras
   * expects.
   */
  public static final class CheckoutActivityBuilder extends ActivityIntentBuilder<CheckoutActivityBuilder> {

    private Fragment fragment;

    public CheckoutActivityBuilder(Context context) {
      super(context, CheckoutActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // When a fragment is set, it starts the activity and receives the result. With an Activity
      // context, the request code and lastOptions are honoured. Any other context starts the
      // activity plainly, so requestCode is dropped and no result returns.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }

    public final CheckoutActivityBuilder setShowBuyerNote(boolean showBuyerNote) {
      // Key matches the one readIntentExtras copies into editMode.
      return super.extra("showBuyerNote", showBuyerNote);
    }

    public final CheckoutActivityBuilder setCartModifiedTimestamp(long cartModifiedTimestamp) {
      // Stored under the key that readIntentExtras copies into userId.
      return super.extra("cartModifiedTimestamp", cartModifiedTimestamp);
    }
  }
}
