package kudo.mobile.app.entity.ticket;

/**
 * Represents the enum ticket SortBy
 * <p>
 * SORT_MIN_PRICE Sort with cheapest ticket price to expansive priced
 * SORT_MAX_PRICE Sort with expansive to cheapest ticket price
 * SORT_ALPHABETH_A Sort ascending
 * SORT_ALPHABETH_Z Sort descending
 * SORT_TIME_DEPATURE Sort ascanding depature time
 * SORT_TIME_ARRIVAL sort by arrival time
 * SORT_SHORTEST_DURATION Sort shortest duration
 *
 */
public enum TicketSortBy {
  SORT_MIN_PRICE,
  SORT_MAX_PRICE,
  SORT_ALPHABETH_A,
  SORT_ALPHABETH_Z,
  SORT_TIME_DEPATURE,
  SORT_TIME_ARRIVAL,
  SORT_SHORTEST_DURATION
}
