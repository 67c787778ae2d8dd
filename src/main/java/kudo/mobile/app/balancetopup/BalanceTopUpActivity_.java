/*
 * Binds views to the top-up activity and keeps its dialog calls on the UI thread. onCreate
 * installs its own OnViewChangedNotifier, assigns the prefs and application fields, runs
 * super.onCreate for injection, restores the previous notifier, and only then sets the layout.
 * Every setContentView overload fires notifyViewChanged, which reaches onViewChanged. That method
 * looks up the views, wires the earning-wallet click and calls initViews, so a second
 * setContentView rebinds everything and builds a new presenter. The dialog and error overrides run
 * directly on the main thread and otherwise post to it. IntentBuilder starts the screen.
 */
package kudo.mobile.app.balancetopup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import kudo.mobile.app.ui.KudoTextView;

public final class BalanceTopUpActivity_ extends BalanceTopUpActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Kept per instance, so onViewChanged only notifies listeners registered during this activity's
   * onCreate.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was active before. It is put back after
    // super.onCreate, so registrations made here do not leak to other components.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after super.onCreate so initViews, triggered by the notification, sees the injected
    // services.
    setContentView(R.layout.activity_balance_topup);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Used by onViewChanged for every lookup. An id missing from the layout yields null.
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after super.setContentView ensures findViewById can see the new hierarchy.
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

  public static BalanceTopUpActivity_.IntentBuilder intentBuilder(Context context) {
    return new BalanceTopUpActivity_.IntentBuilder(context);
  }

  /**
   * The casts assume each id maps to the declared widget type. Only earningWalletLayout is
   * null-checked before use; initViews dereferences recyclerView.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    notificationLayout = (View) hasViews.internalFindViewById(R.id.layout_notification);
    recyclerView = (RecyclerView) hasViews.internalFindViewById( R.id.balance_topup_rv_list);
    grabpayWalletItem = (View) hasViews.internalFindViewById(R.id.grabpay_wallet_item);
    footerLogo = (View) hasViews.internalFindViewById(R.id.footer_iv_logo);
    gpWalletLayout = (CardView) hasViews.internalFindViewById(R.id.layout_gp_wallet);
    gpDescText = (TextView) hasViews.internalFindViewById(R.id.tv_gp_desc);
    walletIcon = (ImageView) hasViews.internalFindViewById(R.id.ic_wallet);
    earningWalletLayout = (CardView) hasViews.internalFindViewById(R.id.layout_earning_wallet);
    earningWalletItem = (View) hasViews.internalFindViewById(R.id.earning_wallet_item);
    earningBalanceProgress = (ProgressBar) hasViews.internalFindViewById(R.id.pb_earning_balance);
    earningBalanceText = (KudoTextView) hasViews.internalFindViewById(R.id.tv_top_up_earning_balance);

    if (earningWalletLayout != null) {
      earningWalletLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onEarningWalletClick();
        }
      });
    }
    initViews();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode; any other code is
    // ignored after the super call.
    switch (requestCode) {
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

  @Override
  public void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message,
      final CharSequence buttonLabel, final String tag, final DialogInterface.OnClickListener onClickListener,
      final boolean cancelOnTouchOutside) {
    // Called on the main thread, the dialog is shown synchronously. From any other thread it is
    // posted through UiThreadExecutor with an empty id and zero delay, so it shows later.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, message, buttonLabel, tag, onClickListener,
          cancelOnTouchOutside);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        public void run() {
          BalanceTopUpActivity_.super.showFragmentDialog(cancelable, title, message, buttonLabel, tag,
              onClickListener, cancelOnTouchOutside);
        }
      }, 0);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence buttonLabel, final String tag,
      final DialogInterface.OnClickListener onClickListener, final boolean flag, final boolean cancelOnTouchOutside) {
    // Same main-thread check and posting as showFragmentDialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, buttonLabel, tag, onClickListener,
          flag, cancelOnTouchOutside);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        public void run() {
          BalanceTopUpActivity_.super.showFragmentDialogWithFlags(cancelable, title, message,
              buttonLabel, tag, onClickListener, flag, cancelOnTouchOutside);
        }
      }, 0);
    }
  }

  @Override
  public void showListDialog(final String title, final List<String> data, final CharSequence buttonLabel,
      final DialogInterface.OnClickListener onClickListener, final String tag) {
    // Same main-thread check and posting as showFragmentDialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, data, buttonLabel, onClickListener, tag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        public void run() {
          BalanceTopUpActivity_.super.showListDialog(title, data, buttonLabel, onClickListener, tag);
        }
      }, 0);
    }
  }

  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveButtonText,
      final CharSequence negativeButtonText, final String tag, final DialogInterface.OnClickListener positiveClickListener,
      final DialogInterface.OnClickListener negativeClickListener) {
    // Same main-thread check and posting as showFragmentDialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, positiveButtonText, negativeButtonText, tag,
          positiveClickListener, negativeClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        public void run() {
          BalanceTopUpActivity_.super.showChoiceDialog(title, message, positiveButtonText,
              negativeButtonText, tag, positiveClickListener, negativeClickListener);
        }
      }, 0);
    }
  }

  @Override
  public void showError(final String message, final int messageId) {
    // Same main-thread check and posting as showFragmentDialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, messageId);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        public void run() {
          BalanceTopUpActivity_.super.showError(message, messageId);
        }
      }, 0);
    }
  }

  public static final class IntentBuilder extends ActivityIntentBuilder<BalanceTopUpActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, BalanceTopUpActivity_.class);
    }

    /**
     * A fragment, when set, starts the activity so the result comes back to it. Otherwise an
     * Activity context uses ActivityCompat with any stored options. A non-Activity context falls
     * back to startActivity, dropping requestCode, so no result is delivered.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof android.app.Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
