/*
 * Carries the support contacts returned by the help API; Gson fills one list per channel from the
 * JSON keys email, whatsapp and phone, and a key missing from the response leaves its list null.
 */
package kudo.mobile.app.help.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactChannel {

    @SerializedName("email")
    private List<Contact> mEmailContacts;

    @SerializedName("whatsapp")
    private List<Contact> mWhatsappContacts;

    @SerializedName("phone")
    private List<Contact> mPhoneContacts;

    public List<Contact> getEmailContacts() {
        return mEmailContacts;
    }

    public List<Contact> getPhoneContacts() {
        return mPhoneContacts;
    }

    /**
     * The setters are package-private, so code outside this package can only read the lists.
     */
    void setEmailContacts(List<Contact> emailContacts) {
        this.mEmailContacts = emailContacts;
    }

    void setWhatsappContacts(List<Contact> whatsappContacts) {
        this.mWhatsappContacts = whatsappContacts;
    }

    void setPhoneContacts(List<Contact> phoneContacts) {
        this.mPhoneContacts = phoneContacts;
    }

    public List<Contact> getWhatsappContacts() {
        return mWhatsappContacts;
    }
}
