/*
 * Completes LoginActivity. onCreate sets the preferences, the application, and the inProgress flag
 * from intent extras or saved state before calling super.onCreate, and then inflates the layout.
 * Each setContentView notifies the view listener, so onViewChanged binds the views and click
 * handlers and then calls initPresenter. It saves expiredSession across recreation and sends
 * activity results to handlers by request code. IntentBuilder_ starts this screen, and the dialog
 * overrides move their calls onto the main thread.
 */
package kudo.mobile.app.onboarding.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_ extends LoginActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Per-instance notifier; the setContentView overrides call it directly, so it keeps working
   * after the previous global notifier is restored in onCreate.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ =
      new OnViewChangedNotifier();

  @Override public void onCreate(Bundle savedInstanceState) {
    // registerOnViewChangedListener adds to whichever notifier is current, so this instance's
    // notifier is swapped in first and the previous one is put back after super.onCreate.
    OnViewChangedNotifier previousNotifier =
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    application = KudoMobileApplication_.cancelNotifications();
    injectExtras_();
    // Read after injectExtras_, so a saved value overrides the intent extra.
    if (savedInstanceState != null) {
      inProgress = savedInstanceState.getBoolean("expiredSession");
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after super.onCreate, so runSecurityChecks has already run when the
    // views are bound and initPresenter is called.
    setContentView(R.layout.activity_login);
  }

  @Override public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked; a view of the wrong type fails at the caller's assignment cast.
    return (T) findViewById(id);
  }

  @Override public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  public static LoginActivity_.IntentBuilder_ intentBuilder(Context context) {
    return new LoginActivity_.IntentBuilder_(context);
  }

  @Override public void onViewChanged(HasViews objectGraph) {
    // Each field is looked up by id; the null checks below only skip click wiring for views the
    // layout lacks.
    mNextButtonContainer = objectGraph.internalFindViewById(R.id.login_bt_next);
    mFacebookButton = (LoginButton) objectGraph.internalFindViewById(R.id.fb_button);
    mTransparentFbButton = (Button) objectGraph.internalFindViewById(R.id.transparent_fb_button);
    mContentRoot = objectGraph.internalFindViewById(R.id.login_cl_content_root);
    mUsernameField =
        (KudoEditText) objectGraph.internalFindViewById(R.id.activity_login_et_username);
    mUsernameLayout =
        (TextInputLayout) objectGraph.internalFindViewById(R.id.activity_login_til_username);
    mLogoImage = (ImageView) objectGraph.internalFindViewById(R.id.login_iv_kudo_logo);
    mLoadingView = objectGraph.internalFindViewById(R.id.login_pb_loading);
    mFacebookLoadingView = objectGraph.internalFindViewById(R.id.facebook_pb_loading);
    mMessageTitle = (TextView) objectGraph.internalFindViewById(R.id.login_tv_message_title);
    mMessageDetail = (TextView) objectGraph.internalFindViewById(R.id.login_tv_message_detail);
    mHelpButton = (FloatingActionButton) objectGraph.internalFindViewById(R.id.fab_help);
    mCloseButton = (ImageButton) objectGraph.internalFindViewById(R.id.ib_close_login);
    mSmallLoadingBar =
        (ProgressBar) objectGraph.internalFindViewById(R.id.login_pb_loading_small);

    if (mNextButtonContainer != null) {
      mNextButtonContainer.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          onNextClicked();
        }
      });
    }
    if (mHelpButton != null) {
      mHelpButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          openHelp();
        }
      });
    }
    if (mCloseButton != null) {
      mCloseButton.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          onCloseClicked();
        }
      });
    }
    // The next button container is reused as the KudoButton, so this cast requires login_bt_next
    // to be a KudoButton; initPresenter runs last, after every field is bound.
    mNextButton = (KudoButton) mNextButtonContainer;
    initPresenter();
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // Without extras, inProgress keeps its current value.
    if (extras_ != null) {
      // If the key is absent, inProgress keeps its current value.
      if (extras_.containsKey("expiredSession")) {
        inProgress = extras_.getBoolean("expiredSession");
      }
    }
  }

  /**
   * Extras are re-read so a replacement intent updates inProgress.
   */
  @Override public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // Stored under the same key that onCreate reads back on recreation.
    savedInstanceState.putBoolean("expiredSession", inProgress);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The base handling, including the Facebook callback manager, runs before this switch.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      case 15:
        // Result 25 from registration sets RESULT_OK, finishes, and logs out of Facebook; result
        // 33 only logs out.
        if (resultCode == 25) {
          setResult(RESULT_OK);
          finish();
          showRetryOption();
        } else if (resultCode == 33) {
          showRetryOption();
        }
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
      case 77:
        setResult(RESULT_OK);
        finish();
        break;
      case 78:
        handleActivityCode(resultCode);
        break;
      case 100:
        // Only a result code of 100 shows the no-internet snackbar.
        if (resultCode == 100) {
          Snackbar.make(mContentRoot, R.string.no_internet_access, Snackbar.LENGTH_SHORT).show();
        }
        break;
      default:
    }
  }

  /**
   * Builds the intent that opens this screen; setExpiredSession writes the extra that
   * injectExtras_ reads.
   */
  public static final class IntentBuilder_
      extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_> {

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, LoginActivity_.class);
    }

    public LoginActivity_.IntentBuilder_ setExpiredSession(boolean expiredSession) {
      return super.extra("expiredSession", expiredSession);
    }

    @Override public PostActivityStarter startForResult(int requestCode) {
      // The starter is chosen in order: a fragment if one is set, then an Activity context; any
      // other context starts without a result and ignores requestCode.
      if (fragment_ != null) {
        fragment_.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode,
            lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }
  }

  @Override public void showFragmentDialog(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence negativeLabel, final String className,
      final DialogInterface.OnClickListener listener, final boolean positiveButtonVisibility) {
    // On the main thread the base dialog is shown at once. From any other thread it is posted
    // through UiThreadExecutor with an empty id and zero delay, so it may appear after this
    // returns.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, message, negativeLabel, className, listener,
          positiveButtonVisibility);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          LoginActivity_.super.showFragmentDialog(cancelable, title, message, negativeLabel,
              className, listener, positiveButtonVisibility);
        }
      }, 0L);
    }
  }

  @Override public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence negativeLabel, final String className,
      final DialogInterface.OnClickListener listener, final boolean positiveButtonVisibility,
      final boolean flag) {
    // Same main-thread rule as showFragmentDialog, with the extra flag passed through.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, negativeLabel, className, listener,
          positiveButtonVisibility, flag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          LoginActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, negativeLabel,
              className, listener, positiveButtonVisibility, flag);
        }
      }, 0L);
    }
  }

  @Override public void showListDialog(final String title, final List<String> message,
      final CharSequence negativeLabel,
      final DialogInterface.OnClickListener dialogOnClickListener, final String className) {
    // Same main-thread rule; list dialogs from background threads are posted.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, message, negativeLabel, dialogOnClickListener, className);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          LoginActivity_.super.showListDialog(title, message, negativeLabel, dialogOnClickListener,
              className);
        }
      }, 0L);
    }
  }

  @Override public void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence buttonYes, final CharSequence buttonNo, final String className,
      final DialogInterface.OnClickListener clickButtonYesListener, final DialogInterface.OnClickListener clickButtonNoListener) {
    // Same main-thread rule; the yes and no listeners are passed unchanged.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, buttonYes, buttonNo, className, clickButtonYesListener, clickButtonNoListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          LoginActivity_.super.showChoiceDialog(title, message, buttonYes, buttonNo, className, clickButtonYesListener, clickButtonNoListener);
        }
      }, 0L);
    }
  }

  @Override public void showApiErrorDialog(final String message, final int statusCode) {
    // Same main-thread rule before LoginActivity.showApiErrorDialog hands off to showError.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showApiErrorDialog(message, statusCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          LoginActivity_.super.showApiErrorDialog(message, statusCode);
        }
      }, 0L);
    }
  }
}
