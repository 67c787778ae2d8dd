/*
 * One name/value entry of a contact's customFields; both parts are Object, so Gson writes whatever
 * runtime type is passed, e.g. a String name with a Boolean value.
 */
package kudo.mobile.app.entity.pushnotification.calm;

import com.google.gson.annotations.SerializedName;

public class ProfileDataContactFields {

    @SerializedName(value = "name")
    Object mName;
    @SerializedName(value = "value")
    Object mValue;

    public ProfileDataContactFields(Object name, Object value) {
        this.mName = name;
        this.mValue = value;
    }

    public void setName(Object name) {
        this.mName = name;
    }

    public void setValue(Object value) {
        this.mValue = value;
    }
}
