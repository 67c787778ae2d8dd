/*
 * Binds the WalletOtpActivity screen to its layout and routes its events. onCreate sets the
 * preference and application fields, registers this object on its own view-changed notifier, runs
 * the parent onCreate, then sets activity_wallet_otp. That content change calls onViewChanged,
 * which looks up the views, attaches the submit and resend handlers, and calls setupScreen.
 * onActivityResult passes known request codes to handler methods or the presenter, and the dialog
 * and error overrides run their parent versions on the main thread; WalletOtpActivityIntentBuilder
 * starts this activity.
 */
package kudo.mobile.app.wallet.linkage;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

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
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;

public final class WalletOtpActivity_ extends WalletOtpActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier: onViewChanged is registered on it, and every setContentView overload
     * notifies it.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // replaceNotifier makes annotationHelper the static current notifier and returns the one
        // it replaced. The registration below therefore lands on this activity's notifier, and the
        // old notifier can be restored afterwards.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.annotationHelper);
        // These fields are assigned before super.onCreate, so they are already set while the
        // parent onCreate runs.
        this.storage = new AppPrefs(this);
        this.cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        this.application = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        // Restores the previous static notifier, so listeners registered later by other objects do
        // not attach to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called only after super.onCreate, so whatever the parent sets up exists before
        // onViewChanged and setupScreen run. notifyViewChanged goes through the instance field, so
        // it still reaches this activity after the static notifier was restored.
        this.setContentView(R.layout.activity_wallet_otp);
    }

    @Override
    public <T extends View> T internalFindViewById(final int viewId) {
        // Unchecked cast to the caller's type: a view of another class fails with
        // ClassCastException where the result is assigned, and an id that is not present yields
        // null.
        return (T) this.findViewById(viewId);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after the content is in place, so onViewChanged finds the new
        // views; calling setContentView again rebinds every field and runs setupScreen again.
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
     * Entry point for starting this screen: returns a builder whose intent targets
     * WalletOtpActivity_.
     */
    public static WalletOtpActivityIntentBuilder intent(final Context context) {
        return new WalletOtpActivityIntentBuilder(context);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        // Each lookup searches the current content by id; an id absent from the layout leaves its
        // field null.
        this.phoneNumberText = (KudoTextView) hasViews.internalFindViewById(R.id.tv_phone_number_wallet_otp);
        this.otpInput = (KudoEditText) hasViews.internalFindViewById(R.id.et_wallet_otp);
        this.submitButton = (KudoButton) hasViews.internalFindViewById(R.id.bt_next_wallet_otp);
        this.agreeCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.cb_agree_otp);
        this.errorText = (KudoTextView) hasViews.internalFindViewById(R.id.tv_timer);
        this.resendButton = (KudoTextView) hasViews.internalFindViewById(R.id.tv_wallet_linkage_resend);
        this.termsText = (KudoTextView) hasViews.internalFindViewById(R.id.tv_wallet_otp_term);
        this.termsLinkText = (KudoTextView) hasViews.internalFindViewById(R.id.tv_change_phone_number);
        this.otpInputLayout = (TextInputLayout) hasViews.internalFindViewById(R.id.wallet_otp_verification_code_til);
        this.contentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_wallet_otp_form);
        this.detailsLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_otp_cb);
        this.footerLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_otp_footer);
        this.infoText = (KudoTextView) hasViews.internalFindViewById(R.id.tv_otp_footer_2);
        // A listener is attached only when its view exists, so a layout without the button gets no
        // handler instead of a NullPointerException.
        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    WalletOtpActivity_.this.onSubmitOtp();
                }
            });
        }

        if (this.resendButton != null) {
            this.resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // A resend from this button passes true; the resend after a returned result
                    // passes false.
                    WalletOtpActivity_.this.presenter.resendOtp(true);
                }
            });
        }
        // Runs last, once every field and click handler above is set.
        this.setupScreen();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The parent sees every result first; the switch then handles only the listed request
        // codes and ignores all others.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                this.refreshCartOnCode(resultCode);
                break;
            case 13:
                // For request code 13, only result code 27 acts: the phone number is reloaded
                // before the OTP is resent with false. Any other result code is ignored.
                if (resultCode == 27) {
                    this.presenter.loadPhoneNumber();
                    this.presenter.resendOtp(false);
                    break;
                }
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
                    WalletOtpActivity_.super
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
        // Uses the same main-thread check as showFragmentDialog. Off the main thread the call only
        // posts the task with zero delay, and it returns before the dialog exists.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(isCancelable, title, message, buttonText, requestCode, listener, isConf, weHaveFlags);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WalletOtpActivity_.super
                            .showFragmentDialogWithFlags(isCancelable, title, message, buttonText, requestCode, listener, isConf, weHaveFlags);
                }
            }, 0L);
        }
    }

    @Override
    public void showListDialog(final String title, final List<String> items,
                               final CharSequence buttonText, final DialogInterface.OnClickListener listener,
                               final String requestCode) {
        // On the main thread the list is shown at once; from any other thread it is queued and
        // shown later, after this method has returned.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, items, buttonText, listener, requestCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WalletOtpActivity_.super.showListDialog(title, items, buttonText, listener, requestCode);
                }
            }, 0L);
        }
    }

    @Override
    public void showChoiceDialog(final CharSequence title, final CharSequence message,
                                 final CharSequence positiveBtnText, final CharSequence negativeBtnText,
                                 final String requestCode, final DialogInterface.OnClickListener positiveListener,
                                 final DialogInterface.OnClickListener negativeListener) {
        // Both listeners and the request code are captured unchanged for the posted task, so the
        // choice dialog behaves the same whichever thread asked for it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, positiveBtnText, negativeBtnText, requestCode, positiveListener, negativeListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WalletOtpActivity_.super
                            .showChoiceDialog(title, message, positiveBtnText, negativeBtnText, requestCode, positiveListener, negativeListener);
                }
            }, 0L);
        }
    }

    @Override
    public void showError(final String message, final int requestCode) {
        // Error display follows the same rule: shown directly on the main thread, posted with no
        // delay from any other thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, requestCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    WalletOtpActivity_.super.showError(message, requestCode);
                }
            }, 0L);
        }
    }

    public static final class WalletOtpActivityIntentBuilder extends ActivityIntentBuilder<WalletOtpActivityIntentBuilder> {

        private Fragment fragment;

        public WalletOtpActivityIntentBuilder(final Context context) {
            super(context, WalletOtpActivity_.class);
        }

        /**
         * The int passed in is used as the request code. With a fragment set, the activity is
         * started so the result returns to that fragment; an Activity context starts it through
         * ActivityCompat with the last options; any other context falls back to startActivity, so
         * no result is delivered.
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
