/*
 * Gson model for one entry of the detail's milestones list, holding a title, subtitle, mark type,
 * commission and a nested Content. Its accessors only store and return fields.
 */
package kudo.mobile.app.driveronboarding.entity.completed.detail;

import com.google.gson.annotations.SerializedName;

public class MilestonesItem{

    @SerializedName("subtitle")
    private String mSubtitle;

    /**
     * Read as a plain int that Gson leaves at 0 when the key is missing; nothing here checks its
     * range.
     */
    @SerializedName("markType")
    private int mMarkType;

    @SerializedName("commission")
    private int mCommission;

    @SerializedName("title")
    private String mTitle;

    /**
     * Null when the JSON has no content object, so callers must check it before reading viewType
     * or value.
     */
    @SerializedName("content")
    private Content mContent;

    public void setSubtitle(String subtitle){
        this.mSubtitle = subtitle;
    }

    public String getSubtitle(){
        return mSubtitle;
    }

    public void setMarkType(int markType){
        this.mMarkType = markType;
    }

    public int getMarkType(){
        return mMarkType;
    }

    public void setCommission(int commission){
        this.mCommission = commission;
    }

    public int getCommission(){
        return mCommission;
    }

    public void setTitle(String title){
        this.mTitle = title;
    }

    public String getTitle(){
        return mTitle;
    }

    public void setContent(Content content){
        this.mContent = content;
    }

    public Content getContent(){
        return mContent;
    }
}
