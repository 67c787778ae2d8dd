/*
 * Runs a multi-step store onboarding form as the view side of a presenter pair. Clicks and camera
 * results fill local store entities and pass them to StoreFormPresenter, which calls back into the
 * view methods here to switch steps, sections and field groups, show errors, or close the screen.
 * initViews turns the injected int codes into enums, picks KUFFIDO or DEFAULT layouts and builds
 * formPresenter, so it must run before any handler. Captured photos travel through the shared
 * CameraBuffer, which is read after each camera result or upload click. The store entities are
 * assigned only in showStoreData, so save clicks and some result handlers need store data loaded
 * first.
 */
package kudo.mobile.sdk.phantom.onboarding.form;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kudo.mobile.app.ui.ChangeTracker;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.base.PhantomActivity;
import kudo.mobile.sdk.phantom.camera.CameraActivity_;
import kudo.mobile.sdk.phantom.camera.CameraBuffer;
import kudo.mobile.sdk.phantom.config.AppPreferences;
import kudo.mobile.sdk.phantom.dialog.ConfirmationDialog;
import kudo.mobile.sdk.phantom.dialog.InfoDialogFragment;
import kudo.mobile.sdk.phantom.dialog.PlaceholderArrayAdapter;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreAddress;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreData;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreDocument;
import kudo.mobile.sdk.phantom.entity.KuffidoStoreInformation;
import kudo.mobile.sdk.phantom.entity.PersonalIdentity;
import kudo.mobile.sdk.phantom.entity.ShippingAddressData;
import kudo.mobile.sdk.phantom.entity.StoreType;
import kudo.mobile.sdk.phantom.onboarding.form.address.AddressFormFragment;
import kudo.mobile.sdk.phantom.onboarding.form.address.AddressFormFragment_;
import kudo.mobile.sdk.phantom.onboarding.form.address.AddressRepositoryImpl;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionActivity_;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionPresenter;
import kudo.mobile.sdk.phantom.util.DateUtils;
import kudo.mobile.sdk.phantom.util.ImageLoader;
import kudo.mobile.sdk.phantom.util.SpinnerUtils;
import kudo.mobile.sdk.phantom.util.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;

@Deprecated
public class StoreFormActivity extends PhantomActivity implements StoreFormContract.View {

    /**
     * Distinct request codes for startForResult so each camera return can be told apart; the
     * identity code is the only one opened with an overlay icon.
     */
    private static final int REQUEST_IDENTITY_IMAGE = 20;
    private static final int REQUEST_BUSINESS_LICENSE_IMAGE = 21;
    private static final int REQUEST_STORE_IMAGE = 22;
    private static final int REQUEST_DOCUMENT_IMAGE = 23;

    ImageView stepIcon;
    RatioImageView identityImage;
    RatioImageView storeImage;
    RatioImageView photoImage;
    RatioImageView businessLicenseImage;
    RatioImageView documentImage;
    KudoTextView stepTitleText;
    KudoTextView photoTitleText;
    KudoTextView headerText;
    KudoEditText storeNameEditText;
    KudoEditText streetEditText;
    KudoEditText nikEditText;
    KudoEditText nameEditText;
    KudoButton personalSubmitButton;
    KudoButton addressSubmitButton;
    KudoButton primaryCaptureButton;
    KudoButton secondaryCaptureButton;
    KudoButton continueButton;
    View stepFooter;
    View kuffidoFooter;
    View nonKuffidoFooter;
    View addressContainer;
    View contentView;
    View nonKuffidoButtons;
    View addressFragmentContainer;
    View kuffidoCaptureArea;
    View kuffidoFormLayout;
    View nonKuffidoFormLayout;
    AppCompatSpinner statusSpinner;
    AppCompatSpinner storeTypeSpinner;
    AppCompatSpinner licenseSpinner;
    Spinner provinceSpinner;
    Spinner citySpinner;
    Spinner districtSpinner;
    Spinner subDistrictSpinner;
    LinearLayout contentLayout;
    List<KudoInputLayout> personalLayouts;
    List<KudoInputLayout> addressLayouts;
    List<View> stepContainers;
    List<View> groupLayouts;
    List<View> sectionContainers;
    List<View> activeSectionMarkers;
    List<View> completedSectionMarkers;
    List<View> groupPlaceholders;
    List<View> groupPages;
    List<View> kuffidoViews;
    List<View> disabledViews;
    List<View> identityViews;
    /**
     * Raw codes turned into enums in initViews; a code with no matching constant becomes null and
     * is passed on to the presenter as is.
     */
    int stepCode;
    int groupCode;
    int sectionCode;
    int modeCode;
    boolean productionServer;
    String foappKey;
    String foappSecret;
    int storeId;
    boolean isUpdate;
    int currentGroupCode;
    AppPreferences appPreferences;

    /**
     * Page index read by onRetakeClick, onUploadClick and showStepTitle: 0 is the identity page, 1
     * the store page; startStoreInformation is the only place that sets it to 1.
     */
    private int currentPage = 0;
    private StoreFormPresenter formPresenter;
    private FormStep formStep;
    private FieldGroup fieldGroup;
    private FormSection formSection;
    private StoreMode storeMode;
    private AddressFormFragment addressFragment;
    /**
     * General
     */
    KuffidoStoreInformation storeInformation;

