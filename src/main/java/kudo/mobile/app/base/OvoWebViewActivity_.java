/*
 * Subclass of OvoWebViewActivity wired up through AndroidAnnotations. onCreate fills injected
 * fields and intent extras before the superclass runs. setContentView then fires the view-changed
 * notifier, whose callback onViewChanged binds the WebView, progress bar and overlay and calls
 * setupWebView. Dialog, error and progress methods are overridden so the superclass versions run
 * on the main thread, posted through UiThreadExecutor when called from another thread. The nested
 * intent builder puts the pageTitle and pageUrl extras that loadContent reads back, and
 * onActivityResult routes two request codes to handlers.
 */
package kudo.mobile.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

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

public final class OvoWebViewActivity_ extends OvoWebViewActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * Per-instance notifier: onCreate makes it the current notifier while this activity registers as
   * a listener, and each setContentView overload fires it.
   */
  private final OnViewChangedNotifier notifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in notifier_ makes the registerOnViewChangedListener call below attach to this
    // instance's notifier; the previous notifier is restored once super.onCreate has returned.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier_);
    Resources resources_ = this.getResources();
    storage = new AppPrefs(this);
    cartRefresher = new RegistrationPrefs(this);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    errorHtml = resources_.getString(R.string.webview_general_error_message);
    application = KudoMobileApplication_.getInstance();
    // Extras are read before super.onCreate, so title, homeUrl and useApi are already set when the
    // superclass's onCreate runs.
    loadContent();
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here triggers onViewChanged, so views are bound and setupWebView runs
    // only after super.onCreate and after the notifier has been swapped back.
    setContentView(R.layout.activity_webview_term_and_condition);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked; a view of the wrong type fails with ClassCastException where the
    // caller assigns the result.
    return ((T)findViewById(id));
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each overload notifies after the content is set, so onViewChanged sees the new hierarchy
    // whichever overload is used.
    notifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    notifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    notifier_.notifyViewChanged(this);
  }

  public static OvoWebViewActivityIntentBuilder_ intentBuilder(Context context) {
    return new OvoWebViewActivityIntentBuilder_(context);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
    progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progressBar));
    loadingOverlay = hasViews.internalFindViewById(R.id.progressBarBG);
    // setupWebView runs last, after all three views have been looked up.
    setupWebView();
  }

  private void loadContent() {
    // A null extras bundle changes nothing, and a missing key leaves that field's current value
    // untouched.
    final Bundle bundle_ = this.getIntent().getExtras();
    if (bundle_ != null) {
      if (bundle_.containsKey("pageTitle")) {
        title = bundle_.getString("pageTitle");
      }
      if (bundle_.containsKey("pageUrl")) {
        homeUrl = bundle_.getString("pageUrl");
      }
      if (bundle_.containsKey("authorization")) {
        useApi = bundle_.getBoolean("authorization");
      }
    }
  }

  @Override
  public void setIntent(Intent intent) {
    super.setIntent(intent);
    // Re-reading extras keeps title, homeUrl and useApi in step with a replacement intent; nothing
    // here reloads content already shown.
    loadContent();
  }

  @Override
  public void onActivityResult(
    int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode; any other code gets
    // only the superclass handling.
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
  public void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String positiveValue, final DialogInterface.OnClickListener negativeClick, final boolean disableTracking) {
    // On the main thread the dialog is shown synchronously; from any other thread it is posted
    // with no delay, so the caller returns before the dialog appears. The methods below follow the
    // same pattern.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialog(cancelable, title, message, positiveText, positiveValue, negativeClick, disableTracking);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        OvoWebViewActivity_.super.showFragmentDialog(cancelable, title, message, positiveText, positiveValue, negativeClick, disableTracking);
      }

    }, 0L);
  }

  @Override
  public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String positiveValue, final DialogInterface.OnClickListener negativeClick, final boolean disableTracking, final boolean isErrorDialog) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showFragmentDialogWithFlags(cancelable, title, message, positiveText, positiveValue, negativeClick, disableTracking, isErrorDialog);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        OvoWebViewActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveText, positiveValue, negativeClick, disableTracking, isErrorDialog);
      }

    }, 0L);
  }

  @Override
  public void showListDialog(final String positiveValue, final List<String> items, final CharSequence title, final DialogInterface.OnClickListener negativeClick, final String placeholder) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showListDialog(positiveValue, items, title, negativeClick, placeholder);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        OvoWebViewActivity_.super.showListDialog(positiveValue, items, title, negativeClick, placeholder);
      }

    }, 0L);
  }

  @Override
  public void showChoiceDialog(final CharSequence title, final CharSequence description, final CharSequence positive, final CharSequence negative, final String positiveValue, final DialogInterface.OnClickListener positiveClick, final DialogInterface.OnClickListener negativeClick) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showChoiceDialog(title, description, positive, negative, positiveValue, positiveClick, negativeClick);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        OvoWebViewActivity_.super.showChoiceDialog(title, description, positive, negative, positiveValue, positiveClick, negativeClick);
      }

    }, 0L);
  }

  @Override
  public void showError(final String errorCode, final int errorCount) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError(errorCode, errorCount);
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        OvoWebViewActivity_.super.showError(errorCode, errorCount);
      }

    }, 0L);
  }

  @Override
  public void showProgress(final boolean show) {
    // Unlike the other overrides, this one always posts, even from the main thread, so the
    // visibility change happens after the current main-thread task ends.
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        OvoWebViewActivity_.super.showProgress(show);
      }

    }, 0L);
  }

  @Override
  public void showError() {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showError();
      return;
    }
    UiThreadExecutor.runTask("", new Runnable() {

      @Override
      public void run() {
        OvoWebViewActivity_.super.showError();
      }

    }, 0L);
  }

  /**
   * Builder for intents that target this activity; the extras it sets are the ones loadContent
   * reads.
   */
  public static final class OvoWebViewActivityIntentBuilder_
      extends ActivityIntentBuilder<OvoWebViewActivityIntentBuilder_>
  {

    private Fragment fragment_;

    public OvoWebViewActivityIntentBuilder_(Context context) {
      super(context, OvoWebViewActivity_.class);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A set fragment receives the result. Otherwise an Activity context starts for result with
      // any stored options. A non-Activity context just starts the activity, so requestCode is
      // dropped and no result comes back.
      if (fragment_!= null) {
        fragment_ .startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public OvoWebViewActivityIntentBuilder_ pageTitle(String pageTitle) {
      // The key must match the "pageTitle" key read in loadContent; renaming only one side
      // silently drops the value.
      return super.extra("pageTitle", pageTitle);
    }

    public OvoWebViewActivityIntentBuilder_ pageUrl(String pageUrl) {
      return super.extra("pageUrl", pageUrl);
    }

  }

}
