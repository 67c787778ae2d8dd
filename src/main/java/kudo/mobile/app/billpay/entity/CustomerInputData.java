package kudo.mobile.app.billpay.entity;

import org.parceler.Parcel;

/**
 * Entity class for customer input data.
 */
@Parcel
public class CustomerInputData {

    /**
     * Fields are package-private because CustomerInputData$$Parcelable in this package reads and
     * writes them directly. A new field needs a matching writeString and readString there, in the
     * same position on both sides, or every later value shifts.
     */
    String mTitleCustomerId;
    String mValueCustomerId;
    String mTitlePhoneNumber;
    String mValuePhoneNumber;
    /**
     * Any field may be null; Parcel.writeString and readString carry null through unchanged.
     */
    String mTitleAdditional;
    String mValueAdditional;

    /**
     * Setter method to set title customer ID.
     *
     * @param titleCustomerId
     */
    public void setTitleCustomerId(final String titleCustomerId) {
        mTitleCustomerId = titleCustomerId;
    }

    /**
     * Setter method to set value customer ID.
     *
     * @param valueCustomerId
     */
    public void setValueCustomerId(final String valueCustomerId) {
        mValueCustomerId = valueCustomerId;
    }

    /**
     * Setter method to set title phone number.
     *
     * @param titlePhoneNumber
     */
    public void setTitlePhoneNumber(final String titlePhoneNumber) {
        mTitlePhoneNumber = titlePhoneNumber;
    }

    /**
     * Setter method to set value phone number.
     *
     * @param valuePhoneNumber
     */
    public void setValuePhoneNumber(final String valuePhoneNumber) {
        mValuePhoneNumber = valuePhoneNumber;
    }

    /**
     * Getter method to get title customer ID.
     * @return title customer ID
     */
    public String getTitleCustomerId() {
        return mTitleCustomerId;
    }

    /**
     * Getter method to get value customer ID.
     * @return value customer ID
     */
    public String getValueCustomerId() {
        return mValueCustomerId;
    }

    /**
     * Getter method to get title phone number.
     * @return title phone number
     */
    public String getTitlePhoneNumber() {
        return mTitlePhoneNumber;
    }

    /**
     * Getter method to get value phone number.
     * @return value phone number
     */
    public String getValuePhoneNumber() {
        return mValuePhoneNumber;
    }

    /**
     * Getter method to get title additional form.
     * @return title additional form.
     */
    public String getTitleAdditional() {
        return mTitleAdditional;
    }

    /**
     * Setter method to set title additional form.
     *
     * @param titleAdditional
     */
    public void setTitleAdditional(final String titleAdditional) {
        mTitleAdditional = titleAdditional;
    }

    /**
     * This pair mirrors getTitleAdditional and setTitleAdditional for the value that goes with
     * that title.
     */
    public String getValueAdditional() {
        return mValueAdditional;
    }

    public void setValueAdditional(final String valueAdditional) {
        mValueAdditional = valueAdditional;
    }
}
