package kudo.mobile.app.billpay;

/**
 * Ids of the billpay layouts' bindable variables, numbered as DataBinderMapperImpl names them.
 */
public class BR {
  public static final int _all = 0;
  public static final int handler = 1;
  public static final int customerInputData = 2;
  public static final int itemUtilityGrandChild = 3;
  public static final int item = 4;
  public static final int countNotification = 5;
  public static final int inquiryResult = 6;
  public static final int itemUtilityStatus = 7;
  public static final int viewModel = 8;
  public static final int filterText = 9;
  public static final int itemUtilityChild = 10;
}
