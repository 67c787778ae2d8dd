/*
 * Shows a confirmation screen for a finished registration, filling in the service type, driver
 * name, phone number and today's date from fields set before setupViews runs. The main-menu button
 * and the home action both lead back to the Grab menu screen.
 */
package kudo.mobile.app.product.grab.onboarding;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.TextView;

import java.util.Calendar;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.util.DateUtil;

public class GrabCompletedRegistrationActivity extends KudoActivity {

  TextView serviceNameView;
  TextView driverNameView;
  TextView phoneView;
  TextView dateView;

  String firstName;
  String lastName;
  String phoneNumber;
  String serviceType;

  /**
   * Fills the action bar and the four text views. The date is the device's current date when the
   * views are set up, formatted with DateUtil.mediumDatePattern.
   */
  protected final void setupViews() {
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle(getString(R.string.grab_completed_registration_page));

    String date =
        DateUtil.formatDate(Calendar.getInstance().getTime(), DateUtil.mediumDatePattern);

    serviceNameView.setText(serviceType);
    driverNameView.setText(firstName + " " + lastName);
    phoneView.setText(phoneNumber);
    dateView.setText(date);
  }

  /**
   * Finishes this screen, then starts the menu with FLAG_ACTIVITY_CLEAR_TOP so that the menu comes
   * to the top of the task.
   */
  void onGetMainMenuButtonClick() {
    finish();
    GrabMenuOnboardingActivity_.intent(GrabCompletedRegistrationActivity.this)
        .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .start();
  }

  @Override public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        GrabMenuOnboardingActivity_.intent(this)
            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .start();
        break;
    }

    return super.onOptionsItemSelected(item);
  }
}
