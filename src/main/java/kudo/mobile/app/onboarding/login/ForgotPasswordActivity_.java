/*
 * Connects ForgotPasswordActivity to its layout, the app's shared objects and its launch intent.
 * onCreate reads the "userAccount" extra and fills the base fields before the parent onCreate,
 * then sets the layout. Setting the layout fires onViewChanged, which looks up the views, hooks
 * the send button to submitForgotPassword and prefills the account field. Dialog methods move to
 * the main thread, results are dispatched by request code, and a nested builder starts the screen.
 */
package kudo.mobile.app.onboarding.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.Validators;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgotPasswordActivity_ extends ForgotPasswordActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Holds this activity as a listener registered during onCreate, and calls onViewChanged whenever
   * content is set.
   */
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

  @Override public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.getInstance();
    // Extras are read before the layout is set, so userAccount is already known when onViewChanged
    // fills the field.
    readIntentExtras();
    super.onCreate(savedInstanceState);
    // Restores the notifier that was installed before this onCreate, so later registrations
    // elsewhere do not reach this helper.
    OnViewChangedNotifier.replaceNotifier(previousHelper);
    this.setContentView(R.layout.activity_forgot_password);
  }

  @Override public final <T extends View> T internalFindViewById(int viewId) {
    return (T) findViewById(viewId);
  }

  @Override public final void setContentView(int layoutResID) {
    // Listeners are notified after the parent call in every setContentView form, so the lookups in
    // onViewChanged see inflated views.
    super.setContentView(layoutResID);
    annotationHelper.notifyViewChanged((HasViews) this);
  }

  @Override public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    annotationHelper.notifyViewChanged((HasViews) this);
  }

  @Override public final void setContentView(View view) {
    super.setContentView(view);
    annotationHelper.notifyViewChanged((HasViews) this);
  }

  public static ForgotPasswordActivity_.ForgotPasswordIntentBuilder intentBuilder(Context context) {
    return new ForgotPasswordActivity_.ForgotPasswordIntentBuilder(context);
  }

  @Override public final void onViewChanged(HasViews hasViews) {
    forgot_pass_til_account = (TextInputLayout) hasViews.internalFindViewById(R.id.forgot_pass_til_account);
    forgot_pass_et_account = (KudoEditText) hasViews.internalFindViewById(R.id.forgot_pass_et_account);
    tv_input_title = (KudoTextView) hasViews.internalFindViewById(R.id.tv_input_title);
    View view = hasViews.internalFindViewById(R.id.forgot_pass_btn_send);
    // The send button is wired only if the layout contains it.
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          submitForgotPassword();
        }
      });
    }
    // An empty account leaves the field open for typing. Otherwise the title matches the kind of
    // value, and the field is filled and locked. For example, a value that is neither a valid
    // email nor a valid phone keeps the default title but is still locked.
    if (userAccount.equals("")) {
      forgot_pass_et_account.setEnabled(true);
    } else {
      if (Validators.isValidEmail(userAccount)) {
        tv_input_title.setText(R.string.forgot_password_header_text);
      } else if (Validators.isValidPhone(userAccount)) {
        tv_input_title.setText(R.string.forgot_password_header_text_phone);
      }
      forgot_pass_et_account.setText(userAccount);
      forgot_pass_et_account.setEnabled(false);
    }
  }

  private void readIntentExtras() {
    // Without extras, userAccount keeps its default; if the key is present, its value replaces the
    // default.
    Bundle extras = getIntent().getExtras();
    if (extras == null) return;
    if (extras.containsKey("userAccount")) {
      userAccount = extras.getString("userAccount");
    }
  }

  @Override public final void setIntent(Intent newIntent) {
    // A new intent updates userAccount, but the views are not refilled here, so the field keeps
    // its earlier value until onViewChanged runs again.
    super.setIntent(newIntent);
    readIntentExtras();
  }

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode; any other code only
    // reaches the parent.
    switch (requestCode) {
      case 10:
        this.handleDialogResult(resultCode);
        break;
      case 20:
        this.refreshCartOnCode(resultCode);
        break;
    }
  }

  @Override public final void showFragmentDialog(final boolean isCancelable, final CharSequence
      title, final CharSequence message, final CharSequence buttonText, final String tag, final
      DialogInterface.OnClickListener l, final boolean retainInstance) {
    // On the main thread the parent is called directly; otherwise the call is posted to the UI
    // thread with zero delay, so this method returns before the dialog appears.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(isCancelable, title, message, buttonText, tag, l, retainInstance);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          ForgotPasswordActivity_.super.showFragmentDialog(isCancelable, title, message, buttonText
              , tag, l, retainInstance);
        }
      }, 0);
    }
  }

  @Override public final void showFragmentDialogWithFlags(final boolean isCancelable, final
      CharSequence title, final CharSequence message, final CharSequence buttonText, final
      String tag, final DialogInterface.OnClickListener l, final boolean retainInstance, final
      boolean allowStateLoss) {
    // Uses the same main-thread routing, passing allowStateLoss through unchanged.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(isCancelable, title, message, buttonText, tag, l,
          retainInstance, allowStateLoss);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          ForgotPasswordActivity_.super.showFragmentDialogWithFlags(isCancelable, title, message,
              buttonText, tag, l, retainInstance, allowStateLoss);
        }
      }, 0);
    }
  }

  @Override public final void showListDialog(final String title, final List<String> items, final
      CharSequence buttonText, final DialogInterface.OnClickListener l, final String tag) {
    // Uses the same main-thread routing for the list dialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, items, buttonText, l, tag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          ForgotPasswordActivity_.super.showListDialog(title, items, buttonText, l, tag);
        }
      }, 0);
    }
  }

  @Override public final void showChoiceDialog(final CharSequence title, final CharSequence
      message, final CharSequence okButton, final CharSequence cancelButton, final String tag,
      final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener
      cancelListener) {
    // Uses the same main-thread routing for the two-button dialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, okButton, cancelButton, tag, okListener,
          cancelListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          ForgotPasswordActivity_.super.showChoiceDialog(title, message, okButton, cancelButton,
              tag, okListener, cancelListener);
        }
      }, 0);
    }
  }

  @Override public final void showError(final String error, final int tries) {
    // Uses the same main-thread routing, so errors can be reported from background threads.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(error, tries);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          ForgotPasswordActivity_.super.showError(error, tries);
        }
      }, 0);
    }
  }

  /**
   * Builds the intent that starts ForgotPasswordActivity_; the started screen reads "userAccount"
   * from the intent extras to prefill and lock the account field.
   */
  public static final class ForgotPasswordIntentBuilder
      extends ActivityIntentBuilder<ForgotPasswordActivity_.ForgotPasswordIntentBuilder> {

    private Fragment fragment;

    public ForgotPasswordIntentBuilder(Context context) {
      super(context, ForgotPasswordActivity_.class);
    }

    @Override public final PostActivityStarter startForResult(int requestCode) {
      // An Activity context starts the screen for a result with any stored options; any other
      // context starts it plainly, so requestCode is dropped.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context)
              , intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
