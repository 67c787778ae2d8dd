/*
 * Holds the values of a multi-section finance application form. These are location selections,
 * collateral and loan choices, applicant identity and contact details, an image as raw bytes, and
 * UI state recording which sections are valid and which was last expanded. The fields are
 * package-private, so the Parcelable wrapper in this package reads and writes them directly,
 * bypassing the accessors. Every getter and setter is a plain field access, with no validation or
 * copying.
 */
package kudo.mobile.app.finance.entity;

import org.parceler.Parcel;

/**
 * Parceler builds the object through the implicit no-argument constructor. A constructor with
 * parameters would therefore need a no-argument one kept alongside it.
 */
@Parcel
public class FinanceFormData {
    /**
     * Selections are stored as int ids, and any id never set reads as 0 because Java defaults int
     * fields to 0.
     */
    int mSelectedProvince;
    int mSelectedCity;
    int mSelectedKecamatan;
    int mSelectedKelurahan;
    int mSelectedCollateralType;
    int mSelectedBrand;
    int mCollateralYear;
    int mLoanAmount;
    int mSelectedTermOfPayment;
    String mCustomerName;
    String mCustomerIdNumber;
    String mHomePhoneNumber;
    String mPhoneNumber;
    String mIdAddress;
    String mAddress;
    String mOtherBrand;
    /**
     * Stored as an int here. FinanceRepository.loadLoanReferralDetail takes the zip code as a
     * String, so it has to be converted before that call.
     */
    int mZipCode;
    /**
     * Raw image bytes. The getter and setter hand over the array reference itself, so changing the
     * returned array changes the form's data.
     */
    byte[] mKtpImageBytes;
    /**
     * One flag per form section. The array length is whatever the caller sets, and a null array
     * survives parcelling as null.
     */
    boolean[] mSectionValidityFlags;
    int mLastExpandedSection;

    public int getSelectedProvince() {
        return mSelectedProvince;
    }

    public void setSelectedProvince(int selectedProvince) {
        mSelectedProvince = selectedProvince;
    }

    public int getSelectedCity() {
        return mSelectedCity;
    }

    public void setSelectedCity(int selectedCity) {
        mSelectedCity = selectedCity;
    }

    public int getSelectedKecamatan() {
        return mSelectedKecamatan;
    }

    public void setSelectedKecamatan(int selectedKecamatan) {
        mSelectedKecamatan = selectedKecamatan;
    }

    public int getSelectedKelurahan() {
        return mSelectedKelurahan;
    }

    public void setSelectedKelurahan(int selectedKelurahan) {
        mSelectedKelurahan = selectedKelurahan;
    }

    public int getSelectedCollateralType() {
        return mSelectedCollateralType;
    }

    public void setSelectedCollateralType(int selectedCollateralType) {
        mSelectedCollateralType = selectedCollateralType;
    }

    public int getSelectedBrand() {
        return mSelectedBrand;
    }

    public void setSelectedBrand(int selectedBrand) {
        mSelectedBrand = selectedBrand;
    }

    public int getCollateralYear() {
        return mCollateralYear;
    }

    public void setCollateralYear(int collateralYear) {
        mCollateralYear = collateralYear;
    }

    public int getLoanAmount() {
        return mLoanAmount;
    }

    public void setLoanAmount(int loanAmount) {
        mLoanAmount = loanAmount;
    }

    public int getSelectedTermOfPayment() {
        return mSelectedTermOfPayment;
    }

    public void setSelectedTermOfPayment(int selectedTermOfPayment) {
        mSelectedTermOfPayment = selectedTermOfPayment;
    }

    public String getCustomerName() {
        return mCustomerName;
    }

    public void setCustomerName(String customerName) {
        mCustomerName = customerName;
    }

    public String getCustomerIdNumber() {
        return mCustomerIdNumber;
    }

    public void setCustomerIdNumber(String customerIdNumber) {
        mCustomerIdNumber = customerIdNumber;
    }

    public String getHomePhoneNumber() {
        return mHomePhoneNumber;
    }

    public void setHomePhoneNumber(String homePhoneNumber) {
        mHomePhoneNumber = homePhoneNumber;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
    }

    public String getIdAddress() {
        return mIdAddress;
    }

    public void setIdAddress(String idAddress) {
        mIdAddress = idAddress;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public int getZipCode() {
        return mZipCode;
    }

    public void setZipCode(int zipCode) {
        mZipCode = zipCode;
    }

    public byte[] getKtpImageBytes() {
        return mKtpImageBytes;
    }

    public void setKtpImageBytes(byte[] ktpImageBytes) {
        mKtpImageBytes = ktpImageBytes;
    }

    public boolean[] getSectionValidityFlags() {
        return mSectionValidityFlags;
    }

    public void setSectionValidityFlags(boolean[] sectionValidityFlags) {
        mSectionValidityFlags = sectionValidityFlags;
    }

    public int getLastExpandedSection() {
        return mLastExpandedSection;
    }

    public void setLastExpandedSection(int lastExpandedSection) {
        mLastExpandedSection = lastExpandedSection;
    }

    public String getOtherBrand() {
        return mOtherBrand;
    }

    public void setOtherBrand(String otherBrand) {
        mOtherBrand = otherBrand;
    }
}
