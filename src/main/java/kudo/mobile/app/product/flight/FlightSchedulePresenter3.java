/*
 * Renders one FlightSchedule by walking its itinerary segments and pushing each segment to a
 * ScheduleView. For each segment it builds a text of facilities and refund terms and formats the
 * departure and destination city names. It then hands all of these to showSegmentDetails. The
 * schedule comes in through the constructor, and a call to onScheduleRequested replays the whole
 * render in segment order.
 */
package kudo.mobile.app.product.flight;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.ticket.flight.FlightFacility;
import kudo.mobile.app.entity.ticket.flight.FlightSchedule;
import kudo.mobile.app.entity.ticket.flight.ItenerarySegment;
import kudo.mobile.app.util.ResourceArrays;

public final class FlightSchedulePresenter3 extends ValueHolder<FlightScheduleContract2.ScheduleView>
        implements FlightScheduleContract2.ScheduleRequestListener {

    private FlightSchedule schedule;

    FlightSchedulePresenter3(FlightScheduleContract2.ScheduleView view, FlightSchedule schedule) {
        setValue(view);
        this.schedule = schedule;
    }

    /**
     * The header is shown once, then each segment in list order. A separator goes before every
     * segment but the first: with three segments, showSegmentSeparator is called with index 1 and
     * then 2.
     */
    @Override
    public void onScheduleRequested() {

        int itinerarySegmentIndex = 0;

        value.showSchedule(schedule);

        for (ItenerarySegment itinerarySegment : schedule.getSegmentList()) {

            if (itinerarySegmentIndex > 0) {
                value.showSegmentSeparator(itinerarySegment, itinerarySegmentIndex);
            }
            StringBuilder otherInfoSb = new StringBuilder();

            // Only the BAG, PSC and MEAL categories add text. For BAG the text is the label, the
            // facility value and the measurement unit, each followed by a space. Other categories
            // are skipped.
            for (FlightFacility facility : itinerarySegment.getFacilities()) {
                if (facility.getCategory().equals("BAG")) {
                    otherInfoSb.append(
                            KudoMobileApplication_.cancelNotifications().getString(R.string.flight_facility_bag) + " ");
                    otherInfoSb.append(facility.getValue());
                    otherInfoSb.append(KudoMobileApplication_.cancelNotifications().getString(R.string.flight_bag_measurement) + " ");
                } else if (facility.getCategory().equals("PSC")) {
                    otherInfoSb.append(
                            KudoMobileApplication_.cancelNotifications().getString(R.string.flight_facility_psc) + " ");
                } else if (facility.getCategory().equals("MEAL")) {
                    otherInfoSb.append(
                            KudoMobileApplication_.cancelNotifications().getString(R.string.flight_facility_meal) + " ");
                }
            }

            // The carrier code is appended to this base URL, and the result is formatted into
            // either the refundable or the non-refundable string.
            String refundUrl = KudoMobileApplication_.cancelNotifications().getString(R.string.flight_refund_web_url);

            if (itinerarySegment.isRefundable()) {
                String refundInfo = ResourceArrays.getString(R.string.flight_refund_info,
                        refundUrl + itinerarySegment.getFlightHandler().getCarrierCode());
                otherInfoSb.append(refundInfo);
            } else {
                String refundInfo = ResourceArrays.getString(R.string.flight_non_refund_info,
                        refundUrl + itinerarySegment.getFlightHandler().getCarrierCode());
                otherInfoSb.append(refundInfo);
            }

            // International airports get ", country" after the city name, so the traveller can
            // tell foreign cities apart. Domestic ones show the city alone.
            String departureCity = itinerarySegment.getOrigin().getCity();
            if (itinerarySegment.getOrigin().isInternational()) {
                departureCity += ", " + itinerarySegment.getOrigin().getCountry();
            }

            String destinationCity = itinerarySegment.getDestination().getCity();
            if (itinerarySegment.getDestination().isInternational()) {
                destinationCity += ", " + itinerarySegment.getDestination().getCountry();
            }

            value.showSegmentDetails(itinerarySegment,
                    otherInfoSb, departureCity, destinationCity);

            itinerarySegmentIndex++;
        }
    }
}
