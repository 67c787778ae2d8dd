/*
 * Holds an image url that Gson reads from the key url. The name and path carry no @SerializedName
 * and have setters, while the url has only a getter.
 */
package kudo.mobile.sdk.dss.entity;

import com.google.gson.annotations.SerializedName;

public class ImageUrlResponse {
    String mName;
    String mPath;
    @SerializedName("url")
    String mUrl;

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    public String getUrl() {
        return mUrl;
    }

}
