/*
 * Subclass that connects TieredSuccessActivity to its intent extras, layout and buttons, and moves
 * dialog and error calls onto the main thread. onCreate fills the preference and application
 * fields, reads the onboarding extra before super.onCreate, and then sets the layout. Every
 * setContentView call notifies onViewChanged, which binds the later and now buttons. IntentBuilder
 * writes the onboarding extra under the same key that restoreOnboardingData reads, and
 * onActivityResult passes the result codes of requests 10 and 20 to their handlers and ignores the
 * rest.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;

public final class TieredSuccessActivity_ extends TieredSuccessActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Per-activity notifier that setContentView uses to trigger onViewChanged after each layout
     * change.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registration below attaches
        // onViewChanged to it; the previous notifier is restored after super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        application = KudoMobileApplication_.cancelNotifications();
        app = KudoMobileApplication_.cancelNotifications();
        // Runs before super.onCreate, so verificationData is already unwrapped when the base
        // onCreate executes.
        restoreOnboardingData();
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier swap is undone, and its notification runs onViewChanged to bind
        // the buttons.
        setContentView(R.layout.fragment_registration_tiered_success);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // View lookup that onViewChanged uses through the HasViews interface.
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the layout is set, so the button bindings
        // follow any layout swap.
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    public static TieredSuccessActivity_.IntentBuilder intent(Context context) {
        return new TieredSuccessActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        View view_RegVerificationLater = hasViews.internalFindViewById(R.id.reg_verification_later);
        View view_RegVerificationNow = hasViews.internalFindViewById(R.id.reg_verification_now);
        // If the layout lacks a view id, that button is simply left unbound instead of causing a
        // failure.
        if (view_RegVerificationLater!= null) {
            view_RegVerificationLater.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // The later button finishes with RESULT_OK, the same as a back press.
                    finishWithResult();
                }

            }
            );
        }
        if (view_RegVerificationNow!= null) {
            view_RegVerificationNow.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // The now button forwards verificationData to the verification screen and
                    // finishes this one.
                    openVerification();
                }

            }
            );
        }
    }

    private void restoreOnboardingData() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // When the extras or the key are absent, onboardingData keeps its previous value;
            // unwrapVerificationData runs in every case.
            if (extras_.containsKey("wrapOnboardingData")) {
                onboardingData = ((Parcelable) extras_.getParcelable("wrapOnboardingData"));
            }
        }
        unwrapVerificationData();
    }

    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras, so verificationData follows the new intent's extra when it carries
        // one.
        restoreOnboardingData();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class sees every result before the request codes are dispatched.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case  10 :
            handleDialogResult(resultCode);
            break;
            case  20 :
            refreshCartOnCode(resultCode);
            break;
            default:
            break;
        }
    }

    @Override
    public final void showFragmentDialog(final boolean showListIfAny, final CharSequence title, final CharSequence message, final CharSequence items, final String tag, final DialogInterface.OnClickListener listener, final boolean isCancelable) {
        // On the main thread the dialog is shown at once; from any other thread it is posted to
        // the UI thread with zero delay, and the parameters are final so the Runnable can capture
        // them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(showListIfAny, title, message, items, tag, listener, isCancelable);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    // The outer-class super call reaches the base implementation, so the posted
                    // task does not re-enter this override's thread check.
                    TieredSuccessActivity_.super.showFragmentDialog(showListIfAny, title, message, items, tag, listener, isCancelable);
                }


            }, 0L);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean showListIfAny, final CharSequence title, final CharSequence message, final CharSequence items, final String tag, final DialogInterface.OnClickListener listener, final boolean isCancelable, final boolean setFullScreen) {
        // Same main-thread routing as showFragmentDialog, with the full-screen flag passed
        // through.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(showListIfAny, title, message, items, tag, listener, isCancelable, setFullScreen);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TieredSuccessActivity_.super.showFragmentDialogWithFlags(showListIfAny, title, message, items, tag, listener, isCancelable, setFullScreen);
                }


            }, 0L);
        }
    }

    @Override
    public final void showListDialog(final String title, final List<String> options, final CharSequence positiveText, final DialogInterface.OnClickListener listener, final String requestCode) {
        // Same main-thread routing, for the list dialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, options, positiveText, listener, requestCode);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TieredSuccessActivity_.super.showListDialog(title, options, positiveText, listener, requestCode);
                }


            }, 0L);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence titleOne, final CharSequence titleTwo, final String requestCode, final DialogInterface.OnClickListener listenerOne, final DialogInterface.OnClickListener listenerTwo) {
        // Same main-thread routing, for the two-choice dialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, titleOne, titleTwo, requestCode, listenerOne, listenerTwo);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TieredSuccessActivity_.super.showChoiceDialog(title, message, titleOne, titleTwo, requestCode, listenerOne, listenerTwo);
                }


            }, 0L);
        }
    }

    @Override
    public final void showError(final String errMessage, final int code) {
        // Same main-thread routing, so errors reported from background work are shown on the UI
        // thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(errMessage, code);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


                @Override
                public void run() {
                    TieredSuccessActivity_.super.showError(errMessage, code);
                }


            }, 0L);
        }
    }

    public static final class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<TieredSuccessActivity_.IntentBuilder> {

        /**
         * When set, the fragment starts the activity, so its own onActivityResult receives the
         * result.
         */
        private Fragment fragment_;

        public IntentBuilder(Context context) {
            super(context, TieredSuccessActivity_.class);
        }

        @Override
        public final org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // There are three routes: through the fragment; through ActivityCompat with
            // lastOptions when the context is an Activity; or a plain startActivity that drops the
            // request code, so no result returns to a non-Activity context.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    android.support.v4.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        public final TieredSuccessActivity_.IntentBuilder setOnboardingData(Parcelable onboardingData) {
            // This key must stay equal to the one restoreOnboardingData reads, or the success
            // screen starts without data.
            return ((TieredSuccessActivity_.IntentBuilder) super.extra("wrapOnboardingData", onboardingData));
        }

    }

}
