/*
 * Constant int ids, one per data-binding variable name, so each variable name maps to exactly one
 * number.
 */
package kudo.mobile.sdk.dss;

/**
 * Ids of the data-binding variables of the DSS layouts.
 */
public class BR {
  /**
   * Id 0 is taken by _all rather than by a named variable, so the named variables count up from 1
   * with no gaps or repeats.
   */
  public static final int _all = 0;

  public static final int actionListener = 1;
  public static final int activity = 2;
  public static final int biodataCallback = 3;
  public static final int callback = 4;
  public static final int city = 5;
  public static final int fieldItem = 6;
  public static final int item = 7;
  public static final int itemData = 8;
  public static final int query = 9;
  public static final int sectionsItem = 10;
  public static final int submission = 11;
  public static final int viewModel = 12;
}
