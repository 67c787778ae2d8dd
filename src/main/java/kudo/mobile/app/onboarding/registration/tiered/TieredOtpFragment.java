/*
 * Builds and hosts an OTP verification screen on top of OtpVerificationFragment, binding views by
 * hand through the AndroidAnnotations notifier API. FragmentBuilder_ writes arguments into a
 * Bundle. onCreate reads them back into inherited fields, lets saved state override two of them,
 * and then calls super. After onCreateView has inflated the layout, onViewCreated fires
 * onViewChanged, which looks up the widgets, attaches click handlers and calls createPresenter.
 * API error dialogs are always shown on the main thread.
 */
package kudo.mobile.app.onboarding.registration.tiered;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.registration.UserStatus;
import kudo.mobile.app.entity.registration.tiered.RequestOtp;
import kudo.mobile.app.entity.registration.tiered.UserTiered;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class TieredOtpFragment extends OtpVerificationFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root view returned from onCreateView; cleared in onDestroyView so that lookups made after
     * that return null.
     */
    private View contentView;
    /**
     * Notifier owned by this fragment; it is the current notifier only during onCreate, so the
     * registration there attaches this fragment to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier and keeps the previous one, which must be put back at
        // the end of onCreate.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        ((TieredFragment) this).presenter = new RegistrationPrefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        // Every key is optional; an absent key leaves the inherited field at whatever value it
        // already holds.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("update")) {
                isProcessing = arguments.getBoolean("update");
            }
            if (arguments.containsKey("tieredExtra")) {
                userTiered = (UserTiered) Parcels.unwrap(arguments.getParcelable("tieredExtra"));
            }
            if (arguments.containsKey("userStatus")) {
                userStatus = (UserStatus) arguments.getParcelable("userStatus");
            }
            if (arguments.containsKey("referralCode")) {
                referralCode = arguments.getString("referralCode");
            }
            if (arguments.containsKey("activationCode")) {
                activationCode = arguments.getString("activationCode");
            }
            if (arguments.containsKey("otpExtra")) {
                otpRequest = (RequestOtp) Parcels.unwrap(arguments.getParcelable("otpExtra"));
            }
            // Both activationCode and updateToken fill activationCode; because updateToken is read
            // second, its value wins when both keys are present.
            if (arguments.containsKey("updateToken")) {
                activationCode = arguments.getString("updateToken");
            }
            if (arguments.containsKey("haveOvoWallet")) {
                unlinkRequested = arguments.getBoolean("haveOvoWallet");
            }
            // In the same way, oldPhone is read after referralCode and replaces it in referralCode
            // when both keys are set.
            if (arguments.containsKey("oldPhone")) {
                referralCode = arguments.getString("oldPhone");
            }
            if (arguments.containsKey("wrappedStoreOnboarding")) {
                wrappedStoreOnboarding = arguments.getParcelable("wrappedStoreOnboarding");
            }
        }

        app = KudoMobileApplication_.getInstance();

        // On recreation the saved values replace those taken from the arguments;
        // onSaveInstanceState writes these same two keys.
        if (savedInstanceState != null) {
            activationCode = savedInstanceState.getString("activationCode");
            wrappedStoreOnboarding = savedInstanceState.getParcelable("wrappedStoreOnboarding");
        }

        // Runs after both the arguments and the saved state have been read, so it sees whichever
        // wrappedStoreOnboarding came last.
        unwrapStoreOnboarding();
        super.onCreate(savedInstanceState);
        // Restores the notifier saved at the start; without this, this fragment's notifier would
        // stay the global one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root view, so every lookup yields
        // null.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A view from the superclass takes priority; the tiered OTP layout is inflated only when
        // the superclass returns null.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_registration_tiered_otp, container,
                    false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference so the destroyed view hierarchy is not kept alive and later lookups
        // return null.
        contentView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged now that contentView is set, so its lookups can find the widgets.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks the id, which is why each click listener
        // below is attached only under a null check.
        container = (LinearLayout) hasViews.internalFindViewById(R.id.otp_container);
        phoneLabel = (KudoTextView) hasViews.internalFindViewById(R.id.otp_phone_number);
        resendContainer = (LinearLayout) hasViews.internalFindViewById(R.id.otp_input_container);
        statusText = (KudoTextView) hasViews.internalFindViewById(R.id.otp_countdown_time);
        resendText = (KudoTextView) hasViews.internalFindViewById(R.id.otp_btn_time_retry);
        otpInputLayout =
                (TextInputLayout) hasViews.internalFindViewById(R.id.container_otp_input_code);
        submitButton = (KudoButton) hasViews.internalFindViewById(R.id.otp_form_btn);
        resendButton = (KudoButton) hasViews.internalFindViewById(R.id.otp_form_btn_update);

        if (resendText != null) {
            resendText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TieredOtpFragment.this.onResendClick();
                }
            });
        }
        if (submitButton != null) {
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TieredOtpFragment.this.onSubmitClick();
                }
            });
        }
        if (resendButton != null) {
            resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TieredOtpFragment.this.onUpdateClick();
                }
            });
        }
        // Called last, so the presenter is created only after the widget fields have been bound.
        createPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the keys onCreate reads back from savedInstanceState.
        outState.putString("activationCode", activationCode);
        outState.putParcelable("wrappedStoreOnboarding", wrappedStoreOnboarding);
    }

    // Always shows the dialog on the UI thread.
    @Override
    public void showApiErrorDialog(final String message, final int code) {
        // Already on the main thread: show the dialog directly instead of posting it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(message, code);
            return;
        }
        // From any other thread the call is queued on the UI thread with no delay; it calls super
        // so it does not re-enter this override.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TieredOtpFragment.super.showApiErrorDialog(message, code);
            }
        }, 0L);
    }

    public static final class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, OtpVerificationFragment> {

        @Override
        public OtpVerificationFragment build() {
            // Each build creates a new fragment that carries the arguments collected so far.
            TieredOtpFragment fragment = new TieredOtpFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Each setter writes one key that onCreate reads back; calling the same setter twice keeps
         * the last value.
         */
        public FragmentBuilder_ update() {
            args.putBoolean("update", true);
            return this;
        }

        public FragmentBuilder_ tieredExtra(UserTiered userTiered) {
            // Wrapped with Parceler; onCreate unwraps it with Parcels.unwrap.
            args.putParcelable("tieredExtra", Parcels.wrap(userTiered));
            return this;
        }

        public FragmentBuilder_ userStatus(UserStatus userStatus) {
            args.putParcelable("userStatus", userStatus);
            return this;
        }

        public FragmentBuilder_ otpExtra(RequestOtp requestOtp) {
            args.putParcelable("otpExtra", Parcels.wrap(requestOtp));
            return this;
        }

        public FragmentBuilder_ updateToken(String updateToken) {
            args.putString("updateToken", updateToken);
            return this;
        }

        public FragmentBuilder_ haveOvoWallet(boolean haveOvoWallet) {
            args.putBoolean("haveOvoWallet", haveOvoWallet);
            return this;
        }

        public FragmentBuilder_ oldPhone(String oldPhone) {
            args.putString("oldPhone", oldPhone);
            return this;
        }

        public FragmentBuilder_ wrappedStoreOnboarding(Parcelable wrappedStoreOnboarding) {
            args.putParcelable("wrappedStoreOnboarding", wrappedStoreOnboarding);
            return this;
        }
    }
}
