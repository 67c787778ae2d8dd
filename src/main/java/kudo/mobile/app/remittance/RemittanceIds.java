/*
 * Gathers remittance resource ids into nested holders by kind: view ids, layouts, two groups of
 * strings and a dialog style. Field names are mostly camelCase forms of the snake_case resource
 * names, and several layouts can be reached under two names.
 */
package kudo.mobile.app.remittance;

/**
 * Resource ids of the remittance screens under the names their callers use. Each points at the R
 * field of the same resource; LayoutRes.mainMenu is the main menu's binding variable.
 */
public final class RemittanceIds {

  /**
   * The private constructor keeps RemittanceIds itself from being created; only its static members
   * are read.
   */
  private RemittanceIds() {
  }

  public static final class IdRes {
    public static final int amountEditText = R.id.amount_edit_text;
    public static final int consentText = R.id.consent_text;
    public static final int itemText = R.id.item_text;
    public static final int listView = R.id.list_view;
    /**
     * Label and value ids pair by number, rowLabel1 with rowValue1 up to 5.
     */
    public static final int rowLabel1 = R.id.row_label1;
    public static final int rowLabel2 = R.id.row_label2;
    public static final int rowLabel3 = R.id.row_label3;
    public static final int rowLabel4 = R.id.row_label4;
    public static final int rowLabel5 = R.id.row_label5;
    public static final int rowValue1 = R.id.row_value1;
    public static final int rowValue2 = R.id.row_value2;
    public static final int rowValue3 = R.id.row_value3;
    public static final int rowValue4 = R.id.row_value4;
    public static final int rowValue5 = R.id.row_value5;
    public static final int searchView = R.id.search_view;
    public static final int simpleButton = R.id.simple_button;
    public static final int simpleMessage = R.id.simple_message;
    public static final int simpleTitle = R.id.simple_title;
    public static final int summaryNegativeButton = R.id.summary_negative_button;
    public static final int summaryPositiveButton = R.id.summary_positive_button;
    public static final int summarySubtitle = R.id.summary_subtitle;
    public static final int summaryTitle = R.id.summary_title;
  }

  public static final class LayoutRes {
    /**
     * TUTORIAL_ITEM and tutorialItemFragment hold the same layout id, so either name inflates the
     * same file.
     */
    public static final int TUTORIAL_ITEM = R.layout.remittance_tutorial_item_fragment;
    public static final int tutorialItemFragment = R.layout.remittance_tutorial_item_fragment;
    public static final int tutorialActivity = R.layout.remittance_tutorial_activity;
    public static final int routerActivity = R.layout.remittance_router_activity;
    public static final int consentActivity = R.layout.remittance_consent_activity;
    /**
     * consentTitleRes holds the consent activity layout, equal to consentActivity, not a string
     * id.
     */
    public static final int consentTitleRes = R.layout.remittance_consent_activity;
    public static final int mainMenuActivity = R.layout.remittance_main_menu_activity;
    /**
     * The value is BR.viewModel, which is 4, the same number as RemittanceActivityIds.viewModel
     * and consentActivity. It goes to a binding's setVariable; passing it to inflate would fail,
     * since 4 is no resource id. The main menu layout itself is mainMenuActivity here and
     * RemittanceActivityIds.mainMenu there.
     */
    public static final int mainMenu = BR.viewModel;
    public static final int itemSearchDialogLayout = R.layout.remittance_item_search_dialog;
    public static final int simpleConfirmDialogLayout = R.layout.remittance_simple_confirm_dialog;
    public static final int spinnerItemLayout = R.layout.remittance_spinner_item;
    public static final int summaryDialogLayout = R.layout.remittance_summary_dialog;
  }

  /**
   * Every field drops the remittance_ prefix and camel-cases the rest, e.g. okButton holds
   * R.string.remittance_ok_button.
   */
  public static final class RemittanceStrings {
    public static final int accountHolderLabel = R.string.remittance_account_holder_label;
    public static final int accountNumberLabel = R.string.remittance_account_number_label;
    public static final int bankNameLabel = R.string.remittance_bank_name_label;
    public static final int confirmationMessage = R.string.remittance_confirmation_message;
    public static final int confirmationNegativeButton = R.string.remittance_confirmation_negative_button;
    public static final int confirmationPositiveButton = R.string.remittance_confirmation_positive_button;
    public static final int confirmationTitle = R.string.remittance_confirmation_title;
    public static final int emptyProductButton = R.string.remittance_empty_product_button;
    public static final int emptyProductMessage = R.string.remittance_empty_product_message;
    public static final int errorCodeFiveMessage = R.string.remittance_error_code_five_message;
    public static final int errorCodeOneMessage = R.string.remittance_error_code_one_message;
    public static final int errorCodeSevenMessage = R.string.remittance_error_code_seven_message;
    public static final int loading = R.string.remittance_loading;
    /**
     * maxAmountError and minAmountError are separate strings, so each limit can show its own text.
     */
    public static final int maxAmountError = R.string.remittance_max_amount_error;
    public static final int minAmountError = R.string.remittance_min_amount_error;
    public static final int okButton = R.string.remittance_ok_button;
    public static final int placeOrderErrorMessage = R.string.remittance_place_order_error_message;
    public static final int placeOrderErrorTitle = R.string.remittance_place_order_error_title;
    public static final int placeOrderRejectedMessage = R.string.remittance_place_order_rejected_message;
    public static final int placeOrderRejectedTitle = R.string.remittance_place_order_rejected_title;
    public static final int retry = R.string.remittance_retry;
    public static final int senderPhoneLabel = R.string.remittance_sender_phone_label;
    public static final int transferAmountLabel = R.string.remittance_transfer_amount_label;
  }

  /**
   * A second string holder with one field, which RemittanceStrings does not repeat.
   */
  public static final class StringRes {
    public static final int consentDisclaimer = R.string.remittance_consent_disclaimer;
  }

  public static final class StyleRes {
    /**
     * A style id, not an attribute; it can be passed where an API takes a theme resource id, such
     * as an AlertDialog.Builder or Dialog constructor.
     */
    public static final int dialogTheme = R.style.RemittanceDialogTheme;
  }
}
