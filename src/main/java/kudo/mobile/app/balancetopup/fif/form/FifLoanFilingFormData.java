/*
 * Holds the answers of a loan filing form: free-text personal fields, int ids and amounts sent
 * under Gson JSON keys, and the six spinner selection objects the screens fill in.
 * setSelectedSpinnerOptions copies each selection's id into its keyed int field, so it must run
 * after all six selections are set and before the data is sent. The isXxxValid methods check one
 * form section, or all of them, by reading the selection objects. Those objects must therefore be
 * non-null before validation. @Parcel lets Parceler pass the object between screens through its
 * wrapper class.
 */
package kudo.mobile.app.balancetopup.fif.form;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import kudo.mobile.app.util.Validators;

import org.parceler.Parcel;

@Parcel
public class FifLoanFilingFormData {

    /**
     * A spinner reports this id while nothing is chosen, and the selection checks treat it as no
     * selection.
     */
    public static final int DEFAULT_SPINNER_ID = 0;
    /**
     * The dependants spinner uses -1 as its unselected id, so an id of 0 there counts as a real
     * choice.
     */
    public static final int DEFAULT_NUMBER_OF_DEPENDANTS_SPINNER_ID = -1;

    /**
     * These constants are the JSON names the fields below are serialized under. Changing one
     * changes the key in the request body.
     */
    static final String FILLER_LIVING_ADDRESS = "address";
    static final String FILLER_LIVING_ADDRESS_ZIP_CODE = "zipcode";

    static final String FILLER_KTP_ADDRESS = "address_ktp";
    static final String FILLER_KTP_ADDRESS_ZIP_CODE = "zipcode_ktp";

    static final String FILLER_HOME_TELEPHONE = "telp_home";
    static final String FILLER_OFFICE_TELEPHONE = "telp_office";
    static final String FILLER_SECOND_NO_HP = "phone_2";

    static final String FILLER_PLACE_OF_BIRTH = "place_of_birth";
    static final String FILLER_HOME_OWNERSHIP_STATUS = "house_ownership";
    static final String FILLER_LOAN_VALUE = "amount_requested_loan";
    static final String FILLER_MARITAL_STATUS = "marital_status";
    static final String FILLER_NUMBER_OF_DEPENDANTS = "number_of_dependent";
    static final String FILLER_OCCUPATION = "job";
    static final String FILLER_EDUCATION = "education";
    static final String FILLER_EMAIL = "email";

    static final String TERM_OF_PAYMENT = "term_of_payment";

    static final String FORM_SIGNATURE = "signature";

    @SerializedName("bank_group_id")
    int mBankGroupId;

    @SerializedName(FILLER_LIVING_ADDRESS)
    String mFillerLivingAddress;
    @SerializedName(FILLER_LIVING_ADDRESS_ZIP_CODE)
    String mFillerLivingAddressZipCode;
    @SerializedName(FILLER_HOME_TELEPHONE)
    String mFillerHomeTelephone;
    @SerializedName(FILLER_SECOND_NO_HP)
    String mFillerSecondNoHp;
    @SerializedName(FILLER_PLACE_OF_BIRTH)
    String mFillerPlaceOfBirth;
    @SerializedName(FILLER_KTP_ADDRESS)
    String mFillerKtpAddress;
    @SerializedName(FILLER_KTP_ADDRESS_ZIP_CODE)
    String mFillerKtpAddressZipCode;
    @SerializedName(FILLER_EMAIL)
    String mFillerEmail;
    @SerializedName(FILLER_OFFICE_TELEPHONE)
    String mFillerOfficeTelephone;

    @SerializedName(FILLER_HOME_OWNERSHIP_STATUS)
    int mFillerHomeOwnershipStatusId;
    @SerializedName(FILLER_LOAN_VALUE)
    int mFillerLoanValue;
    @SerializedName(FILLER_MARITAL_STATUS)
    int mFillerMaritalStatusId;
    @SerializedName(FILLER_NUMBER_OF_DEPENDANTS)
    int mFillerNumberOfDependantValue;
    @SerializedName(FILLER_OCCUPATION)
    int mFillerOccupationId;
    @SerializedName(FILLER_EDUCATION)
    int mFillerEducationId;

    @SerializedName(TERM_OF_PAYMENT)
    int mTermOfPaymentValue;

    MaritalStatus mFillerMaritalStatus;

    NumberOfDependants mFillerNumberOfDependants;

