/*
 * Builds the route-detail screen from the ticket in the fragment arguments. Each leg that is
 * present gets a section with its date, airline, duration and type, followed by a vertical list of
 * stop rows inflated one at a time. Airports are looked up by code through the helper from
 * getAccountStore. Each stop row shows the time with the time zone, the airport name and code, the
 * airline and flight number, and a next-day marker. bindData needs departLayout and returnLayout
 * set first, which the concrete route fragment does in onViewChanged.
 */
package kudo.mobile.app.product.flight;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import org.parceler.Parcels;

import java.util.Date;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem;
import kudo.mobile.app.entity.ticket.flight.order.FlightOrderRincianTicket;
import kudo.mobile.app.entity.ticket.flight.order.FlightOrderRoute;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.DateUtil;

public class FlightRouteFragmentBase extends BaseKudoFragment {

    RelativeLayout departLayout;

    RelativeLayout returnLayout;

    FlightOrderRincianTicket rincianTicket;
    KudoDatabaseHelper flightService;

    public void bindData() {
        rincianTicket = Parcels.unwrap(getArguments().getParcelable("tag_rincian"));
        flightService = KudoMobileApplication_.cancelNotifications().getAccountStore();

        // Both sections start hidden, so a leg missing from the ticket stays hidden;
        // bindRouteSection reveals only the sections it fills.
        departLayout.setVisibility(View.GONE);
        returnLayout.setVisibility(View.GONE);

        if (rincianTicket.getDepartInfo() != null) {
            bindRouteSection(departLayout, R.drawable.ic_berangkat_blue,
                    "Berangkat",
                    rincianTicket.getDepartInfo());
        }

        if (rincianTicket.getReturnInfo() != null) {
            bindRouteSection(returnLayout, R.drawable.ic_tujuan_blue,
                    "Pulang",
                    rincianTicket.getReturnInfo());
        }
    }

    private void bindRouteSection(final RelativeLayout root, final int icon,
            String lbl, final FlightOrderRoute info) {
        root.setVisibility(View.VISIBLE);

        final ImageView ivIcon = ((ImageView) root.findViewById(R.id.travel_iv_icon));
        ivIcon.setImageResource(icon);
        ((KudoTextView) root.findViewById(R.id.travel_tv_title)).setText(lbl);
        ((KudoTextView) root.findViewById(R.id.travel_tv_date)).setText(DateUtil
                .formatDate(info.getDate(), DateUtil.flightDatePattern));
        ((KudoTextView) root.findViewById(R.id.travel_tv_name_airline))
                .setText(info.getAirlineName());
        ((KudoTextView) root
                .findViewById(R.id.travel_tv_duration)).setText(
                info.getTotalDuration() + ", " + info.getType());

        // Stop rows are appended without clearing this layout, so they are added after any rows
        // already in it.
        final LinearLayout routeLayout = (LinearLayout) root
                .findViewById(R.id.travel_ll_route);

        FlightAirportItem airportFrom, airportTo;
        airportFrom = flightService
                .findAirportByCode(info.getFrom());

        // The first row is the leg's origin, with its departure time, airline and flight number;
        // it is never last and never marked next-day.
        addRouteStop(routeLayout, info.getEtd(), airportFrom, info.getAirlineName(),
                info.getFno(), false, false);



        List<FlightOrderRoute> connecting = info.getConnectingFlightList();
        // Without connections the leg has two rows, origin and destination, and the destination is
        // marked when the arrival date is after the leg date.
        if (connecting == null || connecting.isEmpty()) {
            //no connecting flight
            airportTo = flightService
                    .findAirportByCode(info.getTo());
            addRouteStop(routeLayout, info.getEta(), airportTo, "", "", true,
                    info.getDateArrival().after(info.getDate()));
        } else {
            //ada connecting flight
            Date md1 = info.getDate();

            // Each connection adds a row at its own origin, marked when its date is after the
            // previous segment's date (the leg date for the first). md1 then advances, so a leg on
            // day 1 with connections on day 2 and day 2 marks only the first. The airline name is
            // taken from the leg.
            for(int i = 0; i < connecting.size(); i++) {
                FlightOrderRoute item = connecting.get(i);
                Date md2 = item.getDate();

                addRouteStop(routeLayout, item.getEtd(), flightService
                                .findAirportByCode(item.getFrom()), info.getAirlineName(), item.getFno(),
                        false, md2.after(md1));

                md1 = md2;

                // After the final connection a closing row is added at its destination, with its
                // arrival time, no airline text and the last-row filler, marked when the arrival
                // is after that connection's date.
                if(i+1 == connecting.size()) {
                    //last item
                    addRouteStop(routeLayout, item.getEta(), flightService
                                    .findAirportByCode(item.getTo()), "", "", true,
                            item.getDateArrival().after(md2));
                }
            }

        }
    }

    /**
     * The airport must not be null, since its time zone, name and code are read. Rows are not
     * attached to route until the end.
     */
    private void addRouteStop(LinearLayout route, String time, FlightAirportItem airport,
            String nameAirline, String tag, boolean isLast, boolean nextDay) {
        // Inflating against route without attaching gives the row route's layout params; addView
        // attaches it last.
        final View v = LayoutInflater.from(getActivity())
                .inflate(R.layout.view_route_flight, route, false);
        ((KudoTextView) v.findViewById(R.id.route_tv_time)).setText(time + airport.getTimeZone());
        ((KudoTextView) v.findViewById(R.id.route_tv_airline))
                .setText(airport.getAirportName() + " (" + airport.getAirportCode() + ")");

        v.findViewById(R.id.route_tv_date_time_over_day).setVisibility(nextDay? View.VISIBLE : View.GONE);
        KudoTextView tv3 = (KudoTextView) v.findViewById(R.id.route_tv_detail_airline);
        tv3.setText(nameAirline + " " + tag);

        // The airline line hides only when both the name and the flight number are empty, as for
        // the closing stop; otherwise it shows them joined by a space.
        if (TextUtils.isEmpty(nameAirline) && TextUtils.isEmpty(tag)) {
            tv3.setVisibility(View.GONE);
        }

        // The bottom filler shows only on the final stop row.
        v.findViewById(R.id.route_v_bottom_white_dummy).setVisibility(isLast ? View.VISIBLE : View.GONE);
        route.addView(v);
    }


}
