/*
 * Holds the figures of one loan simulation as Gson maps them from JSON: installment, admin fee,
 * insurance fee, and requested and accepted loan amounts. Each is a double stored without checks,
 * and a key missing from the JSON leaves its field at 0.0.
 */
package kudo.mobile.app.entity.finance;

import com.google.gson.annotations.SerializedName;

public class LoanSimulation {

    @SerializedName("installment")
    private double mInstallment;

    @SerializedName("admin_fee")
    private double mAdminFee;

    @SerializedName("insurance_fee")
    private double mInsuranceFee;

    /**
     * Nothing here computes or compares the requested and accepted amounts; both come from JSON as
     * given.
     */
    @SerializedName("loan_request")
    private double mLoanRequest;

    @SerializedName("loan_accepted")
    private double mLoanAccepted;

    public double getInstallment() {
        return mInstallment;
    }

    public void setInstallment(double installment) {
        mInstallment = installment;
    }

    public double getAdminFee() {
        return mAdminFee;
    }

    public void setAdminFee(double adminFee) {
        mAdminFee = adminFee;
    }

    public double getInsuranceFee() {
        return mInsuranceFee;
    }

    public void setInsuranceFee(double insuranceFee) {
        mInsuranceFee = insuranceFee;
    }

    public double getLoanRequest() {
        return mLoanRequest;
    }

    public void setLoanRequest(double loanRequest) {
        mLoanRequest = loanRequest;
    }

    public double getLoanAccepted() {
        return mLoanAccepted;
    }

    public void setLoanAccepted(double loanAccepted) {
        mLoanAccepted = loanAccepted;
    }
}
