/*
 * Builds the success screen shown once a bank account has been added. onCreate copies the intent
 * extras into inherited fields and assigns the shared fields. It then runs the base onCreate while
 * this class's view notifier is the current one, and only after that inflates the layout. Each
 * setContentView overload fires the notifier, which calls onViewChanged to look up the views,
 * attach the button handler and fill the HTML message. The base class's dialog and error methods
 * are redirected onto the main thread. AddBankSuccessIntentBuilder is how callers put the four
 * string extras on the intent and start the screen.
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
import android.text.Html;
import android.text.TextUtils;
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
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Final subclass that adds view binding, extra injection, result routing and main-thread dispatch
 * on top of EarningAddBankSuccessActivity.
 */
public final class EarningAddBankSuccessActivity_ extends EarningAddBankSuccessActivity implements HasViews, OnViewChangedListener {
  /**
   * Listeners registered while this is the current notifier are attached to it, and its
   * notifyViewChanged is what drives onViewChanged after each content view change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Making this instance's notifier current means the registerOnViewChangedListener call below,
    // and any registration made during super.onCreate, attaches to it. The previous notifier is
    // put back once super.onCreate returns.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Extras are read before super.onCreate and before any layout exists, so onViewChanged can
    // already use them when the views are bound.
    injectExtras_();
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // These inherited fields are assigned before super.onCreate, so they are already set when the
    // base onCreate runs.
    application = KudoMobileApplication_.cancelNotifications();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating here goes through the setContentView override below, which triggers onViewChanged.
    setContentView(kudo.mobile.app.R.layout.activity_earning_add_bank_success);
  }
  
  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Serves the HasViews lookups in onViewChanged. It returns null when the id is not in the
    // current layout.
    return findViewById(id);
  }
  
  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies only after the base call, so the new views exist when onViewChanged
    // looks them up.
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
   * Callers chain the builder's setters and then call start(). For example,
   * EarningBankConfirmationActivity sets all four extras and then finishes itself.
   */
  public static EarningAddBankSuccessActivity_.AddBankSuccessIntentBuilder createBuilder(Context context) {
    return new EarningAddBankSuccessActivity_.AddBankSuccessIntentBuilder(context);
  }
  
