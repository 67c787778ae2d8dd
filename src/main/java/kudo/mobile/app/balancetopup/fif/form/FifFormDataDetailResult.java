/*
 * Holds the detail data of a form: rules, signature, the user's data, the installment calculation
 * URL, field entry options and terms. Gson maps these from JSON through the key constants. The
 * class has no setters, so values arrive from JSON or from the parcel reader, which sets the
 * package-private fields directly.
 */
package kudo.mobile.app.balancetopup.fif.form;

import org.parceler.Parcel;

@Parcel
public class FifFormDataDetailResult {

  private static final String FORM_CONSTRAINTS_KEY = "form_rules";

  private static final String TERM_AND_CONDITION_KEY = "form_term_and_condition";

  private static final String USER_DATA_KEY = "user_form_data";

  private static final String FIELD_ENTRIES_KEY = "form_field_entries";

  private static final String MONTHLY_INSTALLMENT_CALCULATION_URL_KEY =
      "monthly_installment_calculation_url";

  private static final String SIGNATURE_KEY = "signature";

  @com.google.gson.annotations.SerializedName(value = FORM_CONSTRAINTS_KEY) FormRequestConstraints mFormRequestConstraints;

  @com.google.gson.annotations.SerializedName(value = SIGNATURE_KEY) String mFormSignature;

  @com.google.gson.annotations.SerializedName(value = USER_DATA_KEY) UserData mUserData;

  @com.google.gson.annotations.SerializedName(value = MONTHLY_INSTALLMENT_CALCULATION_URL_KEY) String mMonthlyInstallmentCalculationUrl;

  /**
   * The field entries key maps onto the spinner options object.
   */
  @com.google.gson.annotations.SerializedName(value = FIELD_ENTRIES_KEY) SpinnerOptions mSpinnerOptions;

  @com.google.gson.annotations.SerializedName(value = TERM_AND_CONDITION_KEY) TermAndConditionData mTermAndConditionData;

  /**
   * The package-private no-arg constructor is needed by the parcel reader's new
   * FifFormDataDetailResult().
   */
  FifFormDataDetailResult() {}

  /**
   * Getters return the stored objects themselves, or null for any key missing from the JSON.
   */
  public FormRequestConstraints getFormRequestConstraints() {
    return mFormRequestConstraints;
  }

  public String getFormSignature() {
    return mFormSignature;
  }

  public String getMonthlyInstallmentCalculationUrl() {
    return mMonthlyInstallmentCalculationUrl;
  }

  public SpinnerOptions getSpinnerOptions() {
    return mSpinnerOptions;
  }

  public TermAndConditionData getTermAndConditionData() {
    return mTermAndConditionData;
  }

  public UserData getUserData() {
    return mUserData;
  }
}
