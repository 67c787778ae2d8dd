/*
 * Holds one constraint entry for a form field: a type string, a value string and an error message.
 * Gson fills these from the JSON keys type, value and errorMessage, and @Parcel lets
 * ConstraintsItem$$Parcelable copy them.
 */
package kudo.mobile.sdk.dss.entity.ongoing;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ConstraintsItem {

    /**
     * Known strings for mType. mValue stays a string whichever type is set, so bounds such as max
     * or minValue are stored as text.
     */
    public final static String TYPE_REQUIRED = "required";
    public final static String TYPE_FORMAT = "format";
    public final static String TYPE_MAX = "max";
    public static final String TYPE_MAX_VALUE = "maxValue";
    public static final String TYPE_MIN_VALUE = "minValue";
    public static final String TYPE_DATE_FORMAT = "dateFormat";

    /**
     * Public fields, which can be set directly as well as through the setters below.
     */
    @SerializedName("errorMessage")
    public String mErrorMessage;

    @SerializedName("type")
    public String mType;

    @SerializedName("value")
    public String mValue;

    public void setType(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }

    public void setValue(String value) {
        mValue = value;
    }

    public String getValue() {
        return mValue;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }
}
