/*
 * Subclass that wires GrabStatusRegistrationActivity to its layout and intent extras using the
 * AndroidAnnotations runtime. onCreate reads extras and runs the base onCreate with this class's
 * notifier installed, then sets the content view. setContentView fires onViewChanged, which looks
 * up the views, attaches the retry and register handlers and finally calls initViews. The dialog
 * and error overrides move those calls onto the main thread when needed. IntentBuilder_ is how
 * other screens start this activity, optionally passing a title extra.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrabStatusRegistrationActivity_ extends GrabStatusRegistrationActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Installs this activity's notifier while the base onCreate runs, so listeners registered in
    // that window go to viewsHelper. The previous notifier is put back right after.
    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewsHelper);
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    // Registers this activity with the installed notifier, so onViewChanged fires when
    // setContentView later notifies viewsHelper.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    application = KudoMobileApplication_.cancelNotifications();
    // Extras are read before the layout is set, so title is ready when initViews runs from
    // onViewChanged.
    loadExtras();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousHelper);
    // Has to come last: it triggers onViewChanged and then initViews, which needs application and
    // the views assigned.
    setContentView(R.layout.activity_grab_status_registration);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // An unchecked cast; a view of the wrong type at an id fails with ClassCastException at the
    // assignment in onViewChanged.
    return (T) findViewById(id);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies, so replacing the content view rebinds the fields and
    // runs initViews again.
    viewsHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewsHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewsHelper.notifyViewChanged(this);
  }

  public static GrabStatusRegistrationActivity_.IntentBuilder_ intentBuilder(Context context) {
    return new GrabStatusRegistrationActivity_.IntentBuilder_(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup yields null if the id is not in the layout. Only the two buttons are null-checked
    // before listeners are attached.
    recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.grab_status_rv_main);
    retryButton = (KudoButton) hasViews.internalFindViewById(R.id.grab_status_btn_retry);
    registerButton = (KudoButton) hasViews.internalFindViewById(R.id.grab_status_btn_register_now);
    emptyLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.grab_status_rl_empty_layout);
    if (retryButton != null) {
      retryButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GrabStatusRegistrationActivity_.this.onRetryClicked();
        }
      });
    }
    if (registerButton != null) {
      registerButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          GrabStatusRegistrationActivity_.this.onRegisterClicked();
        }
      });
    }
    // Called after every field above is assigned, so initViews sees bound views.
    initViews();
  }

  private void loadExtras() {
    // With no extras, or no "title" key, title stays null and initViews uses the default string
    // instead.
    android.os.Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("title")) {
        title = extras_.getString("title");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reads title from the new intent. Nothing else is rerun, so the action bar keeps its
    // current title until initViews runs again.
    super.setIntent(newIntent);
    loadExtras();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode. Any other code is
    // handled by super alone.
    switch (requestCode) {
      case 10:
        handleDialogResult(resultCode);
        break;
      default:
        if (requestCode == 20) {
          refreshCartOnCode(resultCode);
        }
        break;
    }
  }

  @Override
  public void showFragmentDialog(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence positiveLabelText, final String cdTag,
      final DialogInterface.OnClickListener listener, final boolean retry) {
    // On the main thread the dialog is shown at once. Otherwise the same call is posted to the UI
    // thread with zero delay, which is why every argument is final.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, message, positiveLabelText, cdTag, listener, retry);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabStatusRegistrationActivity_.super.showFragmentDialog(cancelable, title, message, positiveLabelText, cdTag, listener, retry);
        }
      }, 0L);
    }
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title,
      final CharSequence message, final CharSequence buttonCopyType, final String cdTag,
      final DialogInterface.OnClickListener listener, final boolean retry,
      final boolean singleButtonFlow) {
    // Same main-thread routing as showFragmentDialog, carrying the extra singleButtonFlow flag
    // through to super.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, buttonCopyType, cdTag, listener, retry, singleButtonFlow);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabStatusRegistrationActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, buttonCopyType, cdTag, listener, retry, singleButtonFlow);
        }
      }, 0L);
    }
  }

  @Override
  public void showListDialog(final String cdTag, final List<String> items,
      final CharSequence positiveLabel, final DialogInterface.OnClickListener listener,
      final String key) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(cdTag, items, positiveLabel, listener, key);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabStatusRegistrationActivity_.super.showListDialog(cdTag, items, positiveLabel, listener, key);
        }
      }, 0L);
    }
  }

  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence message,
      final CharSequence buttonCopyType, final CharSequence buttonCopyType2, final String cdTag,
      final DialogInterface.OnClickListener leftListener,
      final DialogInterface.OnClickListener rightListener) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, message, buttonCopyType, buttonCopyType2, cdTag, leftListener, rightListener);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabStatusRegistrationActivity_.super.showChoiceDialog(title, message, buttonCopyType, buttonCopyType2, cdTag, leftListener, rightListener);
        }
      }, 0L);
    }
  }

  /**
   * Uses the same thread routing, so callers may report an error from a background thread.
   */
  @Override
  public void showError(final String string, final int code) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(string, code);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {
        @Override
        public void run() {
          GrabStatusRegistrationActivity_.super.showError(string, code);
        }
      }, 0L);
    }
  }

  /**
   * The intent targets this subclass, not the base class, so the binding above runs in the started
   * activity.
   */
  public static final class IntentBuilder_ extends ActivityIntentBuilder<GrabStatusRegistrationActivity_.IntentBuilder_> {

    private Fragment fragment;

    public IntentBuilder_(Context context) {
      super(context, GrabStatusRegistrationActivity_.class);
    }

    /**
     * A set fragment receives the result. Otherwise an Activity context starts for result, passing
     * any saved options. A plain Context cannot receive results, so it only starts the activity
     * and requestCode is dropped.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent);
      }
      return new PostActivityStarter(context);
    }

    /**
     * The "title" key must match the one loadExtras reads.
     */
    public GrabStatusRegistrationActivity_.IntentBuilder_ title(String title) {
      return super.extra("title", title);
    }
  }
}
