/*
 * Wires CustomerListDetailActivity into the running app. onCreate sets the prefs and application
 * fields and reads the userId, name, phoneNumber and isActive extras before the base onCreate
 * runs; setting the layout then triggers onViewChanged, which binds the views, attaches the click
 * handlers and calls initViews. The network loads are moved onto BackgroundExecutor, and list and
 * spinner updates are posted to the UI thread. The dialog helpers run directly on the main thread
 * and are posted there from any other thread. DetailIntentBuilder writes the same extra keys that
 * readIntentExtras reads.
 */
package kudo.mobile.app.onboarding.profile;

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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CustomerListDetailActivity_ extends
        CustomerListDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered during onCreate so notifyViewChanged can call them once the
     * content view is set.
     */
    private final OnViewChangedNotifier viewsHelper;

    public CustomerListDetailActivity_() {
        this.viewsHelper = new OnViewChangedNotifier();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewsHelper;
        // The notifier is swapped in so that the registration below lands in this activity's
        // helper; the previous one is put back after the base onCreate.
        previousViewsHelper = OnViewChangedNotifier.replaceNotifier(viewsHelper);

        // These fields and the extras are set before super.onCreate so that the base class and
        // initViews can use them.
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        readIntentExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewsHelper);
        // Setting the layout last triggers onViewChanged, so the views are bound and initViews
        // runs only after everything above is in place.
        setContentView(R.layout.activity_customer_list_detail);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type fails only where the result is
        // used.
        return ((T) (findViewById(id)));
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Each setContentView variant notifies the listeners, so the views are bound again after
        // any layout change.
        viewsHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewsHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewsHelper.notifyViewChanged(this);
    }

    /**
     * Entry point for launching this screen: chain the extra setters, then start.
     */
    public static CustomerListDetailActivity_.DetailIntentBuilder intent(Context context) {
        return new CustomerListDetailActivity_.DetailIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Each id is looked up in the current layout; the three click targets get handlers only
        // when they are present.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.customer_list_rv_trx));
        emptyText = ((KudoTextView) hasViews.internalFindViewById(R.id.customer_list_tv_empty));
        retryButton = ((KudoButton) hasViews.internalFindViewById(R.id.customer_list_btn_retry));
        loadingProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.customer_list_pb_loading));
        categoryProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.customer_list_detail_pb_category));
        categoryIcon = ((ImageView) hasViews.internalFindViewById(R.id.customer_list_detail_iv_category));
        accountStatusContainer = ((RelativeLayout) hasViews.internalFindViewById(R.id.customer_list_detail_rl_account_status_container));
        categoryContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.customer_list_detail_ll_category_container));
        categoryText = ((KudoTextView) hasViews.internalFindViewById(R.id.customer_list_detail_tv_category));
        View view_filter = hasViews.internalFindViewById(R.id.customer_list_detail_ll_filter);
        View view_category = hasViews.internalFindViewById(R.id.customer_list_detail_ll_category);

        if (retryButton != null) {
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    retry();
                }
            });
        }

        if (view_filter != null) {
            view_filter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showStartDatePicker();
                }
            });
        }

        if (view_category != null) {
            view_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCategoryDialog();
                }
            });
        }

        // initViews needs the views bound above and the extras read in onCreate.
        initViews();
    }

    /**
     * An absent key leaves its field unchanged, which on first launch means 0, null or false.
     */
    private void readIntentExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(("userId"))) {
                userId = (extras_.getInt("userId"));
            }
            if (extras_.containsKey(("name"))) {
                name = (extras_.getString("name"));
            }
            if (extras_.containsKey(("phoneNumber"))) {
                phoneNumber = (extras_.getString("phoneNumber"));
            }
            if (extras_.containsKey(("isActive"))) {
                // The isActive extra is stored in accountInvalid as it is, without negation.
                accountInvalid = (extras_.getBoolean("isActive"));
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Reads the extras again so a replacement intent updates the fields; initViews is not run
        // again, so views already set up keep their state.
        super.setIntent(newIntent);
        readIntentExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 10 and 20 go to the base handlers; any other code only goes to super.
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
    public final void showFragmentDialog(final boolean cancelable, final CharSequence titleText, final CharSequence messageText, final CharSequence buttonText, final String tagDialog, final DialogInterface.OnClickListener onClickListener, final boolean isPairingDialog) {
        // Runs at once on the main thread; from any other thread the call is posted there with no
        // delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, titleText, messageText, buttonText, tagDialog, onClickListener, isPairingDialog);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CustomerListDetailActivity_.super.showFragmentDialog(cancelable, titleText, messageText, buttonText, tagDialog, onClickListener, isPairingDialog);
                }
            }, 0L);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence titleText, final CharSequence messageText, final CharSequence buttonText, final String tagDialog, final DialogInterface.OnClickListener onClickListener, final boolean isPairingDialog, final boolean dialogError) {
        // Same main-thread rule as showFragmentDialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, titleText, messageText, buttonText, tagDialog, onClickListener, isPairingDialog, dialogError);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CustomerListDetailActivity_.super.showFragmentDialogWithFlags(cancelable, titleText, messageText, buttonText, tagDialog, onClickListener, isPairingDialog, dialogError);
                }
            }, 0L);
        }
    }

    @Override
    public final void showListDialog(final String titleText, final List<String> listText, final CharSequence messageText, final DialogInterface.OnClickListener onClickListener, final String tagDialog) {
        // Same main-thread rule as showFragmentDialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(titleText, listText, messageText, onClickListener, tagDialog);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CustomerListDetailActivity_.super.showListDialog(titleText, listText, messageText, onClickListener, tagDialog);
                }
            }, 0L);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence titleText, final CharSequence messageText, final CharSequence positiveButtonText, final CharSequence negativeButtonText, final String tagDialog, final DialogInterface.OnClickListener positiveButtonClickListener, final DialogInterface.OnClickListener negativeButtonClickListener) {
        // Same main-thread rule as showFragmentDialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(titleText, messageText, positiveButtonText, negativeButtonText, tagDialog, positiveButtonClickListener, negativeButtonClickListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CustomerListDetailActivity_.super.showChoiceDialog(titleText, messageText, positiveButtonText, negativeButtonText, tagDialog, positiveButtonClickListener, negativeButtonClickListener);
                }
            }, 0L);
        }
    }

    @Override
    public final void showError(final String errorMessage, final int errorCode) {
        // Same main-thread rule as showFragmentDialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(errorMessage, errorCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CustomerListDetailActivity_.super.showError(errorMessage, errorCode);
                }
            }, 0L);
        }
    }

    @Override
    public final void resetScrollListener() {
        // Always posted, even when called from the main thread, so the swap happens on a later
        // pass of the main loop; the base loadTransactions calls it from the background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CustomerListDetailActivity_.super.resetScrollListener();
            }
        }, 0L);
    }

    @Override
    public final void updateTransactionList() {
        // Posted to the main thread because it changes views and the adapter.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CustomerListDetailActivity_.super.updateTransactionList();
            }
        }, 0L);
    }

    @Override
    public final void showLoading(final boolean show) {
        // Also always posted; the base loadTransactions calls it first, from the background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CustomerListDetailActivity_.super.showLoading(show);
            }
        }, 0L);
    }

    @Override
    public final void loadTransactions() {
        // The base method runs on a background thread, and anything it throws is handed to the
        // default uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CustomerListDetailActivity_.super.loadTransactions();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public final void loadCategories() {
        // Same pattern for the category request, which initViews starts.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    CustomerListDetailActivity_.super.loadCategories();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Builds the launch intent; the extras set through its methods are what readIntentExtras picks
     * up.
     */
    public static final class DetailIntentBuilder
            extends ActivityIntentBuilder<CustomerListDetailActivity_.DetailIntentBuilder> {

        private Fragment fragment;

        public DetailIntentBuilder(Context context) {
            super(context, CustomerListDetailActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            if (fragment != null){
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity){
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * The key must match the one readIntentExtras checks.
         */
        public final CustomerListDetailActivity_.DetailIntentBuilder userId(int userId) {
            return super.extra("userId", userId);
        }

        public final CustomerListDetailActivity_.DetailIntentBuilder name(String name) {
            return super.extra("name", name);
        }

        public final CustomerListDetailActivity_.DetailIntentBuilder phoneNumber(String phoneNumber) {
            return super.extra("phoneNumber", phoneNumber);
        }

        /**
         * Stored under isActive and read back into accountInvalid.
         */
        public final CustomerListDetailActivity_.DetailIntentBuilder isActive(boolean isActive) {
            return super.extra("isActive", isActive);
        }
    }
}
