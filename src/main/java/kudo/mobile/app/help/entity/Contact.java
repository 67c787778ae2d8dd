package kudo.mobile.app.help.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One support contact of a channel (an email address, a phone or WhatsApp number), Gson-mapped
 * from the help contact response.
 */
public class Contact {

    @SerializedName("value")
    private String mValue;

    public String getValue() {
        return mValue;
    }

    void setValue(String value) {
        this.mValue = value;
    }
}
