/*
 * Binds the store form screen to its layout and fills its state from the launching intent, the
 * saved instance state and returned activity results. onCreate reads the intent extras and the
 * saved group index into fields, then calls the superclass onCreate, then sets the content view.
 * Setting the content view fires onViewChanged through the AndroidAnnotations notifier.
 * onViewChanged looks up every view by id, fills the view lists, wires the click handlers and
 * finally calls initViews. onActivityResult sends finished camera and capture activities to their
 * handlers, and onSaveInstanceState writes the group index that onCreate reads back.
 */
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
        // The private notifier is current only while super.onCreate runs, so the listener
        // registration below goes into onViewChangedNotifier_ rather than into whatever notifier
        // was current before; the earlier notifier is put back right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        appPreferences = new AppPreferences(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras and the restored group index are assigned before super.onCreate, so they already
        // hold their values when the superclass onCreate executes.
        readExtras();
        if (savedInstanceState != null) {
            // This is the key onSaveInstanceState writes. On a fresh start nothing assigns
            // currentGroupCode here, so it keeps its initial field value.
            currentGroupCode = savedInstanceState.getInt("lastExpandedSectionIndex");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the earlier notifier is restored, but setContentView notifies
        // onViewChangedNotifier_ directly, so onViewChanged still runs and binds the views.
        setContentView(R.layout.phantom2_activity_form);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the result type comes from the caller's assignment. An id
        // whose view has another class fails with ClassCastException at the caller, and an id not
        // in the layout yields null.
        return (T) findViewById(id);
    }

    /**
     * Every setContentView overload notifies, so views are rebound and initViews reruns whenever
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
     * A field is overwritten only when its key is present, so a later setIntent with fewer keys
     * leaves the earlier values in place, and a null bundle changes nothing. Keys differ from
     * field names: for example the "parent" int goes to stepCode and the "tokenType" string goes
     * to foappKey. A key stored with another type reads as 0, false or null.
     */
    private void readExtras() {
        Intent intent = getIntent();
        Bundle extras_ = intent.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("parent")) {
                stepCode = (int) extras_.getInt("parent");
            }
            if (extras_.containsKey("identity")) {
                groupCode = (int) extras_.getInt("identity");
            }
            if (extras_.containsKey("store")) {
                sectionCode = (int) extras_.getInt("store");
            }
            if (extras_.containsKey("status")) {
                modeCode = (int) extras_.getInt("status");
            }
            if (extras_.containsKey("usingProductionServer")) {
                productionServer = (boolean) extras_.getBoolean("usingProductionServer");
            }
            if (extras_.containsKey("tokenType")) {
                foappKey = (String) extras_.getString("tokenType");
            }
            if (extras_.containsKey("accessToken")) {
                foappSecret = (String) extras_.getString("accessToken");
            }
            if (extras_.containsKey("storeId")) {
                storeId = (int) extras_.getInt("storeId");
            }
            if (extras_.containsKey("validated")) {
                isUpdate = (boolean) extras_.getBoolean("validated");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Swapping the intent reruns readExtras so the extra-backed fields follow the new intent;
        // nothing here rebinds the views or reruns initViews.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreate, which reads this key back when the activity is recreated.
        outState.putInt("lastExpandedSectionIndex", currentGroupCode);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 is the one used by the photo capture button's camera launch. Codes 20 to 23
        // pass only the result code on; the returned data is not read for them.
        switch (requestCode) {
            case 10:
            switch (resultCode) {
                case Activity.RESULT_OK:
                // The camera activity returns the image through the static CameraBuffer, not the
                // result intent. A null buffer leaves the photo as it was. Bytes that
                // BitmapFactory cannot decode give a null bitmap, which clears photoImage.
                byte[] bytes = CameraBuffer.getBuffer();
                if (bytes!= null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    photoImage.setImageBitmap(bitmap);
                }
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

    @Override
    public final void onViewChanged(HasViews view) {
        // Every field is reassigned on each view change. A cast throws ClassCastException if the
        // view at that id has another class, and an id absent from the layout leaves the field
        // null.
        stepIcon = ((ImageView) view.internalFindViewById(R.id.iv_step));
        stepTitleText = ((KudoTextView) view.internalFindViewById(R.id.tv_step));
        headerText = ((KudoTextView) view.internalFindViewById(R.id.tv_title));
        photoTitleText = ((KudoTextView) view.internalFindViewById(R.id.ktv_photo_title));
        contentLayout = ((LinearLayout) view.internalFindViewById(R.id.ll_form));
        contentView = (view.internalFindViewById(R.id.content));
        identityImage = ((RatioImageView) view.internalFindViewById(R.id.iv_identification));
        photoImage = ((RatioImageView) view.internalFindViewById(R.id.riv_photo));
        storeImage = ((RatioImageView) view.internalFindViewById(R.id.riv_store));
        businessLicenseImage = ((RatioImageView) view.internalFindViewById(R.id.riv_business_license));
        documentImage = ((RatioImageView) view.internalFindViewById(R.id.riv_document));
        storeNameEditText = ((KudoEditText) view.internalFindViewById(R.id.et_store_name));
        streetEditText = ((KudoEditText) view.internalFindViewById(R.id.et_street));
        nameEditText = ((KudoEditText) view.internalFindViewById(R.id.et_name));
        nikEditText = ((KudoEditText) view.internalFindViewById(R.id.et_nik));
        personalSubmitButton = ((KudoButton) view.internalFindViewById(R.id.btn_personal_submit));
        addressSubmitButton = ((KudoButton) view.internalFindViewById(R.id.btn_address_submit));
        // btn_submit is both kept as primaryCaptureButton and given the onRetakeClick handler
        // below.
        primaryCaptureButton = ((KudoButton) view.internalFindViewById(R.id.btn_submit));
        secondaryCaptureButton = ((KudoButton) view.internalFindViewById(R.id.btn_capture));
        continueButton = ((KudoButton) view.internalFindViewById(R.id.btn_store_information));
        stepFooter = (view.internalFindViewById(R.id.tv_confirmation_footer));
        kuffidoFooter = (view.internalFindViewById(R.id.tv_kuffido_subtitle));
        nonKuffidoFooter = (view.internalFindViewById(R.id.tv_evidence_footer));
        addressContainer = (view.internalFindViewById(R.id.address_mutable));
        addressFragmentContainer = (view.internalFindViewById(R.id.address));
        nonKuffidoButtons = (view.internalFindViewById(R.id.btn_identity_next));
        kuffidoCaptureArea = (view.internalFindViewById(R.id.btn_photo_capture));
        kuffidoFormLayout = (view.internalFindViewById(R.id.store_information));
        nonKuffidoFormLayout = (view.internalFindViewById(R.id.grp_information));
        statusSpinner = ((AppCompatSpinner) view.internalFindViewById(R.id.sp_ktp_district));
        storeTypeSpinner = ((AppCompatSpinner) view.internalFindViewById(R.id.sp_store_type));
        licenseSpinner = ((AppCompatSpinner) view.internalFindViewById(R.id.sp_license));
        provinceSpinner = ((Spinner) view.internalFindViewById(R.id.sp_province));
        citySpinner = ((Spinner) view.internalFindViewById(R.id.sp_city));
        districtSpinner = ((Spinner) view.internalFindViewById(R.id.sp_district));
        subDistrictSpinner = ((Spinner) view.internalFindViewById(R.id.sp_ktp_sub_district));
        // Input layouts of the personal group (name, type) and of the address group (street).
        ArrayList<KudoInputLayout> personalLayouts_ = new ArrayList<KudoInputLayout>();
        ArrayList<KudoInputLayout> addressLayouts_ = new ArrayList<KudoInputLayout>();
        // addInput skips ids the layout lacks, so personalLayouts can end up with fewer than two
        // entries.
        addInput(personalLayouts_, view, R.id.kil_store_name);
        addInput(personalLayouts_, view, R.id.kil_store_type);
        addInput(addressLayouts_, view, R.id.kil_street);
        // The step containers are indexed by FormStep code: identity, store, confirmation.
        ArrayList<View> stepContainers_ = new ArrayList<View>();
        // Because add skips missing views, one missing container shifts the later indexes: without
        // store_information_name, the confirmation container would sit at index 1 instead of 2.
        add(stepContainers_, view, R.id.identity);
        add(stepContainers_, view, R.id.store_information_name);
        add(stepContainers_, view, R.id.confirmation);
        // The group lists are indexed by FieldGroup code: personal, address.
        ArrayList<View> groupLayouts_ = new ArrayList<View>();
        add(groupLayouts_, view, R.id.ktv_information_title);
        add(groupLayouts_, view, R.id.ktv_address);
        ArrayList<View> groupPlaceholders_ = new ArrayList<View>();
        add(groupPlaceholders_, view, R.id.ktv_information_subtitle);
        add(groupPlaceholders_, view, R.id.tv_address_subtitle);
        ArrayList<View> groupPages_ = new ArrayList<View>();
        add(groupPages_, view, R.id.ktv_info_title);
        add(groupPages_, view, R.id.ktv_address_title);
        // The section lists are indexed by FormSection code.
        ArrayList<View> sectionContainers_ = new ArrayList<View>();
        add(sectionContainers_, view, R.id.rl_company_registration);
        add(sectionContainers_, view, R.id.rl_photo_address);
        add(sectionContainers_, view, R.id.rl_document_address);
        add(sectionContainers_, view, R.id.rl_document_ownership);
        ArrayList<View> activeSectionMarkers_ = new ArrayList<View>();
        add(activeSectionMarkers_, view, R.id.ktv_store_information_title);
        // This is the same view that is held in photoTitleText.
        add(activeSectionMarkers_, view, R.id.ktv_photo_title);
        add(activeSectionMarkers_, view, R.id.ktv_evidence_title);
        add(activeSectionMarkers_, view, R.id.ktv_confirmation_title);
        ArrayList<View> completedSectionMarkers_ = new ArrayList<View>();
        add(completedSectionMarkers_, view, R.id.ktv_identity_snippet);
        add(completedSectionMarkers_, view, R.id.ktv_kuffido_note);
        add(completedSectionMarkers_, view, R.id.ktv_required_documents_note);
        add(completedSectionMarkers_, view, R.id.tv_confirmation_note);
        ArrayList<View> kuffidoViews_ = new ArrayList<View>();
        add(kuffidoViews_, view, R.id.identification);
        add(kuffidoViews_, view, R.id.ktv_identification_title);
        ArrayList<View> disabledViews_ = new ArrayList<View>();
        // These views are also held in nameEditText and nikEditText.
        add(disabledViews_, view, R.id.et_name);
        add(disabledViews_, view, R.id.et_nik);
        ArrayList<View> identityViews_ = new ArrayList<View>();
        // ktv_identity_snippet is also the first entry of completedSectionMarkers, so the same
        // view sits in both lists.
        add(identityViews_, view, R.id.ktv_identity_snippet);
        // setOnClickListener replaces any earlier listener on a view, so rebinding after another
        // setContentView does not stack handlers.
        click(view, R.id.iv_close, this::onCloseClick);
        click(view, R.id.btn_exit, this::onDeleteStoreClick);
        click(view, R.id.btn_identity_next, this::onIdentityCaptureClick);
        click(view, R.id.btn_submit, this::onRetakeClick);
        click(view, R.id.btn_photo_submit, this::onUploadClick);
        click(view, R.id.btn_business_license, this::onBusinessLicenseClick);
        click(view, R.id.btn_store_information, this::onContinueClick);
        click(view, R.id.store_information_street, this::onStorePhotoClick);
        // Request code 10 ties this launch to the case 10 branch of onActivityResult, which reads
        // the captured image from CameraBuffer.
        click(view, R.id.btn_photo_capture, () -> CameraActivity_.intent((Context) StoreFormActivity_.this)
                .iconResId(R.drawable.camera_overlay)
                .showSwitch(true)
                .startForResult(10));
        click(view, R.id.ket_store_type, this::onSaveInformationClick);
        click(view, R.id.btn_submit_kuffido_address, this::onSaveAddressClick);
        click(view, R.id.btn_document_capture, this::onDocumentClick);
        click(view, R.id.btn_document_submit, this::onSaveDocumentClick);
        click(view, R.id.btn_personal_submit, this::onPersonalNextClick);
        click(view, R.id.btn_address_submit, this::onAddressNextClick);
        // ktv_info_title is also the personal entry of groupPages.
        click(view, R.id.ktv_info_title, this::showPersonalGroup);
        // The lists are built in locals and assigned only after every lookup and listener is set,
        // so all list fields switch to the new views together.
        personalLayouts = personalLayouts_;
        addressLayouts = addressLayouts_;
        stepContainers = stepContainers_;
        groupLayouts = groupLayouts_;
        groupPlaceholders = groupPlaceholders_;
        groupPages = groupPages_;
        sectionContainers = sectionContainers_;
        activeSectionMarkers = activeSectionMarkers_;
        completedSectionMarkers = completedSectionMarkers_;
        kuffidoViews = kuffidoViews_;
        disabledViews = disabledViews_;
        identityViews = identityViews_;
        // Runs last so initViews sees every field and list bound. It runs again on each
        // setContentView.
        initViews();
    }

    /**
     * Only non-null lookups are appended. This keeps nulls out of the lists, but a missing id
     * shifts the index of every later entry.
     */
    private static void add(ArrayList<View> list, HasViews view, int id) {
        View found = view.internalFindViewById(id);
        if (found != null) {
            list.add(found);
        }
    }

    /**
     * Works like add but for KudoInputLayout. The cast happens at the generic call, so a view of
     * another class at that id throws ClassCastException.
     */
    private static void addInput(ArrayList<KudoInputLayout> list, HasViews view, int id) {
        KudoInputLayout found = view.internalFindViewById(id);
        if (found != null) {
            list.add(found);
        }
    }

    /**
     * The clicked View passed to the listener is ignored because the action takes no argument. An
     * id not in the layout silently gets no handler.
     */
    private static void click(HasViews view, int id, Runnable action) {
        View found = view.internalFindViewById(id);
        if (found != null) {
            found.setOnClickListener(v -> action.run());
        }
    }

}
