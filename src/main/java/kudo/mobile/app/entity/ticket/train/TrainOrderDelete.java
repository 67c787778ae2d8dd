/*
 * Holds the URL and int id used to delete a train order, filled by Gson from the url_delete and
 * log_temp_kai_id keys and packed into a Parcel by TrainOrderDelete$$Parcelable, which uses the
 * package-private fields directly.
 */
package kudo.mobile.app.entity.ticket.train;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TrainOrderDelete {

    @SerializedName("url_delete") String mUrlDelete;
    @SerializedName("log_temp_kai_id") int mLogTempKaiId;

    public String getUrlDelete() {
        return mUrlDelete;
    }

    public void setUrlDelete(String mUrlDelete) {
        this.mUrlDelete = mUrlDelete;
    }

    public int getLogTempKaiId() {
        return mLogTempKaiId;
    }

    public void setLogTempKaiId(int mLogTempKaiId) {
        this.mLogTempKaiId = mLogTempKaiId;
    }

}
