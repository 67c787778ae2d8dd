/*
 * Holds the views of one flight schedule row and fills them from a FlightSchedule in bind. The
 * constructor looks up every child view once and strikes through the original-price text. bind
 * then sets the carrier, the airports, local departure and arrival times, the fares, the duration
 * with a transit or direct label, a day-offset badge and the facility icons. The schedule from the
 * last bind is kept, so getSchedule can return it afterwards.
 */
package kudo.mobile.app.ui.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageProcessorKey;
import kudo.mobile.app.common.util.DoubleUtils;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.ticket.flight.FlightFacility;
import kudo.mobile.app.entity.ticket.flight.FlightHandler;
import kudo.mobile.app.entity.ticket.flight.FlightSchedule;
import kudo.mobile.app.entity.ticket.flight.ItenerarySegment;
import kudo.mobile.app.util.DateUtil;

public class FlightScheduleViewHolder extends RecyclerView.ViewHolder {

    private ImageView airlineIcon;

    private TextView airlineName;

    private TextView departCity;

    private TextView arrivalCity;

    private TextView departDate;

    private TextView arrivalDate;

    private final TextView originalPrice;

    private TextView finalPrice;

    private TextView durationText;

    private TextView overDayText;

    private View bagIcon;

    private View mealIcon;

    private View pscIcon;

    private FlightSchedule schedule;

    private TextView bagSizeText;

    /**
     * These options are shared by every bind of this holder. Resetting the view before loading
     * stops a recycled row from showing the previous airline icon. Images are cached in memory
     * only, and RGB_565 uses less bitmap memory than ARGB_8888.
     */
    private DisplayOptions imageOptions =
            new DisplayOptions.Builder().setResetViewBeforeLoading().setCacheOnDisk(false)
                    .setPostProcessor(new ImageProcessorKey(500)).setCacheInMemory(true)
                    .setBitmapConfig(Bitmap.Config.RGB_565).build();

    public FlightScheduleViewHolder(final View view) {
        super(view);
        airlineIcon = (ImageView) view.findViewById(R.id.schedule_iv_icon_airline);
        airlineName = (TextView) view.findViewById(R.id.schedule_tv_name_airline);
        departCity = (TextView) view.findViewById(R.id.schedule_tv_name_depart);
        arrivalCity = (TextView) view.findViewById(R.id.schedule_tv_name_arrival);
        departDate = (TextView) view.findViewById(R.id.schedule_tv_date_depart);
        arrivalDate = (TextView) view.findViewById(R.id.schedule_tv_date_arrival);
        originalPrice = (TextView) view.findViewById(R.id.schedule_tv_original_price);
        // ORs the strike-through flag into the existing paint flags so the other flags stay set;
        // this is done once here because bind never changes it.
        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        finalPrice = (TextView) view.findViewById(R.id.schedule_tv_pay_person);
        durationText = (TextView) view.findViewById(R.id.schedule_tv_date_difference);
        overDayText = (TextView) view.findViewById(R.id.schedule_tv_date_arrival_over_day);
        bagIcon = view.findViewById(R.id.schedule_bag_iv);
        mealIcon = view.findViewById(R.id.schedule_meal_iv);
        pscIcon = view.findViewById(R.id.schedule_psc_iv);
        bagSizeText = (TextView) view.findViewById(R.id.schedule_bag_size_tv);
    }

