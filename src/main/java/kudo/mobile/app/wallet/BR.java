/*
 * Gives each data binding variable of the wallet module a distinct int id, running from 0 to 24
 * with no gaps; WalletConstants copies several of these, and its BINDING_VARIABLE and four other
 * aliases all resolve to viewModel, which is 11.
 */
package kudo.mobile.app.wallet;

/**
 * Binding variable ids of the wallet module. The first fourteen follow the mapper's table.
 */
public class BR {
  /**
   * Id 0 is the data binding library's id for all properties at once, as passed to
   * notifyPropertyChanged to refresh every binding, so no real variable may take it.
   */
  public static final int _all = 0;
  public static final int handler = 1;
  public static final int historyItem = 2;
  public static final int item = 3;
  public static final int balanceOvo = 4;
  public static final int agent = 5;
  public static final int balanceKudoEarning = 6;
  public static final int resource = 7;
  public static final int balanceGroup = 8;
  public static final int profile = 9;
  public static final int channel = 10;
  public static final int viewModel = 11;
  public static final int balanceSaldoPpob = 12;
  public static final int rowCount = 13;
  public static final int balance = 14;
  public static final int balanceAlt = 15;
  public static final int balanceResource = 16;
  public static final int cashBalance = 17;
  public static final int detail = 18;
  public static final int ovoTopUpDetailGroup = 19;
  public static final int fundHistory = 20;
  public static final int viewData = 21;
  public static final int tabIndex = 22;
  public static final int historyEntity = 23;
  public static final int agentDetail = 24;
}
