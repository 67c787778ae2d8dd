package kudo.mobile.app.driveronboarding.form.olddap;

import android.os.Bundle;
import android.view.View;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.driveronboarding.R;
import kudo.mobile.app.driveronboarding.databinding.OldInformationOnboardingBinding;

/**
 * Information activity for old drivers
 *
 * @see KudoBaseActivity
 */
public class OldInformationOnboardingActivity
    extends KudoBaseActivity<
      OldInformationOnboardingBinding, OldInformationOnboardingViewModel> {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The only action on this screen is to finish it and return to the previous activity.
    getBinding().actionButton.setOnClickListener(this::onCloseClicked);
  }

  private void onCloseClicked(View view){
        finish();
    }

  @Override
  public final int getTitleResId() {
    return R.layout.activity_old_information_onboarding;
  }

  @Override
  public final int getLayoutResId() {
    return -1;
  }

}
