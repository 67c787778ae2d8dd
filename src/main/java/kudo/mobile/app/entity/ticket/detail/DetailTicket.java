/*
 * Holds one ticket detail block from JSON: a type number, head text and a list of BodyDetail
 * sections. It also carries an expanded flag that callers toggle through setExpanded.
 */
package kudo.mobile.app.entity.ticket.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class DetailTicket {

    /**
     * This flag has no JSON name annotation but is part of the parcel layout, so its value is kept
     * when the ticket is passed through a Parcel.
     */
    boolean mExpanded;
    @SerializedName("body")
    List<BodyDetail> mBodyDetails;
    @SerializedName("head")
    String mHead;
    @SerializedName("type")
    int mType;

    public List<BodyDetail> getBodyDetails() {
        return mBodyDetails;
    }

    public String getHead() {
        return mHead;
    }

    public int getType() {
        return mType;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }
}
