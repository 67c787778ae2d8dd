/*
 * Gives each data-binding variable of the layouts a distinct int id and adds aliases under other
 * names; BR takes _all and viewModel from here, so both classes hold matching values.
 */
package kudo.mobile.sdk.grovo;

/**
 * Ids of the data-binding variables of the Grovo layouts.
 */
public class BindingIds {
  /**
   * Zero lies below every variable id, so it cannot clash with one.
   */
  public static final int _all = 0;

  /**
   * Ids run from 1 to 22 in alphabetical order of the names, each used once.
   */
  public static final int detail = 1;
  public static final int entry = 2;
  public static final int filterIndex = 3;
  public static final int formCallbacks = 4;
  public static final int formEntity = 5;
  public static final int formField = 6;
  public static final int formHandler = 7;
  public static final int formSection = 8;
  public static final int formState = 9;
  public static final int item = 10;
  public static final int location = 11;
  public static final int merchantData = 12;
  public static final int merchantInformation = 13;
  public static final int model = 14;
  public static final int ownerInfo = 15;
  public static final int resource = 16;
  public static final int state = 17;
  public static final int status = 18;
  public static final int storeInfo = 19;
  public static final int title = 20;
  public static final int viewModel = 21;
  public static final int visualDocs = 22;

  /** Same as {@link #_all}: any property changed. */
  public static final int all = _all;

  /**
   * Each alias is set from its lower-case constant, so ENTRY equals entry, which is 2, and follows
   * it if that value changes.
   */
  public static final int ENTRY = entry;
  public static final int ITEM = item;
  public static final int MODEL = model;
  public static final int STATUS = status;
  public static final int VIEW_MODEL = viewModel;
}
