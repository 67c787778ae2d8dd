/*
 * Gathers the app module's resource ids under the names the common package's classes use. Each is
 * a static final int copied from the R class, grouped into holder classes by resource kind. Every
 * holder has a private constructor and only static fields, so callers can read the constants but
 * never create a holder. Several entries are second names for a resource already named elsewhere
 * in this class.
 */
package kudo.mobile.app.common;

/**
 * The resources of the common package under the names its classes use; each points at the R
 * field of the same resource.
 */
public final class CommonResources {

  /**
   * The outer class is only a namespace for the holders, and its private constructor keeps it from
   * being created.
   */
  private CommonResources() {
  }

  /**
   * Constant-case names, unlike most holders here; all three point at R.array entries.
   */
  public static final class ArrayResources {
    public static final int MONTHS = kudo.mobile.app.R.array.months;
    public static final int SHORT_MONTHS = kudo.mobile.app.R.array.short_months;
    public static final int WEEKDAYS = kudo.mobile.app.R.array.weekdays;

    private ArrayResources() {
    }
  }

  /**
   * Backgrounds come in three families, ecommerce, order and trx, and each family has its own set
   * of states. A state name from one family has no match in another: order has no refunded
   * background, and trx has only failed, process and success.
   */
  public static final class Background {
    public static final int ecommerceCanceled = kudo.mobile.app.R.drawable.bg_status_ecommerce_canceled;
    public static final int ecommercePaymentCompleted = kudo.mobile.app.R.drawable.bg_status_ecommerce_payment_completed;
    public static final int ecommerceProcess = kudo.mobile.app.R.drawable.bg_status_ecommerce_process;
    public static final int ecommerceReadyToPay = kudo.mobile.app.R.drawable.bg_status_ecommerce_ready_to_pay;
    public static final int ecommerceRefunded = kudo.mobile.app.R.drawable.bg_status_ecommerce_refunded;
    public static final int orderFailed = kudo.mobile.app.R.drawable.bg_status_order_failed;
    public static final int orderProcess = kudo.mobile.app.R.drawable.bg_status_order_process;
    public static final int orderSuccess = kudo.mobile.app.R.drawable.bg_status_order_success;
    public static final int trxFailed = kudo.mobile.app.R.drawable.bg_status_trx_failed;
    public static final int trxProcess = kudo.mobile.app.R.drawable.bg_status_trx_process;
    public static final int trxSuccess = kudo.mobile.app.R.drawable.bg_status_trx_success;

    private Background() {
    }
  }

  /**
   * Colors used with the status backgrounds; statusFailedBackground is a color resource, not a
   * drawable.
   */
  public static final class Color {
    public static final int statusAccent = kudo.mobile.app.R.color.status_accent;
    public static final int statusDefault = kudo.mobile.app.R.color.status_default;
    public static final int statusFailedBackground = kudo.mobile.app.R.color.status_failed_background;
    public static final int statusSuccess = kudo.mobile.app.R.color.status_success;

    private Color() {
    }
  }

  /**
   * A top-level ErrorStrings class exists in this same package. Inside CommonResources the simple
   * name means this nested class, but elsewhere in the package it means the top-level one, so
   * callers outside must write CommonResources.ErrorStrings.
   */
  public static final class ErrorStrings {
    /**
     * The same resource as Strings.dateFormat, so either name gives the same id; repointing one
     * without the other would split them.
     */
    public static final int DATE_FORMAT = kudo.mobile.app.R.string.date_format;
    public static final int calendar_error_before_start = kudo.mobile.app.R.string.calendar_error_before_start;
    public static final int calendar_title_range = kudo.mobile.app.R.string.calendar_title_range;
    public static final int calendar_title_single = kudo.mobile.app.R.string.calendar_title_single;
    /**
     * Two error code messages, for code one and code seven; no other codes have an entry here.
     */
    public static final int errorCodeOne = kudo.mobile.app.R.string.error_code_one;
    public static final int errorCodeSeven = kudo.mobile.app.R.string.error_code_seven;
    public static final int error_default = kudo.mobile.app.R.string.error_default;
    public static final int error_wallet_not_activated = kudo.mobile.app.R.string.error_wallet_not_activated;
    public static final int genericError = kudo.mobile.app.R.string.generic_error;
    public static final int network_error = kudo.mobile.app.R.string.network_error;
    public static final int server_error = kudo.mobile.app.R.string.server_error;

