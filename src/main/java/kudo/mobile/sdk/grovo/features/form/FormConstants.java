package kudo.mobile.sdk.grovo.features.form;

/**
 * Values shared by the merchant form and the merchant list.
 */
public final class FormConstants {

  private FormConstants() {
  }

  /**
   * A merchant's registration status, as the status_id the server sends. Only INCOMPLETE and
   * REUPLOAD registrations can be opened in the form again.
   */
  public enum MerchantStatus {
    INCOMPLETE(1),
    REUPLOAD(2);

    private final int code;

    MerchantStatus(int code) {
      this.code = code;
    }

    public int getCode() {
      return code;
    }
  }
}
