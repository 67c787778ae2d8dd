/*
 * Binds the owner form layout to the fields of StoreOwnerFormFragment and feeds that fragment its
 * arguments and saved state. Arguments written by the nested builder are read back in onCreate
 * under the same keys, and three values survive recreation through onSaveInstanceState. Lifecycle
 * order matters here. onCreate registers this object with a private view-change notifier, and
 * onCreateView keeps the inflated root. onViewCreated then fires that notifier, so onViewChanged
 * looks up views, wires click handlers to the base class's actions, fills the section lists and
 * finally starts the presenter.
 */
package kudo.mobile.sdk.phantom.onboarding.form.owner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import java.util.ArrayList;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.config.AppPreferences;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationAgentStep2;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class StoreFormFragment extends StoreOwnerFormFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root returned by onCreateView; it is null before that call and after onDestroyView, and
     * internalFindViewById returns null in those windows.
     */
    private View fragmentView;
    /**
     * Private notifier that collects this fragment as a listener during onCreate and later calls
     * onViewChanged once the view exists.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the static register call below lands on viewHelper
        // rather than on whatever notifier was current; the previous notifier is kept so it can be
        // put back.
        OnViewChangedNotifier savedHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        // A new AppPreferences is created from the host activity on every onCreate.
        this.appPreferences = new AppPreferences(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Each field is set only if its key is present, so a missing key leaves the field as it
        // was. The keys match the builder's put calls.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("parent")) {
                parent = (StoreFormBaseActivity.Step) args.getSerializable("parent");
            }
            if (args.containsKey("identity")) {
                identity = (StoreFormBaseActivity.FormType) args.getSerializable("identity");
            }
            if (args.containsKey("store")) {
                store = (StoreFormBaseActivity.Section2) args.getSerializable("store");
            }
            if (args.containsKey("isUpdate")) {
                isUpdate = args.getBoolean("isUpdate");
            }
            if (args.containsKey("isFromConfirmation")) {
                isFromConfirmation = args.getBoolean("isFromConfirmation");
            }
            if (args.containsKey("wrapOnboardingData")) {
                wrapOnboardingData = args.getParcelable("wrapOnboardingData");
            }
            if (args.containsKey("agentStep1")) {
                // Agent steps travel as Parceler wrappers; unwrap reverses the Parcels.wrap done
                // by setAgentStep1 and setAgentStep2.
                step1Data = (RegistrationAgentStep1) Parcels.unwrap(
                        args.getParcelable("agentStep1"));
            }
            if (args.containsKey("agentStep2")) {
                step2Data = (RegistrationAgentStep2) Parcels.unwrap(
                        args.getParcelable("agentStep2"));
            }
        }
        // Restores the values saved under the same three keys in onSaveInstanceState. On a first
        // creation this block is skipped. getInt yields 0 if its key is absent.
        if (savedInstanceState != null) {
            ktpPhotoUrl = savedInstanceState.getString("imageUrl");
            currentSection = savedInstanceState.getInt("lastExpandedSectionIndex");
            selectedAddressName = savedInstanceState.getString("post");
        }
        // Super runs after the arguments and saved state are applied, so it already sees them.
        super.onCreate(savedInstanceState);
        // Puts back the notifier saved at the top, keeping the swap local to this call.
        OnViewChangedNotifier.replaceNotifier(savedHelper);
    }

    /**
     * Lookup used by onViewChanged; it returns null instead of throwing when no view is held.
     */
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        if (this.fragmentView == null) {
            return null;
        }
        return this.fragmentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A view from the superclass wins. The form layout is inflated only when super returns
        // null, with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        this.fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.fragmentView == null) {
            this.fragmentView = inflater.inflate(R.layout.fragment_store_owner_form, container, false);
        }
        return this.fragmentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the root so later lookups return null and the destroyed hierarchy is no longer
        // referenced.
        this.fragmentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the listener registered in onCreate, with this fragment as the
        // view source, after super has run.
        this.viewHelper.notifyViewChanged(this);
    }

    /**
     * Entry point for creating this fragment with arguments; see FragmentBuilder_.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Any lookup may return null if the layout lacks the id. Fields are assigned as returned,
        // while the locals below are added to lists or given listeners only when non-null.
        this.rootView = hasViews.internalFindViewById(R.id.root_view);
        this.personalContainer = (LinearLayout) hasViews.internalFindViewById(R.id.personal_container);
        this.nameEdit = (KudoEditText) hasViews.internalFindViewById(R.id.name_edit);
        this.nikEdit = (KudoEditText) hasViews.internalFindViewById(R.id.nik_edit);
        this.ktpImageView = (RatioImageView) hasViews.internalFindViewById(R.id.ktp_image);
        this.progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar);
        this.genderSpinner = (Spinner) hasViews.internalFindViewById(R.id.gender_spinner);
        this.spinnerDay = (Spinner) hasViews.internalFindViewById(R.id.day_spinner);
        this.spinnerMonth = (Spinner) hasViews.internalFindViewById(R.id.month_spinner);
        this.spinnerYear = (Spinner) hasViews.internalFindViewById(R.id.year_spinner);
        this.personalSubmitButton = (KudoButton) hasViews.internalFindViewById(R.id.personal_submit_button);
        this.shippingContainer = hasViews.internalFindViewById(R.id.shipping_container);
        this.addressEdit = (KudoEditText) hasViews.internalFindViewById(R.id.address_edit);
        this.addressSubmitButton = (KudoButton) hasViews.internalFindViewById(R.id.address_submit_button);
        // The lists are filled in personal-then-address order. When all views exist, the same
        // index refers to the same section across hiddenSections, sectionIndicators and
        // visibleSections; a missing view shifts the later entries.
        ArrayList<View> hiddenSectionViews = new ArrayList<>();
        View personalHeader = hasViews.internalFindViewById(R.id.personal_header);
        View addressHeader = hasViews.internalFindViewById(R.id.address_header);
        ArrayList<View> indicatorViews = new ArrayList<>();
        View personalIndicator = hasViews.internalFindViewById(R.id.personal_indicator);
        View addressIndicator = hasViews.internalFindViewById(R.id.address_indicator);
        ArrayList<View> sectionViews = new ArrayList<>();
        View addressContainer = hasViews.internalFindViewById(R.id.address_container);
        ArrayList<KudoInputLayout> personalInputLayouts = new ArrayList<>();
        KudoInputLayout nameInput = (KudoInputLayout) hasViews.internalFindViewById(
                R.id.name_input);
        KudoInputLayout nikInput = (KudoInputLayout) hasViews.internalFindViewById(
                R.id.nik_input);
        ArrayList<KudoInputLayout> addressInputLayouts = new ArrayList<>();
        KudoInputLayout addressInput = (KudoInputLayout) hasViews.internalFindViewById(
                R.id.address_input);
        View cameraButton = hasViews.internalFindViewById(R.id.camera_button);
        // Only the personal header gets a click handler, which calls restorePersonalSection; the
        // address header is only collected.
        if (personalHeader != null) {
            hiddenSectionViews.add(personalHeader);
            personalHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreFormFragment.this.restorePersonalSection();
                }
            });
        }
        if (addressHeader != null) {
            hiddenSectionViews.add(addressHeader);
        }
        if (personalIndicator != null) {
            indicatorViews.add(personalIndicator);
        }
        if (addressIndicator != null) {
            indicatorViews.add(addressIndicator);
        }
        if (this.personalContainer != null) {
            sectionViews.add(this.personalContainer);
        }
        if (addressContainer != null) {
            sectionViews.add(addressContainer);
        }
        if (nameInput != null) {
            personalInputLayouts.add(nameInput);
        }
        if (nikInput != null) {
            personalInputLayouts.add(nikInput);
        }
        if (addressInput != null) {
            addressInputLayouts.add(addressInput);
        }
        // The camera and submit buttons forward to openCamera, submitPersonalData and
        // submitAddressData of the base class.
        if (cameraButton != null) {
            cameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreFormFragment.this.openCamera();
                }
            });
        }
        if (this.personalSubmitButton != null) {
            this.personalSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreFormFragment.this.submitPersonalData();
                }
            });
        }
        if (this.addressSubmitButton != null) {
            this.addressSubmitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreFormFragment.this.submitAddressData();
                }
            });
        }
        // The lists are assigned only after they are complete. initPresenter runs last, so the
        // presenter starts with every view field and list already bound.
        this.hiddenSections = hiddenSectionViews;
        this.sectionIndicators = indicatorViews;
        this.visibleSections = sectionViews;
        this.personalInputs = personalInputLayouts;
        this.addressInputs = addressInputLayouts;
        initPresenter();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onCreate; currentSection is stored as the index
        // of the last expanded section.
        super.onSaveInstanceState(outState);
        outState.putString("imageUrl", this.ktpPhotoUrl);
        outState.putInt("lastExpandedSectionIndex", this.currentSection);
        outState.putString("post", this.selectedAddressName);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request code 20 triggers onCameraRetry, whatever the resultCode or data.
        if (requestCode == 20) {
            onCameraRetry();
        }
    }

    /**
     * Collects arguments into its Bundle and hands them to a new StoreFormFragment; each setter
     * returns the builder for chaining.
     */
    public static final class FragmentBuilder_
            extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder_, StoreOwnerFormFragment> {

        @Override
        public final StoreOwnerFormFragment build() {
            // The fragment is built as the concrete subclass, so the binding and argument reading
            // above take effect even though the return type is the base class.
            StoreFormFragment fragment = new StoreFormFragment();
            fragment.setArguments(this.args);
            return fragment;
        }

        public final FragmentBuilder_ setIdentity(StoreFormBaseActivity.FormType formType) {
            this.args.putSerializable("identity", formType);
            return this;
        }

        public final FragmentBuilder_ setUpdate(boolean isUpdate) {
            this.args.putBoolean("isUpdate", isUpdate);
            return this;
        }

        /**
         * Takes no parameter and always writes true; leaving this call out means onCreate never
         * sets isFromConfirmation.
         */
        public final FragmentBuilder_ setFromConfirmation() {
            this.args.putBoolean("isFromConfirmation", true);
            return this;
        }

        public final FragmentBuilder_ setWrapOnboardingData(Parcelable wrapOnboardingData) {
            this.args.putParcelable("wrapOnboardingData", wrapOnboardingData);
            return this;
        }

        public final FragmentBuilder_ setAgentStep1(RegistrationAgentStep1 agentStep1) {
            // Wrapped with Parceler so the entity fits in a Bundle; onCreate unwraps it using the
            // same key.
            this.args.putParcelable("agentStep1", Parcels.wrap(agentStep1));
            return this;
        }

        public final FragmentBuilder_ setAgentStep2(RegistrationAgentStep2 agentStep2) {
            this.args.putParcelable("agentStep2", Parcels.wrap(agentStep2));
            return this;
        }
    }
}
