/*
 * Sort parameters in one of three shapes: a string pair, a single string, or a SortByFilter. Each
 * constructor sets only its own shape and leaves the other fields null.
 */
package kudo.mobile.app.event;

import kudo.mobile.app.entity.onlineshop.SortByFilter;

@SuppressWarnings("unused")
public final class SortQuery {

  /**
   * These fields are package-private, so same-package code can read or change them without using
   * the getters.
   */
  SortByFilter sortBy;
  String first;
  String second;
  String single;

  public SortQuery(String first, String second) {
    this.first = first;
    this.second = second;
  }

  public SortQuery(String single) {
    this.single = single;
  }

  public SortQuery(SortByFilter sortBy) {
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

  public String getSingle() {
    return single;
  }
}
