/*
 * Binds GrabOtpActivity to its layout and intent extras and gives it a builder for starting it.
 * onCreate fills the preferences and application fields and reads the extras before the base
 * onCreate, then sets the layout. Setting the layout triggers onViewChanged, which binds the
 * views, attaches the verify and resend click handlers, and only then calls init. The dialog and
 * error methods are moved onto the main thread when called from elsewhere. IntentBuilder writes
 * the same three extra keys that loadExtras reads.
 */
package kudo.mobile.app.product.grab.onboarding;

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
import android.widget.Button;
import android.widget.EditText;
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

public final class GrabOtpActivity_
        extends GrabOtpActivity
        implements HasViews, OnViewChangedListener
{


    /**
     * Becomes the current notifier during onCreate so this activity registers for view changes,
     * and is fired by each setContentView overload.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle paramBundle) {
        // The extras are loaded before super.onCreate, so accessToken, phoneNumber and resendOtp
        // are set before anything else runs.
        final OnViewChangedNotifier localViewsHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.storage = new AppPrefs(this);
        this.cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.application = KudoMobileApplication_.cancelNotifications();
        loadExtras();
        super.onCreate(paramBundle);
        OnViewChangedNotifier.replaceNotifier(localViewsHelper);
        // This call fires onViewChanged, which ends in init, so the countdown and presenter start
        // only after the layout is in place.
        setContentView(R.layout.activity_grab_otp);
    }

    @Override
    public final <T extends View> T internalFindViewById(final int paramInt) {
        // The cast happens at the caller's assignment, so a view of the wrong type fails there.
        return findViewById(paramInt);
    }

    @Override
    public final void setContentView(final int paramInt) {
        // Every overload notifies after setting the layout, so any later setContentView binds the
        // views again and calls init again, starting a new timer.
        super.setContentView(paramInt);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View paramView, final ViewGroup.LayoutParams paramLayoutParams) {
        super.setContentView(paramView, paramLayoutParams);
        this.viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(final View paramView) {
        super.setContentView(paramView);
        this.viewHelper.notifyViewChanged(this);
    }

    /**
     * Callers chain the extra setters, for example
     * intentBuilder(ctx).accessToken(t).phoneNumber(p).start().
     */
    public static GrabOtpActivity_.IntentBuilder intentBuilder(final Context paramContext) {
        return new GrabOtpActivity_.IntentBuilder(paramContext);
    }

    @Override
    public final void onViewChanged(final HasViews provider) {
        // Ids missing from the layout leave their fields null; only the two clickable views are
        // checked below.
        this.phoneNumberTv = ((TextView) provider.internalFindViewById(R.id.grab_otp_phone_number_tv));
        this.countdownTv = ((TextView) provider.internalFindViewById(R.id.grab_otp_countdown_tv));
        this.resendTv = provider.internalFindViewById(R.id.grab_otp_resend_tv);
        this.codeEditText = ((EditText) provider.internalFindViewById(R.id.grab_otp_verification_code_et));
        this.verifyButton = ((Button) provider.internalFindViewById(R.id.grab_otp_verify_button));
        this.codeLayout = ((TextInputLayout) provider.internalFindViewById(R.id.grab_otp_verification_code_til));
        this.progressLayout = provider.internalFindViewById(R.id.grab_otp_verify_progress_rl);
        if (this.verifyButton != null) {
            this.verifyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    // The code is read when the button is tapped, so it matches what the user
                    // sees; an empty field is passed as "".
                    String code = codeEditText.getText().toString();
                    presenter.verifyOtp(accessToken, code);
                }

            });
        }
        if (this.resendTv != null) {
            this.resendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    // Uses the accessToken taken from the extras.
                    presenter.resendOtp(accessToken);
                }

            });
        }
        // init runs last because it uses phoneNumberTv, codeEditText, countdownTv and resendTv.
        init();
    }

    /**
     * Only keys that are present overwrite a field; a missing key leaves the current value, so
     * resendOtp stays false unless the extra is set.
     */
    private void loadExtras() {
        final android.os.Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("accessToken")) {
                this.accessToken = args.getString("accessToken");
            }
            if (args.containsKey("phoneNumber")) {
                this.phoneNumber = args.getString("phoneNumber");
            }
            if (args.containsKey("resendOtp")) {
                this.resendOtp = args.getBoolean("resendOtp");
            }
        }
    }

    @Override
    public final void setIntent(final Intent paramIntent) {
        // The fields are read again from the new intent, but init is not rerun, so the displayed
        // number, presenter and timer are unchanged.
        super.setIntent(paramIntent);
        loadExtras();
    }

    @Override
    public final void onActivityResult(final int paramInt1, final int paramInt2, final Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // Request code 10 goes to handleDialogResult and 20 goes to refreshCartOnCode; both
        // receive the result code.
        if (paramInt1 != 10) {
            if (paramInt1 == 20) {
                refreshCartOnCode(paramInt2);
            }
        } else {
            handleDialogResult(paramInt2);
        }
    }

    @Override
    public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveButtonLabel, final String tag, final DialogInterface.OnClickListener positiveButtonListener, final boolean withNeutralButton) {
        // On the main thread the base method runs at once; from any other thread it is posted to
        // the main thread with zero delay and calls the base method directly.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, positiveButtonLabel, tag, positiveButtonListener, withNeutralButton);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                GrabOtpActivity_.super.showFragmentDialog(cancelable, title, message, positiveButtonLabel, tag, positiveButtonListener, withNeutralButton);
            }

        }, 0L);
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveButtonLabel, final String tag, final DialogInterface.OnClickListener positiveButtonListener, final boolean withNeutralButton, final boolean isError) {
        // Same routing, with the isError flag passed through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, positiveButtonLabel, tag, positiveButtonListener, withNeutralButton, isError);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                GrabOtpActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveButtonLabel, tag, positiveButtonListener, withNeutralButton, isError);
            }

        }, 0L);
    }

    @Override
    public final void showListDialog(final String tag, final List<String> choices, final CharSequence title, final DialogInterface.OnClickListener choiceListener, final String actionEvent) {
        // Same routing for the list dialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(tag, choices, title, choiceListener, actionEvent);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                GrabOtpActivity_.super.showListDialog(tag, choices, title, choiceListener, actionEvent);
            }

        }, 0L);
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveLabel, final CharSequence negativeLabel, final String tag, final DialogInterface.OnClickListener positiveClickListener, final DialogInterface.OnClickListener negativeClickListener) {
        // Same routing for the two-button choice dialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, positiveLabel, negativeLabel, tag, positiveClickListener, negativeClickListener);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                GrabOtpActivity_.super.showChoiceDialog(title, message, positiveLabel, negativeLabel, tag, positiveClickListener, negativeClickListener);
            }

        }, 0L);
    }

    @Override
    public final void showError(final String message, final int code) {
        // Same routing, so an error reported from a background thread still reaches the UI on the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, code);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                GrabOtpActivity_.super.showError(message, code);
            }

        }, 0L);
    }

    /**
     * The keys used by the extra setters below must match those read in loadExtras, or the fields
     * stay unset.
     */
    public static final class IntentBuilder
            extends ActivityIntentBuilder<GrabOtpActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(final Context context) {
            super(context, GrabOtpActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(final int requestCode) {
            // Fragment first, then an Activity context with a request code and options; any other
            // context starts without a result and drops requestCode.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) this.context, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }

        /**
         * Stored under "accessToken" and used for both verify and resend.
         */
        public final GrabOtpActivity_.IntentBuilder accessToken(final String accessToken) {
            return super.extra("accessToken", accessToken);
        }

        /**
         * The raw number is stored; init normalizes it after the screen opens.
         */
        public final GrabOtpActivity_.IntentBuilder phoneNumber(final String phoneNumber) {
            return super.extra("phoneNumber", phoneNumber);
        }

        /**
         * Takes no argument and always writes true; leaving out the call keeps the flag false.
         */
        public final GrabOtpActivity_.IntentBuilder resendOtp() {
            return super.extra("resendOtp", true);
        }

    }

}
