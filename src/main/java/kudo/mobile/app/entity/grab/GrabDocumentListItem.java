/*
 * Represents one section of a document list as parsed by Gson. It holds the section key, title,
 * description, thumbnail URL, and two flags for status and for whether the section is mandatory.
 * The constants name section keys and one title that can be compared with mSection and mTitle.
 */
package kudo.mobile.app.entity.grab;

import com.google.gson.annotations.SerializedName;

public class GrabDocumentListItem {

    /**
     * Section keys to compare with mSection; CLEARANCE_SECTION_TITLE is a display title rather
     * than a key.
     */
    public static final String CLEARANCE_SECTION = "clearance";
    public static final String CLEARANCE_SECTION_TITLE = "SKCK";
    public static final String DECLARATIONS_SECTION = "declarations";

    public static final String PROFILE_PHOTO_SECTION = "bio_details";

    @SerializedName("section")
    String mSection;

    @SerializedName("title")
    String mTitle;

    @SerializedName("description")
    String mDescription;

    /**
     * Plain boolean read from status and returned unchanged by isStatus; an absent key leaves it
     * false.
     */
    @SerializedName("status")
    boolean mStatus;

    @SerializedName("mandatory")
    boolean mMandatory;

    @SerializedName("thumbnail")
    String mThumbnailUrl;

    public boolean isMandatory() {
        return mMandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mMandatory = mandatory;
    }

    public String getSection() {
        return mSection;
    }

    public void setSection(String section) {
        this.mSection = section;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public boolean isStatus() {
        return mStatus;
    }

    public void setStatus(boolean status) {
        this.mStatus = status;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.mThumbnailUrl = thumbnailUrl;
    }
}
