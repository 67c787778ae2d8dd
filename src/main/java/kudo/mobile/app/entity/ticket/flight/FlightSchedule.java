/*
 * Describes one flight option from a search response: airports, departure and arrival times,
 * duration text, adult and total prices, which passenger details are required, and the itinerary
 * segments. Gson fills it from the annotated keys, and FlightSchedule$$Parcelable parcels it. The
 * time getters convert the raw times into the zones of the first segment's origin and the last
 * segment's destination. They cache the results in the two unannotated fields, which
 * durationInMillis builds on.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

import kudo.mobile.app.util.DateUtil;

import org.parceler.Parcel;

@Parcel
public class FlightSchedule {

    @SerializedName("depart_airport_name")
    String mOriginAirport;

    @SerializedName("depart_airport_code")
    String mOriginAirportCode;

    @SerializedName("arrival_airport_name")
    String mDestinationAirport;

    @SerializedName("arrival_airport_code")
    String mDestinationAirportCode;

    @SerializedName("std")
    Date mDepartureTime;

    @SerializedName("sta")
    Date mArrivalTime;

    /**
     * Caches for the zone-adjusted times. Each stays null until its getter succeeds, and both are
     * carried through parcels, so a restored schedule keeps them.
     */
    Date mDepartureTimeWithTimeZone;

    Date mArrivalTimeWithTimeZone;

    @SerializedName("duration")
    String mDuration;

    @SerializedName("final_price")
    double mAdultFinalPrice;

    @SerializedName("ori_price")
    double mAdultOriginalPrice;

    @SerializedName("total_final_price")
    double mFinalPrice;

    @SerializedName("segments")
    List<ItenerarySegment> mSegmentList;

    @SerializedName("require_dob")
    boolean mRequireDob;

    @SerializedName("require_passport")
    boolean mRequirePassport;

    @SerializedName("require_nationality")
    boolean mRequireNationality;

    public String getOriginAirport() {
        return mOriginAirport;
    }

    public String getOriginAirportCode() {
        return mOriginAirportCode;
    }

    public String getDestinationAirport() {
        return mDestinationAirport;
    }

    public String getDestinationAirportCode() {
        return mDestinationAirportCode;
    }

    public String getDuration() {
        return mDuration;
    }

    /**
     * Formats the raw departure time with DateUtil.dateTimePattern, then parses that text again in
     * the time zone of the first segment's origin. While the cache is null this needs a non-empty
     * segment list. On ParseException the raw time is returned and nothing is cached, so the next
     * call tries again.
     */
    public Date getDepartureTime() {

        try {
            if (mDepartureTimeWithTimeZone == null) {
                String departDateStr = DateUtil.formatDate(mDepartureTime, DateUtil.dateTimePattern);
                mDepartureTimeWithTimeZone =
                        DateUtil.parseDateInZone(departDateStr, DateUtil.dateTimePattern,
                                mSegmentList.get(0).getOrigin().getTimezone());
            }
            return mDepartureTimeWithTimeZone;
        } catch (ParseException pe) {
            return mDepartureTime;
        }
    }

    /**
     * Works like getDepartureTime but uses the last segment's destination zone; with one segment,
     * the first and last segment are the same.
     */
    public Date getArrivalTime() {
        try {
            if (mArrivalTimeWithTimeZone == null) {
                String arrivalDateStr = DateUtil.formatDate(mArrivalTime, DateUtil.dateTimePattern);
                mArrivalTimeWithTimeZone =
                        DateUtil.parseDateInZone(arrivalDateStr, DateUtil.dateTimePattern,
                                mSegmentList.get(mSegmentList.size() - 1).getDestination().getTimezone());
            }
            return mArrivalTimeWithTimeZone;
        } catch(ParseException pe) {
            return mArrivalTime;
        }
    }

    public boolean isRequireDob() {
        return mRequireDob;
    }

    public void setSegmentList(List<ItenerarySegment> segmentList) {
        this.mSegmentList = segmentList;
    }

    public List<ItenerarySegment> getSegmentList() {
        return mSegmentList;
    }

    public double getFinalPrice() {
        return mFinalPrice;
    }

    public double getAdultOriginalFare() {
        return mAdultOriginalPrice;
    }

    public double getAdultFinalFare() {
        return mAdultFinalPrice;
    }

    /**
     * Subtracts the two zone-adjusted instants. If both getters succeed, a flight leaving 08:00 in
     * a UTC+7 zone and landing 11:00 in a UTC+8 zone gives 7,200,000 ms, which is two hours.
     */
    public long durationInMillis() {
        return getArrivalTime().getTime() - getDepartureTime().getTime();
    }

    public boolean isRequirePassport() {
        return mRequirePassport;
    }

    public void setRequirePassport(boolean requirePassport) {
        this.mRequirePassport = requirePassport;
    }

    public boolean isRequireNationality() {
        return mRequireNationality;
    }

    public void setRequireNationality(boolean requireNationality) {
        this.mRequireNationality = requireNationality;
    }
}
