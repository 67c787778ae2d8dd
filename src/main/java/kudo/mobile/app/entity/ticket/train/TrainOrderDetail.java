/*
 * Holds one train order's details as received: station and train names, dates, prices, seat and
 * passenger counts and booking codes, all as strings, plus a TrainOrderPassenger. Gson fills the
 * fields from the JSON keys in the SerializedName annotations, and TrainOrderDetail$$Parcelable
 * reads and writes the package-private fields directly. The getters and setters only pass values
 * through, with no parsing or checks.
 */
package kudo.mobile.app.entity.ticket.train;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TrainOrderDetail {

    /**
     * Java field names do not always match their JSON keys; for example, mTicketSeat is
     * tiket_seating and mArrivalDate is arrival_datetime. Gson goes by the annotation value, so
     * keep it when renaming a field, and rename the field in the parcel wrapper as well.
     */
    @SerializedName("train_no") String mTrainNo;
    @SerializedName("train_from_station") String mTrainFromStation;
    @SerializedName("price") String mPrice;
    @SerializedName("duration") String mDuration;
    @SerializedName("tiket_seating") String mTicketSeat;
    /**
     * The only non-string field; Gson leaves it null when the JSON has no passengers key, and it
     * is parcelled by its own wrapper rather than as a string.
     */
    @SerializedName("passengers") TrainOrderPassenger mPassanger;
    /**
     * Counts are strings, so a caller must parse them; nothing here checks that they are numeric.
     */
    @SerializedName("count_infant") String mCountInfant;
    @SerializedName("count_adult") String mCountAdult;
    @SerializedName("train_to") String mTrainTo;
    @SerializedName("num_code") String mNumCode;
    @SerializedName("train_to_station") String mTrainToStation;
    /**
     * Date-time values are held unparsed, in whatever format the JSON gives.
     */
    @SerializedName("arrival_datetime") String mArrivalDate;
    @SerializedName("book_code") String mBookCode;
    /**
     * Prices, like counts, stay as strings; no arithmetic happens in this class.
     */
    @SerializedName("discount_price") String mDisPrice;
    @SerializedName("class_name") String mClassName;
    @SerializedName("departure_datetime") String mDepatureDate;
    @SerializedName("train_subclass") String mTrainSubClass;
    @SerializedName("subclass_type") String mSubClassType;
    @SerializedName("train_from") String mTrainFrom;
    @SerializedName("train_name") String mTrainName;

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String mDuration) {
        this.mDuration = mDuration;
    }

    public String getArrivalDate() {
        return mArrivalDate;
    }

    public void setArrivalDate(String mArrivalDate) {
        this.mArrivalDate = mArrivalDate;
    }

    public String getDepatureDate() {
        return mDepatureDate;
    }

    public void setDepatureDate(String mDepatureDate) {
        this.mDepatureDate = mDepatureDate;
    }

    public String getCountAdult() {
        return mCountAdult;
    }

    public void setCountAdult(String mCountAdult) {
        this.mCountAdult = mCountAdult;
    }

    public String getCountInfant() {
        return mCountInfant;
    }

    public void setCountInfant(String mCountInfant) {
        this.mCountInfant = mCountInfant;
    }

    public String getBookCode() {
        return mBookCode;
    }

    public void setBookCode(String mBookCode) {
        this.mBookCode = mBookCode;
    }

    public String getTrainSubClass() {
        return mTrainSubClass;
    }

    public void setTrainSubClass(String mTrainSubClass) {
        this.mTrainSubClass = mTrainSubClass;
    }

    public String getTicketSeat() {
        return mTicketSeat;
    }

    public void setTicketSeat(String mTicketSeat) {
        this.mTicketSeat = mTicketSeat;
    }

    public String getNumCode() {
        return mNumCode;
    }

    public void setNumCode(String mNumCode) {
        this.mNumCode = mNumCode;
    }

    public String getTrainFrom() {
        return mTrainFrom;
    }

    public void setTrainFrom(String mTrainFrom) {
        this.mTrainFrom = mTrainFrom;
    }

    public String getTrainTo() {
        return mTrainTo;
    }

    public void setTrainTo(String mTrainTo) {
        this.mTrainTo = mTrainTo;
    }

    public String getTrainNo() {
        return mTrainNo;
    }

    public void setTrainNo(String mTrainNo) {
        this.mTrainNo = mTrainNo;
    }

    public String getTrainName() {
        return mTrainName;
    }

    public void setTrainName(String mTrainName) {
        this.mTrainName = mTrainName;
    }

    public String getDisPrice() {
        return mDisPrice;
    }

    public void setDisPrice(String mDisPrice) {
        this.mDisPrice = mDisPrice;
    }

    public String getSubClassType() {
        return mSubClassType;
    }

    public void setSubClassType(String mSubClassType) {
        this.mSubClassType = mSubClassType;
    }

    public String getClassName() {
        return mClassName;
    }

    public void setClassName(String mClassName) {
        this.mClassName = mClassName;
    }

    /**
     * Returns the passenger object this detail holds, not a copy, so changes made through it show
     * in this detail.
     */
    public TrainOrderPassenger getPassanger() {
        return mPassanger;
    }

    /**
     * Stores the given reference as is; null is accepted and is later handed to the passenger
     * wrapper when parcelled.
     */
    public void setPassanger(TrainOrderPassenger mPassanger) {
        this.mPassanger = mPassanger;
    }

    public String getTrainFromStation() {
        return mTrainFromStation;
    }

    public void setTrainFromStation(String mTrainFromStation) {
        this.mTrainFromStation = mTrainFromStation;
    }

    public String getTrainToStation() {
        return mTrainToStation;
    }

    public void setTrainToStation(String mTrainToStation) {
        this.mTrainToStation = mTrainToStation;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String mPrice) {
        this.mPrice = mPrice;
    }

}