    public void bind(final FlightSchedule schedule) {
        this.schedule = schedule;
        List<ItenerarySegment> segmentList = schedule.getSegmentList();
        // bind needs at least one segment, because the first segment supplies the carrier name and
        // icon for the whole row.
        FlightHandler flightHandler = segmentList.get(0).getFlightHandler();
        ImageLoader.loadImage(flightHandler.getIconUrl(), airlineIcon, imageOptions);
        airlineName.setText(flightHandler.getCarrierName());
        departCity.setText(schedule.getOriginAirportCode());
        arrivalCity.setText(schedule.getDestinationAirportCode());

        // Departure is shown in the first segment's origin zone and arrival in the last segment's
        // destination zone, so each time is local to its own airport.
        TimeZone originTimezone = segmentList.get(0).getOrigin().getTimezone();
        departDate.setText(DateUtil
                .formatDateInZone(schedule.getDepartureTime(), DateUtil.timePattern,
                        originTimezone));
        TimeZone arrivalTimezone =
                segmentList.get(segmentList.size() - 1).getDestination().getTimezone();
        arrivalDate.setText(DateUtil
                .formatDateInZone(schedule.getArrivalTime(), DateUtil.timePattern,
                        arrivalTimezone));

        double adultOriginalFare = schedule.getAdultOriginalFare();
        double adultFinalFare = schedule.getAdultFinalFare();

        // Fares are compared with a tolerance rather than ==. When they match, INVISIBLE hides the
        // struck-through price but keeps its space, so the row layout does not shift.
        if (DoubleUtils.nearlyEqual(adultOriginalFare, adultFinalFare)) {
            originalPrice.setVisibility(View.INVISIBLE);
        } else {
            originalPrice.setVisibility(View.VISIBLE);

            originalPrice.setText(NumberFormatUtils.formatCurrency(adultOriginalFare)
                    + originalPrice.getContext().getString(R.string.org));
        }

        finalPrice.setText(NumberFormatUtils.formatCurrency(adultFinalFare));

        // More than one segment means at least one connection, which selects the transit label for
        // the duration text.
        boolean isTransit = segmentList.size() > 1;
        Context context = durationText.getContext();
        durationText.setText(context
                .getString(R.string.flight_duration_format, schedule.getDuration(),
                        isTransit ? context.getString(R.string.transit) : context
                                .getString(R.string.direct)));

        boolean isOverDay;
        Calendar departCalendar = Calendar.getInstance(originTimezone);
        departCalendar.setTime(schedule.getDepartureTime());
        Calendar arrivalCalendar = Calendar.getInstance(arrivalTimezone);
        arrivalCalendar.setTime(schedule.getArrivalTime());

        // Each calendar is read in its own airport's zone, so the day-of-month values compared
        // here are local dates, not UTC dates.
        isOverDay =
                departCalendar.get(Calendar.DAY_OF_MONTH) != arrivalCalendar
                        .get(Calendar.DAY_OF_MONTH);

        if (isOverDay) {
            // count calendar days between the local departure and arrival dates
            Calendar departDay = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            // clear() zeroes the time fields, so each calendar is set to UTC midnight of its local
            // date; UTC has no daylight-saving shifts, so the difference is a whole number of
            // days.
            departDay.clear();
            departDay.set(departCalendar.get(Calendar.YEAR), departCalendar.get(Calendar.MONTH),
                    departCalendar.get(Calendar.DAY_OF_MONTH));
            Calendar arrivalDay = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            arrivalDay.clear();
            arrivalDay.set(arrivalCalendar.get(Calendar.YEAR), arrivalCalendar.get(Calendar.MONTH),
                    arrivalCalendar.get(Calendar.DAY_OF_MONTH));
            // Example: departing 23:30 on 10 March local and arriving 01:15 on 11 March local
            // gives 86400000 ms, and 86400000 / 86400000 = 1, shown as "+1".
            int numberOfDay =
                    (int) ((arrivalDay.getTimeInMillis() - departDay.getTimeInMillis())
                            / 86400000L);
            overDayText.setText("+" + String.valueOf(numberOfDay));
            overDayText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so arrival times line up across
            // rows.
            overDayText.setVisibility(View.INVISIBLE);
        }

        int segmentSize = segmentList.size();
        int countBag = 0;
        int countMeal = 0;
        int countPSC = 0;
        // The text is cleared first because the holder is recycled; an empty text also marks that
        // no bag value has been seen yet in the loop below.
        bagSizeText.setText("");
        for (ItenerarySegment segment : segmentList) {
            for (FlightFacility flightFacility : segment.getFacilities()) {
                // getCategory must be non-null, since equals is called on it directly.
                if (flightFacility.getCategory().equals("BAG")) {
                    countBag++;

                    String existingSize = bagSizeText.getText().toString();

                    // The TextView itself holds the running minimum of the BAG values, which must
                    // parse as integers. Example: segments with 20 and 15 leave 15.
                    if (TextUtils.isEmpty(existingSize)
                            || Integer.parseInt(flightFacility.getValue()) < Integer
                                    .parseInt(existingSize)) {
                        bagSizeText.setText(flightFacility.getValue());
                    }

                } else if (flightFacility.getCategory().equals("MEAL")) {
                    countMeal++;
                } else if (flightFacility.getCategory().equals("PSC")) {
                    countPSC++;
                }
            }
        }
        // The bag icon and size show only when the total number of BAG entries equals the number
        // of segments, e.g. two segments with one BAG each. Otherwise both are GONE.
        bagIcon.setVisibility(countBag == segmentSize ? View.VISIBLE : View.GONE);
        bagSizeText.setVisibility(countBag == segmentSize ? View.VISIBLE : View.GONE);

        // A single MEAL entry in any segment shows the meal icon, while PSC, like bag, needs a
        // total equal to the segment count.
        mealIcon.setVisibility(countMeal >= 1 ? View.VISIBLE : View.GONE);
        pscIcon.setVisibility(countPSC == segmentSize ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns null before the first bind.
     */
    protected final FlightSchedule getSchedule() {
        return schedule;
    }

}
