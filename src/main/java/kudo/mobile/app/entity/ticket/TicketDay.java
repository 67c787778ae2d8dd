package kudo.mobile.app.entity.ticket;

/**
 * Represents the enum of ticket day
 */
public enum TicketDay {
  /**
   * Parcels store these by name(), so renaming a constant breaks reading older parcels.
   */
  MORNING,
  AFTERNOON,
  NOON,
  NIGHT
}
