package kudo.mobile.app.wallet;

/**
 * Binding variable ids under the names the wallet screens and bindings use. Each one points at the
 * BR field of the same variable; the screens' view model variable is BR.viewModel.
 */
public final class WalletConstants {

  private WalletConstants() {
  }

  public static final int item = BR.item;
  public static final int viewModel = BR.viewModel;
  public static final int resource = BR.resource;
  public static final int fundHistory = BR.fundHistory;
  public static final int viewData = BR.viewData;
  public static final int tabIndex = BR.tabIndex;
  public static final int historyEntity = BR.historyEntity;
  public static final int agentDetail = BR.agentDetail;
  public static final int BINDING_VARIABLE = BR.viewModel;
  public static final int OVO_CASHOUT = BR.viewModel;
  public static final int OVO_FUND_HISTORY_LAYOUT = BR.viewModel;
  public static final int ovoPinLayout = BR.viewModel;
  public static final int OVO_TOPUP_TITLE_ID = BR.viewModel;
}
