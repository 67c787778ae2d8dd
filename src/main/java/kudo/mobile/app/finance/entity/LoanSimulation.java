/*
 * Carries the installment simulation returned for a requested loan. Gson maps the installment,
 * admin fee, insurance fee, requested amount and accepted amount from snake_case JSON keys into
 * doubles, and any key absent from the response leaves its field at 0.0. The setters only
 * overwrite a field, with no validation or rounding, so any value, including a negative one, is
 * stored exactly as given.
 */
package kudo.mobile.app.finance.entity;

import com.google.gson.annotations.SerializedName;

public class LoanSimulation {

  @SerializedName("installment") private double mInstallment;
  @SerializedName("admin_fee") private double mAdminFee;
  @SerializedName("insurance_fee") private double mInsuranceFee;
  @SerializedName("loan_request") private double mLoanRequest;
  @SerializedName("loan_accepted") private double mLoanAccepted;

  public double getInstallment() {
    return mInstallment;
  }

  public void setInstallment(double pInstallment) {
    mInstallment = pInstallment;
  }

  public double getAdminFee() {
    return mAdminFee;
  }

  public void setAdminFee(double pAdminFee) {
    mAdminFee = pAdminFee;
  }

  public double getInsuranceFee() {
    return mInsuranceFee;
  }

  public void setInsuranceFee(double pInsuranceFee) {
    mInsuranceFee = pInsuranceFee;
  }

  public double getLoanRequest() {
    return mLoanRequest;
  }

  public void setLoanRequest(double pLoanRequest) {
    mLoanRequest = pLoanRequest;
  }

  public double getLoanAccepted() {
    return mLoanAccepted;
  }

  public void setLoanAccepted(double pLoanAccepted) {
    mLoanAccepted = pLoanAccepted;
  }
}
