/*
 * Turns a chosen train trip into display text for a detail view and decides which booking screen
 * opens next. bindDepartureTrip stores the trip and its schedules, formats stations, weekdays,
 * times and prices for the outbound leg, and starts a running fare total. bindReturnTrip can then
 * add the return leg and its price to that same total. loadSavedTrip compares the bound trip with
 * the last saved passenger trip to choose between the trip-detail and booking-detail screens, so
 * it also needs bindDepartureTrip to have run first.
 */
package kudo.mobile.app.product.train;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.entity.ticket.train.TrainDetailTrip;
import kudo.mobile.app.entity.ticket.train.TrainTrip;
import kudo.mobile.app.train.entity.TrainSchedule;
import kudo.mobile.app.util.DateUtil;

final class TrainDetailPresenter extends ValueHolder<TrainDetailContract.View2> {

	private final KudoMobileApplication app;
	/**
	 * Running fare total shared by the two bind methods. bindDepartureTrip overwrites it and
	 * bindReturnTrip adds to it, so each further bindReturnTrip(false) call adds the return fare
	 * again.
	 */
	private double totalPrice;

	private TrainDetailTrip trainDetailTrip;
	private MenuTicketItem menuTicketItem;
	private TrainSchedule departureSchedule;
	/**
	 * Only assigned when a bound trip has a return schedule; otherwise it keeps whatever an
	 * earlier bind left, or stays null.
	 */
	private TrainSchedule returnSchedule;

	TrainDetailPresenter(TrainDetailContract.View2 view2, KudoMobileApplication app) {
		// The view handed in here is the one every method reaches through the inherited value
		// field.
		setValue(view2);
		this.app = app;
	}

	public final void bindDepartureTrip(TrainDetailTrip trainDetailTrip,
		MenuTicketItem menuTicketItem) {
		this.trainDetailTrip = trainDetailTrip;
		this.menuTicketItem = menuTicketItem;

		departureSchedule = this.trainDetailTrip.getTrainScheduleDepature();
		// A trip without a return schedule leaves returnSchedule untouched rather than clearing
		// it.
		if (this.trainDetailTrip.getTrainScheduleReturn() != null) {
			returnSchedule = this.trainDetailTrip.getTrainScheduleReturn();
		}

		// A new formatter is built on each call, using the device's default locale, to parse the
		// schedule's date strings.
		final SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.fullDateAndTimePattern,
			Locale.getDefault());

		String dateDepart = departureSchedule.getDepatureDate();
		String dateArrive = departureSchedule.getArrivalDate();
		Date departDate = null;
		Date arriveDate = null;

		// If either string fails to parse, the error is logged and the method goes on with that
		// date still null.
		try {
			departDate = sdf.parse(dateDepart);
			arriveDate = sdf.parse(dateArrive);
		} catch (final ParseException e) {
			e.printStackTrace();
			CrashReporter.logError(e);
		}

		// Builds labels such as "GAMBIR(GMR)" from station name "Gambir" and code "gmr".
		final String arrivalStation = departureSchedule.getTrainStationTo().toUpperCase() + "("
			+ departureSchedule.getTrainCodeTo().toUpperCase() + ")";
		final String cityDestination = departureSchedule.getTrainCityTo();
		final String timeArrive = departureSchedule.getArrivalTime();
		final String dayOfDepart = DateUtil.formatDate(arriveDate, "EEEE");
		value.openDepartureSearch(arrivalStation, cityDestination, timeArrive, dayOfDepart);

		final String departureStation = departureSchedule.getTrainStationFrom().toUpperCase()
			+ "(" + departureSchedule.getTrainCodeFrom() + ")";
		final String cityFrom = departureSchedule.getTrainCityFrom();
		final String departureTime = departureSchedule.getDepatureTime();
		final String dayOfArrival = DateUtil.formatDate(departDate, "EEEE");
		value.openSelectedDeparture(departureStation, cityFrom, departureTime, dayOfArrival);

