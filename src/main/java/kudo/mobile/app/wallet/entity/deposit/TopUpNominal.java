/*
 * Invoice data holder that adds a list of VaBankStatus options and a min/max validation. Gson maps
 * these from the "option" and "validation" keys, and Parceler parcels them through their wrappers.
 */
package kudo.mobile.app.wallet.entity.deposit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TopUpNominal extends TopUpInvoice {

  @SerializedName("option")
  List<VaBankStatus> mOptionList;

  @SerializedName("validation")
  TopUpValidation mTopUpValidation;

  public List<VaBankStatus> getOptionList() {
    return mOptionList;
  }

  public void setOptionList(List<VaBankStatus> optionList) {
    mOptionList = optionList;
  }

  public TopUpValidation getTopUpValidation() {
    return mTopUpValidation;
  }

  public void setTopUpValidation(TopUpValidation topUpValidation) {
    mTopUpValidation = topUpValidation;
  }

  /**
   * Min and max are stored as the strings Gson reads, and nothing here parses them into numbers.
   */
  @Parcel
  public static class TopUpValidation {

    @SerializedName("min")
    String mMin;

    @SerializedName("max")
    String mMax;

    public String getMin() {
      return mMin;
    }

    public void setMin(String min) {
      mMin = min;
    }

    public String getMax() {
      return mMax;
    }

    public void setMax(String max) {
      mMax = max;
    }
  }
}
