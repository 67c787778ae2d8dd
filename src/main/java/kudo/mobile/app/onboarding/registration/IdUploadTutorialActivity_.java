/*
 * Prepares IdUploadTutorialActivity: it loads its prefs, application and three button texts from
 * resources before the base onCreate, then binds the tutorial layout's views once it is set. Each
 * setContentView call notifies viewsHelper, which runs onViewChanged, which binds the pager,
 * indicators, progress bars, caption and buttons, attaches click handlers and ends with
 * initPresenter. The dialog and error methods move their work to the main thread, and
 * onActivityResult sends two request codes to base handlers.
 */
package kudo.mobile.app.onboarding.registration;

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

public final class IdUploadTutorialActivity_ extends IdUploadTutorialActivity
    implements HasViews, OnViewChangedListener {
  /**
   * Collects this activity as listener during onCreate; every setContentView overload calls
   * notifyViewChanged on it, which leads to onViewChanged.
   */
  private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle bundle) {
    // Swapped in before registerOnViewChangedListener so that registration reaches this helper;
    // the previous notifier is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewsHelper);
    Resources resources = this.getResources();
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The texts are read before super.onCreate, so base setup and getConnectText can use them at
    // once.
    nextText = resources.getString(R.string.continue_button);
    statusText = resources.getString(R.string.application_exit_message_confirmation);
    understandButtonText = resources.getString(R.string.button_understand_text);
    application = KudoMobileApplication_.cancelNotifications();
    // Runs after every field above is set, so the base onCreate sees them.
    super.onCreate(bundle);
    // Restoring the previous notifier keeps later registrations off this activity's helper.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set after base setup, so views are bound and initPresenter runs only after super.onCreate.
    setContentView(R.layout.activity_kudo_tutorial);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Returns null for an id the layout lacks; onViewChanged checks each button before attaching
    // listeners.
    return findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    // The layout is inflated first so the views exist when the notifier looks them up.
    super.setContentView(layoutResID);
    viewsHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewsHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    viewsHelper.notifyViewChanged(this);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Any id missing from the layout leaves its field null, and the base class must cope with
    // that.
    rootLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_main_kudo_tutorial);
    viewPager = (SwipeControlableViewPager) hasViews.internalFindViewById(R.id.pager_kudo_tutorial);
    firstIndicator = (CircleIndicator) hasViews.internalFindViewById(R.id.page_indicator_kudo_tutorial);
    secondIndicator = (CircleIndicator) hasViews.internalFindViewById(R.id.grab_indicator_kudo_tutorial);
    thirdIndicator = (CircleIndicator) hasViews.internalFindViewById(R.id.grab_indicator_kudo_new_tutorial);
    primaryButton = (KudoButton) hasViews.internalFindViewById(R.id.btn_next_kudo_tutorial);
    progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.kudo_tutorial_pb_progress);
    secondaryButton = (KudoButton) hasViews.internalFindViewById(R.id.btn_skip_kudo_tutorial);
    secondaryProgress = (ProgressBar) hasViews.internalFindViewById(R.id.kudo_tutorial_pb_progress_skip);
    bottomPanel = (FrameLayout) hasViews.internalFindViewById(R.id.fl_skip_action);
    captionView = (KudoTextView) hasViews.internalFindViewById(R.id.tv_page_caption);
    footerButton = (KudoButton) hasViews.internalFindViewById(R.id.btn_next_kudo_tutorial_grab);
    finishButton = (KudoButton) hasViews.internalFindViewById(R.id.btn_next_kudo_tutorial_kudo_new);
    // The credit button is not kept in a field; it is looked up only to attach onSkipPage.
    View view_btn_next_kudo_tutorial_credit = (View) hasViews.internalFindViewById(R.id.btn_next_kudo_tutorial_credit);
    // Each button gets its listener only if found: primary stops the tutorial, footer goes to the
    // next page, finish goes to the last page and secondary resets.
    if (primaryButton != null) {
      primaryButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          onTutorialStop();
        }
      });
    }
    if (footerButton != null) {
      footerButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          onNextPage();
        }
      });
    }
    if (view_btn_next_kudo_tutorial_credit != null) {
      view_btn_next_kudo_tutorial_credit.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          onSkipPage();
        }
      });
    }
    if (finishButton != null) {
      finishButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          onLastPage();
        }
      });
    }
    if (secondaryButton != null) {
      secondaryButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          resetTutorial();
        }
      });
    }
    // Called last so the presenter starts with every view field already bound.
    initPresenter();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 10 goes to handleDialogResult and 20 to refreshCartOnCode; any other code only reaches
    // the super call.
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
  public final void showFragmentDialog(final boolean isDialogActive, final CharSequence dialogTag,
      final CharSequence errorMessage, final CharSequence dialogNote, final String positiveButton,
      final DialogInterface.OnClickListener negativeButton, final boolean neutralButton) {
    // On the main thread the base dialog runs at once; otherwise it is posted through
    // UiThreadExecutor with an empty id and zero delay.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showFragmentDialog(isDialogActive, dialogTag, errorMessage, dialogNote, positiveButton,
          negativeButton, neutralButton);
    } else {
      UiThreadExecutor.runTask("",
          new Runnable() {
            @Override
            public void run() {
              // Qualified super call, so the posted task runs the base method instead of this
              // override.
              IdUploadTutorialActivity_.super.showFragmentDialog(isDialogActive, dialogTag,
                  errorMessage, dialogNote, positiveButton, negativeButton, neutralButton);
            }
          }, 0);
    }
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean isDialogActive,
      final CharSequence dialogTag, final CharSequence errorMessage,
      final CharSequence dialogNote, final String positiveButton,
      final DialogInterface.OnClickListener negativeButton, final boolean neutralButton,
      final boolean set) {
    // Same main-thread dispatch as showFragmentDialog, also passing the set flag.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showFragmentDialogWithFlags(isDialogActive, dialogTag, errorMessage, dialogNote,
          positiveButton, negativeButton, neutralButton, set);
    } else {
      UiThreadExecutor.runTask("",
          new Runnable() {
            @Override
            public void run() {
              IdUploadTutorialActivity_.super.showFragmentDialogWithFlags(isDialogActive, dialogTag,
                  errorMessage, dialogNote, positiveButton, negativeButton, neutralButton, set);
            }
          }, 0);
    }
  }

  @Override
  public final void showListDialog(final String title, final List<String> items,
      final CharSequence errorMessage, final DialogInterface.OnClickListener negativeButton,
      final String note) {
    // Same main-thread dispatch; the items list is handed over as is.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showListDialog(title, items, errorMessage, negativeButton, note);
    } else {
      UiThreadExecutor.runTask("",
          new Runnable() {
            @Override
            public void run() {
              IdUploadTutorialActivity_.super.showListDialog(title, items, errorMessage,
                  negativeButton, note);
            }
          }, 0);
    }
  }

  @Override
  public final void showChoiceDialog(final CharSequence errorMessage,
      final CharSequence dialogTag, final CharSequence dialogNote, final CharSequence positiveButton,
      final String negativeButton,
      final DialogInterface.OnClickListener neutralButton,
      final DialogInterface.OnClickListener note) {
    // Same main-thread dispatch as the other dialog methods.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showChoiceDialog(errorMessage, dialogTag, dialogNote, positiveButton, negativeButton,
          neutralButton, note);
    } else {
      UiThreadExecutor.runTask("",
          new Runnable() {
            @Override
            public void run() {
              IdUploadTutorialActivity_.super.showChoiceDialog(errorMessage, dialogTag, dialogNote,
                  positiveButton, negativeButton, neutralButton, note);
            }
          }, 0);
    }
  }

  @Override
  public final void showError(final String message, final int code) {
    // Same main-thread dispatch; message and code pass through unchanged.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showError(message, code);
    } else {
      UiThreadExecutor.runTask("",
          new Runnable() {
            @Override
            public void run() {
              IdUploadTutorialActivity_.super.showError(message, code);
            }
          }, 0);
    }
  }
}
