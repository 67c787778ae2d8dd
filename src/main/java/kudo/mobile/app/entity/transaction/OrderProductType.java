/*
 * Lists order product kinds. Gson maps the JSON values "1" through "6" to the constants through
 * SerializedName, and getValue returns the same number as an int.
 */
package kudo.mobile.app.entity.transaction;

import com.google.gson.annotations.SerializedName;

public enum OrderProductType {
    @SerializedName("1") ONLINE(1),
    @SerializedName("2") GENERIC_UTILITY(2),
    @SerializedName("3") CUSTOM_UTILITY(3),
    @SerializedName("4") TICKET(4),
    @SerializedName("5") SIMPLE(5),
    @SerializedName("6") REMITTANCE(6);

    private final int mValue;

    private OrderProductType(final int value) {
        this.mValue = value;
    }

    public final int getValue() {
        return mValue;
    }
}
