/*
 * Concrete subclass of BalanceTopUpDetailActivity that does the wiring: it reads the bankExtra
 * Parcelable from the intent, finds the list view once a layout is set, then calls setupViews.
 * onCreate swaps in its own OnViewChangedNotifier while the superclass initialises, which
 * registers this activity as the listener. After that, every setContentView overload fires
 * onViewChanged. The dialog and error overrides are forced onto the main thread. A nested intent
 * builder starts the screen with a bank extra.
 */
package kudo.mobile.app.balancetopup.detail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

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

public final class BalanceTopUpDetailActivity_ extends BalanceTopUpDetailActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Notifier holding this activity's view-changed listener; each setContentView overload
     * notifies it after the content is in place.
     */
    private final OnViewChangedNotifier viewFinder = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The previous notifier is kept so the swap lasts only while this activity registers
        // itself and the superclass initialises.
        OnViewChangedNotifier previousViewFinder = OnViewChangedNotifier.replaceNotifier(viewFinder);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.cancelNotifications();
        // The bank is read before super.onCreate so it is ready when setContentView below triggers
        // setupViews, which uses it for the toolbar title and presenter.
        loadBankExtra();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewFinder);
        // Set last because it fires onViewChanged, which needs walletPresenter injected in
        // super.onCreate and bank from loadBankExtra.
        setContentView(R.layout.activity_balancedetail_topup);
    }

    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        // Unchecked cast; the caller's expected view type decides T.
        return (T) findViewById(id);
    }

    @Override
    public final void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        viewFinder.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewFinder.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View view) {
        super.setContentView(view);
        viewFinder.notifyViewChanged(this);
    }

    /**
     * Starting point for opening this screen; setupViews reads the bank's name, so the bankExtra
     * should be supplied.
     */
    public static BalanceTopUpDetailActivity_.BalanceTopUpDetailIntentBuilder builder(final Context context) {
        return new BalanceTopUpDetailActivity_.BalanceTopUpDetailIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(final HasViews hasViews) {
        // Runs after every setContentView, so the list is looked up again and setupViews builds a
        // new presenter each time the content is replaced.
        detailList = (RecyclerView) hasViews.internalFindViewById(R.id.balancedetail_topup_rv_list);
        setupViews();
    }

    private void loadBankExtra() {
        Bundle extras_ = this.getIntent().getExtras();
        // A missing bundle or key leaves bankExtra unchanged, so an intent without the key keeps
        // the earlier bank.
        if (extras_ != null && extras_.containsKey("bankExtra")) {
            bankExtra = ((Parcelable) extras_.getParcelable("bankExtra"));
        }
        loadBank();
    }

    @Override
    public final void setIntent(final Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so bank follows the replacement intent; the toolbar title and
        // presenter are not rebuilt here.
        loadBankExtra();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode; any other code
        // stops after the superclass.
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
    public final void showFragmentDialog(
        final boolean noTitle,
        final CharSequence text,
        final CharSequence positiveButtonText,
        final CharSequence negativeButtonText,
        final String iconUrl,
        final DialogInterface.OnClickListener callBack,
        final boolean showLoading) {
        // On the main thread the dialog shows at once; from any other thread it is posted to the
        // UI thread with no delay, and the caller returns before it appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(
                noTitle,
                text,
                positiveButtonText,
                negativeButtonText,
                iconUrl,
                callBack,
                showLoading);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    // The qualified super call reaches the parent implementation from inside the
                    // Runnable instead of this override, which would go through the thread check
                    // again.
                    BalanceTopUpDetailActivity_.super.showFragmentDialog(
                        noTitle,
                        text,
                        positiveButtonText,
                        negativeButtonText,
                        iconUrl,
                        callBack,
                        showLoading);
                }
            }, 0);

        }
    }

    @Override
    public final void showFragmentDialogWithFlags(
        final boolean noTitle,
        final CharSequence text,
        final CharSequence positiveButtonText,
        final CharSequence negativeButtonText,
        final String iconUrl,
        final DialogInterface.OnClickListener callBack,
        final boolean showLoading,
        final boolean isSuccess) {
        // Same main-thread routing as showFragmentDialog, with isSuccess passed through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(
                noTitle,
                text,
                positiveButtonText,
                negativeButtonText,
                iconUrl,
                callBack,
                showLoading,
                isSuccess);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    BalanceTopUpDetailActivity_.super.showFragmentDialogWithFlags(
                        noTitle,
                        text,
                        positiveButtonText,
                        negativeButtonText,
                        iconUrl,
                        callBack,
                        showLoading,
                        isSuccess);
                }
            }, 0);

        }
    }

    @Override
    public final void showListDialog(
        final String text,
        final List<String> array,
        final CharSequence positiveButtonText,
        final DialogInterface.OnClickListener callBack,
        final String selected) {
        // Same thread routing; the list dialog arguments pass through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(text, array, positiveButtonText, callBack, selected);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    BalanceTopUpDetailActivity_.super.showListDialog(text, array, positiveButtonText, callBack, selected);
                }
            }, 0);

        }
    }

    @Override
    public final void showChoiceDialog(
        final CharSequence title,
        final CharSequence message,
        final CharSequence positiveButtonText,
        final CharSequence negativeButtonText,
        final String iconUrl,
        final DialogInterface.OnClickListener positiveButtonCallBack,
        final DialogInterface.OnClickListener negativeButtonCallBack) {
        // Same thread routing, keeping separate callbacks for the positive and negative buttons.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(
                title,
                message,
                positiveButtonText,
                negativeButtonText,
                iconUrl,
                positiveButtonCallBack,
                negativeButtonCallBack);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    BalanceTopUpDetailActivity_.super.showChoiceDialog(
                        title,
                        message,
                        positiveButtonText,
                        negativeButtonText,
                        iconUrl,
                        positiveButtonCallBack,
                        negativeButtonCallBack);
                }
            }, 0);

        }
    }

    @Override
    public final void showError(final String message, final int requestCode) {
        // Errors raised from background threads are posted to the UI thread the same way.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, requestCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    BalanceTopUpDetailActivity_.super.showError(message, requestCode);
                }
            }, 0);

        }
    }

    public static final class BalanceTopUpDetailIntentBuilder
        extends ActivityIntentBuilder<BalanceTopUpDetailActivity_.BalanceTopUpDetailIntentBuilder> {

        /**
         * When non-null, startForResult starts through this fragment so the result returns to it.
         */
        private Fragment fragment;

        public BalanceTopUpDetailIntentBuilder(final Context context) {
            super(context, BalanceTopUpDetailActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(final int requestCode) {
            // Order of choice: the fragment, then an Activity context with the last options, then
            // a plain start from any other Context. In that last case requestCode is ignored,
            // because no result can come back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Built on the context whichever branch started the activity.
            return new PostActivityStarter(context);
        }

        public final BalanceTopUpDetailActivity_.BalanceTopUpDetailIntentBuilder bankExtra(final Parcelable bankExtra) {
            // The key must match the one loadBankExtra reads.
            return super.extra("bankExtra", bankExtra);
        }

    }
}
