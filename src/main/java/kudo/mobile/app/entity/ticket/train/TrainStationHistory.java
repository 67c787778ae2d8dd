/*
 * Reuses every TrainStation field, column mapping and accessor, adding nothing of its own.
 */
package kudo.mobile.app.entity.ticket.train;

public class TrainStationHistory extends TrainStation {
}
