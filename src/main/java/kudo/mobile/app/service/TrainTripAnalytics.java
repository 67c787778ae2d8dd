/*
 * Flattens a TrainDetailTrip into a new map of analytics properties. The departure and return
 * dates are converted from the server date pattern to the analytics pattern; a one-way trip gets
 * an empty return date and is_roundtrip "false". A ParseException is printed rather than thrown,
 * so the route, class and passenger properties are still filled in. For example, 2 adults and 1
 * infant on a one-way trip give passenger_count 3, return_date "" and is_roundtrip "false".
 */
package kudo.mobile.app.service;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import kudo.mobile.app.entity.ticket.train.TrainDetailTrip;
import kudo.mobile.app.train.entity.TrainSchedule;
import kudo.mobile.app.util.DateUtil;

/**
 * Helper that builds analytics properties for a train trip.
 */

public final class TrainTripAnalytics {

    /**
     * Builds properties map to be logged for analytics
     *
     * @param trainDetailTrip entity to provide properties
     * @return map containing attributes for train trip
     */
    public static Map<String, Object> buildAnalyticsParams(final TrainDetailTrip trainDetailTrip) {
        Map<String, Object> trainTripMoEngageProperties = new HashMap<>();

        TrainSchedule departTrain = trainDetailTrip.getTrainScheduleDepature();
        TrainSchedule returnTrain = trainDetailTrip.getTrainScheduleReturn();

        try {
            // If the departure date fails to parse, control jumps to the catch block, so neither
            // date key is added.
            trainTripMoEngageProperties.put("departure_date",
                    DateUtil.reformatDate(
                            departTrain.getDepatureDate(),
                            DateUtil.serverDatePattern,
                            DateUtil.analyticDateAndTimePattern));

            // Whether the trip is a round trip is decided only by whether a return schedule
            // exists.
            trainTripMoEngageProperties.put("return_date",
                    returnTrain == null ? "" : DateUtil.reformatDate(
                            returnTrain.getDepatureDate(),
                            DateUtil.serverDatePattern,
                            DateUtil.analyticDateAndTimePattern));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        trainTripMoEngageProperties.put("passenger_count",
                trainDetailTrip.getAdult() + trainDetailTrip.getInfant());
        // Origin, destination and class always come from the departure leg, even for round trips.
        trainTripMoEngageProperties.put("origin",
                departTrain.getTrainCodeFrom());
        trainTripMoEngageProperties.put("destination",
                departTrain.getTrainCodeTo());
        trainTripMoEngageProperties.put("class",
                departTrain.getClassNameDetail());
        trainTripMoEngageProperties.put("is_roundtrip",
                String.valueOf(returnTrain != null));

        return trainTripMoEngageProperties;
    }
}
