package kudo.mobile.app.finance.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body of the loan application form: the collateral types to choose from, the loan
 * amount bounds and the agreement text (HTML).
 */
public class ServiceApplicationForm {

  @SerializedName("collateral_types") List<CollateralType> mCollateralTypes;
  @SerializedName("amount") Amount mAmount;
  @SerializedName("term_of_agreement") String mTermOfAgreement;

  public List<CollateralType> getCollateralTypes() {
    return mCollateralTypes;
  }

  public Amount getAmount() {
    return mAmount;
  }

  public String getTermOfAgreement() {
    return mTermOfAgreement;
  }

  /**
   * A collateral type with its brands and the terms of payment (in months) it allows.
   */
  public static class CollateralType {
    @SerializedName("id") int mId;
    @SerializedName("name") String mName;
    @SerializedName("brands") List<Brand> mBrands;
    @SerializedName("term_of_payment") List<Integer> mTermOfPayment;

    public int getId() {
      return mId;
    }

    public String getName() {
      return mName;
    }

    public List<Brand> getBrands() {
      return mBrands;
    }

    public List<Integer> getTermOfPayment() {
      return mTermOfPayment;
    }
  }

  public static class Brand {
    @SerializedName("id") int mId;
    @SerializedName("name") String mName;

    public int getId() {
      return mId;
    }

    public String getName() {
      return mName;
    }
  }

  /**
   * Smallest and largest loan amount, in rupiah.
   */
  public static class Amount {
    @SerializedName("min") int mMin;
    @SerializedName("max") int mMax;

    public int getMin() {
      return mMin;
    }

    public int getMax() {
      return mMax;
    }
  }
}
