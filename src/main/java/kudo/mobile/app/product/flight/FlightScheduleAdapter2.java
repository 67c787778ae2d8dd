/*
 * List adapter for flight schedule rows. Each row looks up the schedule's airline by
 * case-insensitive name to get an icon URL. It fills city names and times, each time suffixed with
 * its airport's time zone, from the airports given to setAirports. It also formats the price and a
 * shortened duration, and flags arrivals later than the schedule date. The icon URL last loaded
 * into a row is stored as a view tag, so a reused row reloads the image only when the URL differs.
 * The schedules field is null until assigned, which gives zero rows.
 */
package kudo.mobile.app.product.flight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.entity.ticket.flight.FlightAirlineItem;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem;
import kudo.mobile.app.entity.ticket.flight.FlightScheduleItem;
import kudo.mobile.app.ui.KudoTextView;

public final class FlightScheduleAdapter2 extends BaseAdapter {
  List<FlightScheduleItem> schedules;
  FlightAirportItem arrivalAirport, departureAirport;
  List<FlightAirlineItem> airlines;
  Context context;
  /**
   * The grey placeholder shows while loading, on failure and for an empty URL. Memory and disk
   * caching are off, and the view is reset before each load.
   */
  DisplayOptions imageOptions = new DisplayOptions.Builder().setCacheInMemory(false).setLoadingResId(R.drawable.ic_placeholder_grey)
      .setFailResId(R.drawable.ic_placeholder_grey).setEmptyResId(R.drawable.ic_placeholder_grey).setCacheOnDisk(false).setResetViewBeforeLoading()
      .setScaleType(ImageScaleType.CENTER_CROP).build();

  public FlightScheduleAdapter2(Context context, List<FlightAirlineItem> airlines) {
    this.context = context;
    this.airlines = airlines;
  }

  /**
   * getView reads both airports without null checks, so this must be called before the list draws
   * any row.
   */
  public void setAirports(FlightAirportItem departure, FlightAirportItem arrival) {
    this.arrivalAirport = arrival;
    this.departureAirport = departure;
  }

  @Override public int getCount() {
    return schedules == null ? 0 : schedules.size();
  }

  @Override public Object getItem(int i) {
    return getSchedule(i);
  }

  @Override public long getItemId(int i) {
    return i;
  }

  /**
   * Returns null when no schedules are set; an index outside the list still throws.
   */
  public FlightScheduleItem getSchedule(int index) {
    return schedules == null ? null : schedules.get(index);
  }

  final class ScheduleViewHolder {
    KudoTextView departName;
    KudoTextView arrivalName;
    KudoTextView departDate;
    KudoTextView arrivalDate;
    KudoTextView airlineName;
    KudoTextView dateDifference;
    KudoTextView payPerson;
    KudoTextView arrivalOverDay;
    ImageView icon;
  }

  @Override public View getView(int index, View convertView, ViewGroup parent) {
    FlightScheduleItem schedule = schedules.get(index);
    final String scheduleAirlinesName = schedule.getAirlineName();
    FlightAirlineItem flightAirline = null;
    // No matching name, or no airline list, leaves flightAirline null, which maps to an empty icon
    // URL.
    if (airlines != null) {
      for (FlightAirlineItem airline : airlines) {
        if (scheduleAirlinesName.equalsIgnoreCase(airline.getAirlinesName())) {
          flightAirline = airline;
          break;
        }
      }
    }

    ScheduleViewHolder viewHolder;
    boolean isNeedLoadImage = true;
    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(context);
      convertView = inflater.inflate(R.layout.item_schedule_flight, parent, false);
      viewHolder = new ScheduleViewHolder();
      viewHolder.departName = (KudoTextView) convertView.findViewById(R.id.schedule_tv_name_depart);
      viewHolder.arrivalName = (KudoTextView) convertView.findViewById(R.id.schedule_tv_name_arrival);
      viewHolder.departDate = (KudoTextView) convertView.findViewById(R.id.schedule_tv_date_depart);
      viewHolder.arrivalDate = (KudoTextView) convertView.findViewById(R.id.schedule_tv_date_arrival);
      viewHolder.airlineName = (KudoTextView) convertView.findViewById(R.id.schedule_tv_name_airline);
      viewHolder.dateDifference = (KudoTextView) convertView.findViewById(R.id.schedule_tv_date_difference);
      viewHolder.payPerson = (KudoTextView) convertView.findViewById(R.id.schedule_tv_pay_person);
      viewHolder.arrivalOverDay = (KudoTextView) convertView.findViewById(R.id.schedule_tv_date_arrival_over_day);
      viewHolder.icon = (ImageView) convertView.findViewById(R.id.schedule_iv_icon_airline);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ScheduleViewHolder) convertView.getTag();
      // The icon view's own id is used as the tag key, a slot holding the URL this row last
      // loaded.
      String oldTag = (String) viewHolder.icon.getTag(R.id.schedule_iv_icon_airline);
      // Example: a row reused from one airline to another sees a different URL and reloads; reused
      // for the same airline, it skips the load. Newly inflated rows always load.
      isNeedLoadImage = oldTag == null || !oldTag.equals(getAirlineIconUrl(flightAirline));
    }
    viewHolder.departName.setText(departureAirport.getAirportCity());
    viewHolder.arrivalName.setText(arrivalAirport.getAirportCity());
    viewHolder.departDate.setText(schedule.getEtd() + departureAirport.getTimeZone());
    viewHolder.arrivalDate.setText(schedule.getEtaFinal() + arrivalAirport.getTimeZone());
    viewHolder.airlineName.setText(schedule.getAirlineName());
    viewHolder.payPerson.setText(NumberFormatUtils.formatCurrency(schedule.getPrice()));
    // Shortens the duration text, e.g. "2 jam 30 menit" becomes "2j 30m".
    String totalDuration = schedule.getTotalDurasi().replace(" jam", "j").replace(" menit", "m");
    viewHolder.dateDifference.setText(totalDuration + " | " + schedule.getType());
    if (schedule.getDateArrivalFinal().after(schedule.getDate())) {
      viewHolder.arrivalOverDay.setVisibility(View.VISIBLE);
    } else {
      viewHolder.arrivalOverDay.setVisibility(View.GONE);
    }
    if (isNeedLoadImage) {
      ImageLoader.loadImage(getAirlineIconUrl(flightAirline), viewHolder.icon, imageOptions);
    }
    // The tag is written even when loading was skipped, keeping it equal to the URL the row now
    // shows.
    viewHolder.icon.setTag(R.id.schedule_iv_icon_airline, getAirlineIconUrl(flightAirline));
    return convertView;
  }

  /**
   * A null airline maps to an empty string, so the tag comparison in getView never gets null from
   * this side.
   */
  private static String getAirlineIconUrl(FlightAirlineItem airline) {
    return airline == null ? "" : airline.getIconUrl();
  }

}
