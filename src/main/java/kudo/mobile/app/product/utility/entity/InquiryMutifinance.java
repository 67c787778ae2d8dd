/*
 * Read-only model of a multifinance inquiry result with a nested attributes object. Neither class
 * declares a constructor or setters, so fields get values only by reflection, as a JSON
 * deserializer such as Gson sets them. With no @SerializedName, incoming keys must match the field
 * names, m prefix included, unless that deserializer applies a naming policy. Primitive fields
 * left unset read as 0 and object fields as null.
 */
package kudo.mobile.app.product.utility.entity;

public class InquiryMutifinance {

  /**
   * Null when the response has no attributes object, so check it before reading nested values.
   */
  private InquiryMultifinanceAttributes mAttributes;

  /**
   * Float amounts keep 0.0 when their key is missing, so a zero here cannot be told apart from an
   * absent value.
   */
  private float mBiayaAdmin;

  private String mIdPelanggan;

  private int mItemId;

  private String mKeterangan;

  private String mKodeProduk;

  private String mNamaPelanggan;

  private float mNominal;

  private String mProductImage;

  /**
   * The outer class holds its ref values as String, while the nested attributes hold mRef1 to
   * mRef3 as int.
   */
  private String mRef1;

  private String mRef2;

  /**
   * An absent status reads as 0, the same as a received 0.
   */
  private int mStatus;

  private float mTotalBayar;

  private String mVendorId;

  private String mVendorName;

  public InquiryMultifinanceAttributes getAttributes() {
    return mAttributes;
  }

  public float getBiayaAdmin() {
    return mBiayaAdmin;
  }

  public String getIdPelanggan() {
    return mIdPelanggan;
  }

  public int getItemId() {
    return mItemId;
  }

  public String getKeterangan() {
    return mKeterangan;
  }

  public String getKodeProduk() {
    return mKodeProduk;
  }

  public String getNamaPelanggan() {
    return mNamaPelanggan;
  }

  public float getNominal() {
    return mNominal;
  }

  public String getProductImage() {
    return mProductImage;
  }

  public String getRef1() {
    return mRef1;
  }

  public String getRef2() {
    return mRef2;
  }

  public int getStatus() {
    return mStatus;
  }

  public float getTotalBayar() {
    return mTotalBayar;
  }

  public String getVendorId() {
    return mVendorId;
  }

  public String getVendorName() {
    return mVendorName;
  }

  /**
   * Static, so it can be built without an outer instance; like the outer class it has only getters
   * and is filled through its fields.
   */
  public static class InquiryMultifinanceAttributes {

    private float mAdmincharge;

    private float mBiayaadmin;

    private float mBillamount;

    private float mBilleradminfee;

    private String mBillercode;

    private String mBillerrefnumber;

    /**
     * Under Gson, a non-numeric or fractional bill quantity fails to parse into this int field
     * rather than being rounded.
     */
    private int mBillquantity;

    private String mBranchname;

    private String mCarnumber;

    private String mChasisnumber;

    private String mCustomerid;

    private String mCustomername;

    private String mIdpelanggan1;

    private String mIdpelanggan2;

    private String mIdpelanggan3;

    private String mItemmerktype;

    private String mKeterangan;

    private String mKodeproduk;

    /**
     * Dates and periods are kept as unparsed text; any conversion is left to the caller.
     */
    private String mLastpaidduedate;

    private String mLastpaidperiode;

    /**
     * Both pay bounds are stored exactly as received, with no ordering enforced between them.
     */
    private float mMaximumpayamount;

    private float mMinimumpayamount;

    private String mMinorunit;

    private float mMiscfee;

    private float mNominal;

    private String mNoref1;

    private String mNoref2;

    private float mOdinstallmentamount;

    private String mOdinstallmentperiod;

    /**
     * mOdpenaltyfee and mOsinstallmentamount are String while the neighbouring amounts are float,
     * so they need parsing before any arithmetic.
     */
    private String mOdpenaltyfee;

    private String mOsinstallmentamount;

    private String mPin;

    private float mPpn;

    private String mProductcategory;

    private String mPtname;

    /**
     * These int refs fail to parse if the input carries a non-numeric ref, unlike the String refs
     * on the outer class.
     */
    private int mRef1;

    private int mRef2;

    private int mRef3;

    private String mStampduty;

    /**
     * As with the outer status, a missing value here reads as 0.
     */
    private int mStatus;

    private String mSwitcherid;

    private String mTenor;

    private String mUid;

    private String mWaktu;

    public float getAdmincharge() {
      return mAdmincharge;
    }

    public float getBiayaadmin() {
      return mBiayaadmin;
    }

    public float getBillamount() {
      return mBillamount;
    }

    public float getBilleradminfee() {
      return mBilleradminfee;
    }

    public String getBillercode() {
      return mBillercode;
    }

    public String getBillerrefnumber() {
      return mBillerrefnumber;
    }

    public int getBillquantity() {
      return mBillquantity;
    }

    public String getBranchname() {
      return mBranchname;
    }

    public String getCarnumber() {
      return mCarnumber;
    }

    public String getChasisnumber() {
      return mChasisnumber;
    }

    public String getCustomerid() {
      return mCustomerid;
    }

    public String getCustomername() {
      return mCustomername;
    }

    public String getIdpelanggan1() {
      return mIdpelanggan1;
    }

    public String getIdpelanggan2() {
      return mIdpelanggan2;
    }

    public String getIdpelanggan3() {
      return mIdpelanggan3;
    }

    public String getItemmerktype() {
      return mItemmerktype;
    }

    public String getKeterangan() {
      return mKeterangan;
    }

    public String getKodeproduk() {
      return mKodeproduk;
    }

    public String getLastpaidduedate() {
      return mLastpaidduedate;
    }

    public String getLastpaidperiode() {
      return mLastpaidperiode;
    }

    public float getMaximumpayamount() {
      return mMaximumpayamount;
    }

    public float getMinimumpayamount() {
      return mMinimumpayamount;
    }

    public String getMinorunit() {
      return mMinorunit;
    }

    public float getMiscfee() {
      return mMiscfee;
    }

    public float getNominal() {
      return mNominal;
    }

    public String getNoref1() {
      return mNoref1;
    }

    public String getNoref2() {
      return mNoref2;
    }

    public float getOdinstallmentamount() {
      return mOdinstallmentamount;
    }

    public String getOdinstallmentperiod() {
      return mOdinstallmentperiod;
    }

    public String getOdpenaltyfee() {
      return mOdpenaltyfee;
    }

    public String getOsinstallmentamount() {
      return mOsinstallmentamount;
    }

    public String getPin() {
      return mPin;
    }

    public float getPpn() {
      return mPpn;
    }

    public String getProductcategory() {
      return mProductcategory;
    }

    public String getPtname() {
      return mPtname;
    }

    public int getRef1() {
      return mRef1;
    }

    public int getRef2() {
      return mRef2;
    }

    public int getRef3() {
      return mRef3;
    }

    public String getStampduty() {
      return mStampduty;
    }

    public int getStatus() {
      return mStatus;
    }

    public String getSwitcherid() {
      return mSwitcherid;
    }

    public String getTenor() {
      return mTenor;
    }

    public String getUid() {
      return mUid;
    }

    public String getWaktu() {
      return mWaktu;
    }

  }

}
