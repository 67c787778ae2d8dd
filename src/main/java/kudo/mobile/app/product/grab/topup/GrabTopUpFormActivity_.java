/*
 * Extends the form activity to wire it up at runtime. onCreate injects the prefs and application,
 * reads the voucher extra, runs the base onCreate, then setContentView fires the notifier, whose
 * callback onViewChanged binds every view field, attaches the click handlers and finally calls
 * setupViews. The five dialog and error methods are overridden so that a call from a background
 * thread is posted to the main thread instead of running directly. onActivityResult routes the
 * voucher list's result back into the form, and IntentBuilder starts this screen with its voucher
 * extra.
 */
package kudo.mobile.app.product.grab.topup;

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
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.ResizableImageView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrabTopUpFormActivity_ extends GrabTopUpFormActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Collects the listeners registered during onCreate and calls them each time a content view is
   * set.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

  public static IntentBuilder intentBuilder(Context context) {
    return new IntentBuilder(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes viewNotifier the current notifier so the listener registered below attaches to it; the
    // previous one is put back once the base onCreate has run.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    // Reads the extra and unwraps the voucher before any view work, so setupViews has a voucher
    // when the layout is set.
    readIntentExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout notifies viewNotifier, which calls onViewChanged to bind views and run
    // setupViews.
    setContentView(R.layout.activity_grab_topup);
  }

  @Override
  public <T extends View> T internalFindViewById(int targetViewId) {
    return ((T) findViewById(targetViewId));
  }

  /**
   * Each setContentView variant notifies after the base call, so views are found only once they
   * exist.
   */
  @Override
  public void setContentView(final int layoutResID) {
    super.setContentView(layoutResID);
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(final View view, final ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(final View view) {
    super.setContentView(view);
    viewNotifier.notifyViewChanged(this);
  }

  /**
   * Binds every injected field by id, then attaches listeners only to views that were found, so a
   * layout missing one of them skips its handler instead of failing.
   */
  @Override
  public void onViewChanged(HasViews injectNotifier) {
    notificationView = injectNotifier.internalFindViewById(R.id.activity_grab_topup_notification);
    descriptionText = ((TextView) injectNotifier.internalFindViewById(
        R.id.activity_grab_topup_commission));
    voucherText = ((TextView) injectNotifier.internalFindViewById(
        R.id.activity_grab_topup_tv_voucher));
    image = ((ResizableImageView) injectNotifier.internalFindViewById(
        R.id.activity_grab_topup_img));
    phoneLayout = ((TextInputLayout) injectNotifier.internalFindViewById(
        R.id.activity_grab_topup_til_number));
    phoneInput = ((KudoEditText) injectNotifier.internalFindViewById(
        R.id.activity_grab_topup_et_number));
    ktpLayout = ((TextInputLayout) injectNotifier.internalFindViewById(
        R.id.activity_grab_topup_til_ktp));
    ktpInput = ((KudoEditText) injectNotifier.internalFindViewById(
        R.id.activity_grab_topup_et_ktp));
    emailLayout = ((TextInputLayout) injectNotifier.internalFindViewById(
        R.id.activity_grab_topup_til_email));
    emailInput = ((KudoEditText) injectNotifier.internalFindViewById(
        R.id.activity_grab_topup_et_email));
    buyButton = ((KudoButton) injectNotifier.internalFindViewById(R.id.activity_grab_topup_buy));
    rootView = injectNotifier.internalFindViewById(R.id.activity_grab_topup_root);
    View view_ib_close_notif = injectNotifier.internalFindViewById(R.id.ib_close_notif);
    View view_activity_grab_topup_ll_voucher =
        injectNotifier.internalFindViewById(R.id.activity_grab_topup_ll_voucher);

    if (view_ib_close_notif != null) {
      view_ib_close_notif.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          notificationView.setVisibility(View.GONE);
        }
      });
    }
    if (view_activity_grab_topup_ll_voucher != null) {
      view_activity_grab_topup_ll_voucher.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          openVoucherList();
        }
      });
    }
    if (buyButton != null) {
      buyButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          buyButtonClicked();
        }
      });
    }
    // Runs last because setupViews needs the bound views as well as the voucher read in onCreate.
    setupViews();
  }

  /**
   * Leaves voucherExtra unchanged when the intent has no extras or no "voucherExtra" key, but
   * loadVoucher still runs on whatever it holds.
   */
  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("voucherExtra")) {
        voucherExtra = extras_.getParcelable("voucherExtra");
      }
    }
    loadVoucher();
  }

  /**
   * Re-reads the extras whenever the intent is replaced so the voucher follows the new intent.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readIntentExtras();
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // Request code 1 goes to the voucher handler; 10 and 20 go to the inherited dialog-result and
    // cart-refresh handlers, and other codes are ignored.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case VOUCHER_LIST_REQUEST_CODE:
        handleVoucherResult(resultCode, data);
        break;
      case 10:
        handleDialogResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
      default:
        break;
    }
  }

  /**
   * On the main thread the dialog is shown at once; from any other thread it is posted to the UI
   * thread with no delay and an empty id, and the method returns before it appears.
   */
  @Override
  public void showFragmentDialog(final boolean isCancelable, final CharSequence title,
      final CharSequence message, final CharSequence buttonTitle, final String tag,
      final DialogInterface.OnClickListener listener, final boolean hasNegativeButton) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(isCancelable, title, message, buttonTitle, tag, listener,
          hasNegativeButton);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        GrabTopUpFormActivity_.super.showFragmentDialog(isCancelable, title, message, buttonTitle,
            tag, listener, hasNegativeButton);
      }
    }, 0L);
  }

  /**
   * Same main-thread check as showFragmentDialog, extended with the close-button flag.
   */
  @Override
  public void showFragmentDialogWithFlags(final boolean isCancelable, final CharSequence title,
      final CharSequence message, final CharSequence buttonTitle, final String tag,
      final DialogInterface.OnClickListener listener, final boolean hasNegativeButton,
      final boolean hasCloseButton) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(isCancelable, title, message, buttonTitle, tag, listener,
          hasNegativeButton, hasCloseButton);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        GrabTopUpFormActivity_.super.showFragmentDialogWithFlags(isCancelable, title, message,
            buttonTitle, tag, listener, hasNegativeButton, hasCloseButton);
      }
    }, 0L);
  }

  /**
   * Runs directly on the main thread, otherwise defers the list dialog to the UI thread.
   */
  @Override
  public void showListDialog(final String title, final List<String> list,
      final CharSequence message, final DialogInterface.OnClickListener listener,
      final String tag) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, list, message, listener, tag);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        GrabTopUpFormActivity_.super.showListDialog(title, list, message, listener, tag);
      }
    }, 0L);
  }

  /**
   * Runs directly on the main thread, otherwise defers the two-button dialog to the UI thread.
   */
  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence buttonPositive, final CharSequence buttonNegative, final String tag,
      final DialogInterface.OnClickListener buttonPositiveListener,
      final DialogInterface.OnClickListener buttonNegativeListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, buttonPositive, buttonNegative, tag,
          buttonPositiveListener, buttonNegativeListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        GrabTopUpFormActivity_.super.showChoiceDialog(title, message, buttonPositive, buttonNegative,
            tag, buttonPositiveListener, buttonNegativeListener);
      }
    }, 0L);
  }

  /**
   * Runs directly on the main thread, otherwise defers the error to the UI thread.
   */
  @Override
  public void showError(final String title, final int stringId) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(title, stringId);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        GrabTopUpFormActivity_.super.showError(title, stringId);
      }
    }, 0L);
  }

  /**
   * Builds the intent for this activity; voucherExtra stores the parceled voucher under the key
   * readIntentExtras looks for.
   */
  public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, GrabTopUpFormActivity_.class);
    }

    /**
     * With a fragment set, the fragment starts the activity and receives the result; otherwise an
     * Activity context starts it for result with lastOptions, and a non-Activity context, which
     * cannot receive results, just starts it.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (!(context instanceof Activity)) {
          context.startActivity(intent);
          return new PostActivityStarter(context);
        }
        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode,
            lastOptions);
      }
      return new PostActivityStarter(context);
    }

    public IntentBuilder voucherExtra(Parcelable voucherExtra) {
      return super.extra("voucherExtra", voucherExtra);
    }
  }
}
