/*
 * Drives the verification instruction screen through a Step kept in currentStep. goToStep maps an
 * integer code to a Step and redraws, next acts on the current step, and fetchBalance asks
 * TieredApi for the wallet balance and passes the outcome to the view. The view is held through
 * ValueHolder, and both async callbacks return early when hasValue reports no view.
 */
package kudo.mobile.app.onboarding.profile.verification.instruction;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.Callback;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.onboarding.registration.tiered.TieredApi;
import kudo.mobile.app.wallet.entity.SubBalance;
import kudo.mobile.app.wallet.entity.WalletBalanceTotal;

public final class InstructionPresenter extends ValueHolder<InstructionContract.InstructionView> {
  private int balanceStatus;
  private Step currentStep;

  protected TieredApi balanceUseCase;

  InstructionPresenter(InstructionContract.InstructionView instructionView,
      TieredApi api) {
    this.setValue(instructionView);
    this.balanceUseCase = api;
  }

  /**
   * goToStep(2) selects DATA_FACE. A code outside 0 to 4 leaves currentStep null, which updateView
   * then passes to showStepView and showStepButton.
   */
  public void goToStep(int type) {
    currentStep = Step.fromCode(type);
    updateView();
  }

  private void updateView() {
    // INTRODUCTION and SUCCESS clear the step view with null and return before showStepButton;
    // every other step shows both its view and its button.
    if (currentStep == Step.INTRODUCTION) {
      value.showStepView(null);
      value.showLoading();
      return;
    }

    if (currentStep == Step.SUCCESS) {
      value.showStepView(null);
      value.showSuccess();
      return;
    }
    value.showStepView(currentStep);
    value.showStepButton(currentStep);
  }

  public void refresh() {
    value.hideLoading();
  }

  public void fetchBalance() {
    // Shown before the request starts, so the view shows a waiting message until a callback
    // replaces it.
    value.showMessage(
        KudoMobileApplication_.cancelNotifications().getString(R.string.please_wait)
    );
    balanceUseCase.fetchWalletBalance(new Callback<WalletBalanceTotal>() {
      @Override
      public void onSuccess(WalletBalanceTotal data) {
        if (!hasValue()) {
          return;
        }
        value.showNotRegistered();

        // the status of the last sub-balance wins
        for (SubBalance subBalance : data.getSubBalances()) {
          balanceStatus = subBalance.getStatus();
        }
        // An empty sub-balance list leaves balanceStatus at its previous value, which is 0 on the
        // first fetch.
        value.showStep(balanceStatus);
      }

      @Override
      public void onError(int code, String message) {
        if (!hasValue()) {
          return;
        }
        value.showNotRegistered();

        // Codes 1, 7 and 5 each get a dedicated view call; any other code shows the server message
        // together with its code.
        switch (code) {
          case 1:
            value.showPending();
            break;

          case 7:
            value.showRetry();
            break;

          case 5:
            value.showTitle(KudoMobileApplication_.cancelNotifications().getString(
                R.string.generic_error_message
            ));
            break;

          default:
            value.showError(message, code);
            break;
        }
      }
    });
  }

  /**
   * Needs goToStep to have set a non-null step first, because switching on null throws
   * NullPointerException. Only INTRODUCTION changes currentStep, to DATA_IDENTITY; the other steps
   * only call a view method.
   */
  public void next() {
    switch (currentStep) {
      case INTRODUCTION:
        currentStep = Step.DATA_IDENTITY;
        updateView();
        break;

      case DATA_IDENTITY:
        value.showIntroduction();
        break;

      case DATA_FACE:
        value.showIdentityStep();
        break;

      case DATA_STORE:
        value.showFaceStep();
        break;

      case SUCCESS:
        value.showStoreStep();
        break;
    }
  }

  /**
   * Codes run from 0 to 4 in declaration order; fromCode scans values() linearly and returns null
   * when none matches.
   */
  public enum Step {
    INTRODUCTION(0),
    DATA_IDENTITY(1),
    DATA_FACE(2),
    DATA_STORE(3),
    SUCCESS(4);

    private int code;

    Step(int code) {
      this.code = code;
    }

    public static Step fromCode(int code) {
      for (Step step : values()) {
        if (step.code == code) {
          return step;
        }
      }
      return null;
    }

    /**
     * Returns the code that fromCode matches, so fromCode(s.getCode()) yields s for every step.
     */
    public int getCode() {
      return code;
    }
  }
}
