package kudo.mobile.sdk.phantom.onboarding.form;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.camera.CameraActivity_;
import kudo.mobile.sdk.phantom.camera.CameraBuffer;
import kudo.mobile.sdk.phantom.config.AppPreferences;

@Deprecated
public final class StoreFormActivity_ extends StoreFormActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current static one so the listener registration
        // below lands on it; the previous notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Preferences, extras and the saved section index are all set before super.onCreate, so
        // anything the superclass's onCreate runs already sees them.
        appPreferences = new AppPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        startStoreInformation();
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is absent; the key must match the one written in
            // onSaveInstanceState.
            expandedSectionIndex = savedInstanceState.getInt("lastExpandedSectionIndex");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the old notifier is restored, but notifies the instance's own notifier. That
        // triggers onViewChanged, so every view field stays null until this line.
        setContentView(R.layout.phantom2_activity_form);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Unchecked cast. If the caller's target type doesn't match the inflated view's class, the
        // ClassCastException surfaces at the caller's assignment, not here.
        return (T) findViewById(id);
    }

    /**
     * Every setContentView overload notifies, so views are rebound and initForm reruns whenever
     * the content view is replaced.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A field is written only when its key is present. Missing keys keep the field's current
     * value, which is its default on first call or the value from an earlier intent.
     */
    private void startStoreInformation() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("parent")) {
                parentType = (int) extras_.getInt("parent");
            }
            if (extras_.containsKey("identity")) {
                identityId = (int) extras_.getInt("identity");
            }
            if (extras_.containsKey("store")) {
                storeIndex = (int) extras_.getInt("store");
            }
            if (extras_.containsKey("status")) {
                status = (int) extras_.getInt("status");
            }
            if (extras_.containsKey("usingProductionServer")) {
                usingProductionServer = (boolean) extras_.getBoolean("usingProductionServer");
            }
            if (extras_.containsKey("tokenType")) {
                tokenType = (String) extras_.getString("tokenType");
            }
            if (extras_.containsKey("accessToken")) {
                accessToken = (String) extras_.getString("accessToken");
            }
            if (extras_.containsKey("storeId")) {
                storeId = (int) extras_.getInt("storeId");
            }
            if (extras_.containsKey("validated")) {
                validated = (boolean) extras_.getBoolean("validated");
            }
        }
    }

    /**
     * Re-reads extras from the new intent. Fields whose keys the new intent lacks keep the old
     * intent's values.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        startStoreInformation();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key onCreate reads back.
        outState.putInt("lastExpandedSectionIndex", expandedSectionIndex);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the one used by captureButton's camera launch below. Codes 20 to 23
        // pass only the result code on; the returned data is not read for them.
        switch (requestCode) {
            case 10:
            switch (resultCode) {
                case Activity.RESULT_OK:
                // A null buffer leaves the current photo as is. If the bytes cannot be decoded,
                // decodeByteArray returns null and setImageBitmap(null) clears the photo.
                byte[] bytes = CameraBuffer.getBuffer();
                if (bytes!= null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    photoView.setImageBitmap(bitmap);
                }
                // Any other result code leaves the photo untouched.
                default:
                break;
            }
            break;
            case 20:
            onCaptureResult(resultCode);
            break;
            case 21:
            onBusinessLicenseResult(resultCode);
            break;
            case 22:
            onStorePhotoResult(resultCode);
            break;
            case 23:
            onDocumentResult(resultCode);
            break;
        }
    }

    /**
     * Binds views after each setContentView. An id absent from the current layout yields null;
     * that field stays null and its listener is skipped. Each list only ever holds non-null views,
     * so a list can be empty but never contains null.
     */
    @Override
    public final void onViewChanged(HasViews view) {
        stepView = ((View) view.internalFindViewById(R.id.tv_step));
        closeIcon = ((ImageView) view.internalFindViewById(R.id.iv_close));
        titleText = ((KudoTextView) view.internalFindViewById(R.id.tv_title));
        sectionContainer = ((LinearLayout) view.internalFindViewById(R.id.ll_form));
        photoView = ((RatioImageView) view.internalFindViewById(R.id.riv_photo));
        storeTypeSpinner = ((Spinner) view.internalFindViewById(R.id.sp_store_type));
        provinceSpinner = ((Spinner) view.internalFindViewById(R.id.sp_province));
        citySpinner = ((Spinner) view.internalFindViewById(R.id.sp_city));
        districtSpinner = ((Spinner) view.internalFindViewById(R.id.sp_district));
        submitButton = ((KudoButton) view.internalFindViewById(R.id.btn_personal_submit));
        personalSection = (view.internalFindViewById(R.id.grp_information));
        addressSection = (view.internalFindViewById(R.id.address));
        addressSubmitButton = ((KudoButton) view.internalFindViewById(R.id.btn_address_submit));
        kuffidoSubmitButton = ((KudoButton) view.internalFindViewById(R.id.btn_photo_submit));
        identitySection = (view.internalFindViewById(R.id.identity));
        identificationSection = (view.internalFindViewById(R.id.identification));
        storeSection = (view.internalFindViewById(R.id.store_information));
        confirmationSection = (view.internalFindViewById(R.id.confirmation));
        captureButton = ((KudoButton) view.internalFindViewById(R.id.btn_photo_capture));
        storeNameInput = ((KudoEditText) view.internalFindViewById(R.id.et_store_name));
        streetInput = ((KudoEditText) view.internalFindViewById(R.id.et_street));
        businessLicenseView = ((RatioImageView) view.internalFindViewById(R.id.riv_business_license));
        storeNameSection = (view.internalFindViewById(R.id.store_information_name));
        streetSection = (view.internalFindViewById(R.id.store_information_street));
        addressEditSection = (view.internalFindViewById(R.id.address_mutable));
        addressImageView = ((RatioImageView) view.internalFindViewById(R.id.riv_address));
        personalHeader = ((KudoTextView) view.internalFindViewById(R.id.ktv_info_title));
        addressHeader = ((KudoTextView) view.internalFindViewById(R.id.ktv_address_title));
        storeImageView = ((RatioImageView) view.internalFindViewById(R.id.riv_store));
        storeTypeInput = ((KudoEditText) view.internalFindViewById(R.id.ket_store_type));
        districtSpinnerView = ((AppCompatSpinner) view.internalFindViewById(R.id.sp_ktp_district));
        subDistrictSpinner = ((AppCompatSpinner) view.internalFindViewById(R.id.sp_ktp_sub_district));
        addressInput = ((KudoEditText) view.internalFindViewById(R.id.ket_address));
        documentImageView = ((RatioImageView) view.internalFindViewById(R.id.riv_document));
        ArrayList<View> personalViews_ = new ArrayList<View>();
        View informationTitle = (view.internalFindViewById(R.id.ktv_information_title));
        View informationSubtitle = (view.internalFindViewById(R.id.ktv_information_subtitle));
        ArrayList<View> addressViews_ = new ArrayList<View>();
        View addressLabel = (view.internalFindViewById(R.id.ktv_address));
        View addressSubtitle = (view.internalFindViewById(R.id.tv_address_subtitle));
        View addressNote = (view.internalFindViewById(R.id.tv_address_note));
        ArrayList<View> identityViews_ = new ArrayList<View>();
        View identityNext = (view.internalFindViewById(R.id.btn_identity_next));
        View identitySnippet = (view.internalFindViewById(R.id.ktv_identity_snippet));
        ArrayList<View> identificationViews_ = new ArrayList<View>();
        View identificationTitle = (view.internalFindViewById(R.id.ktv_identification_title));
        View identificationImage = (view.internalFindViewById(R.id.iv_identification));
        ArrayList<View> photoViews_ = new ArrayList<View>();
        View photoTitle = (view.internalFindViewById(R.id.ktv_photo_title));
        View kuffidoNote = (view.internalFindViewById(R.id.ktv_kuffido_note));
        View kuffidoSubtitle = (view.internalFindViewById(R.id.tv_kuffido_subtitle));
        ArrayList<View> storeViews_ = new ArrayList<View>();
        View storeInformationTitle = (view.internalFindViewById(R.id.ktv_store_information_title));
        ArrayList<KudoInputLayout> inputViews_ = new ArrayList<KudoInputLayout>();
        KudoInputLayout storeNameLayout = ((KudoInputLayout) view.internalFindViewById(R.id.kil_store_name));
        KudoInputLayout storeTypeLayout = ((KudoInputLayout) view.internalFindViewById(R.id.kil_store_type));
        ArrayList<KudoInputLayout> streetViews_ = new ArrayList<KudoInputLayout>();
        KudoInputLayout streetLayout = ((KudoInputLayout) view.internalFindViewById(R.id.kil_street));
        ArrayList<View> addressLayouts_ = new ArrayList<View>();
        ArrayList<View> confirmationViews_ = new ArrayList<View>();
        View confirmationTitle = (view.internalFindViewById(R.id.ktv_confirmation_title));
        View confirmationNote = (view.internalFindViewById(R.id.tv_confirmation_note));
        View confirmationSubtitle = (view.internalFindViewById(R.id.ktv_confirmation_subtitle));
        View confirmationFooter = (view.internalFindViewById(R.id.tv_confirmation_footer));
        ArrayList<View> evidenceViews_ = new ArrayList<View>();
        View evidenceTitle = (view.internalFindViewById(R.id.ktv_evidence_title));
        View requiredDocumentsNote = (view.internalFindViewById(R.id.ktv_required_documents_note));
        View documentsSubtitle = (view.internalFindViewById(R.id.tv_documents_subtitle));
        View evidenceFooter = (view.internalFindViewById(R.id.tv_evidence_footer));
        ArrayList<View> evidenceFields_ = new ArrayList<View>();
        View companyRegistration = (view.internalFindViewById(R.id.rl_company_registration));
        View documentAddress = (view.internalFindViewById(R.id.rl_document_address));
        View documentOwnership = (view.internalFindViewById(R.id.rl_document_ownership));
        View photoAddress = (view.internalFindViewById(R.id.rl_photo_address));
        View button =(view.internalFindViewById(R.id.btn_submit));
        View button1 =(view.internalFindViewById(R.id.btn_exit));
        View button2 =(view.internalFindViewById(R.id.btn_capture));
        View button3 =(view.internalFindViewById(R.id.btn_business_license));
        View button4 =(view.internalFindViewById(R.id.btn_store_information));
        View button5 =(view.internalFindViewById(R.id.btn_submit_kuffido_address));
        View button6 =(view.internalFindViewById(R.id.btn_document_capture));
        View button7 =(view.internalFindViewById(R.id.btn_document_submit));
        if (informationTitle != null) {
            personalViews_.add(informationTitle);
        }
        if (informationSubtitle != null) {
            personalViews_.add(informationSubtitle);
        }
        if (addressLabel != null) {
            addressViews_.add(addressLabel);
        }
        if (addressSubtitle != null) {
            addressViews_.add(addressSubtitle);
        }
        if (addressNote != null) {
            addressViews_.add(addressNote);
        }
        if (identityNext != null) {
            identityViews_.add(identityNext);
            identityNext.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreFormActivity_.this.showPersonalPage();
                }

            }
            );
        }
        if (identitySnippet != null) {
            identityViews_.add(identitySnippet);
        }
        if (identificationTitle != null) {
            identificationViews_.add(identificationTitle);
        }
        // The identification image belongs to both the identification and the photo section.
        if (identificationImage != null) {
            identificationViews_.add(identificationImage);
            photoViews_.add(identificationImage);
        }
        if (photoTitle != null) {
            photoViews_.add(photoTitle);
        }
        if (kuffidoNote != null) {
            photoViews_.add(kuffidoNote);
        }
        if (kuffidoSubtitle != null) {
            photoViews_.add(kuffidoSubtitle);
        }
        // The form container also counts as a store-section view.
        if (sectionContainer != null) {
            storeViews_.add(sectionContainer);
        }
        if (storeInformationTitle != null) {
            storeViews_.add(storeInformationTitle);
        }
        // Store name and type layouts go into both the input-layout list and addressFields. That
        // mix of layouts and spinners is why addressFields is typed as View.
        if (storeNameLayout != null) {
            inputViews_.add(storeNameLayout);
            addressLayouts_.add(storeNameLayout);
        }
        if (storeTypeLayout != null) {
            inputViews_.add(storeTypeLayout);
            addressLayouts_.add(storeTypeLayout);
        }
        if (streetLayout != null) {
            streetViews_.add(streetLayout);
        }
        // The spinners are appended after the layouts, so addressFields is ordered: name layout,
        // type layout, store type, province, city, district spinners, minus any that are missing.
        if (storeTypeSpinner != null) {
            addressLayouts_.add(storeTypeSpinner);
        }
        if (provinceSpinner != null) {
            addressLayouts_.add(provinceSpinner);
        }
        if (citySpinner != null) {
            addressLayouts_.add(citySpinner);
        }
        if (districtSpinner != null) {
            addressLayouts_.add(districtSpinner);
        }
        if (confirmationTitle != null) {
            confirmationViews_.add(confirmationTitle);
        }
        if (confirmationNote != null) {
            confirmationViews_.add(confirmationNote);
        }
        if (confirmationSubtitle != null) {
            confirmationViews_.add(confirmationSubtitle);
        }
        if (confirmationFooter != null) {
            confirmationViews_.add(confirmationFooter);
        }
        if (evidenceTitle != null) {
            evidenceViews_.add(evidenceTitle);
        }
        if (requiredDocumentsNote != null) {
            evidenceViews_.add(requiredDocumentsNote);
        }
        if (documentsSubtitle != null) {
            evidenceViews_.add(documentsSubtitle);
        }
        if (evidenceFooter != null) {
            evidenceViews_.add(evidenceFooter);
        }
        if (companyRegistration != null) {
            evidenceFields_.add(companyRegistration);
        }
        if (documentAddress != null) {
            evidenceFields_.add(documentAddress);
        }
        if (documentOwnership != null) {
            evidenceFields_.add(documentOwnership);
        }
        if (photoAddress != null) {
            evidenceFields_.add(photoAddress);
        }
        if (button!= null) {
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreFormActivity_.this.onPrimaryCaptureClick();
                }

            }
            );
        }
        if (button1!= null) {
            button1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreFormActivity_.this.showExitConfirmDialog();
                }

            }
            );
        }
        if (button2!= null) {
            button2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreFormActivity_.this.onSecondaryCaptureClick();
                }

            }
            );
        }
        if (kuffidoSubmitButton!= null) {
            kuffidoSubmitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreFormActivity_.this.onKuffidoImageSubmit();
                }

            }
            );
        }
        if (button3!= null) {
            button3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreFormActivity_.this.onBusinessLicenseClick();
                }

            }
            );
        }
        if (button4!= null) {
            button4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreFormActivity_.this.onStoreNameSubmit();
                }

            }
            );
        }
        if (streetSection!= null) {
            streetSection.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreFormActivity_.this.onPhotoCaptureClick();
                }

            }
            );
        }
        if (addressEditSection!= null) {
            addressEditSection.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreFormActivity_.this.onAddressEditClick();
                }

            }
            );
        }
        if (button5!= null) {
            button5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreFormActivity_.this.onStreetSubmit();
                }

            }
            );
        }
        if (button6!= null) {
            button6.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreFormActivity_.this.onDocumentCaptureClick();
                }

            }
            );
        }
        if (button7!= null) {
            button7.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreFormActivity_.this.onDocumentSubmit();
                }

            }
            );
        }
        if (captureButton!= null) {
            captureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Request code 10 must stay in step with case 10 in onActivityResult, which
                    // reads the captured bytes from CameraBuffer.
                    CameraActivity_.intent((Context) StoreFormActivity_.this)
                            .overlay(R.drawable.camera_overlay)
                            .frontCamera()
                            .startForResult(10);
                }
            }
            );
        }
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreFormActivity_.this.submitPersonalForm();
                }

            }
            );
        }
        if (addressSubmitButton!= null) {
            addressSubmitButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreFormActivity_.this.submitAddressForm();
                }

            }
            );
        }
        if (closeIcon!= null) {
            closeIcon.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreFormActivity_.this.cancelForm();
                }

            }
            );
        }
        // nextButton is the same object as submitButton, not a separate view.
        nextButton = submitButton;
        // Class.cast passes null through. It throws ClassCastException if the spinner exists but
        // is not an AppCompatSpinner.
        typeSpinner = AppCompatSpinner.class.cast(storeTypeSpinner);
        // The lists are published only after every view is looked up and every listener attached.
        personalViews = personalViews_;
        addressViews = addressViews_;
        identityViews = identityViews_;
        identificationViews = identificationViews_;
        photoViews = photoViews_;
        storeViews = storeViews_;
        storeInputLayouts = inputViews_;
        streetLayouts = streetViews_;
        addressFields = addressLayouts_;
        confirmationViews = confirmationViews_;
        evidenceViews = evidenceViews_;
        evidenceFields = evidenceFields_;
        // Runs last so initForm sees every field and list bound. It runs again on each
        // setContentView.
        initForm();
    }

}
