/*
 * Drives a four-level address picker (province, city, district and sub-district) as the view side
 * of an AddressFormPresenter. The presenter calls the show and set methods here to fill and select
 * the spinners, and spinner selections flow back to it through the listeners installed in
 * resetForm. A free-text search goes through the presenter after a short delay, and its results
 * open a selection dialog whose choice is passed back to the presenter with its four region ids.
 * Location coordinates arrive as LocationCoordinates events on the default EventBus while the
 * fragment is between onCreate and onDestroy. They are shown as address text and forwarded to the
 * AddressFormListener.
 */
package kudo.mobile.sdk.phantom.onboarding.form.address;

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

import de.greenrobot.event.EventBus;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.listener.SimpleItemSelectedListener;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.base.BaseFragment;
import kudo.mobile.sdk.phantom.dialog.PlaceholderArrayAdapter;
import kudo.mobile.sdk.phantom.entity.ShippingAddress;
import kudo.mobile.sdk.phantom.entity.ShippingAddressData;
import kudo.mobile.sdk.phantom.entity.ShippingCity;
import kudo.mobile.sdk.phantom.entity.ShippingDistrict;
import kudo.mobile.sdk.phantom.entity.ShippingProvince;
import kudo.mobile.sdk.phantom.entity.ShippingSubDistrict;
import kudo.mobile.sdk.phantom.location.LocationCoordinates;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormActivity;
import kudo.mobile.sdk.phantom.onboarding.location.LocationActivity_;
import kudo.mobile.sdk.phantom.util.DoubleUtils;
import kudo.mobile.app.util.KeyboardUtils;