    private ErrorStrings() {
    }
  }

  /**
   * View layouts under mixed naming styles. Two pairs of names here share one layout each, so
   * editing that layout changes both screens that use either name.
   */
  public static final class LayoutId {
    /**
     * The same layout as stringPickerDialog below.
     */
    public static final int LIST_DIALOG = kudo.mobile.app.R.layout.string_picker_dialog;
    public static final int actionBarCustomView = kudo.mobile.app.R.layout.view_marquee_actionbar;
    public static final int activityPinInput = kudo.mobile.app.R.layout.activity_pin_input;
    public static final int calendarPickerDialog = kudo.mobile.app.R.layout.calendar_picker_dialog;
    /**
     * The same layout as calendarPickerDialog just above.
     */
    public static final int calendar_base = kudo.mobile.app.R.layout.calendar_picker_dialog;
    public static final int dialog_choice = kudo.mobile.app.R.layout.dialog_choice;
    public static final int dialog_item_picker = kudo.mobile.app.R.layout.dialog_item_picker;
    public static final int dialog_simple = kudo.mobile.app.R.layout.dialog_simple;
    public static final int item_picker_row = kudo.mobile.app.R.layout.item_picker_row;
    public static final int item_string_list = kudo.mobile.app.R.layout.item_string_list;
    /**
     * Named without the kelurahan part that the resource it points at carries.
     */
    public static final int spinner_dropdown_item =
        kudo.mobile.app.R.layout.spinner_dropdown_kelurahan_item;
    public static final int spinner_item = kudo.mobile.app.R.layout.spinner_item;
    public static final int stringPickerDialog = kudo.mobile.app.R.layout.string_picker_dialog;

    private LayoutId() {
    }
  }

  /**
   * Holds dateFormat, the same resource that ErrorStrings.DATE_FORMAT points at.
   */
  public static final class Strings {
    public static final int dateFormat = kudo.mobile.app.R.string.date_format;

    private Strings() {
    }
  }

  /**
   * The dialog theme given under default_dialog; the message dialog takes its own style from the
   * style holder below.
   */
  public static final class ThemeIds {
    public static final int default_dialog = kudo.mobile.app.R.style.AppTheme_Kudo_Dialog_Alert;

    private ThemeIds() {
    }
  }

