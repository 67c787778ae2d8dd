/*
 * Supplies the wiring that GrabMenuActivity expects. onCreate fills in the preference stores and
 * the application, then registers this activity for view-change notifications. Each setContentView
 * call fires onViewChanged, which finds the RecyclerView and runs setupActivity. Activity results
 * are passed on by request code. The dialog methods always call the base version on the main
 * thread, queueing the call when it comes from another thread.
 */
package kudo.mobile.app.product.grab.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrabMenuActivity_ extends GrabMenuActivity implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

  @Override public void onCreate(Bundle savedInstanceState) {
    // This activity's notifier replaces the current one while super.onCreate runs, so listeners
    // registered then go to viewChangeHelper. The previous notifier is restored afterwards.
    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
    // These fields are assigned before super.onCreate, so they are already set for any code in the
    // base onCreate.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.getInstance();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousHelper);
    // Called after super.onCreate and after the notifier is restored. The notification it fires
    // leads to onViewChanged and so to setupActivity.
    setContentView(R.layout.activity_grab_menu);
  }

  @Override public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast. A caller expecting the wrong view type gets a ClassCastException where it
    // uses the result.
    return ((T) findViewById(id));
  }

  /**
   * Each setContentView overload notifies listeners. Setting content again therefore reruns
   * setupActivity and builds a new presenter.
   */
  @Override public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangeHelper.notifyViewChanged(this);
  }

  @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangeHelper.notifyViewChanged(this);
  }

  @Override public void setContentView(View view) {
    super.setContentView(view);
    viewChangeHelper.notifyViewChanged(this);
  }

  @Override public void onViewChanged(HasViews hasViews) {
    // Assigned before setupActivity because loading the items uses recyclerView immediately.
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.activity_grab_menu_rv));
    setupActivity();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 8 matches the startForResult(8) from the driver item. Codes 10 and 20 go to base-class
    // handlers, and any other code gets only the super call.
    switch (requestCode) {
      // 8: onboarding screen opened from the driver menu item
      case 8:
        handleErrorCode(resultCode);
        break;
      case 10:
        handleDialogResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
    }
  }

  @Override public void showFragmentDialog(final boolean isCancellable, final CharSequence title, final CharSequence message, final CharSequence positiveLabel, final String tag, final DialogInterface.OnClickListener positiveOnClickListener, final boolean isVertical) {
    // On the main thread the dialog is shown at once. Otherwise it is queued with UiThreadExecutor
    // under an empty id and no delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(isCancellable, title, message, positiveLabel, tag, positiveOnClickListener, isVertical);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          // GrabMenuActivity_.super reaches the base implementation, so the runnable does not call
          // back into this override.
          GrabMenuActivity_.super.showFragmentDialog(isCancellable, title, message, positiveLabel, tag, positiveOnClickListener, isVertical);
        }
      }, 0);
    }
  }

  @Override public void showFragmentDialogWithFlags(final boolean onTop, final CharSequence title, final CharSequence message, final CharSequence positiveLabel, final String tag, final DialogInterface.OnClickListener positiveOnClickListener, final boolean isCancellable, final boolean isVertical) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(onTop, title, message, positiveLabel, tag, positiveOnClickListener, isCancellable, isVertical);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          GrabMenuActivity_.super.showFragmentDialogWithFlags(onTop, title, message, positiveLabel, tag, positiveOnClickListener, isCancellable, isVertical);
        }
      }, 0);
    }
  }

  /**
   * Same main-thread routing as the other dialog methods, here for list dialogs.
   */
  @Override public void showListDialog(final String title, final List<String> items, final CharSequence positiveLabel, final DialogInterface.OnClickListener positiveOnClickListener, final String tag) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, items, positiveLabel, positiveOnClickListener, tag);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          GrabMenuActivity_.super.showListDialog(title, items, positiveLabel, positiveOnClickListener, tag);
        }
      }, 0);
    }
  }

  @Override public void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveText, final CharSequence negativeText, final String tag, final DialogInterface.OnClickListener positiveOnClickListener, final DialogInterface.OnClickListener negativeOnClickListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveOnClickListener, negativeOnClickListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          GrabMenuActivity_.super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveOnClickListener, negativeOnClickListener);
        }
      }, 0);
    }
  }

  /**
   * Errors use the same routing, so showError may be called from any thread.
   */
  @Override public void showError(final String message, final int code) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, code);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          GrabMenuActivity_.super.showError(message, code);
        }
      }, 0);
    }
  }
}
