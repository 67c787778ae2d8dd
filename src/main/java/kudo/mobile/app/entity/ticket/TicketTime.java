/*
 * Pairs a TicketDay slot with a time string, either of which may be null. TicketTime$$Parcelable
 * builds it with the no-argument constructor and sets the package-private fields directly.
 */
package kudo.mobile.app.entity.ticket;

import org.parceler.Parcel;

/**
 * Represents a ticket time of day
 */
@Parcel
public class TicketTime {

  public static final String TIME_MORNING = "";
  public static final String TIME_NOON = "";
  public static final String TIME_AFTERNOON = "";
  public static final String TIME_NIGHT = "";

  TicketDay mTicketDay;
  String mTime;

  public TicketTime() {
  }

  public TicketTime(TicketDay ticketDay) {
    mTicketDay = ticketDay;
  }

  public TicketDay getTicketDay() {
    return mTicketDay;
  }

  public void setTicketDay(TicketDay ticketDay) {
    mTicketDay = ticketDay;
  }

  public String getTime() {
    return mTime;
  }

  public void setTime(String time) {
    this.mTime = time;
  }

}
