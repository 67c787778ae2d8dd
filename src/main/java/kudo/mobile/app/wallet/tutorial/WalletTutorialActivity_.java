/*
 * Subclass of WalletTutorialActivity that fills its resource and preference fields, binds the
 * tutorial layout's views and click handlers, and moves dialogs onto the main thread. Creation
 * sets fields and registers itself with a private view-change notifier. setContentView then fires
 * that notifier, which calls onViewChanged to look up each view, attach listeners and finally call
 * initPresenter. Activity results are dispatched by request code, and each dialog or error method
 * runs its parent implementation at once on the main thread or posts it there otherwise.
 */
package kudo.mobile.app.wallet.tutorial;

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

public final class WalletTutorialActivity_ extends WalletTutorialActivity implements HasViews, OnViewChangedListener {
  /**
   * Private notifier that receives this activity's registration and is fired by every
   * setContentView overload; it links content setting to onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static current notifier is swapped for this instance's one so the registration below
    // lands on it. The previous notifier is restored after super.onCreate, which leaves other
    // activities' notifiers as they were.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    Resources resources_ = getResources();
    // Preferences, strings and the application are assigned before super.onCreate, so the
    // inherited onCreate chain already sees them set.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    nextText = resources_.getString(R.string.continue_button);
    statusText = resources_.getString(R.string.application_exit_message_confirmation);
    // title is the value getConnectText returns.
    title = resources_.getString(R.string.connect);
    application = KudoMobileApplication_.getInstance();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set last, after the notifier has been restored. The override below still
    // notifies the private notifier, so onViewChanged runs now with all the fields above in place.
    setContentView(R.layout.activity_kudo_tutorial);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lets the notifier look views up through this activity; the lookup returns null when the id
    // is not in the current layout.
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies only after the parent has installed the view, so
    // lookups in onViewChanged see the new hierarchy.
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
    // Any lookup may yield null when the layout lacks that id, so the listener wiring below checks
    // for null before attaching.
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
    // This view is kept only in a local variable; it is used just to attach the skip handler.
    View view_next_kudo_tutorial_credit = hasViews.internalFindViewById(R.id.btn_next_kudo_tutorial_credit);
    // primaryButton stops the tutorial, footerButton moves to the next page, the credit view
    // skips, finishButton goes to the last page and secondaryButton resets.
    if (primaryButton != null) {
      primaryButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WalletTutorialActivity_.this.onTutorialStop();
        }
      });
    }
    if (footerButton != null) {
      footerButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WalletTutorialActivity_.this.onNextPage();
        }
      });
    }
    if (view_next_kudo_tutorial_credit != null) {
      view_next_kudo_tutorial_credit.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WalletTutorialActivity_.this.onSkipPage();
        }
      });
    }
    if (finishButton != null) {
      finishButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WalletTutorialActivity_.this.onLastPage();
        }
      });
    }
    if (secondaryButton != null) {
      secondaryButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          WalletTutorialActivity_.this.resetTutorial();
        }
      });
    }
    // initPresenter runs only after all views and listeners are bound.
    initPresenter();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The parent handles the result first. Request code 10 then goes to handleDialogResult and 20
    // to refreshCartOnCode, each with only the result code, and any other code gets no extra
    // handling.
    super.onActivityResult(requestCode, resultCode, data);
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
  public void showFragmentDialog(final boolean boolean_, final CharSequence charSequence, final CharSequence charSequence_1, final CharSequence charSequence_2, final String string, final android.content.DialogInterface.OnClickListener onClickListener, final boolean boolean_1) {
    // On the main thread the dialog is shown synchronously. From any other thread it is posted to
    // the main thread with an empty task id and zero delay, so it appears later and the caller
    // does not wait.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(boolean_, charSequence, charSequence_1, charSequence_2, string, onClickListener, boolean_1);
    } else {
      // The parameters are final so the Runnable can capture them, and
      // WalletTutorialActivity_.super reaches the parent implementation directly instead of
      // re-entering this override.
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          WalletTutorialActivity_.super.showFragmentDialog(boolean_, charSequence, charSequence_1, charSequence_2, string, onClickListener, boolean_1);
        }
      }, 0L);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean boolean_, final CharSequence charSequence, final CharSequence charSequence_1, final CharSequence charSequence_2, final String string, final android.content.DialogInterface.OnClickListener onClickListener, final boolean boolean_1, final boolean boolean_2) {
    // Same main-thread rule as showFragmentDialog, with the extra flag passed through unchanged.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(boolean_, charSequence, charSequence_1, charSequence_2, string, onClickListener, boolean_1, boolean_2);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          WalletTutorialActivity_.super.showFragmentDialogWithFlags(boolean_, charSequence, charSequence_1, charSequence_2, string, onClickListener, boolean_1, boolean_2);
        }
      }, 0L);
    }
  }

  @Override
  public void showListDialog(final String string, final List<String> list, final CharSequence charSequence, final android.content.DialogInterface.OnClickListener onClickListener, final String string_1) {
    // List dialogs follow the same rule: they are shown directly on the main thread and posted
    // there with no delay otherwise.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(string, list, charSequence, onClickListener, string_1);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          WalletTutorialActivity_.super.showListDialog(string, list, charSequence, onClickListener, string_1);
        }
      }, 0L);
    }
  }

  @Override
  public void showChoiceDialog(final CharSequence charSequence, final CharSequence charSequence_1, final CharSequence charSequence_2, final CharSequence charSequence_3, final String string, final android.content.DialogInterface.OnClickListener onClickListener, final android.content.DialogInterface.OnClickListener onClickListener_1) {
    // Choice dialogs with two click listeners likewise run directly on the main thread or are
    // posted to it.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(charSequence, charSequence_1, charSequence_2, charSequence_3, string, onClickListener, onClickListener_1);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          WalletTutorialActivity_.super.showChoiceDialog(charSequence, charSequence_1, charSequence_2, charSequence_3, string, onClickListener, onClickListener_1);
        }
      }, 0L);
    }
  }

  @Override
  public void showError(final String string, final int int_) {
    // The parent's showError always executes on the main thread, either immediately or through a
    // posted task.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(string, int_);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          WalletTutorialActivity_.super.showError(string, int_);
        }
      }, 0L);
    }
  }
}
