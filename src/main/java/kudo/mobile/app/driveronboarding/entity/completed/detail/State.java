/*
 * Gson model for a submission's state: a color and a label, both strings, null when their JSON
 * keys are absent, with no parsing or validation.
 */
package kudo.mobile.app.driveronboarding.entity.completed.detail;

import com.google.gson.annotations.SerializedName;

public class State{

	@SerializedName("color")
	private String mColor;

	@SerializedName("label")
	private String mLabel;

	public void setColor(String color){
		this.mColor = color;
	}

	public String getColor(){
		return mColor;
	}

	public void setLabel(String label){
		this.mLabel = label;
	}

	public String getLabel(){
		return mLabel;
	}

}
