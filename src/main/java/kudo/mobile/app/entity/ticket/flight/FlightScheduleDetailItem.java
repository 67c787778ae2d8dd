/*
 * Holds one route's search results as Gson reads them: the route text, its list of
 * FlightScheduleItem entries, and the app_search_session and session_id values.
 */
package kudo.mobile.app.entity.ticket.flight;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightScheduleDetailItem {

    @SerializedName("route")
    String mRoute;

    @SerializedName("schedule")
    List<FlightScheduleItem> mScheduleitemlist;

    @SerializedName("app_search_session")
    long mAppSearchSession;

    @SerializedName("session_id")
    String mSessionId;

    public long getAppSearchSession() {
        return mAppSearchSession;
    }

    public String getRoute() {
        return mRoute;
    }

    public List<FlightScheduleItem> getScheduleitemlist() {
        return mScheduleitemlist;
    }

    public String getSessionId() {
        return mSessionId;
    }
}
