/*
 * Concrete subclass launched in place of WalletLinkageAddressActivity. onCreate fills base-class
 * fields; setting the layout then makes its notifier call onViewChanged, which binds every view
 * field, hooks the confirm button to submitAddress and calls setup. Dialog and error methods are
 * moved onto the main thread before they reach the base implementation. onActivityResult routes
 * two request codes to base handlers. intentBuilder creates an IntentBuilder_ that starts this
 * subclass, for a result when the context is an Activity.
 */
package kudo.mobile.app.wallet.linkage;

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
import android.widget.Spinner;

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

public final class WalletLinkageAddressActivity_
    extends WalletLinkageAddressActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Notifier owned by this instance. onViewChanged is registered with it during onCreate and runs
   * whenever it is told the content view changed.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Swapping in this instance's notifier makes the registration below attach to it; the previous
    // notifier is put back after super.onCreate.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.application = KudoMobileApplication_.getInstance();
    // super.onCreate performs the dependency injection, so dataSource is ready before
    // setContentView below triggers setup.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // The layout is set last because it fires onViewChanged and therefore setup; setting it
    // earlier would run setup before dataSource is injected.
    setContentView(R.layout.activity_wallet_linkage_address);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: the caller's expected type decides T, so a view of another class fails at
    // the assignment that uses it.
    return ((T) findViewById(id));
  }

  @Override
  public final void setContentView(int layoutResID) {
    // Every setContentView variant notifies after the view is set, so the view fields are re-bound
    // and setup runs again on each call.
    super.setContentView(layoutResID);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    this.viewInjector.notifyViewChanged(this);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode; any other code gets
    // only the base handling.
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
  public final void onViewChanged(HasViews replaceViewInjector) {
    // Fields are filled from layout ids, and an id missing from the layout leaves its field null.
    this.addressInput = ((KudoEditText) replaceViewInjector.internalFindViewById(R.id.et_wallet_address));
    this.provinceSpinner = ((Spinner) replaceViewInjector.internalFindViewById(R.id.sp_wallet_province));
    this.citySpinner = ((Spinner) replaceViewInjector.internalFindViewById(R.id.sp_wallet_city));
    this.districtSpinner = ((Spinner) replaceViewInjector.internalFindViewById(R.id.sp_wallet_district));
    this.kelurahanSpinner = ((Spinner) replaceViewInjector.internalFindViewById(R.id.sp_wallet_sub_district));
    this.postalCodeInput = ((KudoEditText) replaceViewInjector.internalFindViewById(R.id.et_postal_code));
    this.confirmButton = ((KudoButton) replaceViewInjector.internalFindViewById(R.id.bt_wallet_address_confirm));
    this.postalCodeLayout = ((TextInputLayout) replaceViewInjector.internalFindViewById(R.id.wallet_postal_code_til));
    // A click calls submitAddress, which acts only when canConfirm is true.
    if (this.confirmButton != null) {
      this.confirmButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          submitAddress();
        }
      });
    }
    this.setup();
  }

  @Override
  public final void showFragmentDialog(final boolean isOnFirstTime, final CharSequence title,
      final CharSequence message, final CharSequence btnText, final String tag,
      final DialogInterface.OnClickListener clickListener, final boolean isCancelable) {
    // On the main thread the base dialog is shown at once; from any other thread the same call is
    // posted to the UI thread with no delay. The Outer.super form in the runnable reaches the base
    // method rather than this override, which would loop.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(isOnFirstTime, title, message, btnText, tag, clickListener,
          isCancelable);
      return;
    }

    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        WalletLinkageAddressActivity_.super.showFragmentDialog(isOnFirstTime, title, message,
            btnText, tag, clickListener, isCancelable);
      }
    }, 0);
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean isOnFirstTime, final CharSequence title,
      final CharSequence message, final CharSequence btnText, final String tag,
      final DialogInterface.OnClickListener clickListener, final boolean isCancelable,
      final boolean cancelableOnTouchOutside) {
    // Same main-thread routing as showFragmentDialog, with the outside-touch flag passed through.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(isOnFirstTime, title, message, btnText, tag, clickListener,
          isCancelable, cancelableOnTouchOutside);
      return;
    }

    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        WalletLinkageAddressActivity_.super.showFragmentDialogWithFlags(isOnFirstTime, title, 
            message, btnText, tag, clickListener, isCancelable, cancelableOnTouchOutside);
      }
    }, 0);
  }

  @Override
  public final void showListDialog(final String title, final List<String> actions,
      final CharSequence message, final DialogInterface.OnClickListener clickListener,
      final String btnNeutral) {
    // List dialogs follow the same thread routing.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, actions, message, clickListener, btnNeutral);
      return;
    }

    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        WalletLinkageAddressActivity_.super.showListDialog(title, actions, message, clickListener,
            btnNeutral);
      }
    }, 0);
  }

  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence yesBtnText, final CharSequence noBtnText, final String tag,
      final DialogInterface.OnClickListener yesClickListener,
      final DialogInterface.OnClickListener noClickListener) {
    // Choice dialogs follow the same thread routing, keeping both listeners.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, yesBtnText, noBtnText, tag, yesClickListener,
          noClickListener);
      return;
    }

    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        WalletLinkageAddressActivity_.super.showChoiceDialog(title, message, yesBtnText, noBtnText,
            tag, yesClickListener, noClickListener);
      }
    }, 0);
  }

  @Override
  public final void showError(final String error, final int requestType) {
    // Errors follow the same routing, so showError may be called from a background thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(error, requestType);
      return;
    }

    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        WalletLinkageAddressActivity_.super.showError(error, requestType);
      }
    }, 0);
  }

  /**
   * Entry point for launching this screen; the builder targets this subclass, not
   * WalletLinkageAddressActivity.
   */
  public static WalletLinkageAddressActivity_.IntentBuilder_ intentBuilder(Context context) {
    return new WalletLinkageAddressActivity_.IntentBuilder_(context);
  }

  public static final class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, WalletLinkageAddressActivity_.class);
    }

    /**
     * With an Activity context, the request code and any stored options reach
     * startActivityForResult. A non-Activity context falls back to startActivity, which drops the
     * request code, so no result returns.
     */
    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode,
              lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
  }
}
