/*
 * Subclass that wires ChangeBankAccountActivity. In onCreate it sets the preference stores and the
 * application, registers itself for view-change notifications, and sets the layout after
 * super.onCreate. Each setContentView notifies onViewChanged, which binds the submit and cancel
 * buttons and calls initPresenter. onActivityResult sends request codes to their handlers,
 * including 100 for the PIN result. The dialog and error overrides run directly on the main thread
 * and post themselves to the UI thread otherwise.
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
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

public final class ChangeBankAccountActivity_ extends ChangeBankAccountActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

  /**
   * Notifier for this instance; the listener registered during onCreate attaches to it, and each
   * setContentView fires it.
   */
  private final org.androidannotations.api.view.OnViewChangedNotifier injectionHelper =
      new org.androidannotations.api.view.OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Swaps in this instance's helper so the registration below attaches to it, then restores the
    // previous notifier after super.onCreate.
    org.androidannotations.api.view.OnViewChangedNotifier previousHelper =
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectionHelper);
    // Assigned before super.onCreate, so they are already set when the parent's onCreate runs.
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
    application = KudoMobileApplication_.getInstance();
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousHelper);
    // Although the notifier is already restored, the setContentView override below notifies
    // injectionHelper directly, which triggers onViewChanged and so initPresenter.
    setContentView(R.layout.activity_change_bank_account);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return this.findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    injectionHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
  }

  public static IntentBuilder createIntentBuilder(Context context) {
    return new IntentBuilder(context);
  }

  @Override
  public final void onViewChanged(org.androidannotations.api.view.HasViews views) {
    View view = views.internalFindViewById(R.id.submit_bank_change_btn);
    View view2 = views.internalFindViewById(R.id.cancel_bank_change_btn);
    // The null checks skip binding for buttons absent from the layout.
    if (view != null) {
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          setSubmitChangeBank();
        }
      });
    }
    if (view2 != null) {
      view2.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          cancelChangeBank();
        }
      });
    }
    // Runs on each notification, so every setContentView builds a fresh presenter.
    initPresenter();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 10 and 20 go to handleDialogResult and refreshCartOnCode, and 100 carries the PIN result to
    // onPinResult. Other codes get only the super handling.
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      case 20:
        refreshCartOnCode(resultCode);
        break;
      case 100:
        onPinResult(resultCode, data);
        break;
    }
  }

  @Override
  public final void showFragmentDialog(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence buttonNegative, final String tag,
      final DialogInterface.OnClickListener onClickListener, final boolean cancelOnTouchOutside) {
    // On the main thread the call runs directly. From any other thread it is posted to the UI
    // thread with an empty id and no delay, so it returns before the dialog appears.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super
          .showFragmentDialog(cancelable, title, message, buttonNegative, tag, onClickListener,
              cancelOnTouchOutside);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
              // ChangeBankAccountActivity_.super reaches the parent method from inside the
              // anonymous Runnable instead of calling this override again.
              ChangeBankAccountActivity_.super
                  .showFragmentDialog(cancelable, title, message, buttonNegative, tag,
                      onClickListener, cancelOnTouchOutside);
            }
          }, 0L);
    }
  }

  @Override
  public final void showFragmentDialogWithFlags(final boolean cancelable,
      final CharSequence title, final CharSequence message,
      final CharSequence buttonNegative, final String tag,
      final DialogInterface.OnClickListener onClickListener, final boolean cancelOnTouchOutside,
      final boolean shouldCheckVersion) {
    // Same main-thread check and posting as showFragmentDialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super
          .showFragmentDialogWithFlags(cancelable, title, message, buttonNegative, tag,
              onClickListener, cancelOnTouchOutside, shouldCheckVersion);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
              ChangeBankAccountActivity_.super
                  .showFragmentDialogWithFlags(cancelable, title, message, buttonNegative, tag,
                      onClickListener, cancelOnTouchOutside, shouldCheckVersion);
            }
          }, 0L);
    }
  }

  @Override
  public final void showListDialog(final String title, final List<String> items,
      final CharSequence request, final DialogInterface.OnClickListener onClick,
      final String tag) {
    // Same main-thread check and posting as showFragmentDialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(title, items, request, onClick, tag);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          ChangeBankAccountActivity_.super.showListDialog(title, items, request, onClick, tag);
        }
      }, 0L);
    }
  }

  @Override
  public final void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence yesMessage, final CharSequence noMessage, final String tag,
      final DialogInterface.OnClickListener yesListener,
      final DialogInterface.OnClickListener noListener) {
    // Same main-thread check and posting as showFragmentDialog.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super
          .showChoiceDialog(title, message, yesMessage, noMessage, tag, yesListener, noListener);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
              ChangeBankAccountActivity_.super
                  .showChoiceDialog(title, message, yesMessage, noMessage, tag, yesListener,
                      noListener);
            }
          }, 0L);
    }
  }

  @Override
  public final void showError(final String message, final int messageLevel) {
    // ChangeBankAccountActivity.showError(int, String) lands here, so presenter errors are shown
    // on the main thread whichever thread reports them.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(message, messageLevel);
    } else {
      org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public final void run() {
          ChangeBankAccountActivity_.super.showError(message, messageLevel);
        }
      }, 0L);
    }
  }

  /**
   * Builds intents for this subclass. startForResult uses the fragment first, then an Activity
   * context, and falls back to plain startActivity for other contexts.
   */
  public static final class IntentBuilder
      extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, ChangeBankAccountActivity_.class);
    }

    @Override
    public final org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          // A non-Activity context can't receive a result, so the request code is dropped in this
          // branch.
          context.startActivity(intent);
        }
      }
      return new org.androidannotations.api.builder.PostActivityStarter(context);
    }
  }
}
