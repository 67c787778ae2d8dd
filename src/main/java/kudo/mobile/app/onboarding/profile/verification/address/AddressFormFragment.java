/*
 * Drives an address form made of four cascading spinners (province, city, district and
 * sub-district), a postcode lookup and a map location, acting as the view for
 * ShippingAddressPresenter. The presenter is created in loadAddress. It pushes lists, selections,
 * loading and error states back through the View2 methods, and spinner picks, postcode checks and
 * location refreshes are sent to it. Position 0 of each spinner is ignored by its selection
 * listener. Picked locations arrive as EventBus events from the location screen. Changes are
 * reported outward through AddressFormListener, which must be set before any callback that uses
 * it.
 */
package kudo.mobile.app.onboarding.profile.verification.address;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.base.DefaultItemArrayAdapter;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.listener.SimpleItemSelectedListener;
import kudo.mobile.app.util.KeyboardUtils;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.entity.ShippingAddress;
import kudo.mobile.sdk.phantom.entity.ShippingAddressData;
import kudo.mobile.sdk.phantom.entity.ShippingCity;
import kudo.mobile.sdk.phantom.entity.ShippingDistrict;
import kudo.mobile.sdk.phantom.entity.ShippingProvince;
import kudo.mobile.sdk.phantom.entity.ShippingSubDistrict;
import kudo.mobile.sdk.phantom.location.LocationCoordinates;
import kudo.mobile.sdk.phantom.onboarding.form.address.ShippingSelectionDialog;
import kudo.mobile.sdk.phantom.onboarding.form.address.ShippingSelectionDialogFragment;
import kudo.mobile.sdk.phantom.onboarding.location.LocationActivity_;
import de.greenrobot.event.EventBus;

public class AddressFormFragment extends BaseKudoFragment implements ShippingAddressContract.View2 {

    View rootView;
    Spinner provinceSpinner;
    Spinner citySpinner;
    Spinner districtSpinner;
    Spinner subDistrictSpinner;
    KudoEditText postcodeEditText;
    KudoTextView addressText;
    View geolocationLayout;
    ProgressBar progressBar;
    KudoButton postcodeCheckButton;

    /**
     * When true, loadAddress makes the geolocation section visible; it is never hidden here, so
     * otherwise the layout's own visibility applies.
     */
    boolean showLocationAddress;

    /**
     * Address passed in from outside; loadAddress copies it into savedAddressData only when it is
     * non-null, so a null value keeps any earlier saved address.
     */
    ShippingAddressData addressData;

    /**
     * Passed unchanged to presenter.showAddress together with the saved address.
     */
    int status;

    /**
     * Views switched on or off together by setLoading; holds whichever of the spinners and the
     * postcode field exist in the layout.
     */
    List<View> enabledViews;
    private ShippingAddressData savedAddressData;
    /**
     * These adapters stay null until showEmptyState creates them, so clearSelections and the showX
     * methods depend on it having run first.
     */
    private ArrayAdapter<ShippingProvince> provinceAdapter;
    private ArrayAdapter<ShippingCity> cityAdapter;
    private ArrayAdapter<ShippingDistrict> districtAdapter;
    private ArrayAdapter<ShippingSubDistrict> subDistrictAdapter;
    ShippingAddressPresenter presenter;
    private AddressFormListener listener;
    /**
     * Last address picked in the postcode dialog and its index, handed back to the dialog on the
     * next lookup.
     */
    private ShippingAddress selectedAddress;
    /**
     * Starts at 0,0 until moveMapTo or a location event replaces it.
     */
    private LatLng location = new LatLng(0.0, 0.0);
    private int addressIndex = 0;
    /**
     * Holds the flag last given to setLoading and is restored across recreation; setLevelLoading
     * uses it as each spinner's enabled state.
     */
    boolean editable = true;

    /**
     * Host callbacks; the fragment invokes them without a null check.
     */
    public interface AddressFormListener {

        void onSpinnerClick(int pos);

        void onLocationSelected(LatLng location, String address);

        void onPostcodeChanged(String postcode);

        void onRetryFetch(int pos);

        void onLevelChanged(int pos);

