/*
 * Contact part of a profile update: an email plus custom name/value fields serialized as
 * customFields.
 */
package kudo.mobile.app.entity.pushnotification.calm;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProfileDataContact {

    @SerializedName(value = "email")
    String mEmail;
    @SerializedName(value = "customFields")
    ArrayList<ProfileDataContactFields> mContactFields;

    public void setEmail(String email) {
        this.mEmail = email;
    }

    /**
     * Creates the list on first use, so it stays null until a field is added; a repeated key is
     * appended again, not replaced.
     */
    public void addContactField(Object key, Object value) {
        if (mContactFields == null) {
            mContactFields = new ArrayList<>();
        }
        mContactFields.add(new ProfileDataContactFields(key, value));
    }
}
