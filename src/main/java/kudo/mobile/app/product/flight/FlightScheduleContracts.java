/*
 * Groups the view contracts of the flight screens: FlightScheduleView for a schedule list and
 * FlightSearchView for the search flow that shows schedules and summaries. Both interfaces are
 * package-private, so only types in this package can implement or use them.
 */
package kudo.mobile.app.product.flight;

import android.os.Parcelable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import kudo.mobile.app.entity.ticket.flight.FlightSchedule;

public final class FlightScheduleContracts {

    interface FlightScheduleView {

        /**
         * Takes a flag for the return side, beside the separate setDepartureDate and
         * setReturnDate.
         */
        void setDate(Date date, boolean isReturn);

        void setDepartureDate(Date date);

        void setReturnDate(Date date);

        void showContent();

        void setLoading(boolean loading);

        void showEmpty();

        void setButtonEnabled(boolean enabled);

        void showError();

        void setFilterVisible(boolean visible);

        void setSortVisible(boolean visible);

        void setChangeDateVisible(boolean visible);

        void scrollToTop();

        void hideLoading();

        void showNoResult();

        /**
         * Receives two Parcelable states at once, the second named for the return side.
         */
        void restoreState(Parcelable state, Parcelable returnState);

        void openFilter();

        void openSort();

        void refresh();

        void showSelectedSchedule(FlightSchedule schedule);

        void showReturnSchedule(FlightSchedule schedule);

        void showRetry();

        void navigateBack();

    }

    interface FlightSearchView {

        /**
         * Prices arrive as display strings, together with the passenger total and a numeric price.
         */
        void showPriceSummary(String adultPrice, String childPrice, String infantPrice, String currency, int totalPax, double price);

        void setTitle(String title);

        /**
         * Passenger counts come as a raw HashMap, so key and value types are not checked at
         * compile time.
         */
        void applySearch(String origin, String destination, boolean oneWay, boolean inProgress, Date departureDate, Date returnDate, HashMap passengerCount, Date searchCalendarDate);

        void setSearchDate(Date date, boolean isReturn);

        void showDialog(String title, String message);

        void showSchedules(List<FlightSchedule> schedules);

        void navigateNext();

        void showReturnSchedules(List<FlightSchedule> schedules);

        void showTab(int index);

        void showSchedule(FlightSchedule schedule);

        /**
         * Airports are passed as strings, along with adult, child and infant counts and both
         * chosen schedules.
         */
        void showSelectedSchedules(final String departureAirport, final String returnAirport,
                                   final int adults, final int children, final int infants,
                                   FlightSchedule departureSchedule, FlightSchedule returnSchedule);

        void showErrorCode(int errorCode);

        void setProgressVisible(boolean isVisible);

        void setRoundTripFlags(boolean isRoundTrip, boolean isTripMulti);

        void setLocked(boolean lock);

        void clearResults();

    }

}