public class AddressFormFragment extends BaseFragment implements
		AddressFormContract.AddressFormView {

	View rootView;

	Spinner provinceSpinner;

	Spinner citySpinner;

	Spinner districtSpinner;

	Spinner subDistrictSpinner;

	KudoEditText addressEditText;

	KudoTextView addressTextView;

	View optionsView;

	ProgressBar progressBar;

	/**
	 * Together with a status equal to the KUFFIDO code, this makes setupPresenter show
	 * optionsView; the subclass reads it from the arguments.
	 */
	boolean showLocationAddress;

	/**
	 * Address passed in through the arguments; when it is non-null, it replaces savedAddressData
	 * before the presenter restores it.
	 */
	ShippingAddressData addressData;

	/**
	 * Store mode code, compared with StoreMode.KUFFIDO in setupPresenter and forwarded to the
	 * location screen.
	 */
	int status;

	/**
	 * Keeps the last non-null addressData, so a setupPresenter call with no argument data restores
	 * the earlier value, or null if there never was one.
	 */
	private ShippingAddressData savedAddressData;

	/**
	 * showLoading creates these afresh, resetForm attaches them to the spinners and the set
	 * methods refill them, so showLoading has to run before either of the others.
	 */
	private ArrayAdapter<ShippingProvince> provinceAdapter;
	private ArrayAdapter<ShippingCity> cityAdapter;
	private ArrayAdapter<ShippingDistrict> districtAdapter;
	private ArrayAdapter<ShippingSubDistrict> subDistrictAdapter;

	AddressFormPresenter addressPresenter;

	private AddressFormListener listener;

	/**
	 * Last coordinates received through onEvent, starting at 0,0; showLocationOnMap falls back to
	 * them when it is given a zero coordinate.
	 */
	private LatLng location = new LatLng(0.0, 0.0);

    /**
     * Previous choice from the suggestion dialog, handed to the next dialog so it opens with the
     * same entry and index marked; the index stays 0 until a choice is made.
     */
    private ShippingAddress selectedAddress;
    private int selectedIndex = 0;

	final void reload() {

		addressPresenter.showLocation();
	}

	public final void setListener(AddressFormListener listener) {

		this.listener = listener;
	}


	// View update
	// =====================================================================================================

	@Override
	public final void showLocationOnMap(double latitude, double longitude) {

		// A zero in either coordinate counts as unknown, and both are replaced by the stored
		// location. For example, (-6.2, 0.0) becomes the last event's coordinates, or (0.0, 0.0)
		// if no event has arrived yet.
		if (DoubleUtils.isZero(latitude) || DoubleUtils.isZero(longitude)) {
			latitude = location.latitude;
			longitude = location.longitude;
		}

		// Coordinates go to the location screen as strings, along with the store mode.
		LocationActivity_.intent(this)
				.status(status)
				.latitude(String.valueOf(latitude))
				.longitude(String.valueOf(longitude))
				.start();
	}

	/**
	 * EventBus calls this for each posted LocationCoordinates, because onCreate registers the
	 * fragment. It shows a non-empty name, stores the coordinates for later map fallbacks and
	 * reports them to the listener, so setListener must have been called beforehand.
	 */
	public void onEvent(LocationCoordinates coordinates) {

		showAddressLocation(coordinates.getName());
		location = new LatLng(coordinates.getLatitude(), coordinates.getLongitude());
		listener.onLocationSelected(new LatLng(coordinates.getLatitude(), coordinates.getLongitude()), coordinates.getName());

		if (!TextUtils.isEmpty(coordinates.getName())) {
			addressTextView.setText(coordinates.getName());
		}
	}

	@Override
	public final void showAddressLocation(String address) {

		if (!TextUtils.isEmpty(address)) {
			addressTextView.setText(address);
		}
	}

	/**
	 * Runs from the subclass's onViewChanged after the views are bound, so each new view gets a
	 * fresh presenter.
	 */
	public final void setupPresenter() {

		if (addressData != null) {
			savedAddressData = addressData;
		}

		addressPresenter = new AddressFormPresenter(this, AddressRepositoryImpl.getInstance(PhantomSdk.getPhantomApi()));

		addressPresenter.restoreAddress(savedAddressData);
		// This only ever shows optionsView; otherwise its visibility is whatever the layout sets.
		if (status == StoreFormActivity.StoreMode.KUFFIDO.getCode() || showLocationAddress) {
			optionsView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Waits 500 ms on a Handler for the calling thread's looper, then reads the trimmed search
	 * text as it is at that moment. Each call queues its own search, so repeated taps search
	 * repeatedly.
	 */
	public final void searchAfterDelay() {

		new android.os.Handler().postDelayed(
			this::searchAddressText,
			500L
		);
	}

	private void searchAddressText() {
		addressPresenter.searchAddress(addressEditText.getText().toString().trim());
	}

	@Override
	public final void showAddressSuggestions(List<ShippingAddress> addressList) {

		// Results can arrive after the fragment is no longer ready; in that case no dialog is
		// shown.
		if (!isFragmentReady()) {
			return;
		}

		// The dialog gets the previous choice, its index and the current query, and it reports the
		// user's pick through selectAddress.
		ShippingSelectionDialogFragment.newInstance(
				addressList,
				selectedAddress,
				selectedIndex,
				addressEditText.getText().toString().trim(),
				this::selectAddress
		).show(getActivity().getSupportFragmentManager(), ShippingSelectionDialog.class.getName());
	}

	/**
	 * A null choice only clears the remembered address. Otherwise the region ids go to the
	 * presenter together with an empty text and zero coordinates.
	 */
	private void selectAddress(ShippingAddress shippingAddress, int position) {

		selectedAddress = shippingAddress;
		selectedIndex = position;

        if (shippingAddress != null) {
            addressPresenter.applySelection(
                    shippingAddress.getProvinceId(),
                    shippingAddress.getCityId(),
                    shippingAddress.getKecamatanId(),
                    shippingAddress.getKelurahanId(),
                    "",
                    0.0,
                    0.0
            );
        }

    }

	@Override
	public final void resetForm() {

		provinceSpinner.setAdapter(provinceAdapter);
		citySpinner.setAdapter(cityAdapter);
		districtSpinner.setAdapter(districtAdapter);
		subDistrictSpinner.setAdapter(subDistrictAdapter);

		// Puts every spinner on its placeholder row before any listener is attached.
		showRetry();

		provinceSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

				// Picking a province takes focus away from the search field and hides the
				// keyboard.
				addressEditText.clearFocus();
				hideKeyboard(provinceSpinner);

				// Position 0 is the placeholder row, so resetting a spinner to it never triggers a
				// presenter call.
				if (pos != 0) {
					ShippingProvince province = (ShippingProvince) parent.getAdapter().getItem(pos);
					addressPresenter.selectProvince(province);
				}
			}
		});
		citySpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

				if (pos != 0) {
					ShippingCity city = (ShippingCity) parent.getAdapter().getItem(pos);
					addressPresenter.selectCity(city);
				}
			}
		});
		districtSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

				if (pos != 0) {
					ShippingDistrict district = (ShippingDistrict) parent.getAdapter().getItem(pos);
					addressPresenter.selectDistrict(district);
				}
			}
		});
		subDistrictSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				if (pos != 0) {
					ShippingSubDistrict subDistrict = (ShippingSubDistrict) parent.getAdapter().getItem(pos);
					addressPresenter.selectSubDistrict(subDistrict);
				}
			}
		});
	}

	@Override
	public final void showRetry() {

		// Moves to row 0, the placeholder, without animation.
		provinceSpinner.setSelection(0, false);
		citySpinner.setSelection(0, false);
		districtSpinner.setSelection(0, false);
		subDistrictSpinner.setSelection(0, false);
	}

	final void hideKeyboard(final View view) {

		// The keyboard call needs getActivity(), so nothing happens when the fragment is not
		// ready.
		if (!isFragmentReady()) {
			return;
		}

		KeyboardUtils.hideKeyboard(getActivity(), view);
	}


	// Dropdown actions
	// =====================================================================================================

	@Override
	public final void showLoading() {

		// Each adapter's placeholder item has id 0 and a prompt label. These adapters replace any
		// previous ones, so resetForm has to run afterwards to attach them to the spinners.
		provinceAdapter = new PlaceholderArrayAdapter(getActivity(), R.layout.item_spinner, new ArrayList<>(), R.layout.item_spinner_dropdown) {

			@Override
			public final Object getPlaceholderItem() {

				ShippingProvince placeholder = new ShippingProvince();
				placeholder.setProvinceId(0);
				placeholder.setProvinceName("Pilih Provinsi");

				return placeholder;
			}
		};

		cityAdapter = new PlaceholderArrayAdapter(getActivity(), R.layout.item_spinner, new ArrayList<>(), R.layout.item_spinner_dropdown) {

			@Override
			public final Object getPlaceholderItem() {

				ShippingCity placeholder = new ShippingCity();
				placeholder.setCityId(0);
				placeholder.setCityName("Pilih Kota");

				return placeholder;
			}
		};

		districtAdapter = new PlaceholderArrayAdapter(getActivity(), R.layout.item_spinner, new ArrayList<>(), R.layout.item_spinner_dropdown) {

			@Override
			public final Object getPlaceholderItem() {

				ShippingDistrict placeholder = new ShippingDistrict();
				placeholder.setDistrictId(0);
				placeholder.setDistrictName("Pilih Kecamatan");

				return placeholder;
			}
		};

		subDistrictAdapter = new PlaceholderArrayAdapter(getActivity(), R.layout.item_spinner, new ArrayList<>(), R.layout.item_spinner_dropdown) {

			@Override
			public final Object getPlaceholderItem() {

				ShippingSubDistrict placeholder = new ShippingSubDistrict();
				placeholder.setId(0);
				placeholder.setName("Pilih Kelurahan");

				return placeholder;
			}
		};
	}

	@Override
	public final void setLevelEnabled(int level, boolean enable) {

		// Levels 1 to 4 map to province, city, district and sub-district, and any other value does
		// nothing. Enabling also makes the spinner visible, while disabling leaves its visibility
		// unchanged.
		switch (level) {
			case 1:
				provinceSpinner.setEnabled(enable);
				if (enable){
					provinceSpinner.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				citySpinner.setEnabled(enable);
				if (enable){
					citySpinner.setVisibility(View.VISIBLE);
				}
				break;
			case 3:
				districtSpinner.setEnabled(enable);
				if (enable){
					districtSpinner.setVisibility(View.VISIBLE);
				}
				break;
			case 4:
				subDistrictSpinner.setEnabled(enable);
				if (enable){
					subDistrictSpinner.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	@Override
	public final void showSelectionHint(int level) {

		switch (level) {
			case 1:
				// performClick opens the spinner's dropdown to prompt for a choice.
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
	public final void setProvinces(int index, List<ShippingProvince> dropDownItemList) {

		// Old items are cleared first, so a null list leaves the adapter empty before the index is
		// selected without animation; the same pattern repeats for each level below.
		provinceAdapter.clear();
		if (dropDownItemList != null) {
			provinceAdapter.addAll(dropDownItemList);
		}

		provinceAdapter.notifyDataSetChanged();
		provinceSpinner.setSelection(index, false);
	}

	@Override
	public final void setCities(int index, List<ShippingCity> dropDownItemList) {

		cityAdapter.clear();
		if (dropDownItemList != null) {
			cityAdapter.addAll(dropDownItemList);
		}

		cityAdapter.notifyDataSetChanged();
		citySpinner.setSelection(index, false);
	}

	@Override
	public final void setDistricts(int index, List<ShippingDistrict> dropDownItemList) {

		districtAdapter.clear();
		if (dropDownItemList != null) {
			districtAdapter.addAll(dropDownItemList);
		}

		districtAdapter.notifyDataSetChanged();
		districtSpinner.setSelection(index, false);
	}

	@Override
	public final void setSubDistricts(int index, List<ShippingSubDistrict> dropDownItemList) {

		subDistrictAdapter.clear();
		if (dropDownItemList != null) {
			subDistrictAdapter.addAll(dropDownItemList);
		}

		subDistrictAdapter.notifyDataSetChanged();
		subDistrictSpinner.setSelection(index, false);
	}

	@Override
	public final void setPostCode(String text) {

		// The new text is also reported to the listener as a search change.
		addressEditText.setText(text);
		listener.onSearchTextChanged(text);
	}

	@Override
	public final void showProvinceHint(int provinceId) {
		listener.onProvinceSelected(provinceId);
	}

	@Override
	public final void showDistrictHint(int cityId) {
		listener.onCitySelected(cityId);
	}

	@Override
	public final void highlightDistrict(int districtId) {

		listener.onDistrictSelected(districtId);
	}

	@Override
	public final void highlightSubDistrict(int subDistrictId) {

		listener.onSubDistrictSelected(subDistrictId);
	}

	@Override
	public final void showSearchTooShort() {

		if (isFragmentReady()) {
			// The shake only plays when the fragment is ready, since loading the animation needs
			// the activity.
			addressEditText.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.shake));
		}
	}

	@Override
	public final void showError(int level, String error) {

		// For levels 3 and 4, the given message is replaced by a fixed string resource; other
		// levels show the error as passed.
		switch (level) {
			case 3:
				error = getString(R.string.address_district_error);
				break;
			case 4:
				error = getString(R.string.address_sub_district_error);
				break;
		}

		showSnackbar(rootView, error);
	}

	@Override
	public final void showSearchLoading() {

		if (!isFragmentReady()) {
			return;
		}

		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void hideSearchLoading() {

		if (!isFragmentReady()) {
			return;
		}

		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registered before super.onCreate. The isRegistered check prevents EventBus from throwing
		// when the same subscriber registers twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		// Mirrors onCreate, so events stop reaching the fragment once it is destroyed.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}

		super.onDestroy();
	}

	public interface AddressFormMarker {
	}

	/**
	 * Receives a picked location: its address text and coordinates.
	 */
	public interface LocationListener {

		void onLocationPicked(String address, double latitude, double longitude);

	}

	/**
	 * Receives each location, search text and region id the form settles on; it must be set
	 * through setListener before events or presenter callbacks arrive.
	 */
	public interface AddressFormListener {

		void onLocationSelected(LatLng location, String address);

		void onSearchTextChanged(String query);

		void onProvinceSelected(int provinceId);

		void onCitySelected(int cityId);

		void onDistrictSelected(int districtId);

		void onSubDistrictSelected(int subDistrictId);

	}
}
