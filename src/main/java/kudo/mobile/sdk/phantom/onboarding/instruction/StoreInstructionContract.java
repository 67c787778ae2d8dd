/*
 * Screen callbacks that the presenter drives: per-step displays, exit confirmation, camera
 * launches, the store form hand-off and closing.
 */
package kudo.mobile.sdk.phantom.onboarding.instruction;

import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionPresenter.Step;

public interface StoreInstructionContract {

  interface View {

    void showIntroduction();

    void showStepStatus(Step step);

    void showStepInstruction(Step step);

    void showFinish();

    void showKfoaHeader();

    void showDefaultHeader();

    void showExitConfirmation();

    void openKtpCamera();

    void openFaceCamera();

    void goToStoreForm();

    void closeScreen();
  }
}
