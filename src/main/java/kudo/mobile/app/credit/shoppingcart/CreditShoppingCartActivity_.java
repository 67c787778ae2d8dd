/*
 * Finishes setting up the cart screen. It creates the preference and application objects, binds
 * every view field once a layout is set, wires the pay button and calls initViews. It also routes
 * activity results by request code and lets each dialog and error method be called from any thread
 * by running it on the main thread. onCreate installs this instance's OnViewChangedNotifier only
 * while super.onCreate runs, and every setContentView call then notifies onViewChanged, so view
 * binding and initViews follow the layout. IntentBuilder starts the screen from an activity, a
 * fragment or a plain context.
 */
package kudo.mobile.app.credit.shoppingcart;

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
import android.widget.Button;
import android.widget.TextView;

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

public final class CreditShoppingCartActivity_ extends CreditShoppingCartActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects listeners registered while it is the current notifier and tells them when the
     * content view changes.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier and keeps the previous one so it can be put back after
        // super.onCreate.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // These fields are assigned before super.onCreate runs, so they are set by the time
        // superclass setup executes.
        application = KudoMobileApplication_.getInstance();
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so later registrations do not land on this activity's
        // helper.
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Setting the layout triggers onViewChanged through the overridden setContentView, which
        // binds the views and calls initViews.
        setContentView(R.layout.activity_credit_shopping_cart);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewId) {
        return findViewById(viewId);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies listeners after the layout is in place, so a later
        // layout rebinds every field and runs initViews again.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    /**
     * Entry point for building a launch intent for this screen.
     */
    public static CreditShoppingCartActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new CreditShoppingCartActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null.
        rootContainer = hasViews.internalFindViewById(R.id.root_container);
        pulsaSection = hasViews.internalFindViewById(R.id.ll_pulsa);
        tokenSection = hasViews.internalFindViewById(R.id.ll_token);
        pulsaList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_list_item_buy_pulsa);
        tokenList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_list_item_buy_token);
        totalPriceView = (TextView) hasViews.internalFindViewById(R.id.tv_sum_price);
        emptyCartView = hasViews.internalFindViewById(R.id.rl_cart_item_empty);
        productListView = hasViews.internalFindViewById(R.id.sv_product_list);
        emptyMessageView = (TextView) hasViews.internalFindViewById(R.id.tv_cart_item_list_empty_message);
        continueButton = (Button) hasViews.internalFindViewById(R.id.btn_cart_continue_shopping);
        payButton = (Button) hasViews.internalFindViewById(R.id.btn_pay);
        // The pay click is wired only when the button exists in the layout.
        if (payButton != null) {
            payButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CreditShoppingCartActivity_.this.onPayClicked();
                        }
                    });
        }
        // Runs last so initViews sees every bound view.
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the superclass has handled the result, request code 10 goes to refreshCartOnCode
        // and 20 to handleDialogResult, each with the result code; other codes are ignored.
        switch (requestCode) {
            case 10:
                refreshCartOnCode(resultCode);
                break;
            case 20:
                handleDialogResult(resultCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void showFragmentDialog(final boolean cancelable, final CharSequence title,
            final CharSequence message, final CharSequence buttonText, final String tag,
            final DialogInterface.OnClickListener listener, final boolean allowStateLoss) {
        // Compares the calling thread with the main looper's thread: on the main thread the dialog
        // is shown at once; otherwise it is posted through UiThreadExecutor with an empty id and
        // no delay, because views must be touched on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(
                    cancelable, title, message, buttonText, tag, listener, allowStateLoss);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            CreditShoppingCartActivity_.super.showFragmentDialog(cancelable, title,
                                    message, buttonText, tag, listener, allowStateLoss);
                        }
                    }, 0);
        }

    }

    @Override
    public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title,
            final CharSequence message, final CharSequence buttonText, final String tag,
            final DialogInterface.OnClickListener listener, final boolean allowStateLoss,
            final boolean dismissOnClick) {
        // Same main-thread dispatch as showFragmentDialog, with the extra dismissOnClick flag
        // passed through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, buttonText, tag, listener,
                    allowStateLoss, dismissOnClick);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            CreditShoppingCartActivity_.super.showFragmentDialogWithFlags(
                                    cancelable, title, message, buttonText, tag, listener,
                                    allowStateLoss, dismissOnClick);
                        }
                    }, 0);
        }

    }

    @Override
    public void showListDialog(final String tag, final List<String> items, final CharSequence title,
            final DialogInterface.OnClickListener listener, final String requestTag) {
        // Same dispatch; the parameters are final so the posted task can capture them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(tag, items, title, listener, requestTag);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            CreditShoppingCartActivity_.super.showListDialog(
                                    tag, items, title, listener, requestTag);
                        }
                    }, 0);
        }

    }

    @Override
    public void showChoiceDialog(final CharSequence title, final CharSequence message,
            final CharSequence positiveText, final CharSequence negativeText, final String tag,
            final DialogInterface.OnClickListener positiveListener,
            final DialogInterface.OnClickListener negativeListener) {
        // Same dispatch for the two-button choice dialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(
                    title, message, positiveText, negativeText, tag, positiveListener,
                    negativeListener);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            CreditShoppingCartActivity_.super.showChoiceDialog(
                                    title, message, positiveText, negativeText, tag, positiveListener,
                                    negativeListener);
                        }
                    }, 0);
        }

    }

    @Override
    public void showError(final String message, final int errorCode) {
        // Same dispatch for error display, so callbacks arriving on background threads can still
        // report errors.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, errorCode);
        } else {
            UiThreadExecutor.runTask("",
                    new Runnable() {
                        @Override
                        public void run() {
                            CreditShoppingCartActivity_.super.showError(message, errorCode);
                        }
                    }, 0);
        }

    }

    /**
     * Builds the intent for this activity; startForResult chooses how to launch it.
     */
    public static final class IntentBuilder
            extends ActivityIntentBuilder<CreditShoppingCartActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, CreditShoppingCartActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment, when set, does the launch so that the result returns to that fragment.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    // An activity context launches for a result, passing any options held in
                    // lastOptions.
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    // A non-activity context cannot receive results, so it starts the activity
                    // plainly and requestCode is not used.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }
    }
}
