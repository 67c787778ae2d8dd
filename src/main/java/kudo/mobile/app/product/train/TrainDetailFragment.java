/*
 * Shows the outbound leg of a TrainOrder taken from the "triptrain" argument, plus the return leg
 * when one exists. onCreate registers this fragment on its own notifier and sets app. onCreateView
 * inflates the trip layout unless the superclass supplies a view. onViewCreated then notifies, so
 * onViewChanged binds every field and fills it. Trip data entry 0 feeds the outbound views and
 * entry 1 the return views, and both go through the same steps: splitting the date-time strings,
 * formatting times and days, and resolving station codes to cities through the account store.
 * showApiErrorDialog makes the inherited dialog appear on the main thread.
 */
package kudo.mobile.app.product.train;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.train.TrainOrder;
import kudo.mobile.app.entity.ticket.train.TrainOrderDetail;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.util.DateUtil;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class TrainDetailFragment extends TrainDetailBase implements HasViews, OnViewChangedListener {

  private View contentViewLocal;
  private final OnViewChangedNotifier viewBinderLocal = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceBundleLocal) {
    OnViewChangedNotifier previousViewBinderLocal = OnViewChangedNotifier.replaceNotifier(viewBinderLocal);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // app must be set before onViewChanged runs, because it reads the account store from app.
    app = KudoMobileApplication_.getInstance();
    super.onCreate(savedInstanceBundleLocal);
    OnViewChangedNotifier.replaceNotifier(previousViewBinderLocal);
  }

  @Override
  public final <T extends View> T internalFindViewById(int viewIdLocal) {
    // Null outside the window between view creation and destruction.
    if (contentViewLocal == null) {
      return null;
    }
    return (T) contentViewLocal.findViewById(viewIdLocal);
  }

  @Override
  public final View onCreateView(LayoutInflater inflaterLocal, ViewGroup containerLocal, Bundle savedInstanceBundleLocal) {
    contentViewLocal = super.onCreateView(inflaterLocal, containerLocal, savedInstanceBundleLocal);
    if (contentViewLocal == null) {
      contentViewLocal = inflaterLocal.inflate(R.layout.new_view_detail_trip, containerLocal, false);
    }
    return contentViewLocal;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    contentViewLocal = null;
  }

  @Override
  public final void onViewCreated(View viewLocal, Bundle savedInstanceBundleLocal) {
    super.onViewCreated(viewLocal, savedInstanceBundleLocal);
    viewBinderLocal.notifyViewChanged((HasViews) this);
  }

  public static TrainDetailFragmentBuilder builder() {
    return new TrainDetailFragmentBuilder();
  }

  @Override
  public final void onViewChanged(HasViews viewsInjectorLocal) {
    trainName = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_train_name);
    departureStation = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_go_depature);
    departureCity = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_go_depature_city);
    arrivalStation = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_go_arrival);
    arrivalCity = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_go_arrival_city);
    time = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_time);
    departureTime = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_go_depature_time);
    departureDay = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_go_depature_day);
    arrivalTime = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_go_arrival_time);
    arrivalDay = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_go_arrival_day);
    goDate = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_trip_detail_date_go);
    seats = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_seats);
    returnLayout = (LinearLayout) viewsInjectorLocal.internalFindViewById(R.id.layout_return);
    returnDate = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_trip_detail_date_return);
    returnTrainName = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_train_name_return);
    returnDeparture = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_return_depature);
    returnDepartureCity = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_return_depature_city);
    returnArrival = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_return_arrival);
    returnArrivalCity = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_return_arrival_city);
    returnTime = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_time_return);
    returnDepartureTime = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_return_depature_time);
    returnDepartureDay = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_return_depature_day);
    returnArrivalTime = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_return_arrival_time);
    returnArrivalDay = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_return_arrival_day);
    returnSeats = (KudoTextView) viewsInjectorLocal.internalFindViewById(R.id.tv_seats_return);
    // The return date is written through returnDateRef, which points at the same view as
    // returnDate.
    returnDateRef = returnDate;
    // The account store maps a station code to its city name for both legs.
    repository = app.getAccountStore();
    this.order = (TrainOrder) Parcels.unwrap(getArguments().getParcelable("triptrain"));
    // Hidden first, so an order with one leg or with no trip data never shows the return section.
    returnLayout.setVisibility(View.GONE);
    if (order.getTrainOrderTrip() != null) {
      // Only the first trip data entry is read for the outbound leg.
      TrainOrderDetail detail = order.getTrainOrderTrip().getData()[0].getDetail();
      // Each date-time string is split on spaces: part 0 is the date, parsed below as yyyy-MM-dd,
      // and part 1 is the time. Both strings therefore need a space-separated time part.
      String[] arrivalDate = detail.getArrivalDate().split(" ");
      String[] departureDate = detail.getDepatureDate().split(" ");
      // Upper-cases only the first letter of the class name, so "economy" becomes "Economy". The
      // class name must be non-empty for substring(0, 1).
      String seatsText = detail.getClassName().substring(0, 1).toUpperCase() + detail.getClassName().substring(1);
      seats.setText(getString(R.string.train_seat, seatsText, detail.getTrainSubClass(), detail.getTicketSeat()));
      trainName.setText(detail.getTrainName());
      String cityFrom = repository.getTrainCity(detail.getTrainFrom());
      // The station name is upper-cased and followed directly by its code in parentheses, with no
      // space between them.
      departureStation.setText(detail.getTrainFromStation().toUpperCase() + "(" + detail.getTrainFrom() + ")");
      departureCity.setText(cityFrom);
      String cityTo = repository.getTrainCity(detail.getTrainTo());
      arrivalStation.setText(detail.getTrainToStation().toUpperCase() + "(" + detail.getTrainTo() + ")");
      arrivalCity.setText(cityTo);
      time.setText(detail.getDuration());
      // Only hours and minutes are kept: "08:30:00" displays as "08:30".
      String[] dptime = departureDate[1].split(":");
      departureTime.setText(dptime[0] + ":" + dptime[1]);
      // The parser reads only the date part. The day name and the full date shown both come from
      // DateUtil with the given patterns.
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
      try {
        Date depardt = format.parse(departureDate[0]);
        departureDay.setText(DateUtil.formatDate(depardt, "EEEE"));
        goDate.setText(DateUtil.formatDate(depardt, "EEEE, dd MMMM yyyy"));
      } catch (ParseException e) {
        e.printStackTrace();
      }

      String[] artime = arrivalDate[1].split(":");
      arrivalTime.setText(artime[0] + ":" + artime[1]);

      try {
        Date arrdt = format.parse(arrivalDate[0]);
        arrivalDay.setText(DateUtil.formatDate(arrdt, "EEEE"));
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    // A second trip data entry marks a return leg, which is filled from entry 1 using the same
    // steps as the outbound leg.
    if (order.getTrainOrderTrip() != null && order.getTrainOrderTrip().getData().length > 1) {
      returnLayout.setVisibility(View.VISIBLE);
      if (order.getTrainOrderTrip() != null) {
        TrainOrderDetail detail = order.getTrainOrderTrip().getData()[1].getDetail();
        String[] arrivalDate = detail.getArrivalDate().split(" ");
        String[] departureDate = detail.getDepatureDate().split(" ");
        String seatsText = detail.getClassName().substring(0, 1).toUpperCase() + detail.getClassName().substring(1);
        returnSeats.setText(getString(R.string.train_seat, seatsText, detail.getTrainSubClass(), detail.getTicketSeat()));
        returnTrainName.setText(detail.getTrainName());
        String cityFrom = repository.getTrainCity(detail.getTrainFrom());
        returnDeparture.setText(detail.getTrainFromStation().toUpperCase() + "(" + detail.getTrainFrom() + ")");
        returnDepartureCity.setText(cityFrom);
        String cityTo = repository.getTrainCity(detail.getTrainTo());
        returnArrival.setText(detail.getTrainToStation().toUpperCase() + "(" + detail.getTrainTo() + ")");
        returnArrivalCity.setText(cityTo);
        returnTime.setText(detail.getDuration());
        String[] dptime = departureDate[1].split(":");
        returnDepartureTime.setText(dptime[0] + ":" + dptime[1]);
        // Each leg gets its own formatter, which is reused for that leg's arrival date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
          Date depardt = format.parse(departureDate[0]);
          returnDepartureDay.setText(DateUtil.formatDate(depardt, "EEEE"));
          returnDateRef.setText(DateUtil.formatDate(depardt, "EEEE, dd MMMM yyyy"));

        } catch (ParseException e) {
          e.printStackTrace();
        }

        String[] artime = arrivalDate[1].split(":");
        returnArrivalTime.setText(artime[0] + ":" + artime[1]);

        try {
          Date arrdt = format.parse(arrivalDate[0]);
          returnArrivalDay.setText(DateUtil.formatDate(arrdt, "EEEE"));
        } catch (ParseException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public final void showApiErrorDialog(final String titleLocal, final int messageLocal) {
    // On the main thread the dialog is shown at once. From any other thread, the same call is
    // posted through UiThreadExecutor with an empty id and no delay.
    if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
      super.showApiErrorDialog(titleLocal, messageLocal);
    } else {
      UiThreadExecutor.runTask("", new Runnable() {

        @Override
        public void run() {
          // The qualified super call reaches the inherited implementation from inside the
          // anonymous Runnable instead of re-entering this override.
          TrainDetailFragment.super.showApiErrorDialog(titleLocal, messageLocal);
        }

      }, 0L);
    }
  }

  public static final class TrainDetailFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<TrainDetailFragment.TrainDetailFragmentBuilder, TrainDetailBase> {

    @Override
    public final TrainDetailBase build() {
      TrainDetailFragment fragment_ = new TrainDetailFragment();
      // The builder's args must carry the triptrain parcelable read in onViewChanged.
      fragment_.setArguments(args);
      return fragment_;
    }

  }

}