    /**
     * Address
     */
    KuffidoStoreAddress storeAddress;
    /**
     * Region ids reported by the shipping address fragment listener and sent to validateAddress;
     * each stays 0 until its selection callback fires.
     */
    private int provinceId, cityId, districtId, subDistrictId;
    private ArrayAdapter<String> provinceAdapter, cityAdapter, districtAdapter, subDistrictAdapter;

    /**
     * Document
     */
    private KuffidoStoreDocument storeDocument;
    /**
     * Shared options for every remote image load here; RGB_565 stores two bytes per pixel instead
     * of four for ARGB_8888, and imagePlaceholder fills both resource slots.
     */
    private final DisplayOptions imageOptions = new DisplayOptions.Builder()
            .enableShouldLoop()
            .disableShowLoading()
            .setCacheInMemory(true)
            .setScaleType(ImageScaleType.EXACTLY)
            .setEndResId(Resources2.Drawable2.imagePlaceholder)
            .setTopResId(Resources2.Drawable2.imagePlaceholder)
            .setPreferredConfig(Bitmap.Config.RGB_565)
            .build();

    //================================================================================
    // Click listeners
    //================================================================================

    final void onIdentityCaptureClick() {
        // Identity capture opens the camera with the overlay icon, unlike the other capture
        // buttons.
        openCameraCapture();
    }

    final void onRetakeClick() {
        // Retake reopens the camera that matches the current page; any page other than 0 or 1 does
        // nothing.
        switch (currentPage) {
            case 0:
                openCameraCapture();
                break;

            case 1:
                openCameraRequest(REQUEST_STORE_IMAGE);
                break;
        }
    }

    final void onUploadClick() {
        // Uploads happen only in KUFFIDO mode and send whatever bytes CameraBuffer holds from the
        // last capture, so a capture must come before the upload for the right image to be sent.
        if (storeMode == StoreMode.KUFFIDO) {
            switch (currentPage) {
                case 0:
                    formPresenter.uploadIdentityImage(storeId, CameraBuffer.getBuffer());
                    break;

                case 1:
                    formPresenter.uploadStoreImage(storeId, CameraBuffer.getBuffer());
                    break;
            }
        }
    }

    final void onBusinessLicenseClick() {
        openCameraRequest(REQUEST_BUSINESS_LICENSE_IMAGE);
    }

    final void onSaveInformationClick() {
        // Set name and save store information
        storeInformation.setName(storeNameEditText.getText().toString());
        // storeInformation is assigned only in showStoreData, so this click depends on store data
        // having been loaded.
        formPresenter.saveStoreInformation(storeId, storeInformation);
    }


    final void onStorePhotoClick() {
        openCameraRequest(REQUEST_STORE_IMAGE);
    }

    final void onContinueClick() {
        // Continue only acts in KUFFIDO mode; in DEFAULT mode the click is ignored.
        if (storeMode == StoreMode.KUFFIDO) {
            startStoreAddress();
        }
    }

    final void onSaveAddressClick() {
        // Set street and save store address
        storeAddress.setStreet(streetEditText.getText().toString());
        // storeAddress carries the region ids and location written by the address fragment
        // listener in showStoreData; only the street is copied here from the text field.
        formPresenter.saveStoreAddress(storeId, storeAddress);
    }

    final void onDocumentClick() {
        openCameraRequest(REQUEST_DOCUMENT_IMAGE);
    }

    final void onSaveDocumentClick() {
        // The document sent here gets its image bytes from onDocumentResult; without a capture it
        // holds whatever showStoreData loaded.
        formPresenter.saveStoreDocument(storeId, storeDocument);
    }

    //=========================================================================================
    // Presenter implementations
    //=========================================================================================

