/*
 * Wires UtilityInquiryActivityOld to its layout, intent extras and threads. onCreate reads the
 * extras and restores the timestamp before the base onCreate runs, then sets the content view.
 * Setting the content view fires onViewChanged, which looks up every view, attaches the cancel and
 * confirm listeners and calls bindInquiry. createTransaction is moved onto a background executor
 * and showDialogInternal back onto the main thread. IntentBuilder writes the same extra keys that
 * loadIntentExtras reads.
 */
package kudo.mobile.app.product.utility;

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
import android.widget.ListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.ui.ExpandableGridView;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.ResizableImageView;

public final class UtilityInquiryActivityOld_ extends UtilityInquiryActivityOld
    implements HasViews, OnViewChangedListener {

  /**
   * Holds this activity as its view-changed listener; each setContentView overload fires it.
   */
  private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // While the base onCreate runs, holder is the current notifier, so the registration below
    // attaches this activity to it. The previous notifier is put back afterwards.
    OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(holder);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadIntentExtras();
    // Restored before super.onCreate, which takes a new time only when there is no saved state, so
    // a recreated screen keeps the same cart id.
    if (savedInstanceState != null) {
      inquiryTimestamp = savedInstanceState.getLong("inquiryTimestamp");
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousHolder);
    // Called last, after the base onCreate has run injection, so onViewChanged and bindInquiry see
    // loaded extras and injected state.
    setContentView(AppResources.Layout.activity_utility_inquiry_old);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies the holder, so the views are looked up again and
    // bindInquiry runs again whenever the content view is set.
    holder.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    holder.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    holder.notifyViewChanged(this);
  }

  public static IntentBuilder intentBuilder(Context context) {
    return new IntentBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews injector) {
    // findViewById returns null for an id that is not in this layout; the two button listeners
    // below check for that.
    productImage = (ResizableImageView) injector.internalFindViewById(AppResources.Id.product_image);
    merchantNameText = (KudoTextView) injector.internalFindViewById(AppResources.Id.merchant_name_text);
    merchantDescText = (KudoTextView) injector.internalFindViewById(AppResources.Id.merchant_desc_text);
    merchantDetailText = (KudoTextView) injector.internalFindViewById(AppResources.Id.merchant_detail_text);
    merchantContainer = (LinearLayout) injector.internalFindViewById(AppResources.Id.merchant_container);
    customerDataGrid = (ExpandableGridView) injector.internalFindViewById(AppResources.Id.customer_data_grid);
    loadingContainer = (LinearLayout) injector.internalFindViewById(AppResources.Id.loading_container);
    customerTitleText = (KudoTextView) injector.internalFindViewById(AppResources.Id.customer_title_text);
    productNameText = (KudoTextView) injector.internalFindViewById(AppResources.Id.product_name_text);
    priceRow1 = (LinearLayout) injector.internalFindViewById(AppResources.Id.price_row_1);
    priceLabel1 = (KudoTextView) injector.internalFindViewById(AppResources.Id.price_label_1);
    priceValue1 = (KudoTextView) injector.internalFindViewById(AppResources.Id.price_value_1);
    priceRow2 = (LinearLayout) injector.internalFindViewById(AppResources.Id.price_row_2);
    priceLabel2 = (KudoTextView) injector.internalFindViewById(AppResources.Id.price_label_2);
    priceValue2 = (KudoTextView) injector.internalFindViewById(AppResources.Id.price_value_2);
    priceRow3 = (LinearLayout) injector.internalFindViewById(AppResources.Id.price_row_3);
    priceLabel3 = (KudoTextView) injector.internalFindViewById(AppResources.Id.price_label_3);
    priceValue3 = (KudoTextView) injector.internalFindViewById(AppResources.Id.price_value_3);
    priceRow4 = (LinearLayout) injector.internalFindViewById(AppResources.Id.price_row_4);
    priceLabel4 = (KudoTextView) injector.internalFindViewById(AppResources.Id.price_label_4);
    priceValue4 = (KudoTextView) injector.internalFindViewById(AppResources.Id.price_value_4);
    priceRow5 = (LinearLayout) injector.internalFindViewById(AppResources.Id.price_row_5);
    billPriceText = (KudoTextView) injector.internalFindViewById(AppResources.Id.bill_price_text);
    adminPriceText = (KudoTextView) injector.internalFindViewById(AppResources.Id.admin_price_text);
    totalPriceText = (KudoTextView) injector.internalFindViewById(AppResources.Id.total_price_text);
    billingContainer = (LinearLayout) injector.internalFindViewById(AppResources.Id.billing_container);
    billingList = (ListView) injector.internalFindViewById(AppResources.Id.billing_list);
    billingEmptyContainer = (LinearLayout) injector.internalFindViewById(AppResources.Id.billing_empty_container);
    billingEmptyText = (KudoTextView) injector.internalFindViewById(AppResources.Id.billing_empty_text);
    cancelButton = (KudoButton) injector.internalFindViewById(AppResources.Id.cancel_button);
    confirmButton = (KudoButton) injector.internalFindViewById(AppResources.Id.confirm_button);
    buttonContainer = (LinearLayout) injector.internalFindViewById(AppResources.Id.button_container);
    anchorView = injector.internalFindViewById(AppResources.Id.anchor_view);
    if (cancelButton != null) {
      cancelButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          // Cancel closes the screen without placing an order.
          UtilityInquiryActivityOld_.this.finish();
        }
      });
    }
    if (confirmButton != null) {
      confirmButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          // Confirm opens the email dialog, which then leads to createTransaction.
          UtilityInquiryActivityOld_.this.showConfirmDialog();
        }
      });
    }
    // Runs only after every view field is assigned, since bindInquiry writes to them.
    bindInquiry();
  }

  /**
   * A key absent from the bundle leaves its field at the previous value, which is null on first
   * load.
   */
  private void loadIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("vendor")) {
        vendor = extras_.getString("vendor");
      }
      if (extras_.containsKey("inquiryResult")) {
        inquiryResult = extras_.getString("inquiryResult");
      }
      if (extras_.containsKey("phoneNumber")) {
        phoneNumber = extras_.getString("phoneNumber");
      }
    }
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A replaced intent reloads the extras into the fields, but this does not rebind the views.
    loadIntentExtras();
  }

  @Override
  public final void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    // Saved under the key that onCreate reads back before the base onCreate.
    bundle.putLong("inquiryTimestamp", inquiryTimestamp);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request codes 10 and 20 pass the result code to openScreen and openScreenWithResult; any
    // other code is ignored here.
    switch (requestCode) {
      case 10:
        openScreen(resultCode);
        break;
      case 20:
        openScreenWithResult(resultCode);
        break;
      default:
        break;
    }
  }

  @Override
  public final void showDialogInternal(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence buttonLabel, final String tag,
      final DialogInterface.OnClickListener clickListener, final boolean htmlMessage) {
    // Off the main thread the base call is posted to the UI thread with no delay; on the main
    // thread it runs directly.
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          UtilityInquiryActivityOld_.super.showDialogInternal(cancelable, title, message,
              buttonLabel, tag, clickListener, htmlMessage);
        }
      }, 0);
    } else {
      super.showDialogInternal(cancelable, title, message, buttonLabel, tag, clickListener,
          htmlMessage);
    }
  }

  @Override
  protected final void createTransaction(final String phoneNumber, final String email) {
    // The base createTransaction runs on a background thread, so this method returns at once. Any
    // Throwable is handed to the default uncaught-exception handler instead of being dropped.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public final void execute() {
        try {
          UtilityInquiryActivityOld_.super.createTransaction(phoneNumber, email);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Builds the launch intent. Its setters write exactly the keys that loadIntentExtras reads.
   */
  public static final class IntentBuilder
      extends ActivityIntentBuilder<IntentBuilder> {
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, UtilityInquiryActivityOld_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // Launches through the fragment if one is set, otherwise through an Activity context with
      // the request code. Any other context falls back to startActivity, which returns no result.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }

    public IntentBuilder setVendor(String vendor) {
      return super.extra("vendor", vendor);
    }

    /**
     * Both bindInquiry and createTransaction parse this string, so it must be a JSON object.
     */
    public IntentBuilder setInquiryResult(String inquiryResult) {
      return super.extra("inquiryResult", inquiryResult);
    }

    public IntentBuilder setPhoneNumber(String phoneNumber) {
      return super.extra("phoneNumber", phoneNumber);
    }

  }

}
