/*
 * Shows the registration success screen: the full name from the arguments is formatted into the
 * message. Done navigates through AuthNavigator.navigateAfterDone, while cancel, back and the up
 * button all go through exitRegistration. Each path then finishes the activity.
 */
package kudo.mobile.app.driveronboarding.form;

import android.os.Bundle;
import android.view.MenuItem;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.driveronboarding.AppResources;
import kudo.mobile.app.driveronboarding.BindingVariables;
import kudo.mobile.app.driveronboarding.databinding.DriverSuccessRegistrationBinding;
import kudo.mobile.base.ArgumentsReceiver;

public class DriverSuccessRegistrationActivity extends
        KudoBaseActivity<DriverSuccessRegistrationBinding, DriverSuccessRegistrationViewModel>
        implements ArgumentsReceiver {

    private String mFullName;

    @Override
    public final int getBindingVariable() {
        return BindingVariables.viewModel;
    }

    @Override
    public final int getLayoutId() {
        return AppResources.LayoutIds.activity_driver_success_registration;
    }

    @Override
    public final void receiveArguments(Bundle arguments) {
        // Bundle.getString gives null when the key is missing, and that null is what the message
        // format in onCreate then receives.
        mFullName = arguments.getString("extra_full_name");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(getString(AppResources.StringIds.driver_success_registration_title),
                false, true);
        getBinding().messageText.setText(
                String.format(getString(AppResources.StringIds.driver_success_registration_message),
                        mFullName));
        // Observing with this activity as owner ties both subscriptions to its lifecycle; both
        // handlers ignore the Void payload.
        getViewModel().doneEvent.observe(this, v -> onDoneClicked(v));
        getViewModel().cancelEvent.observe(this, v -> onCancelClicked(v));
    }

    private void onDoneClicked(Void irrelevant) {
        AuthNavigator.navigateAfterDone(this);
        finish();
    }

    private void onCancelClicked(Void irrelevant) {
        exitRegistration();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home (up) item is handled here, routed to onBackPressed so it exits the same
        // way back does; other items go to super.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    /**
     * super is not called; back calls finish() itself after exit navigation, like the done and
     * cancel handlers.
     */
    @Override
    public void onBackPressed() {
        exitRegistration();
        finish();
    }

    private void exitRegistration() {
        AuthNavigator.navigateAfterExit(this);
    }
}
