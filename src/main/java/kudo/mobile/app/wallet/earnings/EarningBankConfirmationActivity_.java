/*
 * Binds the bank account confirmation screen and drives its PIN step. onCreate reads the four
 * extras, runs the base onCreate (which performs the Dagger injection) with this class's notifier
 * current, then inflates the layout. onViewChanged fills the three text views, sets up the action
 * bar and loading dialog, and creates the presenter from the injected repository. Tapping next
 * starts PinInputActivity for request code 2. onActivityResult routes that result to onPinResult,
 * and the base class submits the account on the next onResumeFragments. The builder lets the bank
 * form start this screen with its extras.
 */
package kudo.mobile.app.wallet.earnings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.pin.PinInputActivity;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Final subclass that adds view binding, extra injection, result routing and main-thread dialog
 * dispatch to EarningBankConfirmationActivity.
 */
public final class EarningBankConfirmationActivity_ extends EarningBankConfirmationActivity implements HasViews, OnViewChangedListener {
  /**
   * Receives the listener registered in onCreate, and its notifyViewChanged triggers onViewChanged
   * after every content view change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // This notifier becomes current so the listener registered below attaches to it. It is swapped
    // back once super.onCreate has finished.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // The extras must be in the fields before setContentView, because onViewChanged copies them
    // straight into the text views.
    injectExtras_();
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    // The base onCreate calls AndroidInjection.inject before its own super call, so bankRepository
    // is set before the layout is inflated and the presenter is built.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating last means the view binding in onViewChanged sees the injected repository and the
    // extras.
    setContentView(kudo.mobile.app.R.layout.activity_earning_bank_confirmation);
  }
  
  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Used by the lookups in onViewChanged; returns null when the id is absent from the current
    // layout.
    return findViewById(id);
  }
  
  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after the base call ensures the views exist for onViewChanged.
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
  
  /**
   * The bank form's showVerifiedAccount uses this to pass the verified name, number, account
   * holder and code.
   */
  public static EarningBankConfirmationActivity_.ConfirmationIntentBuilder createBuilder(Context context) {
    return new EarningBankConfirmationActivity_.ConfirmationIntentBuilder(context);
  }
  
