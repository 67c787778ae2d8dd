/*
 * Completes the settings screen on top of SettingActivity. onCreate fills the preference and
 * application fields, makes viewHelper the current notifier while super.onCreate runs, then
 * inflates the layout. Each setContentView variant fires viewHelper, which calls onViewChanged to
 * bind views, attach click handlers and run initView. onActivityResult sends two request codes to
 * base-class handlers. The dialog and error methods run directly on the main thread and otherwise
 * re-post themselves to it. IntentBuilder starts the screen from any Context.
 */
package kudo.mobile.app.onboarding.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.onboarding.ChangePasswordDialogFragment;
import kudo.mobile.app.onboarding.ChangePinDialogFragment;
import kudo.mobile.app.onboarding.PasswordInputDialogFragment;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingActivity_
  extends SettingActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Notifier owned by this activity; it holds the listeners registered during onCreate and is
   * fired from each setContentView override to deliver onViewChanged.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The previous global notifier is kept so it can be put back at the end of onCreate;
    // registrations made in between, including this activity's own, land in viewHelper.
    OnViewChangedNotifier previouslyNotifiedListener = OnViewChangedNotifier.replaceNotifier(viewHelper);
    // The preference and application fields are set before super.onCreate, so code the base class
    // runs there already sees them.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    // This runs while viewHelper is still the global notifier, so listeners registered by the base
    // class during onCreate are also fired from this activity's setContentView.
    super.onCreate(savedInstanceState);
    // Restoring the earlier notifier keeps later registrations elsewhere out of viewHelper.
    OnViewChangedNotifier.replaceNotifier(previouslyNotifiedListener);
    // Inflating here goes through the overridden setContentView, which triggers onViewChanged;
    // fields bound there are null until this line has run.
    setContentView(R.layout.activity_setting);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: the caller's declared type must match the view with that id, or a
    // ClassCastException is raised where the result is used.
    return ((T) findViewById(id));
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after super.setContentView means the lookups in onViewChanged search the newly set
    // content; the other two overloads follow the same order.
    viewHelper.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View p0, ViewGroup.LayoutParams p1) {
    super.setContentView(p0, p1);
    viewHelper.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View p0) {
    super.setContentView(p0);
    viewHelper.notifyViewChanged(((HasViews) this));
  }

  /**
   * A plain intent builder to ease the start Intent creation.
   * 
   */
  public static class IntentBuilder
    extends ActivityIntentBuilder<kudo.mobile.app.onboarding.settings.SettingActivity_.IntentBuilder>
  {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, kudo.mobile.app.onboarding.settings.SettingActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(final int requestCode) {
      // When a fragment is set, its startActivityForResult is used so the result comes back to
      // that fragment.
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          // An Activity context starts for a result and passes along any stored launch options.
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          // Any other Context is given a plain start, so requestCode is not used on this path.
          context.startActivity(intent);
        }
      }
      // The returned starter wraps the same context the intent was built with.
      return new PostActivityStarter(context);
    }

  }

  public static SettingActivity_.IntentBuilder intentBuilder(Context context) {
    return new SettingActivity_.IntentBuilder(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Views are looked up by id in the layout just set; any id the layout lacks gives null, which
    // the checks below skip.
    rootLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.setting_ll));
    versionText = ((TextView) hasViews.internalFindViewById(R.id.footer_tv_version_code));
    progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.pb_logout_progress));
    contentText = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_logout));
    tutorialSwitch = ((SwitchCompat) hasViews.internalFindViewById(R.id.switch_tutorial_setting));
    commissionSwitch = ((SwitchCompat) hasViews.internalFindViewById(R.id.switch_show_commission_setting));
    View view_tv_akun_agent = hasViews.internalFindViewById(R.id.tv_akun_agent);
    View view_tv_support = hasViews.internalFindViewById(R.id.tv_support);
    View view_setting_tv_change_pin_menu_change_password = hasViews.internalFindViewById(R.id.setting_tv_change_pin_menu_change_password);
    View view_setting_tv_change_pin_menu_change_pin = hasViews.internalFindViewById(R.id.setting_tv_change_pin_menu_change_pin);
    View view_setting_tv_change_pin_menu_forgot_pin = hasViews.internalFindViewById(R.id.setting_tv_change_pin_menu_forgot_pin);
    // Each listener is attached only when its view was found, so a layout without that control
    // leaves the rest of the wiring intact.
    if (tutorialSwitch!= null) {
      tutorialSwitch.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.showTutorialOptionDialog();
        }
      });
    }
    if (commissionSwitch!= null) {
      commissionSwitch.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.showCommissionDialog();
        }
      });
    }
    if (view_tv_akun_agent!= null) {
      view_tv_akun_agent.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.showPasswordDialog();
        }
      });
    }
    if (contentText!= null) {
      // The logout text view doubles as the button that asks for logout confirmation.
      contentText.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.confirmLogout();
        }
      });
    }
    if (view_tv_support!= null) {
      view_tv_support.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity_.this.onHelpClicked();
        }
      });
    }
    if (view_setting_tv_change_pin_menu_change_password!= null) {
      view_setting_tv_change_pin_menu_change_password.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity activity = SettingActivity_.this;
          // The dialog is shown only while the activity state is not saved; showing a
          // DialogFragment after onSaveInstanceState throws IllegalStateException.
          if (!activity.isStateSaved()) {
            // The listener gets the activity so the dialog's outcome can be handled by the
            // settings screen.
            ChangePasswordDialogFragment.newInstance(new SettingChangePasswordListener(activity))
                .show(activity.getSupportFragmentManager(), ChangePasswordDialogFragment.TAG);
          }
        }
      });
    }
    if (view_setting_tv_change_pin_menu_change_pin!= null) {
      view_setting_tv_change_pin_menu_change_pin.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity activity = SettingActivity_.this;
          if (!activity.isStateSaved()) {
            ChangePinDialogFragment.newInstance(new SettingChangePinListener(activity))
                .show(activity.getSupportFragmentManager(), ChangePinDialogFragment.TAG);
          }
        }
      });
    }
    if (view_setting_tv_change_pin_menu_forgot_pin!= null) {
      view_setting_tv_change_pin_menu_forgot_pin.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          SettingActivity activity = SettingActivity_.this;
          if (!activity.isStateSaved()) {
            // The forgot-PIN path first asks for the password, with the reset-PIN label on the
            // dialog button; the tag is a plain literal, unlike the TAG constants above.
            PasswordInputDialogFragment.newInstance(activity.getString(R.string.reset_pin_dialog_button), new SettingPasswordInputListener(activity))
                .show(activity.getSupportFragmentManager(), "input_pass_dialog");
          }
        }
      });
    }
    // initView runs last, after every field above is bound and every listener attached.
    initView();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The base class sees every result first; only request codes 10 and 20 get extra handling, and
    // other codes fall through the switch unchanged.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case  10 :
        handleDialogResult(resultCode);
        break;
      case  20 :
        refreshCartOnCode(resultCode);
        break;
    }
  }

  @Override
  public void showFragmentDialog(final boolean isCancelable, final CharSequence title, final CharSequence message, final CharSequence buttonText, final String tag, final DialogInterface.OnClickListener onButtonClickListener, final boolean showError) {
    // The base dialog is shown at once when called on the main thread; any other thread has the
    // same call posted to it with no delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(isCancelable, title, message, buttonText, tag, onButtonClickListener, showError);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          // Qualified super call, so the posted task reaches the base implementation rather than
          // this override.
          SettingActivity_.super.showFragmentDialog(isCancelable, title, message, buttonText, tag, onButtonClickListener, showError);
        }
      }, 0L);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean isCancelable, final CharSequence title, final CharSequence message, final CharSequence buttonText, final String tag, final DialogInterface.OnClickListener onButtonClickListener, final boolean showError, final boolean isCancelTouch) {
    // Same main-thread check as showFragmentDialog, carrying the extra isCancelTouch flag through.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(isCancelable, title, message, buttonText, tag, onButtonClickListener, showError, isCancelTouch);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          SettingActivity_.super.showFragmentDialogWithFlags(isCancelable, title, message, buttonText, tag, onButtonClickListener, showError, isCancelTouch);
        }
      }, 0L);
    }
  }

  @Override
  public void showListDialog(final String item, final List<String> items, final CharSequence title, final DialogInterface.OnClickListener onItemClickListener, final String tag) {
    // Same main-thread dispatch, used for the list dialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(item, items, title, onItemClickListener, tag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          SettingActivity_.super.showListDialog(item, items, title, onItemClickListener, tag);
        }
      }, 0L);
    }
  }

  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence yesButtonMessage, final CharSequence noButtonMessage, final String tag, final DialogInterface.OnClickListener onYesButtonClickListener, final DialogInterface.OnClickListener onNoButtonClickListener) {
    // Same main-thread dispatch, used for the two-button choice dialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, yesButtonMessage, noButtonMessage, tag, onYesButtonClickListener, onNoButtonClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          SettingActivity_.super.showChoiceDialog(title, message, yesButtonMessage, noButtonMessage, tag, onYesButtonClickListener, onNoButtonClickListener);
        }
      }, 0L);
    }
  }

  @Override
  public void showError(final String errorMessage, final int errorCode) {
    // Error display also keeps to the main thread, so presenter callbacks may call it from any
    // thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(errorMessage, errorCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {


        @Override
        public void run() {
          SettingActivity_.super.showError(errorMessage, errorCode);
        }
      }, 0L);
    }
  }

}