  @Override
  public final void onViewChanged(HasViews hasViews) {
    // onViewChanged runs on every setContentView call, so the view lookup, the click listener and
    // the message are redone for whichever layout is current.
    titleView = ((KudoTextView) hasViews.internalFindViewById(kudo.mobile.app.R.id.tv_message_success_add_bank));
    {
      View view = hasViews.internalFindViewById(kudo.mobile.app.R.id.bt_bank_confirmation_success);
      // The click listener is attached only when the current layout contains the confirmation
      // button.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            // A tap hands control to the inherited goToHome.
            EarningAddBankSuccessActivity_.this.goToHome();
          }
        }
        );
      }
    }
    // Values are escaped before being embedded in the HTML message
    String bankNameHtml = "<b>" + TextUtils.htmlEncode(String.valueOf(accountNumber)) + "</b> ";
    // injectExtras_ stores the "bankName" extra in accountNumber and the "bankNumber" extra in
    // bankName. So bankNameHtml carries the bank name and this string carries the number. Example:
    // bankName "ABC" and bankNumber "123" give "ABC" in bold, then "123" in bold, inside the
    // sentence. If an extra was absent, its field stays null and String.valueOf renders it as the
    // text null.
    String accountNumberHtml = "<b>" + TextUtils.htmlEncode(String.valueOf(bankName)) + "</b> ";
    String message = "Penambahan Bank " + bankNameHtml + "dengan No Rekening " + accountNumberHtml + "berhasil dilakukan";
    // Html.fromHtml turns the b tags into bold spans before the text is shown.
    titleView.setText(Html.fromHtml(message));
  }
  
  private void injectExtras_() {
    // Only keys present in the bundle overwrite a field. A missing key leaves that field at its
    // earlier value, and a null bundle changes nothing.
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("bankName")) {
        // The key-to-field pairing here is the one the message building in onViewChanged relies
        // on.
        accountNumber = extras_.getString("bankName");
      }
      if (extras_.containsKey("bankNumber")) {
        bankName = extras_.getString("bankNumber");
      }
      if (extras_.containsKey("bankAccountName")) {
        accountHolder = extras_.getString("bankAccountName");
      }
      if (extras_.containsKey("bankCode")) {
        bankCode = extras_.getString("bankCode");
      }
    }
  }
  
  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reading the extras keeps the fields in step with the new intent. The views are not
    // rebound here, so the message shows new values only after the next onViewChanged.
    injectExtras_();
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 goes to the inherited handleDialogResult and 20 to the inherited
    // refreshCartOnCode. Any other code is ignored after the base call.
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
  public final void showFragmentDialog(boolean cancelable, CharSequence title, CharSequence message, CharSequence okButtonTitle, String requestTag, DialogInterface.OnClickListener listener, boolean hasCancelButton) {
    // On the main thread the base method is called at once. From any other thread,
    // UiThreadExecutor.runTask with a zero delay queues the call on the main thread, so the caller
    // returns before the dialog is shown.
    if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
      super.showFragmentDialog(cancelable, title, message, okButtonTitle, requestTag, listener, hasCancelButton);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          EarningAddBankSuccessActivity_.super.showFragmentDialog(cancelable, title, message, okButtonTitle, requestTag, listener, hasCancelButton);
        }
      }
      , 0L);
    }
  }
  
  @Override
  public final void showFragmentDialogWithFlags(boolean cancelable, CharSequence title, CharSequence message, CharSequence okButtonTitle, String requestTag, DialogInterface.OnClickListener listener, boolean hasCancelButton, boolean allowStateLoss) {
    // Same main-thread check and posting as showFragmentDialog, with allowStateLoss passed through
    // unchanged.
    if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
      super.showFragmentDialogWithFlags(cancelable, title, message, okButtonTitle, requestTag, listener, hasCancelButton, allowStateLoss);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          EarningAddBankSuccessActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, okButtonTitle, requestTag, listener, hasCancelButton, allowStateLoss);
        }
      }
      , 0L);
    }
  }
  
  @Override
  public final void showListDialog(final String requestTag, final List<String> items, final CharSequence title, final DialogInterface.OnClickListener listener, final String dialogRequestCode) {
    // Off the main thread the list and listener are captured by the posted Runnable and used when
    // it runs.
    if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
      super.showListDialog(requestTag, items, title, listener, dialogRequestCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          EarningAddBankSuccessActivity_.super.showListDialog(requestTag, items, title, listener, dialogRequestCode);
        }
      }
      , 0L);
    }
  }
  
  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence okButtonTitle, final CharSequence cancelButtonTitle, final String dialogRequestCode, final DialogInterface.OnClickListener okLister, final DialogInterface.OnClickListener cancelListener) {
    // Same dispatch rule. Both listeners are handed to the base method only when the call actually
    // runs on the main thread.
    if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
      super.showChoiceDialog(title, message, okButtonTitle, cancelButtonTitle, dialogRequestCode, okLister, cancelListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          EarningAddBankSuccessActivity_.super.showChoiceDialog(title, message, okButtonTitle, cancelButtonTitle, dialogRequestCode, okLister, cancelListener);
        }
      }
      , 0L);
    }
  }
  
  @Override
  public final void showError(final String errorMessage, final int requestCode) {
    // Lets background code report an error without switching threads itself.
    if ((Thread.currentThread() == Looper.getMainLooper().getThread())) {
      super.showError(errorMessage, requestCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          EarningAddBankSuccessActivity_.super.showError(errorMessage, requestCode);
        }
      }
      , 0L);
    }
  }
  
  /**
   * Fluent intent builder. Each setter stores one string extra under the key injectExtras_ reads
   * and returns the builder for chaining.
   */
  public static final class AddBankSuccessIntentBuilder
      extends ActivityIntentBuilder<EarningAddBankSuccessActivity_.AddBankSuccessIntentBuilder>
  {
    private Fragment fragment;
    
    public AddBankSuccessIntentBuilder(Context context) {
      super(context, EarningAddBankSuccessActivity_.class);
    }
    
    public final EarningAddBankSuccessActivity_.AddBankSuccessIntentBuilder setBankName(String bankName) {
      return (super.extra("bankName", bankName));
    }
    
    public final EarningAddBankSuccessActivity_.AddBankSuccessIntentBuilder setBankNumber(String bankNumber) {
      return (super.extra("bankNumber", bankNumber));
    }
    
    public final EarningAddBankSuccessActivity_.AddBankSuccessIntentBuilder setBankAccountName(String bankAccountName) {
      return (super.extra("bankAccountName", bankAccountName));
    }
    
    public final EarningAddBankSuccessActivity_.AddBankSuccessIntentBuilder setBankCode(String bankCode) {
      return (super.extra("bankCode", bankCode));
    }
    
    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // A set fragment starts the activity so the result returns to that fragment. Otherwise an
      // Activity context starts it with the request code and lastOptions. A plain Context falls
      // back to startActivity, which carries no request code, so no result is delivered.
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
      // The returned starter lets callers chain further calls after the launch.
      return new PostActivityStarter(context);
    }
  }
}
