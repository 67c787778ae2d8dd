package kudo.mobile.app.remittance;

/**
 * Binding variable ids of the remittance bindings under the names their callers use, each
 * pointing at the BR field of the same variable; mainMenu is the main menu's layout.
 */
public final class RemittanceActivityIds {

  private RemittanceActivityIds() {
  }

  public static final int _all = BR._all;
  public static final int all = BR._all;
  public static final int item = BR.tutorialItem;
  public static final int resource = BR.resource;
  public static final int typeDetail = BR.typeDetail;
  public static final int viewModel = BR.viewModel;
  public static final int consentActivity = BR.viewModel;
  public static final int mainMenu = R.layout.remittance_main_menu_activity;
}
