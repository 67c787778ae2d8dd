/*
 * Represents one schedule entry of a route search: price, airline, route codes, departure and
 * arrival times as text, dates, search session and class. Gson fills it from the API keys, ORMLite
 * stores it in flight_schedule_item, and FlightScheduleItem$$Parcelable carries it between Android
 * components. Each field therefore has three names, the JSON key, the column name and the Java
 * field, and these often differ. The getters and setters only read and write the fields.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
@DatabaseTable(tableName = "flight_schedule_item")
public class FlightScheduleItem {

    /**
     * Parcelled as a double. A renamed or retyped field must also change in
     * FlightScheduleItem$$Parcelable, which assigns the fields directly.
     */
    @SerializedName("price")
    @DatabaseField(columnName = "price")
    double mPrice;

    @SerializedName("airline_id")
    @DatabaseField(columnName = "airline_id")
    int mAirlineId;

    /**
     * The JSON key "from" is stored in column from_code, so a query must use the column name, not
     * the key.
     */
    @SerializedName("from")
    @DatabaseField(columnName = "from_code")
    String mFromCode;

    @SerializedName("date_arrival_final")
    @DatabaseField(columnName = "date_arrival_final")
    Date mDateArrivalFinal;

    /**
     * The key "to_final" is stored in column to_code, without the "final" part.
     */
    @SerializedName("to_final")
    @DatabaseField(columnName = "to_code")
    String mToCodeFinal;


    @SerializedName("total_durasi")
    @DatabaseField(columnName = "total_durasi")
    String mTotalDurasi;

    /**
     * The key "eta_final" is kept as text in column time_arrival_final; the arrival date itself is
     * in mDateArrivalFinal.
     */
    @SerializedName("eta_final")
    @DatabaseField(columnName = "time_arrival_final")
    String mEtaFinal;

    @SerializedName("type")
    @DatabaseField(columnName = "type")
    String mType;

    /**
     * Read from the same app_search_session key that FlightScheduleDetailItem uses.
     */
    @SerializedName("app_search_session")
    @DatabaseField(columnName = "app_search_session")
    long mAppSearchSession;

    /**
     * The key "fno" maps to column code_schedule.
     */
    @SerializedName("fno")
    @DatabaseField(columnName = "code_schedule")
    String mCodeSchedule;

    @SerializedName("airlines_code")
    @DatabaseField(columnName = "airlines_code")
    String mAirlinesCode;

    /**
     * Stored by ORMLite as a boolean column and parcelled as 1 or 0.
     */
    @SerializedName("depart")
    @DatabaseField(columnName = "depart")
    boolean mDepart;

    @SerializedName("session_id")
    @DatabaseField(columnName = "session_id")
    String mSessionId;

    @SerializedName("airline_name")
    @DatabaseField(columnName = "airline_name")
    String mAirlineName;

    /**
     * The key "etd" maps to column time_departure, a text value kept separate from mDate.
     */
    @SerializedName("etd")
    @DatabaseField(columnName = "time_departure")
    String mEtd;

    @SerializedName("date")
    @DatabaseField(columnName = "date")
    Date mDate;

    /**
     * The only camel-case JSON key here, classId, is stored in column class_id.
     */
    @SerializedName("classId")
    @DatabaseField(columnName = "class_id")
    String mClassId;



    public int getAirlineId() {
        return mAirlineId;
    }

    public void setAirlineId(int airlineId) {
        this.mAirlineId = airlineId;
    }

    public String getAirlineName() {
        return mAirlineName;
    }

    public void setAirlineName(String airlineName) {
        this.mAirlineName = airlineName;
    }

    public String getAirlinesCode() {
        return mAirlinesCode;
    }

    public void setAirlinesCode(String airlinesCode) {
        this.mAirlinesCode = airlinesCode;
    }

    public long getAppSearchSession() {
        return mAppSearchSession;
    }

    public void setAppSearchSession(long appSearchSession) {
        this.mAppSearchSession = appSearchSession;
    }

    public String getClassId() {
        return mClassId;
    }

    public void setClassId(String classId) {
        this.mClassId = classId;
    }

    public String getCodeSchedule() {
        return mCodeSchedule;
    }

    public void setCodeSchedule(String codeSchedule) {
        this.mCodeSchedule = codeSchedule;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date date) {
        this.mDate = date;
    }

    public Date getDateArrivalFinal() {
        return mDateArrivalFinal;
    }

    public void setDateArrivalFinal(Date dateArrivalFinal) {
        this.mDateArrivalFinal = dateArrivalFinal;
    }

    public String getEtaFinal() {
        return mEtaFinal;
    }

    public void setEtaFinal(String etaFinal) {
        this.mEtaFinal = etaFinal;
    }

    public String getEtd() {
        return mEtd;
    }

    public void setEtd(String etd) {
        this.mEtd = etd;
    }

    public String getFromCode() {
        return mFromCode;
    }

    public void setFromCode(String fromCode) {
        this.mFromCode = fromCode;
    }

    public double getPrice() {
        return mPrice;
    }

    public void setPrice(double price) {
        this.mPrice = price;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public String getToCodeFinal() {
        return mToCodeFinal;
    }

    public void setToCodeFinal(String toCodeFinal) {
        this.mToCodeFinal = toCodeFinal;
    }

    public String getTotalDurasi() {
        return mTotalDurasi;
    }

    public void setTotalDurasi(String totalDurasi) {
        this.mTotalDurasi = totalDurasi;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public boolean isDepart() {
        return mDepart;
    }

    public void setDepart(boolean depart) {
        this.mDepart = depart;
    }



}
