package kudo.mobile.app.remittance;

/**
 * Variable ids of the remittance bindings, numbered as DataBinderMapperImpl's BR names list them.
 */
public class BR {
  public static final int _all = 0;
  public static final int resource = 2;
  public static final int tutorialItem = 3;
  public static final int viewModel = 4;
  public static final int typeDetail = 5;
}
