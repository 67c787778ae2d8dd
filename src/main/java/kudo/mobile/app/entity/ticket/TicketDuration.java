package kudo.mobile.app.entity.ticket;

/**
 * Represents what kind of ticket duration
 */
public enum TicketDuration {
  /**
   * Parcels store these by name(), so renaming a constant breaks reading older parcels.
   */
  CONNECTING, TRANSIT, LANGSUNG
}
