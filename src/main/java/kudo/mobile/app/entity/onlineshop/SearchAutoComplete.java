/*
 * One search suggestion: a tag with its type and a related name, plus a flag for whether it came
 * from search history. getDisplayableType and getFullTag turn these fields into the text the app
 * shows, using the TYPE_ constants to pick a label and a joining phrase.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;

public class SearchAutoComplete {

    public static final String TYPE_KEYWORD = "keyword";
    public static final String TYPE_CATEGORY = "category";
    public static final String TYPE_VENDOR = "vendor";

    @SerializedName("id")
    private int mId;
    @SerializedName("relation")
    private String mRelation;
    @SerializedName("tag")
    private String mTag;
    @SerializedName("type")
    private String mType;
    @SerializedName("history")
    private boolean mHistory;

    public SearchAutoComplete() {

    }

    public SearchAutoComplete(int id, String tag, String relation, String type, boolean isHistory) {
        this.mId = id;
        this.mTag = tag;
        this.mRelation = relation;
        this.mType = type;
        this.mHistory = isHistory;
    }

    /**
     * The history flag is checked first, so a history entry gets the history label whatever its
     * type. An unknown type falls back to the keyword label, and a null mType throws
     * NullPointerException in the switch.
     */
    public String getDisplayableType() {
        if (mHistory) {
            return "Pencarian Sebelumnya";
        } else {
            switch (mType) {
                case TYPE_KEYWORD:
                    return "Kata Kunci";
                case TYPE_VENDOR:
                    return "Penjual";
                case TYPE_CATEGORY:
                    return "Kategori";
                default:
                    return "Kata Kunci";
            }
        }
    }

    /**
     * Appends the relation for vendors and categories: tag "shoes", type category and relation
     * "Sports" give "shoes dalam Sports". A keyword or unknown type returns the tag unchanged, and
     * a null relation is appended as the text "null".
     */
    public String getFullTag() {
        String fullTag = getTag();
        switch (getType()) {
            case TYPE_VENDOR:
                fullTag += " dari " + getRelation();
                break;
            case TYPE_CATEGORY:
                fullTag += " dalam " + getRelation();
                break;
            case TYPE_KEYWORD:
                break;
            default:
                break;
        }

        return fullTag;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public String getRelation() {
        return mRelation;
    }

    public void setRelation(String relation) {
        mRelation = relation;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    public boolean isHistory() {
        return mHistory;
    }

    public void setHistory(boolean history) {
        mHistory = history;
    }
}
