/*
 * Holds filter choices for train classes, time-of-day slots and durations as lists that may be
 * null. The setters keep the caller's list reference without copying it. The fields are
 * package-private so TicketFilter$$Parcelable can read and assign them directly.
 */
package kudo.mobile.app.entity.ticket;

import java.util.List;

import org.parceler.Parcel;

/**
 * Ticket filter by duration, time and train class
 */
@Parcel
public class TicketFilter {

  List<String> mTrainClass;
  List<TicketTime> mTimes;
  List<TicketDuration> mDurations;

  public List<TicketDuration> getDurations() {
    return mDurations;
  }

  public void setDurations(List<TicketDuration> durations) {
    mDurations = durations;
  }

  public List<TicketTime> getTimes() {
    return mTimes;
  }

  public void setTimes(List<TicketTime> times) {
    mTimes = times;
  }

  public List<String> getTrainClass() {
    return mTrainClass;
  }

  public void setTrainClass(List<String> trainClass) {
    mTrainClass = trainClass;
  }
}
