package kudo.mobile.app.entity.finance;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One labelled row of a finance transaction; the first one heads the completed application page.
 */
@Parcel
public class TransactionDetail {

    @SerializedName("title")
    String mTitle;

    @SerializedName("value")
    String mValue;

    public String getTitle() {
        return mTitle;
    }

    public String getValue() {
        return mValue;
    }
}