    OccupationStatus mFillerOccupation;

    EducationStatus mFillerEducation;

    HomeOwnershipStatus mFillerHomeOwnershipStatus;

    TermOfPayment mTermOfPayment;

    @SerializedName(value = FORM_SIGNATURE)
    String mFormSignature;

    /**
     * Package-private, so code in this package, such as the wrapper's read, creates instances
     * directly.
     */
    FifLoanFilingFormData() {
    }

    public HomeOwnershipStatus getFillerHomeOwnershipStatus() {
        return mFillerHomeOwnershipStatus;
    }

    public void setFillerHomeOwnershipStatus(HomeOwnershipStatus _fillerHomeOwnershipStatus) {
        mFillerHomeOwnershipStatus = _fillerHomeOwnershipStatus;
    }

    public MaritalStatus getFillerMaritalStatus() {
        return mFillerMaritalStatus;
    }

    public void setFillerMaritalStatus(MaritalStatus _fillerMaritalStatus) {
        mFillerMaritalStatus = _fillerMaritalStatus;
    }

    public NumberOfDependants getFillerNumberOfDependants() {
        return mFillerNumberOfDependants;
    }

    public void setFillerNumberOfDependants(NumberOfDependants _fillerNumberOfDependants) {
        mFillerNumberOfDependants = _fillerNumberOfDependants;
    }

    public OccupationStatus getFillerOccupation() {
        return mFillerOccupation;
    }

    public EducationStatus getFillerEducation() {
        return mFillerEducation;
    }

    public void setFillerOccupation(OccupationStatus _fillerOccupation) {
        mFillerOccupation = _fillerOccupation;
    }

    public TermOfPayment getTermOfPayment() {
        return mTermOfPayment;
    }

    public void setTermOfPayment(TermOfPayment _termOfPayment) {
        mTermOfPayment = _termOfPayment;
    }

    /**
     * 0 checks personal info, 1 checks occupation, 2 checks the loan section, and 4 checks all
     * three. Any other value, 3 included, returns false. With 4, && stops at the first failing
     * section, so a later section's selection objects are not read at all.
     */
    public boolean isFormDataValid(int validateChoice) {
        switch (validateChoice) {
            case 0:
                return isPersonalInformationValid();
            case 1:
                return isOccupationInformationValid();
            case 2:
                return isLoanInformationValid();
            case 4:
                return isPersonalInformationValid()&&
                        isOccupationInformationValid()&&
                        isLoanInformationValid();
            default: return false;
        }
    }

    /**
     * Only a strictly positive amount counts, so 0, the int default, reads as empty.
     */
    public boolean isLoanInformationNotEmpty() {
        return mFillerLoanValue > 0;
    }

    /**
     * The term check runs first. Because of &&, a null mTermOfPayment throws before the amount is
     * looked at.
     */
    public boolean isLoanInformationValid() {
        return isTermOfPaymentSelected()&&isLoanInformationNotEmpty();
    }

    /**
     * Throws NullPointerException if mFillerOccupation was never set.
     */
    public boolean isOccupationInformationSelected() {
        return mFillerOccupation.getOccupationStatusId() != DEFAULT_SPINNER_ID;
    }

    public boolean isOccupationInformationValid() {
        return isOccupationInformationSelected();
    }

    /**
     * True only when all four of these text fields are non-empty. Null and "" both count as
     * empty.
     */
    public boolean isPersonalInformationNotEmpty() {
        return !TextUtils.isEmpty(mFillerPlaceOfBirth)&&!TextUtils.isEmpty(mFillerKtpAddress)&&
                !TextUtils.isEmpty(mFillerKtpAddressZipCode)&&
                !TextUtils.isEmpty(mFillerEmail);
    }

    /**
     * All four objects must be non-null. Each is compared with its own unselected id: a marital id
     * of 0 fails, while a dependants id of 0 passes and only -1 fails.
     */
    public boolean isPersonalInformationSelected() {
        return mFillerMaritalStatus.getMaritalStatusId() != DEFAULT_SPINNER_ID&&
                mFillerNumberOfDependants.getNumberOfDependantsId() != DEFAULT_NUMBER_OF_DEPENDANTS_SPINNER_ID&&
                mFillerHomeOwnershipStatus.getHomeOwnershipStatusId() != DEFAULT_SPINNER_ID&&
                mFillerEducation.getEducationStatusId() != DEFAULT_SPINNER_ID;
    }

