/*
 * Gson and Parceler model for one step description: a title, text and icon URL, plus a list of the
 * same type for nested steps. It maps from the JSON keys title, text, icon and description. The
 * package-private no-arg constructor and fields let the Parcelable wrapper create and fill
 * instances directly.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TopUpStepListDescription {

  private static final String TITLE_KEY = "title";
  private static final String ICON_URL_DESCRIPTION_KEY = "icon";
  private static final String TEXT_DESCRIPTION_KEY = "text";
  private static final String SUB_DESCRIPTION_KEY = "description";

  @SerializedName(ICON_URL_DESCRIPTION_KEY) String mDescpriptionIconUrl;
  @SerializedName(TEXT_DESCRIPTION_KEY) String mDescriptionText;
  @SerializedName(TITLE_KEY) String mDescriptionTitle;
  @SerializedName(SUB_DESCRIPTION_KEY) List<TopUpStepListDescription> mTopUpSubDescriptionList;

  TopUpStepListDescription() {
  }

  public String getDescpriptionIconUrl() {
    return mDescpriptionIconUrl;
  }

  public String getDescriptionTitle() {
    return mDescriptionTitle;
  }

  public String getText() {
    return mDescriptionText;
  }

  public void setText(String descriptionText) {
    mDescriptionText = descriptionText;
  }

  /**
   * Gson leaves this null when the JSON has no description key. StepListAdapter counts a null list
   * as zero rows.
   */
  public List<TopUpStepListDescription> getTopUpSubDescriptionList() {
    return mTopUpSubDescriptionList;
  }
}
