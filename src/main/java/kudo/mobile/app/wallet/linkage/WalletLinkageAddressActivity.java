/*
 * Address-entry screen that collects a street line and a four-level chain of province, city,
 * district and kelurahan spinners, then returns the choice to its caller. A presenter drives it:
 * setup asks it for provinces, and each spinner selection or keystroke is passed to it along with
 * the current field state. The presenter calls back through the AddressView methods to fill or
 * clear lower spinners, set the post code and toggle submit. Per-level index and flag fields hold
 * the selection state, and each listener resets the levels below it. The clear methods are the
 * only places the adapters are assigned, so they must run before the matching show method or
 * submitAddress uses them.
 */
package kudo.mobile.app.wallet.linkage;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.base.DefaultItemArrayAdapter;
import kudo.mobile.app.base.KelurahanDropDownAdapter;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.ShippingRepository;
import kudo.mobile.app.entity.shipping.KudoShippingCity;
import kudo.mobile.app.entity.shipping.KudoShippingDistrict;
import kudo.mobile.app.entity.shipping.KudoShippingKelurahan;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.listener.SimpleItemSelectedListener;
import kudo.mobile.app.wallet.grabhistory.WalletAddressEntity;
import org.parceler.Parcels;

public class WalletLinkageAddressActivity extends KudoActivity
        implements AddressContract.AddressView {

  KudoEditText addressInput;

  Spinner provinceSpinner;

  Spinner citySpinner;

  Spinner districtSpinner;

  Spinner kelurahanSpinner;

  KudoEditText postalCodeInput;

  KudoButton confirmButton;

  TextInputLayout postalCodeLayout;

  AddressPresenter presenter;

  @Inject
  ShippingRepository dataSource;

  /**
   * Set in this file only by enableSubmit and disableSubmit; submitAddress does nothing while it
   * is false, whatever the button looks like.
   */
  boolean canConfirm;
  private boolean provinceSelected;
  private boolean citySelected;
  private boolean districtSelected;
  private boolean kelurahanSelected;
  private ArrayAdapter<KudoShippingProvince> provinceAdapter;
  private ArrayAdapter<KudoShippingCity> cityAdapter;
  private ArrayAdapter<KudoShippingDistrict> districtAdapter;
  private ArrayAdapter<KudoShippingKelurahan> kelurahanAdapter;
  /**
   * Spinner positions of the current choice at each level. The listeners treat position 0 as
   * nothing chosen, and a change at a higher level resets the lower positions to 0.
   */
  private int provinceIndex;
  private int cityIndex;
  private int districtIndex;
  private int kelurahanIndex;

  /**
   * Injection runs before super.onCreate, so dataSource is set before any later setup call builds
   * the presenter.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  /**
   * Runs once the views are bound. The null check keeps an existing presenter if setup runs again,
   * but each run reloads provinces and adds a text watcher.
   */
  void setup() {
    showActionBarTitle(getString(R.string.wallet_address_action_bar), false, true);
    if (presenter == null) {
      presenter = new AddressPresenter(this, dataSource);
    }
    presenter.loadProvinces();
    addressInput.addTextChangedListener(new AddressTextWatcher());
  }

  final class AddressTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Each keystroke re-evaluates submit state with the new text and the four current selection
      // flags.
      presenter.updateSubmitState(s, provinceSelected, citySelected, districtSelected,
          kelurahanSelected);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the up arrow is handled here, as a back press; other items go to the base class.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void showProvinces(List<KudoShippingProvince> provinceList) {
    KudoShippingProvince defaultProvince = new KudoShippingProvince();
    defaultProvince.setProvinceId(0);
    defaultProvince.setProvinceName(getString(R.string.province_default_text));

    // With an empty list the adapter stays null, so the spinner shows nothing and provinceAdapter
    // is null as well.
    DefaultItemArrayAdapter<KudoShippingProvince> adapter = null;
    if (!provinceList.isEmpty()) {
      adapter = new DefaultItemArrayAdapter<>(this, R.layout.item_spinner, provinceList,
          defaultProvince);
    }
    provinceSpinner.setAdapter(adapter);
    provinceAdapter = adapter;
    provinceSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is reported to the presenter as null, meaning no province; any other position
        // passes the chosen item object.
        presenter.onAddressItemSelected(
            position == 0 ? null : parent.getAdapter().getItem(position));
        provinceIndex = position;
        // A new province invalidates everything below it, so the lower indices and flags are reset
        // before the submit check. For example, choosing position 3 leaves provinceSelected true
        // and the other three flags false.
        cityIndex = 0;
        districtIndex = 0;
        kelurahanIndex = 0;
        citySelected = districtSelected = kelurahanSelected = false;
        provinceSelected = position != 0;
        presenter.updateSubmitState(addressInput.getText().toString(), provinceSelected,
            citySelected, districtSelected, kelurahanSelected);
      }
    });
  }

  @Override
  public final void clearCities() {
    // The placeholder carries id 0 and a prompt text. It is handed to the adapter alongside an
    // empty list, which showCities fills later.
    KudoShippingCity defaultCity = new KudoShippingCity();
    defaultCity.setCityId(0);
    defaultCity.setCityName(getString(R.string.address_form_default_select_city));

    List<KudoShippingCity> cities = new ArrayList<>();
    DefaultItemArrayAdapter<KudoShippingCity> adapter =
        new DefaultItemArrayAdapter<>(this, R.layout.item_spinner, cities, defaultCity);
    citySpinner.setAdapter(adapter);
    // cityAdapter is assigned only here, so showCities and submitAddress depend on clearCities
    // having run first.
    cityAdapter = adapter;
    citySpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        presenter.onAddressItemSelected(
            position == 0 ? null : parent.getAdapter().getItem(position));
        // Resets district and kelurahan state but keeps the province flag as it is.
        cityIndex = position;
        districtIndex = 0;
        kelurahanIndex = 0;
        districtSelected = kelurahanSelected = false;
        citySelected = position != 0;
        presenter.updateSubmitState(addressInput.getText().toString(), provinceSelected,
            citySelected, districtSelected, kelurahanSelected);
      }
    });
  }

  @Override
  public final void clearDistricts() {
    KudoShippingDistrict district = new KudoShippingDistrict();
    district.setDistrictId(0);
    district.setDistrictName(getString(R.string.address_form_default_select_district));

    List<KudoShippingDistrict> districts = new ArrayList<>();
    DefaultItemArrayAdapter<KudoShippingDistrict> adapter =
        new DefaultItemArrayAdapter<>(this, R.layout.item_spinner, districts, district);
    districtSpinner.setAdapter(adapter);
    districtAdapter = adapter;
    districtSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        presenter.onAddressItemSelected(
            position == 0 ? null : parent.getAdapter().getItem(position));
        // A district choice resets only the kelurahan position below it.
        districtIndex = position;
        kelurahanIndex = 0;
        districtSelected = position != 0;
        presenter.updateSubmitState(addressInput.getText().toString(), provinceSelected,
            citySelected, districtSelected, kelurahanSelected);
      }
    });
  }

  @Override
  public final void clearKelurahans() {
    KudoShippingKelurahan kelurahan = new KudoShippingKelurahan();
    kelurahan.setId(0);
    kelurahan.setName(getString(R.string.address_form_default_select_kelurahan));
    // The placeholder also gets an empty post code, and unlike the other levels this level uses
    // KelurahanDropDownAdapter.
    kelurahan.setPostCode("");

    List<KudoShippingKelurahan> kelurahans = new ArrayList<>();
    KelurahanDropDownAdapter adapter =
        new KelurahanDropDownAdapter(this, kelurahans, kelurahan);
    kelurahanSpinner.setAdapter(adapter);
    kelurahanAdapter = adapter;
    kelurahanSpinner.setOnItemSelectedListener(new SimpleItemSelectedListener() {
      @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        presenter.onAddressItemSelected(
            position == 0 ? null : parent.getAdapter().getItem(position));
        kelurahanIndex = position;
        // This is the lowest level, so there is nothing below to reset; only its own index and
        // flag change.
        kelurahanSelected = position != 0;
        presenter.updateSubmitState(addressInput.getText().toString(), provinceSelected,
            citySelected, districtSelected, kelurahanSelected);
      }
    });
  }

  @Override
  public final void resetLevel(int level) {
    switch (level) {
      case 1:
        clearAdapter(districtSpinner);
        return;
      case 2:
        clearAdapter(kelurahanSpinner);
        break;
      case 3:
        clearAdapter(citySpinner);
        return;
      default:
        break;
    }
  }

  @Override
  public final void setPostCode(String postcode) {
    // The post code is written into the edit text inside postalCodeLayout; if the layout holds
    // none, the call does nothing.
    EditText editText = postalCodeLayout.getEditText();
    if (editText != null) {
      editText.setText(postcode);
    }
  }

  @Override
  public final void showErrorDialog(CharSequence title, CharSequence message,
      CharSequence buttonText) {
    // Shown as a confirm dialog under a fixed tag, with no click listener.
    showConfirmDialog(title, message, buttonText, "address_error_dialog", null);
  }

  @Override
  public final void showCities(List<KudoShippingCity> cityList) {
    // Replaces the city items in place; clearCities must have created cityAdapter before this is
    // called.
    cityAdapter.clear();
    cityAdapter.addAll(cityList);
    cityAdapter.notifyDataSetChanged();
  }

  @Override
  public final void showDistricts(List<KudoShippingDistrict> districtList) {
    districtAdapter.clear();
    districtAdapter.addAll(districtList);
    districtAdapter.notifyDataSetChanged();
  }

  @Override
  public final void showKelurahans(List<KudoShippingKelurahan> kelurahanList) {
    kelurahanAdapter.clear();
    kelurahanAdapter.addAll(kelurahanList);
    kelurahanAdapter.notifyDataSetChanged();
  }

  private static void clearAdapter(Spinner spinner) {
    // The spinner must already hold an ArrayAdapter (the kelurahan spinner's is a header adapter).
    ArrayAdapter adapter = (ArrayAdapter) spinner.getAdapter();
    // Clearing and then notifying makes the spinner redraw with no data rows.
    adapter.clear();
    adapter.notifyDataSetChanged();
  }

  public final void submitAddress() {
    // A click while disabled returns silently; only the last enableSubmit/disableSubmit toggle
    // decides.
    if (canConfirm) {
      WalletAddressEntity address = new WalletAddressEntity();
      // Each level's item is read back at its remembered spinner position, so these indices must
      // match the adapters' current contents.
      address.setProvince(provinceAdapter.getItem(provinceIndex));
      address.setCity(cityAdapter.getItem(cityIndex));
      address.setDistrict(districtAdapter.getItem(districtIndex));
      address.setKelurahan(kelurahanAdapter.getItem(kelurahanIndex));
      address.setStreet(addressInput.getText().toString());
      Intent i = new Intent();
      // The address travels as a Parcels wrapper under the extra key address_data with result code
      // 14, and then the screen closes.
      i.putExtra("address_data", Parcels.wrap(address));
      setResult(14, i);
      finish();
    }
  }

  @Override
  public final void enableSubmit() {
    // Only the flag and the background colour change; the button's click listener stays active,
    // and submitAddress checks the flag.
    canConfirm = true;
    confirmButton.setBackgroundColor(getResources().getColor(R.color.grab_background));
  }

  @Override
  public final void disableSubmit() {
    canConfirm = false;
    confirmButton.setBackgroundColor(getResources().getColor(R.color.btn_grey));
  }
}
