/*
 * Shows the full detail of one chosen flight schedule, built segment by segment inside a
 * LinearLayout. The schedule arrives as a Parceler-wrapped Parcelable; parseSchedule unwraps it,
 * and initPresenter hands it to FlightSchedulePresenter3 along with this activity as its view. The
 * view callbacks then fill container: showSchedule binds a summary holder, showSegmentDetails
 * appends one card per segment, and showSegmentSeparator appends a layover row. onCreate sets up
 * only the action bar and inflater. A subclass supplies container, returning and wrappedSchedule
 * and calls parseSchedule and initPresenter.
 */
package kudo.mobile.app.product.flight;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.concurrent.TimeUnit;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.base.WebViewActivity_;
import kudo.mobile.app.entity.ticket.flight.FlightDuration;
import kudo.mobile.app.entity.ticket.flight.FlightHandler;
import kudo.mobile.app.entity.ticket.flight.FlightSchedule;
import kudo.mobile.app.entity.ticket.flight.ItenerarySegment;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.UrlClickMovementMethod;
import kudo.mobile.app.ui.holder.FlightScheduleViewHolder;
import kudo.mobile.app.util.DateUtil;
import org.parceler.Parcels;

/**
 *
 * Activity for showing complete flight detail schedule
 * that user has selected.
 *
 */

public class ScheduleDetailActivity extends KudoActivity implements FlightScheduleContract2.ScheduleView {

    /**
     * Parent view that every callback adds rows to. It is never assigned in this class, so it has
     * to be set before initPresenter runs.
     */
    LinearLayout container;

    /**
     * Picks the word in the title: true shows the returning string, false the depart string.
     */
    boolean returning;

    /**
     * Wrapped schedule as delivered; parseSchedule turns it into schedule.
     */
    Parcelable wrappedSchedule;

    private FlightSchedule schedule;

    // the instance of presenter
    private FlightScheduleContract2.ScheduleRequestListener presenter;

    // layout inflater
    private LayoutInflater inflater;

    /**
     * Must run before initPresenter, which passes schedule to the presenter, and before
     * showSegmentSeparator, which reads the segment list.
     */
    final void parseSchedule() {
        this.schedule = Parcels.unwrap(wrappedSchedule);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            // The title format takes one argument, the returning or depart label, so returning has
            // to be set before this onCreate runs.
            String title = getString(
                    R.string.schedule_detail_title_format,
                    getString(returning ? R.string.returning : R.string.depart)
            );

            actionBar.setTitle(title);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
        }

