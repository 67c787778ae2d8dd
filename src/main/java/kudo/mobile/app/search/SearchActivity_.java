/*
 * Supplies the activity's runtime wiring. It creates the preference and application fields, reads
 * the launch keyword from the extras, and binds the three views after setContentView before
 * calling initViews. Dialog and error methods are posted to the main thread when called from any
 * other thread. The nested builder creates the launch intent and carries the keyword under the
 * same extra key that readExtras reads.
 */
package kudo.mobile.app.search;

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

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

public final class SearchActivity_
        extends SearchActivity
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration below attaches to it; the previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        actionHelper = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.cancelNotifications();
        // Read before setContentView, because the view binding that call triggers runs initViews,
        // which passes keyword to the presenter.
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, which triggers onViewChanged to bind the
        // views and call initViews.
        setContentView(R.layout.activity_search_autocomplete);
    }

    public static SearchActivityBuilder intent(Context context) {
        return new SearchActivityBuilder(context);
    }

    public static SearchActivityBuilder intent(Fragment fragment) {
        return new SearchActivityBuilder(fragment);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        resultList = (RecyclerView) hasViews.internalFindViewById(R.id.autocomplete_rv_list);
        hintLayout = (LinearLayout) hasViews.internalFindViewById(R.id.autocomplete_ll_hint);
        cancelButton = (ImageView) hasViews.internalFindViewById(R.id.actionbar_iv_cancel_search);
        // Runs on every setContentView call, so each call rebuilds the presenter and adapter.
        initViews();
    }

    /**
     * Leaves keyword unchanged when there are no extras or no currentKeyword key; a key mapped to
     * null sets keyword to null, which onInitialQuery skips.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("currentKeyword")) {
                keyword = extras_.getString("currentKeyword");
            }
        }
    }

    /**
     * Refreshes only the keyword field from the new intent; the search box is filled from it in
     * initViews, which this does not run.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode; other codes
        // reach only the superclass.
        switch (requestCode) {
            case 10:
                handleDialogResult(resultCode);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
        }
    }

    /**
     * Each setContentView variant notifies after the content is set, so the views exist when they
     * are looked up.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence posBtnLabel, final String posBtnCallbackTag, final DialogInterface.OnClickListener posBtnListener, final boolean negBtnVisible) {
        // Off the main thread, the call is posted to the UI thread with no delay and this returns
        // at once; on the main thread, the superclass runs directly. The other dialog and error
        // methods below follow the same pattern.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchActivity_.super.showFragmentDialog(cancelable, title, message, posBtnLabel, posBtnCallbackTag, posBtnListener, negBtnVisible);
                }
            }, 0);
            return ;
        }
        super.showFragmentDialog(cancelable, title, message, posBtnLabel, posBtnCallbackTag, posBtnListener, negBtnVisible);
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence posBtnLabel, final String posBtnCallbackTag, final DialogInterface.OnClickListener posBtnListener, final boolean posBtnVisible, final boolean negBtnVisible) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, posBtnLabel, posBtnCallbackTag, posBtnListener, posBtnVisible, negBtnVisible);
                }
            }, 0);
            return ;
        }
        super.showFragmentDialogWithFlags(cancelable, title, message, posBtnLabel, posBtnCallbackTag, posBtnListener, posBtnVisible, negBtnVisible);
    }

    @Override
    public final void showListDialog(final String title, final List<String> args, final CharSequence posBtnLabel, final DialogInterface.OnClickListener posBtnListener, final String callbackTag) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchActivity_.super.showListDialog(title, args, posBtnLabel, posBtnListener, callbackTag);
                }
            }, 0);
            return ;
        }
        super.showListDialog(title, args, posBtnLabel, posBtnListener, callbackTag);
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence posBtnLabel, final CharSequence negBtnLabel, final String callbackTag, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchActivity_.super.showChoiceDialog(title, message, posBtnLabel, negBtnLabel, callbackTag, positiveListener, negativeListener);
                }
            }, 0);
            return ;
        }
        super.showChoiceDialog(title, message, posBtnLabel, negBtnLabel, callbackTag, positiveListener, negativeListener);
    }

    @Override
    public final void showError(final String message, final int length) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    SearchActivity_.super.showError(message, length);
                }
            }, 0);
            return ;
        }
        super.showError(message, length);
    }

    /**
     * Unchecked cast to the caller's target type; a view of another type fails with
     * ClassCastException at the assignment.
     */
    @Override
    public final <T extends View> T internalFindViewById(int viewIdResId) {
        return (T) super.findViewById(viewIdResId);
    }

    /**
     * Builds the intent that starts this activity from a Context or a Fragment.
     */
    public static final class SearchActivityBuilder
            extends ActivityIntentBuilder<SearchActivityBuilder>
    {

        private Fragment fragment;

        public SearchActivityBuilder(Context cntxt) {
            super(cntxt, SearchActivity_.class);
        }

        /**
         * Keeping the fragment sends startForResult through it, so the result returns to the
         * fragment.
         */
        public SearchActivityBuilder(Fragment fragAccessor) {
            super(fragAccessor.getActivity(), SearchActivity_.class);
            fragment = fragAccessor;
        }

        /**
         * Uses the key readExtras looks for; a different key would leave the keyword empty.
         */
        public final SearchActivityBuilder keyword(String keyword) {
            return super.extra("currentKeyword", keyword);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // Without a fragment, an Activity context starts for a result with any stored options.
            // Any other context starts the activity plainly, so requestCode is dropped and no
            // result comes back.
            if (fragment == null) {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
            return new PostActivityStarter(context);
        }

    }

}
