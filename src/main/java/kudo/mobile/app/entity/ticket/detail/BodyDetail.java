/*
 * Holds a ticket detail section read from JSON: a title and a list of descriptions. It is marked
 * for Parceler, so BodyDetail$$Parcelable can read and set its package-private fields directly.
 */
package kudo.mobile.app.entity.ticket.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class BodyDetail {

    @SerializedName("description")
    List<StandardDetailDescription> mDescriptions;

    @SerializedName("title")
    String mTitle;

    public List<StandardDetailDescription> getDescription() {
        return mDescriptions;
    }

    public String getTitle() {
        return mTitle;
    }
}
