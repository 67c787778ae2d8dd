/*
 * Binds the identity verification form to its layout. onCreate reads the configuration from
 * fragment arguments and restores the photo path, section index and selected address from saved
 * state. After the view exists, the view-changed notifier triggers onViewChanged, which looks up
 * each widget, groups the widgets into lists the superclass works with, and wires the buttons and
 * the collapsed personal header. The inherited initPresenter runs only after all of those fields
 * are assigned. The nested builder writes the same argument keys that onCreate reads back.
 */
package kudo.mobile.app.onboarding.profile.verification.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import java.util.ArrayList;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.verification.VerificationAgentStep1;
import kudo.mobile.app.entity.verification.VerificationAgentStep2;
import kudo.mobile.app.onboarding.profile.verification.VerificationBaseActivity;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.RatioImageView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class IdentityFragment extends VerificationFormFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Request code checked in onActivityResult; a result with this code calls retakePhoto whatever
     * its resultCode or data.
     */
    private static final int RETAKE_PHOTO = 20;
    /**
     * Bundle keys shared by onSaveInstanceState and onCreate; changing one of these strings
     * changes both the write and the read side together.
     */
    private static final String IMAGE_URL = "imageUrl";
    private static final String LAST_EXPANDED_SESSION_ID = "lastExpandedSectionIndex";
    private static final String POST_ADDRESS = "post";

    /**
     * Root view from onCreateView. It is null before the view is created and after onDestroyView,
     * and internalFindViewById returns null at those times.
     */
    private View contentView;
    /**
     * Notifier owned by this fragment; onCreate registers the fragment on it, and onViewCreated
     * fires it, which calls onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override public final void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one so registerOnViewChangedListener below
        // attaches to it, not to whichever notifier was active; the previous one is restored at
        // the end of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        prefs = new AppPrefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each argument is read only when its key is present, so fields keep their inherited
        // values for anything the caller did not supply; a null bundle skips all of them.
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("parent")) {
                step = (VerificationBaseActivity.VerificationStep) arguments.getSerializable("parent");
            }
            if (arguments.containsKey("identity")) {
                category = (VerificationBaseActivity.VerificationCategory) arguments.getSerializable("identity");
            }
            if (arguments.containsKey("store")) {
                section = (VerificationBaseActivity.VerificationSection) arguments.getSerializable("store");
            }
            if (arguments.containsKey("wrappedVerificationInfo")) {
                verificationInfo = arguments.getParcelable("wrappedVerificationInfo");
            }
            if (arguments.containsKey("onStartVerification")) {
                startVerification = arguments.getBoolean("onStartVerification");
            }
            if (arguments.containsKey("onStatusVerification")) {
                verificationStatus = arguments.getInt("onStatusVerification");
            }
            if (arguments.containsKey("agentStep1")) {
                // The builder stores both step entities wrapped with Parcels.wrap, so they are
                // unwrapped here back to their entity types.
                personalStep = (VerificationAgentStep1) Parcels.unwrap(arguments.getParcelable("agentStep1"));
            }
            if (arguments.containsKey("agentStep2")) {
                addressStep = (VerificationAgentStep2) Parcels.unwrap(arguments.getParcelable("agentStep2"));
            }
        }
        app = KudoMobileApplication_.cancelNotifications();
        // Saved state is applied after the arguments, so on recreation these three fields hold
        // what onSaveInstanceState wrote.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(IMAGE_URL);
            categoryIndex = savedInstanceState.getInt(LAST_EXPANDED_SESSION_ID);
            selectedAddress = savedInstanceState.getString(POST_ADDRESS);
        }
        // super.onCreate runs while this fragment's notifier is still current, so anything the
        // superclass registers lands on it too.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Lookup used by onViewChanged through HasViews; it returns null when no view is attached,
     * which is why each widget fetched there is null-checked before use.
     */
    @Override public final <T extends View> T internalFindViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a view supplied by the superclass when there is one and inflates the identity
        // layout only when it returns null; the result is kept for internalFindViewById.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.verification_form_identity, container, false);
        }
        return contentView;
    }

    @Override public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes later lookups return null instead of widgets from the
        // destroyed hierarchy.
        contentView = null;
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the notifier registered in onCreate, so view binding in onViewChanged runs after
        // super.onViewCreated has finished.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static IdentityFragment.FragmentBuilder_ builder() {
        return new IdentityFragment.FragmentBuilder_();
    }

    /**
     * Assigns the inherited widget fields, then builds grouped lists: formViews holds inputs,
     * spinners and the address label; inactiveViews the collapsed headers; stepViews the valid
     * icons; activeViews the expanded containers. Only views found in the layout are added, so a
     * missing id shortens a list instead of adding null.
     */
    @Override public final void onViewChanged(HasViews hasViews) {
        rootView = hasViews.internalFindViewById(R.id.identity_root);
        formContainer = (LinearLayout) hasViews.internalFindViewById(R.id.store_personal_expanded_ll);
        submitButton = (KudoButton) hasViews.internalFindViewById(R.id.reupload_btn);
        fullNameInput = (KudoEditText) hasViews.internalFindViewById(R.id.store_agent_name_et);
        nikInput = (KudoEditText) hasViews.internalFindViewById(R.id.store_agent_nik_et);
        ktpImage = (RatioImageView) hasViews.internalFindViewById(R.id.store_personal_iv);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.image_loading_pb);
        genderSpinner = (Spinner) hasViews.internalFindViewById(R.id.store_agent_sex_sp);
        daySpinner = (Spinner) hasViews.internalFindViewById(R.id.store_agent_birth_day_sp);
        monthSpinner = (Spinner) hasViews.internalFindViewById(R.id.store_agent_birth_month_sp);
        yearSpinner = (Spinner) hasViews.internalFindViewById(R.id.store_agent_birth_year_sp);
        nextButton = (KudoButton) hasViews.internalFindViewById(R.id.store_personal_identity_submit_btn);
        addressContainer = hasViews.internalFindViewById(R.id.agent_shipping_address);
        addressInput = (KudoEditText) hasViews.internalFindViewById(R.id.store_agent_address_et);
        addressNextButton = (KudoButton) hasViews.internalFindViewById(R.id.store_identity_address_submit_btn);

        ArrayList<View> formViews = new ArrayList<>();
        View nameLayout = hasViews.internalFindViewById(R.id.store_agent_name_il);
        View nikLayout = hasViews.internalFindViewById(R.id.store_agent_nik_il);
        View addressLabel = hasViews.internalFindViewById(R.id.store_address_tv);
        View addressLayout = hasViews.internalFindViewById(R.id.store_agent_address_il);
        ArrayList<View> inactiveViews = new ArrayList<>();
        View personalCollapsedView = hasViews.internalFindViewById(R.id.store_personal_collaps_rl);
        View addressCollapsedView = hasViews.internalFindViewById(R.id.store_address_collaps_rl);
        ArrayList<View> stepViews = new ArrayList<>();
        View ktpValidIcon = hasViews.internalFindViewById(R.id.store_ktp_valid_iv);
        View addressValidIcon = hasViews.internalFindViewById(R.id.store_address_valid_iv);
        ArrayList<View> activeViews = new ArrayList<>();
        View addressExpandedContainer = hasViews.internalFindViewById(R.id.store_address_expanded_ll);

        // used for enable/disable just a certain part of the view without affecting the whole view
        ArrayList<KudoInputLayout> personalLayouts = new ArrayList<>();
        ArrayList<KudoInputLayout> addressLayouts = new ArrayList<>();

        // Name and NIK layouts go into both formViews and personalLayouts, while the address
        // layout below goes into addressLayouts, so each section's inputs can be toggled on its
        // own.
        if (nameLayout != null) {
            formViews.add(nameLayout);
            personalLayouts.add((KudoInputLayout) nameLayout);
        }
        if (nikLayout != null) {
            formViews.add(nikLayout);
            personalLayouts.add((KudoInputLayout) nikLayout);
        }
        if (genderSpinner != null) formViews.add(genderSpinner);
        if (daySpinner != null) formViews.add(daySpinner);
        if (monthSpinner != null) formViews.add(monthSpinner);
        if (yearSpinner != null) formViews.add(yearSpinner);
        if (addressLabel != null) formViews.add(addressLabel);
        if (addressLayout != null) {
            formViews.add(addressLayout);
            addressLayouts.add((KudoInputLayout) addressLayout);
        }

        if (personalCollapsedView != null) {
            inactiveViews.add(personalCollapsedView);
            // Only the collapsed personal header gets a click listener, which reopens that step
            // through restorePersonalStep; the collapsed address header is added to inactiveViews
            // without one.
            personalCollapsedView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(final View v) {
                    restorePersonalStep();
                }
            });
        }
        if (addressCollapsedView != null) inactiveViews.add(addressCollapsedView);

        if (ktpValidIcon != null) stepViews.add(ktpValidIcon);
        if (addressValidIcon != null) stepViews.add(addressValidIcon);

        if (formContainer != null) activeViews.add(formContainer);
        if (addressExpandedContainer != null) activeViews.add(addressExpandedContainer);

        // The button bound from reupload_btn calls getYearOptionsPlaceholder; nextButton and
        // addressNextButton call sendPersonalData and sendAddressData.
        if (submitButton != null) submitButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                getYearOptionsPlaceholder();
            }
        });

        if (nextButton != null) nextButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                sendPersonalData();
            }
        });

        if (addressNextButton != null) addressNextButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                sendAddressData();
            }
        });

        // Each view creation replaces the inherited lists with newly built ones, so no list still
        // holds widgets from an earlier view.
        this.formViews = formViews;
        this.inactiveViews = inactiveViews;
        this.stepViews = stepViews;
        this.activeViews = activeViews;

        this.personalLayouts = personalLayouts;
        this.addressLayouts = addressLayouts;

        // Presenter initialisation runs last, after every widget field and list has been assigned.
        initPresenter();
    }

    /**
     * Writes the three values that onCreate restores, under the same keys, after the superclass
     * has saved its own state.
     */
    @Override public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(IMAGE_URL, photoPath);
        outState.putInt(LAST_EXPANDED_SESSION_ID, categoryIndex);
        outState.putString(POST_ADDRESS, selectedAddress);
    }

    @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RETAKE_PHOTO is handled here; the superclass call above already received every
        // request code.
        if (requestCode == RETAKE_PHOTO) {
            retakePhoto();
        }
    }

    @Override public final void showApiErrorDialog(final String message, final int errorCode) {
        // On the main thread the superclass dialog is shown directly. From any other thread the
        // same call is posted to the UI thread with no delay, so the dialog is always shown on the
        // main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(message, errorCode);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override public void run() {
                IdentityFragment.super.showApiErrorDialog(message, errorCode);
            }
        }, 0L);
    }

    /**
     * Fluent builder for the fragment's arguments; each setter stores its value in args under the
     * key onCreate reads, and build attaches that bundle to a new instance.
     */
    public static final class FragmentBuilder_ extends FragmentBuilder {

        /**
         * The declared return type is the superclass, so callers that need IdentityFragment must
         * cast.
         */
        @Override public final VerificationFormFragment build() {
            IdentityFragment fragment = new IdentityFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public final IdentityFragment.FragmentBuilder_ identity(
                final VerificationBaseActivity.VerificationCategory identity) {
            args.putSerializable("identity", identity);
            return this;
        }

        public final IdentityFragment.FragmentBuilder_ wrappedVerificationInfo(final Parcelable wrappedVerificationInfo) {
            args.putParcelable("wrappedVerificationInfo", wrappedVerificationInfo);
            return this;
        }

        public final IdentityFragment.FragmentBuilder_ onStartVerification(final boolean onStartVerification) {
            args.putBoolean("onStartVerification", onStartVerification);
            return this;
        }

        public final IdentityFragment.FragmentBuilder_ onStatusVerification(final int onStatusVerification) {
            args.putInt("onStatusVerification", onStatusVerification);
            return this;
        }

        /**
         * Parcels.wrap lets the entity be stored in the Bundle; onCreate reverses it with
         * Parcels.unwrap.
         */
        public final IdentityFragment.FragmentBuilder_ agentStep1(final VerificationAgentStep1 agentStep1) {
            args.putParcelable("agentStep1", Parcels.wrap(agentStep1));
            return this;
        }

        public final IdentityFragment.FragmentBuilder_ agentStep2(final VerificationAgentStep2 agentStep2) {
            args.putParcelable("agentStep2", Parcels.wrap(agentStep2));
            return this;
        }
    }

}
