/*
 * Carries terms and conditions text from JSON: the body lines, a preface and a tagged URL, which
 * Gson maps through the key constants. Both this class and its UrlData can be parceled between
 * Android components.
 */
package kudo.mobile.app.balancetopup.fif.form;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TermAndConditionData {
    private static final String BODY_KEY = "body";
    private static final String PREFACE_KEY = "preface";
    private static final String URL_DATA_KEY = "body_url";

    /**
     * Stays null when the JSON has no body key; the parcel wrapper keeps null distinct from an
     * empty array.
     */
    @SerializedName(BODY_KEY)
    String[] mBody;
    @SerializedName(PREFACE_KEY)
    String mPreface;
    @SerializedName(URL_DATA_KEY)
    UrlData mUrlData;

    @Parcel
    public static class UrlData {
        private static final String URL_TAG_KEY = "url_tag";
        private static final String URL_VALUE_KEY = "url";

        @SerializedName(URL_TAG_KEY)
        String mUrlTag;
        @SerializedName(URL_VALUE_KEY)
        String mUrlValue;

        UrlData() {
        }

        public String getUrlTag() {
            return mUrlTag;
        }

        public String getUrlValue() {
            return mUrlValue;
        }
    }

    /**
     * The parcel reader calls this no-argument constructor and then fills the fields directly.
     */
    TermAndConditionData() {
    }

    public String[] getBody() {
        return mBody;
    }

    public TermAndConditionData.UrlData getUrlData() {
        return mUrlData;
    }
}
