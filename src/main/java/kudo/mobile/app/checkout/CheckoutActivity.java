/*
 * Runs a checkout screen that collects customer details and a shipping address, offers shipping
 * options and places the order, with a CheckoutShippingPresenter doing the work and calling back
 * through the CheckoutContract.View methods. The address form is a cascade of province, city,
 * district and kelurahan. Picking a row disables that spinner, hides the next one behind a
 * progress bar and asks the presenter for the next level. The presenter then either installs a
 * fresh adapter for that level or calls a failure method, which re-enables the controls, clears
 * the next level and shows a retry snackbar or an error dialog. initViews creates the presenter
 * and the header adapters that the later callbacks cast and clear, and only then calls
 * observeCheckoutState, so it has to run before any callback arrives. Removing cart items goes
 * through orderService and the presenter, and each checkout step sends an analytics payload built
 * from the current cart list.
 */
package kudo.mobile.app.checkout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import kudo.mobile.app.analytic.network.AnalyticsApi;
import kudo.mobile.app.analytic.entity.AnalyticsPayload;
import kudo.mobile.app.base.KelurahanDropDownAdapter;
import kudo.mobile.app.base.ShippingRepository;
import kudo.mobile.app.common.dialog.HeaderArrayAdapter;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.common.dialog.SimpleDialog;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingDistrict;
import kudo.mobile.app.entity.shipping.KudoShippingKelurahan;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;
import kudo.mobile.app.entity.shipping.ShippingAddress;
import kudo.mobile.app.entity.shipping.ShippingCostOption;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;
import kudo.mobile.app.error.ApiException;
import kudo.mobile.app.error.AuthException;
import kudo.mobile.app.error.ConfigException;
import kudo.mobile.app.error.NetworkException;
import kudo.mobile.app.error.ParseException2;
import kudo.mobile.app.orderandroid.AppResources;
import kudo.mobile.app.orderandroid.backwardcompatibility.KudoActivity;
import kudo.mobile.app.product.online.shoppingcart.CartRepository;
import kudo.mobile.app.shipping.ShippingCostAdapter;
import kudo.mobile.app.ui.CircleRippleEffect;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.listener.AmountTextWatcher;
import kudo.mobile.app.ui.listener.SimpleItemSelectedListener;
import org.parceler.Parcels;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * View side of the checkout contract and listener for CartAdapter. None of the view or dependency
 * fields are assigned in this class. presenter stays null until initViews creates it, so no
 * presenter-backed method may run before that.
 */
public class CheckoutActivity extends KudoActivity implements HasSupportFragmentInjector, CheckoutContract.View, CartAdapter.Listener {

    /**
     * Fragment tags for the dialogs. One address-error tag is shared by every province, city,
     * district and kelurahan error dialog. The unable-to-ship tag has the same value as the
     * literal that showPostalCodes uses.
     */
    private static final String ADDRESS_ERROR_DIALOG_TAG = "error_dialog";
    private static final String SHIPPING_COST_DIALOG_TAG = "unable_to_ship_dialog";
    private static final String CHECKOUT_CANCEL_TAG = "cancel_checkout";
    private static final String CART_ITEM_REMOVED_TAG = "cart_emptied";
    /**
     * Event names passed to sendCheckoutAnalytics. CHECKOUT_SHIPPING_FORM also serves as the state
     * source for trackEvent and showUpdatedCartItems. The two confirm-shipping and confirm-item
     * names also make the payload read the selected shipping option.
     */
    private static final String CHECKOUT_CONFIRM_CUSTOMER_DETAIL = "CHECKOUT_CONFIRM_CUSTOMER_DETAIL";
    private static final String CHECKOUT_CONFIRM_ITEM_DETAIL = "CHECKOUT_CONFIRM_ITEM_DETAIL";
    private static final String CHECKOUT_SHIPPING_FORM = "CHECKOUT_SHIPPING_FORM";
    private static final String CHECKOUT_CONFIRM_SHIPPING_DETAIL = "CHECKOUT_CONFIRM_SHIPPING_DETAIL";
    RecyclerView cartRecycler;
    KudoTextView editLabel;
    KudoTextView confirmedLabel;
    View confirmSection;
    View userDetailLayout;
    KudoButton addAddressButton;
    KudoButton changeAddressButton;
    KudoButton continueButton;
    View formContainer;
    TextInputLayout nameLayout;
    KudoEditText nameField;
    KudoEditText emailField;
    TextInputLayout emailLayout;
    EditText phoneField;
    KudoButton secondaryButton;
    TextInputLayout phoneLayout;
    View rootView;
    View contentView;
    View loadingIndicator;
    View progressOverlay;
    KudoTextView fullAddressText;
    KudoTextView addressDetailText;
    KudoTextView addressEmptyText;
    View addressSection;
    View checkoutActionsView;
    KudoTextView recipientNameText;
    KudoTextView recipientPhoneText;
    View addressContainer;
    KudoEditText addressField;
    TextInputLayout addressLayout;
    KudoEditText addressDetailField;
    TextInputLayout addressDetailLayout;
    Spinner provinceSpinner;
    ProgressBar provinceProgress;
    Spinner citySpinner;
    ProgressBar cityProgress;
    Spinner districtSpinner;
    ProgressBar districtProgress;
    Spinner kelurahanSpinner;
    ProgressBar kelurahanProgress;
    TextInputLayout postcodeLayout;
    KudoEditText postcodeField;
    KudoEditText noteField;
    View noteLayout;
    /**
     * Whether this container is on screen picks which branch submitShippingForm takes.
     */
    View shippingOptionsContainer;
    Spinner shippingOptionSpinner;

    /**
     * setShippingOptionsVisible and showAddressRequired always switch these three views as a
     * group.
     */
    KudoTextView optionsHintText;
    KudoTextView optionsPlaceholderText;
    View optionsContainer;

