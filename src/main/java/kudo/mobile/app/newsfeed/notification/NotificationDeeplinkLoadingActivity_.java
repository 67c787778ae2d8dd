/*
 * AndroidAnnotations subclass that supplies what the base activity relies on. It fills the
 * inherited storage, cartRefresher and application fields, sets the loading layout, routes
 * activity results by request code and lets the dialog helpers be called from any thread. During
 * onCreate it swaps in its own OnViewChangedNotifier so this activity is registered as the view
 * listener. Setting the content view then triggers onViewChanged, which shows the title and a
 * loading message.
 */
package kudo.mobile.app.newsfeed.notification;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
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

public final class NotificationDeeplinkLoadingActivity_
    extends NotificationDeeplinkLoadingActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier activityHelper = (new OnViewChangedNotifier());

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The global notifier is replaced for the setup and restored afterwards, so
    // registerOnViewChangedListener attaches this activity to activityHelper and not to another
    // notifier.
    final OnViewChangedNotifier previousViews = OnViewChangedNotifier.replaceNotifier(activityHelper);
    // These inherited fields are filled before super.onCreate because the routing code there reads
    // application and storage.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    application = KudoMobileApplication_.getInstance();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViews);
    // The layout is set after super.onCreate has run the routing, so the loading view appears
    // while the activity stays open, e.g. while waiting for the onboarding result.
    setContentView(R.layout.activity_notification_deeplink_loading);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: the caller chooses T, and a view of another type fails with
    // ClassCastException where it is used.
    return ((T) findViewById(id));
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView variant notifies activityHelper, which then calls onViewChanged.
    activityHelper.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    activityHelper.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    activityHelper.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 50 is the request code the store onboarding route passes to openTabbed. 20 and 10 go to
    // inherited handlers, and any other code is ignored.
    switch (requestCode) {
      case 50:
        onStoreOnboardingResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
      case 10:
        handleDialogResult(resultCode);
        break;
    }
  }

  @Override
  public void showFragmentDialog(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence positiveButton, final String error,
      final DialogInterface.OnClickListener onClickListener,
      final boolean negativeListener) {
    // On the main thread the dialog is shown at once. From any other thread the call is posted
    // through UiThreadExecutor with an empty id and zero delay, so the caller returns before the
    // dialog appears. The final copies let the Runnable capture the arguments.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      final boolean cancelable_ = cancelable;
      final CharSequence title_ = title;
      final CharSequence message_ = message;
      final CharSequence positiveButton_ = positiveButton;
      final String error_ = error;
      final DialogInterface.OnClickListener onClickListener_ = onClickListener;
      final boolean negativeListener_ = negativeListener;
      super.showFragmentDialog(cancelable_, title_, message_, positiveButton_, error_,
          onClickListener_, negativeListener_);
      return;
    }
    final boolean cancelable__ = cancelable;
    final CharSequence title__ = title;
    final CharSequence message__ = message;
    final CharSequence positiveButton__ = positiveButton;
    final String error__ = error;
    final DialogInterface.OnClickListener onClickListener__ = onClickListener;
    final boolean negativeListener__ = negativeListener;
    UiThreadExecutor.runTask("", new Runnable() {
      public void run() {
        NotificationDeeplinkLoadingActivity_.super.showFragmentDialog(
            cancelable__, title__, message__, positiveButton__, error__,
            onClickListener__, negativeListener__);
      }
    }, 0L);
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean cancelable,
      final CharSequence title, final CharSequence message,
      final CharSequence positiveButton, final String error,
      final DialogInterface.OnClickListener onClickListener,
      final boolean negativeListener, final boolean host) {
    // Same main-thread check and posting as showFragmentDialog, with the host flag carried
    // through.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      final boolean cancelable_ = cancelable;
      final CharSequence title_ = title;
      final CharSequence message_ = message;
      final CharSequence positiveButton_ = positiveButton;
      final String error_ = error;
      final DialogInterface.OnClickListener onClickListener_ = onClickListener;
      final boolean negativeListener_ = negativeListener;
      final boolean host_ = host;
      super.showFragmentDialogWithFlags(cancelable_, title_, message_, positiveButton_,
          error_, onClickListener_, negativeListener_, host_);
      return;
    }
    final boolean cancelable__ = cancelable;
    final CharSequence title__ = title;
    final CharSequence message__ = message;
    final CharSequence positiveButton__ = positiveButton;
    final String error__ = error;
    final DialogInterface.OnClickListener onClickListener__ = onClickListener;
    final boolean negativeListener__ = negativeListener;
    final boolean host__ = host;
    UiThreadExecutor.runTask("", new Runnable() {
      public void run() {
        NotificationDeeplinkLoadingActivity_.super.showFragmentDialogWithFlags(
            cancelable__, title__, message__, positiveButton__, error__,
            onClickListener__, negativeListener__, host__);
      }
    }, 0L);
  }

  @Override
  public void showListDialog(final String title, final List<String> items,
      final CharSequence icon, final DialogInterface.OnClickListener name,
      final String checkedItem) {
    // Same thread handling as showFragmentDialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      final String title_ = title;
      final List<String> items_ = items;
      final CharSequence icon_ = icon;
      final DialogInterface.OnClickListener name_ = name;
      final String checkedItem_ = checkedItem;
      super.showListDialog(title_, items_, icon_, name_, checkedItem_);
      return;
    }
    final String title__ = title;
    final List<String> items__ = items;
    final CharSequence icon__ = icon;
    final DialogInterface.OnClickListener name__ = name;
    final String checkedItem__ = checkedItem;
    UiThreadExecutor.runTask("", new Runnable() {
      public void run() {
        NotificationDeeplinkLoadingActivity_.super.showListDialog(title__, items__, 
            icon__, name__, checkedItem__);
      }
    }, 0L);
  }

  @Override
  public void showChoiceDialog(final CharSequence title,
      final CharSequence message, final CharSequence okbutton,
      final CharSequence cancelButtonListener, final String okbuttonListener,
      final DialogInterface.OnClickListener error,
      final DialogInterface.OnClickListener cancelButton) {
    // Same thread handling as showFragmentDialog; the arguments are passed on in the order
    // received.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      final CharSequence title_ = title;
      final CharSequence message_ = message;
      final CharSequence okbutton_ = okbutton;
      final CharSequence cancelButtonListener_ = cancelButtonListener;
      final String okbuttonListener_ = okbuttonListener;
      final DialogInterface.OnClickListener error_ = error;
      final DialogInterface.OnClickListener cancelButton_ = cancelButton;
      super.showChoiceDialog(title_, message_, okbutton_, cancelButtonListener_,
          okbuttonListener_, error_, cancelButton_);
      return;
    }
    final CharSequence title__ = title;
    final CharSequence message__ = message;
    final CharSequence okbutton__ = okbutton;
    final CharSequence cancelButtonListener__ = cancelButtonListener;
    final String okbuttonListener__ = okbuttonListener;
    final DialogInterface.OnClickListener error__ = error;
    final DialogInterface.OnClickListener cancelButton__ = cancelButton;
    UiThreadExecutor.runTask("", new Runnable() {
      public void run() {
        NotificationDeeplinkLoadingActivity_.super.showChoiceDialog(title__, message__, 
            okbutton__, cancelButtonListener__, okbuttonListener__, error__,
            cancelButton__);
      }
    }, 0L);
  }

  @Override
  public void showError(final String message, final int cancelable) {
    // Same thread handling as showFragmentDialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      final String message_ = message;
      final int cancelable_ = cancelable;
      super.showError(message_, cancelable_);
      return;
    }
    final String message__ = message;
    final int cancelable__ = cancelable;
    UiThreadExecutor.runTask("", new Runnable() {
      public void run() {
        NotificationDeeplinkLoadingActivity_.super.showError(message__, cancelable__);
      }
    }, 0L);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Runs after each setContentView and shows the notification title in the action bar and a
    // please-wait loading message.
    showActionBarTitle(getString(R.string.notifikasi), true, true);
    showLoading(getString(R.string.please_wait));
  }

}
