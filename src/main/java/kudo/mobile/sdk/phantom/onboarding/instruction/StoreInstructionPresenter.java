/*
 * State machine over Step for the instruction screen. start maps a code to a Step and shows it.
 * next moves INTRODUCTION forward to DATA_IDENTITY and shows that step, while every other step
 * hands the action to the view: a camera, the store form or closing. requestExit only asks the
 * view for confirmation.
 */
package kudo.mobile.sdk.phantom.onboarding.instruction;

import kudo.mobile.sdk.phantom.base.BasePresenter;

public final class StoreInstructionPresenter extends BasePresenter<StoreInstructionContract.View> {
  private Step step;
  private String productCode;

  public StoreInstructionPresenter(StoreInstructionContract.View view) {
    attachView(view);
  }

  public void start(int step, String productCode) {
    this.step = Step.fromCode(step);
    this.productCode = productCode;
    dispatchStep();
  }

  /**
   * The introduction and finish stages hide the status row, and every other value shows both the
   * status and the instructions for the step.
   */
  private void dispatchStep() {
    if (step == Step.INTRODUCTION) {
      view.showStepStatus(null);
      view.showIntroduction();
    } else if (step == Step.SUCCESS) {
      view.showStepStatus(null);
      view.showFinish();

      // Exact string match. For example, start(4, "MOBILE_KFOA") shows the finish page with the
      // Kfoa header, and any other product code gets the default header.
      if (productCode.equals("MOBILE_KFOA")) {
        view.showKfoaHeader();
      } else {
        view.showDefaultHeader();
      }
    } else {
      view.showStepStatus(step);
      view.showStepInstruction(step);
    }
  }

  public void next() {
    switch (step) {
      case INTRODUCTION:
        step = Step.DATA_IDENTITY;
        dispatchStep();
        break;
      case DATA_IDENTITY:
        view.openKtpCamera();
        break;
      case DATA_FACE:
        view.openFaceCamera();
        break;
      case DATA_STORE:
        view.goToStoreForm();
        break;
      case SUCCESS:
        view.closeScreen();
        break;
    }
  }

  public void requestExit() {
    view.showExitConfirmation();
  }

  public enum Step {
    /**
     * These codes are what the activity stores in currentStep and what the "state" extra carries.
     */
    INTRODUCTION(0), DATA_IDENTITY(1), DATA_FACE(2), DATA_STORE(3), SUCCESS(4);

    private int code;

    Step(int code) {
      this.code = code;
    }

    /**
     * Linear search over the values. An unknown code such as 7 returns null.
     */
    public static Step fromCode(int code) {
      for (Step step : Step.values()) {
        if (step.code == code) return step;
      }
      return null;
    }

    public int getCode() {
      return code;
    }
  }
}
