/*
 * Holds the adult and infant passenger arrays of a train order, filled by Gson from the JSON keys
 * "adult" and "infant" and made parcelable by Parceler through its @Parcel wrapper.
 */
package kudo.mobile.app.entity.ticket.train;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TrainOrderPassenger {

  /**
   * Package-private so the wrapper's write can read the arrays directly.
   */
  @SerializedName(value = "adult")
  TrainInputPassenger[] mPassengersAdult;

  @SerializedName(value = "infant")
  TrainInputPassenger[] mPassengersInfant;

  public TrainInputPassenger[] getPassengersAdult() {
    return mPassengersAdult;
  }

  public void setPassengersAdult(TrainInputPassenger[] passengersAdult) {
    mPassengersAdult = passengersAdult;
  }

  public TrainInputPassenger[] getPassengersInfant() {
    return mPassengersInfant;
  }

  public void setPassengersInfant(TrainInputPassenger[] passengersInfant) {
    mPassengersInfant = passengersInfant;
  }
}
