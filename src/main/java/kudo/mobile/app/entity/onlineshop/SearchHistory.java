/*
 * One saved search, stored by ORMLite in the search_history table and mapped to JSON under
 * matching names. The tag column is the table's id, so rows are keyed by the tag text, and mId is
 * only a stored value.
 */
package kudo.mobile.app.entity.onlineshop;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "search_history")
public class SearchHistory {

    /**
     * Shared by the JSON name and the column name below, so code that sorts or queries by update
     * time can use this constant instead of repeating the text.
     */
    public static final String UPDATED_DATE_FIELD = "updatedDate";

    @SerializedName("id")
    @DatabaseField(columnName = "id")
    private int mId;
    @SerializedName("relation")
    @DatabaseField(columnName = "relation")
    private String mRelation;
    @SerializedName("tag")
    @DatabaseField(columnName = "tag", id = true)
    private String mTag;
    @SerializedName("type")
    @DatabaseField(columnName = "type")
    private String mType;
    @SerializedName("count")
    @DatabaseField(columnName = "count")
    private int mCount;
    /**
     * The date is kept as a String, so any ordering on this column compares text, not time.
     */
    @SerializedName(UPDATED_DATE_FIELD)
    @DatabaseField(columnName = UPDATED_DATE_FIELD)
    private String mUpdatedDate;

    /**
     * ORMLite builds rows through a no-argument constructor before setting fields, so this
     * constructor must stay.
     */
    public SearchHistory() {

    }

    public SearchHistory(int id, String tag, String relation, String type, int count,
            String updatedDate) {
        mId = id;
        mTag = tag;
        mRelation = relation;
        mType = type;
        mCount = count;
        mUpdatedDate = updatedDate;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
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

    public String getUpdatedDate() {
        return mUpdatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        mUpdatedDate = updatedDate;
    }
}
