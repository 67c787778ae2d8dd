/*
 * Wires the merchant category screen at run time. onCreate sets up preferences and the application
 * reference, copies intent extras into fields, restores the saved page value, runs the parent's
 * onCreate and then inflates the layout. Each setContentView variant notifies viewNotifier, which
 * calls back onViewChanged to bind views and then call initMenu. Dialog and error methods reach
 * the parent on the main thread, switching to it first when called from another thread. The nested
 * IntentBuilder writes the same extra keys that loadExtras reads.
 */
package kudo.mobile.app.product.online.merchantcategories;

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

public final class MerchantCategoryActivity_
        extends MerchantCategoryActivity
        implements HasViews, OnViewChangedListener {

    /**
     * This activity is registered as a listener on it during onCreate, and every setContentView
     * override fires it, so onViewChanged runs after each content change.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle saved) {
        // Makes viewNotifier the current global notifier so the listener registration below lands
        // on it; the previous notifier is put back once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        actionHelper = new AppPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        application = KudoMobileApplication_.cancelNotifications();
        // Extras are read before super.onCreate, so merchantId and type already hold the intent
        // values when the parent's creation code runs, including any createPresenter or
        // createAdapter call it makes.
        loadExtras();
        // A null bundle means a fresh start, so spanCount keeps its default; otherwise it is read
        // from the key that onSaveInstanceState writes.
        if (saved != null) {
            spanCount = saved.getInt("currentSelectedItemsPage");
        }
        super.onCreate(saved);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflated after the notifier is swapped back; the override below notifies viewNotifier
        // directly, so onViewChanged still fires and binds the views.
        setContentView(R.layout.activity_all_merchant);
    }

    /**
     * Lookup that onViewChanged uses through HasViews; it returns null when the id is absent from
     * the current layout.
     */
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams p) {
        super.setContentView(view, p);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    public static MerchantCategoryActivity_.IntentBuilder intent(Context context) {
        return new MerchantCategoryActivity_.IntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Views are fetched through finder rather than this activity directly; the help button
        // gets a listener only when the layout contains it.
        menuContainer = (RelativeLayout) finder.internalFindViewById(R.id.rl_main_merchant);
        menuRecyclerView = (RecyclerView) finder.internalFindViewById(R.id.all_merchant_rv_list);
        helpButton = (FloatingActionButton) finder.internalFindViewById(R.id.fab_help);
        if (helpButton != null) {
            helpButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The help button has no action bound here.
                }
            });
        }
        // Runs after the fields above are assigned, so menu set-up sees the bound views.
        initMenu();
    }

    /**
     * Each field changes only when its key is present, so a missing key keeps the current value;
     * for example, merchantId stays 0 on a launch without that extra.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("categoryName")) {
                categoryTitle = extras_.getString("categoryName");
            }
            if (extras_.containsKey("categories")) {
                savedCategories = extras_.getParcelable("categories");
            }
            if (extras_.containsKey("merchantId")) {
                merchantId = extras_.getInt("merchantId");
            }
            if (extras_.containsKey("type")) {
                type = extras_.getString("type");
            }
        }
    }

    /**
     * Re-reading extras keeps the fields in step with a replacement intent; objects already built
     * from the old values are not rebuilt here.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentSelectedItemsPage", spanCount);
    }

    /**
     * Request code 10 goes to handleDialogResult and 20 goes to refreshCartOnCode, each given only
     * the result code; any other code gets only the parent's handling.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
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

    /**
     * Off the main thread, the call is queued through UiThreadExecutor with zero delay, so this
     * method returns before the dialog is shown; on the main thread, the parent runs at once.
     */
    @Override
    public final void showFragmentDialog(final boolean cancelable, final CharSequence dialogTitle,
                           final CharSequence description, final CharSequence confirm,
                           final String cancel,
                           final DialogInterface.OnClickListener confirmListener,
                           final boolean cancelVisible) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    // The qualified super reaches the parent implementation from inside the
                    // anonymous Runnable; a plain call would re-enter this override.
                    MerchantCategoryActivity_.super.showFragmentDialog(cancelable,
                            dialogTitle, description, confirm, cancel, confirmListener,
                            cancelVisible);
                }
            }, 0);
        } else {
            super.showFragmentDialog(cancelable, dialogTitle, description, confirm, cancel,
                    confirmListener, cancelVisible);
        }
    }

    /**
     * Same main-thread hand-off as showFragmentDialog, with the extra checkbox flag passed along.
     */
    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence dialogTitle,
                           final CharSequence description, final CharSequence confirm,
                           final String cancel,
                           final DialogInterface.OnClickListener confirmListener,
                           final boolean cancelVisible, final boolean checkBoxVisible) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    MerchantCategoryActivity_.super.showFragmentDialogWithFlags(cancelable,
                            dialogTitle, description, confirm, cancel, confirmListener,
                            cancelVisible, checkBoxVisible);
                }
            }, 0);
        } else {
            super.showFragmentDialogWithFlags(cancelable, dialogTitle, description, confirm, cancel,
                    confirmListener, cancelVisible, checkBoxVisible);
        }
    }

    @Override
    public final void showListDialog(final String dialogTitle, final List<String> items,
                               final CharSequence cancel,
                               final DialogInterface.OnClickListener cancelListener,
                               final String anonymity) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    MerchantCategoryActivity_.super
                            .showListDialog(dialogTitle, items, cancel, cancelListener,
                                    anonymity);
                }
            }, 0);
        } else {
            super.showListDialog(dialogTitle, items, cancel, cancelListener, anonymity);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence description,
                                  final CharSequence positive, final CharSequence negative,
                                  final String callerIdentifier,
                                  final DialogInterface.OnClickListener positiveListener,
                                  final DialogInterface.OnClickListener negativeListener) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    MerchantCategoryActivity_.super
                            .showChoiceDialog(title, description, positive, negative,
                                    callerIdentifier, positiveListener,
                                    negativeListener);
                }
            }, 0);
        } else {
            super.showChoiceDialog(title, description, positive, negative,
                    callerIdentifier, positiveListener, negativeListener);
        }
    }

    @Override
    public final void showError(final String type, final int itemsStart) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            UiThreadExecutor.runTask("", new Runnable() {
                public void run() {
                    MerchantCategoryActivity_.super.showError(type, itemsStart);
                }
            }, 0);
        } else {
            super.showError(type, itemsStart);
        }
    }

    /**
     * Builds the intent that opens this activity; its extra names must stay equal to the keys
     * loadExtras reads.
     */
    public static final class IntentBuilder extends ActivityIntentBuilder<MerchantCategoryActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, MerchantCategoryActivity_.class);
        }

        /**
         * A fragment, when set, starts the activity so the result returns to it. Otherwise an
         * Activity context starts it for result with the stored options. Any other context starts
         * it plainly, dropping requestCode, so no result comes back.
         */
        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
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

        public final MerchantCategoryActivity_.IntentBuilder categoryName(String categoryName) {
            return super.extra("categoryName", categoryName);
        }

        /**
         * Stored under merchantId, the key loadExtras reads into the merchantId field.
         */
        public final MerchantCategoryActivity_.IntentBuilder vendorId(int merchantId) {
            return super.extra("merchantId", merchantId);
        }

        public final MerchantCategoryActivity_.IntentBuilder productType(String type) {
            return super.extra("type", type);
        }
    }
}
