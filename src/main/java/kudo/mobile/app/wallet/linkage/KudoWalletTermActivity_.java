/*
 * Supplies view binding, intent building and main-thread dispatch for the wallet terms screen.
 * onCreate installs this activity's own view-change notifier, fills the preference and application
 * fields, runs the parent onCreate, then inflates the layout. That inflation notifies
 * onViewChanged, which looks up the WebView and container and only then calls loadTerms. The
 * dialog and error overrides can be called from any thread, because they forward the call to the
 * main thread when needed. Request codes 10 and 20 returning to onActivityResult are routed to the
 * cart and dialog handlers.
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

public final class KudoWalletTermActivity_ extends KudoWalletTermActivity implements
    HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Makes viewsHelper the current notifier, so the registration below attaches this activity to
    // its own notifier; the previous notifier is kept so it can be put back.
    OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewsHelper);
    this.storage = new AppPrefs(this);
    this.cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.application = KudoMobileApplication_.cancelNotifications();
    super.onCreate(savedInstanceState);
    // Putting the previous notifier back stops later registrations from landing on this one;
    // viewsHelper still keeps this activity as its listener.
    OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    // The layout is inflated after super.onCreate, so onViewChanged, and with it loadTerms, runs
    // only after injection is done and the views exist.
    setContentView(R.layout.activity_kudo_wallet_term);
  }

  @Override
  public final <T extends View> T internalFindViewById(int viewId) {
    return findViewById(viewId);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies after inflating. Calling any of them again therefore
    // rebinds the views and runs loadTerms again.
    this.viewsHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams lp) {
    super.setContentView(view, lp);
    this.viewsHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    this.viewsHelper.notifyViewChanged(this);
  }

  public static KudoWalletTermActivity_.IntentBuilder intentBuilder(Context context) {
    return new KudoWalletTermActivity_.IntentBuilder(context);
  }

  public static final class IntentBuilder extends
      ActivityIntentBuilder<KudoWalletTermActivity_.IntentBuilder> {
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, KudoWalletTermActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // There are three launch paths. A fragment that has been set receives the result itself. An
      // Activity context starts the screen for a result with any stored options. Any other context
      // can only start it plainly, so the requestCode is dropped and no result comes back.
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }
  }

  @Override
  public final void onViewChanged(HasViews hasViews) {
    // Both views are bound before loadTerms, because the presenter callbacks write to the WebView
    // in showAgreement and to the container in showError.
    this.webView = hasViews.internalFindViewById(R.id.wv_kudo_wallet_term);
    this.container = hasViews.internalFindViewById(R.id.ll_wallet_term_container);
    loadTerms();
  }

  @Override
  public final void onActivityResult(final int requestCode, final int resultCode,
      final Intent data) {
    // The parent handles the result first. After that, request code 10 refreshes the cart from the
    // result code and 20 passes it to the dialog handler; other codes are ignored here.
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      case 10:
        this.refreshCartOnCode(resultCode);
        break;
      case 20: {
        this.handleDialogResult(resultCode);
        break;
      }
      default:
        break;
    }
  }

  @Override
  public final void showFragmentDialog(final boolean isCancelable,
      final CharSequence title,
      final CharSequence message,
      final CharSequence buttonPositive,
      final String tag,
      final DialogInterface.OnClickListener listener,
      final boolean needUpdateResult) {
    // On the main thread the parent method runs at once. From any other thread it is posted to the
    // UI thread with an empty task id and no delay, so it runs later and the caller does not wait
    // for it.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super
          .showFragmentDialog(isCancelable, title, message, buttonPositive, tag, listener,
              needUpdateResult);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          // The qualified super reaches the parent implementation from inside the Runnable; a
          // plain call would land back in this override.
          KudoWalletTermActivity_.super
              .showFragmentDialog(isCancelable, title, message, buttonPositive, tag, listener,
                  needUpdateResult);
        }
      }, 0L);
    }

  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean isCancelable,
      final CharSequence title,
      final CharSequence message,
      final CharSequence buttonPositive,
      final String tag,
      final DialogInterface.OnClickListener listener,
      final boolean needUpdateResult,
      final boolean isDismissible) {
    // Same main-thread dispatch as showFragmentDialog, with the dismissible flag passed through.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super
          .showFragmentDialogWithFlags(isCancelable, title, message, buttonPositive, tag, listener,
              needUpdateResult, isDismissible);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          KudoWalletTermActivity_.super
              .showFragmentDialogWithFlags(isCancelable, title, message, buttonPositive, tag,
                  listener, needUpdateResult, isDismissible);
        }
      }, 0L);
    }

  }

  @Override
  public final void showListDialog(final String title, final List<String> message,
      final CharSequence buttonPositive,
      final DialogInterface.OnClickListener listener, final String tag) {
    // Runs inline on the main thread; from other threads it is posted there.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, message, buttonPositive, listener, tag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          KudoWalletTermActivity_.super.showListDialog(title, message, buttonPositive, listener, tag);
        }
      }, 0L);
    }

  }

  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence buttonPositive,
      final CharSequence buttonNegative,
      final String tag, final DialogInterface.OnClickListener listenerPositive,
      final DialogInterface.OnClickListener listenerNegative) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super
          .showChoiceDialog(title, message, buttonPositive, buttonNegative, tag, listenerPositive,
              listenerNegative);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          KudoWalletTermActivity_.super
              .showChoiceDialog(title, message, buttonPositive, buttonNegative, tag,
                  listenerPositive, listenerNegative);
        }
      }, 0L);
    }

  }

  @Override
  public final void showError(final String message, final int resultCode) {
    // Only this two-argument showError is dispatched; the one-argument showError of the parent is
    // final and is not wrapped here.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, resultCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          KudoWalletTermActivity_.super.showError(message, resultCode);
        }
      }, 0L);
    }

  }

}
