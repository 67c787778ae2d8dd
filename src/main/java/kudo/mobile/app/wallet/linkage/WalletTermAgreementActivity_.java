/*
 * Binds WalletTermAgreementActivity to the activity_wallet_term_agreement layout and routes its
 * events. onCreate sets the preference and application fields, registers this object on its own
 * view-changed notifier, runs the parent onCreate (which performs injection), then sets the
 * content. That triggers onViewChanged, which looks up the views, wires the reload and agree
 * buttons, and calls setupViews. The dialog and error overrides run their parent versions on the
 * main thread, and the nested builder starts this activity.
 */
package kudo.mobile.app.wallet.linkage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.List;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public final class WalletTermAgreementActivity_ extends WalletTermAgreementActivity implements HasViews, OnViewChangedListener {

    /**
     * Notified by every setContentView overload; onViewChanged is registered on it during
     * onCreate.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Makes annotationHelper the static current notifier and keeps the old one, so
        // registerOnViewChangedListener below targets this activity and the old notifier can be
        // put back.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        // Set before super.onCreate, so these fields are already non-null while the parent
        // onCreate runs.
        this.storage = new AppPrefs(this);
        this.cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.application = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        // Puts back the earlier notifier, so later registrations made elsewhere do not attach to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must follow super.onCreate: the parent onCreate injects repository, and setContentView
        // leads through onViewChanged to setupViews, which builds the presenter from it. In the
        // reverse order the presenter would receive a null repository.
        this.setContentView(R.layout.activity_wallet_term_agreement);
    }

    @Override
    public <T extends View> T internalFindViewById(final int viewId) {
        // Unchecked cast to the caller's view type: an absent id returns null, and a mismatched
        // type fails with ClassCastException where it is assigned.
        return (T) this.findViewById(viewId);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is set lets onViewChanged find the new views; each further
        // setContentView rebinds the fields and reruns setupViews.
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        this.annotationHelper.notifyViewChanged((HasViews) this);
    }

    /**
     * Returns a builder whose intent targets WalletTermAgreementActivity_.
     */
    public static WalletTermAgreementActivityIntentBuilder intent(final Context context) {
        return new WalletTermAgreementActivityIntentBuilder(context);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        this.rootLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_wallet_agreement_root_container);
        this.greenDimLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_green_dim);
        this.agreeButton = (KudoButton) hasViews.internalFindViewById(R.id.bt_agree_term);
        this.contentScroll = (NestedScrollView) hasViews.internalFindViewById(R.id.sv_term_content);
        this.noConnectionLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_term_no_connection);
        this.titleText = (KudoTextView) hasViews.internalFindViewById(R.id.tv_term_ui_1);
        this.webView = (WebView) hasViews.internalFindViewById(R.id.agreement_webview);
        // The reload button is only wired, not kept in a field; a click reruns
        // presenter.loadAgreement on the presenter that setupViews created.
        final View view_reload_button = hasViews.internalFindViewById(R.id.reload_button);
        if (view_reload_button != null) {
            view_reload_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    WalletTermAgreementActivity_.this.presenter.loadAgreement();
                }
            });
        }
        // A handler is attached only when its view exists in the layout, so a missing view is
        // skipped rather than dereferenced.
        if (this.agreeButton != null) {
            this.agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Every click reaches agreeAndContinue, which ignores it until agreed is true.
                    WalletTermAgreementActivity_.this.agreeAndContinue();
                }
            });
        }
        // Runs last because it reads agreeButton, contentScroll and webView, all of which are
        // bound above.
        this.setupViews();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the parent has seen the result, only request codes 10 and 20 are handled here;
        // other codes get no further handling.
        switch (requestCode) {
            case 10:
                this.refreshCartOnCode(resultCode);
                break;
            case 20:
                this.handleDialogResult(resultCode);
                break;
        }
    }

    @Override
    public void showFragmentDialog(final boolean isCancelable, final CharSequence title,
                                   final CharSequence message,
                                   final CharSequence buttonText, final String requestCode,
                                   final DialogInterface.OnClickListener listener,
                                   final boolean isConf) {
        // Dialogs must be shown on the main thread; post there when called from elsewhere.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(isCancelable, title, message, buttonText, requestCode, listener, isConf);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WalletTermAgreementActivity_.super
                            .showFragmentDialog(isCancelable, title, message, buttonText, requestCode, listener, isConf);
                }
            }, 0L);
        }
    }

    @Override
    public void showFragmentDialogWithFlags(final boolean isCancelable, final CharSequence title,
                                            final CharSequence message,
                                            final CharSequence buttonText, final String requestCode,
                                            final DialogInterface.OnClickListener listener,
                                            final boolean isConf, final boolean weHaveFlags) {
        // Same main-thread rule as showFragmentDialog; from another thread the call queues the
        // dialog with zero delay and returns before it is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(isCancelable, title, message, buttonText, requestCode, listener, isConf, weHaveFlags);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WalletTermAgreementActivity_.super
                            .showFragmentDialogWithFlags(isCancelable, title, message, buttonText, requestCode, listener, isConf, weHaveFlags);
                }
            }, 0L);
        }
    }

    @Override
    public void showListDialog(final String title, final List<String> items,
                               final CharSequence buttonText, final DialogInterface.OnClickListener listener,
                               final String requestCode) {
        // On the main thread the list dialog is shown at once; otherwise its arguments are
        // captured and the parent call runs later on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, items, buttonText, listener, requestCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WalletTermAgreementActivity_.super.showListDialog(title, items, buttonText, listener, requestCode);
                }
            }, 0L);
        }
    }

    @Override
    public void showChoiceDialog(final CharSequence title, final CharSequence message,
                                 final CharSequence positiveBtnText, final CharSequence negativeBtnText,
                                 final String requestCode, final DialogInterface.OnClickListener positiveListener,
                                 final DialogInterface.OnClickListener negativeListener) {
        // Both click listeners and the request code go into the posted task unchanged, so the
        // dialog is the same whichever thread asked for it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, positiveBtnText, negativeBtnText, requestCode, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WalletTermAgreementActivity_.super
                            .showChoiceDialog(title, message, positiveBtnText, negativeBtnText, requestCode, positiveListener, negativeListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showError(final String message, final int requestCode) {
        // Errors follow the same rule: shown directly on the main thread, posted with no delay
        // from any other thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, requestCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WalletTermAgreementActivity_.super.showError(message, requestCode);
                }
            }, 0L);
        }
    }

    public static final class WalletTermAgreementActivityIntentBuilder extends ActivityIntentBuilder<WalletTermAgreementActivityIntentBuilder> {

        private Fragment fragment;

        public WalletTermAgreementActivityIntentBuilder(final Context context) {
            super(context, WalletTermAgreementActivity_.class);
        }

        /**
         * The int passed in is used as the request code. With a fragment set, the result goes back
         * to that fragment; an Activity context starts through ActivityCompat with the last
         * options; any other context uses plain startActivity, which delivers no result.
         */
        @Override
        public PostActivityStarter startForResult(final int resultCode) {
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, resultCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, resultCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
