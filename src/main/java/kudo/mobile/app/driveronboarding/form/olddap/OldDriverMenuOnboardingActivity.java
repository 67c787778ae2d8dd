/*
 * Screen for the old-driver onboarding menu that turns view-model events into UI actions. onCreate
 * sets up the action bar and observes three LiveData events from the view model: two show message
 * text through AuthNavigator and one opens OldInformationOnboardingActivity.
 */
package kudo.mobile.app.driveronboarding.form.olddap;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.driveronboarding.BR;
import kudo.mobile.app.driveronboarding.R;
import kudo.mobile.app.driveronboarding.databinding.OldDriverMenuOnboardingBinding;

/**
 * On boarding menu activity for old drivers
 *
 * @see KudoBaseActivity
 */
public class OldDriverMenuOnboardingActivity
    extends KudoBaseActivity<
        OldDriverMenuOnboardingBinding, OldDriverMenuOnboardingViewModel> {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setupActionBar(getString(R.string.old_driver_menu_title), true, true);

    // Each observer follows this activity's lifecycle and receives the stream's current value when
    // it starts observing.
    getViewModel().getFirstMessage()
        .observe(
            this,
            this::showFirstMessage
        );

    getViewModel().getSecondMessage()
        .observe(
            this,
            this::showSecondMessage
        );

    getViewModel().getOpenInformation()
        .observe(
            this,
            this::openInformation
        );
  }

  /**
   * The Boolean payload is ignored; any emitted value shows the message.
   */
  private void showFirstMessage(Boolean aBoolean){
      String text = getString(R.string.old_driver_menu_first_message);
      AuthNavigator.showFirstMessage(this, text);
  }

  private void showSecondMessage(Boolean aBoolean){
    String text = getString(R.string.old_driver_menu_second_message);
    AuthNavigator.showSecondMessage(this, text);
  }

  private void openInformation(Boolean aBoolean){
    startActivity(new Intent(this, OldInformationOnboardingActivity.class));
  }

  @Override
  public final int getBindingVariable() {
    // Tells the base class which layout variable receives the view model.
    return BR.viewModel;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.old_driver_menu_onboarding_activity;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home id is the action bar's up button and is handled as back; other items fall through
    // to the superclass.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
    }
    return super.onOptionsItemSelected(item);
  }
}
