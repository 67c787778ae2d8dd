/*
 * Gson model for a submission's ride progress, read from snake_case keys such as current_ride and
 * max_ride.
 */
package kudo.mobile.app.driveronboarding.entity.completed.detail;

import com.google.gson.annotations.SerializedName;

public class RidesProgress {

  /**
   * These two values are also written as the literals 2 and 3 in
   * CompletedSubmissionRepository.getRidesProgress, which maps them to first and second. Changing
   * one means changing the other too.
   */
  public static final int VIEW_TYPE_RIDES_PROGRESS_FIRST = 2;
  public static final int VIEW_TYPE_RIDES_PROGRESS_SECOND = 3;

  @SerializedName("current_ride")
  private int mCurrentRide;

  @SerializedName("max_ride")
  private int mMaxRide;

  @SerializedName("last_updated")
  private String mLastUpdated;

  @SerializedName("remark")
  private String mRemark;

  public int getCurrentRide() {
    return mCurrentRide;
  }

  public int getMaxRide() {
    return mMaxRide;
  }

  public void setCurrentRide(int currentRide) {
    this.mCurrentRide = currentRide;
  }

  public void setMaxRide(int maxRide) {
    this.mMaxRide = maxRide;
  }

  public String getRemark() {
    return mRemark;
  }

  public void setRemark(String remark) {
    this.mRemark = remark;
  }

  public String getLastUpdated() {
    return mLastUpdated;
  }

  public void setLastUpdated(String lastUpdated) {
    this.mLastUpdated = lastUpdated;
  }
}
