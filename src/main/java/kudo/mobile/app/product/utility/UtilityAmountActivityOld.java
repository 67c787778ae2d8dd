/*
 * Shows the input form for one utility product and passes the user's actions to a
 * UtilityPresenter2, which gets this activity as its view and is answered through the
 * UtilityDetailView methods below. The subclass copies the phoneNumber and billType extras, binds
 * every view field and click handler, and then calls loadFromIntent, so the presenter exists only
 * after the views are in place. loadFromIntent reads the product and the optional item from the
 * launching intent and hands them to the presenter. A submit checks busy state, empty input and
 * login in that order before asking for an inquiry.
 */
package kudo.mobile.app.product.utility;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.parceler.Parcels;

import java.util.HashMap;
import java.util.Map;

import dagger.android.AndroidInjection;
import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.product.utility.backwardcompatibility.ErrorDialogFragment;
import kudo.mobile.app.product.utility.backwardcompatibility.KudoActivity;
import kudo.mobile.app.product.utility.model.UtilityToggle;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.listener.AmountTextWatcher;

public class UtilityAmountActivityOld extends KudoActivity
        implements UtilityListDialog.ItemSelectListener,
        UtilityDetailContract.UtilityDetailView {

    /**
     * Put into inputField by showProductState; it comes from the numberTelp extra and stays null
     * when that extra is absent.
     */
    String phoneNumber;
    ImageView           productImage;
    TextView            productName;
    TextView            labelView;
    TextView            itemName;
    TextView            priceView;
    TextView            titleView;
    TextView            spinnerTitle;
    TextInputLayout     inputLayout;
    EditText            inputField;
    LinearLayout        spinnerContainer;
    ImageView           inputIcon;
    TextView            descView;
    ImageView           spinnerIcon;
    KudoButton okButton;
    View                optionalView;
    TextView            priceTotal;
    FloatingActionButton fabButton;
    View                errorAnchor;

    /**
     * Handed to the presenter when loadFromIntent builds it, so it must be set by then.
     */
    UtilityInquiryFacade model;
    /**
     * Receives the UTILITY_FORM step and the UTILITY_SUBMIT_FORM event.
     */
    AnalyticsTracker analytics;

    /**
     * bindPrice reads it to decide whether the total price may be shown, so it must be non-null
     * before showProductState runs.
     */
    UtilityToggle                   amountChecker;
    private UtilityPresenter2       presenter;

    /**
     * Keeps 1 unless the launching intent carries a billType extra.
     */
    int billType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, and so before the subclass binds views and calls
        // loadFromIntent.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Each extra is unwrapped with Parceler and then removed from the extras bundle. A missing
     * extra leaves its value null, and that null is passed on to presenter.select.
     */
    protected final void loadFromIntent() {
        presenter = new UtilityPresenter2(this, model);

        Parcelable bundle = getIntent().getExtras().getParcelable("utility_amount");
        ProductsUtilityChildOld child = null;
        if (bundle != null) {
            child = Parcels.unwrap(bundle);
            getIntent().getExtras().remove("utility_amount");
        }

        Parcelable bundle2 = getIntent().getExtras().getParcelable("utility_pdam");
        ProductsUtilityGrandChildOld grandChild = null;
        if (bundle2 != null) {
            grandChild = Parcels.unwrap(bundle2);
            getIntent().getExtras().remove("utility_pdam");
        }

        presenter.select(child, grandChild);
    }

    @Override
    public final void showProductState(ProductsUtilityChildOld child, boolean numericInput) {
        // The product image is a quarter of the screen width: a 1080 px wide display gives 270 px,
        // and integer division drops any remainder.
        Display display = this.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        productImage.getLayoutParams().width = screenSize.x / 4;

        // This only ever switches to a number keyboard; when numericInput is false the input type
        // set by the layout stays.
        if (numericInput) {
            inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        inputField.setText(phoneNumber);

        // With no product the screen finishes, but finish does not return, so the code below still
        // runs with child null.
        if (child != null) {
            ImageLoader.loadImageDefault(child.getImage(), productImage);
            productName.setText(child.getName());
            descView.setText(child.getDesc());
            if (child.getTypeDetail() != null) {
                titleView.setText(child.getTypeDetail().getTitleInputId());
                inputField.setHint(child.getTypeDetail().getPlaceholderInputId());
                ImageLoader.loadImageDefault(child.getTypeDetail().getIconInputId(), inputIcon);
                okButton.setText(child.getTypeDetail().getOkButtonTitle());

                // When a type detail is present, type 2 is the only type that keeps the item
                // picker row. Every other type removes that row from the layout.
                if (child.getType() == 2) {
                    spinnerTitle.setText(child.getTypeDetail().getTitleSpinner());
                    ImageLoader.loadImageDefault(child.getTypeDetail().getIconSpinner(), spinnerIcon);
                } else {
                    spinnerContainer.setVisibility(View.GONE);
                }

                if (child.getTypeDetail().isShowPrice()) {
                    priceView.setVisibility(View.VISIBLE);
                } else {
                    priceView.setVisibility(View.GONE);
                }
            }
        } else { finish(); }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (child != null) {
                actionBar.setTitle(child.getName());
            }
        }

        // A null product falls back to 0, and bindPrice treats 0 as no price, so the total is
        // hidden.
        if (child != null) { showTotalPrice(child.getCommissionDetails()); } else {
            showTotalPrice(0);
        }
        inputField.addTextChangedListener(new AmountTextWatcher(inputLayout));

        // the cart button is hidden only when neither check passes
        fabButton.setVisibility(!networkChecker.isAvailable() &&
                !networkChecker.isMaintenance() ? View.GONE : View.VISIBLE);
    }

    /**
     * This only records the UTILITY_FORM analytics step, with the region as category_level_0.
     * Nothing on screen changes.
     */
    @Override
    public final void showSelectedRegion(String region) {
        Map<String, Object> params = new HashMap<>();
        params.put("category_level_0", region);
        analytics.advanceTo("UTILITY_FORM", params);
    }

    /**
     * Bound to the search button by the subclass.
     */
    protected final void onSearchClick() {
        presenter.submit();
    }

    /**
     * This only sends the submit-form tracking event with UTILITY_FORM as its source; the form is
     * not touched.
     */
    @Override
    public final void showPhoneInput(String itemReferenceid, String categoryLevel0) {
        Map<String, Object> params = new HashMap<>();
        params.put("item_reference_id", itemReferenceid);
        params.put("category_level_0", categoryLevel0);
        analytics.trackStateWithSource("UTILITY_SUBMIT_FORM", "UTILITY_FORM", params);
    }

    /**
     * Closes the screen and shows nothing.
     */
    @Override
    public final void showPlaceholder() { finish(); }

    /**
     * Bound to the picker button by the subclass.
     */
    protected final void onPickerClick() {
        presenter.proceed();
    }

    private void showTotalPrice(double val) {
        bindPrice(priceTotal, val, priceTotal);
    }

    /**
     * The container is shown with the formatted price only when amountChecker is visible and the
     * whole part of the price is non-zero. For example, 2500.0 shows its formatted amount, while
     * 0.75 casts to 0 and is hidden. INVISIBLE keeps the space, so the layout does not shift.
     * showTotalPrice passes the same TextView as both title and container.
     */
    private void bindPrice(TextView title, double price, View container) {
        if (this.amountChecker.isVisible() && (int) price != 0) {
            container.setVisibility(View.VISIBLE);
            title.setText(this.getString(R.string.format_price_2,
                    NumberFormatUtils.formatCurrency(price)));
        } else { container.setVisibility(View.INVISIBLE); }
    }

    /**
     * The price row is made visible first and hidden again only for the two vendors excluded
     * below.
     */
    @Override
    public final void showItem(final ProductsUtilityGrandChildOld grandChild) {
        itemName.setText(grandChild.getName());
        priceView.setVisibility(View.VISIBLE);
        // vendors 33 and 16 show no price
        if (grandChild.getVendorId() == 33 || grandChild.getVendorId() == 16) {
            priceView.setText("");
            priceView.setVisibility(View.GONE);
            itemName.setText(grandChild.getName());
        } else {
            priceView.setText("harga (" + NumberFormatUtils.formatCurrency(grandChild.getPrice()) + ")");
        }
    }

    /**
     * The checks run in order: ignore taps while busy, require a non-empty input, require login,
     * and only then inquire. When login is needed it starts with request code 77, and the
     * subclass's onActivityResult sends code 77 to continueAfterVerify.
     */
    protected final void onSubmitClick() {
        if (isBusy()) { return; }
        // An empty input stops here, with the mandatory-field error shown on the layout and focus
        // moved to the field.
        if (TextUtils.isEmpty(inputField.getText())) {
            inputLayout.setError(getString(R.string.hint_mandatory_field));
            inputField.requestFocus();
            return;
        }

        if (networkChecker.needsLogin()) {
            orderManager.startLogin(this, 77);
            return;
        }

        presenter.inquire(inputField.getText().toString());
    }

    /**
     * Resumes the inquiry with the current field text after the login request returns. The busy
     * and empty-input checks are not repeated.
     */
    protected final void continueAfterVerify() { presenter.inquire(inputField.getText().toString()); }

    /**
     * Listener callback from the dialog opened in showTypeDetail. The item must be a
     * ProductsUtilityGrandChildOld or the cast throws ClassCastException. The presenter is told
     * first, then the labels are updated.
     */
    @Override
    public final void onItemSelected(Object item) {
        presenter.setItem((ProductsUtilityGrandChildOld) item);
        showItem((ProductsUtilityGrandChildOld) item);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow, enabled in showProductState, closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected final void onFabClick() { orderManager.openCategories(this); }

    /**
     * Opens the region search screen with the typed customer ID and the product wrapped under
     * product_utility_parent; this screen stays underneath it.
     */
    @Override
    public final void showOldProductDetail(ProductsUtilityChildOld product) {
        PdamRegionSearchAutoCompleteActivityOld_.IntentBuilder builder =
                PdamRegionSearchAutoCompleteActivityOld_.builder(this);
        builder.customerId(inputField.getText().toString());
        builder.extra("product_utility_parent", Parcels.wrap(product)).start();
    }

    /**
     * Builds the arguments for the item picker: dialog type 2, the product's id and name, and its
     * item list wrapped with Parceler. needsConfirmation only changes the header text. Selections
     * come back through onItemSelected because this activity is set as the listener.
     */
    @Override
    public final void showTypeDetail(ProductsUtilityChildOld product, boolean needsConfirmation) {
        Bundle arguments = new Bundle();
        arguments.putInt("item_group", product.getId());
        arguments.putInt("dialog_type", 2);
        arguments.putString("title_name", product.getName());
        arguments.putParcelable("grand child list",
                Parcels.wrap(product.getItems()));
        if (needsConfirmation) {
            arguments.putString("text_head", getString(R.string.toast_utility_still_onprocess)); } else {
            arguments.putString("text_head", getString(R.string.product_titile_choose_item));
        }

        UtilityListDialog dialog =
                GeneratedUtilityListDialog.builder().arg(arguments).create();
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), "dialogFragmentAmount");
    }

    /**
     * Shows the data-not-ready dialog, not a progress view. Its close button finishes the screen
     * and, when fakeLoading is true, starts it again.
     */
    @Override
    public final void setLoading(final boolean fakeLoading) {
        showDialogWithListener(getString(R.string.dialog_title_data_not_ready),
                getString(R.string.error_reason_data_not_ready), getString(R.string.button_close),
                "data_not_ready_error_dialog", new DialogInterface.OnClickListener() {

                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        finish();
                        if (fakeLoading) {
                            // getIntent still returns this activity's intent after finish, so the
                            // new instance receives the same intent.
                            startActivity(getIntent());
                        }
                    }
                });
    }

    /**
     * Shows the connection-error snackbar with a retry label on errorAnchor; the keyboard is not
     * touched.
     */
    @Override
    public final void hideKeyboard() {
        showSnackbarOnView(errorAnchor, getString(R.string.label_bills_connection_error), getString(R.string.button_retry));
    }

    /**
     * true shows the in-process loading indicator and false hides it; no button is enabled or
     * disabled here.
     */
    @Override
    public final void setButtonEnabled(boolean state) {
        if (state) { showLoading(getString(R.string.label_button_action_in_process_bill)); } else {
            hideLoading();
        }
    }

    @Override
    public final void showConfirmation(String inputId, String nominal, ProductsUtilityGrandChildOld grandChild) {
        // The screen is started from the application context, and starting an activity from a
        // context that is not an activity needs FLAG_ACTIVITY_NEW_TASK.
        Context context = getApplicationContext();
        UtilityInquiryActivityOld_.IntentBuilder builder = UtilityInquiryActivityOld_.intentBuilder(context);
        builder.flags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.extra("grand-child",
                Parcels.wrap(grandChild));
        // The presenter hands over the inquiry answer (JSON) here; the inquiry screen reads it
        // from "inquiryResult".
        builder.setInquiryResult(inputId);
        // nominal is stored through setVendor.
        builder.setVendor(nominal).start();
    }

    /**
     * Shows the error text as a snackbar on errorAnchor with a try-again label.
     */
    @Override
    public final void showError(String error) {
        showSnackbarOnView(errorAnchor, error, getString(R.string.button_try_again));
    }

    /**
     * The tag amount_error_dialog identifies this dialog in the fragment manager.
     */
    @Override
    public final void showAmount(String message, int code) {
        ErrorDialogFragment.newInstance(getString(R.string.dialog_title_pulsa_invalid), message, code)
                .show(getSupportFragmentManager(), "amount_error_dialog");
    }
}
