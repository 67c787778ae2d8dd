package kudo.mobile.sdk.grovo.features.form;

/**
 * The sections of the merchant form, each opened and closed on its own.
 */
public final class FormSections {

  private FormSections() {
  }

  public enum Section {
    PROFILE,
    ADDRESS,
    OWNER,
    PAYMENT,
    DOCUMENTS,
    GRABFOOD
  }
}
