/*
 * Gathers the pulsa voucher screens' layout, view, string, color and drawable ids into nested
 * holder classes, so code names a field such as ViewIds.root_view instead of the raw R name. Each
 * field copies one R id; several names differ from their resource names, and two string fields
 * share one resource.
 */
package kudo.mobile.app.product.pulsa;

/**
 * Names the pulsa module's resources by their use in code; each member is the R field of the same
 * resource.
 */
public final class PulsaResources {

  public static final class LayoutIds {
    public static final int fragment_voucher = R.layout.fragment_voucher;
    /**
     * Named voucherItem, but it holds the item_voucher_list layout.
     */
    public static final int voucherItem = R.layout.item_voucher_list;
  }

  public static final class ViewIds {
    public static final int voucher_name = R.id.voucher_name;
    public static final int voucher_description = R.id.voucher_description;
    public static final int voucher_status = R.id.voucher_status;
    public static final int voucher_price = R.id.voucher_price;
    public static final int voucher_commission = R.id.voucher_commission;
    public static final int voucher_item = R.id.voucher_item;
    /**
     * From here to desc_text each name except voucher_list drops the voucher_ prefix of its
     * resource id, e.g. root_view holds R.id.voucher_root_view.
     */
    public static final int root_view = R.id.voucher_root_view;
    public static final int title_text = R.id.voucher_title_text;
    public static final int description_text = R.id.voucher_description_text;
    public static final int icon_image = R.id.voucher_icon_image;
    public static final int loading_view = R.id.voucher_loading_view;
    public static final int voucher_list = R.id.voucher_list;
    public static final int detail_view = R.id.voucher_detail_view;
    public static final int select_button = R.id.voucher_select_button;
    public static final int commission_text = R.id.voucher_commission_text;
    public static final int name_text = R.id.voucher_name_text;
    public static final int price_text = R.id.voucher_price_text;
    public static final int desc_text = R.id.voucher_desc_text;
  }

  public static final class StringIds {
    public static final int voucher_commission_format = R.string.voucher_commission_format;
    /**
     * Same id as voucher_commission_format above; the two fields are independent copies, so
     * changing one does not change the other.
     */
    public static final int commissionFormat = R.string.voucher_commission_format;
    public static final int priceFormat = R.string.voucher_price_format;
    public static final int maintenanceMessage = R.string.voucher_maintenance_message;
    public static final int emptyTitle = R.string.voucher_empty_title;
    public static final int emptyDescription = R.string.voucher_empty_description;
    public static final int errorTitle = R.string.voucher_error_title;
    public static final int errorDescription = R.string.voucher_error_description;
    public static final int failureMessage = R.string.pulsa_failure_message;
    /**
     * These two are the same strings that PulsaNavigator's retry and limit dialogs set directly
     * through R.string.
     */
    public static final int networkErrorMessage = R.string.pulsa_network_error_message;
    public static final int timeoutErrorMessage = R.string.pulsa_timeout_error_message;
  }

  public static final class ColorIds {
    public static final int emptyBackground = R.color.voucher_empty_background;
    public static final int listBackground = R.color.voucher_list_background;
  }

  public static final class DrawableIds {
    public static final int emptyIcon = R.drawable.voucher_empty_icon;
    public static final int errorIcon = R.drawable.voucher_error_icon;
  }
}
