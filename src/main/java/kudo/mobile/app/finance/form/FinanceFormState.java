package kudo.mobile.app.finance.form;

/**
 * Click handler of the loan form layouts. Each section's collapsed header reveals that section
 * again, its next button completes it, and the agreement section submits or abandons the form.
 */
public interface FinanceFormState {

  void revealCustomerSection();

  void onApplicantDetailsCompleted();

  void revealCollateralSection();

  void onCollateralDetailsCompleted();

  void revealIdentitySection();

  /**
   * Lets the user take or pick the photo of the ID card.
   */
  void showImageSourceOptions();

  void onIdentityCompleted();

  void revealAgreementSection();

  /**
   * Asks for confirmation, then posts the application.
   */
  void confirmSubmission();

  void onAbandonForm();
}