  /**
   * Includes the ids of the PIN input layout's views: the close images, the three fill texts, the
   * six dots and the input layout. BaseBinding holds views under camel-case forms of these ids,
   * such as txtPinDot1 for txt_pin_dot1.
   */
  public static final class ViewId {
    public static final int actionBarTitle = kudo.mobile.app.R.id.tv_title;
    public static final int calendarContainer = kudo.mobile.app.R.id.calendar_container;
    public static final int calendarNegativeButton = kudo.mobile.app.R.id.calendar_negative_button;
    public static final int calendarPositiveButton = kudo.mobile.app.R.id.calendar_positive_button;
    public static final int calendarTitleText = kudo.mobile.app.R.id.calendar_title_text;
    public static final int calendarView = kudo.mobile.app.R.id.calendar_view;
    public static final int choice_list = kudo.mobile.app.R.id.choice_list;
    public static final int choice_message = kudo.mobile.app.R.id.choice_message;
    public static final int choice_title = kudo.mobile.app.R.id.choice_title;
    public static final int item_picker_icon = kudo.mobile.app.R.id.item_picker_icon;
    public static final int item_picker_list = kudo.mobile.app.R.id.item_picker_list;
    public static final int item_picker_text = kudo.mobile.app.R.id.item_picker_text;
    public static final int listTitleText = kudo.mobile.app.R.id.list_title_text;
    public static final int listView = kudo.mobile.app.R.id.list_view;
    /**
     * A second close image, kept apart from pinCloseImage under its own id.
     */
    public static final int pinCloseImage = kudo.mobile.app.R.id.img_pin_close;
    public static final int pinCloseImage2 = kudo.mobile.app.R.id.img_pin_close2;
    /**
     * Fill texts are numbered from 0, while the dots below are numbered from 1, so a loop over
     * either group must start from that group's own first number.
     */
    public static final int pinDigitFill0 = kudo.mobile.app.R.id.txt_pin_digit_fill0;
    public static final int pinDigitFill1 = kudo.mobile.app.R.id.txt_pin_digit_fill1;
    public static final int pinDigitFill2 = kudo.mobile.app.R.id.txt_pin_digit_fill2;
    public static final int pinDot1 = kudo.mobile.app.R.id.txt_pin_dot1;
    public static final int pinDot2 = kudo.mobile.app.R.id.txt_pin_dot2;
    public static final int pinDot3 = kudo.mobile.app.R.id.txt_pin_dot3;
    public static final int pinDot4 = kudo.mobile.app.R.id.txt_pin_dot4;
    public static final int pinDot5 = kudo.mobile.app.R.id.txt_pin_dot5;
    public static final int pinDot6 = kudo.mobile.app.R.id.txt_pin_dot6;
    public static final int pinInputLayout = kudo.mobile.app.R.id.layout_input_view;
    public static final int simple_message = kudo.mobile.app.R.id.simple_message;
    public static final int simple_negative_button = kudo.mobile.app.R.id.simple_negative_button;
    public static final int simple_positive_button = kudo.mobile.app.R.id.simple_positive_button;
    public static final int simple_title = kudo.mobile.app.R.id.simple_title;
    public static final int string_item_number = kudo.mobile.app.R.id.string_item_number;
    public static final int string_item_text = kudo.mobile.app.R.id.string_item_text;
    public static final int tv_name = kudo.mobile.app.R.id.tv_name;
    public static final int tv_post_code = kudo.mobile.app.R.id.tv_post_code;

    private ViewId() {
    }
  }

  /**
   * Lower-case holder names match R's own nested class names, so CommonResources.drawable.ic_close
   * reads like R.drawable.ic_close.
   */
  public static final class drawable {
    public static final int ic_close = kudo.mobile.app.R.drawable.ic_close;
    public static final int ic_error = kudo.mobile.app.R.drawable.ic_error;

    private drawable() {
    }
  }

  /**
   * The view ids of the message dialog, whose layout is layout.dialog_message and whose style is
   * style.MessageDialog below.
   */
  public static final class id {
    public static final int dialog_message_btn_action = kudo.mobile.app.R.id.dialog_message_btn_action;
    public static final int dialog_message_ib_close = kudo.mobile.app.R.id.dialog_message_ib_close;
    public static final int dialog_message_iv_image = kudo.mobile.app.R.id.dialog_message_iv_image;
    public static final int dialog_message_tv_message = kudo.mobile.app.R.id.dialog_message_tv_message;
    public static final int dialog_message_tv_title = kudo.mobile.app.R.id.dialog_message_tv_title;

    private id() {
    }
  }

  /**
   * Holds only the message dialog layout; the other layouts live in LayoutId.
   */
  public static final class layout {
    public static final int dialog_message = kudo.mobile.app.R.layout.dialog_message;

    private layout() {
    }
  }

  /**
   * The message dialog's style, separate from the theme in ThemeIds.
   */
  public static final class style {
    public static final int MessageDialog = kudo.mobile.app.R.style.MessageDialog;

    private style() {
    }
  }
}
