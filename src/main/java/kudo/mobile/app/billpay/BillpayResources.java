/*
 * Sorts the billpay ids into nested classes by resource kind: layouts, views, strings, integers,
 * colors and text appearance styles. Every member holds a resource id, not the resource itself, so
 * callers resolve it through the Android resources API before use. Five layouts carry two names
 * each, and each aliased pair holds equal ints.
 */
package kudo.mobile.app.billpay;

/**
 * Names the billpay module's resources by their use in code; each member is the R field of the
 * same resource.
 */
public final class BillpayResources {

  /**
   * The aliased pairs are fragment_nominal and nominalFragment, inputForm and inputFormActivity,
   * itemListSelection and listSelectionItem, itemSearchSelection and searchSelectionItem, and
   * listSearchSelectionActivity and searchSelectionActivity. Each name is a separate field, so
   * pointing one at another layout leaves its partner on the old file.
   */
  public static final class BillpayLayoutIds {
    /**
     * Same layout id as nominalFragment.
     */
    public static final int fragment_nominal = R.layout.billpay_nominal_fragment;
    public static final int inputForm = R.layout.billpay_input_form_activity;
    public static final int inputFormActivity = R.layout.billpay_input_form_activity;
    public static final int inquiryActivity = R.layout.billpay_activity_billpay_inquiry;
    public static final int itemListSelection = R.layout.billpay_item_list_selection;
    public static final int itemSearchSelection = R.layout.billpay_item_search_selection;
    /**
     * Distinct from item_nominal_maintenance; the two point at different layout files.
     */
    public static final int item_nominal = R.layout.billpay_item_nominal;
    public static final int item_nominal_maintenance = R.layout.billpay_item_nominal_maintenance;
    /**
     * Same id as searchSelectionActivity.
     */
    public static final int listSearchSelectionActivity = R.layout.billpay_list_search_selection_activity;
    public static final int listSelectionActivity = R.layout.billpay_list_selection_activity;
    /**
     * Same id as itemListSelection.
     */
    public static final int listSelectionItem = R.layout.billpay_item_list_selection;
    public static final int nominalFragment = R.layout.billpay_nominal_fragment;
    public static final int searchActionBar = R.layout.billpay_search_action_bar;
    public static final int searchSelectionActivity = R.layout.billpay_list_search_selection_activity;
    public static final int searchSelectionItem = R.layout.billpay_item_search_selection;
  }

  /**
   * Most members drop the billpay_ prefix of the view id they point at; the billpay_nominal_*
   * members and billpay_list_selection_recycler keep the full id name, and tv_price and
   * tv_res_price point at ids that have no billpay_ prefix at all.
   */
  public static final class BillpayViewIds {
    public static final int amountText = R.id.billpay_amount_text;
    public static final int backgroundView = R.id.billpay_background_view;
    public static final int billpay_list_selection_recycler = R.id.billpay_list_selection_recycler;
    public static final int billpay_nominal_card = R.id.billpay_nominal_card;
    public static final int billpay_nominal_container = R.id.billpay_nominal_container;
    public static final int billpay_nominal_header = R.id.billpay_nominal_header;
    public static final int billpay_nominal_info = R.id.billpay_nominal_info;
    public static final int billpay_nominal_label = R.id.billpay_nominal_label;
    public static final int billpay_nominal_list = R.id.billpay_nominal_list;
    public static final int billpay_nominal_value = R.id.billpay_nominal_value;
    public static final int clearButton = R.id.billpay_clear_button;
    public static final int dropdownLayout = R.id.billpay_dropdown_layout;
    public static final int formContainer = R.id.billpay_form_container;
    public static final int formIcon = R.id.billpay_form_icon;
    public static final int formTitle = R.id.billpay_form_title;
    public static final int frameContainer = R.id.billpay_frame_container;
    public static final int headerContainer = R.id.billpay_header_container;
    public static final int helpLayout = R.id.billpay_help_layout;
    public static final int iconImage = R.id.billpay_icon_image;
    public static final int infoIcon = R.id.billpay_info_icon;
    public static final int inputContainer = R.id.billpay_input_container;
    public static final int inputTitle = R.id.billpay_input_title;
    public static final int nextLayout = R.id.billpay_next_layout;
    public static final int okButtonLayout = R.id.billpay_ok_button_layout;
    public static final int phoneNumberLayout = R.id.billpay_phone_number_layout;
    public static final int progressLayout = R.id.billpay_progress_layout;
    public static final int recyclerView = R.id.billpay_recycler_view;
    public static final int resultText = R.id.billpay_result_text;
    public static final int searchInput = R.id.billpay_search_input;
    public static final int summaryText = R.id.billpay_summary_text;
    public static final int titleCustomerIdText = R.id.billpay_title_customer_id_text;
    public static final int tv_price = R.id.tv_price;
    public static final int tv_res_price = R.id.tv_res_price;
  }

  /**
   * Each member holds a string resource id; read the text with Context.getString, as the int
   * itself is not the message.
   */
  public static final class BillpayStringIds {
    public static final int contactPickerError = R.string.billpay_contact_picker_error;
    public static final int historyGroupTitle = R.string.billpay_history_group_title;
    public static final int inquiryErrorMessage = R.string.billpay_inquiry_error_message;
    public static final int invalidPrefixError = R.string.billpay_invalid_prefix_error;
    public static final int label_price = R.string.billpay_label_price;
    public static final int label_res_price = R.string.billpay_label_res_price;
    public static final int loadErrorMessage = R.string.billpay_load_error_message;
    public static final int loadingMessage = R.string.billpay_loading_message;
    public static final int maintenanceMessage = R.string.billpay_maintenance_message;
    public static final int minLengthFormat = R.string.billpay_min_length_format;
    public static final int noContactAppError = R.string.billpay_no_contact_app_error;
    public static final int noContactDataError = R.string.billpay_no_contact_data_error;
    public static final int phoneTooShortError = R.string.billpay_phone_too_short_error;
    public static final int retryLabel = R.string.billpay_retry_label;
    public static final int searchResultGroupTitle = R.string.billpay_search_result_group_title;
    public static final int serverErrorMessage = R.string.billpay_server_error_message;
  }

  /**
   * Ids of integer resources, not the lengths themselves; read the value with
   * Resources.getInteger, since the id's int is not the configured length.
   */
  public static final class BillpayIntegers {
    public static final int defaultMinLength = R.integer.billpay_default_min_length;
    public static final int minPhoneLength = R.integer.billpay_min_phone_length;
  }

  /**
   * Color resource ids, not packed ARGB values; resolve them, for example with
   * ContextCompat.getColor, before passing them to a color setter such as setTextColor.
   */
  public static final class BillpayColorRes {
    public static final int error = R.color.billpay_error;
    public static final int highlightText = R.color.billpay_highlight_text;
    public static final int normal = R.color.billpay_normal;
  }

  /** Text appearance styles for the form's helper texts. */
  public static final class BillpayTextColors {
    /**
     * These are style ids, so they go to a text-appearance setter such as
     * TextView.setTextAppearance; a color setter would read the id as a color value.
     */
    public static final int error = R.style.BillpayTextAppearance_Error;
    public static final int normal = R.style.BillpayTextAppearance_Normal;
  }
}