        void onLevelReset(int pos);

    }

    public void setListener(AddressFormListener listener) {
        this.listener = listener;
    }

    /**
     * The presenter answers by calling moveMapTo, which opens the location screen.
     */
    void openLocationPicker() {
        presenter.refreshLocation();
    }

    @Override
    public void moveMapTo(double latitude, double longitude) {
        // The coordinates are stored, then sent as strings to the location screen; the picked
        // point comes back through onEvent rather than as an activity result.
        location = new LatLng(latitude, longitude);
        LocationActivity_.intent(this)
                .latitude(String.valueOf(location.latitude))
                .longitude(String.valueOf(location.longitude))
                .start();
    }

    /**
     * Receives a picked location posted on the default EventBus, which this fragment joins in
     * onCreate. It stores the coordinates, reports them with the place name to the listener, and
     * shows the name in the address label when the name is not empty.
     */
    public void onEvent(LocationCoordinates location) {
        // update label
        showError(location.getName());
        this.location = new LatLng(location.getLatitude(), location.getLongitude());
        listener.onLocationSelected(new LatLng(location.getLatitude(), location.getLongitude())
                , location.getName());
        if (!TextUtils.isEmpty(location.getName())) {
            addressText.setText(location.getName());
        }
    }

    @Override
    public void showError(String msg) {
        // An empty or null message leaves the current label text untouched.
        if (!TextUtils.isEmpty(msg)) {
            addressText.setText(msg);
        }
    }

    /**
     * Builds a fresh presenter on each call and asks it to render the saved address; views must
     * already be bound, since the presenter's callbacks touch them.
     */
    public void loadAddress() {
        if (addressData != null) {
            savedAddressData = addressData;
        }
        if (showLocationAddress) {
            geolocationLayout.setVisibility(View.VISIBLE);
        }
        presenter = new ShippingAddressPresenter(this,
                RemoteShippingAddressRepository.getInstance(PhantomSdk.getPhantomApi()));

        presenter.showAddress(savedAddressData, status);
    }

    /**
     * Waits 500 ms on the calling thread's looper before reading the field, so the search uses
     * whatever the field holds when the delay ends.
     */
    public void scheduleCheckPostcode() {
        new Handler().postDelayed(this::checkPostcode, 500);
    }

    private void checkPostcode() {
        // Surrounding spaces are trimmed, so " 12345 " is searched as "12345".
        presenter.searchAddress(postcodeEditText.getText().toString().trim());
    }

    @Override
    public void showAddressChoices(List<ShippingAddress> addressList) {

        // Results that arrive while isFragmentReady is false are dropped rather than shown.
        if (!isFragmentReady()) {
            return;
        }

        // The dialog gets the current choice, its index and the trimmed postcode, and reports the
        // user's pick back to setSelectedAddress.
        ShippingSelectionDialogFragment
            .newInstance(addressList, selectedAddress, addressIndex,
                    postcodeEditText.getText().toString().trim(),
                    this::setSelectedAddress)
            .show(getActivity().getSupportFragmentManager(), ShippingSelectionDialog.class.getName());
    }

    private void setSelectedAddress(ShippingAddress selectedAddress, int addressIndex) {
        this.selectedAddress = selectedAddress;
        this.addressIndex = addressIndex;
        // A null pick is stored but not saved. Otherwise the four region ids go to the presenter,
        // with an empty string and two zeros for the remaining arguments.
        if (this.selectedAddress != null) {
            presenter.saveSelection(selectedAddress.getProvinceId(), selectedAddress.getCityId(), selectedAddress.getKecamatanId(),
                    selectedAddress.getKelurahanId(),"",0,0);
        }
    }

    @Override
    public void showInvalidAddress() {
        postcodeCheckButton.startAnimation(
                AnimationUtils.loadAnimation(getActivity(), R.anim.shake_error));
    }

    @Override
    public void setLoading(boolean loading) {
        // The flag is stored and applied as the enabled state of every view in enabledViews, so
        // true enables them and false disables them; setLevelLoading later reuses the stored
        // value.
        editable = loading;
        for (int i = 0, length = enabledViews.size(); i < length; i++) {
            enabledViews.get(i).setEnabled(loading);
        }
    }