  @Override
  public final void onViewChanged(HasViews hasViews) {
    // All three text views are looked up on every notify, so they always refer to the current
    // layout.
    bankNameText = ((KudoTextView) hasViews.internalFindViewById(kudo.mobile.app.R.id.tv_earning_bank_confirmation_name));
    accountNumberText = ((KudoTextView) hasViews.internalFindViewById(kudo.mobile.app.R.id.tv_earning_bank_confirmation_account_number));
    accountNameText = ((KudoTextView) hasViews.internalFindViewById(kudo.mobile.app.R.id.tv_earning_bank_confirmation_account_name));
    {
      View view = hasViews.internalFindViewById(kudo.mobile.app.R.id.bt_earning_bank_confirmation_next);
      // The next button gets its listener only if the current layout contains it.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            // Ask for the PIN; the result arrives with request code 2
            EarningBankConfirmationActivity activity = EarningBankConfirmationActivity_.this;
            activity.startActivityForResult(new Intent(activity, PinInputActivity.class), 2);
          }
        }
        );
      }
    }
    // A fresh loading dialog is created on each notify. showLoading and hideLoading in the base
    // class act on this instance.
    loadingDialog = LoadingDialogFragment.newInstance(getString(kudo.mobile.app.R.string.please_wait));
    showActionBarTitle(getString(kudo.mobile.app.R.string.earning_account_bank_confirmation_action_bar), false,
        true);

    // getSupportActionBar can be null when the theme has no action bar, so the elevation is
    // cleared only if one exists.
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setElevation(0);
    }

    // The extras are shown as read. A missing extra leaves its field null and that text view gets
    // null text.
    bankNameText.setText(bankName);
    accountNumberText.setText(bankAccountNumber);
    accountNameText.setText(bankAccountName);

    // The null check keeps a presenter that already exists when onViewChanged runs again after
    // another setContentView call.
    if (presenter == null) {
      presenter = new BankAccountPresenter(this, bankRepository);
    }
  }
  
  private void injectExtras_() {
    // Only keys present in the bundle overwrite a field; a null bundle leaves all four fields as
    // they were.
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("bankName")) {
        bankName = extras_.getString("bankName");
      }
      if (extras_.containsKey("bankCode")) {
        bankCode = extras_.getString("bankCode");
      }
      if (extras_.containsKey("bankAccountNumber")) {
        // This key differs from the success screen's "bankNumber" key. onBankAccountAdded maps
        // bankAccountNumber across to it.
        bankAccountNumber = extras_.getString("bankAccountNumber");
      }
      if (extras_.containsKey("bankAccountName")) {
        bankAccountName = extras_.getString("bankAccountName");
      }
    }
  }
  
  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // The fields follow the new intent, but the text views keep their old text until onViewChanged
    // runs again.
    injectExtras_();
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 2 is the PIN request made by the next button. onPinResult records the hashed PIN only
    // on RESULT_OK, and the base class submits on its next onResumeFragments and then clears the
    // flag. Codes 10 and 20 go to the inherited dialog and refresh handlers.
    switch (requestCode) {
      case 2:
      onPinResult(resultCode, data);
      break;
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
  public final void showFragmentDialog(boolean cancelable, CharSequence title, CharSequence message, CharSequence okButtonTitle, String requestTag, DialogInterface.OnClickListener listener, boolean hasCancelButton) {
    // From the main thread this calls straight through. Otherwise UiThreadExecutor.runTask with a
    // zero delay posts the call to the main thread and returns at once.
    if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
      super.showFragmentDialog(cancelable, title, message, okButtonTitle, requestTag, listener, hasCancelButton);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          EarningBankConfirmationActivity_.super.showFragmentDialog(cancelable, title, message, okButtonTitle, requestTag, listener, hasCancelButton);
        }
      }
      , 0L);
    }
  }
  
  @Override
  public final void showFragmentDialogWithFlags(boolean cancelable, CharSequence title, CharSequence message, CharSequence okButtonTitle, String requestTag, DialogInterface.OnClickListener listener, boolean hasCancelButton, boolean allowStateLoss) {
    // Same dispatch as showFragmentDialog. allowStateLoss reaches the base method unchanged.
    if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
      super.showFragmentDialogWithFlags(cancelable, title, message, okButtonTitle, requestTag, listener, hasCancelButton, allowStateLoss);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          EarningBankConfirmationActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, okButtonTitle, requestTag, listener, hasCancelButton, allowStateLoss);
        }
      }
      , 0L);
    }
  }
  
  @Override
  public final void showListDialog(final String requestTag, final List<String> items, final CharSequence title, final DialogInterface.OnClickListener listener, final String dialogRequestCode) {
    // Background callers can trigger this. The Runnable captures the items list and runs the base
    // method later on the main thread.
    if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
      super.showListDialog(requestTag, items, title, listener, dialogRequestCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          EarningBankConfirmationActivity_.super.showListDialog(requestTag, items, title, listener, dialogRequestCode);
        }
      }
      , 0L);
    }
  }
  
  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence okButtonTitle, final CharSequence cancelButtonTitle, final String dialogRequestCode, final DialogInterface.OnClickListener okLister, final DialogInterface.OnClickListener cancelListener) {
    // Same thread rule. Both listeners are passed on only when the posted call runs.
    if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
      super.showChoiceDialog(title, message, okButtonTitle, cancelButtonTitle, dialogRequestCode, okLister, cancelListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          EarningBankConfirmationActivity_.super.showChoiceDialog(title, message, okButtonTitle, cancelButtonTitle, dialogRequestCode, okLister, cancelListener);
        }
      }
      , 0L);
    }
  }
  
  @Override
  public final void showError(final String errorMessage, final int requestCode) {
    // Keeps error display on the main thread whichever thread reports the error.
    if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
      super.showError(errorMessage, requestCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          EarningBankConfirmationActivity_.super.showError(errorMessage, requestCode);
        }
      }
      , 0L);
    }
  }
  
  /**
   * Each setter stores one string extra under the same key injectExtras_ reads, so the two must
   * stay in step.
   */
  public static final class ConfirmationIntentBuilder
      extends ActivityIntentBuilder<EarningBankConfirmationActivity_.ConfirmationIntentBuilder>
  {
    private Fragment fragment;
    
    public ConfirmationIntentBuilder(Context context) {
      super(context, EarningBankConfirmationActivity_.class);
    }
    
    public final EarningBankConfirmationActivity_.ConfirmationIntentBuilder setBankName(String bankName) {
      return (super.extra("bankName", bankName));
    }
    
    public final EarningBankConfirmationActivity_.ConfirmationIntentBuilder setBankCode(String bankCode) {
      return (super.extra("bankCode", bankCode));
    }
    
    public final EarningBankConfirmationActivity_.ConfirmationIntentBuilder setBankAccountNumber(String bankAccountNumber) {
      return (super.extra("bankAccountNumber", bankAccountNumber));
    }
    
    public final EarningBankConfirmationActivity_.ConfirmationIntentBuilder setBankAccountName(String bankAccountName) {
      return (super.extra("bankAccountName", bankAccountName));
    }
    
    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // A set fragment gets the result itself. An Activity context starts the activity with the
      // request code and options. A plain Context uses startActivity, so no result returns.
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if ((context instanceof Activity)) {
          Activity activity = ((Activity) context);
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      // Returned so callers can chain after the launch.
      return new PostActivityStarter(context);
    }
  }
}
