/*
 * Fills the fields and view references of PulsaPpobCreditListActivity and wires its click
 * handlers. During onCreate it creates the preference objects and registers itself for view-change
 * notices. After setContentView it looks up every view, attaches the buy and cancel listeners, and
 * finally calls initPresenter. It also sends activity results to the parent's handlers by request
 * code and offers an IntentBuilder for starting the screen. Each dialog and error method is made
 * to run on the main thread.
 */
package kudo.mobile.app.credit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PulsaPpobCreditListActivity_ extends PulsaPpobCreditListActivity implements HasViews, OnViewChangedListener {

  /**
   * Collects the listeners registered while this activity is being created, so view changes here
   * notify only them.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only around init_ and super.onCreate, so listeners registered in
    // that window attach to this activity; the previous notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // These fields are assigned before super.onCreate so the parent's onCreate can already use
    // them.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the notifier is restored; the override below fires onViewChanged, which binds the
    // views and calls initPresenter.
    setContentView(R.layout.activity_credit_pulsa_ppob_list);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView variant notifies the listeners only after the layout is in place, so
    // lookups in onViewChanged find the new views.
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

  public static PulsaPpobCreditListActivity_.IntentBuilder createIntentBuilder(Context context) {
    return new PulsaPpobCreditListActivity_.IntentBuilder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    rootContainer = hasViews.internalFindViewById(R.id.root_container);
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
    notificationLayout = hasViews.internalFindViewById(R.id.layout_notification);
    contentLayout = hasViews.internalFindViewById(R.id.wallet_phoenix_layout);
    progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.ppob_wallet_pb_credit_balance));
    balanceText = ((TextView) hasViews.internalFindViewById(R.id.phoenix_wallet_tv_credit_balance));
    actionButton = ((Button) hasViews.internalFindViewById(R.id.phoenix_wallet_btn_add_credit));
    notificationText = ((TextView) hasViews.internalFindViewById(R.id.credit_notification_tv));
    infoText = ((TextView) hasViews.internalFindViewById(R.id.tv_info));
    totalText = ((TextView) hasViews.internalFindViewById(R.id.credit_total_added));
    totalLayout = hasViews.internalFindViewById(R.id.layout_total_added);
    snackbarAnchor = hasViews.internalFindViewById(R.id.cl_scroll_root);
    // The buy and cancel buttons may be absent from the layout; a missing one simply gets no
    // listener.
    View view_buy = hasViews.internalFindViewById(R.id.btn_buy);
    View view_cancel_buy = hasViews.internalFindViewById(R.id.btn_cancel_buy);
    if (view_buy!= null) {
      view_buy.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PulsaPpobCreditListActivity_.this.submitOrder();
        }
      });
    }
    if (view_cancel_buy!= null) {
      view_cancel_buy.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Cancel behaves exactly like the back key.
          PulsaPpobCreditListActivity_.this.onBackPressed();
        }
      });
    }
    // Called last, so initPresenter can use any of the views bound above.
    initPresenter();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode; any other code is
    // only passed to the superclass.
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked; a wrong expected type fails with ClassCastException where the result
    // is assigned.
    return ((T) findViewById(id));
  }

  /**
   * Builds the launch intent for this activity; startForResult picks a launcher that can deliver a
   * result.
   */
  public static final class IntentBuilder
      extends ActivityIntentBuilder<PulsaPpobCreditListActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, kudo.mobile.app.credit.PulsaPpobCreditListActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment, when set, starts the activity so the result returns to it. Otherwise an
      // Activity context starts it for a result with lastOptions. Any other context starts it
      // plainly, so requestCode is dropped and no result comes back.
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      // The returned PostActivityStarter wraps the same context.
      return new PostActivityStarter(context);
    }

  }

  @Override
  public final void showFragmentDialog(final boolean canceledOnTouchOutside, final CharSequence title, final CharSequence message, final CharSequence buttonText, final String tag, final DialogInterface.OnClickListener listener, final boolean shouldShowNegativeButton) {
    // On the main thread the parent shows the dialog at once; from any other thread the call is
    // posted to the UI thread with no delay, so it returns before the dialog appears.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(canceledOnTouchOutside, title, message, buttonText, tag, listener, shouldShowNegativeButton);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          PulsaPpobCreditListActivity_.super.showFragmentDialog(canceledOnTouchOutside, title, message, buttonText, tag, listener, shouldShowNegativeButton);
        }
      }, 0L);
    }
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean canceledOnTouchOutside, final CharSequence title, final CharSequence message, final CharSequence buttonText, final String tag, final DialogInterface.OnClickListener listener, final boolean b, final boolean c) {
    // Same main-thread check as showFragmentDialog, with b and c passed through unchanged.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(canceledOnTouchOutside, title, message, buttonText, tag, listener, b, c);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          PulsaPpobCreditListActivity_.super.showFragmentDialogWithFlags(canceledOnTouchOutside, title, message, buttonText, tag, listener, b, c);
        }
      }, 0L);
    }
  }

  @Override
  public final void showListDialog(final String title, final List<String> items, final CharSequence positiveBtnText, final DialogInterface.OnClickListener onClickListener, final String phoenixTransactionEvent) {
    // Same thread routing for the list dialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, items, positiveBtnText, onClickListener, phoenixTransactionEvent);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          PulsaPpobCreditListActivity_.super.showListDialog(title, items, positiveBtnText, onClickListener, phoenixTransactionEvent);
        }
      }, 0L);
    }
  }

  @Override
  public final void showChoiceDialog(final CharSequence message, final CharSequence positiveText, final CharSequence negativeText, final CharSequence neutralText, final String tag, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener negativeListener) {
    // Same thread routing for the choice dialog, with both listeners passed on.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(message, positiveText, negativeText, neutralText, tag, listener, negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          PulsaPpobCreditListActivity_.super.showChoiceDialog(message, positiveText, negativeText, neutralText, tag, listener, negativeListener);
        }
      }, 0L);
    }
  }

  @Override
  public final void showError(final String message, final int errorCode) {
    // Errors go through the same main-thread check, so showError can be called from background
    // callbacks.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, errorCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          PulsaPpobCreditListActivity_.super.showError(message, errorCode);
        }
      }, 0L);
    }
  }

}
