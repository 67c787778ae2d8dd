/*
 * Holds either a pair of strings or a SortByFilter, depending on the constructor. Getters for the
 * fields that constructor did not set return null.
 */
package kudo.mobile.app.event;

import kudo.mobile.app.entity.onlineshop.SortByFilter;

@SuppressWarnings("unused")
public final class SortFilterParams {

  private String first;
  private String second;
  private SortByFilter sortBy;

  public SortFilterParams(String first, String second) {
    this.first = first;
    this.second = second;
  }

  public SortFilterParams(SortByFilter sortBy) {
    this.sortBy = sortBy;
  }

  public SortByFilter getSortBy() {
    return sortBy;
  }

  public String getFirst() {
    return first;
  }

  public String getSecond() {
    return second;
  }
}
