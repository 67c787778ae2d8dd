/*
 * Describes one train trip offer, filled three ways: Gson maps the search response's JSON keys
 * onto the @SerializedName fields, ORMLite maps @DatabaseField fields to table columns, and
 * Parceler moves every field through TrainSchedule$$Parcelable. Times, dates, seat availability
 * and the promo marker are kept as strings, prices as doubles. The eight fields without
 * @SerializedName have a column but no explicit JSON key.
 */
package kudo.mobile.app.train.entity;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

import org.parceler.Parcel;

/**
 * Because the fields are package-private, the Parcelable wrapper reads and writes them directly; a
 * new field must also be added to its write and read at the same position.
 */
@Parcel
public class TrainSchedule {
    @SerializedName("train_id")
    @DatabaseField(columnName = "train_id")
    String mTrainId;

    @SerializedName("train_name")
    @DatabaseField(columnName = "train_name")
    String mTrainName;

    /**
     * JSON and column names differ here: the departure_station JSON key feeds this field, stored
     * in the departure_station_code column, while the departure_station column belongs to
     * mTrainStationFrom.
     */
    @SerializedName("departure_station")
    @DatabaseField(columnName = "departure_station_code")
    String mTrainCodeFrom;

    @SerializedName("departure_time")
    @DatabaseField(columnName = "departure_time")
    String mDepatureTime;

    /**
     * Same split for arrival: arrival_station from JSON lands in arrival_station_code, and the
     * arrival_station column holds mTrainStationTo.
     */
    @SerializedName("arrival_station")
    @DatabaseField(columnName = "arrival_station_code")
    String mTrainCodeTo;

    @SerializedName("arrival_time")
    @DatabaseField(columnName = "arrival_time")
    String mArrivalTime;

    /**
     * The class_name value is kept as mClassId and exposed through getClassId and setClassId.
     */
    @SerializedName("class_name")
    @DatabaseField(columnName = "class_name")
    String mClassId;

    @SerializedName("class_name_lang")
    @DatabaseField(columnName = "class_name_lang")
    String mClassNameLang;

    @SerializedName("detail_class_name")
    @DatabaseField(columnName = "detail_class_name")
    String mClassNameDetail;

    @SerializedName("subclass_name")
    @DatabaseField(columnName = "subclass_name")
    String mSubClass;

    @SerializedName("is_promo")
    @DatabaseField(columnName = "is_promo")
    String mIsPromo;

    @SerializedName("formatted_schedule_date")
    @DatabaseField(columnName = "formatted_schedule_date")
    String mFormatDate;

    @SerializedName("duration")
    @DatabaseField(columnName = "duration")
    String mDuration;

    @SerializedName("departure_date")
    @DatabaseField(columnName = "departure_date")
    String mDepatureDate;

    @SerializedName("arrival_date")
    @DatabaseField(columnName = "arrival_date")
    String mArrivalDate;

    /**
     * Only the adult, child and total prices are mapped, each from a "_clean" JSON key into a
     * double; a key absent from the JSON leaves 0.0.
     */
    @SerializedName("price_adult_clean")
    @DatabaseField(columnName = "price_adult_clean")
    double mPriceAdult;

    @SerializedName("price_child_clean")
    @DatabaseField(columnName = "price_child_clean")
    double mPriceChild;

    @SerializedName("price_total_clean")
    @DatabaseField(columnName = "price_total_clean")
    double mPriceTotalClean;

    /**
     * The detail_availability JSON value is kept as a string in the remain_seat column.
     */
    @SerializedName("detail_availability")
    @DatabaseField(columnName = "remain_seat")
    String mRemainSeat;

    /**
     * Holds the JSON id in a column also named id, exposed as getScheduleId.
     */
    @SerializedName("id")
    @DatabaseField(columnName = "id")
    String mScheduleId;

    /**
     * These four station and city names have no explicit JSON key and are filled through their
     * setters or from the database.
     */
    @DatabaseField(columnName = "departure_station")
    String mTrainStationFrom;

    @DatabaseField(columnName = "arrival_station")
    String mTrainStationTo;

    @DatabaseField(columnName = "departure_city")
    String mTrainCityFrom;

    @DatabaseField(columnName = "arrival_city")
    String mTrainCityTo;

