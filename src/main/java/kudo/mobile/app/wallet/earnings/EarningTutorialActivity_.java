/*
 * Runs the earnings tutorial screen. onCreate loads the continue, exit-confirmation and
 * end-of-tutorial strings and sets the preferences and application reference. It then creates the
 * base activity with this instance's view notifier installed and sets the tutorial layout. Setting
 * the layout fires onViewChanged, which binds the pager, indicators, buttons, progress bars and
 * caption, attaches the click handlers that move through the pages, and only then initializes the
 * presenter. Dialog and error calls made off the main thread are posted to it.
 */
package kudo.mobile.app.wallet.earnings;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.View.OnClickListener;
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

public final class EarningTutorialActivity_ extends EarningTutorialActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Per-instance notifier that receives this activity as a listener during onCreate and is
   * notified whenever the content view is set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Make this notifier current so that the registerOnViewChangedListener call below adds this
    // activity to it. The previous notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // The strings are read before super.onCreate, so endTutorText, which getConnectText returns,
    // is set before any base-class creation code runs.
    Resources resources_ = this.getResources();
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    nextText = resources_.getString(R.string.continue_button);
    statusText = resources_.getString(R.string.application_exit_message_confirmation);
    endTutorText = resources_.getString(R.string.end_tutor);
    application = KudoMobileApplication_.cancelNotifications();
    super.onCreate(savedInstanceState);
    // Restored before the layout is set. This activity stays registered in onViewChangedNotifier_,
    // which the setContentView overloads notify directly.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout last fires onViewChanged with every view already inflated.
    setContentView(R.layout.activity_kudo_tutorial);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null for an id missing from the current layout. In that case the matching click
    // handler below is skipped.
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies after the superclass has installed the view, so a later content
    // change rebinds all fields and handlers.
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
  public void onViewChanged(HasViews hasViews) {
    // Every field is reassigned on each notification from the layout set in onCreate, replacing
    // any references from an earlier layout.
    rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_main_kudo_tutorial));
    viewPager = ((SwipeControlableViewPager) hasViews.internalFindViewById(R.id.pager_kudo_tutorial));
    firstIndicator = ((CircleIndicator) hasViews.internalFindViewById(R.id.page_indicator_kudo_tutorial));
    secondIndicator = ((CircleIndicator) hasViews.internalFindViewById(R.id.grab_indicator_kudo_tutorial));
    thirdIndicator = ((CircleIndicator) hasViews.internalFindViewById(R.id.grab_indicator_kudo_new_tutorial));
    primaryButton = ((KudoButton) hasViews.internalFindViewById(R.id.btn_next_kudo_tutorial));
    progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.kudo_tutorial_pb_progress));
    secondaryButton = ((KudoButton) hasViews.internalFindViewById(R.id.btn_skip_kudo_tutorial));
    secondaryProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.kudo_tutorial_pb_progress_skip));
    bottomPanel = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_skip_action));
    captionView = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_page_caption));
    footerButton = ((KudoButton) hasViews.internalFindViewById(R.id.btn_next_kudo_tutorial_grab));
    finishButton = ((KudoButton) hasViews.internalFindViewById(R.id.btn_next_kudo_tutorial_kudo_new));
    // This button is needed only for its click handler, so it is kept in a local rather than a
    // field.
    View view_nextCreditButton = hasViews.internalFindViewById(R.id.btn_next_kudo_tutorial_credit);
    // Each handler is attached only when its view exists. The primary button stops the tutorial,
    // the footer button advances, the credit button skips, the finish button goes to the last page
    // and the secondary button resets.
    if (primaryButton != null) {
      primaryButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          EarningTutorialActivity_.this.onTutorialStop();
        }
      });
    }
    if (footerButton != null) {
      footerButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          EarningTutorialActivity_.this.onNextPage();
        }
      });
    }
    if (view_nextCreditButton != null) {
      view_nextCreditButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          EarningTutorialActivity_.this.onSkipPage();
        }
      });
    }
    if (finishButton != null) {
      finishButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          EarningTutorialActivity_.this.onLastPage();
        }
      });
    }
    if (secondaryButton != null) {
      secondaryButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          EarningTutorialActivity_.this.resetTutorial();
        }
      });
    }
    // initPresenter runs last, after every view field is bound, so presenter work that touches
    // these views finds them set.
    initPresenter();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode, after the superclass
    // has handled the result. Other codes are ignored here.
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
    // On the main thread the dialog is shown immediately. From any other thread it is queued and
    // this call returns first. The qualified super call in the Runnable avoids re-entering this
    // override.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, message, buttonText, tag, listener, dismissOnClick);
      return;
    }
    // Zero delay runs the captured call as soon as the main thread's queue reaches it.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EarningTutorialActivity_.super.showFragmentDialog(cancelable, title, message, buttonText,
            tag, listener, dismissOnClick);
      }
    }, 0L);
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence buttonText, final String tag,
      final DialogInterface.OnClickListener listener, final boolean dismissOnClick,
      final boolean showClose) {
    // Same routing as showFragmentDialog, with showClose carried into the posted call.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, buttonText, tag, listener, dismissOnClick,
          showClose);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EarningTutorialActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, buttonText,
            tag, listener, dismissOnClick, showClose);
      }
    }, 0L);
  }

  @Override
  public void showListDialog(final String title, final List<String> items,
      final CharSequence buttonText, final DialogInterface.OnClickListener listener,
      final String tag) {
    // Same routing for list dialogs. The items list is captured by reference, so changes made to
    // it before the task runs are visible to it.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, items, buttonText, listener, tag);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EarningTutorialActivity_.super.showListDialog(title, items, buttonText, listener, tag);
      }
    }, 0L);
  }

  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence positiveText, final CharSequence negativeText, final String tag,
      final DialogInterface.OnClickListener positiveListener,
      final DialogInterface.OnClickListener negativeListener) {
    // Same routing for the two-button dialog, passing both listeners through.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, positiveText, negativeText, tag,
          positiveListener, negativeListener);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EarningTutorialActivity_.super.showChoiceDialog(title, message, positiveText,
            negativeText, tag, positiveListener, negativeListener);
      }
    }, 0L);
  }

  @Override
  public void showError(final String message, final int type) {
    // Same routing for errors. Parent code calling showError from a worker thread lands here.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, type);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EarningTutorialActivity_.super.showError(message, type);
      }
    }, 0L);
  }

}
