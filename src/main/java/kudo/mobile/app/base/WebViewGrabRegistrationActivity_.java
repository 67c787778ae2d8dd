/*
 * Subclass built on the org.androidannotations.api runtime that fills fields, intent extras and
 * views, and moves some calls to the right thread. onCreate sets the preference, resource and
 * application fields and reads the "pageTitle" and "pageUrl" extras, then calls super.onCreate and
 * setContentView. setContentView notifies the injector, whose onViewChanged binds webView,
 * progressBar and progressBarBackground before calling setupWebView. Dialog and error methods run
 * inline on the main thread or are posted there. setLoading is always posted, and
 * updateRegistrationStatus runs on a background executor.
 */
package kudo.mobile.app.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebViewGrabRegistrationActivity_ extends WebViewGrabRegistrationActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The activity's own notifier is swapped in while the fields are filled, and the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier viewsHelper = OnViewChangedNotifier.replaceNotifier(injector);
        Resources resources = getResources();
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // errorHtml is set here, before any page can load and fail.
        errorHtml = resources.getString(R.string.webview_general_error_message);
        application = KudoMobileApplication_.cancelNotifications();
        // Extras are read before setContentView, so pageUrl and pageTitle are ready when
        // setupWebView runs from onViewChanged.
        loadIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewsHelper);
        setContentView(R.layout.activity_webview_term_and_condition);
    }

    @Override
    public final <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

    /**
     * Each setContentView overload notifies the injector, which runs onViewChanged again and so
     * repeats setupWebView and reloads pageUrl.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    /**
     * The three views are bound before setupWebView because it uses them directly.
     */
    @Override
    public final void onViewChanged(HasViews injector) {
        webView = (WebView) injector.internalFindViewById(R.id.webView);
        progressBar = (ProgressBar) injector.internalFindViewById(R.id.progressBar);
        progressBarBackground = injector.internalFindViewById(R.id.progressBarBG);
        setupWebView();
    }

    /**
     * Only keys that are present replace the defaults, so a missing "pageUrl" leaves about:blank.
     */
    private void loadIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("pageTitle")) {
                pageTitle = bundle.getString("pageTitle");
            }
            if (bundle.containsKey("pageUrl")) {
                pageUrl = bundle.getString("pageUrl");
            }
        }
    }

    /**
     * A new intent only refreshes pageTitle and pageUrl, and the page is not reloaded until
     * loadInitialUrl runs again, for example from the refresh menu item.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadIntentExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first and answers file upload request 200, then codes 10 and 20 go to the
        // base-class handlers.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                handleDialogResult(resultCode);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public final void showFragmentDialog(final boolean flag, final CharSequence title, final CharSequence message, final CharSequence buttonText, final String tag, final DialogInterface.OnClickListener listener, final boolean secondFlag) {
        // Runs inline on the main thread and is otherwise posted to it with no delay, the same
        // pattern as the dialog and error methods below.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(flag, title, message, buttonText, tag, listener, secondFlag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    WebViewGrabRegistrationActivity_.super.showFragmentDialog(flag, title, message, buttonText, tag, listener, secondFlag);
                }
            }, 0L);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean flag, final CharSequence title, final CharSequence message, final CharSequence buttonText, final String tag, final DialogInterface.OnClickListener listener, final boolean secondFlag, final boolean thirdFlag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(flag, title, message, buttonText, tag, listener, secondFlag, thirdFlag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    WebViewGrabRegistrationActivity_.super.showFragmentDialogWithFlags(flag, title, message, buttonText, tag, listener, secondFlag, thirdFlag);
                }
            }, 0L);
        }
    }

    @Override
    public final void showListDialog(final String title, final List<String> items, final CharSequence buttonText, final DialogInterface.OnClickListener listener, final String tag) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, items, buttonText, listener, tag);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    WebViewGrabRegistrationActivity_.super.showListDialog(title, items, buttonText, listener, tag);
                }
            }, 0L);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveText, final CharSequence negativeText, final String tag, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    WebViewGrabRegistrationActivity_.super.showChoiceDialog(title, message, positiveText, negativeText, tag, positiveListener, negativeListener);
                }
            }, 0L);
        }
    }

    @Override
    public final void showError(final String message, final int code) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, code);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    WebViewGrabRegistrationActivity_.super.showError(message, code);
                }
            }, 0L);
        }
    }

    @Override
    final void setLoading(final boolean isLoading) {
        // Unlike the methods around it, this is posted even from the main thread, so the overlay
        // changes only after the current callback returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                WebViewGrabRegistrationActivity_.super.setLoading(isLoading);
            }
        }, 0L);
    }

    @Override
    public final void showErrorPage() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showErrorPage();
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    WebViewGrabRegistrationActivity_.super.showErrorPage();
                }
            }, 0L);
        }
    }

    @Override
    final void updateRegistrationStatus() {
        // Runs after a 3000 ms delay on a background thread, where the REST call is queued and
        // finish later follows from its callbacks. Any throwable goes to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 3000L, "") {
            @Override
            public final void execute() {
                try {
                    WebViewGrabRegistrationActivity_.super.updateRegistrationStatus();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
