/*
 * Builds the concrete BalanceTopUpInProcessActivity on the AndroidAnnotations runtime API.
 * onCreate sets up the inherited preference and application fields and reads and unwraps the two
 * Parcelable extras. It then inflates the layout, which fires the OnViewChangedNotifier into
 * onViewChanged. onViewChanged finds every view, attaches the expand/collapse click handler and
 * finally calls bindData. Extras are therefore always unwrapped before the views are bound, and
 * the views are always bound before the data is shown. The dialog and error helpers are rerouted
 * onto the main thread. The nested IntentBuilder_ puts the two extras under the same keys that
 * injectExtras_ reads.
 */
package kudo.mobile.app.balancetopup;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.util.DoubleUtils;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BalanceTopUpInProcessActivity_ extends BalanceTopUpInProcessActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to this instance. notifyViewChanged on it calls back the listeners
     * that were registered while it was the current notifier, here this activity.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one, so the registerOnViewChangedListener
        // call below attaches to it. The previous notifier is restored only after super.onCreate,
        // so registrations made during super.onCreate also land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // storage, cartRefresher and application are inherited fields, and they are assigned
        // before super.onCreate runs.
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        // The extras are read and unwrapped before the layout is set, because setContentView leads
        // to bindData, which needs page and transferMeta.
        injectExtras_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which notifies listeners, so onViewChanged and then
        // bindData run here.
        setContentView(R.layout.activity_balance_topup_inprocess);
    }

    /**
     * Each extra is copied only when its key is present, so a missing key leaves that field at its
     * current value, which is null on first creation. unwrapParcels runs in every case, including
     * when the bundle is null.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("pageExtra")) {
                pageExtra = extras_.getParcelable("pageExtra");
            }
            if (extras_.containsKey("transferMetaExtra")) {
                transferMetaExtra = extras_.getParcelable("transferMetaExtra");
            }
        }
        unwrapParcels();
    }

    /**
     * Replacing the intent re-reads and re-unwraps the extras, but no views are rebound here. The
     * screen keeps its old text until bindData runs again.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Used by onViewChanged through the HasViews interface, and delegates to the activity's own
     * view lookup.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Each setContentView overload notifies after inflating, so views are bound whichever overload
     * is used.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for launching this screen. For example, ManualTransferActivity chains withPage,
     * withTransferMeta, flags and start.
     */
    public static BalanceTopUpInProcessActivity_.IntentBuilder_ intent(Context context) {
        return new BalanceTopUpInProcessActivity_.IntentBuilder_(context);
    }

    /**
     * Each cast assumes the layout declares that view type under that id. An id absent from the
     * layout leaves its field null. bindData is called last because it reads every field assigned
     * above.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_topup_title));
        totalAmount = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_topup_detail_total_amount));
        expandedAmount = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_topup_detail_expanded_amount));
        expandedAdminAmount = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_topup_detail_expanded_admin_amount));
        expandedTotalAmount = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_topup_detail_expanded_total_amount));
        infoTitle = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_info_title));
        bankTitle = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_info_bank_title));
        bankValue = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_info_bank_value));
        accountNumberTitle = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_info_accno_title));
        accountNumberValue = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_info_accno_value));
        recipientTitle = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_info_penerima_title));
        recipientValue = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_info_penerima_value));
        proofTitle = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_bukti_title));
        proofImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_bukti));
        detailTitle = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_topup_detail_title));
        detailBill = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_topup_detail_tagihan));
        detailFee = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_topup_detail_biaya));
        detailTotal = ((KudoTextView) hasViews.internalFindViewById(R.id.tv_topup_detail_total));
        downArrow = ((ImageView) hasViews.internalFindViewById(R.id.iv_topup_detail_down_arrow));
        expandedDetail = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_topup_detail_expanded_detail));
        {
            // The clickable payment row is optional, so the toggle listener is attached only when
            // the layout contains it.
            View view = hasViews.internalFindViewById(R.id.ll_topup_detail_payment_clickable);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Toggles the expanded payment detail and flips the arrow
                        BalanceTopUpInProcessActivity activity = BalanceTopUpInProcessActivity_.this;
                        // A rotation close to 0 becomes 180, and any other rotation becomes 0.
                        // almostEqual avoids depending on an exact float match after earlier
                        // rotations.
                        activity.downArrow.setRotation(
                                DoubleUtils.almostEqual(activity.downArrow.getRotation(), 0.0) ? 180.0F : 0.0F);
                        // Only GONE becomes VISIBLE. VISIBLE or INVISIBLE both become GONE, which
                        // keeps the arrow and the panel in step as long as they start at 0 and
                        // GONE.
                        activity.expandedDetail.setVisibility(
                                activity.expandedDetail.getVisibility() == View.GONE ? View.VISIBLE : View.GONE
                        );
                    }

                });
            }
        }
        bindData();
    }

    /**
     * Request codes 10 and 20 are passed to inherited handlers. Any other code is only passed to
     * super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                handleDialogResult(resultCode);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
        }
    }

    // The dialog and message helpers below always run on the UI thread
    @Override
    public void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message,
            final CharSequence buttonText, final String tag, final DialogInterface.OnClickListener listener,
            final boolean closeable) {
        // On the main thread the call goes straight through. From any other thread the same call
        // is posted through UiThreadExecutor with no delay, so the method returns before the
        // dialog appears. The parameters are final so the Runnable can capture them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            BalanceTopUpInProcessActivity_.super.showFragmentDialog(cancelable, title, message, buttonText, tag,
                    listener, closeable);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BalanceTopUpInProcessActivity_.super.showFragmentDialog(cancelable, title, message, buttonText, tag,
                        listener, closeable);
            }

        }, 0L);
    }

    @Override
    public void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message,
            final CharSequence buttonText, final String tag, final DialogInterface.OnClickListener listener,
            final boolean closeable, final boolean centered) {
        // Same thread check as showFragmentDialog, with the extra centered flag passed through
        // unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            BalanceTopUpInProcessActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, buttonText, tag,
                    listener, closeable, centered);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BalanceTopUpInProcessActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, buttonText, tag,
                        listener, closeable, centered);
            }

        }, 0L);
    }

    @Override
    public void showListDialog(final String title, final List<String> items, final CharSequence buttonText,
            final DialogInterface.OnClickListener listener, final String tag) {
        // Same main-thread routing. The items list is captured by reference, so changes made to it
        // before the posted task runs are the ones the dialog shows.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            BalanceTopUpInProcessActivity_.super.showListDialog(title, items, buttonText, listener, tag);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BalanceTopUpInProcessActivity_.super.showListDialog(title, items, buttonText, listener, tag);
            }

        }, 0L);
    }

    @Override
    public void showChoiceDialog(final CharSequence title, final CharSequence message,
            final CharSequence positiveText, final CharSequence negativeText, final String tag,
            final DialogInterface.OnClickListener positiveListener,
            final DialogInterface.OnClickListener negativeListener) {
        // Same main-thread routing, with both the positive and negative listeners passed through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            BalanceTopUpInProcessActivity_.super.showChoiceDialog(title, message, positiveText, negativeText, tag,
                    positiveListener, negativeListener);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BalanceTopUpInProcessActivity_.super.showChoiceDialog(title, message, positiveText, negativeText,
                        tag, positiveListener, negativeListener);
            }

        }, 0L);
    }

    @Override
    public void showError(final String message, final int duration) {
        // Same main-thread routing for error messages, with the caller's duration passed
        // unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            BalanceTopUpInProcessActivity_.super.showError(message, duration);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                BalanceTopUpInProcessActivity_.super.showError(message, duration);
            }

        }, 0L);
    }

    /**
     * Carries the two extras under the keys "pageExtra" and "transferMetaExtra". These must match
     * the keys that injectExtras_ checks, or the screen opens with null models.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BalanceTopUpInProcessActivity_.IntentBuilder_> {

        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, BalanceTopUpInProcessActivity_.class);
        }

        public BalanceTopUpInProcessActivity_.IntentBuilder_ withPage(Parcelable pageExtra) {
            return super.extra("pageExtra", pageExtra);
        }

        public BalanceTopUpInProcessActivity_.IntentBuilder_ withTransferMeta(Parcelable transferMetaExtra) {
            return super.extra("transferMetaExtra", transferMetaExtra);
        }

        /**
         * Picks how to launch. A set fragment receives the result. Otherwise an Activity context
         * launches for a result with any stored options. Any other context starts the activity
         * plainly, so no result comes back. A PostActivityStarter for the context is returned in
         * every case.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
