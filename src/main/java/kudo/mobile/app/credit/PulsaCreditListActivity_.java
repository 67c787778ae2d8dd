/*
 * Concrete subclass of the credit list screen that supplies its dependencies, binds its views and
 * buttons, and runs the marshalled UI calls. onCreate sets the preference stores and application,
 * then sets the layout. The layout change fires onViewChanged, which finds the views, attaches
 * click handlers and calls initPresenter. Dialog and error calls are forced onto the main thread,
 * activity results are routed by request code, and IntentBuilder starts this screen.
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

public final class PulsaCreditListActivity_ extends PulsaCreditListActivity implements
    HasViews, OnViewChangedListener {

  /**
   * Per-activity notifier; the setContentView overrides use it to trigger onViewChanged after
   * every layout change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier current while onCreate runs so the listener registered below
    // attaches to it; the previous notifier is kept and restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
        onViewChangedNotifier_);
    // These fields are assigned before super.onCreate so the base class can already use them
    // during its own onCreate.
    this.storage = new AppPrefs(this);
    this.cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the notifier is restored; the override notifies this activity's notifier, which
    // runs onViewChanged and so initPresenter before onResume uses the presenter.
    setContentView(R.layout.activity_credit_pulsa_list);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lets the notifier look up views through this activity when onViewChanged receives it as
    // HasViews.
    return findViewById(id);
  }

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
   * Entry point other screens use to launch this activity.
   */
  public static PulsaCreditListActivity_.IntentBuilder createIntentBuilder(Context context) {
    return new PulsaCreditListActivity_.IntentBuilder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // An id missing from the layout leaves the field null; the fields are not null-checked here.
    rootContainer = hasViews.internalFindViewById(R.id.root_container);
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
    notificationLayout = hasViews.internalFindViewById(R.id.layout_notification);
    notificationText = (TextView) hasViews.internalFindViewById(R.id.credit_notification_tv);
    infoText = (TextView) hasViews.internalFindViewById(R.id.tv_info);
    totalAddedText = (TextView) hasViews.internalFindViewById(R.id.credit_total_added);
    totalAddedLayout = hasViews.internalFindViewById(R.id.layout_total_added);
    scrollRoot = hasViews.internalFindViewById(R.id.cl_scroll_root);
    View view_btn_buy = hasViews.internalFindViewById(R.id.btn_buy);
    View view_btn_cancel_buy = hasViews.internalFindViewById(R.id.btn_cancel_buy);
    // The buttons are optional; a layout without them simply gets no click handler.
    if (view_btn_buy != null) {
      view_btn_buy.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PulsaCreditListActivity_.this.submitOrder();
        }
      });
    }
    if (view_btn_cancel_buy != null) {
      view_btn_cancel_buy.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Cancel does not finish this screen; it opens the other credit list screen on top of
          // it.
          PulsaPpobCreditListActivity_.createIntentBuilder((Context) PulsaCreditListActivity_.this)
              .start();
        }
      });
    }
    // Runs last so every view field is assigned before the presenter and action bar are set up.
    initPresenter();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode; any other code only
    // reaches the base class call above.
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
  public void showFragmentDialog(final boolean alertAllowed, final CharSequence title,
      final CharSequence message, final CharSequence positiveText, final String tag,
      final DialogInterface.OnClickListener onClickListener, final boolean cancellable) {
    // On the main thread the dialog is shown directly; from any other thread it is posted through
    // UiThreadExecutor with an empty id and zero delay, so the view sees the same method called
    // from either thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(alertAllowed, title, message, positiveText, tag, onClickListener,
          cancellable);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          PulsaCreditListActivity_.super.showFragmentDialog(alertAllowed, title, message,
              positiveText, tag, onClickListener, cancellable);
        }
      }, 0);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean alertAllowed, final CharSequence title,
      final CharSequence message, final CharSequence positiveText, final String tag,
      final DialogInterface.OnClickListener onClickListener, final boolean cancellable,
      final boolean stateLossAfterDestroy) {
    // Same main-thread check as showFragmentDialog, with the extra state-loss flag passed through.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(alertAllowed, title, message, positiveText, tag,
          onClickListener, cancellable, stateLossAfterDestroy);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          PulsaCreditListActivity_.super.showFragmentDialogWithFlags(alertAllowed, title,
              message, positiveText, tag, onClickListener, cancellable, stateLossAfterDestroy);
        }
      }, 0);
    }
  }

  @Override
  public void showListDialog(final String title, final List<String> options, final CharSequence negativeText,
      final DialogInterface.OnClickListener onClickListener, final String tag) {
    // Same main-thread check as showFragmentDialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, options, negativeText, onClickListener, tag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          PulsaCreditListActivity_.super.showListDialog(title, options, negativeText,
              onClickListener, tag);
        }
      }, 0);
    }
  }

  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence positiveText, final CharSequence negativeText, final String tag,
      final DialogInterface.OnClickListener positiveListener,
      final DialogInterface.OnClickListener negativeListener) {
    // Same main-thread check as showFragmentDialog, passing both button listeners through.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveListener,
          negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          PulsaCreditListActivity_.super.showChoiceDialog(title, message, positiveText, negativeText, tag,
              positiveListener, negativeListener);
        }
      }, 0);
    }
  }

  @Override
  public void showError(final String code, final int errorCode) {
    // Same main-thread check, so presenter errors reported from a background thread still reach
    // the UI safely.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(code, errorCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        public void run() {
          PulsaCreditListActivity_.super.showError(code, errorCode);
        }
      }, 0);
    }
  }

  /**
   * Builds the intent that targets this subclass and picks how to start it.
   */
  public static final class IntentBuilder extends ActivityIntentBuilder<PulsaCreditListActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, PulsaCreditListActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }
  }
}