		final String dateDepartOnly = DateUtil.formatDate(departDate, DateUtil.topupDatePattern);
		// The adult fare times the adult count, e.g. 50000 per adult with 2 adults formats 100000.
		final String adultPriceTimesAdult = CommonFormatUtils.NumberFormatUtils.formatCurrency(
			departureSchedule.getPriceAdult() * trainDetailTrip.getAdult());
		// The departure leg's clean total replaces any earlier total and is written back into the
		// trip, so binding again restarts the sum.
		totalPrice = departureSchedule.getPriceTotalClean();
		this.trainDetailTrip.setTotalTransaction(totalPrice);
		final String totalPriceFormatted = CommonFormatUtils.NumberFormatUtils.formatCurrency(totalPrice);
		final String duration = departureSchedule.getDuration();
		// Wrapped in <b> tags so the view can show the train name in bold.
		final String trainName = "<b>" + departureSchedule.getTrainName() + "</b>";
		value.openRoundTripSearch(dateDepartOnly, adultPriceTimesAdult, totalPriceFormatted, duration, trainName);
	}

	/**
	 * When available is true, only the loading indicator is hidden. When false, the return leg is
	 * shown, which needs a non-null returnSchedule and an earlier bindDepartureTrip for the trip
	 * and running total.
	 */
	public final void bindReturnTrip(boolean available) {
		if (available) {
			value.hideLoading();
			return;
		}

		SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.fullDateAndTimePattern,
			Locale.getDefault());

		String dateDepart = returnSchedule.getDepatureDate();
		String dateArrive = returnSchedule.getArrivalDate();

		Date departDate = null;
		Date arriveDate = null;

		try {
			departDate = sdf.parse(dateDepart);
			arriveDate = sdf.parse(dateArrive);
		} catch (ParseException e) {
			e.printStackTrace();
			CrashReporter.logError(e);
		}

		final String arrivalStation = returnSchedule.getTrainStationTo().toUpperCase() + "("
			+ returnSchedule.getTrainCodeTo().toUpperCase() + ")";
		final String cityDestination = returnSchedule.getTrainCityTo();
		final String timeArrive = returnSchedule.getArrivalTime();
		final String dayOfDeparture = DateUtil.formatDate(arriveDate, "EEEE");
		value.showTrainSelection(arrivalStation, cityDestination, timeArrive, dayOfDeparture);

		final String departureStation = returnSchedule.getTrainStationFrom().toUpperCase() + "("
			+ returnSchedule.getTrainCodeFrom() + ")";
		final String cityFrom = returnSchedule.getTrainCityFrom();
		final String departTime = returnSchedule.getDepatureTime();
		final String dayOfReturn = DateUtil.formatDate(departDate, "EEEE");
		value.showReturnSelection(departureStation, cityFrom, departTime, dayOfReturn);

		final String dateDepartOnly = DateUtil.formatDate(departDate, DateUtil.topupDatePattern);
		final String adultPriceTimesAdult = CommonFormatUtils.NumberFormatUtils.formatCurrency(
			returnSchedule.getPriceAdult() * trainDetailTrip.getAdult());
		// Adds the return leg to the departure total, e.g. 150000 + 120000 = 270000, which is then
		// formatted and stored on the trip.
		totalPrice += returnSchedule.getPriceTotalClean();
		String totalPriceFormatted = CommonFormatUtils.NumberFormatUtils.formatCurrency(totalPrice);
		trainDetailTrip.setTotalTransaction(totalPrice);
		final String durationTrainReturn = returnSchedule.getDuration();
		final String returnTrain = "<b>" + returnSchedule.getTrainName() + "</b>";
		value.openSelectedRoundTrip(dateDepartOnly,
			adultPriceTimesAdult,
			totalPriceFormatted,
			durationTrainReturn,
			returnTrain);
		// Loading is hidden only after all return-leg views have been filled.
		value.hideLoading();
	}

	/**
	 * Reads the last saved passenger trip as JSON from the settings store and opens the trip
	 * detail when it matches the bound trip, otherwise the booking detail.
	 */
	public final void loadSavedTrip() {
		String savedTrip = app.getSettingsStore().getLastPassanger().get();
		// With nothing saved, the booking detail opens directly.
		if (!TextUtils.isEmpty(savedTrip)) {
			final TrainTrip trip = new Gson().fromJson(savedTrip, TrainTrip.class);
			// If the JSON yields no trip object, neither screen is opened.
			if (trip != null) {
				final TrainDetailTrip trainDetailTripSaved = trip.getTrainDetailTrip();

				// Reads the trip set by bindDepartureTrip, so that method must have run first.
				final TrainSchedule currentTrainSchedule = trainDetailTrip.getTrainScheduleDepature();

				if (trainDetailTripSaved != null) {
					final TrainSchedule savedTrainSchedule =
						trainDetailTripSaved.getTrainScheduleDepature();

					// A match needs the same origin city, destination city, adult count and infant
					// count. Dates, trains and the return leg are not compared.
					if (currentTrainSchedule.getTrainCityFrom()
						.equals(savedTrainSchedule.getTrainCityFrom()) &&
						currentTrainSchedule.getTrainCityTo()
							.equals(savedTrainSchedule.getTrainCityTo()) &&
						trainDetailTrip.getAdult() == trainDetailTripSaved.getAdult() &&
						trainDetailTrip.getInfant() == trainDetailTripSaved.getInfant()) {

						value.openTripDetail(trainDetailTrip, menuTicketItem);
						return;
					}
				}

				// Reached when the saved trip has no detail or does not match.
				value.openBookingDetail(trainDetailTrip, menuTicketItem);
			}
		} else {
			value.openBookingDetail(trainDetailTrip, menuTicketItem);
		}
	}
}
