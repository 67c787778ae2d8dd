package kudo.mobile.app.billpay;

/**
 * The billpay bindable variable ids under the names the module's code uses, each the BR id of the
 * same variable.
 */
public final class BillpayBindingIds {
  public static final int _all = BR._all;
  /** A whole-object change. */
  public static final int all = BR._all;
  public static final int handler = BR.handler;
  /** The inquiry layout's handler variable. */
  public static final int presenter = BR.handler;
  public static final int customerInputData = BR.customerInputData;
  public static final int itemUtilityGrandChild = BR.itemUtilityGrandChild;
  public static final int item = BR.item;
  public static final int countNotification = BR.countNotification;
  public static final int inquiryResult = BR.inquiryResult;
  public static final int viewModel = BR.viewModel;
  /** The input form layout's view model variable. */
  public static final int inputForm = BR.viewModel;
  /** The search text that the group item highlights. */
  public static final int query = BR.filterText;
  public static final int itemUtilityChild = BR.itemUtilityChild;
}
