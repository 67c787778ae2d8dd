/*
 * Static information screen for old drivers whose action button closes it by finishing the
 * activity.
 */
package kudo.mobile.app.driveronboarding.form.olddap;

import android.os.Bundle;
import android.view.View;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.driveronboarding.R;
import kudo.mobile.app.driveronboarding.databinding.OldDriverMenuInfoBinding;

/**
 * Information activity for old drivers
 *
 * @see KudoBaseActivity
 */
public class OldInformationOnboardingActivity
    extends KudoBaseActivity<
      OldDriverMenuInfoBinding, OldInformationOnboardingViewModel> {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getBinding().actionButton.setOnClickListener(this::onCloseClicked);
  }

  private void onCloseClicked(View view){
        // Finishing returns the user to whichever screen started this one, such as the old-driver
        // menu.
        finish();
    }

  @Override
  public final int getLayoutId() {
    return R.layout.old_information_onboarding_activity;
  }

  @Override
  public final int getBindingVariable() {
    // Unlike the menu screen, no BR variable id is returned here.
    return -1;
  }

}
