/*
 * Holds one train trip selection: departure and return schedules, adult and infant counts, a
 * checked-passenger flag and the transaction total. Fields are package-private so
 * TrainDetailTrip$$Parcelable can read and write them without accessors.
 */
package kudo.mobile.app.entity.ticket.train;

import kudo.mobile.app.train.entity.TrainSchedule;

import org.parceler.Parcel;

@Parcel
public class TrainDetailTrip {

  /**
   * Both schedules are parcelled through TrainSchedule$$Parcelable, departure first.
   */
  TrainSchedule mTrainScheduleDepature, mTrainScheduleReturn;

  int mAdult;

  int mInfant;

  boolean mCheckedPassenger;

  double mTotalTransaction;

  public int getAdult() {
    return mAdult;
  }

  public void setAdult(int adult) {
    mAdult = adult;
  }

  public int getInfant() {
    return mInfant;
  }

  public void setInfant(int infant) {
    mInfant = infant;
  }

  /**
   * Sums the two counts each time it is called. For example, 2 adults and 1 infant give 3.
   */
  public int getTotalPassanger() {
    return mAdult + mInfant;
  }

  public double getTotalTransaction() {
    return mTotalTransaction;
  }

  public void setTotalTransaction(double totalTransaction) {
    mTotalTransaction = totalTransaction;
  }

  public TrainSchedule getTrainScheduleDepature() {
    return mTrainScheduleDepature;
  }

  public void setTrainScheduleDepature(TrainSchedule scheduleSelectedDepature) {
    mTrainScheduleDepature = scheduleSelectedDepature;
  }

  public TrainSchedule getTrainScheduleReturn() {
    return mTrainScheduleReturn;
  }

  public void setTrainScheduleReturn(TrainSchedule scheduleSelectedReturn) {
    mTrainScheduleReturn = scheduleSelectedReturn;
  }

  /**
   * The flag has only private accessors, so from outside this class it changes only through direct
   * field access, such as the parcel wrapper's.
   */
  private boolean isCheckedPassenger() {
    return mCheckedPassenger;
  }

  private void setCheckedPassenger(boolean checkedPassenger) {
    mCheckedPassenger = checkedPassenger;
  }
}
