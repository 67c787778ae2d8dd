/*
 * Collects the utility module's resource ids into nested holder classes grouped by kind: view ids,
 * layouts, strings, a color, a drawable and an integer. Each field holds an id, not the resource's
 * value, so callers still resolve text, colors and numbers through Resources. Strings are split
 * across two holders, StringRes and Strings, and layouts across Layout and Layout2.
 */
package kudo.mobile.app.product.utility;

/**
 * Names the utility module's resources by their use in code; each member is the R field of the
 * same resource.
 */
public final class AppResources {

  /**
   * Each name matches its R.id name; renaming an id in the layout XML breaks compilation here
   * until this reference is updated.
   */
  public static final class Id {
    public static final int admin_price_text = R.id.admin_price_text;
    public static final int anchor_view = R.id.anchor_view;
    public static final int bill_price_text = R.id.bill_price_text;
    public static final int billing_container = R.id.billing_container;
    public static final int billing_empty_container = R.id.billing_empty_container;
    public static final int billing_empty_text = R.id.billing_empty_text;
    public static final int billing_list = R.id.billing_list;
    public static final int button_container = R.id.button_container;
    public static final int cancel_button = R.id.cancel_button;
    /**
     * clearButton, emptyView and resultList are camelCase while their neighbours are snake_case;
     * each still copies its R.id name as it stands.
     */
    public static final int clearButton = R.id.clearButton;
    public static final int clear_email_button = R.id.clear_email_button;
    public static final int clear_phone_button = R.id.clear_phone_button;
    public static final int confirm_button = R.id.confirm_button;
    public static final int continue_button = R.id.continue_button;
    public static final int customer_data_container = R.id.customer_data_container;
    public static final int customer_data_grid = R.id.customer_data_grid;
    public static final int customer_title_text = R.id.customer_title_text;
    public static final int dialog_message = R.id.dialog_message;
    public static final int dialog_title = R.id.dialog_title;
    public static final int dismiss_button = R.id.dismiss_button;
    public static final int email_input = R.id.email_input;
    public static final int email_input_layout = R.id.email_input_layout;
    public static final int emptyView = R.id.emptyView;
    public static final int item_cart_price = R.id.item_cart_price;
    public static final int item_image = R.id.item_image;
    public static final int item_name = R.id.item_name;
    public static final int item_new_price = R.id.item_new_price;
    public static final int items_container = R.id.items_container;
    public static final int loading_container = R.id.loading_container;
    public static final int merchant_container = R.id.merchant_container;
    public static final int merchant_desc_text = R.id.merchant_desc_text;
    public static final int merchant_detail_text = R.id.merchant_detail_text;
    public static final int merchant_name_text = R.id.merchant_name_text;
    public static final int missing_items_text = R.id.missing_items_text;
    public static final int negative_button = R.id.negative_button;
    public static final int phone_input = R.id.phone_input;
    public static final int phone_input_layout = R.id.phone_input_layout;
    public static final int positive_button = R.id.positive_button;
    /**
     * Numbered ids are fixed slots picked by field name; the number is part of the name, not an
     * index a caller can loop over.
     */
    public static final int price_label_1 = R.id.price_label_1;
    public static final int price_label_2 = R.id.price_label_2;
    public static final int price_label_3 = R.id.price_label_3;
    public static final int price_label_4 = R.id.price_label_4;
    public static final int price_label_5 = R.id.price_label_5;
    public static final int price_row_1 = R.id.price_row_1;
    public static final int price_row_2 = R.id.price_row_2;
    public static final int price_row_3 = R.id.price_row_3;
    public static final int price_row_4 = R.id.price_row_4;
    public static final int price_row_5 = R.id.price_row_5;
    public static final int price_value_1 = R.id.price_value_1;
    public static final int price_value_2 = R.id.price_value_2;
    public static final int price_value_3 = R.id.price_value_3;
    public static final int price_value_4 = R.id.price_value_4;
    public static final int product_image = R.id.product_image;
    public static final int product_name_text = R.id.product_name_text;
    public static final int resultList = R.id.resultList;
    public static final int send_button = R.id.send_button;
    public static final int text_area_header = R.id.text_area_header;
    public static final int text_area_name = R.id.text_area_name;
    public static final int total_price_text = R.id.total_price_text;
    public static final int utility_divider = R.id.utility_divider;
    public static final int utility_icon = R.id.utility_icon;
    public static final int utility_name = R.id.utility_name;
  }

