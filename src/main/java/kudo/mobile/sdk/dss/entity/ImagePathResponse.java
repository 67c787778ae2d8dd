/*
 * Gson target for a response that carries a single path string under the key path, exposed
 * read-only.
 */
package kudo.mobile.sdk.dss.entity;

import com.google.gson.annotations.SerializedName;

public class ImagePathResponse {
    @SerializedName("path")
    String mPath;

    public String getPath() {
        return mPath;
    }
}
