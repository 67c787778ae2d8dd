/*
 * AndroidAnnotations subclass that wires up WebViewActivity. onCreate sets the error message and
 * reads the intent extras before super.onCreate. setContentView then binds webView, progressBar
 * and loadingView and calls setupWebView through the view-changed notifier. setLoading and
 * showError are forced onto the main thread, because the OkHttp callback calls showError from a
 * background thread. IntentBuilder puts the pageTitle and pageUrl extras that readIntentExtras
 * reads back.
 */
package kudo.mobile.sdk.phantom.webkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.sdk.phantom.Resources2;

public final class WebViewActivity_ extends WebViewActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier while super.onCreate runs, then restores the previous
        // one, so only this activity is registered on viewsHelper.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewsHelper);
        Resources resources = getResources();
        OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        errorMessage = resources.getString(Resources2.ResourceStrings.webview_error_message);
        // Sets title, url and authorization before setContentView triggers setupWebView.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // Binding views here calls onViewChanged(hasViews), which runs setupWebView.
        setContentView(Resources2.Layouts.activity_web_view);
    }

    @Override
    public final <T extends View> T internalFindViewById(int resId) {
        return findViewById(resId);
    }

    /**
     * Every setContentView variant notifies viewsHelper, so views are rebound and setupWebView
     * runs again after each content change.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewsHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewsHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewsHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Only keys that are present replace the defaults: a missing pageUrl keeps "about:blank" and a
     * missing authorization keeps true. A pageTitle key holding null sets title to null, which is
     * not equal to "", so the page title is then not used.
     */
    private void readIntentExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("pageTitle")) {
                title = extras_.getString("pageTitle");
            }
            if (extras_.containsKey("pageUrl")) {
                url = extras_.getString("pageUrl");
            }
            if (extras_.containsKey("authorization")) {
                authorization = extras_.getBoolean("authorization");
            }
        }
    }

    /**
     * Re-reads the extras so the fields follow a new intent; nothing is reloaded here.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readIntentExtras();
    }

    public final static WebViewActivity_.IntentBuilder intentBuilder(Context context) {
        return new WebViewActivity_.IntentBuilder(context);
    }

    /**
     * Looks up the three views by id and then runs setupWebView on every notification.
     */
    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        webView = ((WebView) hasViews.internalFindViewById(Resources2.Ids.web_view));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(Resources2.Ids.progress_bar));
        loadingView = hasViews.internalFindViewById(Resources2.Ids.loading_view);
        setupWebView();
    }

    @Override
    public void setLoading(final boolean loading) {
        // Always goes through UiThreadExecutor.runTask with zero delay, even when already on the
        // main thread.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WebViewActivity_.super.setLoading(loading);
            }
        }, 0L);

    }

    /**
     * Runs directly when already on the main thread, and otherwise posts to it. This is the path
     * taken by OkHttp onFailure and by unsuccessful responses.
     */
    @Override
    public void showError() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError();
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    WebViewActivity_.super.showError();
                }
            }, 0L);
        }
    }

    /**
     * Builds intents for WebViewActivity_ and starts them.
     */
    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<WebViewActivity_.IntentBuilder>
    {

        private Fragment fragment;


        public IntentBuilder(Context context) {
            super(context, WebViewActivity_.class);
        }

        public WebViewActivity_.IntentBuilder pageTitle(String pageTitle) {
            return super.extra("pageTitle", pageTitle);
        }

        public WebViewActivity_.IntentBuilder pageUrl(String pageUrl) {
            return super.extra("pageUrl", pageUrl);
        }

        /**
         * Uses the fragment first, then an Activity context with lastOptions. Any other Context
         * gets a plain startActivity, so no result is delivered.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
