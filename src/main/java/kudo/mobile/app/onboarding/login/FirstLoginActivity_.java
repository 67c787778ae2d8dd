/*
 * Connects FirstLoginActivity to its layout and the app's shared objects. onCreate fills the base
 * fields, registers itself for view-change notices, and runs the parent onCreate under its own
 * notifier before setting the layout. Each setContentView then fires onViewChanged, which shows
 * the PIN fragment. Dialog and error methods move to the main thread when called elsewhere,
 * results are dispatched by request code, and the nested builder creates intents that start this
 * activity.
 */
package kudo.mobile.app.onboarding.login;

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

public final class FirstLoginActivity_ extends FirstLoginActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Holds this activity as a listener registered during onCreate, and notifies it each time
   * content is set.
   */
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

  @Override public final void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was installed before; it is put back after
    // super.onCreate, so the registration made in between goes to this activity's helper.
    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
    // These base fields are assigned before super.onCreate so that the parent's onCreate can
    // already use them.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    application = KudoMobileApplication_.getInstance();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousHelper);
    // Runs after the notifier is restored; the overridden setContentView notifies the helper,
    // which calls onViewChanged and so shows the PIN fragment.
    this.setContentView(R.layout.activity_first_login);
  }

  @Override public final <T extends View> T internalFindViewById(int viewId) {
    // The cast is unchecked, so a wrong view type only fails where the caller assigns the result.
    return (T) findViewById(viewId);
  }

  @Override public final void setContentView(int layoutResID) {
    // Listeners are notified after the parent call in every setContentView form, so they only look
    // up views once these are inflated.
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

  public static FirstLoginActivity_.FirstLoginIntentBuilder intentBuilder(Context context) {
    return new FirstLoginActivity_.FirstLoginIntentBuilder(context);
  }

  /**
   * The fragment form routes the activity result back to that fragment rather than to its
   * activity.
   */
  public static FirstLoginActivity_.FirstLoginIntentBuilder intentBuilder(Fragment fragment) {
    return new FirstLoginActivity_.FirstLoginIntentBuilder(fragment);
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

  @Override public final void onViewChanged(HasViews hasViews) {
    // Runs on every setContentView call, so setting the content again would replace the container
    // with a fresh PIN fragment.
    showCreatePin();
  }

  @Override public final void showFragmentDialog(final boolean isCancelable, final CharSequence
      title, final CharSequence message, final CharSequence buttonText, final String tag, final
      DialogInterface.OnClickListener l, final boolean retainInstance) {
    // On the main thread the parent is called directly; from any other thread the call is posted
    // to the UI thread with an empty id and zero delay, so this method returns before the dialog
    // is shown.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(isCancelable, title, message, buttonText, tag, l, retainInstance);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          FirstLoginActivity_.super.showFragmentDialog(isCancelable, title, message, buttonText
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
          FirstLoginActivity_.super.showFragmentDialogWithFlags(isCancelable, title, message,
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
          FirstLoginActivity_.super.showListDialog(title, items, buttonText, l, tag);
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
          FirstLoginActivity_.super.showChoiceDialog(title, message, okButton, cancelButton, tag,
              okListener, cancelListener);
        }
      }, 0);
    }
  }

  @Override public final void showError(final String error, final int tries) {
    // Uses the same main-thread routing, so showError may be called from background callbacks.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(error, tries);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override public void run() {
          FirstLoginActivity_.super.showError(error, tries);
        }
      }, 0);
    }
  }

  /**
   * Builds the intent that launches FirstLoginActivity_; when a fragment is present, it decides
   * who receives the result.
   */
  public static final class FirstLoginIntentBuilder
      extends ActivityIntentBuilder<FirstLoginActivity_.FirstLoginIntentBuilder> {

    private Fragment fragment;

    public FirstLoginIntentBuilder(Context context) {
      super(context, FirstLoginActivity_.class);
    }

    public FirstLoginIntentBuilder(Fragment fragment) {
      // The context comes from fragment.getActivity(), so the fragment must be attached when the
      // builder is made.
      super(fragment.getActivity(), FirstLoginActivity_.class);
      this.fragment = fragment;
    }

    @Override public final PostActivityStarter startForResult(int requestCode) {
      // A fragment starts the activity so that its own onActivityResult gets the result. Otherwise
      // an Activity context starts it for a result with the stored options, and any other context
      // starts it plainly, dropping requestCode so no result comes back.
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
