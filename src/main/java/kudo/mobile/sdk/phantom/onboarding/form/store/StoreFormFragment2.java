/*
 * Hosts the stepped store registration form. onCreate fills fields from the argument Bundle built
 * by StoreFormFragmentBuilder and from saved state, all before super.onCreate runs. onCreateView
 * takes the superclass view or inflates the form layout, and onViewCreated then triggers
 * onViewChanged. onViewChanged binds each step's views, wires clicks to StoreFormFragment handlers
 * and finally calls initPresenter. onSaveInstanceState writes the same five keys onCreate reads
 * back, and onActivityResult routes results by request code to superclass handlers.
 */
package kudo.mobile.sdk.phantom.onboarding.form.store;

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
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep1;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep2;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep3;
import kudo.mobile.sdk.phantom.entity.RegistrationStoreStep4;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity;

/**
 * Implements HasViews so the notifier can look views up through this fragment, and
 * OnViewChangedListener so it gets the callback once the hierarchy exists.
 */
public final class StoreFormFragment2 extends StoreFormFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    /**
     * Root of this fragment's hierarchy. It is null before onCreateView and after onDestroyView.
     */
    private View rootView7;
    /**
     * Notifier owned by this fragment. The fragment registers with it in onCreate, and it fires
     * from onViewCreated.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier stays active while arguments and state are restored
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        this.appPreferences = new kudo.mobile.sdk.phantom.config.AppPreferences(getActivity());
        // Registers with whichever notifier is current, which is viewHelper because of the swap
        // above, so this listener is tied to this fragment's own notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        // Each value is read only when its key is present, so anything the builder did not set
        // keeps its superclass default. If there are no arguments, nothing here is assigned.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("parent")) {
                // Enum-like values travel as Serializable and are cast back to the declared field
                // types.
                this.parent = (StoreFormBaseActivity.Step) args_.getSerializable("parent");
            }
            if (args_.containsKey("identity")) {
                this.identity = (StoreFormBaseActivity.FormType) args_.getSerializable("identity");
            }
            if (args_.containsKey("store")) {
                this.store = (StoreFormBaseActivity.Section2) args_.getSerializable("store");
            }
            if (args_.containsKey("isUpdate")) {
                this.isUpdate = args_.getBoolean("isUpdate");
            }
            if (args_.containsKey("isFromConfirmation")) {
                this.isFromConfirmation = args_.getBoolean("isFromConfirmation");
            }
            if (args_.containsKey("wrapOnboardingData")) {
                this.wrapOnboardingData = args_.getParcelable("wrapOnboardingData");
            }
            if (args_.containsKey("storeStep1")) {
                // The step entities were put in with Parcels.wrap by the builder setters, so they
                // are unwrapped and cast back here under the same keys.
                this.registrationStep1 = (RegistrationStoreStep1) org.parceler.Parcels.unwrap(args_.getParcelable("storeStep1"));
            }
            if (args_.containsKey("storeStep2")) {
                this.registrationStep2 = (RegistrationStoreStep2) org.parceler.Parcels.unwrap(args_.getParcelable("storeStep2"));
            }
            if (args_.containsKey("storeStep3")) {
                this.registrationStep3 = (RegistrationStoreStep3) org.parceler.Parcels.unwrap(args_.getParcelable("storeStep3"));
            }
            if (args_.containsKey("storeStep4")) {
                this.registrationStep4 = (RegistrationStoreStep4) org.parceler.Parcels.unwrap(args_.getParcelable("storeStep4"));
            }
        }
        // Saved state is applied after the arguments, using the keys written by
        // onSaveInstanceState. On first creation savedInstanceState is null and these fields keep
        // their defaults.
        if (savedInstanceState != null) {
            this.currentStep = savedInstanceState.getInt("lastExpandedSectionIndex");
            this.uploadedFileUrl = savedInstanceState.getString("imageUrl");
            this.selectedPostCode = savedInstanceState.getString("post");
            this.addressLocationSet = savedInstanceState.getBoolean("isPinLocation");
            this.addressLocation = savedInstanceState.getString("addressLocation");
        }
        // The superclass onCreate runs only after every field is filled, so it already sees both
        // the arguments and the restored state.
        super.onCreate(savedInstanceState);
        // Puts back whichever notifier was active before, so listeners created later do not
        // register with this fragment's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Lookups search only this fragment's root. With no root every lookup returns null, which
        // is why onViewChanged checks each optional view before using it.
        if (this.rootView7 == null) {
            return null;
        }
        return this.rootView7.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is preferred. Only when it returns null is the form layout inflated,
        // without attaching it, because the framework adds the returned view itself.
        this.rootView7 = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView7 == null) {
            this.rootView7 = inflater.inflate(Resources2.Layouts.fragment_store_form, container, false);
        }
        return this.rootView7;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so internalFindViewById() stops finding views from a destroyed hierarchy.
        this.rootView7 = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after onCreateView has stored rootView7, so the view lookups
        // below have a hierarchy to search.
        this.viewHelper.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
    }

    /**
     * Creates the builder that fills the argument Bundle; its build() returns a
     * StoreFormFragment2.
     */
    public static StoreFormFragmentBuilder builder() {
        return new StoreFormFragmentBuilder();
    }

    /**
     * Reached through viewHelper from onViewCreated, with this fragment passed as hasViews.
     */
    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // Each field gets the view cast to the type the superclass declares. An id absent from the
        // layout leaves that field null.
        this.rootView = hasViews.internalFindViewById(Resources2.Ids.root_view);
        this.contentLayout = (LinearLayout) hasViews.internalFindViewById(Resources2.Ids.step_content_1);
        this.storeNameInput = (KudoInputLayout) hasViews.internalFindViewById(Resources2.Ids.information_input);
        this.licenseSpinner = (Spinner) hasViews.internalFindViewById(Resources2.Ids.information_spinner);
        this.licenseImageView = (RatioImageView) hasViews.internalFindViewById(Resources2.Ids.store_photo_image);
        this.licenseUploadButton = (KudoButton) hasViews.internalFindViewById(Resources2.Ids.store_photo_button);
        this.informationNextButton = (KudoButton) hasViews.internalFindViewById(Resources2.Ids.submit_information_button);
        this.informationProgress = (ProgressBar) hasViews.internalFindViewById(Resources2.Ids.store_photo_progress_bar);
        this.photoProgress = (ProgressBar) hasViews.internalFindViewById(Resources2.Ids.photo_progress_bar);
        this.licenseContainer = (LinearLayout) hasViews.internalFindViewById(Resources2.Ids.photo_container);
        this.storePhotoView = (RatioImageView) hasViews.internalFindViewById(Resources2.Ids.photo_image);
        this.photoSkipButton = (KudoButton) hasViews.internalFindViewById(Resources2.Ids.choose_photo_button);
        this.photoNextButton = (KudoButton) hasViews.internalFindViewById(Resources2.Ids.submit_photo_button);
        this.addressHintText = (KudoTextView) hasViews.internalFindViewById(Resources2.Ids.address_text);
        this.addressFragmentContainer = hasViews.internalFindViewById(Resources2.Ids.address_view);
        this.addressInput = (KudoInputLayout) hasViews.internalFindViewById(Resources2.Ids.address_input);
        this.addressNextButton = (KudoButton) hasViews.internalFindViewById(Resources2.Ids.submit_address_button);
        this.evidenceImageView = (RatioImageView) hasViews.internalFindViewById(Resources2.Ids.evidence_image);
        this.evidenceProgress = (ProgressBar) hasViews.internalFindViewById(Resources2.Ids.evidence_progress_bar);
        // The four step lists collect views in step order, 1 to 4, so the same index refers to the
        // same step across them. A view that is not found is skipped, which moves every later
        // entry down one index: if step_container_2 is missing, step_container_3 lands at index 1.
        ArrayList<View> stepHeaders = new ArrayList<>();
        final View stepContainer1 = hasViews.internalFindViewById(Resources2.Ids.step_container_1);
        final View stepContainer2 = hasViews.internalFindViewById(Resources2.Ids.step_container_2);
        final View stepContainer3 = hasViews.internalFindViewById(Resources2.Ids.step_container_3);
        final View stepContainer4 = hasViews.internalFindViewById(Resources2.Ids.step_container_4);
        ArrayList<View> stepInactiveIcons = new ArrayList<>();
        final View info = hasViews.internalFindViewById(Resources2.Ids.information_inactive);
        final View photo = hasViews.internalFindViewById(Resources2.Ids.photo_inactive);
        final View address = hasViews.internalFindViewById(Resources2.Ids.address_inactive);
        final View documentInactive = hasViews.internalFindViewById(Resources2.Ids.document_inactive);
        ArrayList<View> stepCompletedIcons = new ArrayList<>();
        final View informationCompleted = hasViews.internalFindViewById(Resources2.Ids.information_completed);
        final View photoCompleted = hasViews.internalFindViewById(Resources2.Ids.photo_completed);
        final View addressCompleted = hasViews.internalFindViewById(Resources2.Ids.address_completed);
        final View documentCompleted = hasViews.internalFindViewById(Resources2.Ids.document_completed);
        // This list starts with contentLayout, which was looked up as step_content_1, followed by
        // contents 2 to 4.
        ArrayList<View> stepActiveContents = new ArrayList<>();
        final View stepContent2 = hasViews.internalFindViewById(Resources2.Ids.step_content_2);
        final View stepContent3 = hasViews.internalFindViewById(Resources2.Ids.step_content_3);
        final View stepContent4 = hasViews.internalFindViewById(Resources2.Ids.step_content_4);
        ArrayList<KudoInputLayout> informationInputs = new ArrayList<>();
        ArrayList<KudoInputLayout> addressInputs = new ArrayList<>();
        final View pickEvidenceButton = hasViews.internalFindViewById(Resources2.Ids.pick_evidence_button);
        final View submitDocumentButton = hasViews.internalFindViewById(Resources2.Ids.submit_document_button);
        if (stepContainer1 != null) {
            stepHeaders.add(stepContainer1);
        }
        if (stepContainer2 != null) {
            stepHeaders.add(stepContainer2);
        }
        if (stepContainer3 != null) {
            stepHeaders.add(stepContainer3);
        }
        if (stepContainer4 != null) {
            stepHeaders.add(stepContainer4);
        }
        // Of the inactive icons, only information, photo and address get click handlers that jump
        // back to their step. documentInactive is only collected.
        if (info != null) {
            stepInactiveIcons.add(info);
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreFormFragment2.this.backToInformation();
                }
            });
        }
        if (photo != null) {
            stepInactiveIcons.add(photo);
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreFormFragment2.this.backToPhoto();
                }
            });
        }
        if (address != null) {
            stepInactiveIcons.add(address);
            address.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreFormFragment2.this.backToAddress();
                }
            });
        }
        if (documentInactive != null) {
            stepInactiveIcons.add(documentInactive);
        }
        if (informationCompleted != null) {
            stepCompletedIcons.add(informationCompleted);
        }
        if (photoCompleted != null) {
            stepCompletedIcons.add(photoCompleted);
        }
        if (addressCompleted != null) {
            stepCompletedIcons.add(addressCompleted);
        }
        if (documentCompleted != null) {
            stepCompletedIcons.add(documentCompleted);
        }
        if (this.contentLayout != null) {
            stepActiveContents.add(this.contentLayout);
        }
        if (stepContent2 != null) {
            stepActiveContents.add(stepContent2);
        }
        if (stepContent3 != null) {
            stepActiveContents.add(stepContent3);
        }
        if (stepContent4 != null) {
            stepActiveContents.add(stepContent4);
        }
        // Each input list gets at most the one layout found here.
        if (this.storeNameInput != null) {
            informationInputs.add(this.storeNameInput);
        }
        if (this.addressInput != null) {
            addressInputs.add(this.addressInput);
        }
        // Each button that exists in the layout gets a listener that forwards to the matching
        // StoreFormFragment method. A missing button gets no listener.
        if (this.licenseUploadButton != null) {
            this.licenseUploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreFormFragment2.this.openStorePhotoCamera();
                }
            });
        }
        if (this.informationNextButton != null) {
            this.informationNextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreFormFragment2.this.submitInformation();
                }
            });
        }
        if (this.photoSkipButton != null) {
            this.photoSkipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreFormFragment2.this.showPhotoSourceDialog();
                }
            });
        }
        if (this.photoNextButton != null) {
            this.photoNextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreFormFragment2.this.submitPhoto();
                }
            });
        }
        if (this.addressNextButton != null) {
            this.addressNextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreFormFragment2.this.submitAddress();
                }
            });
        }
        if (pickEvidenceButton != null) {
            pickEvidenceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreFormFragment2.this.pickEvidence();
                }
            });
        }
        if (submitDocumentButton != null) {
            submitDocumentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    StoreFormFragment2.this.submitEvidence();
                }
            });
        }
        // The lists are assigned only after collection ends, so the fields never hold a partly
        // filled list.
        this.stepHeaders = stepHeaders;
        this.stepInactiveIcons = stepInactiveIcons;
        this.stepCompletedIcons = stepCompletedIcons;
        this.stepActiveContents = stepActiveContents;
        this.informationInputs = informationInputs;
        this.addressInputs = addressInputs;
        // Runs last, after every view field and list is set, so presenter setup can rely on them.
        initPresenter();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match those read in onCreate. Changing one side only loses that value on
        // recreation.
        outState.putInt("lastExpandedSectionIndex", this.currentStep);
        outState.putString("imageUrl", this.uploadedFileUrl);
        outState.putString("post", this.selectedPostCode);
        outState.putBoolean("isPinLocation", this.addressLocationSet);
        outState.putString("addressLocation", this.addressLocation);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The superclass handler runs first for every code. Codes 22, 23 and 24 ignore resultCode
        // and data, while 11 and 12 pass both on. Any other code does nothing more.
        switch (requestCode) {
            case 22:
                sendCameraPhoto();
                return;
            case 23:
                loadCameraPhoto();
                return;
            case 24:
                openEvidenceCamera();
                return;
            case 11:
                onStorePhotoResult(resultCode, data);
                return;
            case 12:
                onEvidenceResult(resultCode, data);
                return;
            default:
                return;
        }
    }

    /**
     * Collects arguments in the inherited Bundle args, and each setter returns the builder for
     * chaining. build() sets that Bundle as the arguments of a new StoreFormFragment2, whose
     * onCreate reads it back.
     */
    public static final class StoreFormFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<StoreFormFragmentBuilder, StoreFormFragment> {

        @Override
        public final StoreFormFragment build() {
            StoreFormFragment2 fragment_ = new StoreFormFragment2();
            fragment_.setArguments(this.args);
            return fragment_;
        }

        public final StoreFormFragmentBuilder setStore(StoreFormBaseActivity.Section2 store) {
            this.args.putSerializable("store", store);
            return this;
        }

        public final StoreFormFragmentBuilder setUpdate(boolean isUpdate) {
            this.args.putBoolean("isUpdate", isUpdate);
            return this;
        }

        /**
         * Always stores true. A fragment built without this call never has isFromConfirmation
         * assigned in onCreate.
         */
        public final StoreFormFragmentBuilder setFromConfirmation() {
            this.args.putBoolean("isFromConfirmation", true);
            return this;
        }

        public final StoreFormFragmentBuilder setWrapOnboardingData(Parcelable wrapOnboardingData) {
            this.args.putParcelable("wrapOnboardingData", wrapOnboardingData);
            return this;
        }

        public final StoreFormFragmentBuilder setStoreStep1(RegistrationStoreStep1 storeStep1) {
            // Wrapped with Parcels so the step entity can go into the Bundle; onCreate unwraps it
            // under the same key.
            this.args.putParcelable("storeStep1", org.parceler.Parcels.wrap(storeStep1));
            return this;
        }

        public final StoreFormFragmentBuilder setStoreStep2(RegistrationStoreStep2 storeStep2) {
            this.args.putParcelable("storeStep2", org.parceler.Parcels.wrap(storeStep2));
            return this;
        }

        public final StoreFormFragmentBuilder setStoreStep3(RegistrationStoreStep3 storeStep3) {
            this.args.putParcelable("storeStep3", org.parceler.Parcels.wrap(storeStep3));
            return this;
        }

        public final StoreFormFragmentBuilder setStoreStep4(RegistrationStoreStep4 storeStep4) {
            this.args.putParcelable("storeStep4", org.parceler.Parcels.wrap(storeStep4));
            return this;
        }
    }
}
