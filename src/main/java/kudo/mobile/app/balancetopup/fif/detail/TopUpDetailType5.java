/*
 * JSON and parcel model for a type-5 top-up detail. The page1 JSON object becomes a Page1 holding
 * a header, a list of top-up descriptions and a step list. Both classes extend BaseTopUpDetail,
 * and the parcel adapters also carry its uiType and notification-limit fields. Fields and no-arg
 * constructors are package-private so those adapters, in the same package, can build instances and
 * set fields directly.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail;
import kudo.mobile.app.wallet.entity.deposit.TopUpDescription;

import org.parceler.Parcel;

@Parcel
public class TopUpDetailType5 extends BaseTopUpDetail {

  private static final String FIRST_PAGE_KEY = "page1";

  // region INSTANCE VARIABLES
  @SerializedName(FIRST_PAGE_KEY)
  Page1 mPage1;
  /**
   * Has no JSON key annotation. It is set through setShowTopupDescription and carried in parcels
   * as 1 or 0.
   */
  boolean mShowTopupDescription;
  // endregion

  // region PARCEL CONSTRUCTOR
  TopUpDetailType5() {
  }
  // endregion

  // region GETTER & SETTER
  public Page1 getPage1() {
    return mPage1;
  }

  public void setPage1(Page1 page1) {
    this.mPage1 = page1;
  }

  public boolean isShowTopupDescription() {
    return mShowTopupDescription;
  }

  public void setShowTopupDescription(boolean showTopupDescription) {
    mShowTopupDescription = showTopupDescription;
  }
  // endregion

  @Parcel
  public static class Page1 extends BaseTopUpDetail {

    private static final String TOP_UP_HEADER_KEY = "top_up_header";
    private static final String TOP_UP_INFORMATION_KEY = "top_up_information";
    private static final String TOP_UP_STEP_KEY = "top_up_step";

    // region INSTANCE VARIABLES
    @SerializedName(TOP_UP_HEADER_KEY)
    LoanHeaderInfo mLoanHeaderInfo;
    /**
     * Can be null when absent from the JSON. The parcel adapter keeps null and empty as distinct
     * values.
     */
    @SerializedName(TOP_UP_INFORMATION_KEY)
    List<TopUpDescription> mTopUpDescriptionList;
    @SerializedName(TOP_UP_STEP_KEY)
    TopUpStepListDescription mTopUpStepListDescription;
    // endregion

    // region PARCEL CONSTRUCTOR
    Page1() {
    }
    // endregion

    // region GETTER
    public LoanHeaderInfo getLoanHeaderInfo() {
      return mLoanHeaderInfo;
    }

    public List<TopUpDescription> getTopUpDescriptionList() {
      return mTopUpDescriptionList;
    }

    public TopUpStepListDescription getTopUpStepListDescription() {
      return mTopUpStepListDescription;
    }
    // endregion
  }
}
