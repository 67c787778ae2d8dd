/*
 * Hosts the step-by-step verification form. A presenter receives the current step and response and
 * decides what to show. Each show method swaps a step fragment into the form container. Step
 * fragments call back through the listener interfaces with status, agent id, submissions and
 * instruction results, and submissions go straight on to the presenter. The presenter must exist,
 * created by initPresenter once the layout is set, before any submit, back press or destroy
 * reaches it.
 */
package kudo.mobile.app.onboarding.profile.verification;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import kudo.mobile.app.R;
import kudo.mobile.app.base.ConfirmDialogFragment;
import kudo.mobile.app.entity.verification.VerificationAgentStep1;
import kudo.mobile.app.entity.verification.VerificationAgentStep2;
import kudo.mobile.app.entity.verification.VerificationAgentStep3;
import kudo.mobile.app.entity.verification.VerificationData;
import kudo.mobile.app.entity.verification.VerificationResponse;
import kudo.mobile.app.entity.verification.VerificationStoreStep1;
import kudo.mobile.app.entity.verification.VerificationStoreStep2;
import kudo.mobile.app.entity.verification.VerificationStoreStep3;
import kudo.mobile.app.entity.verification.VerificationStoreStep4;
import kudo.mobile.app.event.LocationBodyHolder;
import kudo.mobile.app.onboarding.profile.verification.confirmation.ConfirmationBaseFragment;
import kudo.mobile.app.onboarding.profile.verification.confirmation.ConfirmationFragment;
import kudo.mobile.app.onboarding.profile.verification.identification.IdentificationFragmentBase;
import kudo.mobile.app.onboarding.profile.verification.identification.IdentificationFragment;
import kudo.mobile.app.onboarding.profile.verification.instruction.InstructionActivity_;
import kudo.mobile.app.onboarding.profile.verification.instruction.InstructionPresenter;
import kudo.mobile.app.onboarding.profile.verification.store.StoreFormFragment;
import kudo.mobile.app.onboarding.profile.verification.store.StoreVerificationFragment;
import kudo.mobile.app.onboarding.profile.verification.view.IdentityFragment;
import kudo.mobile.app.onboarding.profile.verification.view.VerificationFormFragment;