    /**
     * Stored as text in the fixed-width, zero-padded yyyy-MM-dd HH:mm:ss pattern, so string order
     * in this column follows time order.
     */
    @DatabaseField(columnName = "format_departure_time", dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss")
    Date mFormatDepatureTime;

    /**
     * Uses the same text pattern as the departure time column.
     */
    @DatabaseField(columnName = "format_arrival_time", dataType = DataType.DATE_STRING, format = "yyyy-MM-dd HH:mm:ss")
    Date mFormatArrivalTime;

    /**
     * A numeric duration kept next to the mDuration string; nothing in this class links the two.
     */
    @DatabaseField(columnName = "format_duration")
    double mDurationFormat;

    /**
     * An int held in schedule_mode; the Parcelable wrapper writes it with writeInt.
     */
    @DatabaseField(columnName = "schedule_mode")
    int mMode;

    public double getDurationFormat() {
        return mDurationFormat;
    }

    public void setDurationFormat(final double mDurationFormat) {
        this.mDurationFormat = mDurationFormat;
    }

    public String getRemainSeat() {
        return mRemainSeat;
    }

    public void setRemainSeat(final String mRemainSeat) {
        this.mRemainSeat = mRemainSeat;
    }

    /**
     * The total price comes straight from price_total_clean; it is not summed here from the adult
     * and child prices.
     */
    public double getPriceTotalClean() {
        return mPriceTotalClean;
    }

    public void setPriceTotalClean(final double mPriceTotalClean) {
        this.mPriceTotalClean = mPriceTotalClean;
    }

    public String getTrainStationFrom() {
        return mTrainStationFrom;
    }

    public void setTrainStationFrom(final String mTrainStationFrom) {
        this.mTrainStationFrom = mTrainStationFrom;
    }

    public String getTrainStationTo() {
        return mTrainStationTo;
    }

    public void setTrainStationTo(final String mTrainStationTo) {
        this.mTrainStationTo = mTrainStationTo;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(final int mMode) {
        this.mMode = mMode;
    }

    public String getTrainCityFrom() {
        return mTrainCityFrom;
    }

    public void setTrainCityFrom(final String mTrainCityFrom) {
        this.mTrainCityFrom = mTrainCityFrom;
    }

    public String getTrainCityTo() {
        return mTrainCityTo;
    }

    public void setTrainCityTo(final String mTrainCityTo) {
        this.mTrainCityTo = mTrainCityTo;
    }

    public String getScheduleId() { return mScheduleId; }

    public void setScheduleId(final String mScheduleId) { this.mScheduleId = mScheduleId; }

    public String getTrainId() { return mTrainId; }

    public void setTrainId(final String mTrainId) {
        this.mTrainId = mTrainId;
    }

    public String getTrainName() {
        return mTrainName;
    }

    public void setTrainName(final String mTrainName) {
        this.mTrainName = mTrainName;
    }

    public String getTrainCodeFrom() {
        return mTrainCodeFrom;
    }

    public void setTrainCodeFrom(final String mTrainCodeFrom) {
        this.mTrainCodeFrom = mTrainCodeFrom;
    }

    public String getDepatureTime() {
        return mDepatureTime;
    }

    public void setDepatureTime(final String mDepatureTime) {
        this.mDepatureTime = mDepatureTime;
    }

    public String getTrainCodeTo() {
        return mTrainCodeTo;
    }

    public void setTrainCodeTo(final String mTrainCodeTo) {
        this.mTrainCodeTo = mTrainCodeTo;
    }

    public String getArrivalTime() {
        return mArrivalTime;
    }

    public void setArrivalTime(final String mArrivalTime) {
        this.mArrivalTime = mArrivalTime;
    }

    public String getClassId() {
        return mClassId;
    }

    /**
     * The parameter name differs from the field, but the value goes to mClassId.
     */
    public void setClassId(final String mClassCode) {
        this.mClassId = mClassCode;
    }

    public String getClassNameLang() {
        return mClassNameLang;
    }

    public void setClassNameLang(final String mClassNameLang) {
        this.mClassNameLang = mClassNameLang;
    }

    public String getClassNameDetail() {
        return mClassNameDetail;
    }

    public void setClassNameDetail(final String mClassNameDetail) {
        this.mClassNameDetail = mClassNameDetail;
    }

    public String getSubClass() {
        return mSubClass;
    }

    public void setSubClass(final String mSubClass) {
        this.mSubClass = mSubClass;
    }

    /**
     * Promo state is a String, so callers compare its text rather than test a boolean.
     */
    public String getIsPromo() {
        return mIsPromo;
    }

    public void setIsPromo(final String mIsPromo) {
        this.mIsPromo = mIsPromo;
    }

    public String getFormatDate() {
        return mFormatDate;
    }

    public void setFormatDate(final String mFormatDate) {
        this.mFormatDate = mFormatDate;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(final String mDuration) {
        this.mDuration = mDuration;
    }

    public String getDepatureDate() {
        return mDepatureDate;
    }

    public void setDepatureDate(final String mDepatureDate) {
        this.mDepatureDate = mDepatureDate;
    }

    public String getArrivalDate() {
        return mArrivalDate;
    }

    public void setArrivalDate(final String mArrivalDate) {
        this.mArrivalDate = mArrivalDate;
    }

    public double getPriceAdult() {
        return mPriceAdult;
    }

    public void setPriceAdult(final double mPriceAdult) {
        this.mPriceAdult = mPriceAdult;
    }

    public double getPriceChild() {
        return mPriceChild;
    }

    public void setPriceChild(final double mPriceChild) {
        this.mPriceChild = mPriceChild;
    }

    /**
     * Returns the Date itself, not a copy, so changing it alters this schedule.
     */
    public Date getFormatDepatureTime() {
        return mFormatDepatureTime;
    }

    /**
     * Keeps the caller's Date reference rather than copying it.
     */
    public void setFormatDepatureTime(final Date mFormatDepatureTime) {
        this.mFormatDepatureTime = mFormatDepatureTime;
    }

    public Date getFormatArrivalTime() {
        return mFormatArrivalTime;
    }

    public void setFormatArrivalTime(final Date mFormatArrivalTime) {
        this.mFormatArrivalTime = mFormatArrivalTime;
    }
}
