/*
 * Binds a list of train schedules to card rows inflated from a layout and reused by the list,
 * caching each row's views in a ViewHolder stored as the view tag. For each position it fills
 * times, duration, train name and id, class with sub class, remaining seats and adult price. It
 * then styles the card by seat count: zero seats greys the row, hides the price and shows a full
 * label, while any other count gives a white card, black text and a visible price.
 */
package kudo.mobile.app.product.train;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.train.entity.TrainSchedule;

/**
 * Adapter class for the train schedule list view.
 *
 */

public final class TrainScheduleAdapter extends BaseAdapter {

    /**
     * Held by reference and read on every call, so changes to the list need notifyDataSetChanged
     * to show.
     */
    List<TrainSchedule> schedules;
    Context context;

    /**
     * Constructor for the adapter.
     *
     * @param schedules TrainSchedule list to be displayed on the list view.
     * @param context   Context of the application.
     */
    public TrainScheduleAdapter(List<TrainSchedule> schedules, Context context) {
        this.schedules = schedules;
        this.context = context;
    }

    @Override
    public int getCount() {
        return schedules.size();
    }

    @Override
    public Object getItem(int i) {
        return schedules.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder viewHolder = null;

        // First use of a row: inflate it and attach a new ViewHolder as its tag, so later calls
        // reuse the looked-up views instead of searching the layout again.
        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE)).inflate
                    (R.layout.adapter_train_schedule, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // Recycled row: reuse the ViewHolder stored when the row was inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.durationView.setText(schedules.get(position).getDuration());
        viewHolder.arrivalTimeView.setText(schedules.get(position).getArrivalTime());
        viewHolder.departureTimeView.setText(schedules.get(position).getDepatureTime());
        viewHolder.trainNameView.setText(schedules.get(position).getTrainName() + " " + schedules
                .get(position).getTrainId());
        // Shows the class detail followed by the sub class in parentheses, e.g. detail X and sub
        // class A give X(A).
        viewHolder.classNameView
                .setText(schedules.get(position).getClassNameDetail() + "(" + schedules.get
                        (position).getSubClass() + ")");

        String remainSeat = schedules.get(position).getRemainSeat();
        // The same remaining seat string is formatted into the label and parsed as an int below.
        // Integer.parseInt throws NumberFormatException for anything but a plain integer.
        viewHolder.seatRemainView.setText(context.getString(R.string.remain_seat, remainSeat));

        // These four views are gray in both branches, so their colour is set once before the
        // branch.
        viewHolder.classNameView.setTextColor(Color.GRAY);
        viewHolder.durationView.setTextColor(Color.GRAY);
        viewHolder.perPersonView.setTextColor(Color.GRAY);
        viewHolder.seatRemainView.setTextColor(Color.GRAY);

        //set the text color to gray to indicate that the train is full.
        if (Integer.parseInt(remainSeat) == 0) {
            // Warna card view untuk full train.
            viewHolder.cardView.setCardBackgroundColor(Color.LTGRAY);
            // Full train: a remaining seat value of 0 greys the name, times and dash, and replaces
            // price, per-person label and seat count with the full label.
            viewHolder.trainNameView.setTextColor(Color.GRAY);
            viewHolder.departureTimeView.setTextColor(Color.GRAY);
            viewHolder.dashView.setTextColor(Color.GRAY);
            viewHolder.arrivalTimeView.setTextColor(Color.GRAY);
            viewHolder.fullSeatView.setVisibility(View.VISIBLE);

            // Ketika full hilangkan label harga dan harga
            viewHolder.priceView.setVisibility(View.GONE);
            viewHolder.perPersonView.setVisibility(View.GONE);
            viewHolder.seatRemainView.setVisibility(View.GONE);
        } else {
            //set the style for normal schedule
            viewHolder.cardView.setCardBackgroundColor(Color.WHITE);
            // Every colour and visibility changed in the full branch is restored here, because a
            // recycled row may last have shown a full train.
            viewHolder.trainNameView.setTextColor(Color.BLACK);
            viewHolder.departureTimeView.setTextColor(Color.BLACK);
            viewHolder.dashView.setTextColor(Color.BLACK);
            viewHolder.arrivalTimeView.setTextColor(Color.BLACK);
            viewHolder.fullSeatView.setVisibility(View.GONE);
            viewHolder.priceView.setVisibility(View.VISIBLE);
            viewHolder.perPersonView.setVisibility(View.VISIBLE);
            viewHolder.seatRemainView.setVisibility(View.VISIBLE);
        }

        // The price is bound in both states, even when hidden, from the adult price through
        // NumberFormatUtils.formatCurrency.
        viewHolder.priceView
                .setText(NumberFormatUtils.formatCurrency(schedules.get
                        (position).getPriceAdult()));

        return convertView;
    }

    /**
     * Wrap all views for a row.
     *
     */
    public final class ViewHolder {

        /**
         * Looked up once per inflated row. Each id must exist in adapter_train_schedule; otherwise
         * findViewById returns null and binding throws.
         */
        TextView departureTimeView, arrivalTimeView, durationView, priceView,
                classNameView, trainNameView, seatRemainView, perPersonView, dashView;

        // Train schedule item
        CardView cardView;

        // Ditampilkan ketika kereta full
        View fullSeatView;

        public ViewHolder(View row) {
            departureTimeView = (TextView) row.findViewById(R.id.tv_time_depature);
            arrivalTimeView = (TextView) row.findViewById(R.id.tv_time_arrival);
            durationView = (TextView) row.findViewById(R.id.tv_duration);
            priceView = (TextView) row.findViewById(R.id.tv_price);
            classNameView = (TextView) row.findViewById(R.id.tv_class_name);
            trainNameView = (TextView) row.findViewById(R.id.tv_train_name);
            seatRemainView = (TextView) row.findViewById(R.id.tv_seat_remain);
            cardView = (CardView) row.findViewById(R.id.cv_train_schedule);
            fullSeatView = row.findViewById(R.id.tv_full_seat);
            perPersonView = (TextView) row.findViewById(R.id.tv_per_person);
            dashView = (TextView) row.findViewById(R.id.tv_dash);
        }
    }

}
