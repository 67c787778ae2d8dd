/*
 * Subclass that wires up the menu screen. onCreate sets storage, cartRefresher and application
 * before super.onCreate and then sets the layout. Setting the layout triggers onViewChanged, which
 * binds the views, attaches click handlers and finally calls setupScreen. When the dialog and
 * error methods are called off the main thread, they are re-posted to it, and
 * loadRegistrationStatus is moved onto a background executor. IntentBuilder starts this screen,
 * either normally or for a result.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrabMenuOnboardingActivity_
  extends GrabMenuOnboardingActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Collects this activity as a view-change listener and calls onViewChanged after each
   * setContentView.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this activity's notifier so the registration below lands on it. The previous
    // notifier is put back once super.onCreate has returned.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // application is set before super.onCreate runs, so it is already available during the base
    // class's creation.
    application = KudoMobileApplication_.getInstance();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This comes last because the setContentView override fires onViewChanged, which calls
    // setupScreen. By then, application and the preference objects must already be set.
    setContentView(R.layout.activity_grab_menu_onboarding);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView overload notifies listeners. A later layout change therefore rebinds
    // the views and runs setupScreen again, which restarts the menu fetch and the status request.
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

  public static GrabMenuOnboardingActivity_.IntentBuilder intent(Context context) {
    return new GrabMenuOnboardingActivity_.IntentBuilder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup returns null if the layout lacks that ID. The click wiring below checks for null,
    // but these six fields are stored as returned.
    bannerImage = hasViews.internalFindViewById(R.id.grab_onboarding_riv_banner_image);
    bannerDescription = hasViews.internalFindViewById(R.id.grab_onboarding_tv_banner_description);
    itemDetail = hasViews.internalFindViewById(R.id.grab_onboarding_ll_item_detail);
    learnMore = hasViews.internalFindViewById(R.id.grab_onboarding_tv_learn_more);
    cityProgress = hasViews.internalFindViewById(R.id.grab_onboarding_pb_city);
    scrollView = hasViews.internalFindViewById(R.id.grab_onboarding_sv_main);
    View view_;
    View view2_;
    View view3_;
    // These three views are needed only to attach click handlers, so they stay local.
    view_ = hasViews.internalFindViewById(R.id.grab_onboarding_tv_registration_partner_grab);
    view2_ = hasViews.internalFindViewById(R.id.grab_onboarding_tv_continue_registration);
    view3_ = hasViews.internalFindViewById(R.id.grab_onboarding_tv_status_registration_grab);
    if (learnMore != null) {
      learnMore.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          openMoreDetails();
        }

      }
      );
    }
    if (view_ != null) {
      view_.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          startNewRegistration();
        }

      }
      );
    }
    if (view2_ != null) {
      view2_.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          continueRegistration();
        }

      }
      );
    }
    if (view3_ != null) {
      view3_.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          checkRegistrationStatus();
        }

      }
      );
    }
    // setupScreen runs after every field above has been bound, because it touches the progress
    // bar, banner and list immediately.
    setupScreen();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode. Any other code is
    // handled only by super.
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
  public void showFragmentDialog(boolean cancelable, CharSequence header, CharSequence message, CharSequence teleId, String tag, DialogInterface.OnClickListener listener, boolean isTwoButton) {
    // On the main thread, the dialog is shown at once. From any other thread, it is posted to the
    // UI thread with no delay, so the call returns before the dialog appears. The four methods
    // below follow the same pattern.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showFragmentDialog(cancelable, header, message, teleId, tag, listener, isTwoButton);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          GrabMenuOnboardingActivity_.super.showFragmentDialog(cancelable, header, message, teleId, tag, listener, isTwoButton);
        }
      }
      , 0L);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(boolean cancelable, CharSequence header, CharSequence message, CharSequence teleId, String tag, DialogInterface.OnClickListener listener, boolean isTwoButton, boolean setToZeroFlag) {
    // The extra flag is passed through unchanged on both paths.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showFragmentDialogWithFlags(cancelable, header, message, teleId, tag, listener, isTwoButton, setToZeroFlag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          GrabMenuOnboardingActivity_.super.showFragmentDialogWithFlags(cancelable, header, message, teleId, tag, listener, isTwoButton, setToZeroFlag);
        }
      }
      , 0L);
    }
  }

  @Override
  public void showListDialog(final String title, final List<String> items, final CharSequence teleId, final DialogInterface.OnClickListener listener, final String tag) {
    // When the call is posted to the UI thread, the items list is read only when the task runs.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showListDialog(title, items, teleId, listener, tag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          GrabMenuOnboardingActivity_.super.showListDialog(title, items, teleId, listener, tag);
        }
      }
      , 0L);
    }
  }

  @Override
  public void showChoiceDialog(CharSequence title, CharSequence message, CharSequence positiveTeleId, CharSequence negativeTeleId, String tag, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showChoiceDialog(title, message, positiveTeleId, negativeTeleId, tag, positiveListener, negativeListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          GrabMenuOnboardingActivity_.super.showChoiceDialog(title, message, positiveTeleId, negativeTeleId, tag, positiveListener, negativeListener);
        }
      }
      , 0L);
    }
  }

  @Override
  public void showError(final String message, final int error) {
    // Lets a background task such as loadRegistrationStatus report an error without touching views
    // off the main thread.
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      super.showError(message, error);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          GrabMenuOnboardingActivity_.super.showError(message, error);
        }
      }
      , 0L);
    }
  }

  @Override
  public void loadRegistrationStatus() {
    // Runs the base request on a background task with no delay. Any exception is handed to the
    // default uncaught-exception handler rather than being lost inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          GrabMenuOnboardingActivity_.super.loadRegistrationStatus();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  public static final class IntentBuilder
    extends ActivityIntentBuilder<GrabMenuOnboardingActivity_.IntentBuilder> {

    private Fragment fragmentSupport_;

    public IntentBuilder(Context context) {
      super(context, GrabMenuOnboardingActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A support fragment is preferred when one is set. Next, an Activity context starts the
      // screen for a result using lastOptions. Any other context falls back to a plain
      // startActivity, so no result is delivered.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      // The returned starter is built on the same context, whichever path was taken.
      return new PostActivityStarter(context);
    }

  }

}