    Gson gson;
    AnalyticsApi analyticsSender;
    CartRepository cart;

    ShippingRepository shippingRepository;

    DispatchingAndroidInjector<Fragment> androidInjector;

    /**
     * Holds back the automatic dropdown opening for the first city list only. Every later
     * showCities opens the list straight away.
     */
    private boolean firstCityLoad = true;

    CheckoutShippingPresenter presenter;

    /**
     * The last list given to showCartItems. trackEvent sends nothing while it is still null.
     */
    private List<CartItem> cartItems;

    /**
     * userKey is derived from userId in initViews and passed to the presenter's address and order
     * calls. findProvinceIndex compares selectedProvinceName against lower-cased province names.
     */
    long userId;
    String userKey;
    String selectedProvinceName;
    boolean editMode;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // dagger.android needs injection before super.onCreate, so that fragments restored by the
        // base class find androidInjector already set when they ask supportFragmentInjector.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(AppResources.StringIds.checkout_title);
        }
    }

    @Override
    public final void onCartChanged() {
        orderService.showTimeLeft(System.currentTimeMillis());
    }

    @Override
    public final void onItemRemoved(final CartItem item) {
        orderService.showTimeLeft(System.currentTimeMillis());
        if (orderService.isCartEmpty()) {
            showDialogWithListener(getString(AppResources.StringIds.cart_emptied_title),
                                   getString(AppResources.StringIds.cart_emptied_message),
                                   getString(AppResources.StringIds.ok),
                                   CART_ITEM_REMOVED_TAG,
                                   (dialog, which) -> {
                                       finish();
                                   });
        } else {
            showSnackbarAction(rootView,
                               getString(AppResources.StringIds.item_removed),
                               getString(AppResources.StringIds.undo),
                               view -> {
                                   // orderService is updated before the presenter. If
                                   // orderService.addCartItem throws, the presenter never sees the
                                   // item, and the matching snackbar message is shown.
                                   try {
                                       orderService.addCartItem(item);

                                       presenter.addCartItem(item);
                                   } catch (final AuthException e) {
                                       showSnackbarDefault(rootView, getString(AppResources.StringIds.error_auth));
                                   } catch (final NetworkException e) {
                                       showSnackbarDefault(rootView, getString(AppResources.StringIds.error_network));
                                   } catch (final ParseException2 e) {
                                       showSnackbarDefault(rootView, getString(AppResources.StringIds.error_parse));
                                   } catch (final ApiException e) {
                                       // Unlike the three fixed error strings above, API and
                                       // config failures show text supplied by orderService.
                                       showSnackbarDefault(rootView, orderService.getCartSummary());
                                   } catch (final ConfigException e) {
                                       showSnackbarDefault(rootView, orderService.getCurrencyCode());
                                   }
                               });
        }
    }

    @Override
    public final AndroidInjector<Fragment> supportFragmentInjector() {
        return androidInjector;
    }

    /**
     * Wires the input listeners, builds the presenter and installs a header-only adapter on each
     * cascade spinner. observeCheckoutState is called last so its callbacks find every adapter in
     * place. Call it only after the view fields are bound.
     */
    final void initViews() {
        phoneField.setOnEditorActionListener(this::onEditorAction);
        // Filters run in order, so whitespace is removed before the length cap is applied. Pasting
        // "0812 3456" becomes "08123456", which is 8 characters, and that is what phone_max_length
        // checks.
        final InputFilter[] phoneFilters = {
                (source, start, end, dest, dstart, dend) -> source.toString().replaceAll("\\s", ""),
                new InputFilter.LengthFilter(getResources().getInteger(
                        AppResources.IntegerIds.phone_max_length))
        };
        phoneField.setFilters(phoneFilters);
        phoneField.addTextChangedListener(new PhoneTextWatcher());
        emailField.addTextChangedListener(new EmailTextWatcher());
        nameField.addTextChangedListener(new AmountTextWatcher(nameLayout));
        addressField.addTextChangedListener(new AmountTextWatcher(addressLayout));

        cartRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // Creates the presenter that every later callback and listener relies on.
        presenter = new CheckoutShippingPresenter(this, cart, shippingRepository, stringResolver, orderService, gson);

        userKey = orderService.formatTimestamp(userId);

        // Header row with id 0 that sits at position 0. Each cascade listener treats position 0 as
        // "nothing chosen".
        final KudoShippingCity initialCity = new KudoShippingCity();
        initialCity.setCityId(0);
        initialCity.setCityName(getString(AppResources.StringIds.select_city));
        citySpinner.setAdapter(new HeaderArrayAdapter<>(this,
                                                        AppResources.Layout2.spinner_item,
                                                        new ArrayList<>(), initialCity));
        citySpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent,
                                       final View view,
                                       final int position,
                                       final long id) {
                // A real city disables the city spinner until showDistricts or one of the district
                // failure methods turns it back on. Going back to the header instead empties the
                // district list.
                if (position != 0) {
                    final Object selectedItem = parent.getAdapter().getItem(position);
                    if (selectedItem instanceof KudoShippingCity) {
                        final KudoShippingCity city = (KudoShippingCity) selectedItem;
                        presenter.showMessageResId(city.getCityId());
                        citySpinner.setEnabled(false);
                        districtSpinner.setVisibility(View.GONE);
                        districtProgress.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearSpinner(districtSpinner);
                }
            }
        });

        presenter.hideProgress();

        final KudoShippingDistrict item = new KudoShippingDistrict();
        item.setDistrictId(0);
        item.setDistrictName(getString(AppResources.StringIds.select_district));
        districtSpinner.setAdapter(new HeaderArrayAdapter<>(this,
                                                            AppResources.Layout2.spinner_item,
                                                            new ArrayList<>(), item));
        districtSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent,
                                       final View view,
                                       final int position,
                                       final long id) {
                // The same pattern one level down. A real district locks the district spinner and
                // requests kelurahans, and the header empties the kelurahan list.
                if (position != 0) {
                    final Object selectedItem = parent.getAdapter().getItem(position);
                    if (selectedItem instanceof KudoShippingDistrict) {
                        final KudoShippingDistrict district = (KudoShippingDistrict) selectedItem;
                        districtSpinner.setEnabled(false);

                        presenter.showInfoResId(district.getDistrictId());
                        kelurahanSpinner.setVisibility(View.GONE);
                        kelurahanProgress.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearSpinner(kelurahanSpinner);
                }
            }
        });

        // The kelurahan header carries an empty postcode, so the postcode field clears when the
        // header is selected.
        final KudoShippingKelurahan kelurahan = new KudoShippingKelurahan();
        kelurahan.setId(0);
        kelurahan.setName(getString(AppResources.StringIds.select_kelurahan));
        kelurahan.setPostCode("");
        kelurahanSpinner.setAdapter(new KelurahanDropDownAdapter(this, new ArrayList<>(), kelurahan));
        kelurahanSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent,
                                       final View view,
                                       final int position,
                                       final long id) {
                // Continue becomes enabled only when a real kelurahan is picked, and its postcode
                // fills the field. Going back to the header clears the postcode and disables
                // continue again.
                if (position != 0) {
                    final Object selectedItem = parent.getAdapter().getItem(position);
                    if (selectedItem instanceof KudoShippingKelurahan) {
                        final KudoShippingKelurahan kelurahan = (KudoShippingKelurahan) selectedItem;
                        postcodeField.setText(kelurahan.getPostCode());
                        continueButton.setEnabled(true);
                    }
                } else {
                    postcodeField.setText("");
                    continueButton.setEnabled(false);
                }
            }
        });

        // The option spinner starts with just a "select" entry. showShippingOptions replaces it
        // with a ShippingCostAdapter once options arrive.
        final ShippingCostOption emptyOption = new ShippingCostOption();
        emptyOption.setName(getString(AppResources.StringIds.select_shipping_option));

        final HeaderArrayAdapter<ShippingCostOption> emptyAdapter = new HeaderArrayAdapter<>(this,
                                                                                            AppResources.Layout2.spinner_item,
                                                                                            emptyOption);

        shippingOptionSpinner.setAdapter(emptyAdapter);

        presenter.observeCheckoutState();
    }

    /**
     * The search action on the phone keyboard submits the customer details. The method returns
     * true to consume that action, and false for other actions so they keep their default
     * handling.
     */
    private boolean onEditorAction(final TextView v,
                                   final int actionId,
                                   final KeyEvent event) {
        boolean handled = false;
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            submitCustomerDetail();
            handled = true;
        }
        return handled;
    }

    /**
     * Works only on spinners whose adapter is a HeaderArrayAdapter or a subtype, because any other
     * adapter makes the cast throw. It empties the adapter's list and tells the spinner to redraw.
     */
    private static void clearSpinner(final Spinner spinner) {
        final HeaderArrayAdapter<Object> emptyAdapter = (HeaderArrayAdapter<Object>) spinner.getAdapter();
        emptyAdapter.clear();
        emptyAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the position of the first province whose lower-cased name equals
     * selectedProvinceName, or 0 when none match. With "jawa barat" and the list [Aceh, Jawa
     * Barat] it returns 1. If selectedProvinceName is null or holds capitals it never matches, and
     * the result is 0, which is the same as choosing the first province.
     */
    private int findProvinceIndex(final List<KudoShippingProvince> provinces) {
        int index = 0;
        for (final KudoShippingProvince province : provinces) {
            if (province.getProvinceName().toLowerCase().equals(selectedProvinceName)) {
                return index;
            }
            index++;
        }
        return 0;
    }

    @Override
    public final void showMessageResId(final int provinceId) {
        clearSpinner(districtSpinner);
        districtProgress.setVisibility(View.GONE);
        districtSpinner.setVisibility(View.VISIBLE);
        citySpinner.setEnabled(true);

        showRetrySnackbar(view -> {
            presenter.showMessageResId(provinceId);
            citySpinner.setEnabled(false);
            districtSpinner.setVisibility(View.GONE);
            districtProgress.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Indefinite-style retry is not used here. This is a regular action snackbar with the
     * load_failed text and a retry button.
     */
    private void showRetrySnackbar(final View.OnClickListener onClickListener) {
        showSnackbarAction(rootView,
                           getString(AppResources.StringIds.load_failed),
                           getString(AppResources.StringIds.retry),
                           onClickListener);
    }

    @Override
    public final void showProgress() {
        provinceSpinner.setVisibility(View.VISIBLE);
        provinceProgress.setVisibility(View.GONE);

        showRetrySnackbar(view -> {
            provinceSpinner.setVisibility(View.GONE);
            provinceProgress.setVisibility(View.VISIBLE);
            presenter.showEmptyCart();
        });
    }

    @Override
    public final void showInfoResId(final int districtId) {
        districtSpinner.setEnabled(true);
        kelurahanProgress.setVisibility(View.GONE);
        kelurahanSpinner.setVisibility(View.VISIBLE);
        clearSpinner(kelurahanSpinner);

        showRetrySnackbar(view -> {
            presenter.showInfoResId(districtId);
            kelurahanSpinner.setVisibility(View.GONE);
            kelurahanProgress.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public final void showDistricts(final List<KudoShippingDistrict> districts) {
        districtProgress.setVisibility(View.GONE);
        districtSpinner.setVisibility(View.VISIBLE);
        citySpinner.setEnabled(true);

        final KudoShippingDistrict emptyItem = new KudoShippingDistrict();
        emptyItem.setDistrictName(getString(AppResources.StringIds.select_district));

        final HeaderArrayAdapter<KudoShippingDistrict> emptyAdapter = new HeaderArrayAdapter<>(this,
                                                                                               AppResources.Layout2.spinner_item,
                                                                                               districts,
                                                                                               emptyItem);

        districtSpinner.setAdapter(emptyAdapter);

        districtSpinner.performClick();
    }

    @Override
    public final void showMessageWithDetail(final int provinceId, final String message) {
        districtProgress.setVisibility(View.GONE);
        districtSpinner.setVisibility(View.VISIBLE);
        citySpinner.setEnabled(true);
        clearSpinner(districtSpinner);
        // Message layout: the district failure text, a blank line, then error_code_detail
        // formatted with the id and the message.
        final String messageWithDetail = getString(AppResources.StringIds.district_load_failed) + "\n\n" +
                                         getString(AppResources.StringIds.error_code_detail, provinceId, message);

        showDialogWithListener(getString(AppResources.StringIds.address_error_title),
                               messageWithDetail,
                               getString(AppResources.StringIds.ok),
                               ADDRESS_ERROR_DIALOG_TAG,
                               null);
    }

    @Override
    public final void hideProgress() {
        districtProgress.setVisibility(View.GONE);
        districtSpinner.setVisibility(View.VISIBLE);
        citySpinner.setEnabled(true);
        clearSpinner(districtSpinner);

        final String messageWithDetail = getString(AppResources.StringIds.district_load_failed) + "\n\n" +
                                         getString(AppResources.StringIds.unknown_error);

        showDialogWithListener(getString(AppResources.StringIds.address_error_title),
                               messageWithDetail,
                               getString(AppResources.StringIds.ok),
                               ADDRESS_ERROR_DIALOG_TAG,
                               null);
    }

    @Override
    public final void showProvinces(final List<KudoShippingProvince> provinces) {
        if (!provinces.isEmpty()) {
            final ArrayAdapter<KudoShippingProvince> adapter = new ArrayAdapter<>(this,
                                                                                  AppResources.Layout2.spinner_item,
                                                                                  provinces);
            provinceSpinner.setAdapter(adapter);
            provinceSpinner.setSelection(findProvinceIndex(provinces));
            provinceSpinner.setVisibility(View.VISIBLE);
            provinceProgress.setVisibility(View.GONE);
        } else {
            provinceSpinner.setVisibility(View.GONE);
            provinceProgress.setVisibility(View.VISIBLE);
            presenter.showEmptyCart();
        }

        // Locks the province spinner until showCities, showCourierError, showCartLoading or
        // setPriceCount re-enables it. All four set it back to enabled.
        provinceSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent,
                                       final View view,
                                       final int position,
                                       final long id) {
                final Object selectedItem = parent.getAdapter().getItem(position);
                if (selectedItem instanceof KudoShippingProvince) {
                    final KudoShippingProvince province = (KudoShippingProvince) selectedItem;
                    final int provinceId = province.getProvinceId();
                    presenter.clearErrorResId(provinceId);
                    provinceSpinner.setEnabled(false);
                    citySpinner.setVisibility(View.GONE);
                    cityProgress.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public final void showProvinceList(final List<KudoShippingProvince> provinces) {
        provinceSpinner.setVisibility(View.VISIBLE);
        provinceProgress.setVisibility(View.GONE);
        final ArrayAdapter<KudoShippingProvince> adapter = new ArrayAdapter<>(this,
                                                                              AppResources.Layout2.spinner_item,
                                                                              provinces);
        provinceSpinner.setAdapter(adapter);
        provinceSpinner.setSelection(findProvinceIndex(provinces));
    }

    @Override
    public final void showInfoWithDetail(final int provinceId, final String message) {
        if (provinceSpinner.getAdapter() == null) {
            final String messageWithDetail = getString(AppResources.StringIds.province_load_failed) + "\n\n"
                                             + getString(AppResources.StringIds.error_code_detail,
                                                         provinceId,
                                                         message);
            showDialogWithListener(getString(AppResources.StringIds.address_error_title),
                                   messageWithDetail,
                                   getString(AppResources.StringIds.ok),
                                   ADDRESS_ERROR_DIALOG_TAG,
                                   (dialog, which) -> finish());
        }
    }

    @Override
    public final void showEmptyCart() {
        if (provinceSpinner.getAdapter() == null) {
            final String messageWithDetail = getString(AppResources.StringIds.province_load_failed) + "\n\n"
                                             + getString(AppResources.StringIds.unknown_error);
            showDialogWithListener(getString(AppResources.StringIds.address_error_title),
                                   messageWithDetail,
                                   getString(AppResources.StringIds.ok),
                                   ADDRESS_ERROR_DIALOG_TAG,
                                   (dialog, which) -> finish());
        }
    }

    @Override
    public final void showKelurahans(final List<KudoShippingKelurahan> kelurahans) {
        districtSpinner.setEnabled(true);
        kelurahanProgress.setVisibility(View.GONE);
        kelurahanSpinner.setVisibility(View.VISIBLE);

        final KudoShippingKelurahan kelurahan = new KudoShippingKelurahan();
        kelurahan.setName(getString(AppResources.StringIds.select_kelurahan));
        kelurahan.setPostCode("");

        final KelurahanDropDownAdapter adapter = new KelurahanDropDownAdapter(this,
                                                                              kelurahans,
                                                                              kelurahan);
        kelurahanSpinner.setAdapter(adapter);

        kelurahanSpinner.performClick();
    }

    @Override
    public final void clearErrorWithDetail(final int provinceId, final String message) {
        districtSpinner.setEnabled(true);
        kelurahanProgress.setVisibility(View.GONE);
        kelurahanSpinner.setVisibility(View.VISIBLE);
        clearSpinner(kelurahanSpinner);
        final String messageWithDetail = getString(AppResources.StringIds.kelurahan_load_failed) + "\n\n" +
                                         getString(AppResources.StringIds.error_code_detail, provinceId, message);
        showDialogWithListener(getString(AppResources.StringIds.address_error_title),
                               messageWithDetail,
                               getString(AppResources.StringIds.ok),
                               ADDRESS_ERROR_DIALOG_TAG,
                               null);
    }

    @Override
    public final void hideShippingOptions() {
        districtSpinner.setEnabled(true);
        kelurahanProgress.setVisibility(View.GONE);
        kelurahanSpinner.setVisibility(View.VISIBLE);
        clearSpinner(kelurahanSpinner);

        final String messageWithDetail = getString(AppResources.StringIds.kelurahan_load_failed) + "\n\n" +
                                         getString(AppResources.StringIds.unknown_error);
        showDialogWithListener(getString(AppResources.StringIds.address_error_title),
                               messageWithDetail,
                               getString(AppResources.StringIds.ok),
                               ADDRESS_ERROR_DIALOG_TAG,
                               null);
    }

    @Override
    public final void showCities(final List<KudoShippingCity> cities) {
        provinceSpinner.setEnabled(true);
        citySpinner.setVisibility(View.VISIBLE);
        cityProgress.setVisibility(View.GONE);

        final KudoShippingCity emptyItem = new KudoShippingCity();
        emptyItem.setCityName(getString(AppResources.StringIds.select_city));

        final HeaderArrayAdapter<KudoShippingCity> emptyAdapter = new HeaderArrayAdapter<>(this,
                                                                                           AppResources.Layout2.spinner_item,
                                                                                           cities,
                                                                                           emptyItem);
        citySpinner.setAdapter(emptyAdapter);
        // The first time through, firstCityLoad only flips to false and the list stays closed.
        // Every call after that opens the city dropdown.
        if (!firstCityLoad) {
            citySpinner.performClick();
        } else {
            firstCityLoad = false;
        }
    }

    @Override
    public final void showCourierError(final int provinceId, final String message) {
        provinceSpinner.setEnabled(true);
        citySpinner.setVisibility(View.VISIBLE);
        cityProgress.setVisibility(View.GONE);
        clearSpinner(citySpinner);

        final String messageWithDetail = getString(AppResources.StringIds.city_load_failed) + "\n\n" +
                                         getString(AppResources.StringIds.error_code_detail, provinceId, message);
        showDialogWithListener(getString(AppResources.StringIds.address_error_title),
                               messageWithDetail,
                               getString(AppResources.StringIds.ok),
                               ADDRESS_ERROR_DIALOG_TAG,
                               null);
    }

    @Override
    public final void showCartLoading() {
        provinceSpinner.setEnabled(true);
        citySpinner.setVisibility(View.VISIBLE);
        cityProgress.setVisibility(View.GONE);
        clearSpinner(citySpinner);

        final String messageWithDetail = getString(AppResources.StringIds.city_load_failed) + "\n\n" +
                                         getString(AppResources.StringIds.unknown_error);
        showDialogWithListener(getString(AppResources.StringIds.address_error_title),
                               messageWithDetail,
                               getString(AppResources.StringIds.ok),
                               ADDRESS_ERROR_DIALOG_TAG,
                               null);
    }

    @Override
    public final void showAddressSummary(final String address,
                                         final KudoShippingProvince province,
                                         final KudoShippingCity city,
                                         final KudoShippingDistrict district,
                                         final KudoShippingKelurahan kelurahan) {
        continueButton.setEnabled(false);
        showSnackbarWithDuration(rootView,
                                 address,
                                 getString(AppResources.StringIds.retry),
                                 view -> {
                                     presenter.showAddressSummary(userKey,
                                                                  province,
                                                                  city,
                                                                  district,
                                                                  kelurahan);
                                 },
                                 Snackbar.LENGTH_INDEFINITE);
    }

    @Override
    public final void showPostalCodes(final List<String> unshippableItems,
                                      final KudoShippingCity city,
                                      final KudoShippingKelurahan kelurahan) {
        int i = 1;
        String items = "";
        for (final String item : unshippableItems) {
            items = items + i++ + ". " + orderService.findCartItem(item).getItemName() + "\n";
        }
        String message = getString(AppResources.StringIds.unable_to_ship_items, items, kelurahan.getName(),
                city.getCityName());

        final int orderSize = orderService.getItemCount();
        final int unshippableCount = unshippableItems.size();

        DialogInterface.OnClickListener listener = null;
        String positiveLabel = null;

        // Removal is offered only when some items would remain. With 3 items and 1 unshippable,
        // the prompt and a remove button are added. With 2 items and 2 unshippable, positiveLabel
        // and listener stay null and only cancel is offered.
        if (orderSize > unshippableCount) {
            message += "\n\n" + getString(AppResources.StringIds.remove_unshippable_items_prompt);
            positiveLabel = getString(AppResources.StringIds.remove_items);
            listener = (dialog, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Each unshippable id is removed from the cart, and only when the positive
                    // button is pressed.
                    for (final String itemId : unshippableItems) {
                        orderService.removeCartItem(itemId);
                    }
                }
            };
        }

        final SimpleDialog dialog = SimpleDialog.newInstance(getString(AppResources.StringIds.unable_to_ship_title),
                                                             message,
                                                             positiveLabel,
                                                             getString(AppResources.StringIds.cancel));
        dialog.setListener(listener);
        dialog.show(getSupportFragmentManager(), "unable_to_ship_dialog");
    }

    @Override
    public final void hideCartLoading() {
        final SimpleDialog dialog = SimpleDialog.newInstance(getString(AppResources.StringIds.unable_to_ship_title),
                                                             getString(AppResources.StringIds.no_shipping_option),
                                                             getString(AppResources.StringIds.change_address),
                                                             getString(AppResources.StringIds.cancel));
        dialog.setListener((dialog1, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                presenter.showAddresses();
            } else {
                continueButton.setEnabled(false);
            }
        });
        dialog.show(getSupportFragmentManager(), SHIPPING_COST_DIALOG_TAG);
    }

    @Override
    public final void showCheckoutSuccess() {
        continueButton.setEnabled(false);
    }

    @Override
    public final void showShippingOptions(final List<ShippingCostOption> shippingCostOptions) {
        if (!shippingCostOptions.isEmpty()) {
            shippingOptionsContainer.setVisibility(View.VISIBLE);
            shippingOptionSpinner.setAdapter(new ShippingCostAdapter(this, shippingCostOptions));

            continueButton.setVisibility(View.VISIBLE);
            continueButton.setEnabled(true);
            setShippingOptionsVisible(true);
        }
    }

    @Override
    public final void showOrderPlaced(final PlaceOrderBody placeOrderBody) {
        placeOrder(rootView, placeOrderBody);
    }

    @Override
    public final void clearErrorResId(final int cartItemCount) {
        cartRecycler.getAdapter().notifyItemInserted(cartItemCount);
    }

    @Override
    public final void setPriceCount(final int provinceId) {
        clearSpinner(citySpinner);
        provinceSpinner.setEnabled(true);
        citySpinner.setVisibility(View.VISIBLE);
        cityProgress.setVisibility(View.GONE);
        showRetrySnackbar(view -> {
            presenter.clearErrorResId(provinceId);
            provinceSpinner.setEnabled(false);
            citySpinner.setVisibility(View.GONE);
            cityProgress.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so it shows the same cancel
        // confirmation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showCheckoutFailure() {
        showLoading(getString(AppResources.StringIds.loading));
    }

    @Override
    public final void showToast(final String mobileNumber) {
        phoneLayout.setError(mobileNumber);
        phoneField.requestFocus();
    }

    @Override
    public final void showInfoMessage(final String customerName) {
        nameLayout.setError(customerName);
        nameField.requestFocus();
    }

    @Override
    public final void clearErrorMessage(final String email) {
        emailLayout.setError(email);
        emailField.requestFocus();
    }

    @Override
    public final void navigateToPayment() {
        final LoadingDialogFragment loadingFragment = (LoadingDialogFragment) getSupportFragmentManager()
                .findFragmentByTag("loading");

        if (loadingFragment == null) {
            LoadingDialogFragment
                    .newInstance(getString(AppResources.StringIds.processing))
                    .show(getSupportFragmentManager(), "loading");
        } else {
            loadingFragment.updateMessage(getString(AppResources.StringIds.processing));
        }
    }

    @Override
    public final void navigateBack() {
        showSnackbarAction(rootView,
                           getString(AppResources.StringIds.load_failed),
                           getString(AppResources.StringIds.retry),
                           view -> {
                               showLoading(getString(AppResources.StringIds.loading));
                               submitCustomerDetail();
                           });
    }

    @Override
    public final void setLoading(final boolean visible) {
        loadingIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
        progressOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showAddressList(final List<ShippingAddress> addresses) {
        orderNavigator.openAddressList(this, Parcels.wrap(addresses));
    }

    @Override
    public final void navigateToAddressForm() {
        addressSection.setVisibility(View.VISIBLE);
        addAddressButton.setVisibility(View.GONE);
        checkoutActionsView.setVisibility(View.VISIBLE);
        continueButton.setVisibility(View.VISIBLE);
        shippingOptionsContainer.setVisibility(View.GONE);
        setShippingOptionsVisible(true);
    }

    @Override
    public final void setSubmitEnabled(final boolean enabled) {
        addressDetailText.setVisibility(enabled ? View.GONE : View.VISIBLE);
        addressEmptyText.setVisibility(enabled ? View.VISIBLE : View.GONE);
        addressContainer.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    /**
     * true hides the hint and the options container and shows the placeholder. false shows the
     * hint and the container and hides the placeholder.
     */
    private void setShippingOptionsVisible(final boolean visible) {
        optionsHintText.setVisibility(visible ? View.GONE : View.VISIBLE);
        optionsPlaceholderText.setVisibility(visible ? View.VISIBLE : View.GONE);

        optionsContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void showAddressRequired() {
        addressSection.setVisibility(View.VISIBLE);
        addAddressButton.setVisibility(View.VISIBLE);
        checkoutActionsView.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        shippingOptionsContainer.setVisibility(View.GONE);

        setSubmitEnabled(true);
        setLoading(false);

        // Sets the hint and the placeholder the same way setShippingOptionsVisible(false) would,
        // but keeps optionsContainer hidden, which that helper would show.
        optionsHintText.setVisibility(View.VISIBLE);
        optionsPlaceholderText.setVisibility(View.GONE);

        optionsContainer.setVisibility(View.GONE);
    }

    @Override
    public final void showCartEmpty() {
        contentView.setVisibility(View.GONE);
        loadingIndicator.setVisibility(View.GONE);
        progressOverlay.setVisibility(View.GONE);
    }

    @Override
    public final void showCartItems(final List<CartItem> cartItems) {
        this.cartItems = cartItems;
        final CartAdapter adapter = new CartAdapter(this,
                                                    this.cartItems,
                                                    getSupportFragmentManager(),
                                                    this,
                                                    orderNavigator,
                                                    orderService);
        this.cartRecycler.setAdapter(adapter);

        if (this.cartItems != null) {
            sendCheckoutAnalytics(this.cartItems,
                                  CHECKOUT_SHIPPING_FORM,
                                  "",
                                  "state");
        }
    }

    @Override
    public final void showShippingAddress(final ShippingAddress shippingAddress) {
        addressContainer.setVisibility(View.VISIBLE);
        addressEmptyText.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        addAddressButton.setVisibility(View.GONE);
        addressDetailText.setVisibility(View.VISIBLE);
        addressSection.setVisibility(View.VISIBLE);
        checkoutActionsView.setVisibility(View.GONE);
        shippingOptionsContainer.setVisibility(View.VISIBLE);
        changeAddressButton.setVisibility(View.VISIBLE);
        continueButton.setVisibility(View.VISIBLE);

        recipientNameText.setText(shippingAddress.getRecipientName());
        recipientPhoneText.setText(shippingAddress.getPhoneNumber());
        nameField.setText(shippingAddress.getRecipientName());
        emailField.setText(shippingAddress.getEmail());

        // The street text goes through orderService.formatAmount together with the ownership flag,
        // and the result fills the first slot of shipping_address_format.
        fullAddressText.setText(getString(AppResources.StringIds.shipping_address_format,
                                          orderService.formatAmount(shippingAddress.getAddress(),
                                                                     shippingAddress.isOwnership()),
                                          shippingAddress.getDistrict(),
                                          shippingAddress.getCity(),
                                          shippingAddress.getPostcode()));
        presenter.onAddressSelected(userKey, shippingAddress);
    }

    final void requestAddresses() {
        presenter.showAddresses();
    }

    /**
     * Branches on whether the options container is on screen. isShown is false if the container or
     * any ancestor is hidden. The event is sent after either branch.
     */
    final void submitShippingForm() {
        if (!shippingOptionsContainer.isShown()) {
            final ShippingAddress shippingAddress = new ShippingAddress();
            shippingAddress.setRecipientName(String.valueOf(nameField.getText()));
            shippingAddress.setPhoneNumber(phoneField.getText().toString());
            shippingAddress.setEmail(emailField.getText().toString());
            // Street and detail are joined with a single space. "Jl. Mawar 5" and "Blok C" become
            // "Jl. Mawar 5 Blok C", and an empty detail leaves a trailing space.
            shippingAddress.setAddress(addressField.getText().toString() + " " + addressDetailField.getText());

            // Every spinner must have an adapter with a selected item. Header rows have the same
            // types, so a header selection passes its placeholder name and whatever id the header
            // carries.
            final KudoShippingProvince province = (KudoShippingProvince) provinceSpinner.getSelectedItem();
            shippingAddress.setProvince(province.getProvinceName());
            shippingAddress.setProvinceId(province.getProvinceId());

            final KudoShippingCity city = (KudoShippingCity) citySpinner.getSelectedItem();
            shippingAddress.setCity(city.getCityName());
            shippingAddress.setCityId(city.getCityId());

            final KudoShippingDistrict district = (KudoShippingDistrict) districtSpinner.getSelectedItem();
            shippingAddress.setDistrict(district.getDistrictName());
            shippingAddress.setDistrictId(district.getDistrictId());

            final KudoShippingKelurahan kelurahan = (KudoShippingKelurahan) kelurahanSpinner.getSelectedItem();
            shippingAddress.setKelurahan(kelurahan.getName());
            shippingAddress.setKelurahanId(kelurahan.getId());

            shippingAddress.setPostcode(postcodeField.getText().toString());

            final Pair<ShippingAddress, Boolean> data = new Pair<>(shippingAddress, true);

            presenter.showShippingAddress(data.first);
        } else {
            // Confirm branch. It collapses the form, hides the options and continue, and shows the
            // cart list, the note field and the confirm section.
            confirmSection.setVisibility(View.VISIBLE);
            continueButton.setVisibility(View.GONE);
            setShippingOptionsVisible(false);
            editLabel.setVisibility(View.GONE);
            confirmedLabel.setVisibility(View.VISIBLE);
            formContainer.setVisibility(View.GONE);
            cartRecycler.setVisibility(View.VISIBLE);
            noteLayout.setVisibility(View.VISIBLE);
            shippingOptionsContainer.setVisibility(View.GONE);
        }
        trackEvent(CHECKOUT_CONFIRM_SHIPPING_DETAIL);
    }

    final void submitShippingOption() {
        // The "select" header is also a ShippingCostOption, so an order can be sent with it if no
        // real option was picked.
        final ShippingCostOption selectedOption = (ShippingCostOption) shippingOptionSpinner.getSelectedItem();
        presenter.placeOrder(selectedOption,
                             noteField.getText().toString(),
                             userKey);
    }

    final void submitCustomerDetail() {
        // Sends the raw text of the phone, name and email fields, in that order, and then logs the
        // confirm-customer event.
        presenter.submitForm(phoneField.getText().toString(),
                             nameField.getText().toString(),
                             emailField.getText().toString());
        trackEvent(CHECKOUT_CONFIRM_CUSTOMER_DETAIL);
    }

    final void onContactPicked(final int resultCode, final Intent data) {
        // Acts only on RESULT_OK with a non-null contact URI and cursor. It reads the phone number
        // column of the first row and closes the cursor before using the value.
        if (resultCode == Activity.RESULT_OK) {
            final Uri contactUri = data.getData();
            if (contactUri != null) {
                final Cursor cursor = getContentResolver()
                        .query(contactUri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    final int column = cursor
                            .getColumnIndex(CommonDataKinds.Phone.NUMBER);
                    final String phoneNumber = cursor.getString(column);
                    cursor.close();

                    final String phone = orderService.formatLabel(phoneNumber);
                    phoneField.setText(phone);
                    // Moves the caret to the end so further typing continues after the picked
                    // number.
                    phoneField.setSelection(phoneField.getText().length());
                }
            }
        }
    }

    final void onActivityResult2(final int requestCode, final Intent data) {
        // Forwards the request code and the intent to the presenter. The result code is not passed
        // on.
        presenter.onActivityResult(requestCode, data);
    }

    @Override
    protected void onDestroy() {
        // presenter.detach runs before super.onDestroy, while this view is still intact.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        final SimpleDialog dialog = SimpleDialog.newInstance(null,
                                                             getString(AppResources.StringIds.cancel_checkout_confirmation),
                                                             getString(AppResources.StringIds.continue_checkout),
                                                             getString(AppResources.StringIds.cancel_checkout));
        dialog.setListener((dialog1, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), CHECKOUT_CANCEL_TAG);
    }

    private void trackEvent(final String screenName) {
        // Sends nothing until showCartItems has supplied a list. Otherwise it logs the named step
        // as an "event" with the shipping form as its source.
        if (cartItems == null) {
            return;
        }

        sendCheckoutAnalytics(cartItems,
                              screenName,
                              CHECKOUT_SHIPPING_FORM,
                              "event");
    }

    @Override
    public final void showUpdatedCartItems(final List<CartItem> cartItems) {
        sendCheckoutAnalytics(cartItems,
                              CHECKOUT_CONFIRM_ITEM_DETAIL,
                              CHECKOUT_SHIPPING_FORM,
                              "event");
    }

    @Override
    public final void showRetry() {
        final MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder(this).setPrimaryText(AppResources.StringIds.tutorial_title)
                .setSecondaryText(AppResources.StringIds.tutorial_description)
                .setFocalRadius(AppResources.DimenIds.tutorial_focal_radius)
                .setAnimationInterpolator(new FastOutSlowInInterpolator())
                .setPrimaryTextSize(AppResources.DimenIds.tutorial_text_padding).setBackgroundColour(ContextCompat.getColor(this,
                                                                         AppResources.ColorResources.tutorial_background))
                .setPromptBackground(new CircleRippleEffect());
        builder.setTarget(findViewById(AppResources.Id.tutorial_target));
        builder.setPromptStateChangeListener((prompt, state) -> {
            if (state == MaterialTapTargetPrompt.STATE_DISMISSED || state == MaterialTapTargetPrompt.STATE_FINISHED) {
                presenter.showProgress();
            }
        });
        builder.show();
    }

    void sendCheckoutAnalytics(final List<CartItem> cartItems,
                               final String eventName,
                               final String stateSource,
                               final String type) {
        final AnalyticsPayload payload = new AnalyticsPayload(orderService.getErrorText());

        double subTotal = 0;
        int count = 0;
        boolean containWholesale = false;

        for (final CartItem cartItem : cartItems) {
            payload.addItemId(cartItem.getItemId());
            subTotal += cartItem.getItemPrice() * cartItem.getQuantity();
            count += cartItem.getQuantity();
            if (!containWholesale && cartItem.isWholesaleState()) {
                containWholesale = true;
            }
        }

        payload.setEventName(eventName);
        payload.multiple();
        payload.setType(type);
        // state_source is added only for "event" payloads. "state" payloads leave it out even when
        // a source is passed.
        if (type.equals("event")) {
            payload.addExtraParam("state_source", stateSource);
        }
        payload.addExtraParam("order_subtotal", subTotal);
        payload.addExtraParam("order_item_count", cartItems.size());
        payload.addExtraParam("order_item_quantity_count", count);
        // The phone number is included only when the field is not empty.
        if (!TextUtils.isEmpty(phoneField.getText())) {
            payload.addExtraParam("order_customer_detail", phoneField.getText().toString());
        }
        payload.addExtraParam("contain_wholesale", containWholesale);
        payload.addExtraParam("contain_wholesale", containWholesale);

        // For these two events the currently selected shipping option's name and price are added.
        // If the spinner is still on its header, that is the "select" entry.
        if (CHECKOUT_CONFIRM_SHIPPING_DETAIL.equals(eventName) ||
            CHECKOUT_CONFIRM_ITEM_DETAIL.equals(eventName)) {
            final ShippingCostOption selectedOption =
                    (ShippingCostOption) shippingOptionSpinner.getSelectedItem();
            payload.addExtraParam("order_shipping_courier", selectedOption.getName());
            payload.addExtraParam("order_shipping_cost", selectedOption.getPrice());
        }

        // An IOException from execute is swallowed, so a failed analytics send does not interrupt
        // checkout.
        try {
            analyticsSender.sendAnalytic(payload).execute();
        } catch (final IOException e) {
            // analytics failures are ignored
        }
    }

    /**
     * Validates the email after each edit and shows or clears the error through clearErrorMessage,
     * which also moves focus to the email field.
     */
    final class EmailTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(final CharSequence s,
                                      final int start,
                                      final int count,
                                      final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s,
                                  final int start,
                                  final int before,
                                  final int count) {
            // A change with start, before and count all zero is skipped. Any other change sets
            // invalid_email when the text is non-empty and orderService.isInputEmpty returns
            // false, and clears the error otherwise.
            final boolean resetErrors = start == 0 && before == 0 && count == 0;
            if (!resetErrors) {
                if (!TextUtils.isEmpty(s) && !orderService.isInputEmpty(s)) {
                    clearErrorMessage(getString(AppResources.StringIds.invalid_email));
                } else {
                    clearErrorMessage(null);
                }
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {
        }
    }

    /**
     * Each real phone edit first tells the presenter to cancel address editing. It then sets the
     * field error and switches the add-address button according to the new text.
     */
    final class PhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(final CharSequence s,
                                      final int start,
                                      final int count,
                                      final int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s,
                                  final int start,
                                  final int before,
                                  final int count) {

            final boolean resetErrors = start == 0 && before == 0 && count == 0;
            if (!resetErrors) {
                presenter.cancelAddressEdit();
                // Empty text only sets the required error and leaves the add-address button as it
                // was. A valid number enables the button and an invalid one disables it.
                if (TextUtils.isEmpty(s)) {
                    phoneLayout.setError(getString(AppResources.StringIds.phone_required));
                } else if (orderService.isTextValid(s)) {
                    phoneLayout.setError(null);
                    addAddressButton.setEnabled(true);
                } else {
                    final int errorRes = AppResources.StringIds.invalid_phone;
                    phoneLayout.setError(getString(errorRes));
                    addAddressButton.setEnabled(false);
                }
            }

        }

        @Override
        public void afterTextChanged(final Editable s) {
        }
    }
}