        // The inflater is created only here, so the segment and separator callbacks work only
        // after onCreate.
        inflater = LayoutInflater.from(this);
    }

    final void initPresenter() {
        // initialize the presenter
        presenter = new FlightSchedulePresenter3(this, this.schedule);
        presenter.onScheduleRequested();
    }

    @Override
    public final void showSchedule(FlightSchedule schedule) {
        // Each call builds a fresh holder over container and binds the schedule passed in, not the
        // field.
        FlightScheduleViewHolder viewHolder = new FlightScheduleViewHolder(container);
        viewHolder.bind(schedule);
    }

    /**
     * index is the segment's position in the field schedule's segment list and must be at least 1,
     * because the layover is measured from the segment at index - 1.
     */
    @Override
    public final void showSegmentSeparator(ItenerarySegment segment, int index) {
        // Inflated without attaching so container's layout params apply, then appended at the end;
        // rows therefore appear in call order.
        View separator = inflater.inflate(R.layout.view_schedule_detail_transit, container, false);
        KudoTextView tvTransitTime = (KudoTextView) separator.findViewById(R.id.schedule_detail_tv_transit_time);
        // layover between the previous segment's arrival and this segment's departure
        long diff = segment.getDepartureTime().getTime() - schedule.getSegmentList().get(index - 1).getArrivalTime().getTime();
        // For a diff of 5,400,000 ms, toHours gives 1 and toMinutes gives 90, and 90 % 60 leaves
        // 30, so the text shows 1 hour 30 minutes. Hours are not capped at 24.
        int hour = (int) TimeUnit.MILLISECONDS.toHours(diff);
        int minute = (int) (TimeUnit.MILLISECONDS.toMinutes(diff) % 60);
        tvTransitTime.setText(getString(R.string.transit_time_format, hour, minute));
        KudoTextView tvTransitAirportName = (KudoTextView) separator.findViewById(R.id.schedule_detail_tv_transit_airport);
        // The transit airport shown is the origin of the later segment.
        tvTransitAirportName.setText(segment.getOrigin().getName());
        container.addView(separator);
    }

    @Override
    public final void showSegmentDetails(ItenerarySegment segment, StringBuilder info, String origin, String destination) {
        View segmentView = inflater.inflate(R.layout.view_schedule_detail_segment, container, false);

        KudoTextView tvHeader = (KudoTextView) segmentView.findViewById(R.id.schedule_detail_tv_header);
        KudoTextView tvInfo = (KudoTextView) segmentView.findViewById(R.id.schedule_detail_tv_info);
        KudoTextView tvDepartDate = (KudoTextView) segmentView.findViewById(R.id.schedule_detail_tv_depart_date);
        KudoTextView tvOrigin = (KudoTextView) segmentView.findViewById(R.id.schedule_detail_tv_origin);
        KudoTextView tvDepartAirportName = (KudoTextView) segmentView.findViewById(R.id.schedule_detail_tv_depart_airport_name);
        KudoTextView tvDuration = (KudoTextView) segmentView.findViewById(R.id.schedule_detail_tv_duration);
        KudoTextView tvArriveDate = (KudoTextView) segmentView.findViewById(R.id.schedule_detail_tv_arrive_date);
        KudoTextView tvDestination = (KudoTextView) segmentView.findViewById(R.id.schedule_detail_tv_destination);
        KudoTextView tvArriveAirportName = (KudoTextView) segmentView.findViewById(R.id.schedule_detail_tv_arrive_airport_name);

        FlightHandler handler = segment.getFlightHandler();
        tvHeader.setText(getString(
                R.string.schedule_detail_header_format,
                handler.getCarrierName(),
                handler.getCarrierCode(),
                handler.getFlightNumber()
        ));

        // Links in the info text open in the in-app web view, titled with the terms and conditions
        // string.
        tvInfo.setMovementMethod(new UrlClickMovementMethod() {
            @Override
            public final void openUrl(String url) {
                WebViewActivity_.intent(ScheduleDetailActivity.this).pageTitle(
                        ScheduleDetailActivity.this.getString(
                                R.string.terms_and_condition
                        )).pageUrl(url).start();
            }
        });
        // info is rendered as HTML, so the caller's markup and links decide what appears and what
        // is clickable.
        tvInfo.setText(Html.fromHtml(info.toString()));
        tvDepartDate.setText(DateUtil.formatDate(segment.getDepartureTime(), DateUtil.fullDatePattern));
        tvOrigin.setText(getString(
                R.string.schedule_detail_region_format,
                origin,
                segment.getOrigin().getCode(),
                DateUtil.formatDate(segment.getDepartureTime(), DateUtil.timePattern)
        ));
        tvDepartAirportName.setText(segment.getOrigin().getName());

        // The duration comes from the segment's own value, not from arrival minus departure.
        FlightDuration duration = segment.getDuration();
        tvDuration.setText(getString(
                R.string.schedule_detail_duration_format,
                duration.getHours(),
                duration.getMinutes()));

        tvArriveDate.setText(DateUtil.formatDate(segment.getArrivalTime(), DateUtil.fullDatePattern));
        tvDestination.setText(getString(
                R.string.schedule_detail_region_format,
                destination,
                segment.getDestination().getCode(),
                DateUtil.formatDate(segment.getArrivalTime(), DateUtil.timePattern)
        ));
        tvArriveAirportName.setText(segment.getDestination().getName());

        container.addView(segmentView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The fade transition is applied after the parent handles back, matching the Up handling
        // in the subclass.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
