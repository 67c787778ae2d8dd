/*
 * Wires the credit tutorial activity at runtime. onCreate fills the injected fields and string
 * resources before the superclass runs. Setting the layout then fires onViewChanged, which binds
 * the views, attaches click handlers and calls initPresenter. A notifier owned by this instance
 * carries the view-changed callback, and it is made current only for the span of super.onCreate,
 * so listeners registered there land on this activity. Dialog and error methods call the
 * superclass directly on the main thread and post the call to it from any other thread.
 * onActivityResult routes two request codes to their handlers.
 */
package kudo.mobile.app.credit.tutorial;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.SwipeControlableViewPager;

import me.relex.circleindicator.CircleIndicator;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreditTutorialActivity_
    extends CreditTutorialActivity
    implements HasViews, OnViewChangedListener {

  /**
   * There is one notifier per activity. Every setContentView overload fires it after the layout is
   * in place, and onCreate makes it the current notifier while listeners register.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this activity's notifier and keeps the previous one. The registration below, and
    // any made during super.onCreate, then attach here rather than to whichever notifier was
    // current.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    Resources resources_ = this.getResources();
    // These fields are filled before super.onCreate, so superclass setup that reads them sees
    // values, not null.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    // Registers this activity with the current notifier, which is this instance's own, so that
    // onViewChanged is delivered here.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    nextText = resources_.getString(kudo.mobile.app.R.string.continue_button);
    statusText = resources_.getString(kudo.mobile.app.R.string.application_exit_message_confirmation);
    nextLabel = resources_.getString(kudo.mobile.app.R.string.tutorial_next);
    application = KudoMobileApplication_.cancelNotifications();
    super.onCreate(savedInstanceState);
    // Puts the earlier notifier back once registration is over. Without this step, this activity's
    // notifier would stay current for objects created later.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set last, after super.onCreate. The overridden setContentView then runs
    // onViewChanged, so the views are bound and initPresenter is called at this point.
    setContentView(R.layout.activity_kudo_tutorial);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast to whatever type the caller expects. A wrong type fails with
    // ClassCastException where the result is assigned, and an id that is not in the layout gives
    // null.
    return (T) findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    // Notifies only after the superclass has set the content, so onViewChanged can find the new
    // children. Each later call rebinds every field, reattaches the handlers and calls
    // initPresenter again.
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

  @Override
  public void onViewChanged(HasViews finder) {
    // Each lookup is cast to its widget type. An id absent from the layout leaves its field null
    // instead of throwing.
    rootLayout = ((RelativeLayout) finder.internalFindViewById(R.id.rl_main_kudo_tutorial));
    viewPager = ((SwipeControlableViewPager) finder.internalFindViewById(R.id.pager_kudo_tutorial));
    firstIndicator = ((CircleIndicator) finder.internalFindViewById(R.id.page_indicator_kudo_tutorial));
    secondIndicator = ((CircleIndicator) finder.internalFindViewById(R.id.grab_indicator_kudo_tutorial));
    thirdIndicator = ((CircleIndicator) finder.internalFindViewById(R.id.grab_indicator_kudo_new_tutorial));
    primaryButton = ((KudoButton) finder.internalFindViewById(R.id.btn_next_kudo_tutorial));
    progressBar = ((ProgressBar) finder.internalFindViewById(R.id.kudo_tutorial_pb_progress));
    secondaryButton = ((KudoButton) finder.internalFindViewById(R.id.btn_skip_kudo_tutorial));
    secondaryProgress = ((ProgressBar) finder.internalFindViewById(R.id.kudo_tutorial_pb_progress_skip));
    bottomPanel = ((FrameLayout) finder.internalFindViewById(R.id.fl_skip_action));
    captionView = ((KudoTextView) finder.internalFindViewById(R.id.tv_page_caption));
    footerButton = ((KudoButton) finder.internalFindViewById(R.id.btn_next_kudo_tutorial_grab));
    finishButton = ((KudoButton) finder.internalFindViewById(R.id.btn_next_kudo_tutorial_kudo_new));
    // Kept as a local rather than a field. A click on it calls onSkipPage.
    View view = finder.internalFindViewById(R.id.btn_next_kudo_tutorial_credit);
    // Handlers attach only to views that were found, so a layout without one of these buttons just
    // has no action for it and does not crash.
    if (primaryButton!= null) {
      primaryButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          onTutorialStop();
        }

      }
      );
    }
    if (footerButton!= null) {
      footerButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          onNextPage();
        }

      }
      );
    }
    if (view!= null) {
      view.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          onSkipPage();
        }

      }
      );
    }
    if (finishButton!= null) {
      finishButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          onLastPage();
        }

      }
      );
    }
    if (secondaryButton!= null) {
      secondaryButton.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          resetTutorial();
        }

      }
      );
    }
    // Runs last, after every view and click handler exists, so whatever initPresenter touches is
    // already bound.
    initPresenter();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The superclass handles the result first. Then request code 20 passes the result code to
    // refreshCartOnCode and code 10 passes it to handleDialogResult. For example, code 10 with
    // RESULT_OK calls handleDialogResult(RESULT_OK). The Intent is not passed to either handler,
    // and any other code gets no extra handling.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 20:
        refreshCartOnCode(resultCode);
        break;
      case 10:
        handleDialogResult(resultCode);
        break;
      default:
        break;
    }
  }

  // Dialogs are shown on the UI thread; calls from other threads are posted there.
  @Override
  public void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveBtnText, final String dialogTag, final DialogInterface.OnClickListener onClickListener, final boolean finishActivity) {
    // Compares the current thread with the main looper's thread. On the main thread the dialog is
    // requested synchronously. Elsewhere the call is queued, and this method returns before the
    // dialog exists.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, message, positiveBtnText, dialogTag, onClickListener, finishActivity);
    } else {
      // The parameters are final so this Runnable can capture them. The task is posted to the UI
      // thread with no delay.
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
            // The qualified super call makes the Runnable reach the superclass method, not this
            // override, which would run the thread check again.
            CreditTutorialActivity_.super.showFragmentDialog(cancelable, title, message, positiveBtnText, dialogTag, onClickListener, finishActivity);
          }
      }, 0);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveBtnText, final String dialogTag, final DialogInterface.OnClickListener onClickListener, final boolean finishActivity, final boolean hideCancelButton) {
    // Uses the same thread handoff as showFragmentDialog. The extra hideCancelButton flag is
    // carried unchanged into either branch.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, positiveBtnText, dialogTag, onClickListener, finishActivity, hideCancelButton);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
            CreditTutorialActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveBtnText, dialogTag, onClickListener, finishActivity, hideCancelButton);
          }
      }, 0);
    }
  }

  @Override
  public void showListDialog(final String title, final List<String> items, final CharSequence message, final DialogInterface.OnClickListener onClickListener, final String dialogTag) {
    // From another thread the items list is captured by reference, not copied, so edits made to it
    // before the task runs reach the superclass call.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, items, message, onClickListener, dialogTag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
            CreditTutorialActivity_.super.showListDialog(title, items, message, onClickListener, dialogTag);
          }
      }, 0);
    }
  }

  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveBtnText, final CharSequence negativeBtnText, final String dialogTag, final DialogInterface.OnClickListener positiveBtnListener, final DialogInterface.OnClickListener negativeBtnListener) {
    // Uses the same handoff, and both button listeners pass through untouched. Off the main
    // thread, neither button exists until the posted task runs.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, positiveBtnText, negativeBtnText, dialogTag, positiveBtnListener, negativeBtnListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
            CreditTutorialActivity_.super.showChoiceDialog(title, message, positiveBtnText, negativeBtnText, dialogTag, positiveBtnListener, negativeBtnListener);
          }
      }, 0);
    }
  }

  @Override
  public void showError(final String messageText, final int duration) {
    // From a worker thread the message and duration are posted, so the superclass shows the error
    // on the UI thread after this method has returned.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(messageText, duration);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
          @Override
          public void run() {
            CreditTutorialActivity_.super.showError(messageText, duration);
          }
      }, 0);
    }
  }

}