    public final void initViews() {
        // Each fromCode returns null for an unknown code, and these values go straight to showStep
        // below.
        formStep = FormStep.fromCode(stepCode);
        fieldGroup = FieldGroup.fromCode(groupCode);
        formSection = FormSection.fromCode(sectionCode);
        storeMode = StoreMode.fromCode(modeCode);

        // KUFFIDO setup stores the server choice in preferences before the API clients are
        // requested, disables the views in disabledViews and starts loading the identity;
        // loadIdentity is issued only in this branch.
        if (storeMode == StoreMode.KUFFIDO) {
            // Set config
            appPreferences.isUsingProductionServer().put(productionServer);

            headerText.setText(getString(Resources2.ResourceStrings.photoHeaderTitle));

            PhantomSdk.getFoappApi(foappKey, foappSecret);

            // Disable views
            for (View view : disabledViews) {
                view.setEnabled(false);
            }
            // The KUFFIDO presenter also gets a store-form repository built from the foapp
            // credentials; the DEFAULT presenter gets only the address repository.
            formPresenter = new StoreFormPresenter(this, AddressRepositoryImpl.getInstance(PhantomSdk.getPhantomApi()),
                    StoreFormRepositoryImpl.getInstance(PhantomSdk.getFoappApi(foappKey, foappSecret)));
            formPresenter.loadIdentity(storeId);
        } else {
            formPresenter = new StoreFormPresenter(this, AddressRepositoryImpl.getInstance(PhantomSdk.getPhantomApi()));
        }
        // showStep runs before the visibility switches below, so in KUFFIDO mode the STORE and
        // CONFIRMATION step containers end up hidden even if the presenter showed them.
        formPresenter.showStep(formStep, fieldGroup, formSection);
        // Show views
        kuffidoCaptureArea.setVisibility(storeMode == StoreMode.KUFFIDO ? View.VISIBLE : View.GONE);
        primaryCaptureButton.setVisibility(storeMode == StoreMode.KUFFIDO ? View.GONE : View.VISIBLE);
        secondaryCaptureButton.setVisibility(storeMode == StoreMode.KUFFIDO ? View.GONE : View.VISIBLE);
        nonKuffidoFormLayout.setVisibility(storeMode == StoreMode.KUFFIDO ? View.GONE : View.VISIBLE);
        kuffidoFormLayout.setVisibility(storeMode == StoreMode.KUFFIDO ? View.VISIBLE : View.GONE);
        continueButton.setEnabled(true);
        nonKuffidoButtons.setVisibility(storeMode == StoreMode.KUFFIDO ? View.GONE : View.VISIBLE);
        nonKuffidoFooter.setVisibility(storeMode == StoreMode.KUFFIDO ? View.GONE : View.VISIBLE);
        kuffidoFooter.setVisibility(storeMode == StoreMode.KUFFIDO ? View.VISIBLE : View.GONE);
        // Step containers are indexed by FormStep code, so the list must be ordered IDENTITY,
        // STORE, CONFIRMATION.
        stepContainers.get(FormStep.STORE.getCode())
                .setVisibility(storeMode == StoreMode.KUFFIDO ? View.GONE : View.VISIBLE);
        stepContainers.get(FormStep.CONFIRMATION.getCode())
                .setVisibility(storeMode == StoreMode.KUFFIDO ? View.GONE : View.VISIBLE);

        // Show others
        for (View view : kuffidoViews) {
            view.setVisibility(storeMode == StoreMode.KUFFIDO ? View.VISIBLE : View.GONE);
        }

        // An update forces the non-KUFFIDO form layout visible even in KUFFIDO mode, overriding
        // the two lines above, then jumps to store information on page 1.
        if (isUpdate) {
            // Show views
            nonKuffidoFormLayout.setEnabled(true);
            nonKuffidoFormLayout.setVisibility(View.VISIBLE);
            kuffidoFormLayout.setVisibility(View.GONE);
            // Start loading data
            startStoreInformation();
        }
    }

    @Override
    public final void showStepTitle(FormStep step) {
        // A null step, for example from an unknown stepCode, hides both the title and the icon.
        if (step == null) {
            stepTitleText.setVisibility(View.GONE);
            stepIcon.setVisibility(View.GONE);
        } else {
            switch (step) {
                case IDENTITY:
                    stepTitleText.setText(getString(Resources2.ResourceStrings.identityStepTitle));
                    break;

                case CONFIRMATION:
                    // In KUFFIDO mode the confirmation title depends on the page; on any other
                    // page the previous title text is kept and only made visible.
                    if (storeMode == StoreMode.KUFFIDO) {
                        switch (currentPage) {
                            case 0:
                                stepTitleText.setText(getString(Resources2.ResourceStrings.identityConfirmationTitle));
                                stepTitleText.setVisibility(View.VISIBLE);
                                stepIcon.setVisibility(View.VISIBLE);
                                break;

                            case 1:
                                stepTitleText.setText(getString(Resources2.ResourceStrings.storeConfirmationTitle));
                                stepTitleText.setVisibility(View.VISIBLE);
                                stepIcon.setVisibility(View.VISIBLE);
                                break;

                            default:
                                stepTitleText.setVisibility(View.VISIBLE);
                                stepIcon.setVisibility(View.VISIBLE);
                                break;
                        }
                    } else {
                        stepTitleText.setText(getString(Resources2.ResourceStrings.confirmationStepTitle));
                    }
                    break;

                case STORE:
                    stepTitleText.setText(getString(Resources2.ResourceStrings.storeStepTitle));
                    break;
            }
            // Every non-null step ends here with title and icon shown, so the visibility calls
            // inside the confirmation cases repeat this.
            stepTitleText.setVisibility(View.VISIBLE);
            stepIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void showAddressGroup() {
        // Records the new group first so the presenter and showFieldGroup both work on ADDRESS.
        fieldGroup = FieldGroup.ADDRESS;
        formPresenter.showSection(fieldGroup);
        showFieldGroup(fieldGroup);
    }

    @Override
    public final void showIdentityContent() {
        // Only DEFAULT mode previews the captured bytes locally; in KUFFIDO mode the identity
        // image comes from showIdentity through the image loader. A null buffer leaves the view
        // unchanged.
        if (storeMode != StoreMode.KUFFIDO) {
            byte[] buffer = CameraBuffer.getBuffer();
            if (buffer != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                identityImage.setImageBitmap(bitmap);
            }
        }
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setProvinces(ArrayList<String> provinces) {
        // Each region setter builds a fresh adapter, replacing the spinner's item list, so any
        // earlier selection refers to the new items.
        provinceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, provinces);
        provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        provinceSpinner.setAdapter(provinceAdapter);
    }

    @Override
    public final void setCities(ArrayList<String> cities) {
        cityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, cities);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        citySpinner.setAdapter(cityAdapter);
    }

    @Override
    public final void setDistricts(ArrayList<String> districts) {
        districtAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, districts);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        districtSpinner.setAdapter(districtAdapter);
    }

