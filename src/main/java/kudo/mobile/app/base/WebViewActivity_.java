/*
 * Sets up a screen that shows a web page in a WebView, reading its title, URL and authorization
 * flag from the launching Intent, and routes dialog and error calls onto the UI thread. In
 * onCreate, preferences, the error HTML string and the application reference are set and the
 * extras are read before the superclass runs, so its code can use them. Setting the layout then
 * triggers onViewChanged, which binds the WebView, progress bar and background views and calls
 * setupWebView. Builder creates the launching Intent, and onActivityResult sends two request codes
 * to their handlers.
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

public final class WebViewActivity_ extends WebViewActivity implements HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; each setContentView overload fires it so that onViewChanged
     * runs whenever the layout is replaced.
     */
    private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installs this instance's notifier as the current one and keeps the previous one, so the
        // registration below attaches this listener to viewsHelper rather than to whatever
        // notifier was current before.
        OnViewChangedNotifier localPreviousViewHelper = OnViewChangedNotifier.replaceNotifier(viewsHelper);
        Resources resources_ = this.getResources();
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        errorHtml = resources_.getString(R.string.webview_general_error_message);
        application = KudoMobileApplication_.cancelNotifications();
        // Extras are read before super.onCreate so pageTitle, pageUrl and authorizationRequired
        // are already set when the superclass and setupWebView use them.
        readExtras();
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier once registration is done, leaving the global notifier as
        // it was before this activity was created.
        OnViewChangedNotifier.replaceNotifier(localPreviousViewHelper);
        // Setting the layout after super.onCreate fires viewsHelper, which calls onViewChanged and
        // so setupWebView; the views exist only from this point on.
        setContentView(R.layout.activity_webview_term_and_condition);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException where the caller
        // assigns the result, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the layout is set, so onViewChanged can find the new views;
        // the other two overloads do the same.
        viewsHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewsHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewsHelper.notifyViewChanged(this);
    }

    public static Builder intent(Context context) {
        return new Builder(context);
    }

    /**
     * Starts from a support Fragment, so a result from startForResult goes back to that fragment
     * instead of to its activity.
     */
    public static Builder intent(android.support.v4.app.Fragment supportFragment) {
        return new Builder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews injector) {
        // Each lookup may return null if the layout lacks that id; the casts accept null, and
        // setupWebView then gets whatever was found.
        webView = ((WebView) injector.internalFindViewById(R.id.webView));
        progressBar = ((ProgressBar) injector.internalFindViewById(R.id.progressBar));
        progressBarBackground = injector.internalFindViewById(R.id.progressBarBG);
        // Runs after all three views are bound, so setupWebView can use them.
        setupWebView();
    }

    /**
     * Each field is overwritten only when its key is present; a missing key, or a null extras
     * bundle, leaves the field's earlier value unchanged.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("pageTitle")) {
                pageTitle = extras_.getString("pageTitle");
            }
            if (extras_.containsKey("pageUrl")) {
                pageUrl = extras_.getString("pageUrl");
            }
            if (extras_.containsKey("authorization")) {
                authorizationRequired = extras_.getBoolean("authorization");
            }
        }
    }

    @Override
    public void setIntent(Intent intent) {
        // Rereads the extras so the fields follow the replacement intent; the views are not set up
        // again here.
        super.setIntent(intent);
        readExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode; any other code
        // gets only the superclass handling.
        switch (requestCode) {
            case 10 :
                handleDialogResult(resultCode);
                break;
            case 20 :
                refreshCartOnCode(resultCode);
                break;
        }
    }

    /**
     * Fluent builder for the launching Intent; pageTitle, pageUrl and authorization store the
     * extras under the same keys that readExtras looks up.
     */
    public static final class Builder
        extends ActivityIntentBuilder<Builder>
    {

        private android.support.v4.app.Fragment fragment;

        public Builder(Context context) {
            super(context, WebViewActivity_.class);
        }

        public Builder(android.support.v4.app.Fragment fragment) {
            // Calls getActivity on the fragment at once, so the fragment must be attached when the
            // builder is created.
            super(fragment.getActivity(), WebViewActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, when given, is preferred so the result comes back through it; otherwise
            // an Activity context starts for a result with any stored options.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context such as the application cannot receive a result, so
                    // the request code is dropped and a plain start is used.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public Builder pageTitle(String pageTitle) {
            return super.extra("pageTitle", pageTitle);
        }

        public Builder pageUrl(String pageUrl) {
            return super.extra("pageUrl", pageUrl);
        }

        // Always puts false for the "authorization" extra.
        public Builder authorization() {
            return super.extra("authorization", false);
        }

    }

    @Override
    public void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence changeGoogleAccountOption, final String deviceNotRegisteredText, final DialogInterface.OnClickListener listener, final boolean currentDevice) {
        // Already on the main thread, the dialog is shown at once; otherwise it is posted to the
        // UI thread and this call returns before the dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, changeGoogleAccountOption, deviceNotRegisteredText, listener, currentDevice);
        } else {
            // Posts to the UI thread with an empty task id and no delay; the parameters are final
            // so the Runnable can capture them.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    // Qualified super calls the superclass method directly, so the posted task
                    // does not come back into this override and post itself again.
                    WebViewActivity_.super.showFragmentDialog(cancelable, title, message, changeGoogleAccountOption, deviceNotRegisteredText, listener, currentDevice);
                }
            }, 0L);
        }
    }

    @Override
    public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence changeGoogleAccountOption, final String deviceNotRegisteredText, final DialogInterface.OnClickListener listener, final boolean goToMainPage, final boolean currentDevice) {
        // Same main-thread check as showFragmentDialog, with goToMainPage passed on unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, changeGoogleAccountOption, deviceNotRegisteredText, listener, goToMainPage, currentDevice);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WebViewActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, changeGoogleAccountOption, deviceNotRegisteredText, listener, goToMainPage, currentDevice);
                }
            }, 0L);
        }
    }

    @Override
    public void showListDialog(final String type, final List<String> list, final CharSequence title, final DialogInterface.OnClickListener listener, final String fcmToken) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(type, list, title, listener, fcmToken);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WebViewActivity_.super.showListDialog(type, list, title, listener, fcmToken);
                }
            }, 0L);
        }
    }

    @Override
    public void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveButtonTitle, final CharSequence negativeButtonTitle, final String extraText, final DialogInterface.OnClickListener clickPositiveListener, final DialogInterface.OnClickListener clickNegativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, positiveButtonTitle, negativeButtonTitle, extraText, clickPositiveListener, clickNegativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WebViewActivity_.super.showChoiceDialog(title, message, positiveButtonTitle, negativeButtonTitle, extraText, clickPositiveListener, clickNegativeListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showError(final String title, final int statusCode) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Off the main thread, the title and status code are captured and the error is shown
            // later on the UI thread.
            super.showError(title, statusCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WebViewActivity_.super.showError(title, statusCode);
                }
            }, 0L);
        }
    }

    // Always posted to the UI thread, even when already on it.
    @Override
    public void setLoadingVisible(final boolean success) {
        // Because the task is always queued, the visibility change happens after this method
        // returns, even when it is called from the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                WebViewActivity_.super.setLoadingVisible(success);
            }
        }, 0L);
    }

    @Override
    public void showErrorPage() {
        // Same thread routing as the dialogs, so showErrorPage may be called from a background
        // callback.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorPage();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WebViewActivity_.super.showErrorPage();
                }
            }, 0L);
        }
    }

}