  /**
   * Names here mix styles: activityPdamRegionSearchAutoComplete is camelCase, and the dialog and
   * missing-order fields drop the utility_ prefix their layouts carry.
   */
  public static final class Layout {
    public static final int activityPdamRegionSearchAutoComplete = R.layout.activity_pdam_region_search_auto_complete;
    /**
     * A different layout from Layout2.activity_utility_inquiry; the two are separate files despite
     * the shared stem.
     */
    public static final int activity_utility_inquiry_old = R.layout.activity_utility_inquiry_old;
    public static final int dialog_alert_message = R.layout.utility_dialog_alert_message;
    public static final int dialog_confirm = R.layout.utility_dialog_confirm;
    public static final int dialog_email = R.layout.utility_dialog_email;
    public static final int dialog_missing_items = R.layout.utility_dialog_missing_items;
    public static final int item_missing_order = R.layout.utility_item_missing_order;
    public static final int item_utility_child = R.layout.item_utility_child;
  }

  /**
   * A second layout holder; nothing in the ids says whether a layout sits in Layout or Layout2, so
   * look in both.
   */
  public static final class Layout2 {
    public static final int activity_utility_inquiry = R.layout.activity_utility_inquiry;
    public static final int item_area = R.layout.utility_item_area;
  }

  /**
   * StringRes and Strings both hold R.string ids; each field in this holder drops the utility_
   * prefix of its resource.
   */
  public static final class StringRes {
    public static final int cancel_message = R.string.utility_cancel_message;
    public static final int empty_category_action = R.string.utility_empty_category_action;
    public static final int empty_category_format = R.string.utility_empty_category_format;
    public static final int empty_category_info = R.string.utility_empty_category_info;
    public static final int error_email_empty = R.string.utility_error_email_empty;
    public static final int error_email_invalid = R.string.utility_error_email_invalid;
    public static final int error_phone_empty = R.string.utility_error_phone_empty;
    public static final int error_phone_invalid = R.string.utility_error_phone_invalid;
    public static final int failure_message = R.string.utility_failure_message;
    public static final int group_request_cancel_message = R.string.utility_group_request_cancel_message;
    public static final int group_request_retry_message = R.string.utility_group_request_retry_message;
    public static final int missing_items_message = R.string.utility_missing_items_message;
    /**
     * retry_message and group_request_retry_message are distinct strings, as are cancel_message
     * and group_request_cancel_message.
     */
    public static final int retry_message = R.string.utility_retry_message;
    public static final int topup_block_default_message = R.string.utility_topup_block_default_message;
    public static final int topup_dialog_negative = R.string.utility_topup_dialog_negative;
    public static final int topup_dialog_positive = R.string.utility_topup_dialog_positive;
    public static final int topup_dialog_title = R.string.utility_topup_dialog_title;
  }

  /**
   * Second string holder; utility_inquiry_title keeps the prefix while the amount_error fields
   * drop it.
   */
  public static final class Strings {
    public static final int amount_error_button = R.string.utility_amount_error_button;
    public static final int amount_error_message = R.string.utility_amount_error_message;
    public static final int amount_error_title = R.string.utility_amount_error_title;
    public static final int utility_inquiry_title = R.string.utility_inquiry_title;
  }

  /**
   * highlight is a color resource id, not a packed ARGB value; resolve it with
   * ContextCompat.getColor or Resources.getColor before passing it to a setter that expects a
   * color.
   */
  public static final class Color {
    public static final int highlight = R.color.utility_highlight;
  }

  public static final class Drawable {
    /**
     * A drawable id, usable directly where an API takes a resource id, such as
     * ImageView.setImageResource.
     */
    public static final int image_placeholder = R.drawable.utility_image_placeholder;
  }

  public static final class IntegerRes {
    /**
     * The id of an integer resource, not the length itself; read the number with
     * getResources().getInteger(max_phone_length). Using the id as a length would give a large,
     * meaningless value.
     */
    public static final int max_phone_length = R.integer.utility_max_phone_length;
  }
}
