/*
 * Runs a four-step loan application form (customer data, collateral, identity photo, agreement) in
 * which only one section is expanded at a time. The activity wires spinners, text fields, a
 * checkbox and photo pickers to the view model, then observes the view model's LiveData to react.
 * Those reactions cascade the region lists from province to city to district to kelurahan, run a
 * loan simulation, and turn each section's next button and valid icon on or off. FormSection
 * indexes tie together three parallel view lists, the saved validity flags and the
 * expanded-section index. Form state goes into the instance-state bundle and is read back before
 * super.onCreate, but it is applied only once the service form has loaded successfully. Submitting
 * first pushes the latest customer and collateral values, then posts the referral and opens the
 * completed screen on success.
 */
package kudo.mobile.app.finance.form;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.util.Pair;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.common.dialog.ChoiceDialog;
import kudo.mobile.app.common.dialog.HeaderArrayAdapter;
import kudo.mobile.app.common.dialog.ItemPickerDialog;
import kudo.mobile.app.common.dialog.ListDialogFragment;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.common.entity.KudoShippingCity;
import kudo.mobile.app.common.entity.KudoShippingDistrict;
import kudo.mobile.app.common.entity.KudoShippingKelurahan;
import kudo.mobile.app.common.entity.KudoShippingProvince;
import kudo.mobile.app.common.entity.PendingAction;
import kudo.mobile.app.common.util.BitmapUtils;
import kudo.mobile.app.common.util.HtmlHelper;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.common.util.PermissionHelper;
import kudo.mobile.app.finance.BR;
import kudo.mobile.app.finance.R;
import kudo.mobile.app.finance.binding2.FinanceFormBinding;
import kudo.mobile.app.finance.completedapplication.FinanceApplicationCompletedActivity;
import kudo.mobile.app.finance.entity.ApplicationRequirementError;
import kudo.mobile.app.finance.entity.FinanceFormData;
import kudo.mobile.app.finance.entity.LoanReferralDetail;
import kudo.mobile.app.finance.entity.LoanSimulation;
import kudo.mobile.app.finance.entity.ServiceApplicationForm;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.UrlClickMovementMethod;
import kudo.mobile.app.ui.listener.CurrencyTextWatcher;
import kudo.mobile.app.ui.listener.SimpleItemSelectedListener;
import kudo.mobile.app.util.KeyboardUtils;
import kudo.mobile.app.webkit.webview.WebviewActivity;

import org.parceler.Parcels;

/**
 * Implements FinanceFormState and registers itself as the binding handler at the end of onCreate,
 * so the layout calls its section-completion, reveal, image-picker, submit and abandon callbacks.
 */
