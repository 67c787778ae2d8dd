/*
 * Wires the maintenance screen in a final subclass. onCreate sets the notifier, preferences and
 * application, then reads the intent extras before super.onCreate. setContentView then fires the
 * notifier into onViewChanged, which binds the close button and picks the message from the extras.
 * Because the extras are read first, the text already reflects them when the view is inflated. The
 * dialog and error overrides move their calls onto the main thread, and IntentBuilder builds the
 * launching intent.
 */
package kudo.mobile.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.Html;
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

public final class MaintenanceActivity_ extends MaintenanceActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousViewsHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    readIntentExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewsHelper);
    // Inflating here fires notifyViewChanged and so onViewChanged. The extras must already be read
    // by this point, because onViewChanged uses time, eta and future.
    setContentView(R.layout.activity_maintenance);
  }

  @Override
  public final <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    annotationHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    annotationHelper.notifyViewChanged(this);
  }

  @Override
  public final void setContentView(View view) {
    super.setContentView(view);
    annotationHelper.notifyViewChanged(this);
  }

  public static MaintenanceActivity_.IntentBuilder intent(Context context) {
    return new MaintenanceActivity_.IntentBuilder(context);
  }

  @Override
  public final void onViewChanged(HasViews view) {
    // Unlike the close button, messageView is used without a null check, so the layout must
    // contain tv_msg_maintenance.
    messageView = view.internalFindViewById(R.id.tv_msg_maintenance);
    final View closeButton = view.internalFindViewById(R.id.btn_close);
    if (closeButton != null) {

      closeButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finish();
        }
      });
    }

    // Picks one of three messages. With eta and future both true, the next-day text is filled with
    // time; with eta alone, the same-day text is. Both are parsed as HTML. Without eta, a plain
    // message is shown and time is ignored.
    if (eta) {
      if (future) {
        messageView.setText(Html.fromHtml(getString(R.string.maintenance_msg_eta_screen_next, time)));
      } else {
        messageView.setText(Html.fromHtml(getString(R.string.maintenance_msg_eta_screen, time)));
      }
    } else {
      messageView.setText(getString(R.string.maintenance_msg_screen));
    }
  }

  /**
   * Each key is read only if present, so a missing key keeps the field's current value: null time
   * and false flags on a fresh activity. The intent flag is read from the extra named "nextDay".
   */
  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("time")) {
        this.time = extras_.getString("time");
      }
      if (extras_.containsKey("eta")) {
        this.eta = extras_.getBoolean("eta");
      }
      if (extras_.containsKey("nextDay")) {
        this.future = extras_.getBoolean("nextDay");
      }
    }
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readIntentExtras();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 goes to the dialog result handler and 20 to the cart refresher. Any other
    // code is handled only by super.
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
  public final void showFragmentDialog(
      final boolean dismissOnClick, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String tag, final DialogInterface.OnClickListener listener, final boolean cancelable) {
    // On the main thread the dialog is shown at once. Other threads post it through
    // UiThreadExecutor with an empty id and no delay. The Runnable calls
    // MaintenanceActivity_.super, because calling the override would only come back here.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(dismissOnClick, title, message, positiveText, tag, listener, cancelable);
      return;
    }
    UiThreadExecutor.runTask(
        "",
        new Runnable() {

          @Override
          public void run() {
            MaintenanceActivity_.super.showFragmentDialog(dismissOnClick, title, message, positiveText, tag, listener, cancelable);
          }
        }
        , 0L);
  }

  @Override
  public final void showFragmentDialogWithFlags(
      final boolean dismissOnClick, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String tag, final DialogInterface.OnClickListener listener, final boolean cancelable, final boolean commitAllowed) {
    // Same main-thread dispatch as showFragmentDialog, passing commitAllowed through as well.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(dismissOnClick, title, message, positiveText, tag, listener, cancelable, commitAllowed);
      return;
    }
    UiThreadExecutor.runTask(
        "",
        new Runnable() {

          @Override
          public void run() {
            MaintenanceActivity_.super.showFragmentDialogWithFlags(dismissOnClick, title, message, positiveText, tag, listener, cancelable, commitAllowed);
          }
        }
        , 0L);
  }

  @Override
  public final void showListDialog(
      final String items, final List<String> values, final CharSequence title, final DialogInterface.OnClickListener listener, final String tag) {
    // Same main-thread dispatch; items, values, title, listener and tag are captured as final for
    // the posted Runnable.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(items, values, title, listener, tag);
      return;
    }
    UiThreadExecutor.runTask(
        "",
        new Runnable() {

          @Override
          public void run() {
            MaintenanceActivity_.super.showListDialog(items, values, title, listener, tag);
          }
        }
        , 0L);
  }

  @Override
  public final void showChoiceDialog(
      final CharSequence title, final CharSequence message, final CharSequence positiveText, final CharSequence negativeText, final String tag, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveListener, negativeListener);
      return;
    }
    UiThreadExecutor.runTask(
        "",
        new Runnable() {

          @Override
          public void run() {
            MaintenanceActivity_.super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveListener, negativeListener);
          }
        }
        , 0L);
  }

  @Override
  public final void showError(
      final String errorMsg, final int errorLocation) {
    // Same main-thread dispatch, so showError can be called from worker threads.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(errorMsg, errorLocation);
      return;
    }
    UiThreadExecutor.runTask(
        "",
        new Runnable() {

          @Override
          public void run() {
            MaintenanceActivity_.super.showError(errorMsg, errorLocation);
          }
        }
        , 0L);
  }

  public static final class IntentBuilder extends ActivityIntentBuilder<MaintenanceActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, MaintenanceActivity_.class);
    }

    @Override
    public final PostActivityStarter startForResult(int requestCode) {
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * The builder sets only the time and eta extras; the next-day flag read by readIntentExtras
     * has no setter here.
     */
    public final MaintenanceActivity_.IntentBuilder setTime(String time) {
      return super.extra("time", time);
    }

    public final MaintenanceActivity_.IntentBuilder setEta(boolean eta) {
      return super.extra("eta", eta);
    }
  }
}
