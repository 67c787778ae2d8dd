/*
 * Onboarding step where the user picks a city. Tapping the text field opens the city list screen
 * for a result, and the returned city is shown and decides whether the next button is enabled. The
 * next button moves on to the service-type step. A city already held by the short-form view model
 * is restored when the view is created, and the chosen city is written back to that view model in
 * isSafeToShowDialog.
 */
package kudo.mobile.sdk.dss.onboarding.cityselection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import org.parceler.Parcels;

import kudo.mobile.sdk.dss.R;
import kudo.mobile.sdk.dss.databinding.ButtonEditTextBinding;
import kudo.mobile.sdk.dss.entity.CityItem;
import kudo.mobile.sdk.dss.onboarding.BaseShortFormFragment;

public class CitySelectionFragment
    extends BaseShortFormFragment<ButtonEditTextBinding, CitySelectionViewModel>
{
  /**
   * Set from the short-form view model or from the list screen's result; null until one of them
   * supplies a city.
   */
  CityItem selectedCity;

  @Override
  public final int getBindingVariable() {
    return -1;
  }

  @Override
  public void onViewCreated(View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    getBinding().editText.setOnClickListener(v -> onSelectCityClicked(v));
    getBinding().button.setOnClickListener(v -> onNextClicked(v));

    selectedCity = getShortFormViewModel().getCityItem();
    if (selectedCity != null) {
      getBinding().editText.setText(selectedCity.getName());
      updateNextButton();
    }
  }

  private void onNextClicked(View view) {
    goToStep(ShortFormStep.SERVICE_TYPE);
  }

  @Override
  public final int getLayoutId() {
    return R.layout.dss_city_selection_fragment;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Request code 110 matches the one used in onSelectCityClicked. The city comes back wrapped by
    // Parceler inside a bundle extra, under the same keys ListCitySelectionActivity writes.
    if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
      Parcelable parcelable = data.getBundleExtra("SELECTED_CITY_ITEM_BUNDLE_TAG")
          .getParcelable("SELECTED_CITY_ITEM_TAG");
      selectedCity = Parcels.unwrap(parcelable);
      getBinding().editText.setText(selectedCity.getName());
      updateNextButton();
    }
  }

  private void updateNextButton() {
    // A city with no service types cannot proceed, so the next button is disabled and a message is
    // shown instead.
    if (selectedCity.getGrabServiceTypesList().isEmpty()) {
      getBinding().button.setEnabled(false);
      showMessage(getString(R.string.city_not_available));
    } else {
      getBinding().button.setEnabled(true);
    }
  }

  /**
   * Saves the chosen city into the shared view model only when one exists, so a null never
   * overwrites a stored city.
   */
  @Override
  public final void isSafeToShowDialog() {
    if (selectedCity != null) {
      getShortFormViewModel().setCityItem(selectedCity);
    }
  }

  private void onSelectCityClicked(View view) {
    Intent intent = new Intent(getContext(), ListCitySelectionActivity.class);
    startActivityForResult(intent, 110);
  }
}
