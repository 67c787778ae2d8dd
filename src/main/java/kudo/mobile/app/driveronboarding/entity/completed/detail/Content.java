/*
 * Gson model for a milestone's content: an int viewType that stays 0 when absent, and a string
 * value that stays null when absent.
 */
package kudo.mobile.app.driveronboarding.entity.completed.detail;

import com.google.gson.annotations.SerializedName;

public class Content{

    @SerializedName("viewType")
    private int mViewType;

    @SerializedName("value")
    private String mValue;

    public void setViewType(int viewType){
        this.mViewType = viewType;
    }

    public int getViewType(){
        return mViewType;
    }

    public void setValue(String value){
        this.mValue = value;
    }

    public String getValue(){
        return mValue;
    }
}
