/*
 * Wires InsuranceProductDetailActivityOld into the Android lifecycle. onCreate sets the preference
 * and application fields, reads the product extra and runs loadProduct, and only then lets the
 * base onCreate set the layout. Each setContentView variant notifies the view helper, whose
 * callback onViewChanged binds every view field, hooks the buy button to startApplication and
 * calls initialize last, so content setup never runs before the views exist. Dialog and error
 * methods are moved onto the main thread when called from another thread, and the nested intent
 * builder starts this screen with a product extra.
 */
package kudo.mobile.app.product.insurance;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;

import me.relex.circleindicator.CircleIndicator;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InsuranceProductDetailActivityOld_ extends InsuranceProductDetailActivityOld
    implements HasViews, OnViewChangedListener {

  /**
   * Holds the listener that onCreate registers and notifies it after each setContentView.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier the current one so that registerOnViewChangedListener
    // attaches to it; the previous notifier is restored at the end of onCreate.
    OnViewChangedNotifier previousValue = OnViewChangedNotifier.replaceNotifier(viewHelper);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // application must be set before loadProduct, which reads its database helper.
    application = KudoMobileApplication_.cancelNotifications();
    // Extras are read first so that a deep-link lookup in loadProduct can replace the product they
    // supply.
    injectExtras();
    loadProduct();
    // Any setContentView from here on triggers onViewChanged and then initialize, so product must
    // already be settled at this point.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousValue);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a wrong type argument fails only where the result is used.
    return ((T) findViewById(id));
  }

  @Override
  public final void setContentView(final int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies after the content is set, so the lookups in onViewChanged find the new views.
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(final View view) {
    super.setContentView(view);
    viewHelper.notifyViewChanged(this);
  }

  /**
   * Callers open this screen through the builder: chain withProduct, then start or startForResult.
   */
  public static InsuranceProductDetailActivityOld_.InsuranceProductDetailOldIntentBuilder intentBuilder(Context context) {
    return new InsuranceProductDetailActivityOld_.InsuranceProductDetailOldIntentBuilder(context);
  }

  /**
   * An id missing from the layout leaves its field null; only buyButton is null-checked here, and
   * initialize then runs setupContent against these fields.
   */
  @Override
  public final void onViewChanged(HasViews injector) {
    favouriteContainer = injector.internalFindViewById(R.id.fl_favourite_action_container);
    buyButton = ((KudoButton) injector.internalFindViewById(R.id.product_detail_btn_buy));
    descriptionProgress = ((ProgressBar) injector.internalFindViewById(R.id.product_detail_pb_progress_description));
    rootScroll = ((NestedScrollView) injector.internalFindViewById(R.id.product_detail_sv_root));
    nameText = ((TextView) injector.internalFindViewById(R.id.product_detail_tv_name));
    brandText = ((TextView) injector.internalFindViewById(R.id.product_detail_tv_brand));
    originalPriceText = ((TextView) injector.internalFindViewById(R.id.product_detail_tv_ori_price));
    commissionText = ((TextView) injector.internalFindViewById(R.id.product_detail_commission_details));
    discountContainer = ((FrameLayout) injector.internalFindViewById(R.id.product_detail_fl_discount));
    vendorImage = ((ImageView) injector.internalFindViewById(R.id.product_detail_iv_vendor));
    favoriteShadow = ((ImageView) injector.internalFindViewById(R.id.iv_favorite_action_shadow));
    imagePager = ((ViewPager) injector.internalFindViewById(R.id.product_detail_vp_pager));
    footerContainer = ((LinearLayout) injector.internalFindViewById(R.id.ll_footer_container));
    imageIndicator = ((CircleIndicator) injector.internalFindViewById(R.id.product_detail_vpi_img_indicator));
    descriptionText = ((TextView) injector.internalFindViewById(R.id.product_detail_description_tv));
    if (buyButton != null) {
      buyButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(final View view) {
          InsuranceProductDetailActivityOld_.this.startApplication();
        }
      });
    }
    // Runs last, after every field above has been assigned.
    initialize();
  }

  /**
   * Reads the parcelable under productDetail; with no extras or no such key, product keeps its
   * current value.
   */
  private void injectExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("productDetail")) {
        product = ((ProductsUtilityChildOld) extras_.getParcelable("productDetail"));
      }
    }
  }

  /**
   * Re-reads the product extra from the new intent; loadProduct and initialize are not run again
   * here.
   */
  @Override
  public final void setIntent(final Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 10:
        refreshCartOnCode(resultCode);
        break;
      case 20:
        handleDialogResult(resultCode);
        break;
      case 100:
        if (resultCode != RESULT_OK) {
          finish();
        }
        break;
      default:
    }
  }

  /**
   * On the main thread the dialog is shown at once. From any other thread it is posted to the UI
   * thread with no delay, so the caller returns before the dialog appears.
   */
  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence textOk, final CharSequence textCancel, final String requestCode, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener cancelListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, textOk, textCancel, requestCode, okListener, cancelListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          InsuranceProductDetailActivityOld_.super.showChoiceDialog(title, message, textOk, textCancel, requestCode, okListener, cancelListener);
        }
      }, 0L);
    }
  }

  /**
   * Uses the same main-thread rule as showChoiceDialog.
   */
  @Override
  public final void showFragmentDialog(final boolean isCancelable, final CharSequence title, final CharSequence message, final CharSequence textOk, final String requestCode, final DialogInterface.OnClickListener listener, final boolean usingHtml) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(isCancelable, title, message, textOk, requestCode, listener, usingHtml);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          InsuranceProductDetailActivityOld_.super.showFragmentDialog(isCancelable, title, message, textOk, requestCode, listener, usingHtml);
        }
      }, 0L);
    }
  }

  /**
   * Same thread handling: a direct call on the main thread, otherwise a zero-delay post to the UI
   * thread.
   */
  @Override
  public final void showFragmentDialogWithFlags(final boolean showPositiveButton, final CharSequence title, final CharSequence message, final CharSequence textOk, final String requestCode, final DialogInterface.OnClickListener listener, final boolean isCancelable, final boolean usingHtml) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(showPositiveButton, title, message, textOk, requestCode, listener, isCancelable, usingHtml);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          InsuranceProductDetailActivityOld_.super.showFragmentDialogWithFlags(showPositiveButton, title, message, textOk, requestCode, listener, isCancelable, usingHtml);
        }
      }, 0L);
    }
  }

  /**
   * The list dialog follows the same main-thread rule as the other dialogs.
   */
  @Override
  public final void showListDialog(final String title, final List<String> listItems, final CharSequence textOK, final DialogInterface.OnClickListener okListener, final String requestCode) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, listItems, textOK, okListener, requestCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          InsuranceProductDetailActivityOld_.super.showListDialog(title, listItems, textOK, okListener, requestCode);
        }
      }, 0L);
    }
  }

  /**
   * Errors raised from background threads are shown through a UI-thread post; on the main thread
   * they are shown at once.
   */
  @Override
  public final void showError(final String error, final int errorCode) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(error, errorCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          InsuranceProductDetailActivityOld_.super.showError(error, errorCode);
        }
      }, 0L);
    }
  }

  /**
   * Builds the intent for this screen; the product goes under the productDetail key that
   * injectExtras reads.
   */
  public static final class InsuranceProductDetailOldIntentBuilder extends ActivityIntentBuilder<InsuranceProductDetailOldIntentBuilder> {

    private Fragment fragment;

    public InsuranceProductDetailOldIntentBuilder(Context context) {
      super(context, InsuranceProductDetailActivityOld_.class);
    }

    /**
     * Uses the fragment when one is set, otherwise ActivityCompat when the context is an activity.
     * A non-activity context can receive no result, so in that case the intent is started without
     * a request code.
     */
    @Override
    public final PostActivityStarter startForResult(int requestCode) {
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
     * Stores the product as a parcelable extra under productDetail, the key that injectExtras
     * reads back.
     */
    public final InsuranceProductDetailActivityOld_.InsuranceProductDetailOldIntentBuilder withProduct(ProductsUtilityChildOld product) {
      return ((InsuranceProductDetailActivityOld_.InsuranceProductDetailOldIntentBuilder) super.extra("productDetail", product));
    }

  }

}
