/*
 * Extends UtilityInquiryActivity to fill its fields from the launching intent and saved state,
 * bind its views once the layout is set, and move selected calls onto the right thread. onCreate
 * reads the extras, restores categoryType and inquiryTimestamp, runs the parent onCreate and then
 * sets the layout. Each setContentView then notifies viewHelper, which calls onViewChanged to look
 * up the views, wire the two buttons and call bindInquiry. showDialogInternal is forced onto the
 * main thread and createTransaction onto a background executor. IntentBuilder writes extras under
 * the same keys readExtras reads, so the two must change together.
 */
package kudo.mobile.app.product.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UtilityInquiryActivity_
  extends UtilityInquiryActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notifier owned by this activity; every setContentView override calls it, and it calls
   * onViewChanged on the listener registered in onCreate.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // Makes this activity's notifier the current one while the parent onCreate runs, and keeps the
    // previous one so it can be put back at the end; the listener registered next is attached to
    // this notifier.
    OnViewChangedNotifier localViewsHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before the saved state, so on re-creation the saved categoryType replaces
    // the value taken from the intent.
    readExtras();
    // Restore the values written in onSaveInstanceState
    if (savedInstanceState != null)
    {
      this.categoryType =  savedInstanceState.getInt("categoryType");
      this.inquiryTimestamp =  savedInstanceState.getLong("inquiryTimestamp");
    }
    super.onCreate(savedInstanceState);
    // Puts back whichever notifier was current before this onCreate started.
    OnViewChangedNotifier.replaceNotifier(localViewsHelper);
    // Setting the layout last makes the override below notify viewHelper, so view binding and
    // bindInquiry run only after the extras, the saved state and the parent onCreate are in place.
    setContentView(AppResources.Layout2.activity_utility_inquiry);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  /**
   * Every way of setting the content view rebinds through onViewChanged, so setting it again
   * replaces all view references and button listeners.
   */
  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    this.viewHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup. LayoutParams params) {
    super.setContentView(view, params);
    this.viewHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    this.viewHelper.notifyViewChanged(this);
  }

  /**
   * Entry point for starting this screen: returns a builder whose setters fill the extras
   * readExtras expects.
   */
  public static UtilityInquiryActivity_ .IntentBuilder builder(Context context) {
    return new UtilityInquiryActivity_ .IntentBuilder(context);
  }

  /**
   * Looks up each field's view by id on the given holder; a view absent from the layout leaves its
   * field null, which is why the button listeners below are set only when their buttons exist.
   */
  @Override
  public final void onViewChanged(HasViews hasViews) {
    this.productImage = ((kudo.mobile.app.ui.ResizableImageView) hasViews.internalFindViewById(AppResources.Id.product_image));
    
    this.merchantNameText = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById(AppResources.Id.merchant_name_text));
    
    this.merchantDescText = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById(AppResources.Id.merchant_desc_text));
    
    this.merchantDetailText = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById( AppResources.Id.merchant_detail_text));
    
    this.merchantContainer = ((android.widget.LinearLayout) hasViews.internalFindViewById( AppResources.Id.customer_data_grid));
    
    this.customerDataContainer = ((kudo.mobile.app.ui.ExpandableGridView) hasViews.internalFindViewById( AppResources.Id.customer_data_container));
    
    this.loadingContainer = ((android.widget.LinearLayout) hasViews.internalFindViewById( AppResources.Id.loading_container));
    
    this.customerTitleText = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById(AppResources.Id.product_name_text));
    
    this.productNameText = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById( AppResources.Id.price_row_1));
    
    this.priceRow1 = ((android.widget.LinearLayout) hasViews.internalFindViewById(AppResources.Id.price_label_1));
    
    this.priceLabel1 = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById( AppResources.Id.price_value_1));
    
    this.priceValue1 = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById(AppResources.Id.price_row_2));
    
    this.priceRow2 = ((android.widget.LinearLayout) hasViews.internalFindViewById(AppResources.Id.price_label_2));
    
    this.priceLabel2 = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById(AppResources.Id.price_value_2));
    
    this.priceValue2 = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById(AppResources.Id.price_row_3));
    
    this.priceRow3 = ((android.widget.LinearLayout) hasViews.internalFindViewById( AppResources.Id.price_label_3));
    
    this.priceLabel3 = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById(AppResources.Id.price_value_3));
    
    this.priceValue3 = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById(AppResources.Id.price_row_4));
    
    this.priceRow4 = ((android.widget.LinearLayout) hasViews.internalFindViewById( AppResources.Id.price_label_4));
    
    this.priceLabel4 = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById( AppResources.Id.price_value_4));
    
    this.priceValue4 = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById( AppResources.Id.price_row_5));
    
    this.priceRow5 = ((android.widget.LinearLayout) hasViews.internalFindViewById(AppResources.Id.price_label_5));
    
    this.billPriceText = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById( AppResources.Id.bill_price_text));
    
    this.adminPriceText = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById( AppResources.Id.admin_price_text));
    
    this.totalPriceText = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById(AppResources.Id.total_price_text));
    
    this.billingContainer = ((android.widget.LinearLayout) hasViews.internalFindViewById(AppResources.Id.billing_container));
    
    this.billingList = ((ListView) hasViews.internalFindViewById(AppResources.Id.billing_list));
    
    this.billingEmptyContainer = ((android.widget.LinearLayout) hasViews.internalFindViewById(AppResources.Id.billing_empty_container));
    
    this.billingEmptyText = ((kudo.mobile.app.ui.KudoTextView) hasViews.internalFindViewById(AppResources.Id.billing_empty_text));
    
    this.cancelButton = ((kudo.mobile.app.ui.KudoButton) hasViews.internalFindViewById(AppResources.Id.cancel_button));
    
    this.confirmButton = ((kudo.mobile.app.ui.KudoButton) hasViews.internalFindViewById(AppResources.Id.confirm_button));
    
    this.buttonContainer = ((android.widget.LinearLayout) hasViews.internalFindViewById( kudo.mobile.app.product.utility.AppResources.Id.button_container));
    
    this.anchorView = hasViews.internalFindViewById(AppResources.Id.anchor_view);

    if (cancelButton != null) {
      // Cancel only closes the screen.
      cancelButton.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          UtilityInquiryActivity_.this.finish();
        }
      });
    }
    if (confirmButton != null) {
      // Confirm hands off to confirmTransaction in the parent class.
      confirmButton.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          UtilityInquiryActivity_.this.confirmTransaction();
        }
      });
    }
    // Runs last, so it can rely on every view field and both listeners having been assigned.
    bindInquiry();
  }

  /**
   * Copies each extra only when its key is present, so an absent key keeps the field's current
   * value, and a missing bundle changes nothing.
   */
  private void readExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("vendor")) {
        this.vendor =  extras_.getString("vendor");
      }
      if (extras_.containsKey("inquiryResult")) {
        this.inquiryResult =  extras_.getString("inquiryResult");
      }
      if (extras_.containsKey("phoneNumber")) {
        this.phoneNumber =  extras_.getString("phoneNumber");
      }
      if (extras_.containsKey("categoryType")) {
        this.categoryType =  extras_.getInt("categoryType");
      }
    }
  }

  /**
   * Re-reads the extras whenever the intent is replaced, so later reads of vendor, inquiryResult,
   * phoneNumber and categoryType reflect the new intent.
   */
  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readExtras();
  }
  /**
   * Only categoryType and inquiryTimestamp are saved here; the other fields are filled again from
   * the intent by readExtras on each onCreate.
   */
  @Override
  public final void onSaveInstanceState(Bundle out) {
    super.onSaveInstanceState(out);
    out.putInt("categoryType", this.categoryType);
    out.putLong("inquiryTimestamp", this.inquiryTimestamp);
  }
  /**
   * Routes results by request code to the parent's handlers, passing only the result code; other
   * request codes and the returned data are ignored.
   */
  @Override
  public final void onActivityResult(int requestCode_, int resultCode_, Intent data_) {
    super.onActivityResult(requestCode_, resultCode_, data_);
    switch (requestCode_) {
      case 10:
        openScreen(resultCode_);
        break;
      case 20:
        openScreenWithResult(resultCode_);
        break;
      default:
        break;
    }
  }

  /**
   * Runs the parent's dialog code on the main thread: directly when the caller is already there,
   * otherwise posted with no delay, in which case this method returns before the dialog is shown.
   */
  @Override
  public final void showDialogInternal(final boolean refreshNeeded, final CharSequence title, final CharSequence message, final CharSequence option, final String objectClassName, final android.content.DialogInterface.OnClickListener onOptionListener, final boolean isOptionMenu) {
    // Already on the UI thread: show the dialog directly
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showDialogInternal(refreshNeeded, title, message, option, objectClassName, onOptionListener, isOptionMenu);
      return;
    }
    UiThreadExecutor.runTask( "", new Runnable() {
      @Override
      public final void run() {
        UtilityInquiryActivity_.super.showDialogInternal(refreshNeeded, title, message, option, objectClassName, onOptionListener, isOptionMenu);
      }
    }
        , 0L);
  }

  /**
   * Runs the parent's createTransaction on a background executor with no delay and returns at
   * once; any Throwable is handed to the default uncaught exception handler rather than being
   * dropped inside the task.
   */
  @Override
  protected final void createTransaction(final String categoryType, final String productCode) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task( "", 0L, "") {
      @Override
      public final void execute() {
        try {
          UtilityInquiryActivity_.super.createTransaction(categoryType, productCode);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Builds the intent for this activity; each setter stores one extra under the key readExtras
   * looks for.
   */
  public static final class IntentBuilder
      extends ActivityIntentBuilder<IntentBuilder>
  {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, UtilityInquiryActivity_.class);
    }

    /**
     * With an Activity context the start goes through ActivityCompat with the last options, so the
     * result returns under requestCode; with any other context it falls back to startActivity and
     * no result is delivered.
     */
    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment .startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }


    public final UtilityInquiryActivity_.IntentBuilder setVendor(String vendor) {
      return super.extra("vendor", vendor);
    }
    public final UtilityInquiryActivity_.IntentBuilder setInquiryResult(String inquiryResult) {
      return super.extra("inquiryResult", inquiryResult);
    }
    public final UtilityInquiryActivity_.IntentBuilder setPhoneNumber(String phoneNumber) {
      return super.extra("phoneNumber", phoneNumber);
    }
    /**
     * Stored as an int, matching the getInt call in readExtras.
     */
    public final UtilityInquiryActivity_.IntentBuilder setCategoryType(int categoryType) {
      return super.extra("categoryType", categoryType);
    }
  }

}
