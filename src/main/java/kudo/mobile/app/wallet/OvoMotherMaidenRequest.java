/*
 * Gson request body that carries one value under the mother_maiden_name key; the value is set only
 * through the constructor.
 */
package kudo.mobile.app.wallet;

import com.google.gson.annotations.SerializedName;

public final class OvoMotherMaidenRequest {

    @SerializedName("mother_maiden_name")
    private String motherMaidenName;

    public OvoMotherMaidenRequest(
        String motherMaidenName
    ) {
        this.motherMaidenName = motherMaidenName;
    }
}
