/*
 * Adds view binding, intent building and main-thread dispatch to the OTP loading screen. In
 * onCreate the activity registers on its own view-change notifier, sets the preference and
 * application fields, runs the parent onCreate, then inflates its layout. Inflation fires
 * onViewChanged, which binds the animation and text views and then calls loadData, so the OTP
 * request starts only after the views exist. The dialog and error overrides can be called from any
 * thread: they run the parent version directly on the main thread and post it there otherwise.
 * onActivityResult routes request codes 10 and 20 to the cart refresh and dialog handlers.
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

public final class LinkageLoadingActivity_ extends LinkageLoadingActivity implements
    HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The own notifier becomes current before the registration below, so this activity listens
    // only to viewsHelper; the old notifier is saved to be restored.
    OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(this.viewsHelper);
    this.storage = new AppPrefs(this);
    this.cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.application = KudoMobileApplication_.cancelNotifications();
    super.onCreate(savedInstanceState);
    // Restoring the saved notifier keeps this activity's registration confined to viewsHelper,
    // which still keeps it as listener.
    OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    // The layout is set last, so the notification that starts loadData comes after the parent
    // onCreate has injected the model.
    setContentView(R.layout.activity_linkage_loading);
  }

  @Override
  public final <T extends View> T internalFindViewById(int viewId) {
    return findViewById(viewId);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView override notifies after inflating, so setting content again rebinds the
    // views and calls loadData, which sends another OTP request.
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

  public static LinkageLoadingActivity_.IntentBuilder intentBuilder(Context context) {
    return new LinkageLoadingActivity_.IntentBuilder(context);
  }

  public static final class IntentBuilder extends
      ActivityIntentBuilder<LinkageLoadingActivity_.IntentBuilder> {
    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, LinkageLoadingActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      // A fragment that has been set gets the result. Otherwise an Activity context launches for
      // result with the stored options. A plain context can only start the activity, so
      // requestCode has no effect.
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
    // Both views must be bound before loadData, since it starts the animation at once and the
    // loading callbacks change the visibility of both.
    this.loadingView = hasViews.internalFindViewById(R.id.v_loading_linkage);
    this.loadingText = hasViews.internalFindViewById(R.id.tv_loading);
    loadData();
  }

  @Override
  public final void onActivityResult(final int requestCode, final int resultCode,
      final Intent data) {
    // After the parent sees the result, code 10 refreshes the cart from resultCode and code 20
    // goes to the dialog handler; any other code is left alone.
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
    // Main-thread callers run the parent dialog at once; other threads post it to the UI thread
    // with an empty id and zero delay and return before it shows.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super
          .showFragmentDialog(isCancelable, title, message, buttonPositive, tag, listener,
              needUpdateResult);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          // The qualified super calls the parent method; an unqualified call from the Runnable
          // would re-enter this override.
          LinkageLoadingActivity_.super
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
    // Same thread check as showFragmentDialog, with isDismissible forwarded.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super
          .showFragmentDialogWithFlags(isCancelable, title, message, buttonPositive, tag, listener,
              needUpdateResult, isDismissible);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LinkageLoadingActivity_.super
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
    // Inline on the main thread, posted there from others.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, message, buttonPositive, listener, tag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LinkageLoadingActivity_.super.showListDialog(title, message, buttonPositive, listener, tag);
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
    // Same dispatch rule as the other dialog methods.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super
          .showChoiceDialog(title, message, buttonPositive, buttonNegative, tag, listenerPositive,
              listenerNegative);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LinkageLoadingActivity_.super
              .showChoiceDialog(title, message, buttonPositive, buttonNegative, tag,
                  listenerPositive, listenerNegative);
        }
      }, 0L);
    }

  }

  @Override
  public final void showError(final String message, final int resultCode) {
    // Wraps only the two-argument showError; the presenter-facing showError(String) of the parent
    // is final and runs on the caller's thread.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, resultCode);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          LinkageLoadingActivity_.super.showError(message, resultCode);
        }
      }, 0L);
    }

  }

}
