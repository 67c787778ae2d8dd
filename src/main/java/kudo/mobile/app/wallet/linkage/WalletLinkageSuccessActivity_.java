/*
 * Concrete subclass launched in place of WalletLinkageSuccessActivity. onCreate fills base-class
 * fields, registers this instance with its own notifier and sets the success layout, which makes
 * onViewChanged hook the finish button to goToMainMenu. Dialog and error methods are moved onto
 * the main thread before they reach the base implementation. onActivityResult routes two request
 * codes, and intentBuilder creates an IntentBuilder_ for launching the screen.
 */
package kudo.mobile.app.wallet.linkage;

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
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WalletLinkageSuccessActivity_
    extends WalletLinkageSuccessActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Per-instance notifier; setContentView tells it about new content, so onViewChanged runs again.
   */
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Swapping in this notifier makes the registration below attach to it; the previous one is
    // restored right after super.onCreate.
    OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
    // storage, cartRefresher and application are base-class fields that are filled here before
    // super.onCreate runs.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.application = KudoMobileApplication_.getInstance();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector);
    // The layout is set after super.onCreate, and this call is what wires the finish button.
    setContentView(R.layout.activity_wallet_linkage_success);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: the caller's expected type decides T, so a mismatched view fails where the
    // result is used.
    return ((T) findViewById(id));
  }

  @Override
  public final void setContentView(int layoutResID) {
    // Each overload notifies after setting content, so the finish button's listener is attached
    // again for the new views.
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
    // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode; other codes reach
    // only the base class.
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
    {
      // No fields are bound here. If the layout lacks bt_linkage_finish, nothing is wired and only
      // the back press reaches goToMainMenu.
      View view_goToMainMenu = replaceViewInjector.internalFindViewById(R.id.bt_linkage_finish);
      if (view_goToMainMenu != null) {
        view_goToMainMenu.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            goToMainMenu();
          }
        });
      }
    }
  }

  @Override
  public final void showFragmentDialog(final boolean isOnFirstTime, final CharSequence title,
      final CharSequence message, final CharSequence btnText, final String tag,
      final DialogInterface.OnClickListener clickListener, final boolean isCancelable) {
    // Called on the main thread, the base dialog shows at once; otherwise it is posted to the UI
    // thread with zero delay. The runnable uses the Outer.super form, so it calls the base method
    // and not this override.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(isOnFirstTime, title, message, btnText, tag, clickListener,
          isCancelable);
      return;
    }

    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        WalletLinkageSuccessActivity_.super.showFragmentDialog(isOnFirstTime, title, message,
            btnText, tag, clickListener, isCancelable);
      }
    }, 0);
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean isOnFirstTime, final CharSequence title,
      final CharSequence message, final CharSequence btnText, final String tag,
      final DialogInterface.OnClickListener clickListener, final boolean isCancelable,
      final boolean cancelableOnTouchOutside) {
    // Same routing as showFragmentDialog, with the outside-touch flag passed through.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(isOnFirstTime, title, message, btnText, tag, clickListener,
          isCancelable, cancelableOnTouchOutside);
      return;
    }

    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        WalletLinkageSuccessActivity_.super.showFragmentDialogWithFlags(isOnFirstTime, title, 
            message, btnText, tag, clickListener, isCancelable, cancelableOnTouchOutside);
      }
    }, 0);
  }

  @Override
  public final void showListDialog(final String title, final List<String> actions,
      final CharSequence message, final DialogInterface.OnClickListener clickListener,
      final String btnNeutral) {
    // List dialogs use the same main-thread check and posting.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, actions, message, clickListener, btnNeutral);
      return;
    }

    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        WalletLinkageSuccessActivity_.super.showListDialog(title, actions, message, clickListener,
            btnNeutral);
      }
    }, 0);
  }

  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence yesBtnText, final CharSequence noBtnText, final String tag,
      final DialogInterface.OnClickListener yesClickListener,
      final DialogInterface.OnClickListener noClickListener) {
    // Choice dialogs use the same main-thread check and posting, keeping both listeners.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, yesBtnText, noBtnText, tag, yesClickListener,
          noClickListener);
      return;
    }

    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        WalletLinkageSuccessActivity_.super.showChoiceDialog(title, message, yesBtnText, noBtnText,
            tag, yesClickListener, noClickListener);
      }
    }, 0);
  }

  @Override
  public final void showError(final String error, final int requestType) {
    // Error display follows the same thread routing, so background callers are safe to invoke it.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(error, requestType);
      return;
    }

    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        WalletLinkageSuccessActivity_.super.showError(error, requestType);
      }
    }, 0);
  }

  /**
   * Builds intents that target this subclass rather than WalletLinkageSuccessActivity.
   */
  public static WalletLinkageSuccessActivity_.IntentBuilder_ intentBuilder(Context context) {
    return new WalletLinkageSuccessActivity_.IntentBuilder_(context);
  }

  public static final class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, WalletLinkageSuccessActivity_.class);
    }

    /**
     * An Activity context starts for a result with the request code and any stored options. Any
     * other context uses startActivity, so the request code is dropped and no result comes back.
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
