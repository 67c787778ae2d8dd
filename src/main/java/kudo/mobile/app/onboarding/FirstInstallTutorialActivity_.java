/*
 * Supplies the tutorial activity with its preferences, resource strings, views and click handlers,
 * and makes its dialog and guest-login callbacks run on the main thread. onCreate fills these
 * fields, runs the base setup, and then sets the tutorial layout. Each setContentView override
 * fires the OnViewChangedNotifier, whose onViewChanged binds the views, attaches click listeners
 * and calls initPresenter. Every dialog method and onGuestLoginResult check the current thread and
 * either call the base method directly or post it through UiThreadExecutor. IntentBuilder starts
 * this activity, with or without a result.
 */
package kudo.mobile.app.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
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
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FirstInstallTutorialActivity_ extends FirstInstallTutorialActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  @Override public final void onCreate(Bundle savedInstanceState) {
    // The static notifier points at this activity's helper only during registration and
    // super.onCreate, then the previous one is restored.
    OnViewChangedNotifier previousViewsHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
    Resources resources = this.getResources();
    // Fields and strings are assigned before super.onCreate, so the base setup can already use
    // them.
    this.storage = new AppPrefs(this);
    this.cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);

    nextText = resources.getString(R.string.continue_button);
    statusText = resources.getString(R.string.application_exit_message_confirmation);
    loginButtonText = resources.getString(R.string.login_button_text);
    this.application = KudoMobileApplication_.cancelNotifications();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewsHelper);
    // Setting the layout after super.onCreate fires onViewChanged, so views are bound and
    // initPresenter runs only once the base onCreate has finished.
    setContentView(R.layout.activity_kudo_tutorial);
  }

  @Override public final <T extends View> T internalFindViewById(int id) {
    // Delegates straight to the activity's own view lookup; no stored view is needed here.
    return findViewById(id);
  }

  @Override public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView variant re-fires the notifier, so replacing the content rebinds all
    // views and calls initPresenter again.
    this.injectionHelper.notifyViewChanged((HasViews) this);
  }

  @Override public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.injectionHelper.notifyViewChanged((HasViews) this);
  }

  @Override public final void setContentView(View view) {
    super.setContentView(view);
    this.injectionHelper.notifyViewChanged((HasViews) this);
  }

  /**
   * Entry point for starting this activity; see IntentBuilder.startForResult.
   */
  public static FirstInstallTutorialActivity_.IntentBuilder intent(Context context) {
    return new FirstInstallTutorialActivity_.IntentBuilder(context);
  }

  @Override public final void onViewChanged(HasViews interceptor) {
    this.rootLayout = ((RelativeLayout) interceptor.internalFindViewById(R.id.rl_main_kudo_tutorial));
    this.viewPager = ((SwipeControlableViewPager) interceptor.internalFindViewById(R.id.pager_kudo_tutorial));
    this.firstIndicator = ((CircleIndicator) interceptor.internalFindViewById(R.id.page_indicator_kudo_tutorial));
    this.secondIndicator = ((CircleIndicator) interceptor.internalFindViewById(R.id.grab_indicator_kudo_tutorial));
    this.thirdIndicator = ((CircleIndicator) interceptor.internalFindViewById(R.id.grab_indicator_kudo_new_tutorial));
    this.primaryButton = ((KudoButton) interceptor.internalFindViewById(R.id.btn_next_kudo_tutorial));
    this.progressBar = ((ProgressBar) interceptor.internalFindViewById(R.id.kudo_tutorial_pb_progress));
    this.secondaryButton = ((KudoButton) interceptor.internalFindViewById(R.id.btn_skip_kudo_tutorial));
    this.secondaryProgress = ((ProgressBar) interceptor.internalFindViewById(R.id.kudo_tutorial_pb_progress_skip));
    this.bottomPanel = ((FrameLayout) interceptor.internalFindViewById(R.id.fl_skip_action));
    this.captionView = ((KudoTextView) interceptor.internalFindViewById(R.id.tv_page_caption));
    this.footerButton = ((KudoButton) interceptor.internalFindViewById(R.id.btn_next_kudo_tutorial_grab));
    this.finishButton = ((KudoButton) interceptor.internalFindViewById(R.id.btn_next_kudo_tutorial_kudo_new));
    this.backButton = ((KudoButton) interceptor.internalFindViewById(R.id.btn_back_kudo_tutorial_new));
    // The credit button is only looked up locally and gets a click handler, without being kept in
    // a field.
    View view_btn_next_kudo_tutorial_credit = interceptor.internalFindViewById(R.id.btn_next_kudo_tutorial_credit);
    // Each listener is attached only when its view exists in the layout. The primary button stops
    // the tutorial, the footer button goes to the next page, the credit button skips a page,
    // finish goes to the last page, the secondary button resets, and back steps one page back.
    if (primaryButton != null) {
      primaryButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view_) {
          onTutorialStop();
        }
      });
    }
    if (footerButton != null) {
      footerButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view_) {
          onNextPage();
        }
      });
    }
    if (view_btn_next_kudo_tutorial_credit != null) {
      view_btn_next_kudo_tutorial_credit.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view_) {
          onSkipPage();
        }
      });
    }
    if (finishButton != null) {
      finishButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view_) {
          onLastPage();
        }
      });
    }
    if (secondaryButton != null) {
      secondaryButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view_) {
          resetTutorial();
        }
      });
    }
    if (backButton != null) {
      backButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view_) {
          goToPreviousPage();
        }
      });
    }
    // Runs last, after all views and listeners are in place, which is what initPresenter's
    // bottomPanel and finish-state calls depend on.
    initPresenter();
  }

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode; any other code is
    // handled only by the superclass.
    switch (requestCode) {
      case 10: {
        handleDialogResult(resultCode);
        break;
      }
      case 20: {
        refreshCartOnCode(resultCode);
        break;
      }
    }
  }

  @Override public final void showFragmentDialog(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence buttonText, final String tag,
      final DialogInterface.OnClickListener listener, final boolean cancellable) {
    // Called on the main thread, the base method runs at once. From any other thread it is posted
    // through UiThreadExecutor with an empty id and zero delay, so dialog work always happens on
    // the main thread.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showFragmentDialog(cancelable, title, message, buttonText, tag, listener, cancellable);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          FirstInstallTutorialActivity_.super.showFragmentDialog(cancelable, title, message, buttonText, tag, listener, cancellable);
        }
      }, 0);
    }
  }

  /**
   * Same main-thread routing as showFragmentDialog.
   */
  @Override public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence buttonTitle, final String tag,
      final DialogInterface.OnClickListener listener, final boolean isNegativeButtonVisible,
      final boolean cancellable) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, buttonTitle, tag, listener, isNegativeButtonVisible, cancellable);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          FirstInstallTutorialActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, buttonTitle, tag, listener, isNegativeButtonVisible, cancellable);
        }
      }, 0);
    }
  }

  /**
   * Same main-thread routing; the items list is passed on without copying.
   */
  @Override public final void showListDialog(final String title, final List<String> items,
      final CharSequence message,
      final DialogInterface.OnClickListener listener, final String tag) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showListDialog(title, items, message, listener, tag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          FirstInstallTutorialActivity_.super.showListDialog(title, items, message, listener, tag);
        }
      }, 0);
    }
  }

  /**
   * Same main-thread routing, with both button listeners passed through.
   */
  @Override public final void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence positiveText, final CharSequence negativeText, final String tag,
      final DialogInterface.OnClickListener positiveListener,
      final DialogInterface.OnClickListener negativeListener) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveListener, negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          FirstInstallTutorialActivity_.super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveListener, negativeListener);
        }
      }, 0);
    }
  }

  /**
   * Same main-thread routing for error display.
   */
  @Override public final void showError(final String message, final int cancel) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showError(message, cancel);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          FirstInstallTutorialActivity_.super.showError(message, cancel);
        }
      }, 0);
    }
  }

  /**
   * Routing this result to the main thread is what lets the base handler show snackbars, dialogs
   * and finish the activity from a background login callback.
   */
  @Override protected final void onGuestLoginResult(final boolean isSuccess, final String title,
      final int resultCode, final String message) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.onGuestLoginResult(isSuccess, title, resultCode, message);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          FirstInstallTutorialActivity_.super.onGuestLoginResult(isSuccess, title, resultCode, message);
        }
      }, 0);
    }
  }

  public static final class IntentBuilder
      extends ActivityIntentBuilder<FirstInstallTutorialActivity_.IntentBuilder> {
    /**
     * When set, the launch goes through the fragment so the fragment receives the result.
     */
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, FirstInstallTutorialActivity_.class);
    }

    /**
     * Prefers the fragment, then an Activity context using ActivityCompat with lastOptions. Any
     * other context falls back to a plain startActivity, which ignores requestCode and delivers no
     * result.
     */
    @Override public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        Activity _activity = ((Activity) context);
        ActivityCompat.startActivityForResult(_activity, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }
  }
}