public class FinanceFormActivity extends KudoBaseActivity<FinanceFormBinding, FinanceFormViewModel>
        implements FinanceFormState {

    /**
     * Created only in the SUCCESS branch of handleFormResult. The set*Items methods and
     * handleProvinceResult dereference these adapters, so they must run after the form has loaded.
     * Each region adapter holds a header item with id 0 at position 0, which the selection
     * listeners and validity checks treat as "nothing chosen".
     */
    ArrayAdapter<KudoShippingProvince> provinceAdapter;

    ArrayAdapter<KudoShippingCity> cityAdapter;

    ArrayAdapter<KudoShippingDistrict> districtAdapter;

    ArrayAdapter<KudoShippingKelurahan> kelurahanAdapter;

    /**
     * Brand and term adapters also start with a header (a hint string), so spinner position 0
     * means no choice and the first real entry is position 1.
     */
    ArrayAdapter<String> brandAdapter;

    ArrayAdapter<String> termAdapter;

    /**
     * Set by launchCameraCapture just before the camera is started with request code 14, and read
     * back in onActivityResult. They are saved in onSaveInstanceState so the target file is still
     * known if the activity is recreated while the camera app is in front.
     */
    Uri photoUri;

    String photoPath;

    /**
     * Index of the currently expanded section, written by showSection and kept across recreation.
     * The reveal* callbacks compare against it so that only sections before the current one can be
     * reopened.
     */
    int lastExpandedSectionIndex;

    /**
     * Parcels wrapper of formData, written to and read from the bundle under "formData".
     */
    Parcelable savedFormData;

    /**
     * Passed through the saved-state bundle unchanged under "formSectionValidity".
     */
    Parcelable sectionValidityState;

    /**
     * Used only to parse the message of an error result with code 2005 into an
     * ApplicationRequirementError.
     */
    Gson gson;

    /**
     * Context handed to BitmapUtils and used for package-manager queries and URI permission grants
     * in the photo flows.
     */
    Context context;

    /**
     * The three view lists below are filled in FormSection index order (customer, collateral,
     * identity, agreement), so each FormSection.getIndex() picks the matching view in every list.
     */
    List<View> collapsedSections;

    /**
     * Holds each section's valid icon; setSectionVisible shows or hides the entry for a section.
     */
    List<View> sectionContainers;

    List<View> expandedSections;

    /**
     * Order must match CustomerField indexes, because submitCustomerData and the filter setup
     * fetch fields by those indexes.
     */
    List<KudoInputLayout> customerInputLayouts;

    /**
     * Order must match CollateralField indexes: type, other brand, year, loan amount.
     */
    List<KudoInputLayout> collateralInputLayouts;

    AnalyticsTracker analytics;

    PermissionHelper permissionHelper;

    /**
     * Null on a fresh start. After recreation it holds the unwrapped saved snapshot, which
     * handleFormResult uses to restore section flags and the expanded section. onSaveInstanceState
     * overwrites it with a new snapshot.
     */
    private FinanceFormData formData;

    /**
     * Kept from the successful service-form result so that later taps on the collateral type field
     * can list the available types.
     */
    private ServiceApplicationForm applicationForm;

    /**
     * Characters that blockFilter rejects. See filterInput for how a multi-character insertion is
     * matched.
     */
    private String blockedCharacters = "";

    /**
     * One shared filter instance, attached to the address, ID address and other-brand fields, that
     * delegates to filterInput.
     */
    private InputFilter blockFilter = (source, start, end, dest, dstart, dend) ->
            FinanceFormActivity.this.filterInput(source, start, end, dest, dstart, dend);

    @Override
    public final int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.finance_form_activity;
    }

    /**
     * Follows the InputFilter contract: returning null accepts the inserted text and returning ""
     * drops it. The whole inserted source is tested as one substring of blockedCharacters, not
     * character by character. For example, pasting "ab" is dropped only if blockedCharacters
     * contains "ab" contiguously. A null source is accepted.
     */
    private CharSequence filterInput(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
        String input = String.valueOf(source);
        if (source == null || !blockedCharacters.contains(input)) {
            return null;
        } else {
            return "";
        }
    }

    /**
     * Saves the camera target, the expanded section index and a fresh form snapshot, so the form
     * can be rebuilt after process death or a configuration change.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("photoUri", photoUri);
        outState.putString("photoPath", photoPath);
        outState.putInt("lastExpandedSectionIndex", lastExpandedSectionIndex);

        // The snapshot is rebuilt from the view model at save time, so the latest edits are
        // captured rather than whatever was restored earlier.
        formData = getViewModel().buildFormData();
        savedFormData = Parcels.wrap(formData);
        outState.putParcelable("formData", savedFormData);
        outState.putParcelable("formSectionValidity", sectionValidityState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Saved state is read before super.onCreate, and formData is handed to the view model only
        // after it.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            photoPath = savedInstanceState.getString("photoPath");

            lastExpandedSectionIndex =
                    savedInstanceState.getInt("lastExpandedSectionIndex");

            savedFormData = savedInstanceState.getParcelable("formData");
            sectionValidityState =
                    savedInstanceState.getParcelable("formSectionValidity");

            formData = Parcels.unwrap(savedFormData);
            // Copies the bundle's expanded index into the snapshot, because the restore switch in
            // handleFormResult reads it from formData.
            if (formData!= null){
                formData.setLastExpandedSection(lastExpandedSectionIndex);
            }
        }

        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.finance_activity_title));
        }

        analytics.advanceTo("");

        // Passes null on a fresh start, or the restored snapshot after recreation.
        getViewModel().setFormData(formData);

        // When the result comes back, the settings dialog appears only if both camera and storage
        // were denied, and it uses the same request code 100 and the same two permissions that
        // onCreate requests.
        permissionHelper = new PermissionHelper(new PermissionHelper.PermissionCallback() {
            @Override
            public final void onCameraStorageResult(boolean cameraGranted,
                                                    boolean storageGranted) {
                if (!cameraGranted && !storageGranted
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    permissionHelper.showSettingsDialog(FinanceFormActivity.this, 100,
                            getPermissionMessage(), getPermissionButtonText(),
                            new String[]{"android.permission.CAMERA",
                                    "android.permission.READ_EXTERNAL_STORAGE"});
                }
            }
        });

        // The request is guarded at API 16 (JELLY_BEAN), the level at which READ_EXTERNAL_STORAGE
        // was introduced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            PermissionHelper.requestPermissions(this, 100, "android.permission.CAMERA",
                    "android.permission.READ_EXTERNAL_STORAGE");
        }

        // Filled in FormSection index order; showSection and setSectionVisible index into these
        // lists directly.
        collapsedSections = new ArrayList<>();
        collapsedSections.add(getBinding().customerSection.customerCollapsedLayout);
        collapsedSections.add(getBinding().collateralSection.collateralCollapsedLayout);
        collapsedSections.add(getBinding().identitySection.identityCollapsedLayout);
        collapsedSections.add(getBinding().agreementSection.agreementCollapsedLayout);

        sectionContainers = new ArrayList<>();
        sectionContainers.add(getBinding().customerSection.customerValidIcon);
        sectionContainers.add(getBinding().collateralSection.collateralValidIcon);
        sectionContainers.add(getBinding().identitySection.identityValidIcon);
        sectionContainers.add(getBinding().agreementSection.agreementValidIcon);

        expandedSections = new ArrayList<>();
        expandedSections.add(getBinding().customerSection.customerExpandedLayout);
        expandedSections.add(getBinding().collateralSection.collateralExpandedLayout);
        expandedSections.add(getBinding().identitySection.identityExpandedLayout);
        expandedSections.add(getBinding().agreementSection.agreementExpandedLayout);

        // Added in CustomerField index order: name, ID number, home phone, phone, ID address,
        // address.
        customerInputLayouts = new ArrayList<>();
        customerInputLayouts.add(getBinding().customerSection.nameInput);
        customerInputLayouts.add(getBinding().customerSection.idNumberInput);
        customerInputLayouts.add(getBinding().customerSection.homePhoneInput);
        customerInputLayouts.add(getBinding().customerSection.phoneInput);
        customerInputLayouts.add(getBinding().customerSection.idAddressInput);
        customerInputLayouts.add(getBinding().customerSection.addressInput);

        collateralInputLayouts = new ArrayList<>();
        collateralInputLayouts.add(getBinding().collateralSection.collateralTypeInput);
        collateralInputLayouts.add(getBinding().collateralSection.otherBrandInput);
        collateralInputLayouts.add(getBinding().collateralSection.yearInput);
        collateralInputLayouts.add(getBinding().collateralSection.loanAmountInput);

        // A change at one region level makes the matching handler reset every lower level and load
        // the next list. A kelurahan change only reveals its post code. A collateral type change
        // refills the brand and term lists, and a brand change shows or hides the other-brand
        // input.
        getViewModel().getProvinces().observe(this, this::onProvinceSelected);
        getViewModel().getCities().observe(this, this::onCitySelected);
        getViewModel().getDistricts().observe(this, this::onDistrictSelected);
        getViewModel().getKelurahans().observe(this, this::showKelurahanPostCode);
        getViewModel().getCollateralTypes().observe(this, this::populateCollateral);
        getViewModel().getSelectedBrandId().observe(this, this::toggleOtherBrand);

        // Each section's validity LiveData drives both that section's next (or submit) button and
        // its valid icon.
        getViewModel().getSectionStatus(FormSection.CUSTOMER_DATA)
                .observe(this, this::applyCustomerValidity);
        getViewModel().getSectionStatus(FormSection.COLLATERAL_DATA)
                .observe(this, this::applyCollateralValidity);
        getViewModel().getSectionStatus(FormSection.IDENTITY_VERIFICATION)
                .observe(this, this::applyIdentityValidity);
        getViewModel().getSectionStatus(FormSection.AGREEMENT)
                .observe(this, this::applyAgreementValidity);
        // The emitted Boolean is unboxed by the cast, so the simulation panel is shown or hidden
        // whenever the view model reports that the loan amount was updated.
        getViewModel().isLoanAmountUpdated().observe(this, show -> setSimulationVisible((boolean) show));

        // Every other piece of form setup happens in handleFormResult when this load succeeds.
        getViewModel().loadServiceForm().observe(this, this::handleFormResult);

        getBinding().setHandler(this);
    }

    /**
     * Ignores null emissions. The resource is set on the binding for every status. SUCCESS builds
     * all adapters and listeners and restores any saved state. ERROR with code 2005 shows a
     * requirement list dialog. Any other error with a non-empty message shows a plain error
     * dialog.
     */
    private void handleFormResult(Resource<ServiceApplicationForm> kudoServiceResource) {
        if (kudoServiceResource == null) {
            return;
        }

        getBinding().setResource(kudoServiceResource);

        switch (kudoServiceResource.status) {
            case SUCCESS:
                ServiceApplicationForm form = kudoServiceResource.data;

                // Each region adapter gets a header item with id 0 and a hint text, shown at
                // position 0 until the user picks a real entry.
                KudoShippingProvince headerProvince = new KudoShippingProvince();
                headerProvince.setProvinceId(0);
                headerProvince.setProvinceName(getString(R.string.select_province_hint));
                provinceAdapter = new HeaderArrayAdapter<>(this, R.layout.spinner_selected_item,
                        new ArrayList<>(), headerProvince, true,
                        R.layout.spinner_drop_down_item);

                KudoShippingCity headerCity = new KudoShippingCity();
                headerCity.setCityId(0);
                headerCity.setCityName(getString(R.string.select_city_hint));
                cityAdapter = new HeaderArrayAdapter<>(this, R.layout.spinner_selected_item,
                        new ArrayList<>(), headerCity, true,
                        R.layout.spinner_drop_down_item);

                KudoShippingDistrict headerDistrict = new KudoShippingDistrict();
                headerDistrict.setDistrictId(0);
                headerDistrict.setDistrictName(getString(R.string.select_district_hint));
                districtAdapter = new HeaderArrayAdapter<>(this, R.layout.spinner_selected_item,
                        new ArrayList<>(), headerDistrict, true,
                        R.layout.spinner_drop_down_item);

                KudoShippingKelurahan headerKelurahan = new KudoShippingKelurahan();
                headerKelurahan.setId(0);
                headerKelurahan.setName(getString(R.string.select_kelurahan_hint));
                kelurahanAdapter = new HeaderArrayAdapter<>(this,
                        R.layout.spinner_selected_item, new ArrayList<>(), headerKelurahan,
                        true, R.layout.spinner_drop_down_item);

                getBinding().customerSection.provinceSpinner.setAdapter(provinceAdapter);
                getBinding().customerSection.citySpinner.setAdapter(cityAdapter);
                getBinding().customerSection.districtSpinner.setAdapter(districtAdapter);
                getBinding().customerSection.kelurahanSpinner.setAdapter(kelurahanAdapter);

                // Starts every region spinner on its header; the second argument (false) selects
                // it without animation.
                getBinding().customerSection.provinceSpinner.setSelection(0, false);
                getBinding().customerSection.citySpinner.setSelection(0, false);
                getBinding().customerSection.districtSpinner.setSelection(0, false);
                getBinding().customerSection.kelurahanSpinner.setSelection(0, false);

                // Position 0 (the header) is never posted to the view model, but the customer
                // section is still revalidated. A reset to the header therefore marks the section
                // invalid.
                getBinding().customerSection.provinceSpinner.setOnItemSelectedListener(
                        new SimpleItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view,
                                                       int position, long id) {
                                if (position != 0) {
                                    getViewModel().postProvince((KudoShippingProvince)parent.getAdapter()
                                            .getItem(position));
                                }
                                getViewModel().setSectionValid(FormSection.CUSTOMER_DATA,
                                        isCustomerSectionValid());
                            }
                        });

                // Same pattern as the province listener: post only real selections, always
                // revalidate.
                getBinding().customerSection.citySpinner.setOnItemSelectedListener(
                        new SimpleItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view,
                                                       int position, long id) {
                                if (position != 0) {
                                    getViewModel().postCity((KudoShippingCity)parent.getAdapter()
                                            .getItem(position));
                                }
                                getViewModel().setSectionValid(FormSection.CUSTOMER_DATA,
                                        isCustomerSectionValid());
                            }
                        });

                getBinding().customerSection.districtSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position,
                                               long id) {
                        if (position != 0) {
                            getViewModel().postDistrict((KudoShippingDistrict)parent.getAdapter()
                                    .getItem(position));
                        }
                        getViewModel().setSectionValid(FormSection.CUSTOMER_DATA, isCustomerSectionValid());
                    }
                });

                getBinding().customerSection.kelurahanSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position,
                                               long id) {
                        if (position != 0) {
                            getViewModel().postKelurahan((KudoShippingKelurahan) parent.getAdapter()
                                    .getItem(position));
                        }
                        getViewModel().setSectionValid(FormSection.CUSTOMER_DATA, isCustomerSectionValid());
                    }
                });

                // Installed after the spinners have their adapters, because the validity checks
                // run by these watchers read spinner positions.
                addInputWatchers();

                // Pressing the IME Done action in the loan amount field starts a loan simulation.
                getBinding().collateralSection.loanAmountEditText.setOnEditorActionListener(this::onEditorAction);

                // Tapping the collateral type field opens the type picker, or selects the only
                // type directly.
                EditText etCollateralType = collateralInputLayouts
                        .get(CollateralField.TYPE.getIndex()).getEditText();
                if (etCollateralType != null) {
                    etCollateralType.setOnClickListener(this::onCollateralFieldClick);
                }

                // The header here is a plain hint string, with false as the flag instead of the
                // true that the region adapters pass.
                brandAdapter = new HeaderArrayAdapter<>(this, R.layout.spinner_selected_item,
                        new ArrayList<>(), getString(R.string.select_brand_hint),
                        false, R.layout.spinner_drop_down_item);
                getBinding().collateralSection.brandSpinner.setAdapter(brandAdapter);
                getBinding().collateralSection.brandSpinner.setSelection(0, false);
                getBinding().collateralSection.brandSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position,
                                               long id) {
                        // Passes the raw spinner position, which counts the header as 0, so the
                        // first brand arrives as 1.
                        if (position != 0) {
                            getViewModel().selectBrand(position);
                        }
                        getViewModel().setSectionValid(FormSection.COLLATERAL_DATA,
                                isCollateralSectionValid());
                    }
                });

                termAdapter = new HeaderArrayAdapter<>(this, R.layout.spinner_selected_item,
                        new ArrayList<>(), getString(R.string.select_term_hint),
                        false, R.layout.spinner_drop_down_item);
                getBinding().collateralSection.termSpinner.setAdapter(termAdapter);
                getBinding().collateralSection.termSpinner.setSelection(0, false);
                getBinding().collateralSection.termSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position,
                                               long id) {
                        if (position != 0) {
                            // Term selection follows the brand rule: raw position, header
                            // excluded, collateral section always revalidated.
                            getViewModel().selectTermOfPayment(position);
                        }
                        getViewModel().setSectionValid(FormSection.COLLATERAL_DATA,
                                isCollateralSectionValid());
                    }
                });

                // CurrencyTextWatcher hands the parsed numeric value to the view model on each
                // change.
                EditText editTextLoanAmount = collateralInputLayouts
                        .get(CollateralField.LOAN_AMOUNT.getIndex()).getEditText();
                editTextLoanAmount.addTextChangedListener(
                        new CurrencyTextWatcher((editTextLoanAmount)) {
                            @Override
                            public void onValueChanged(double value) {
                                getViewModel().setLoanAmount(value);
                            }
                        });

                getBinding().agreementSection.agreementCheckBox.setOnCheckedChangeListener(this::onAgreementToggled);

                // Links inside the terms text open in the in-app web view, with the webview_suffix
                // string appended to the URL.
                getBinding().agreementSection.termOfAgreementText.setMovementMethod(new UrlClickMovementMethod() {
                    @Override
                    public void openUrl(String url) {
                        WebviewActivity.newIntentBuilder(FinanceFormActivity.this).withUrl(url +
                                getString(R.string.webview_suffix)).start();
                    }
                });

                // setFilters replaces the field's whole filter array, so blockFilter becomes the
                // only filter on these three fields.
                customerInputLayouts.get(CustomerField.ADDRESS.getIndex()).getEditText()
                        .setFilters(new InputFilter[]{ blockFilter });
                customerInputLayouts.get(CustomerField.ID_ADDRESS.getIndex()).getEditText()
                        .setFilters(new InputFilter[]{ blockFilter });
                collateralInputLayouts.get(CollateralField.OTHER_BRAND.getIndex()).getEditText()
                        .setFilters(new InputFilter[]{ blockFilter });

                // Provinces load only after the form succeeded, because handleProvinceResult fills
                // provinceAdapter, which exists only from this point on.
                getViewModel().loadProvinces().observe(this, this::handleProvinceResult);

                // Restores the saved state: pushes each section's saved validity flag (the array
                // is indexed by FormSection index and needs at least four entries), then expands
                // the saved section. An index outside 0–3 falls back to the customer section.
                if (formData != null) {
                    FinanceFormViewModel model = getViewModel();
                    boolean[] savedSectionStatus = formData.getSectionValidityFlags();
                    model.setSectionValid(FormSection.CUSTOMER_DATA,
                            savedSectionStatus[FormSection.CUSTOMER_DATA.getIndex()]);
                    model.setSectionValid(FormSection.COLLATERAL_DATA,
                            savedSectionStatus[FormSection.COLLATERAL_DATA.getIndex()]);
                    model.setSectionValid(FormSection.IDENTITY_VERIFICATION,
                            savedSectionStatus[FormSection.IDENTITY_VERIFICATION.getIndex()]);
                    model.setSectionValid(FormSection.AGREEMENT,
                            savedSectionStatus[FormSection.AGREEMENT.getIndex()]);

                    FormSection lastExpand = FormSection.CUSTOMER_DATA;
                    switch (formData.getLastExpandedSection()) {
                        case 0:
                            lastExpand = FormSection.CUSTOMER_DATA;
                            break;
                        case 1:
                            lastExpand = FormSection.COLLATERAL_DATA;
                            break;
                        case 2:
                            lastExpand = FormSection.IDENTITY_VERIFICATION;
                            break;
                        case 3:
                            lastExpand = FormSection.AGREEMENT;
                            break;
                        default:
                            break;
                    }
                    showSection(lastExpand);
                }

                // With exactly one collateral type, it is selected at once. populateCollateral
                // then fills the type field and the brand and term lists without any tap.
                this.applicationForm = form;
                List<ServiceApplicationForm.CollateralType> collateralTypes = form.getCollateralTypes();
                if (collateralTypes != null && collateralTypes.size() == 1) {
                    getViewModel().selectCollateralType(collateralTypes.get(0));
                }

                // The minimum amount is shown formatted as currency, and both bounds are given to
                // the loan amount input layout.
                int minAmount = form.getAmount().getMin();
                getBinding().collateralSection.minimumAmountText.setText(
                        getString(R.string.finance_loan_amount_format,
                                NumberFormatUtils.formatCurrency((double) minAmount)));

                int min = form.getAmount().getMin();
                int max = form.getAmount().getMax();
                collateralInputLayouts.get(CollateralField.LOAN_AMOUNT.getIndex()).setMinValue(min);
                collateralInputLayouts.get(CollateralField.LOAN_AMOUNT.getIndex()).setMaxValue(max);

                // The terms are supplied as HTML and rendered as styled text with clickable links.
                String termOfAgreement = form.getTermOfAgreement();
                getBinding().agreementSection.termOfAgreementText.setText(HtmlHelper.fromHtml(termOfAgreement));
                break;
            case ERROR:
                // For code 2005 the message body is JSON describing unmet requirements. The dialog
                // is created only when no fragment with this tag is already showing, so repeated
                // error emissions do not stack dialogs. The same tag is used by showErrorDialog.
                if (kudoServiceResource.code != null && 2005 == kudoServiceResource.code) {
                    ApplicationRequirementError applicationRequirementError =
                            gson.fromJson(kudoServiceResource.message,
                                    ApplicationRequirementError.class);

                    String header = applicationRequirementError.getHeader();
                    String footer = applicationRequirementError.getFooter();
                    List applicationRequirements = applicationRequirementError.getErrorList();

                    String title = getString(R.string.error_title);
                    DialogInterface.OnClickListener dismissListener =
                            this::onErrorDismissed;
                    if (getSupportFragmentManager().findFragmentByTag("error_message_dialog_tag") == null) {
                        // The dismiss listener opens the requirement page; the last callback
                        // finishes the activity.
                        ChoiceDialog choiceDialog = ChoiceDialog.newInstance(
                                header, footer, applicationRequirements, title, dismissListener,
                                this::finish);
                        choiceDialog.show(getSupportFragmentManager(),
                                "error_message_dialog_tag");
                    }
                } else if (!TextUtils.isEmpty(kudoServiceResource.message)) {
                    showErrorDialog(kudoServiceResource.message,
                            "ADMF_CONFIRM_ERROR");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Closes the dialog first, then sends the user to the requirement page.
     */
    private void onErrorDismissed(DialogInterface dialog, int which) {
        dismissDialog(dialog);
        navigator.openRequirementPage(this);
    }

    /**
     * Fills the type field with the type's name, which fires the collateral watcher. It then
     * rebuilds the brand list from the type's brands and the term list with labels such as 12
     * becoming "12 " plus term_suffix. A null type is ignored. The adapter updates are skipped
     * until the form has loaded.
     */
    private void populateCollateral(ServiceApplicationForm.CollateralType collateralType) {
        if (collateralType == null) {
            return;
        }

        String name = collateralType.getName();
        EditText editText = collateralInputLayouts.get(CollateralField.TYPE.getIndex()).getEditText();
        if (editText != null) {
            editText.setText(name);
        }

        List<ServiceApplicationForm.Brand> brands = collateralType.getBrands();

        if (brandAdapter != null) {
            brandAdapter.clear();
            for (ServiceApplicationForm.Brand brand : brands) {
                brandAdapter.add(brand.getName());
            }
            brandAdapter.notifyDataSetChanged();
        }

        List<Integer> tenors = collateralType.getTermOfPayment();
        if (termAdapter != null) {
            termAdapter.clear();
            for (Integer term : tenors) {
                termAdapter.add(term + " " + getString(R.string.term_suffix));
            }
            termAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Expects a non-null id. Integer division means any id from 9990 to 9999 shows the other-brand
     * input. For example, 9993 / 10 = 999 shows it, while 999 / 10 = 99 hides it.
     */
    private void toggleOtherBrand(Integer selectedId) {
        boolean isOthers = (selectedId / 10) == 999;
        getBinding().collateralSection.otherBrandInput.setVisibility(isOthers ? View.VISIBLE : View.GONE);
    }

    /**
     * The same flag both enables the section's next button and shows its valid icon. The three
     * methods below do the same for their sections.
     */
    private void applyCustomerValidity(Boolean validity) {
        setSectionEnabled(FormSection.CUSTOMER_DATA, validity);
        setSectionVisible(FormSection.CUSTOMER_DATA, validity);
    }

    private void applyCollateralValidity(Boolean validity) {
        setSectionEnabled(FormSection.COLLATERAL_DATA, validity);
        setSectionVisible(FormSection.COLLATERAL_DATA, validity);
    }

    private void applyIdentityValidity(Boolean validity) {
        setSectionEnabled(FormSection.IDENTITY_VERIFICATION, validity);
        setSectionVisible(FormSection.IDENTITY_VERIFICATION, validity);
    }

    private void applyAgreementValidity(Boolean validity) {
        setSectionEnabled(FormSection.AGREEMENT, validity);
        setSectionVisible(FormSection.AGREEMENT, validity);
    }

    /**
     * A null kelurahan leaves the post code hidden, as it was hidden by the upstream reset.
     */
    private void showKelurahanPostCode(KudoShippingKelurahan kudoShippingKelurahan) {

        if (kudoShippingKelurahan != null) {
            setPostCodeVisible(true);

            String postCode = kudoShippingKelurahan.getPostCode();
            getBinding().customerSection.postCodeText.setText(postCode);
        }
    }

    /**
     * Clears and disables the kelurahan spinner and hides the post code before loading the
     * kelurahans for the new district.
     */
    private void onDistrictSelected(KudoShippingDistrict kudoShippingDistrict) {
        setPostCodeVisible(false);

        setKelurahanItems(null);

        setSpinnerEnabled(4, false);

        setSpinnerEnabled(4, false);
        getViewModel().loadKelurahans().observe(this, this::handleKelurahanResult);
    }

    /**
     * Statuses other than SUCCESS and ERROR show the loading overlay. On success the kelurahan
     * spinner is enabled and filled, and its dropdown is opened with performClick so the user can
     * pick the next level at once.
     */
    private void handleKelurahanResult(Resource<List<KudoShippingKelurahan>> listResource) {

        if (listResource == null) {
            return;
        }

        switch (listResource.status) {
            case SUCCESS:
                setLoadingState(false);
                setSpinnerEnabled(4, true);
                setKelurahanItems(listResource.data);
                clickSpinner(4);
                break;
            case ERROR:
                setLoadingState(false);
                showErrorMessage(listResource.message);
                break;
            default:
                setLoadingState(true);
                break;
        }
    }

    /**
     * Resets both lower levels (district and kelurahan), disables their spinners and hides the
     * post code, then loads the districts for the new city.
     */
    private void onCitySelected(KudoShippingCity kudoShippingCity) {
        setPostCodeVisible(false);

        setDistrictItems(null);

        setKelurahanItems(null);

        setSpinnerEnabled(3, false);

        setSpinnerEnabled(4, false);

        setSpinnerEnabled(3, false);
        getViewModel().loadDistricts().observe(this, this::handleDistrictResult);
    }

    /**
     * Same flow as handleKelurahanResult, applied to the district spinner (number 3).
     */
    private void handleDistrictResult(Resource<List<KudoShippingDistrict>> listResource) {

        if (listResource == null) {
            return;
        }

        switch (listResource.status) {
            case SUCCESS:
                setLoadingState(false);
                setSpinnerEnabled(3, true);
                setDistrictItems(listResource.data);
                clickSpinner(3);
                break;
            case ERROR:
                setLoadingState(false);
                showErrorMessage(listResource.message);
                break;
            default:
                setLoadingState(true);
                break;
        }
    }

    /**
     * Resets all three lower levels and disables their spinners before loading the cities for the
     * new province.
     */
    private void onProvinceSelected(KudoShippingProvince kudoShippingProvince) {
        setPostCodeVisible(false);

        setCityItems(null);

        setDistrictItems(null);

        setKelurahanItems(null);

        setSpinnerEnabled(2, false);

        setSpinnerEnabled(3, false);

        setSpinnerEnabled(4, false);

        setSpinnerEnabled(2, false);
        getViewModel().loadCities().observe(this, this::handleCityResult);
    }

    /**
     * Same flow as handleKelurahanResult, applied to the city spinner (number 2).
     */
    private void handleCityResult(Resource<List<KudoShippingCity>> listResource) {
        if (listResource == null) {
            return;
        }

        switch (listResource.status) {
            case SUCCESS:
                setLoadingState(false);
                setSpinnerEnabled(2, true);
                setCityItems(listResource.data);
                clickSpinner(2);
                break;
            case ERROR:
                setLoadingState(false);
                showErrorMessage(listResource.message);
                break;
            default:
                setLoadingState(true);
                break;
        }
    }

    /**
     * Spinner numbers shared with setSpinnerEnabled: 1 province, 2 city, 3 district, 4 kelurahan.
     * Other values do nothing.
     */
    private void clickSpinner(final int spinnerId) {
        switch (spinnerId) {
            case 1:
                getBinding().customerSection.provinceSpinner.performClick();
                break;
            case 2:
                getBinding().customerSection.citySpinner.performClick();
                break;
            case 3:
                getBinding().customerSection.districtSpinner.performClick();
                break;
            case 4:
                getBinding().customerSection.kelurahanSpinner.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * With more than one type, it lists their names and passes the chosen type to
     * onCollateralTypePicked. Otherwise it selects element 0 directly, which requires the form to
     * supply at least one collateral type.
     */
    private void onCollateralFieldClick(View view) {
        List<ServiceApplicationForm.CollateralType> types = applicationForm.getCollateralTypes();
        if (types.size() > 1) {
            List<Pair<String, Object>> items = new ArrayList<>();
            for (ServiceApplicationForm.CollateralType type : types) {
                items.add(new Pair<>(type.getName(), type));
            }
            ListDialogFragment dialogFragment = ListDialogFragment.newInstance(
                    getString(R.string.pick_collateral_title), items,
                    this::onCollateralTypePicked);
            dialogFragment.show(getSupportFragmentManager(), "");
        } else {
            getViewModel().selectCollateralType(types.get(0));
        }
    }

    /**
     * The picked object is the CollateralType stored as the second element of each Pair.
     */
    private void onCollateralTypePicked(Object result) {
        getViewModel().selectCollateralType((ServiceApplicationForm.CollateralType)result);
    }

    private void setSimulationVisible(boolean show) {
        getBinding().collateralSection.simulationLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the valid icon of the given section.
     */
    private void setSectionVisible(FormSection sectionState, boolean add) {
        View container = sectionContainers.get(sectionState.getIndex());
        container.setVisibility(add ? View.VISIBLE : View.GONE);
    }

    /**
     * Enables the section's next button; for AGREEMENT this is the submit button.
     */
    private void setSectionEnabled(FormSection sectionState, boolean add) {
        switch (sectionState) {
            case CUSTOMER_DATA:
                getBinding().customerSection.customerNextButton.setEnabled(add);
                break;
            case COLLATERAL_DATA:
                getBinding().collateralSection.collateralNextButton.setEnabled(add);
                break;
            case IDENTITY_VERIFICATION:
                getBinding().identitySection.identityNextButton.setEnabled(add);
                break;
            case AGREEMENT:
                getBinding().agreementSection.submitButton.setEnabled(add);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the progress indicator shown while a simulation is loading.
     */
    private void setCalculationVisible(boolean show) {
        getBinding().collateralSection.simulationProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setPostCodeVisible(boolean show) {
        getBinding().customerSection.postCodeText.setVisibility(show ? View.VISIBLE : View.GONE);
        getBinding().customerSection.postCodeLabel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Passing null just empties the list. In every case the spinner returns to the header, so the
     * customer section reads as invalid until a city is picked again. The same rule holds for the
     * two methods below.
     */
    private void setCityItems(List<KudoShippingCity> items) {
        cityAdapter.clear();
        if (items != null) {
            cityAdapter.addAll(items);
        }
        cityAdapter.notifyDataSetChanged();
        getBinding().customerSection.citySpinner.setSelection(0, false);
    }

    private void setDistrictItems(List<KudoShippingDistrict> items) {
        districtAdapter.clear();
        if (items != null) {
            districtAdapter.addAll(items);
        }
        districtAdapter.notifyDataSetChanged();
        getBinding().customerSection.districtSpinner.setSelection(0, false);
    }

    private void setKelurahanItems(List<KudoShippingKelurahan> items) {
        kelurahanAdapter.clear();
        if (items != null) {
            kelurahanAdapter.addAll(items);
        }
        kelurahanAdapter.notifyDataSetChanged();
        getBinding().customerSection.kelurahanSpinner.setSelection(0, false);
    }

    /**
     * Enabling also forces the spinner visible, while disabling leaves its visibility unchanged.
     * Numbers follow clickSpinner.
     */
    private void setSpinnerEnabled(int which, boolean add) {
        switch (which) {
            case 1:
                getBinding().customerSection.provinceSpinner.setEnabled(add);
                if (add) {
                    getBinding().customerSection.provinceSpinner.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                getBinding().customerSection.citySpinner.setEnabled(add);
                if (add) {
                    getBinding().customerSection.citySpinner.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                getBinding().customerSection.districtSpinner.setEnabled(add);
                if (add) {
                    getBinding().customerSection.districtSpinner.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                getBinding().customerSection.kelurahanSpinner.setEnabled(add);
                if (add) {
                    getBinding().customerSection.kelurahanSpinner.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * True shows the loading overlay with the loading text, false hides it.
     */
    private void setLoadingState(boolean add) {
        if (add) {
            showLoading((CharSequence) getString(R.string.loading_text));
        } else {
            hideLoading();
        }
    }

    private void showErrorMessage(String message) {
        showErrorDialog(message, "ADMF_CONFIRM_ERROR");
    }

    /**
     * The OK button records the given analytics event and then dismisses the dialog. The event
     * name tells which kind of error the user confirmed.
     */
    private void showErrorDialog(String message, String event) {
        showConfirmDialog(null, message,
                getString(R.string.ok_text), "error_message_dialog_tag",
                (dialog, which) -> onErrorDialogConfirmed(event, dialog, which));
    }

    private void onErrorDialogConfirmed(String event, DialogInterface dialog, int which) {
        analytics.trackStateEvent(event, "");
        dismissDialog(dialog);
    }

    /**
     * For the home button it shows the leave confirmation but still passes the item to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            confirmNavigateUp();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * When the form container is not visible (for example before the form has loaded), the
     * activity finishes without asking. Otherwise a confirmation dialog appears, and only its
     * positive button finishes the activity.
     */
    private void confirmNavigateUp() {
        if (getBinding().formContainer.getVisibility() != View.VISIBLE) {
            finish();
            return;
        }

        String title = getString(R.string.leave_title);
        String message = getString(R.string.confirm_message);
        String positiveText = getString(R.string.cancel_text);
        SimpleDialog confirmationDialog = SimpleDialog
                .newInstance(null, title,
                        message, positiveText,
                        R.style.navigate_up_theme);
        confirmationDialog.setListener(this::onNavigateUpConfirmed);
        confirmationDialog.show(getSupportFragmentManager(), "navigate_up_dialog_tag");
    }

    private void onNavigateUpConfirmed(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            finish();
        }
    }

    /**
     * On success it refills the province list (null yields an empty list) and returns to the
     * header. This handler does not toggle the loading overlay.
     */
    private void handleProvinceResult(Resource<List<KudoShippingProvince>> listResource) {
        switch (listResource.status) {
            case SUCCESS:
                List<KudoShippingProvince> provinces = listResource.data;
                provinceAdapter.clear();
                if (provinces != null) {
                    provinceAdapter.addAll(provinces);
                }

                provinceAdapter.notifyDataSetChanged();
                getBinding().customerSection.provinceSpinner.setSelection(0, false);
                break;
            case ERROR:
                showErrorMessage(listResource.message);
                break;
            default:
                break;
        }

    }

    /**
     * Records the index, expands the target and collapses every other section. Scrolling to the
     * top waits for the next global layout so it uses the sizes after the visibility change. On
     * API 16 and later the listener removes itself after the first call.
     */
    private void showSection(FormSection desiredState) {
        lastExpandedSectionIndex = desiredState.getIndex();
        for (int i = 0; i < expandedSections.size(); i++) {
            if (i == desiredState.getIndex()) {
                expandedSections.get(i).setVisibility(View.VISIBLE);
                collapsedSections.get(i).setVisibility(View.GONE);
            } else {
                expandedSections.get(i).setVisibility(View.GONE);
                collapsedSections.get(i).setVisibility(View.VISIBLE);
            }
        }

        ViewTreeObserver vto = getBinding().scrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            getBinding().scrollView.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }

                        getBinding().scrollView.smoothScrollTo(0, 0);
                    }
                });
    }

    /**
     * The checkbox state alone decides whether the agreement section is valid.
     */
    private void onAgreementToggled(CompoundButton view, boolean isChecked) {
        if (isChecked) {
            getViewModel().setSectionValid(FormSection.AGREEMENT, true);
        } else {
            getViewModel().setSectionValid(FormSection.AGREEMENT, false);
        }
    }

    /**
     * Reacts only to IME Done, starting a simulation and hiding the keyboard. Returning true
     * consumes the action, and false lets other actions take their default handling.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            getViewModel().loadLoanSimulation().observe(this, this::handleSimulationResult);
            KeyboardUtils.hideKeyboard(getBaseContext(), getBinding().collateralSection.loanAmountEditText);
            return true;
        }

        return false;
    }

    /**
     * Loading statuses show the progress indicator. Success hides it, shows the panel and formats
     * the five simulation amounts as currency. An error hides both and shows a dialog only when
     * the message is not empty.
     */
    private void handleSimulationResult(Resource<LoanSimulation> simulationResource) {
        if (simulationResource == null) {
            return;
        }

        switch (simulationResource.status) {
            case SUCCESS:
                setCalculationVisible(false);
                setSimulationVisible(true);
                final LoanSimulation simulation = simulationResource.data;
                getBinding().collateralSection.loanRequestText.setText(NumberFormatUtils
                        .formatCurrency(simulation.getLoanRequest()));
                getBinding().collateralSection.adminFeeText.setText(
                        NumberFormatUtils.formatCurrency(simulation.getAdminFee()));
                getBinding().collateralSection.insuranceFeeText.setText(
                        NumberFormatUtils.formatCurrency(simulation.getInsuranceFee()));
                getBinding().collateralSection.loanAcceptedText.setText(
                        NumberFormatUtils.formatCurrency(simulation.getLoanAccepted()));
                getBinding().collateralSection.installmentText.setText(
                        NumberFormatUtils.formatCurrency(simulation.getInstallment()));
                break;
            case ERROR:
                setCalculationVisible(false);
                setSimulationVisible(false);
                if (!TextUtils.isEmpty(simulationResource.message)) {
                    showErrorDialog(simulationResource.message, "ADMF_CONFIRM_ERROR");
                }
                break;
            default:
                setCalculationVisible(true);
        }

    }

    /**
     * One watcher per section is shared by all of its fields, so any text change revalidates the
     * whole section.
     */
    private void addInputWatchers() {
        TextWatcher customerInputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit that leaves the section valid also pushes all current customer values
                // to the view model.
                if (isCustomerSectionValid()) {
                    getViewModel().setSectionValid(FormSection.CUSTOMER_DATA, true);
                    submitCustomerData();
                } else {
                    getViewModel().setSectionValid(FormSection.CUSTOMER_DATA, false);
                }
            }
        };

        for (KudoInputLayout layout : customerInputLayouts) {
            layout.getEditText().addTextChangedListener(customerInputWatcher);
        }

        TextWatcher collateralInputWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A valid collateral section also pushes the year and, when it is visible, the
                // other brand.
                if (isCollateralSectionValid()) {
                    getViewModel().setSectionValid(FormSection.COLLATERAL_DATA, true);
                    submitCollateralData();
                } else {
                    getViewModel().setSectionValid(FormSection.COLLATERAL_DATA, false);
                }
            }
        };

        for (KudoInputLayout layout : collateralInputLayouts) {
            layout.getEditText().addTextChangedListener(collateralInputWatcher);
        }
    }

    /**
     * Checks every field without stopping early, so each one updates its error display. Errors are
     * shown only on fields without focus. A required or non-empty field counts only when
     * hasUnsavedChanges is true. Any region spinner still on its header (position 0) makes the
     * section invalid.
     */
    boolean isCustomerSectionValid() {
        boolean isValid = true;
        for (KudoInputLayout field : customerInputLayouts) {
            field.setErrorShown(!field.hasFocus());

            // An empty optional field clears its error and does not affect validity.
            if (!field.isRequired() && TextUtils.isEmpty(field.getEditText().getText())) {
                field.setError(null);
                field.setErrorEnabled(false);
            } else if (!field.hasUnsavedChanges()) {
                isValid = false;
            }
        }

        int selectedProvinceIndex = getBinding().customerSection.provinceSpinner.getSelectedItemPosition();
        if (selectedProvinceIndex == 0) {
            isValid = false;
        }

        int selectedCityIndex = getBinding().customerSection.citySpinner.getSelectedItemPosition();
        if (selectedCityIndex == 0) {
            isValid = false;
        }

        int selectedDistrictIndex = getBinding().customerSection.districtSpinner.getSelectedItemPosition();
        if (selectedDistrictIndex == 0) {
            isValid = false;
        }

        int selectedKelurahanIndex = getBinding().customerSection.kelurahanSpinner.getSelectedItemPosition();
        if (selectedKelurahanIndex == 0) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Fields that are not visible, such as the hidden other-brand input, are skipped. Each spinner
     * still on its header makes the section invalid.
     */
    boolean isCollateralSectionValid() {
        boolean isValid = true;

        for (KudoInputLayout field : collateralInputLayouts) {
            field.setErrorShown(!field.hasFocus());

            if (field.getVisibility() == View.VISIBLE && !field.hasUnsavedChanges()) {
                isValid = false;
            }
        }

        int selectedBrandIndex = getBinding().collateralSection.brandSpinner.getSelectedItemPosition();
        if (selectedBrandIndex == 0) {
            isValid = false;
        }

        int selectedTermIndex = getBinding().collateralSection.termSpinner.getSelectedItemPosition();
        if (selectedTermIndex == 0) {
            isValid = false;
        }

        return isValid;
    }

    /**
     * Integer.parseInt throws unless the year text is an integer, so this runs only when the
     * section is valid or on submit. The other brand is sent only while its input is visible.
     */
    private void submitCollateralData() {
        String year = collateralInputLayouts.get(CollateralField.YEAR.getIndex())
                .getEditText().getText().toString();

        getViewModel().setCollateralYear(Integer.parseInt(year));

        if (getBinding().collateralSection.otherBrandInput.getVisibility() == View.VISIBLE) {
            String otherBrand = getBinding().collateralSection.otherBrandInput.getEditText().getText().toString();
            getViewModel().setOtherBrand(otherBrand);
        }
    }

    /**
     * Reads the six customer fields by CustomerField index and sends them to the view model in one
     * call.
     */
    private void submitCustomerData() {
        String name = customerInputLayouts.get(CustomerField.NAME.getIndex())
                .getEditText().getText().toString();
        String idNumber = customerInputLayouts.get(CustomerField.ID_NUMBER.getIndex())
                .getEditText().getText().toString();
        String homePhoneNumber =
                customerInputLayouts.get(CustomerField.HOME_PHONE_NUMBER.getIndex())
                        .getEditText().getText().toString();
        String phoneNumber = customerInputLayouts.get(CustomerField.PHONE_NUMBER.getIndex())
                .getEditText().getText().toString();
        String idAddress = customerInputLayouts.get(CustomerField.ID_ADDRESS.getIndex())
                .getEditText().getText().toString();
        String address = customerInputLayouts.get(CustomerField.ADDRESS.getIndex())
                .getEditText().getText().toString();
        getViewModel().setCustomerData(name, idNumber, homePhoneNumber, phoneNumber, idAddress, address);
    }

    /**
     * Request 13 is the gallery pick and 14 the camera capture. In both cases the identity section
     * is marked valid before the image is decoded. On N and later, a gallery preview that fails
     * with FileNotFoundException leaves the image unset, but readImageBytes still runs afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 13:
                if (resultCode == RESULT_OK) {
                    getViewModel().setSectionValid(FormSection.IDENTITY_VERIFICATION, true);
                    Bitmap bitmap;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            bitmap = BitmapUtils
                                    .decodeUri(context, data.getData().toString());
                            getBinding().identitySection.identityImage.setImageBitmap(bitmap);
                        } catch (FileNotFoundException e) {
                            e.getMessage();
                        }
                    } else {
                        String filePath = BitmapUtils
                                .getRealPathFromUri(context, data.getData());
                        bitmap = BitmapUtils.decodeSampledBitmap(filePath);
                        getBinding().identitySection.identityImage.setImageBitmap(bitmap);
                    }

                    // A null path makes readImageBytes work out the file path from the URI itself.
                    byte[] bytes = readImageBytes(data.getData(), null);
                    if (bytes != null) {
                        getViewModel().setKtpImageBytes(bytes);
                    }

                }
                break;
            case 14:
                if (resultCode == RESULT_OK) {
                    getViewModel().setSectionValid(FormSection.IDENTITY_VERIFICATION, true);
                    // Decodes from photoPath, the file the camera wrote into, which was kept
                    // across recreation.
                    Bitmap bitmap = BitmapUtils.decodeSampledBitmap(photoPath);
                    getBinding().identitySection.identityImage.setImageBitmap(bitmap);

                    byte[] bytes = readImageBytes(photoUri, photoPath);
                    if (bytes != null) {
                        getViewModel().setKtpImageBytes(bytes);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * When no path is given, it resolves one from the URI: the URI's path on N and later,
     * BitmapUtils.getRealPathFromUri below N. On N and later the bitmap is decoded from the URI
     * and compressed at quality 75. Below N it is decoded from the file path and compressed at
     * quality 100. A null result or a FileNotFoundException shows a read-error message and returns
     * null.
     */
    private byte[] readImageBytes(Uri uri, String path) {
        boolean isNougat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

        if (path == null) {
            if (isNougat) {
                path = uri.getPath();
            } else {
                path = BitmapUtils.getRealPathFromUri(context, uri);
            }
        }

        byte[] image;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Bitmap bitmap;
            try {
                bitmap = BitmapUtils.decodeUri(context, uri.toString());
                image = BitmapUtils.compressToBytes(bitmap, 75);
            } catch (FileNotFoundException e) {
                showMessage(getString(R.string.image_read_error));
                return null;
            }
        } else {
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path);
            image = BitmapUtils.compressToBytes(bitmap, 100);
        }

        if (image == null) {
            showMessage(getString(R.string.image_read_error));
            return null;
        }

        return image;
    }

    /**
     * Offers camera and gallery as the two actions. Showing the picker is posted to the main
     * looper, so it runs in a later message rather than inside the current call.
     */
    @Override
    public final void showImageSourceOptions() {
        List<PendingAction> pendingActions = new ArrayList<>();
        pendingActions.add(new PendingAction(getString(R.string.take_photo_option),
                R.drawable.ic_do_take_photo, () -> this.launchCameraCapture()));

        pendingActions.add(new PendingAction(getString(R.string.choose_from_gallery_option),
                R.drawable.ic_gallery, () -> this.launchGalleryPicker()));

        String title = getString(R.string.image_picker_title);
        final ItemPickerDialog picker = ItemPickerDialog.newInstance(title, pendingActions);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> displayImagePicker(picker));
    }

    private void displayImagePicker(ItemPickerDialog picker) {
        picker.show(getSupportFragmentManager(), "image_picker_dialog");
    }

    /**
     * Uses request code 13, which onActivityResult handles. When no app can handle the pick, an
     * info dialog is shown instead.
     */
    private void launchGalleryPicker() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setType("image/*");

        try {
            startActivityForResult(galleryIntent, 13);
        } catch (ActivityNotFoundException e) {
            showInfoDialogWithListener(getString(R.string.no_app_title),
                    getString(R.string.no_app_message),
                    getString(R.string.ok_button_text), "error_dialog_tag", null);
        }
    }

    /**
     * Proceeds only when an app can handle the capture intent. A temp file is created in the app's
     * external pictures directory, shared through FileProvider with the package name as authority,
     * and passed as EXTRA_OUTPUT with request code 14. If the file cannot be created, a message is
     * shown and the camera is not launched.
     */
    private void launchCameraCapture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                String timestamp = new SimpleDateFormat("").format(new Date());
                String fileName = "JPEG_" + timestamp + "_";
                File storageDir =
                        getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                photoFile = File.createTempFile(fileName, ".jpg", storageDir);
            } catch (IOException ex) {
                showMessage(getString(R.string.photo_file_error));
            }

            if (photoFile != null) {
                Uri scanUri = FileProvider
                        .getUriForFile(this, getApplicationContext().getPackageName(),
                                photoFile);
                // Stored before launch so that onActivityResult can read the photo back from these
                // fields.
                this.photoUri = scanUri;
                this.photoPath = photoFile.getAbsolutePath();

                // Each app that can handle the capture intent gets read and write access to the
                // content URI, so the camera app can write the photo into it.
                List<ResolveInfo> resInfoList = context.getPackageManager()
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resInfoList != null) {
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        context.grantUriPermission(packageName, scanUri,
                                Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }

                }

                intent.putExtra(MediaStore.EXTRA_OUTPUT, scanUri);

                startActivityForResult(intent, 14);
            }

        } else {
            showInfoDialogWithListener(getString(R.string.no_app_title),
                    getString(R.string.no_app_message),
                    getString(R.string.ok_button_text), "error_dialog_tag", null);
        }
    }

    /**
     * Each completion callback tracks its step and expands the next section in FormSection order.
     */
    @Override
    public final void onApplicantDetailsCompleted() {
        analytics.trackStateEvent("ADMF_COMPLETE_APPLICANT_DETAIL", "");
        showSection(FormSection.COLLATERAL_DATA);
    }

    @Override
    public final void onCollateralDetailsCompleted() {
        analytics.trackStateEvent("ADMF_COMPLETE_COLLATERAL_DETAIL", "");
        showSection(FormSection.IDENTITY_VERIFICATION);
    }

    @Override
    public final void onIdentityCompleted() {
        analytics.trackStateEvent("ADMF_COMPLETE_IDENTITY_VERIFICATION", "");
        showSection(FormSection.AGREEMENT);
    }

    /**
     * The reveal callbacks reopen a section only if it comes before the one now expanded. For
     * example, with identity (2) expanded, revealCustomerSection (0) opens customer, while
     * revealAgreementSection (3) does nothing.
     */
    @Override
    public final void revealCustomerSection() {
        revealSectionUpTo(FormSection.CUSTOMER_DATA, lastExpandedSectionIndex);
    }

    @Override
    public final void revealCollateralSection() {
        revealSectionUpTo(FormSection.COLLATERAL_DATA, lastExpandedSectionIndex);
    }

    @Override
    public final void revealIdentitySection() {
        revealSectionUpTo(FormSection.IDENTITY_VERIFICATION, lastExpandedSectionIndex);
    }

    @Override
    public final void revealAgreementSection() {
        revealSectionUpTo(FormSection.AGREEMENT, lastExpandedSectionIndex);
    }

    /**
     * Strict comparison, so asking to reveal the section that is already expanded does nothing.
     */
    private void revealSectionUpTo(FormSection targetState, int currentState) {
        if (currentState > targetState.getIndex()) {
            showSection(targetState);
        }
    }

    /**
     * showTimedDialog may return null, in which case no listener is attached and nothing further
     * happens.
     */
    @Override
    public final void confirmSubmission() {
        String title = getString(R.string.submit_title);
        String confirmMessage = getString(R.string.confirm_message);
        String submitText = getString(R.string.submit_text);
        SimpleDialog dialog = showTimedDialog(title,
                confirmMessage, submitText, null,
                R.style.default_theme, "complete_tag");

        if (dialog == null) {
            return;
        }

        dialog.setListener(this::onSubmitConfirmed);
    }

    /**
     * On the positive button it pushes the latest customer and collateral values before posting
     * the referral, so the request carries the current fields. The dialog is dismissed whichever
     * button was pressed.
     */
    private void onSubmitConfirmed(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            submitCustomerData();
            submitCollateralData();
            getViewModel().postLoanReferral().observe(this, this::handleSubmitResult);
        }

        dismissDialog(dialog);
    }

    /**
     * Tracks the abandon event, then follows the same leave confirmation as the home button.
     */
    @Override
    public final void onAbandonForm() {
        analytics.trackStateEvent("ADMF_ABANDON_FORM", "");
        confirmNavigateUp();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, FinanceFormActivity.class));
    }

    /**
     * Loading statuses show the overlay. Success opens the completed screen with the wrapped
     * referral detail and finishes this activity. An error with a null code always shows a dialog.
     * Code 8001 tracks the applicant-information event, and other codes the general error event,
     * each only when the message is not empty.
     */
    private void handleSubmitResult(Resource<LoanReferralDetail> result) {
        if (result == null) {
            return;
        }

        switch (result.status) {
            case SUCCESS:
                setLoadingState(false);
                FinanceApplicationCompletedActivity.start(this, Parcels.wrap(result.data));
                finish();
                break;
            case ERROR:
                setLoadingState(false);
                String message = result.message;
                if (result.code == null) {
                    showErrorDialog(message, "ADMF_CONFIRM_ERROR");
                } else {
                    if (result.code == 8001) {
                        if (!TextUtils.isEmpty(message)) {
                            showErrorDialog(message,
                                    "ADMF_CONFIRM_APPLICANT_INFORMATION");
                        }
                    } else if (!TextUtils.isEmpty(message)) {
                        showErrorDialog(message, "ADMF_CONFIRM_ERROR");
                    }
                }
                break;
            default:
                setLoadingState(true);
                break;
        }
    }

    /**
     * When PermissionHelper.hasPermission reports true for the given array, only the camera title
     * is returned. Otherwise the camera title and the storage message are returned on separate
     * lines.
     */
    private String getPermissionMessage() {
        if (PermissionHelper.hasPermission(this, new String[]{})) {
            return getString(R.string.camera_permission_title);
        }
        return getString(R.string.camera_permission_title) + "\n"
                + getString(R.string.storage_permission_message);
    }

    /**
     * Same check as getPermissionMessage, choosing between the OK text and the settings text.
     */
    private String getPermissionButtonText() {
        if (PermissionHelper.hasPermission(this, new String[]{})) {
            return getString(R.string.ok_button_text);
        }
        return getString(R.string.settings_message);
    }

    /**
     * Each index is a position in the three section view lists and in the saved validity flag
     * array, and is the value stored as lastExpandedSectionIndex. handleFormResult maps 0–3 back
     * to these constants.
     */
    enum FormSection {
        CUSTOMER_DATA(0),
        COLLATERAL_DATA(1),
        IDENTITY_VERIFICATION(2),
        AGREEMENT(3);

        private final int index;

        FormSection(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Each index selects a layout in collateralInputLayouts and must match the order in which
     * onCreate adds them.
     */
    enum CollateralField {
        TYPE(0),
        OTHER_BRAND(1),
        YEAR(2),
        LOAN_AMOUNT(3);

        private final int index;

        CollateralField(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * Each index selects a layout in customerInputLayouts and must match the order in which
     * onCreate adds them.
     */
    enum CustomerField {
        NAME(0),
        ID_NUMBER(1),
        HOME_PHONE_NUMBER(2),
        PHONE_NUMBER(3),
        ID_ADDRESS(4),
        ADDRESS(5);

        private final int index;

        CustomerField(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

}
