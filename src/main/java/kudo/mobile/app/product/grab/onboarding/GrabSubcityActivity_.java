/*
 * Binds views, injects extras and routes UI calls to the main thread for GrabSubcityActivity,
 * using the AndroidAnnotations runtime. onCreate injects extras, runs the base setup and then sets
 * the layout. Every setContentView overload notifies onViewChanged, which looks up the views and
 * calls setupViews, so the presenter and adapter are built only once the views exist.
 * IntentBuilder starts the screen with a "grabType" extra, onActivityResult routes two request
 * codes to inherited handlers, and the dialog and error methods forward to the base class on the
 * main thread.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GrabSubcityActivity_ extends GrabSubcityActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Holds this activity as its listener once onCreate registers it; each setContentView call
     * fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Entry point for callers, as in
     * GrabSubcityActivity_.intent(context).grabType(type).startForResult(code).
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that registerOnViewChangedListener below attaches this
        // activity to this instance's notifier; the previous notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        actionHelper = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        // Extras are read before super.onCreate, so grabType and currentKeyword are set before the
        // base setup and before setContentView triggers setupViews.
        injectExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChanged, which binds the views and calls setupViews.
        setContentView(R.layout.activity_grab_subcity_autocomplete);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies after the view tree is in place, so calling any of them again
        // reruns onViewChanged and setupViews, which replaces the presenter and adapter.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<GrabSubcityActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, GrabSubcityActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three ways to start. A fragment is used when one is set; ActivityCompat
            // with any stored options is used when the context is an Activity; otherwise a plain
            // startActivity runs and no result comes back to the caller.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat
                    .startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public GrabSubcityActivity_.IntentBuilder grabType(int grabType) {
            // Stored under the same "grabType" key that injectExtras reads.
            return super.extra("grabType", grabType);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null for an id the layout lacks, so any of these fields may
        // be null.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.autocomplete_grabsubcity_rv_list);
        hintLayout = (LinearLayout) hasViews.internalFindViewById(R.id.autocomplete_grabsubcity_ll_hint);
        cancelSearchIcon = (ImageView) hasViews.internalFindViewById(R.id.actionbar_iv_cancel_search);
        emptyText = (KudoTextView) hasViews.internalFindViewById(R.id.textView3);
        // Tapping the cancel icon empties the search box, which fires SearchTextWatcher and
        // through it presenter.onSearchChanged with "".
        if (cancelSearchIcon != null) {
            cancelSearchIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GrabSubcityActivity_.this.clearSearchText();
                    }
                });
        }
        // clearButton and cancelSearchIcon are the same view, so the watcher's and clearResults'
        // visibility changes act on the cancel icon.
        clearButton = cancelSearchIcon;
        // Runs last because setupViews uses recyclerView and the other fields assigned above.
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void injectExtras() {
        // A missing bundle or key leaves the field at its default: currentKeyword stays "" and
        // grabType stays 0.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("currentKeyword")) {
                currentKeyword = extras_.getString("currentKeyword");
            }
            if (extras_.containsKey("grabType")) {
                grabType = extras_.getInt("grabType");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads the extras into the fields; setupViews does not rerun here, so the
        // adapter built earlier keeps the grabType it was given.
        injectExtras();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode, both inherited;
        // any other code gets only the base handling.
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
    public void showFragmentDialog(final boolean success, final CharSequence successMessage, final CharSequence failedMessage, final CharSequence cancelledMessage, final String className, final DialogInterface.OnClickListener onRetryClickListener, final boolean checkUserError) {
        // On the main thread the base dialog runs at once. From any other thread the call is
        // posted through UiThreadExecutor with an empty id and no delay, so the caller returns
        // before the dialog appears. The parameters are final so the Runnable can capture them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(success, successMessage, failedMessage, cancelledMessage, className, onRetryClickListener, checkUserError);
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        GrabSubcityActivity_.super.showFragmentDialog(success, successMessage, failedMessage, cancelledMessage, className, onRetryClickListener, checkUserError);
                    }
                },
                0);
        }
    }

    @Override
    public void showFragmentDialogWithFlags(final boolean success, final CharSequence successMessage, final CharSequence failedMessage, final CharSequence cancelledMessage, final String className, final DialogInterface.OnClickListener onRetryClickListener, final boolean checkUserError, final boolean showLogout) {
        // Uses the same thread routing as showFragmentDialog, with showLogout passed through
        // unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(success, successMessage, failedMessage, cancelledMessage, className, onRetryClickListener, checkUserError, showLogout);
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        GrabSubcityActivity_.super.showFragmentDialogWithFlags(success, successMessage, failedMessage, cancelledMessage, className, onRetryClickListener, checkUserError, showLogout);
                    }
                },
                0);
        }
    }

    @Override
    public void showListDialog(final String title, final List<String> optionMessagesList, final CharSequence cancelMessage, final DialogInterface.OnClickListener onRetryClickListener, final String className) {
        // When called off the main thread, the task captures the list by reference, so changes
        // made to it before the task runs reach the dialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, optionMessagesList, cancelMessage, onRetryClickListener, className);
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        GrabSubcityActivity_.super.showListDialog(title, optionMessagesList, cancelMessage, onRetryClickListener, className);
                    }
                },
                0);
        }
    }

    @Override
    public void showChoiceDialog(final CharSequence successMessage, final CharSequence failedMessage, final CharSequence cancelledMessage, final CharSequence title, final String className, final DialogInterface.OnClickListener retryListener, final DialogInterface.OnClickListener cancelListener) {
        // When called from a background thread, both the retry and cancel listeners travel with
        // the posted task.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(successMessage, failedMessage, cancelledMessage, title, className, retryListener, cancelListener);
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        GrabSubcityActivity_.super.showChoiceDialog(successMessage, failedMessage, cancelledMessage, title, className, retryListener, cancelListener);
                    }
                },
                0);
        }
    }

    @Override
    public void showError(final String className, final int visibilityStatus) {
        // Uses the same main-thread routing for the base showError, with visibilityStatus
        // forwarded unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(className, visibilityStatus);
        } else {
            UiThreadExecutor.runTask(
                "",
                new Runnable() {
                    @Override
                    public void run() {
                        GrabSubcityActivity_.super.showError(className, visibilityStatus);
                    }
                },
                0);
        }
    }
}
