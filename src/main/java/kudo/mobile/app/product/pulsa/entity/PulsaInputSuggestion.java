/*
 * Stores a phone number and a customer name as a row of the pulsa_input_suggestion ORMLite table,
 * along with a counter that addFrequency raises. The two-argument constructor routes the number
 * through setCustomerPhoneNumber, which rejects any length outside 8 to 14 characters. equals and
 * hashCode use only the name and number, so the generated id and the frequency never affect
 * whether two suggestions match.
 */
package kudo.mobile.app.product.pulsa.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = PulsaInputSuggestion.TABLE_NAME)
public class PulsaInputSuggestion {

    public static final String TABLE_NAME = "pulsa_input_suggestion";
    public static final String IS_SAVING_NUMBER_EXTRAS = "saving_number";
    public static final String SAVED_NUMBER_EXTRAS = "saved_number";
    /**
     * The phone-number field's annotation below reuses this constant, so the column name is
     * written in one place.
     */
    public static final String COLUMN_PHONE_NUMBER = "phone_number";
    public static final int MIN_PHONE_NUMBER_LENGTH = 8;
    public static final int MAX_PHONE_NUMBER_LENGTH = 14;

    /**
     * generatedId lets ORMLite assign the id when the row is inserted; an object not yet stored
     * keeps 0.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    int mId;

    @DatabaseField(columnName = "name")
    String mCustomerName;

    @DatabaseField(columnName = COLUMN_PHONE_NUMBER)
    String mCustomerPhoneNumber;

    @DatabaseField(columnName = "frequency")
    int mFrequency;

    /**
     * ORMLite builds rows through this no-argument constructor. The empty strings give equals and
     * hashCode non-null values on a fresh object.
     */
    public PulsaInputSuggestion() {
        mCustomerName = "";
        mCustomerPhoneNumber = "";
    }

    /**
     * The name is set before the number is checked. If the number is invalid,
     * IllegalArgumentException escapes and no object is returned.
     */
    public PulsaInputSuggestion(String phoneNumber, String name) {
        this.mCustomerName = name;
        setCustomerPhoneNumber(phoneNumber);
    }

    public String getCustomerName() {
        return mCustomerName;
    }

    public void setCustomerName(String customerName) {
        mCustomerName = customerName;
    }

    public String getCustomerPhoneNumber() {
        return mCustomerPhoneNumber;
    }

    /**
     * Final, so a subclass cannot override a check the constructor depends on. Only the length is
     * tested, not the characters: "0812345678" (10) passes and "0812345" (7) throws. A null number
     * throws NullPointerException from length().
     */
    public final void setCustomerPhoneNumber(String customerPhoneNumber) {
        if (!isPhoneNumberLengthValid(customerPhoneNumber)) {
            throw new IllegalArgumentException("Nomor harus terdiri dari " + MIN_PHONE_NUMBER_LENGTH + "-" +
                    MAX_PHONE_NUMBER_LENGTH + " angka");
        }
        mCustomerPhoneNumber = customerPhoneNumber;
    }

    private boolean isPhoneNumberLengthValid(String phoneNumber) {
        return (phoneNumber.length() >= MIN_PHONE_NUMBER_LENGTH)
                && (phoneNumber.length() <= MAX_PHONE_NUMBER_LENGTH);
    }

    /**
     * No setter exists for the count; each call adds exactly one.
     */
    public void addFrequency() {
        mFrequency++;
    }

    public int getFrequency() {
        return mFrequency;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof PulsaInputSuggestion)) return false;

        PulsaInputSuggestion pulsaInputSuggestion = (PulsaInputSuggestion) object;
        return pulsaInputSuggestion.getCustomerPhoneNumber().equals(mCustomerPhoneNumber)
                && pulsaInputSuggestion.getCustomerName().equals(mCustomerName);
    }

    @Override
    public int hashCode() {
        // Only the fields compared in equals() take part, so equal suggestions share a hash code
        int result = mCustomerName.hashCode();
        // Example: a name hash of 3 and a number hash of 5 give 31 * 3 + 5 = 98.
        result = 31 * result + mCustomerPhoneNumber.hashCode();
        return result;
    }
}
