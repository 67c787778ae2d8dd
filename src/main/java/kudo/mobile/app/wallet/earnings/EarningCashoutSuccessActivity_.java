/*
 * Shows the confirmation screen after an earnings cashout. It reads the amount and origin extras
 * from the launching intent, sets the success layout, and builds an HTML message with the amount
 * in bold and an opening sentence chosen by the origin. onCreate installs this instance's view
 * notifier while the base activity is created, then restores the previous one. The later
 * setContentView call notifies that notifier, so onViewChanged binds the views, wires the home
 * button and writes the message. Dialog and error calls made off the main thread are posted to it,
 * and IntentBuilder_ writes the same extra keys that loadExtras reads.
 */
package kudo.mobile.app.wallet.earnings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EarningCashoutSuccessActivity_ extends EarningCashoutSuccessActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Per-instance notifier. Listeners registered while it is the current notifier in onCreate are
   * the ones called each time the content view is set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Make this instance's notifier current so that registerOnViewChangedListener below adds this
    // activity to it rather than to whichever notifier was current before. The old notifier is put
    // back after super.onCreate.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // The preferences and the application reference are assigned before super.onCreate, so they
    // are already set when base-class creation runs.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    // Extras must be loaded before setContentView below, because that call triggers onViewChanged,
    // which reads amount and origin to build the message.
    loadExtras();
    super.onCreate(savedInstanceState);
    // The previous notifier is restored before the layout is set. This activity stays registered
    // in onViewChangedNotifier_, which the setContentView overloads notify directly.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_earning_cashout_success);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // View lookup used by onViewChanged. It returns null for an id not in the current layout,
    // which is why homeButton is checked before its listener is attached.
    return findViewById(id);
  }

  /**
   * Every setContentView overload notifies only after the superclass has installed the view, so
   * onViewChanged rebinds fields and listeners against the new content each time.
   */
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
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

  /**
   * Launch entry point. Chain amount(...) and origin(...) on the returned builder to supply the
   * extras that loadExtras reads.
   */
  public static EarningCashoutSuccessActivity_.IntentBuilder_ intentBuilder(Context context) {
    return new EarningCashoutSuccessActivity_.IntentBuilder_(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // messageView is used further down without a null check, so the layout must contain
    // tv_cashout_success.
    messageView = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_cashout_success));
    homeButton = ((KudoButton) hasViews.internalFindViewById(R.id.bt_cashout_confirmation_success));
    if (homeButton != null) {
      homeButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          EarningCashoutSuccessActivity_.this.navigateToWallet();
        }
      });
    }
    final String message1 = getString(R.string.cashout_success_message_1);
    final String message1Ovo = getString(R.string.cashout_success_message_1_ovo);
    final String message2 = getString(R.string.cashout_success_message_2);
    // The formatted amount is wrapped in bold tags with a space on each side, so it renders as a
    // separate bold word between the two message halves.
    final String amountStr = " <b>" + NumberFormatUtils.formatCurrency(amount) + "</b> ";
    // The constant-first equals only matches the exact origin "origin_spp" and never throws. Any
    // other value, including a null origin when the extra was absent, takes the ovo wording. For
    // example, with origin null the text is message1Ovo + amountStr + message2.
    if ("origin_spp".equals(origin)) {
      paymentMethod = message1 + amountStr + message2;
    } else {
      paymentMethod = message1Ovo + amountStr + message2;
    }
    // Parsing as HTML makes the <b> tags render as bold instead of appearing literally in the
    // text.
    this.messageView.setText(Html.fromHtml(paymentMethod));
    // The analytics step is recorded on every view binding, so each content change records it
    // again.
    analyticsTracker.advanceTo("EARNING_CASHOUT_SPP_SUCCESS");
  }

  /**
   * Only keys present in the extras overwrite the fields. A missing key, or no extras bundle at
   * all, leaves the current value unchanged.
   */
  private void loadExtras() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("amount")) {
        amount = extras_.getDouble("amount");
      }
      if (extras_.containsKey("origin")) {
        origin = extras_.getString("origin");
      }
    }
  }

  /**
   * Re-reads the extras from a newly delivered intent. The message text is not rebuilt here; it
   * reflects the new values only when onViewChanged runs again.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    loadExtras();
  }

  /**
   * After the superclass has seen the result, request code 10 goes to handleDialogResult and 20 to
   * refreshCartOnCode. Other codes need nothing further here.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
      default:
    }
  }

  // Dialog calls from a background thread are posted to the main thread.
  @Override
  public void showFragmentDialog(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence buttonText, final String tag,
      final DialogInterface.OnClickListener listener, final boolean dismissOnClick) {
    // On the main thread the dialog is shown synchronously. Otherwise the call is queued and this
    // method returns before the dialog exists. The Runnable calls
    // EarningCashoutSuccessActivity_.super, which reaches the parent implementation directly
    // instead of re-entering this override.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, message, buttonText, tag, listener, dismissOnClick);
      return;
    }
    // The parameters are final so the Runnable can capture them. The zero delay runs the task as
    // soon as the main thread is free.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EarningCashoutSuccessActivity_.super.showFragmentDialog(cancelable, title, message,
            buttonText, tag, listener, dismissOnClick);
      }
    }, 0L);
  }

  /**
   * Same main-thread routing as showFragmentDialog, with showClose passed through unchanged.
   */
  @Override
  public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence buttonText, final String tag,
      final DialogInterface.OnClickListener listener, final boolean dismissOnClick,
      final boolean showClose) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, buttonText, tag, listener, dismissOnClick,
          showClose);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EarningCashoutSuccessActivity_.super.showFragmentDialogWithFlags(cancelable, title, message,
            buttonText, tag, listener, dismissOnClick, showClose);
      }
    }, 0L);
  }

  /**
   * Same main-thread routing, used for list dialogs. The items list is passed by reference to the
   * posted task.
   */
  @Override
  public void showListDialog(final String title, final List<String> items,
      final CharSequence buttonText, final DialogInterface.OnClickListener listener,
      final String tag) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, items, buttonText, listener, tag);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EarningCashoutSuccessActivity_.super.showListDialog(title, items, buttonText, listener,
            tag);
      }
    }, 0L);
  }

  /**
   * Same main-thread routing for the two-button dialog. Both listeners are captured for the posted
   * call.
   */
  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence positiveText, final CharSequence negativeText, final String tag,
      final DialogInterface.OnClickListener positiveListener,
      final DialogInterface.OnClickListener negativeListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, positiveText, negativeText, tag,
          positiveListener, negativeListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EarningCashoutSuccessActivity_.super.showChoiceDialog(title, message, positiveText,
            negativeText, tag, positiveListener, negativeListener);
      }
    }, 0L);
  }

  /**
   * Same main-thread routing for error display. The overload taking (int, String) in the parent
   * classes funnels into this one.
   */
  @Override
  public void showError(final String message, final int type) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, type);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EarningCashoutSuccessActivity_.super.showError(message, type);
      }
    }, 0L);
  }

  /**
   * Builds the launch intent for this activity. Its extra keys match those read in loadExtras.
   */
  public static final class IntentBuilder_
      extends ActivityIntentBuilder<EarningCashoutSuccessActivity_.IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, EarningCashoutSuccessActivity_.class);
    }

    /**
     * Stored as a double under "amount", matching the getDouble read in loadExtras.
     */
    public EarningCashoutSuccessActivity_.IntentBuilder_ amount(double amount) {
      return super.extra("amount", amount);
    }

    public EarningCashoutSuccessActivity_.IntentBuilder_ origin(String origin) {
      return super.extra("origin", origin);
    }

    /**
     * If a fragment is set, the activity is started from it. Otherwise an Activity context starts
     * it for a result with lastOptions, and the result returns to that activity's
     * onActivityResult. Any other context falls back to a plain startActivity, so no result is
     * delivered.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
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

  }

}
