package kudo.mobile.sdk.grovo.features.form;

/**
 * Click callbacks of the form sections' headers, photos and submit buttons.
 */
public interface FormHandler {

  void onOwnerHeaderClick();

  void onKtpPhotoClick();

  void onSelfiePhotoClick();

  void onOwnerSubmitClick();

  void onSettlementHeaderClick();

  void onStatementLetterClick();

  void onSettlementSubmitClick();
}
