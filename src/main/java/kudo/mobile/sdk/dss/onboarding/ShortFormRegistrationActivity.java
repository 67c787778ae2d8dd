/*
 * Hosts the pre-OTP short-form registration, swapping the city, service type and biodata step
 * fragments into one container whenever a fragment calls onStepSelected. The system back button
 * and the up arrow both pass through onBackPressed. It asks for exit confirmation once the user is
 * past city selection or has chosen a city, and the activity then closes only through
 * onExitConfirmed.
 */
package kudo.mobile.sdk.dss.onboarding;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.base.DssBaseActivity;
import kudo.mobile.sdk.dss.databinding.FrameLayoutBinding;
import kudo.mobile.sdk.dss.onboarding.BaseShortFormFragment.ShortFormStep;
import kudo.mobile.sdk.dss.onboarding.biodata.BiodataFragment;
import kudo.mobile.sdk.dss.onboarding.cityselection.CitySelectionFragment;
import kudo.mobile.sdk.dss.onboarding.servicetype.ServiceTypeSelectionFragment;
import kudo.mobile.sdk.dss.ui.ConfirmDialogFragment;

/**
 * These steps happen before OTP.
 */
public class ShortFormRegistrationActivity extends DssBaseActivity<FrameLayoutBinding, ShortFormViewModel>
    implements BaseShortFormFragment.ShortFormHost {

  /**
   * A fresh creation of this activity opens the city selection step first; a recreated one
   * keeps the step restored from savedInstanceState.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setActionBarTitle(getString(DssResources.DssStrings.registrationTitle));
    if (savedInstanceState == null) {
      showStep(ShortFormStep.CITY_SELECTION);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch(item.getItemId()) {
      case android.R.id.home :
        // Routes the up arrow through the same exit confirmation as the system back button.
        onBackPressed();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public int getLayoutId() { return DssResources.Layout2.activityShortFormRegistration; }

  @Override public int getBindingVariable() { return -1; }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public final void onStepSelected(int step) {
    showStep(step);
  }

  /**
   * Replaces whatever step is shown without adding to the back stack, so back never pops to an
   * earlier step. A value other than the three ShortFormStep constants changes nothing.
   */
  private void showStep(int step) {
    if (step == ShortFormStep.CITY_SELECTION) {
      CitySelectionFragment fragment = new CitySelectionFragment();
      getSupportFragmentManager().beginTransaction()
          .replace(getBinding().container.getId(), fragment, "CITY_SELECTION_FRAGMENT_TAG")
          .commit();
    } else if (step == ShortFormStep.SERVICE_TYPE) {
      ServiceTypeSelectionFragment fragment = new ServiceTypeSelectionFragment();
      getSupportFragmentManager().beginTransaction()
          .replace(getBinding().container.getId(), fragment, "SERVICE_TYPE_FRAGMENT_TAG")
          .commit();
    } else if (step == ShortFormStep.BIODATA) {
      BiodataFragment fragment = new BiodataFragment();
      getSupportFragmentManager().beginTransaction()
          .replace(getBinding().container.getId(), fragment, "BIODATA_FRAGMENT_TAG")
          .commit();
    }
  }

  @Override public void onBackPressed() {
    // The class name of the fragment now in the container tells which step is showing.
    final String fragmentName =
        getSupportFragmentManager().findFragmentById(getBinding().container.getId()).getClass().getSimpleName();
    // Confirms when the service type or biodata step is showing, or when a city is already chosen,
    // even on the city step. For example, on the city step with no city chosen, back leaves at
    // once.
    if((!fragmentName.isEmpty() &&
        (fragmentName.equals(ServiceTypeSelectionFragment.class.getSimpleName())  || fragmentName.equals(BiodataFragment.class.getSimpleName())))
        || getViewModel().getCityItem() != null) {
      ConfirmDialogFragment.newInstance(getString(DssResources.DssStrings.exitDialogTitle),
          getString(DssResources.DssStrings.exitDialogMessage),
          getString(DssResources.DssStrings.exitDialogAction), DssResources.Styles.confirmDialog,
          this::onExitConfirmed).show(getSupportFragmentManager(),
          "dialog");
    } else {
      super.onBackPressed();
    }
  }

  private void onExitConfirmed(DialogInterface dialog, int which) {
    // Only the negative button finishes the activity; any button closes the dialog.
    if(which == DialogInterface.BUTTON_NEGATIVE) finish();
    dialog.dismiss();
  }
}
