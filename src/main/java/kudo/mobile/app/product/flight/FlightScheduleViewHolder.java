/*
 * Base holder for a flight schedule row. After the parent holder binds the schedule, it writes a
 * title made of a depart or returning label and the formatted departure date. Tapping the
 * show-detail area calls the subclass's onDetailClicked.
 */
package kudo.mobile.app.product.flight;

import android.view.View;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.flight.FlightSchedule;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.DateUtil;
import kudo.mobile.app.util.ResourceArrays;

abstract class FlightScheduleViewHolder extends kudo.mobile.app.ui.holder.FlightScheduleViewHolder implements TitleSetter {

    private FlightSelectionPresenter callback;

    private boolean returning;

    FlightScheduleViewHolder(View convertView, FlightSelectionPresenter callback, boolean isReturn) {
        super(convertView);
        this.callback = callback;
        this.returning = isReturn;
        convertView.findViewById(R.id.schedule_ll_show_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDetailClicked();
            }
        });
    }

    @Override
    public final void bind(FlightSchedule schedule) {
        super.bind(schedule);
        // returning is private and set only by the constructor, so each holder titles all its rows
        // the same way.
        int titleId = returning ? R.string.returning : R.string.depart;
        String title = KudoMobileApplication_.cancelNotifications().getString(titleId);
        String date = DateUtil.formatDate(schedule.getDepartureTime(), DateUtil.flightDatePattern);
        setTitle(title, date);
    }

    abstract void onDetailClicked();

    @Override
    public final void setTitle(String title, String date) {
        KudoTextView view = (KudoTextView) this.itemView.findViewById(R.id.confirm_tix_tv_schedule_title);
        // The label and date are placed into the confirm title format string and written to the
        // title view found in this row.
        view.setText(ResourceArrays.formatString(R.string.confirm_tix_schedule_title_format, title, date));
    }

}
