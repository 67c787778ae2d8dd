package kudo.mobile.app.airtime;

/**
 * Ids of the airtime layouts' bindable variables, numbered as DataBinderMapperImpl names them.
 */
public class BR {
  public static final int _all = 0;
  public static final int handler = 1;
  public static final int item = 2;
  public static final int suggestion = 3;
  public static final int listener = 4;
  public static final int viewModel = 5;
  public static final int customer = 6;
}
