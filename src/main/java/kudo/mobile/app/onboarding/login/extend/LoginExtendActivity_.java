/*
 * Extends LoginExtendActivity and wires it to the platform. It injects the application and
 * preference stores and reads the emailPhone and expiredSession extras. Its layout-change hook
 * binds every view field, attaches the click listeners and then starts the presenter. Dialog and
 * error methods are forwarded to the main thread when called from another thread. onActivityResult
 * sends returning request codes to base-class handlers. IntentBuilder_ gives callers a typed way
 * to start this screen with the emailPhone extra.
 */
package kudo.mobile.app.onboarding.login.extend;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.onboarding.login.ForgotPasswordActivity_;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginExtendActivity_
    extends LoginExtendActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Collects listeners for this instance only; notifyViewChanged on it is what triggers
   * onViewChanged after each setContentView.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Registrations made during init_ go to whichever notifier is current, so this instance's
    // notifier is swapped in first and the previous one is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    // init_ must run before super.onCreate so that application and the extras are in place before
    // the base activity's setup uses them.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set last. The setContentView override then calls onViewChanged, which binds
    // the views and calls initPresenter, so the presenter starts only after the base onCreate has
    // finished.
    setContentView(R.layout.activity_login_extend);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    injectExtras_();
    // This runs after injectExtras_, so on recreation the saved expiredSession value replaces the
    // one from the intent.
    if (savedInstanceState != null) {
      inProgress = savedInstanceState.getBoolean("expiredSession");
    }
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each of the three setContentView overloads notifies the listeners, so views are rebound
    // however the content is set.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static LoginExtendActivity_.IntentBuilder_ intent(Context context) {
    return new LoginExtendActivity_.IntentBuilder_(context);
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // Keys that are absent leave the fields at their current values. With no extras at all,
    // emailPhone keeps its default of null.
    if (extras_!= null) {
      if (extras_.containsKey("expiredSession")) {
        inProgress = extras_.getBoolean("expiredSession");
      }
      if (extras_.containsKey("emailPhone")) {
        emailPhone = extras_.getString("emailPhone");
      }
    }
  }

  @Override
  public final void setIntent(Intent newIntent) {
    // Re-reading the extras means a new intent delivered to this activity updates emailPhone and
    // inProgress as well.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored under the same key that init_ reads back on recreation.
    outState.putBoolean("expiredSession", inProgress);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every code goes to super first, and codes not listed here get no further handling. Only code
    // 100 checks the result code; codes 10 and 20 pass it on, and code 77 finishes with success
    // whatever the result code is.
    switch (requestCode) {
      case 10:
      {
        handleDialogResult(resultCode);
        break;
      }
      case 100:
      {
        // The no-internet snackbar appears only when the returned result code is also 100; any
        // other result for this request is ignored.
        if (100 == resultCode) {
          Snackbar.make(formContainer, R.string.no_internet_access, Snackbar.LENGTH_SHORT).show();
        }
        break;
      }
      case 20:
      {
        refreshCartOnCode(resultCode);
        break;
      }
      case 77:
      {
        onLoginResult();
        break;
      }
    }
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // The generic return type lets onViewChanged cast each lookup to the needed widget type.
    return findViewById(id);
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Each lookup returns null when the layout lacks that id. The casts still succeed on null, so
    // only the listener setup below guards against missing views.
    formContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.container_form_password));
    emailPhoneLayout = ((TextInputLayout) hasViews.internalFindViewById(R.id.login_til_email_phone));
    passwordLayout = ((TextInputLayout) hasViews.internalFindViewById(R.id.login_form_password));
    passwordField = ((EditText) hasViews.internalFindViewById(R.id.login_et_password));
    loadingBar = ((ProgressBar) hasViews.internalFindViewById(R.id.login_pb_loading));
    loginButton = ((Button) hasViews.internalFindViewById(R.id.login_button));
    passwordToggle = ((ImageView) hasViews.internalFindViewById(R.id.login_iv_pass_visibility_toggle));
    messageTitle = ((TextView) hasViews.internalFindViewById(R.id.login_tv_message_title));
    View view_forgot_button = hasViews.internalFindViewById(R.id.login_forgot_button);
    if (loginButton!= null) {
      // The button sends emailPhone from the extra together with the typed password; see
      // submitLogin.
      loginButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          submitLogin();
        }
      });
    }
    if (passwordToggle!= null) {
      passwordToggle.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          togglePasswordVisibility();
        }
      });
    }
    if (view_forgot_button!= null) {
      view_forgot_button.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          // Starts the forgot-password screen without expecting a result.
          ForgotPasswordActivity_.intentBuilder(LoginExtendActivity_.this).start();
        }
      });
    }
    // This runs last, once every field above is assigned, because presenter.start immediately uses
    // emailPhoneLayout, passwordField, loadingBar and loginButton.
    initPresenter();
  }

  @Override
  public final void showError(final String message, final int messageId) {
    // When the caller is already on the main thread, the base method runs at once. Otherwise it is
    // posted through UiThreadExecutor with an empty id and no delay, so it runs later and this
    // call returns before the dialog is shown. The four dialog methods below follow the same
    // pattern.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, messageId);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          LoginExtendActivity_.super.showError(message, messageId);
        }
      }, 0);
    }
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence buttonText, final String fragmentTag, final DialogInterface.OnClickListener listener, final boolean focusOnButton, final boolean hideCloseButton) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, buttonText, fragmentTag, listener, focusOnButton, hideCloseButton);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          LoginExtendActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, buttonText, fragmentTag, listener, focusOnButton, hideCloseButton);
        }
      }, 0);
    }
  }

  @Override
  public final void showListDialog(final String title, final List<String> items, final CharSequence selectedItem, final DialogInterface.OnClickListener listener, final String tag) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, items, selectedItem, listener, tag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          LoginExtendActivity_.super.showListDialog(title, items, selectedItem, listener, tag);
        }
      }, 0);
    }
  }

  @Override
  public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence buttonText, final String fragmentTag, final DialogInterface.OnClickListener listener, final boolean hideCloseButton) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, message, buttonText, fragmentTag, listener, hideCloseButton);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          LoginExtendActivity_.super.showFragmentDialog(cancelable, title, message, buttonText, fragmentTag, listener, hideCloseButton);
        }
      }, 0);
    }
  }

  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveButtonText, final CharSequence negativeButtonText, final String tag, final DialogInterface.OnClickListener positiveClickListener, final DialogInterface.OnClickListener negativeClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, positiveButtonText, negativeButtonText, tag, positiveClickListener, negativeClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          LoginExtendActivity_.super.showChoiceDialog(title, message, positiveButtonText, negativeButtonText, tag, positiveClickListener, negativeClickListener);
        }
      }, 0);
    }
  }

  /**
   * Build with intent(context), optionally add withEmailPhone, then start or startForResult.
   */
  public static final class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, LoginExtendActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The Fragment path is tried first; otherwise the starting Context decides which path is
      // used.
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        // The request code reaches onActivityResult only when the context is an Activity, and
        // lastOptions is passed along there.
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          // With a non-Activity context the screen is started plainly and the request code is
          // dropped, so no result is delivered back.
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public LoginExtendActivity_.IntentBuilder_ withEmailPhone(String emailPhone) {
      // Writes the key that injectExtras_ reads into LoginExtendActivity.emailPhone.
      return super.extra("emailPhone", emailPhone);
    }

  }

}