    /**
     * Emptiness is checked before the format. && guarantees Validators.isValidEmail only sees a
     * non-empty email. Living address, telephones and signature take part in no check.
     */
    public boolean isPersonalInformationValid() {
        return isPersonalInformationNotEmpty()&&isPersonalInformationSelected() && Validators.isValidEmail(mFillerEmail);
    }

    public boolean isTermOfPaymentSelected() {
        return mTermOfPayment.getTermOfPaymentId() != DEFAULT_SPINNER_ID;
    }

    public void setBankGroupId(int mBankGroupId) {
        this.mBankGroupId = mBankGroupId;
    }

    public void setFillerEducation(EducationStatus mFillerEducation) {
        this.mFillerEducation = mFillerEducation;
    }

    public void setFillerEducationId(int mFillerEducationId) {
        this.mFillerEducationId = mFillerEducationId;
    }

    public void setFillerEmail(String mFillerEmail) {
        this.mFillerEmail = mFillerEmail;
    }

    public void setFillerHomeOwnershipStatusId(int mFillerHomeOwnershipStatusId) {
        this.mFillerHomeOwnershipStatusId = mFillerHomeOwnershipStatusId;
    }

    public void setFillerKtpAddress(String mFillerKtpAddress) {
        this.mFillerKtpAddress = mFillerKtpAddress;
    }

    public void setFillerKtpAddressZipCode(String mFillerKtpAddressZipCode) {
        this.mFillerKtpAddressZipCode = mFillerKtpAddressZipCode;
    }

    /**
     * The cast drops the fraction, so 1500000.75 is stored as 1500000. Values beyond int range
     * clamp to Integer.MAX_VALUE or MIN_VALUE under Java's double-to-int narrowing.
     */
    public void setFillerLoanValue(double _loanValueRupiah) {
        mFillerLoanValue = (int) _loanValueRupiah;
    }

    public void setFillerMaritalStatusId(int mFillerMaritalStatusId) {
        this.mFillerMaritalStatusId = mFillerMaritalStatusId;
    }

    public void setFillerNumberOfDependantValue(int mFillerNumberOfDependantValue) {
        this.mFillerNumberOfDependantValue = mFillerNumberOfDependantValue;
    }

    public void setFillerOccupationId(int mFillerOccupationId) {
        this.mFillerOccupationId = mFillerOccupationId;
    }

    public void setFillerOfficeTelephone(String mFillerOfficeTelephone) {
        this.mFillerOfficeTelephone = mFillerOfficeTelephone;
    }

    public void setFillerPlaceOfBirth(String mFillerPlaceOfBirth) {
        this.mFillerPlaceOfBirth = mFillerPlaceOfBirth;
    }

    public void setFillerSecondNoHp(String mFillerSecondNoHp) {
        this.mFillerSecondNoHp = mFillerSecondNoHp;
    }

    public void setFormSignature(String mFormSignature) {
        this.mFormSignature = mFormSignature;
    }

    public void setHomeTelephone(String mFillerHomeTelephone) {
        this.mFillerHomeTelephone = mFillerHomeTelephone;
    }

    /**
     * Copies each selection's id into the int field that is serialized under its JSON key. The
     * dependants id goes to mFillerNumberOfDependantValue. This throws if any of the six selection
     * objects is null. It has to be called again after a selection changes, or the keyed ints keep
     * the old ids.
     */
    public void setSelectedSpinnerOptions() {
        setFillerEducationId(getFillerEducation().getEducationStatusId());
        setFillerHomeOwnershipStatusId(getFillerHomeOwnershipStatus().getHomeOwnershipStatusId());
        setFillerMaritalStatusId(getFillerMaritalStatus().getMaritalStatusId());
        setFillerNumberOfDependantValue(getFillerNumberOfDependants().getNumberOfDependantsId());
        setFillerOccupationId(getFillerOccupation().getOccupationStatusId());
        setTermOfPaymentValue(getTermOfPayment().getTermOfPaymentId());
    }

    public void setTermOfPaymentValue(int _termOfPaymentValue) {
        mTermOfPaymentValue = _termOfPaymentValue;
    }

    public void setFillerLivingAddress(String _fillerLivingAddress) {
        mFillerLivingAddress = _fillerLivingAddress;
    }

    public void setFillerLivingAddressZipCode(String _fillerLivingZipcode) {
        mFillerLivingAddressZipCode = _fillerLivingZipcode;
    }
}