    @Override
    public final void setSubDistricts(ArrayList<String> subDistricts) {
        subDistrictAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, subDistricts);
        subDistrictAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        subDistrictSpinner.setAdapter(subDistrictAdapter);

        Calendar c = Calendar.getInstance();
        final int currentYear = c.get(Calendar.YEAR);
        final int first = currentYear - 1900;
        subDistrictSpinner.setSelection(first);
    }

    //================================================================================
    // Other methods
    //================================================================================

    public final void onPersonalNextClick() {
        // Only layouts that implement ChangeTracker are validated; the province spinner position
        // is sent along as an extra value.
        List<ChangeTracker> trackers = new ArrayList<>();
        for (View view : personalLayouts) {
            if (view instanceof ChangeTracker) {
                trackers.add((ChangeTracker) view);
            }
        }
        formPresenter.validatePersonal(FieldGroup.PERSONAL, trackers, provinceSpinner.getSelectedItemPosition());
    }

    public final void showPersonalGroup() {
        fieldGroup = FieldGroup.PERSONAL;
        // Leaves what to show to the presenter, given the target group and the group currently on
        // screen as recorded by showFieldGroup.
        formPresenter.checkCount(fieldGroup, currentGroupCode);
    }

    @Override
    public final void setGroupVisible(FieldGroup group, boolean setVisible) {
        // Group pages are indexed by FieldGroup code: PERSONAL 0, ADDRESS 1.
        groupPages.get(group.getCode()).setVisibility(
                setVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showShippingAddressForm() {
        // A new fragment replaces any one already in the container under the same tag; this local
        // is separate from the addressFragment field, which keeps the fragment built in
        // showStoreData.
        AddressFormFragment addressFragment = AddressFormFragment_.builder().build();
        getSupportFragmentManager().beginTransaction().replace(addressFragmentContainer.getId(),
                addressFragment, "shipping_address_fragment").commit();
        addressFragment.setListener(new AddressFormFragment.AddressFormListener() {
            @Override
            public void onLocationSelected(LatLng latLng, String addressText) {

            }

            @Override
            public void onProvinceSelected(int provinceId) {
                // The ids are kept on the activity for onAddressNextClick rather than written into
                // storeAddress.
                StoreFormActivity.this.provinceId = provinceId;
            }

            @Override
            public void onCitySelected(int cityId) {
                StoreFormActivity.this.cityId = cityId;
            }

            @Override
            public void onDistrictSelected(int districtId) {
                StoreFormActivity.this.districtId = districtId;
            }

            @Override
            public void onSubDistrictSelected(int subDistrictId) {
                StoreFormActivity.this.subDistrictId = subDistrictId;
            }

            @Override
            public void onSearchTextChanged(String text) {

            }
        });
    }

    public final void onAddressNextClick() {
        List<ChangeTracker> trackers = new ArrayList<>();
        for (View view : addressLayouts) {
            if (view instanceof ChangeTracker) {
                trackers.add((ChangeTracker) view);
            }
        }
        // Ids not yet reported by the fragment are sent as 0.
        formPresenter.validateAddress(FieldGroup.ADDRESS,
                trackers, provinceId, cityId, districtId, subDistrictId);
    }

    @Override
    public final void showFieldGroup(FieldGroup group) {
        // Exactly one group layout is visible and its placeholder hidden; for ADDRESS (code 1)
        // layout 1 is shown and placeholder 1 hidden, while layout 0 is hidden and placeholder 0
        // shown. Both lists must match in size and order.
        for (int i = 0; i < groupLayouts.size(); i++) {
            if(i == group.getCode()) {
                groupLayouts.get(i).setVisibility(View.VISIBLE);
                groupPlaceholders.get(i).setVisibility(View.GONE);
            }
            else {
                groupLayouts.get(i).setVisibility(View.GONE);
                groupPlaceholders.get(i).setVisibility(View.VISIBLE);
            }
        }
        // Kept for showPersonalGroup, which passes it to checkCount.
        currentGroupCode = group.getCode();
    }

    public final void onCloseClick() {
        formPresenter.dismissDialog();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never closes the screen directly; the presenter decides,
        // for example by calling showExitConfirmation.
        formPresenter.dismissDialog();
    }

    @Override
    public final void showExitConfirmation() {
        // KUFFIDO shows an info dialog whose confirm dismisses it and finishes; DEFAULT falls
        // through to the confirmation dialog below.
        if (storeMode == StoreMode.KUFFIDO) {
            FragmentManager manager = getSupportFragmentManager();
            InfoDialogFragment infoDialogFragment = InfoDialogFragment.newInstance(getString(Resources2.ResourceStrings.exitValidationTitle),
                    getString(Resources2.ResourceStrings.exitValidationMessage));
            infoDialogFragment.setOnConfirmListener((view)
                    -> this.onExitDialogConfirm(infoDialogFragment, view));

            infoDialogFragment.show(manager, "confirmation");
            return;
        }
        ConfirmationDialog dialogFragment = ConfirmationDialog.newInstance("",
                getResources().getString(Resources2.ResourceStrings.exitFormMessage),
                getResources().getString(Resources2.ResourceStrings.exitFormConfirm),
                getResources().getString(Resources2.ResourceStrings.exitFormCancel),
                Resources2.Icons.warning);

        // The positive button only closes the dialog and keeps the form open; the negative button
        // finishes the activity.
        dialogFragment.setOnClickListener((dialog, which) -> {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    dialog.dismiss();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    finish();
                    break;
            }
        });

        dialogFragment.show(getSupportFragmentManager(), "confirmation");
    }

    @Override
    public final void setLoading(boolean isLoading) {
        // Loading shows the shared loading message; false hides it.
        if (isLoading)
            showLoading(getString(Resources2.ResourceStrings.loadingMessage));
        else
            hideLoading();
    }

    @Override
    public final void animateFormPage(FieldGroup group) {
        switch (group) {
            case PERSONAL:
                // Shakes the submit button, then updates each field's error state: a field is
                // marked focus-lost unless it holds focus; a focused empty field has its error
                // cleared; otherwise a field without unsaved changes gets its error enabled. The
                // personal branch enables the error without setting text.
                personalSubmitButton.startAnimation(AnimationUtils.loadAnimation(
                        this, Resources2.Anim.shake));
                for (KudoInputLayout layout : personalLayouts) {
                    layout.setFocusLost(!layout.hasFocus());
                    if (!layout.isFocusLost()
                            && TextUtils.isEmpty(layout.getEditText().getText())) {
                        layout.setError(null);
                        layout.setErrorEnabled(false);
                    }
                    else if (!layout.hasUnsavedChanges())
                        layout.setErrorEnabled(true);
                }
                break;

            case ADDRESS:
                addressSubmitButton.startAnimation(AnimationUtils.loadAnimation(
                        this, Resources2.Anim.shake));
                // Same rules as the personal branch, but a field without unsaved changes also gets
                // the addressFieldError text before the error is enabled.
                for (KudoInputLayout layout : addressLayouts) {
                    layout.setFocusLost(!layout.hasFocus());
                    if (!layout.isFocusLost()
                            && TextUtils.isEmpty(layout.getEditText().getText())) {
                        layout.setError(null);
                        layout.setErrorEnabled(false);
                    }
                    else if (!layout.hasUnsavedChanges()) {
                        layout.setError(getString(Resources2.ResourceStrings.addressFieldError));
                        layout.setErrorEnabled(true);
                    }
                }
                break;
        }
    }

    @Override
    public final void showValidationMessage() {
        showContentSnackbar(getString(Resources2.ResourceStrings.validationMessage));
    }

    @Override
    public final void showSubmissionMessage() {
        showContentSnackbar(getString(Resources2.ResourceStrings.submissionMessage));
    }

    @Override
    public final void openFaceInstruction() {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing instruction activity forward and drops those
        // above it; this form then finishes itself.
        StoreInstructionActivity_.intentBuilder(this)
                .withState(StoreInstructionPresenter.Step.DATA_FACE.getCode())
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
        finish();
    }

    @Override
    public final void showIdentity(final PersonalIdentity storeIdentity) {
        // Prefills personal fields from the loaded identity and loads its image with the shared
        // options.
        ImageLoader.loadImage(storeIdentity.getIdentityImage(),
                identityImage, imageOptions);

        // Show personal data
        nameEditText.setText(storeIdentity.getName());
        nikEditText.setText(storeIdentity.getNik());
        // Gender 1 selects position 1; any other value selects position 2.
        provinceSpinner.setSelection(storeIdentity.getGender() == 1 ? 1 : 2);

        // Day of month is one-based and spinner positions zero-based, so day 1 selects position 0
        // and day 15 position 14.
        citySpinner.setSelection(DateUtils.getDayOfMonth(storeIdentity.getBirthDate(), "yyyy-MM-dd") - 1);
        districtSpinner.setSelection(DateUtils.getMonth(storeIdentity.getBirthDate(), "yyyy-MM-dd"));
        // The year is matched by its text in the spinner's items rather than by position.
        subDistrictSpinner.setSelection(SpinnerUtils.findPositionByText(subDistrictSpinner,
                "" + DateUtils.getYear(storeIdentity.getBirthDate(), "yyyy-MM-dd")));
    }

    @Override
    public final void closeWithMessage(String status) {
        showToast(status);

        finish();
    }

    @Override
    public final void closeForm() {
        finish();
    }

    @Override
    public final void openStoreInformation() {
        startStoreInformation();
    }

    @Override
    public final void showInformationError(String error) {
        showToast(error);
    }

    @Override
    public final void openStoreAddress() {
        startStoreAddress();
    }

    @Override
    public final void showAddressError(String error) {
        showToast(error);
    }

    private void setStoreAddress(String address, double latitude, double longitude) {
        storeAddress.setAddress(address);
        storeAddress.setLatitude(latitude);
        storeAddress.setLongitude(longitude);
    }

    @Override
    public final void setStoreTypeOptions(final int position, final List<StoreType> options) {
        // The placeholder adapter puts a placeholder at index 0, shifting real options by one, so
        // setSelection(position + 1) maps position -1 to the placeholder and position 2 to
        // options.get(2) at spinner index 3.
        PlaceholderArrayAdapter<StoreType> storeTypeAdapter = new PlaceholderArrayAdapter<StoreType>(this,
                Resources2.Layouts.storeTypeItem, options, Resources2.Layouts.storeTypeDropdownItem) {
            @Override
            public final StoreType getPlaceholderItem() {
                // The placeholder carries id "-1" so it matches the -1 the listener stores when
                // index 0 is chosen.
                StoreType item = new StoreType();
                item.setId("-1");
                item.setName(getString(Resources2.ResourceStrings.storeTypePlaceholder));
                return item;
            }
        };
        storeTypeSpinner.setAdapter(storeTypeAdapter);
        storeTypeSpinner.setSelection(position + 1);

        //Listen to the input
        storeTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // Index 0 stores -1; any other index maps back to options.get(i - 1), whose id
                // must parse as an int or parseInt throws NumberFormatException.
                if (i == 0)
                    storeInformation.setStoreTypeId(-1);
                else
                    storeInformation.setStoreTypeId(Integer.parseInt(options.get(i - 1).getId()));
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });
    }

    @Override
    public final void closeWithStoreName(String storeName) {
        showToast(getString(Resources2.ResourceStrings.storeSavedPrefix) + storeName);

        finish();
    }

    @Override
    public final void showPhotoError(String error) {
        showToast(error);
    }

    @Override
    public final void showPhotoSection() {
        // Moves to the PHOTO section while keeping the current step and group, then lets the
        // presenter redraw.
        formSection = FormSection.PHOTO;
        formPresenter.showStep(formStep, fieldGroup, formSection);
    }

    @Override
    public final void showEvidenceError(String error) {
        showToast(error);
    }

    @Override
    public final void showEvidenceSection() {
        // Same as showPhotoSection but for the EVIDENCE section.
        formSection = FormSection.EVIDENCE;
        formPresenter.showStep(formStep, fieldGroup, formSection);
    }

    @Override
    public final void showExitError(String error) {
        showToast(error);
    }

    @Override
    public final void exitForm() {
        finish();
    }

    @Override
    public final void showImageError(String error) {
        showToast(error);
    }

    @Override
    public final void clearImages() {
        // Clears all five image views, including local previews decoded from CameraBuffer.
        photoImage.setImageDrawable(null);
        identityImage.setImageDrawable(null);
        storeImage.setImageDrawable(null);
        documentImage.setImageDrawable(null);
        businessLicenseImage.setImageDrawable(null);
    }

    @Override
    public final void showBusinessLicense(String url) {
        ImageLoader.loadImage(url, businessLicenseImage, imageOptions);
    }

    @Override
    public final void showStoreImage(String url) {
        ImageLoader.loadImage(url, storeImage, imageOptions);
    }

    @Override
    public final void showAddressImage(String url) {
        ImageLoader.loadImage(url, documentImage, imageOptions);
    }

    @Override
    public final void startNameAnimation() {
        storeNameEditText.startAnimation(AnimationUtils.loadAnimation(
                this, Resources2.Anim.shake));
    }

    @Override
    public final void startTypeAnimation() {
        storeTypeSpinner.startAnimation(AnimationUtils.loadAnimation(
                this, Resources2.Anim.shake));
    }

    @Override
    public final void startStreetAnimation() {
        streetEditText.startAnimation(AnimationUtils.loadAnimation(
                this, Resources2.Anim.shake));
    }

    @Override
    public final void showSearchTooShort() {
        // Uses the addressFragment field, which is assigned only in showStoreData.
        addressFragment.showSearchTooShort();
    }

    //================================================================================
    // Other methods
    //================================================================================

    private void startStoreInformation() {
        // Page 1 switches retake, upload and titles to the store page; the step is shown before
        // loading, and the data comes back through showStoreData.
        currentPage = 1;
        // Start with store information
        formStep = FormStep.STORE;
        formSection = FormSection.INFORMATION;
        formPresenter.showStep(formStep, fieldGroup, formSection);

        // Get existing data
        formPresenter.loadStoreData(storeId);
    }

    private void startStoreAddress() {
        // Continue with store address
        formStep = FormStep.STORE;
        formSection = FormSection.ADDRESS;
        // Keeps currentPage and fieldGroup unchanged and shows the ADDRESS section of the STORE
        // step.
        formPresenter.showStep(formStep, fieldGroup, formSection);
    }

    private void onInfoDialogConfirm(InfoDialogFragment fragment, View v) {
        // The delete request is sent before the dialog closes; the result comes back through the
        // presenter.
        formPresenter.deleteStore(storeId);
        fragment.dismiss();
    }

    private void onExitDialogConfirm(InfoDialogFragment fragment, View v) {
        fragment.dismiss();
        finish();
    }

    /**
     * Only RESULT_OK is handled, so a cancelled capture leaves the screen as it was; with a null
     * buffer the preview is skipped but the form still moves to CONFIRMATION.
     */
    final void onCaptureResult(int result) {
        if (result == Activity.RESULT_OK) {
            byte[] buffer = CameraBuffer.getBuffer();
            if (buffer != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                photoImage.setImageBitmap(bitmap);
            }
            formStep = FormStep.CONFIRMATION;
            formPresenter.showStep(formStep, fieldGroup, formSection);
        }
    }

    final void onBusinessLicenseResult(int result) {
        if (result == Activity.RESULT_OK) {
            byte[] buffer = CameraBuffer.getBuffer();
            if (buffer != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                businessLicenseImage.setImageBitmap(bitmap);

                // The raw bytes are kept on storeInformation so the next save sends them; this
                // needs showStoreData to have run first.
                storeInformation.setBusinessLicenseImageData(buffer);
            }
        }
    }

    final void onStorePhotoResult(int result) {
        if (result == Activity.RESULT_OK) {
            byte[] buffer = CameraBuffer.getBuffer();
            if (buffer != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                photoImage.setImageBitmap(bitmap);
            }
            // Unlike onCaptureResult, the store photo also resets the photo title before moving to
            // CONFIRMATION.
            photoTitleText.setText(getString(Resources2.ResourceStrings.photoHeaderTitle));
            formStep = FormStep.CONFIRMATION;
            formPresenter.showStep(formStep, fieldGroup, formSection);
        }
    }

    final void onDocumentResult(int result) {
        if (result == Activity.RESULT_OK) {
            byte[] buffer = CameraBuffer.getBuffer();
            if (buffer != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                documentImage.setImageBitmap(bitmap);

                // The bytes are kept on storeDocument for onSaveDocumentClick; a null buffer
                // leaves the earlier document image data in place.
                storeDocument.setImageData(buffer);
            }
        }
    }

    @Override
    public final void showStepViews() {
        // All step containers are hidden first, then only the one at formStep's code is shown at
        // full height; a null formStep makes getCode throw.
        for (int i = 0; i < stepContainers.size(); i++) {
            stepContainers.get(i).setVisibility(View.GONE);
            if (i == formStep.getCode()) {
                stepContainers.get(i).setVisibility(View.VISIBLE);
                stepContainers.get(i).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                stepContainers.get(i).invalidate();
            }
        }
        // The step footer is only ever shown here, never hidden, and only in KUFFIDO mode.
        if (storeMode == StoreMode.KUFFIDO)
            stepFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showSectionViews(FormSection section) {
        // Sections up to and including the current one stay visible. For ADDRESS (code 2),
        // containers 0 to 2 show and 3 to 4 hide; the active marker shows at 2 and completed
        // markers at 0 and 1. Both marker lists must be the same size.
        for (int i = 0; i < sectionContainers.size(); i++) {
            sectionContainers.get(i).setVisibility(View.GONE);
            if (i <= section.getCode()) {
                sectionContainers.get(i).setVisibility(View.VISIBLE);
            }
        }
        for (int i = 0; i < activeSectionMarkers.size(); i++) {
            activeSectionMarkers.get(i).setVisibility(View.GONE);
            completedSectionMarkers.get(i).setVisibility(View.GONE);
            if (i == section.getCode()) {
                activeSectionMarkers.get(i).setVisibility(View.VISIBLE);
            }
            else if (i < section.getCode()) {
                completedSectionMarkers.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    //================================================================================
    // Other methods
    //================================================================================

    private void openCameraCapture() {
        // Only the identity capture passes the overlay icon to the camera.
        CameraActivity_.intent(this)
                .iconResId(Resources2.Drawable2.cameraOverlay)
                .startForResult(REQUEST_IDENTITY_IMAGE);
    }

    private void openCameraRequest(int requestCode) {
        CameraActivity_.intent(this)
                .startForResult(requestCode);
    }

    //================================================================================
    // Lifecycle methods
    //================================================================================

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy; formPresenter is set only in
        // initViews.
        formPresenter.detachView();
        super.onDestroy();
    }

    final void onDeleteStoreClick() {
        FragmentManager manager = getSupportFragmentManager();
        InfoDialogFragment infoDialogFragment = InfoDialogFragment.newInstance(getString(Resources2.ResourceStrings.deleteStoreTitle),
                getString(Resources2.ResourceStrings.deleteStoreMessage));
        infoDialogFragment.setOnConfirmListener((view)
                -> this.onInfoDialogConfirm(infoDialogFragment, view));

        infoDialogFragment.show(manager, "confirmation");
    }

    @Override
    public final void showStoreData(KuffidoStoreData data) {
        // Loads all three store entities into the form: the information drives the license spinner
        // and name, the address is copied into ShippingAddressData to prefill a new address
        // fragment, and the document is kept for saving.
        storeInformation = data.getStoreInformation();

        // Business license options: index 0 without license, index 1 with license
        ArrayList<String> licenseOptions = new ArrayList<>(Arrays.asList(
                getString(Resources2.ResourceStrings.businessLicenseNo),
                getString(Resources2.ResourceStrings.businessLicenseYes)));
        ArrayAdapter<String> licenseAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, licenseOptions);
        licenseAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        licenseSpinner.setAdapter(licenseAdapter);
        // License options use index 0 for no license and 1 for a license, so the selection follows
        // hasBusinessLicense.
        licenseSpinner.setSelection(data.getStoreInformation().hasBusinessLicense() ? 1 : 0);
        storeNameEditText.setText(data.getStoreInformation().getName());
        // Only updates load the existing business license image from its URL.
        if (isUpdate) {
            showBusinessLicense(storeInformation.getBusinessLicense());
        }
        licenseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                // The selected index is stored as is: 0 means no license, 1 means a license.
                storeInformation.setHasBusinessLicense(i);
            }

            @Override
            public final void onNothingSelected(AdapterView<?> parent) {
                // Do nothing
            }
        });

        storeAddress = data.getStoreAddress();
        ShippingAddressData addressData = new ShippingAddressData();
        addressData.setSelectedProvince(storeAddress.getProvinceId());
        addressData.setSelectedCity(storeAddress.getCityId());
        addressData.setSelectedDistrict(storeAddress.getDistrictId());
        addressData.setSelectedSubDistrict(storeAddress.getSubDistrictId());
        // The postal code must be a numeric string, or parseInt throws NumberFormatException and
        // the fragment is never built.
        addressData.setZipCode(Integer.parseInt(storeAddress.getPostalCode()));
        addressData.setAddress(storeAddress.getAddress());
        // Coordinates are turned into strings by concatenation, since ShippingAddressData takes
        // them as text.
        addressData.setLatitude("" + storeAddress.getLatitude());
        addressData.setLongitude("" + storeAddress.getLongitude());
        // The fragment receives the mode code as its status and is told to show the location
        // address.
        addressFragment = AddressFormFragment_.builder()
                .addressData(addressData)
                .status(storeMode.getCode())
                .showLocationAddress(true)
                .build();
        getSupportFragmentManager().beginTransaction().replace(addressContainer.getId(),
                addressFragment, "store_validation_address_fragment").commit();
        streetEditText.setText(storeAddress.getStreet());
        // Each fragment callback writes straight into storeAddress, so onSaveAddressClick sends
        // the latest choices; search text is stored as the postal code.
        addressFragment.setListener(new AddressFormFragment.AddressFormListener() {
            @Override
            public void onProvinceSelected(int provinceId) {
                storeAddress.setProvinceId(provinceId);
            }

            @Override
            public void onCitySelected(int cityId) {
                storeAddress.setCityId(cityId);
            }

            @Override
            public void onDistrictSelected(int districtId) {
                storeAddress.setDistrictId(districtId);
            }

            @Override
            public void onSubDistrictSelected(int subDistrictId) {
                storeAddress.setSubDistrictId(subDistrictId);
            }

            @Override
            public void onSearchTextChanged(String text) {
                storeAddress.setPostalCode(text);
            }

            @Override
            public void onLocationSelected(LatLng latLng, String addressText) {
                // A picked map location replaces latitude, longitude and address text together.
                storeAddress.setLatitude(latLng.latitude);
                storeAddress.setLongitude(latLng.longitude);
                storeAddress.setAddress(addressText);
            }
        });
        AddressFormFragment.LocationListener locationListener =
                (address, latitude, longitude) -> setStoreAddress(address, latitude, longitude);
        storeDocument = data.getStoreDocument();
    }

    //================================================================================
    // Enums
    //================================================================================

    public enum FormStep {
        /**
         * Codes double as indexes into stepContainers, so they must stay 0, 1 and 2 in this order.
         */
        IDENTITY(0), STORE(1), CONFIRMATION(2);

        private int code;

        FormStep(int code) {
            this.code = code;
        }

        /**
         * Linear search over the constants: fromCode(2) returns CONFIRMATION, and a code such as 5
         * returns null.
         */
        public static FormStep fromCode(int code) {
            FormStep[] keys = FormStep.values();
            for (FormStep key : keys) {
                if (key.getCode() == code) {
                    return key;
                }
            }
            return null;
        }

        public final int getCode() {
            return code;
        }
    }

    public enum FieldGroup {
        /**
         * Codes index groupLayouts, groupPlaceholders and groupPages.
         */
        PERSONAL(0), ADDRESS(1);

        private int code;

        FieldGroup(int code) {
            this.code = code;
        }

        public static FieldGroup fromCode(int code) {
            FieldGroup[] keys = FieldGroup.values();
            for (FieldGroup key : keys) {
                if (key.getCode() == code) {
                    return key;
                }
            }
            return null;
        }

        public final int getCode() {
            return code;
        }
    }

    public enum FormSection {
        /**
         * Codes rise in form order, which showSectionViews relies on to treat lower codes as
         * earlier, already reached sections.
         */
        INFORMATION(0), PHOTO(1), ADDRESS(2), EVIDENCE(3), CONFIRMATION(4);

        private int code;

        FormSection(int code) {
            this.code = code;
        }

        public static FormSection fromCode(int code) {
            FormSection[] keys = FormSection.values();
            for (FormSection key : keys) {
                if (key.getCode() == code) {
                    return key;
                }
            }
            return null;
        }

        public final int getCode() {
            return code;
        }
    }

    public enum StoreMode {
        /**
         * The mode code is also passed to the address fragment as its status.
         */
        DEFAULT(0), KUFFIDO(1);

        private int code;

        StoreMode(int code) {
            this.code = code;
        }

        public static StoreMode fromCode(int code) {
            StoreMode[] keys = StoreMode.values();
            for (StoreMode key : keys) {
                if (key.getCode() == code) {
                    return key;
                }
            }
            return null;
        }

        public final int getCode() {
            return code;
        }
    }
}
