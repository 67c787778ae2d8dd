/*
 * Extends the category activity by filling its fields before and after the base onCreate.
 * Preference objects, the application reference, launch-intent extras and a saved page value are
 * assigned first. The layout is then set, which fires onViewChanged to bind views and call
 * initMenu. The OnViewChangedNotifier field links setContentView to onViewChanged. Each dialog and
 * error method checks the calling thread and re-posts itself to the UI thread when needed, while
 * the nested IntentBuilder puts the extra keys that hideLoading2 reads and starts the activity,
 * for a result when it can.
 */
package kudo.mobile.app.product.online;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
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
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NonMerchantCategoryActivity_ extends kudo.mobile.app.product.online.NonMerchantCategoryActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while onCreate runs; every setContentView overload notifies
     * it, so this activity's onViewChanged runs whenever the content view is set or replaced.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes viewNotifier the current notifier so the registration below lands on it; the
        // previous notifier is kept so it can be restored once creation is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        actionHelper = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.cancelNotifications();
        // Runs before super.onCreate so the base class already sees the category title, id,
        // wholesale flag and categories taken from the intent.
        hideLoading2();
        // On recreation the saved page value overrides the field; on first launch the bundle is
        // null and spanCount keeps its initial value.
        if (savedInstanceState != null) {
            spanCount = savedInstanceState.getInt("currentSelectedItemsPage");
        }
        super.onCreate(savedInstanceState);
        // Restoring here confines registration to this activity's own creation, so objects built
        // later register with whatever notifier was active before.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the base class's setup runs before views are bound; the
        // setContentView override then triggers onViewChanged.
        setContentView(R.layout.activity_all_merchant);
    }

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static NonMerchantCategoryActivity_.IntentBuilder intentBuilder(Context context) {
        return new NonMerchantCategoryActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each lookup can return null if the layout lacks the id; only helpButton is checked
        // before use here.
        menuContainer = (RelativeLayout)hasViews.internalFindViewById(R.id.rl_main_merchant);
        menuRecyclerView = (RecyclerView)hasViews.internalFindViewById(R.id.all_merchant_rv_list);
        helpButton = (FloatingActionButton)hasViews.internalFindViewById(R.id.fab_help);
        if (helpButton != null) {
            helpButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                }

            });
        }
        // initMenu runs after the three views are assigned, so it can rely on menuRecyclerView and
        // menuContainer being looked up.
        initMenu();
    }

    // Copies the launch intent's extras into the activity's fields.
    private void hideLoading2() {
        // getExtras returns null when the intent carries no extras; in that case, and for any
        // absent key, the existing field values stay untouched.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("categoryName")) {
                categoryTitle = extras_.getString("categoryName");
            }
            if (extras_.containsKey("categories")) {
                savedCategories = extras_.getParcelable("categories");
            }
            if (extras_.containsKey("categoryId")) {
                // The "categoryId" extra is stored in sortOrder and "wholesale" in wholesaleFlag;
                // Bundle.getInt yields 0 if the key holds a non-int value.
                sortOrder = extras_.getInt("categoryId");
            }
            if (extras_.containsKey("wholesale")) {
                wholesaleFlag = extras_.getInt("wholesale");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading extras keeps the fields in step with a replacement intent; keys missing from
        // the new intent leave the old values in place.
        hideLoading2();
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saved under the same key onCreate reads, so spanCount survives recreation such as a
        // rotation.
        savedInstanceState.putInt("currentSelectedItemsPage", spanCount);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode, each given only
        // the result code; the data intent is not passed on, and any other code reaches only the
        // base handler.
        switch (requestCode) {
        case 10:
            handleDialogResult(resultCode);
            break;

        case 20:
            refreshCartOnCode(resultCode);
            break;
        }
    }

    // Dialog calls made off the main thread are posted to the UI thread.
    @Override
    public final void showFragmentDialog(boolean cancelable, CharSequence title, CharSequence message, CharSequence positiveText, String negativeText, DialogInterface.OnClickListener listener, boolean isSynchron) {
        // Comparing with the main looper's thread picks the path: on the main thread the base
        // method runs at once, otherwise it is queued with an empty id and zero delay, so it runs
        // on a later pass of the UI loop and the caller returns before the dialog shows.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, positiveText, negativeText, listener, isSynchron);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    NonMerchantCategoryActivity_.super.showFragmentDialog(cancelable, title, message, positiveText, negativeText, listener, isSynchron);
                }

            }, 0L);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(boolean cancelable, CharSequence title, CharSequence message, CharSequence positiveText, String negativeText, DialogInterface.OnClickListener listener, boolean isSynchron, boolean dontShowAgain) {
        // Same thread check as showFragmentDialog, with the extra dontShowAgain flag passed
        // through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, positiveText, negativeText, listener, isSynchron, dontShowAgain);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    NonMerchantCategoryActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveText, negativeText, listener, isSynchron, dontShowAgain);
                }

            }, 0L);
        }
    }

    @Override
    public final void showListDialog(String title, List<String> entries, CharSequence negativeText, DialogInterface.OnClickListener listener, String description) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, entries, negativeText, listener, description);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    NonMerchantCategoryActivity_.super.showListDialog(title, entries, negativeText, listener, description);
                }

            }, 0L);
        }
    }

    @Override
    public final void showChoiceDialog(CharSequence title, CharSequence message, CharSequence positiveText, CharSequence negativeText, String description, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, positiveText, negativeText, description, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    NonMerchantCategoryActivity_.super.showChoiceDialog(title, message, positiveText, negativeText, description, positiveListener, negativeListener);
                }

            }, 0L);
        }
    }

    @Override
    public final void showError(String message, int time) {
        // Same thread check; message and time reach the base showError unchanged whichever thread
        // calls.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, time);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    NonMerchantCategoryActivity_.super.showError(message, time);
                }

            }, 0L);
        }
    }

    /**
     * Builds the launch intent for this activity; each setter stores one extra under a key
     * hideLoading2 reads, e.g. setCategoryId(5) puts "categoryId" = 5, which ends up in sortOrder.
     */
    public static final class IntentBuilder extends ActivityIntentBuilder<NonMerchantCategoryActivity_.IntentBuilder>
    {

        private Fragment fragment;

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // A fragment, if set, receives the result itself; otherwise an Activity context starts
            // for a result with lastOptions, and any other context, such as an application, starts
            // the activity plainly, so requestCode is dropped and no result comes back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            // The returned starter wraps the same context for calls made after the launch.
            return new PostActivityStarter(context);
        }

        public final NonMerchantCategoryActivity_.IntentBuilder setCategoryName(String s) {
            return super.extra("categoryName", s);
        }

        public final NonMerchantCategoryActivity_.IntentBuilder setCategoryId(int i) {
            return super.extra("categoryId", i);
        }

        public final NonMerchantCategoryActivity_.IntentBuilder setWholesale(int i) {
            return super.extra("wholesale", i);
        }

        public IntentBuilder(Context context) {
            super(context, NonMerchantCategoryActivity_.class);
        }
    }

}
