/*
 * Declares the callbacks a train detail view must implement. These cover switching between
 * departure and return selection, opening trip or booking details for a trip and ticket item,
 * toggling a loading indicator, and starting a one-way or round-trip search or selection.
 */
package kudo.mobile.app.product.train;

import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.entity.ticket.train.TrainDetailTrip;

/**
 * Contract interface for the train detail views.
 * 
 */

interface TrainDetailContract {

    /**
     * Interface for presenter call back.
     *
     */
    interface View2 {

        void showTrainSelection(String scheduleId, String from, String to, String date);

        void showReturnSelection(String scheduleId, String from, String to, String date);

        void openTripDetail(TrainDetailTrip trainDetailTrip, MenuTicketItem ticketItem);

        void openBookingDetail(TrainDetailTrip trainDetailTrip, MenuTicketItem ticketItem);

        void showLoading();

        void hideLoading();

        /**
         * The argument order differs from showTrainSelection: here scheduleId comes last, after
         * from, to and date.
         */
        void openDepartureSearch(String from, String to, String date, String scheduleId);

        void openRoundTripSearch(String from, String to, String date, String returnDate, String
                scheduleId);

        void openSelectedDeparture(String from, String to, String date, String scheduleId);

        void openSelectedRoundTrip(String from, String to, String date, String returnDate, String
                scheduleId);
    }
}
