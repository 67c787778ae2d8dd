/*
 * Gson model with a list of strings and a description, read from the JSON keys "lists" and
 * "description"; either field stays null when its key is absent.
 */
package kudo.mobile.app.balancetopup.fif;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FifTransactionInfo {

    @SerializedName("lists") private List<String> lists;
    @SerializedName("description") private String description;

    public final List<String> getLists() {
        return lists;
    }

    public final String getDescription() {
        return description;
    }
}