    @Override
    public void clearSelections() {
        // Reattaches the adapters, resets every spinner to position 0 and then installs the
        // listeners. Each listener ignores position 0, so only a real choice reaches the
        // presenter.
        provinceSpinner.setAdapter(provinceAdapter);
        citySpinner.setAdapter(cityAdapter);
        districtSpinner.setAdapter(districtAdapter);
        subDistrictSpinner.setAdapter(subDistrictAdapter);
        hideDialog();
        provinceSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                 long id) {
                // Only a province pick also drops focus from the postcode field and hides the
                // keyboard; the other spinners do not.
                postcodeEditText.clearFocus();
                hideKeyboard(provinceSpinner);
                if (position != 0) {
                    presenter.onProvinceSelected((ShippingProvince) parent.getAdapter().getItem(position));
                }
            }
        });
        citySpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                 long id) {
                if (position != 0) {
                    presenter.onCitySelected((ShippingCity) parent.getAdapter().getItem(position));
                }
            }
        });
        districtSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                 long id) {
                if (position != 0) {
                    presenter.onDistrictSelected(
                            (ShippingDistrict) parent.getAdapter().getItem(position));
                }
            }
        });
        subDistrictSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                 long id) {
                if (position != 0) {
                    presenter.onSubDistrictSelected(
                            (ShippingSubDistrict) parent.getAdapter().getItem(position));
                }
            }
        });
    }

    @Override
    public void hideDialog() {
        // Passing false for animate moves each spinner straight to position 0.
        provinceSpinner.setSelection(0, false);
        citySpinner.setSelection(0, false);
        districtSpinner.setSelection(0, false);
        subDistrictSpinner.setSelection(0, false);
    }

    void hideKeyboard(View view) {

        if (!isFragmentReady()) {
            return;
        }

        KeyboardUtils.hideKeyboard(getActivity(), view);
    }

    @Override
    public void showEmptyState() {

        // Each adapter starts with no items and is given a default entry with id 0 whose name is
        // that level's label string.
        ShippingProvince selectProvince = new ShippingProvince();
        selectProvince.setProvinceId(0);
        selectProvince.setProvinceName(KudoMobileApplication_.getInstance()
                .getString(R.string.store_form_identity_address_province_label));
        provinceAdapter =
                new DefaultItemArrayAdapter<>(getActivity(), new ArrayList<ShippingProvince>(),
                        selectProvince);

        ShippingCity selectCity = new ShippingCity();
        selectCity.setCityId(0);
        selectCity.setCityName(KudoMobileApplication_.getInstance()
                .getString(R.string.store_form_identity_address_city_label));
        cityAdapter = new DefaultItemArrayAdapter<>(getActivity(), new ArrayList<ShippingCity>(),
                        selectCity);

        ShippingDistrict selectDistrict = new ShippingDistrict();
        selectDistrict.setDistrictId(0);
        selectDistrict.setDistrictName(KudoMobileApplication_.getInstance()
                .getString(R.string.store_form_identity_address_district_label));
        districtAdapter = new DefaultItemArrayAdapter<>(getActivity(),
                new ArrayList<ShippingDistrict>(), selectDistrict);

        ShippingSubDistrict selectSubDistrict = new ShippingSubDistrict();
        selectSubDistrict.setId(0);
        selectSubDistrict
                .setName(KudoMobileApplication_.getInstance()
                        .getString(R.string.store_form_identity_address_subdistrict_label));
        subDistrictAdapter =
                new DefaultItemArrayAdapter<>(getActivity(), new ArrayList<ShippingSubDistrict>(),
                        selectSubDistrict);
    }

    @Override
    public void setLevelLoading(int level, boolean enabled) {
        // Levels 1 to 4 are province, city, district and sub-district, and any other value does
        // nothing. The enabled state comes from editable, not from the argument. Passing enabled
        // as true only makes the spinner visible; this method never hides it.
        switch (level) {
            case 1:
                provinceSpinner.setEnabled(editable);
                if (enabled) {
                    provinceSpinner.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                citySpinner.setEnabled(editable);
                if (enabled) {
                    citySpinner.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                districtSpinner.setEnabled(editable);
                if (enabled) {
                    districtSpinner.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                subDistrictSpinner.setEnabled(editable);
                if (enabled) {
                    subDistrictSpinner.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void showEmptyLevel(int level) {
        // performClick opens the dropdown of that level's spinner; levels outside 1 to 4 are
        // ignored.
        switch (level) {
            case 1:
                provinceSpinner.performClick();
                break;
            case 2:
                citySpinner.performClick();
                break;
            case 3:
                districtSpinner.performClick();
                break;
            case 4:
                subDistrictSpinner.performClick();
                break;
        }
    }

    @Override
    public void showProvinces(int position, List<ShippingProvince> provinces) {
        // Clears the items before adding, so a null list leaves the adapter with nothing from this
        // call, then selects position without animation; the other three levels follow the same
        // steps.
        provinceAdapter.clear();
        if (provinces != null) {
            provinceAdapter.addAll(provinces);
        }
        provinceAdapter.notifyDataSetChanged();
        provinceSpinner.setSelection(position, false);
    }

    @Override
    public void showCities(int position, List<ShippingCity> cities) {
        cityAdapter.clear();
        if (cities != null) {
            cityAdapter.addAll(cities);
        }
        cityAdapter.notifyDataSetChanged();
        citySpinner.setSelection(position, false);
    }

    @Override
    public void showDistricts(int position, List<ShippingDistrict> districts) {
        districtAdapter.clear();
        if (districts != null) {
            districtAdapter.addAll(districts);
        }
        districtAdapter.notifyDataSetChanged();
        districtSpinner.setSelection(position, false);
    }

    @Override
    public void showSubDistricts(int position, List<ShippingSubDistrict> subDistricts) {
        subDistrictAdapter.clear();
        if (subDistricts != null) {
            subDistrictAdapter.addAll(subDistricts);
        }
        subDistrictAdapter.notifyDataSetChanged();
        subDistrictSpinner.setSelection(position, false);
    }

    @Override
    public void setPostCode(String postcode) {
        // Every postcode the presenter sets is also reported to the listener.
        postcodeEditText.setText(postcode);
        listener.onPostcodeChanged(postcode);
    }

    @Override
    public void selectProvince(int position) {
        // The four selectX callbacks each pass only the position to a different listener method:
        // province to onSpinnerClick, city to onRetryFetch, district to onLevelChanged and
        // sub-district to onLevelReset.
        listener.onSpinnerClick(position);
    }

    @Override
    public void selectCity(int position) {
        listener.onRetryFetch(position);
    }

    @Override
    public void selectDistrict(int position) {
        listener.onLevelChanged(position);
    }

    @Override
    public void selectSubDistrict(int position) {
        listener.onLevelReset(position);
    }

    @Override
    public void showLevelError(int level, String errorMsg) {
        // For levels 1 to 4 the given message is replaced by that level's fixed fetch-error
        // string; for any other level the caller's message is shown as is.
        switch (level) {
            case 1:
                errorMsg = KudoMobileApplication_.getInstance().getString(R.string.store_form_error_message_fetch_province);
                break;
            case 2:
                errorMsg = KudoMobileApplication_.getInstance().getString(R.string.store_form_error_message_fetch_city);
                break;
            case 3:
                errorMsg = KudoMobileApplication_.getInstance().getString(R.string.store_form_error_message_fetch_district);
                break;
            case 4:
                errorMsg = KudoMobileApplication_.getInstance().getString(R.string.store_form_error_message_fetch_subdistrict);
                break;
        }
        showSnackbar(rootView, errorMsg);
    }

    @Override
    public void showLoading() {
        // Both loading methods leave the progress bar alone while isFragmentReady is false.
        if (!isFragmentReady()) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

        if (!isFragmentReady()) {
            return;
        }

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers before super.onCreate so location events can be received from creation onward;
        // the check keeps a repeated call from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The presenter is still null if loadAddress never ran, for example when no view was ever
        // bound.
        if (presenter != null) {
            presenter.clear();
        }
        super.onDestroy();
    }
}