public class VerificationActivity extends VerificationBaseActivity implements
    VerificationFragment.DataListener,
    VerificationFragment.ConfirmationListener,
    VerificationFragment.InstructionListener,
    VerificationFragment.StatusListener,
    VerificationFragment.AgentIdListener,
    VerificationContract.VerificationView {

  /**
   * formRoot and form are looked up after the layout is set. Every step fragment is placed into
   * the container whose id is form's id.
   */
  View formRoot;
  View form;
  /**
   * Response from the instruction screen. It is null until onInstructionResult runs or saved state
   * restores it, and it is passed to the presenter on every dispatch.
   */
  VerificationResponse response;
  int status;
  private VerificationPresenter presenter;
  /**
   * Turns true once an instruction result arrives, and is handed to each step fragment built after
   * that.
   */
  boolean startVerification = false;

  /**
   * Unwraps the launch parcel into verificationData, or starts an empty VerificationData when no
   * parcel was supplied.
   */
  final void loadVerificationData() {
    if (verificationInfo != null) {
      verificationData = org.parceler.Parcels.unwrap(verificationInfo);
    } else {
      verificationData = new VerificationData();
    }
  }

  /**
   * Converts the raw int extras into enums; a code with no matching constant becomes null. It then
   * gives the presenter the current step and response so the presenter can choose what to show.
   */
  public final void initPresenter() {
    step = VerificationStep.fromCode(parent);
    addressScope = VerificationCategory.fromCode(identity);
    section = VerificationSection.fromCode(store);

    presenter = new VerificationPresenter(this);
    presenter.dispatchResponse(step, response);
  }

  /**
   * CONFIRMATION shares the default branch, so any step without its own case gets the same title.
   */
  private void showStepTitle(VerificationStep step) {
    String title;
    switch (step) {
      case IDENTITY:
        title = getString(R.string.store_instruction_step_1_title);
        break;
      case IDENTIFICATION:
        title = getString(R.string.store_instruction_step_2_title);
        break;
      case STORE:
        title = getString(R.string.verification_bussiness_data);
        break;
      case CONFIRMATION:
      default:
        title = getString(R.string.profile_notification_dialog_button_title);
        break;
    }
    showActionBarTitle(title, false, true);
  }

  @Override public final void setStatus(int status) {
    this.status = status;
  }

  /**
   * Writes into the shared verificationData, which is wrapped for every step fragment built
   * afterwards.
   */
  @Override public final void setAgentId(long agentId) {
    verificationData.setAgentId(agentId);
  }

  /**
   * Stores the response and uses its id as the agent id before launching, so both are set when the
   * instruction screen returns.
   */
  @Override public final void onInstructionResult(InstructionPresenter.Step step,
      VerificationResponse response) {
    this.response = response;
    verificationData.setAgentId(response.getId());
    startVerification = true;

    // Request code 20 is the code onActivityResult routes to handleInstructionResult.
    InstructionActivity_.intent(this)
        .setState(step.getCode())
        .flags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        .startForResult(20);
  }

  /**
   * A missing result intent is ignored even for RESULT_OK. On OK, absent "parent" and "identity"
   * extras default to 0, which gives IDENTITY and PERSONAL. The section is left as it was, and the
   * presenter is asked again with the stored response.
   */
  final void handleInstructionResult(int resultCode, Intent data) {
    if (data == null) {
      return;
    }
    if (resultCode == Activity.RESULT_OK) {
      setStep(VerificationStep.fromCode(data.getIntExtra("parent", 0)));
      setAddressScope(VerificationCategory.fromCode(data.getIntExtra("identity", 0)));
      presenter.dispatchResponse(step, response);
    }
  }

  @Override public final void submit(Object... params) {
    presenter.dispatchSteps(params);
  }

  @Override public final void showConfirmation() {
    setStep(VerificationStep.CONFIRMATION);
    presenter.dispatchResponse(step, response);
  }

  @Override
  public final void showAgentData(VerificationAgentStep1 verificationAgentStep1,
      VerificationAgentStep2 verificationAgentStep2) {
    // Builds the identity step from the current data, addressScope, the two agent step parts, the
    // start flag and the status. It then replaces whatever fragment the form container holds.
    showStepTitle(VerificationStep.IDENTITY);
    VerificationFormFragment fragment =
        IdentityFragment.builder()
            .wrappedVerificationInfo(org.parceler.Parcels.wrap(verificationData))
            .identity(addressScope)
            .agentStep1(verificationAgentStep1)
            .agentStep2(verificationAgentStep2)
            .onStartVerification(startVerification)
            .onStatusVerification(status)
            .build();
    // commit() applies the swap later, and like any fragment commit it throws if called after the
    // activity has saved its state.
    getSupportFragmentManager().beginTransaction().replace(this.form.getId(), fragment,
        "store_identity_fragment").commit();
  }

  @Override
  public final void showAgentIdentity(VerificationAgentStep3 verificationAgentStep3) {
    showStepTitle(VerificationStep.IDENTIFICATION);
    IdentificationFragmentBase fragment =
        IdentificationFragment.builder()
            .wrappedVerificationInfo(org.parceler.Parcels.wrap(verificationData))
            .agentStep3(verificationAgentStep3)
            .onStartVerification(startVerification)
            .onStatusVerification(status)
            .build();
    getSupportFragmentManager().beginTransaction()
        .replace(this.form.getId(), fragment, "store_identification_fragment")
        .commit();
  }

  /**
   * Follows the same pattern as the agent steps. It uses the store section taken from the "store"
   * extra and the four store step parts.
   */
  @Override public final void showStoreData(VerificationStoreStep1 verificationStoreStep1,
      VerificationStoreStep2 verificationStoreStep2, VerificationStoreStep3 verificationStoreStep3,
      VerificationStoreStep4 verificationStoreStep4) {
    showStepTitle(VerificationStep.STORE);
    StoreVerificationFragment fragment =
        StoreFormFragment.builder()
            .withVerificationInfo(org.parceler.Parcels.wrap(verificationData))
            .withStoreType(section)
            .withStoreStep1(verificationStoreStep1)
            .withStoreStep2(verificationStoreStep2)
            .withStoreStep3(verificationStoreStep3)
            .withStoreStep4(verificationStoreStep4)
            .withStartVerification(startVerification)
            .withStatusVerification(status)
            .createFragment();
    getSupportFragmentManager().beginTransaction()
        .replace(this.form.getId(), fragment, "store_data_fragment")
        .commit();
  }

  /**
   * The confirmation fragment gets only the verification data; no step parts, status or start flag
   * are passed.
   */
  @Override public final void showInvalidResponse() {
    showStepTitle(VerificationStep.CONFIRMATION);

    ConfirmationBaseFragment fragment = ConfirmationFragment.builder()
        .wrappedVerificationInfo(org.parceler.Parcels.wrap(verificationData))
        .build();
    getSupportFragmentManager().beginTransaction()
        .replace(this.form.getId(), fragment, "store_confirmation_fragment")
        .commit();
  }

  /**
   * The default back behaviour is never called, so whether the screen closes depends on what the
   * presenter does next.
   */
  @Override public void onBackPressed() {
    presenter.onConfirm();
  }

  /**
   * The toolbar up arrow goes through the same presenter-controlled back path.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Shows a confirmation dialog with an empty title. Its click handler either keeps the screen or
   * closes it.
   */
  @Override public final void showSubmitted() {
    ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance("",
        getResources().getString(R.string.verification_dialog_back_button_confirmation_title),
        getResources().getString(R.string.back), getResources().getString(R.string.yakin));
    dialog.setClickListener(this::onBackDialogClick);
    dialog.show(getSupportFragmentManager(), "confirmation");
  }

  /**
   * Positive only dismisses the dialog and leaves the flow where it was. Negative finishes the
   * activity. Any other button does nothing.
   */
  private void onBackDialogClick(DialogInterface dialogInterface, int button) {
    switch (button) {
      case DialogInterface.BUTTON_POSITIVE:
        dialogInterface.dismiss();
        break;
      case DialogInterface.BUTTON_NEGATIVE:
        finish();
        break;
      default:
    }
  }

  @Override public void onDestroy() {
    presenter.clear();
    super.onDestroy();
  }

  /**
   * Delivered by the event bus only while the activity is between onStart and onStop. Latitude and
   * longitude are stored as decimal strings, so -6.2 is saved as "-6.2".
   */
  public void onEvent(LocationBodyHolder event) {
    settings.getLocationLatitude().put(String.valueOf(event.getLocation().getLatitude()));
    settings.getLocationLongitude().put(String.valueOf(event.getLocation().getLongitude()));
  }
}
