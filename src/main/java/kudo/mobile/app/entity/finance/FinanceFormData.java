/*
 * Holds the state of a multi-part finance form: location choices as int selections, applicant
 * text, collateral and loan figures, per-section validity flags, the last expanded section and an
 * image as raw bytes. Fields carry no access modifier so the Parcelable wrapper in this package
 * reads and writes them directly, while the getters and setters only store and return values with
 * no checks. Unset ints stay 0 and unset strings and arrays stay null, and the wrapper carries
 * null through a parcel unchanged.
 */
package kudo.mobile.app.entity.finance;

import org.parceler.Parcel;

/**
 * The no-argument constructor Java supplies is the one the wrapper's read calls before filling the
 * fields.
 */
@Parcel
public class FinanceFormData {

    /**
     * The mSelected ints keep whatever value a caller sets; nothing in this class ties them to an
     * index or id range.
     */
    int mSelectedProvince;
    int mSelectedCity;
    int mSelectedKecamatan;
    int mSelectedKelurahan;
    int mSelectedCollateralType;
    int mSelectedBrand;
    int mSelectedTermOfPayment;
    int mZipCode;
    int mCollateralYear;
    /**
     * Being an int, the loan amount cannot hold values above 2,147,483,647.
     */
    int mLoanAmount;
    int mLastExpandedSection;

    /**
     * No length is fixed here; whatever array the caller sets, including null, is kept and
     * parcelled as is.
     */
    boolean[] mSectionValidityFlags;

    String mCustomerName;
    String mCustomerIdNumber;
    String mHomePhoneNumber;
    String mPhoneNumber;
    String mIdAddress;
    String mAddress;
    String mOtherBrand;

    /**
     * The whole image travels inside the parcel with the rest of the form, so its size adds
     * directly to the parcel's size.
     */
    byte[] mKtpImageBytes;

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

    /**
     * Returns the stored array itself, not a copy, so changes made through it show up in this
     * object and in any later parcel.
     */
    public byte[] getKtpImageBytes() {
        return mKtpImageBytes;
    }

    public void setKtpImageBytes(byte[] ktpImageBytes) {
        mKtpImageBytes = ktpImageBytes;
    }

    /**
     * Like the image getter, this hands out the live array, so writing to an element changes the
     * stored flags.
     */
    public boolean[] getSectionValidityFlags() {
        return mSectionValidityFlags;
    }

    public void setSectionValidityFlags(boolean[] sectionValidityFlags) {
        mSectionValidityFlags = sectionValidityFlags;
    }

    /**
     * Stored as a plain int with no range check against the number of sections.
     */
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
