/*
 * Declares the view operations InstructionPresenter drives: step display by status code or Step
 * value, the single step screens, outcome screens, loading toggles and text output.
 */
package kudo.mobile.app.onboarding.profile.verification.instruction;

public interface InstructionContract {
  interface InstructionView {
    void showStep(int status);

    void showStepView(InstructionPresenter.Step nextStep);

    void showStepButton(InstructionPresenter.Step nextStep);

    void showIntroduction();

    void showIdentityStep();

    void showFaceStep();

    void showStoreStep();

    void showError(String message, int code);

    void showSuccess();

    void showRetry();

    void showPending();

    void showNotRegistered();

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void showTitle(String title);
  }
}
