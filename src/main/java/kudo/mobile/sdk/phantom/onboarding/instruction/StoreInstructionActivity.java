/*
 * Drives an onboarding instruction screen through five stages: an introduction, identity, face and
 * store instructions, and a finish page. A presenter decides which stage to show and what the
 * action button does. It calls back into the View methods here, which switch among three layouts,
 * fill in the instruction content, record the shown step in currentStep and log analytics events.
 * Action-button taps, close-icon taps and back presses are all passed to the presenter. The
 * identity and face stages open a camera for a result, and the identity, face and store stages
 * each end by starting the store form or by returning an Intent with a "parent" extra.
 * startPresenter must run only after the views are bound and state is set, because the presenter
 * calls View methods as soon as it starts.
 */
package kudo.mobile.sdk.phantom.onboarding.instruction;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.base.PhantomActivity;
import kudo.mobile.sdk.phantom.camera.CameraActivity_;
import kudo.mobile.sdk.phantom.dialog.ConfirmationDialog;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.entity.StoreInstruction;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity;
import kudo.mobile.sdk.phantom.onboarding.form.StorePhantomActivity_;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionPresenter.Step;

import org.parceler.Parcels;

public class StoreInstructionActivity extends PhantomActivity implements
    StoreInstructionContract.View {

  /**
   * Request codes for the two camera launches, so onActivityResult can tell the results apart. The
   * two values must stay different.
   */
  static final int REQUEST_KTP_CAMERA = 10;
  static final int REQUEST_FACE_CAMERA = 11;

  /**
   * Layout views, assigned once the content view is set. The View callbacks use them without null
   * checks, so the presenter must not start before they are bound.
   */
  ImageView iconView;
  KudoTextView statusText;
  ImageView headerImage;
  ImageView stepImage;
  KudoTextView descText;
  ImageView instructionImage1;
  KudoTextView instructionText1;
  ImageView instructionImage2;
  KudoTextView instructionText2;
  ImageView instructionImage3;
  KudoTextView instructionText3;
  ImageView instructionImage4;
  KudoTextView instructionText4;
  LinearLayout contentLayout;
  LinearLayout introLayout;
  RelativeLayout instructionLayout;
  LinearLayout finishLayout;
  KudoTextView headerText;
  KudoButton actionButton;

  /**
   * Set by the members injector. The show and camera methods log through it, so it must be set
   * before the presenter starts.
   */
  AnalyticsTracker analytics;

  /**
   * Created in startPresenter and detached in onDestroy. The click and back handlers use it
   * directly, so they assume it exists.
   */
  private StoreInstructionPresenter presenter;

  /**
   * Content for the step on screen, rebuilt on each showStepInstruction call for the identity,
   * face and store steps.
   */
  private StoreInstruction instruction;

  /**
   * Step code (see Step) of the screen currently shown, updated by the View callbacks.
   */
  private int currentStep;

  /**
   * Step code the presenter starts from. If nothing assigns it, it stays 0 (the int default),
   * which maps to INTRODUCTION.
   */
  int state;
  /**
   * Only goToStoreForm branches on this flag. The identity stage passes it on to the form screen
   * unchanged.
   */
  boolean isUpdate;

  /**
   * Wrapped onboarding data as received. When no parcel is given, onboardingData stays null and is
   * still wrapped and passed to the form screen.
   */
  Parcelable onboardingParcel;
  private OnboardingData onboardingData;

  /**
   * Binds a new presenter to this View and starts it at state. start shows the first screen right
   * away, so the layout views must already be assigned.
   */
  public final void startPresenter() {
    presenter = new StoreInstructionPresenter(this);
    presenter.start(state, PhantomSdk.getPlatform());
  }

  final void loadOnboardingData() {
    if (onboardingParcel != null) {
      // The unwrapped instance is the one later wrapped again for the form screen, so its proc
      // code is set to 1 here.
      onboardingData = Parcels.unwrap(onboardingParcel);
      onboardingData.setProcCode(1);
    }
  }

  @Override public void showIntroduction() {
    // Records the step so onActionClicked can choose the event to log. Only one of the three
    // layouts is visible at a time.
    currentStep = Step.INTRODUCTION.getCode();
    introLayout.setVisibility(View.VISIBLE);
    instructionLayout.setVisibility(View.GONE);
    finishLayout.setVisibility(View.GONE);
    actionButton.setText(getString(R.string.instruction_intro_button));
    analytics.advanceTo("Tutorial_SO_Preparation");
  }

  /**
   * The presenter passes null for the introduction and finish stages, which hides the status text
   * and iconView. For any non-null step both are shown, and a step outside the three cases keeps
   * the previous status text.
   */
  @Override public void showStepStatus(Step step) {
    if (step == null) {
      statusText.setVisibility(View.GONE);
      iconView.setVisibility(View.GONE);
      return;
    }

    switch (step) {
      case DATA_IDENTITY:
        statusText.setText(getString(R.string.instruction_identity_status));
        break;
      case DATA_FACE:
        statusText.setText(getString(R.string.instruction_face_status));
        break;
      case DATA_STORE:
        statusText.setText(getString(R.string.instruction_store_status));
        break;
      default:
        break;
    }

    statusText.setVisibility(View.VISIBLE);
    iconView.setVisibility(View.VISIBLE);
  }

  @Override public void showStepInstruction(Step step) {
    instructionLayout.setVisibility(View.VISIBLE);
    introLayout.setVisibility(View.GONE);
    finishLayout.setVisibility(View.GONE);
    // The step code is recorded before the content is built, so the next tap is logged against
    // this step.
    currentStep = step.getCode();

    switch (step) {
      case DATA_IDENTITY: {
        analytics.advanceTo("Tutorial_Data_Diri");
        instruction = new StoreInstruction();
        instruction.setImageHeader(R.drawable.instruction_identity_header);
        instruction.setImageStep(R.drawable.instruction_identity_step);
        instruction.setDesc(getString(R.string.instruction_identity_desc));
        instruction.setImageIntruction1(R.drawable.instruction_identity_1);
        instruction.setDescIntruction1(getString(R.string.instruction_identity_step_1));
        instruction.setImageIntruction2(R.drawable.instruction_identity_2);
        instruction.setDescIntruction2(getString(R.string.instruction_identity_step_2));
        instruction.setImageIntruction3(R.drawable.instruction_identity_3);
        instruction.setDescIntruction3(getString(R.string.instruction_identity_step_3));
        instruction.setImageIntruction4(R.drawable.instruction_identity_4);
        instruction.setDescIntruction4(getString(R.string.instruction_identity_step_4));
        instruction.setButtonTitle(getString(R.string.instruction_identity_button));
        break;
      }
      case DATA_FACE: {
        instruction = new StoreInstruction();
        instruction.setImageHeader(R.drawable.instruction_face_header);
        instruction.setImageStep(R.drawable.instruction_face_step);
        instruction.setDesc(getString(R.string.instruction_face_desc));
        instruction.setImageIntruction1(R.drawable.instruction_face_1);
        instruction.setDescIntruction1(getString(R.string.instruction_face_step_1));
        instruction.setImageIntruction2(R.drawable.instruction_face_2);
        instruction.setDescIntruction2(getString(R.string.instruction_face_step_2));
        instruction.setImageIntruction3(R.drawable.instruction_face_3);
        instruction.setDescIntruction3(getString(R.string.instruction_face_step_3));
        instruction.setImageIntruction4(R.drawable.instruction_face_4);
        instruction.setDescIntruction4(getString(R.string.instruction_face_step_4));
        instruction.setButtonTitle(getString(R.string.instruction_face_button));
        break;
      }
      // The store step fills only the header, step image, description and button title. It sets
      // none of the four numbered items.
      case DATA_STORE: {
        analytics.advanceTo("Tutorial_data_toko");
        instruction = new StoreInstruction();
        instruction.setImageHeader(R.drawable.instruction_store_header);
        instruction.setImageStep(R.drawable.instruction_store_step);
        instruction.setDesc(getString(R.string.instruction_store_desc));
        instruction.setButtonTitle(getString(R.string.instruction_store_button));
        break;
      }
      default:
        break;
    }

    // The views are filled from instruction after the switch. For a step not handled above, the
    // previous instruction's content is shown again.
    headerImage.setImageResource(instruction.getImageHeader());
    stepImage.setImageResource(instruction.getImageStep());
    descText.setText(instruction.getDesc());
    instructionImage1.setImageResource(instruction.getImageIntruction1());
    instructionText1.setText(instruction.getDescIntruction1());
    instructionImage2.setImageResource(instruction.getImageIntruction2());
    instructionText2.setText(instruction.getDescIntruction2());
    instructionImage3.setImageResource(instruction.getImageIntruction3());
    instructionText3.setText(instruction.getDescIntruction3());
    instructionImage4.setImageResource(instruction.getImageIntruction4());
    instructionText4.setText(instruction.getDescIntruction4());
    contentLayout.setVisibility(View.VISIBLE);
    actionButton.setText(instruction.getButtonTitle());
  }

  @Override public void showFinish() {
    analytics.advanceTo("Tutorial_finish_onboarding");
    // The presenter sets the finish header afterwards by calling showKfoaHeader or
    // showDefaultHeader.
    currentStep = Step.SUCCESS.getCode();
    introLayout.setVisibility(View.GONE);
    instructionLayout.setVisibility(View.GONE);
    finishLayout.setVisibility(View.VISIBLE);
    actionButton.setText(getString(R.string.instruction_finish_button));
  }

  /**
   * Called by the presenter right after showFinish, depending on its product code.
   */
  @Override public void showKfoaHeader() {
    headerText.setText(R.string.instruction_finish_header_kfoa);
  }

  @Override public void showDefaultHeader() {
    headerText.setText(R.string.instruction_finish_header_default);
  }

  /**
   * The tracked event depends on the step shown when the action was tapped, read before the
   * presenter moves on.
   */
  public final void onActionClicked() {
    int step = currentStep;
    presenter.next();
    // The match uses the step from before the tap. For example, a tap on the introduction logs the
    // preparation event even though the presenter has already moved on to DATA_IDENTITY. A tap on
    // DATA_FACE matches no branch and logs nothing here.
    if (step == StoreInstructionPresenter.Step.INTRODUCTION.getCode()) {
      analytics.trackDefaultState("Submit_TUTORIAL_SO_PREPARATION");
    } else if (step == StoreInstructionPresenter.Step.DATA_IDENTITY.getCode()) {
      analytics.trackDefaultState("GO_TO_TUTORIAL_DATADIRI");
    } else if (step == StoreInstructionPresenter.Step.DATA_STORE.getCode()) {
      analytics.trackDefaultState("GO_TO_TUTORIAL_DATA_TOKO");
    } else if (step == StoreInstructionPresenter.Step.SUCCESS.getCode()) {
      analytics.trackDefaultState("GO_TO_TUTORIAL_FINISH_STOREONBOARDING");
    }
  }

  /**
   * The close icon and the back key both ask the presenter for confirmation instead of leaving at
   * once.
   */
  public final void onCloseRequested() {
    presenter.requestExit();
  }

  /**
   * super is not called, so back never finishes the screen unless the user confirms.
   */
  @Override public void onBackPressed() {
    presenter.requestExit();
  }

  /**
   * The dialog has an empty title. Its button result goes to onConfirmationResult.
   */
  @Override public void showExitConfirmation() {
    ConfirmationDialog exitConfirmation = ConfirmationDialog.newInstance("",
        getResources().getString(R.string.exit_confirmation_message),
        getResources().getString(R.string.exit_confirmation_positive),
        getResources().getString(R.string.exit_confirmation_negative),
        R.style.ExitConfirmationDialog);
    exitConfirmation.setOnClickListener(this::onConfirmationResult);
    exitConfirmation.show(getSupportFragmentManager(), "confirmation");
  }

  /**
   * The positive button only dismisses the dialog and keeps the screen. The negative button
   * returns RESULT_CANCELED and finishes. Any other value is ignored.
   */
  private void onConfirmationResult(final DialogInterface dialogInterface, int which) {
    switch (which) {
      case DialogInterface.BUTTON_POSITIVE:
        dialogInterface.dismiss();
        break;
      case DialogInterface.BUTTON_NEGATIVE:
        setResult(RESULT_CANCELED);
        finish();
    }
  }

  /**
   * The result comes back through onActivityResult with REQUEST_KTP_CAMERA and is handled in
   * onKtpCaptured.
   */
  @Override public void openKtpCamera() {
    analytics.advanceTo("KTP_OPEN_CAMERA");
    CameraActivity_.intent(this)
        .iconResId(R.drawable.camera_overlay_identity)
        .startForResult(REQUEST_KTP_CAMERA);
  }

  /**
   * A non-OK result leaves the screen on the identity step. On success it opens the form at the
   * identity step with the personal form type, carrying isUpdate and the onboarding data.
   */
  final void onKtpCaptured(int resultCode) {
    if (resultCode == RESULT_OK) {
      analytics.trackDefaultState("Upload_KTP_PHOTO");
      StorePhantomActivity_.intent(this)
          .step(StoreFormBaseActivity.Step.IDENTITY.getValue())
          .formType(StoreFormBaseActivity.FormType.PERSONAL.getValue())
          .isUpdate(isUpdate)
          .onboardingData(Parcels.wrap(onboardingData))
          .start();

      // Finishing removes this screen, so leaving the form does not come back to the instructions.
      finish();
    }
  }

  @Override public void openFaceCamera() {
    analytics.advanceTo("Face_verification");
    // Same camera screen as the identity step, but with a different overlay and the switch control
    // shown.
    CameraActivity_.intent(this)
        .iconResId(R.drawable.camera_overlay_face)
        .showSwitch(true)
        .startForResult(REQUEST_FACE_CAMERA);
  }

  /**
   * On success it returns to the caller with "parent" set to the identification step instead of
   * opening a form. A non-OK result keeps the screen open.
   */
  final void onFaceCaptured(int resultCode) {
    if (resultCode == RESULT_OK) {
      analytics.trackDefaultState("Upload_verifikasi_wajah");
      Intent result = new Intent();
      result.putExtra("parent", StoreFormBaseActivity.Step.IDENTIFICATION.getValue());

      setResult(RESULT_OK, result);
      finish();
    }
  }

  /**
   * In update mode it opens the store form at the information section itself. Otherwise it returns
   * the same step and section to the caller as "parent" and "store" extras.
   */
  @Override public void goToStoreForm() {
    if (isUpdate) {
      StorePhantomActivity_.intent(this)
          .step(StoreFormBaseActivity.Step.STORE.getValue())
          .store(StoreFormBaseActivity.Section2.INFORMATION.getValue())
          .isUpdate(isUpdate)
          .onboardingData(Parcels.wrap(onboardingData))
          .start();

      finish();
    } else {
      Intent result = new Intent();
      result.putExtra("parent", StoreFormBaseActivity.Step.STORE.getValue());
      result.putExtra("store", StoreFormBaseActivity.Section2.INFORMATION.getValue());

      setResult(RESULT_OK, result);
      finish();
    }
  }

  @Override public void closeScreen() {
    finish();
  }

  /**
   * The presenter is detached first, so it no longer holds this View once the activity is torn
   * down.
   */
  @Override public void onDestroy() {
    presenter.detachView();
    super.onDestroy();
  }
}
