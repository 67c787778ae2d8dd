/*
 * Gives readable names to the resource ids of the Grovo screens: layouts, menus, strings, styles,
 * view ids, arrays, images and integers. Callers only read static final ints; the outer class
 * cannot be created from outside, and no holder keeps state. Some kinds are split over more than
 * one holder (AppLayouts, Layouts and layout; AppViewIds and ViewIds), and a few ids appear twice
 * under different names. Field names often differ from the resource names, so search by the
 * right-hand side.
 */
package kudo.mobile.sdk.grovo;

/**
 * Resource ids of the Grovo SDK, grouped by kind. Each field points at the generated R field of the same resource.
 */
public final class AppResources {

  /**
   * Private so the holder cannot be created from outside; only its static fields are meant to be
   * read.
   */
  private AppResources() {
  }

  /**
   * A single color, sunday_text; no other color is exposed through this class. The annotation
   * keeps unused-member warnings quiet for ids that have no reader.
   */
  @SuppressWarnings("unused")
  public static final class AppColors {
    public static final int sunday_text = R.color.sunday_text;
  }

  /**
   * Activity, dialog and item layouts. Five fields are renamed: activityListStatusScreen points at
   * activity_list_status, activityLocationScreen at activity_location_map, activityPhoneScreen at
   * activity_phone, cameraScreen at activity_camera_grovo and mainPage at
   * activity_main_onboarding. The other field names are the same as their resource names.
   */
  @SuppressWarnings("unused")
  public static final class AppLayouts {
    public static final int activityListStatusScreen = R.layout.activity_list_status;
    public static final int activityLocationScreen = R.layout.activity_location_map;
    public static final int activityPhoneScreen = R.layout.activity_phone;
    public static final int activity_merchant_detail = R.layout.activity_merchant_detail;
    public static final int activity_scanner_search = R.layout.activity_scanner_search;
    public static final int activity_scanner_sticker = R.layout.activity_scanner_sticker;
    public static final int cameraScreen = R.layout.activity_camera_grovo;
    /**
     * This points at this package's dialog_confirm layout, which is a different resource from the
     * DSS dss_dialog_confirm layout despite the similar field name.
     */
    public static final int dialog_confirm = R.layout.dialog_confirm;
    public static final int dialog_date_picker = R.layout.dialog_date_picker;
    public static final int dialog_multi_select = R.layout.dialog_multi_select;
    public static final int grovo_camera_controls = R.layout.grovo_camera_controls;
    public static final int item_merchant_status = R.layout.item_merchant_status;
    public static final int item_option_checkbox = R.layout.item_option_checkbox;
    public static final int item_option_header = R.layout.item_option_header;
    public static final int mainPage = R.layout.activity_main_onboarding;
    /**
     * Layouts.view_toolbar points at this same resource, so the two fields hold one id.
     */
    public static final int view_toolbar = R.layout.view_toolbar;
  }

  /**
   * listStatusMenu points at menu_list_status, while menu_scanner_search keeps its resource name.
   */
  @SuppressWarnings("unused")
  public static final class AppMenus {
    public static final int listStatusMenu = R.menu.menu_list_status;
    public static final int menu_scanner_search = R.menu.menu_scanner_search;
  }

  /**
   * User-facing texts of the Grovo screens. Apart from NOT_SET, each field name is the same as its
   * resource name.
   */
  @SuppressWarnings("unused")
  public static final class AppStrings {
    /**
     * NOT_SET holds the id of the not_set string resource, not a marker value, so compare texts
     * against the resolved string rather than against this int.
     */
    public static final int NOT_SET = R.string.not_set;
    public static final int appName = R.string.appName;
    public static final int authError = R.string.authError;
    public static final int btnOk = R.string.btnOk;
    /**
     * Camera permission texts come as a title, a rationale and a denied message, while location
     * and upload permissions each use a rationale plus a secondary text instead.
     */
    public static final int camera_permission_denied_message = R.string.camera_permission_denied_message;
    public static final int camera_permission_rationale = R.string.camera_permission_rationale;
    public static final int camera_permission_title = R.string.camera_permission_title;
    public static final int chooseImageSource = R.string.chooseImageSource;
    public static final int confirmLocationMessage = R.string.confirmLocationMessage;
    public static final int confirmLocationTitle = R.string.confirmLocationTitle;
    public static final int confirmPhoneMessage = R.string.confirmPhoneMessage;
    /**
     * Error texts are split by cause: a default message, auth errors, no connection, timeout,
     * network and server errors, each as its own resource, so a change to one leaves the others
     * unchanged.
     */
    public static final int defaultErrorMessage = R.string.defaultErrorMessage;
    public static final int dialogNegative = R.string.dialogNegative;
    public static final int dialogPositive = R.string.dialogPositive;
    public static final int errorTitle = R.string.errorTitle;
    public static final int error_date_before_start = R.string.error_date_before_start;
    public static final int error_no_connection = R.string.error_no_connection;
    public static final int error_timeout = R.string.error_timeout;
    /**
     * Texts of the filter: the date and status titles, and the status and type headers with two
     * type labels, first and second.
     */
    public static final int filterDateTitle = R.string.filterDateTitle;
    public static final int filterStatusHeader = R.string.filterStatusHeader;
    public static final int filterStatusTitle = R.string.filterStatusTitle;
    public static final int filterTypeFirst = R.string.filterTypeFirst;
    public static final int filterTypeHeader = R.string.filterTypeHeader;
    public static final int filterTypeSecond = R.string.filterTypeSecond;
    public static final int galleryErrorMessage = R.string.galleryErrorMessage;
    public static final int galleryErrorTitle = R.string.galleryErrorTitle;
    public static final int help = R.string.help;
    public static final int imageLoadError = R.string.imageLoadError;
    public static final int invalidPhoneNumber = R.string.invalidPhoneNumber;
    public static final int invalid_qr_message = R.string.invalid_qr_message;
    public static final int listStatusTitle = R.string.listStatusTitle;
    public static final int loading = R.string.loading;
    public static final int loadingMessage = R.string.loadingMessage;
    public static final int locationDisabledMessage = R.string.locationDisabledMessage;
    public static final int locationDisabledTitle = R.string.locationDisabledTitle;
    public static final int locationNotFound = R.string.locationNotFound;
    public static final int locationPermissionRationale = R.string.locationPermissionRationale;
    public static final int locationPermissionSecondary = R.string.locationPermissionSecondary;
    public static final int locationTitle = R.string.locationTitle;
    public static final int mainTitle = R.string.mainTitle;
    public static final int merchant_detail_error = R.string.merchant_detail_error;
    public static final int merchant_id_format = R.string.merchant_id_format;
    public static final int merchant_not_found = R.string.merchant_not_found;
    public static final int network_error_message = R.string.network_error_message;
    public static final int no_app_found = R.string.no_app_found;
    /**
     * Labels of the two image sources, camera and gallery; chooseImageSource is the title that
     * goes with them.
     */
    public static final int optionCamera = R.string.optionCamera;
    public static final int optionGallery = R.string.optionGallery;
    public static final int permissionDialogTitle = R.string.permissionDialogTitle;
    public static final int phoneTitle = R.string.phoneTitle;
    public static final int scanner_search_hint = R.string.scanner_search_hint;
    public static final int server_error_message = R.string.server_error_message;
    public static final int setting = R.string.setting;
    public static final int uploadErrorTitle = R.string.uploadErrorTitle;
    public static final int uploadPermissionRationale = R.string.uploadPermissionRationale;
    public static final int uploadPermissionSecondary = R.string.uploadPermissionSecondary;
  }

  /**
   * Each field is named after its style with the Grovo prefix removed: ConfirmDialogTheme points
   * at GrovoConfirmDialogTheme and DialogTheme points at GrovoDialogTheme.
   */
  @SuppressWarnings("unused")
  public static final class AppStyles {
    public static final int ConfirmDialogTheme = R.style.GrovoConfirmDialogTheme;
    public static final int DialogTheme = R.style.GrovoDialogTheme;
  }

  /**
   * Ids of a dialog's title, message and primary and secondary buttons, kept apart from the main
   * ViewIds holder.
   */
  @SuppressWarnings("unused")
  public static final class AppViewIds {
    public static final int dialog_message = R.id.dialog_message;
    public static final int dialog_primary_button = R.id.dialog_primary_button;
    public static final int dialog_secondary_button = R.id.dialog_secondary_button;
    public static final int dialog_title = R.id.dialog_title;
  }

  /**
   * The months, shortMonths and weekdays array resources, all under field names that are the same
   * as the resource names.
   */
  @SuppressWarnings("unused")
  public static final class ArrayResources {
    public static final int months = R.array.months;
    public static final int shortMonths = R.array.shortMonths;
    public static final int weekdays = R.array.weekdays;
  }

  /**
   * cameraIcon points at ic_camera and galleryIcon at ic_gallery, while image_placeholder keeps
   * its resource name.
   */
  @SuppressWarnings("unused")
  public static final class ImageIds {
    public static final int cameraIcon = R.drawable.ic_camera;
    public static final int galleryIcon = R.drawable.ic_gallery;
    public static final int image_placeholder = R.drawable.image_placeholder;
  }

  /**
   * The phone length limit comes from an integer resource, so it can be changed without touching
   * code.
   */
  @SuppressWarnings("unused")
  public static final class Integers {
    public static final int maxPhoneLength = R.integer.maxPhoneLength;
  }

  /**
   * Merchant form section layouts (address, documents, grabfood, owner, payment and profile), plus
   * the status filter, success and toolbar views.
   */
  @SuppressWarnings("unused")
  public static final class Layouts {
    public static final int form_merchant_address = R.layout.form_merchant_address;
    public static final int form_merchant_documents = R.layout.form_merchant_documents;
    public static final int form_merchant_grabfood = R.layout.form_merchant_grabfood;
    public static final int form_merchant_owner = R.layout.form_merchant_owner;
    public static final int form_merchant_payment = R.layout.form_merchant_payment;
    public static final int form_merchant_profile = R.layout.form_merchant_profile;
    public static final int view_merchant_status_filter = R.layout.view_merchant_status_filter;
    public static final int view_success_form = R.layout.view_success_form;
    public static final int view_toolbar = R.layout.view_toolbar;
  }

  /**
   * The upper-case names from ADDRESS_TEXT to TYPE_LAYOUT point at lower-case ids made of the same
   * words; for example, ADDRESS_TEXT points at address_text. Most of the other names are the same
   * as their ids.
   */
  @SuppressWarnings("unused")
  public static final class ViewIds {
    public static final int ADDRESS_TEXT = R.id.address_text;
    public static final int AMOUNT_INPUT = R.id.amount_input;
    public static final int DETAIL_LAYOUT = R.id.detail_layout;
    public static final int EXTRA_SPINNER = R.id.extra_spinner;
    public static final int FIRST_CONTAINER = R.id.first_container;
    /**
     * FIRST_ICON and first_icon both point at first_icon, so the two fields hold the same id.
     */
    public static final int FIRST_ICON = R.id.first_icon;
    /**
     * HINT_TEXT and hint_text both point at hint_text, so the two fields hold the same id.
     */
    public static final int HINT_TEXT = R.id.hint_text;
    public static final int ICON = R.id.icon;
    public static final int ICON_VIEW = R.id.icon_view;
    public static final int LABEL_TEXT = R.id.label_text;
    public static final int NAME_INPUT = R.id.name_input;
    public static final int NAME_TEXT = R.id.name_text;
    public static final int OPTION_LAYOUT = R.id.option_layout;
    public static final int PERIOD_LAYOUT = R.id.period_layout;
    public static final int SECOND_CONTAINER = R.id.second_container;
    public static final int SECOND_ICON = R.id.second_icon;
    public static final int STATUS_LAYOUT = R.id.status_layout;
    public static final int TYPE_LAYOUT = R.id.type_layout;
    public static final int bankAccountInputLayout = R.id.bankAccountInputLayout;
    public static final int bankLayout = R.id.bankLayout;
    public static final int bankNameInputLayout = R.id.bankNameInputLayout;
    public static final int eighthSection = R.id.eighthSection;
    public static final int emailInputLayout = R.id.emailInputLayout;
    public static final int fifthInputLayout = R.id.fifthInputLayout;
    public static final int fifthSection = R.id.fifthSection;
    public static final int firstInputLayout = R.id.firstInputLayout;
    public static final int fourthLabel = R.id.fourthLabel;
    public static final int fourthSection = R.id.fourthSection;
    public static final int ktpIdInputLayout = R.id.ktpIdInputLayout;
    public static final int npwpInputLayout = R.id.npwpInputLayout;
    public static final int ownerHeaderIcon = R.id.ownerHeaderIcon;
    public static final int ownerHeaderLayout = R.id.ownerHeaderLayout;
    public static final int ownerHeaderText = R.id.ownerHeaderText;
    public static final int ownerHelpIcon = R.id.ownerHelpIcon;
    public static final int ownerInfoIcon = R.id.ownerInfoIcon;
    public static final int secondIcon = R.id.secondIcon;
    public static final int secondLabel = R.id.secondLabel;
    public static final int secondSection = R.id.secondSection;
    public static final int settlementHeaderIcon = R.id.settlementHeaderIcon;
    public static final int settlementHeaderLayout = R.id.settlementHeaderLayout;
    public static final int settlementHeaderText = R.id.settlementHeaderText;
    public static final int settlementInfoIcon = R.id.settlementInfoIcon;
    public static final int seventhIcon = R.id.seventhIcon;
    public static final int seventhIconBadge = R.id.seventhIconBadge;
    public static final int seventhSection = R.id.seventhSection;
    public static final int sixthInputLayout = R.id.sixthInputLayout;
    public static final int sixthSection = R.id.sixthSection;
    public static final int storeOwnerInputLayout = R.id.storeOwnerInputLayout;
    public static final int thirdLabel = R.id.thirdLabel;
    public static final int thirdSection = R.id.thirdSection;
    /**
     * actionSearch and action_search point at two distinct ids, not at one shared id.
     */
    public static final int actionSearch = R.id.actionSearch;
    public static final int action_search = R.id.action_search;
    public static final int autoCompleteEndIcon = R.id.autoCompleteEndIcon;
    public static final int autoCompleteInput = R.id.autoCompleteInput;
    public static final int autoCompleteStartIcon = R.id.autoCompleteStartIcon;
    public static final int b_confirm = R.id.b_confirm;
    public static final int calendar_picker = R.id.calendar_picker;
    public static final int call_button = R.id.call_button;
    public static final int cameraActionsLayout = R.id.cameraActionsLayout;
    public static final int cameraContainer = R.id.cameraContainer;
    public static final int cameraHintText = R.id.cameraHintText;
    public static final int cameraOverlay = R.id.cameraOverlay;
    public static final int cameraPreviewImage = R.id.cameraPreviewImage;
    public static final int cameraView = R.id.cameraView;
    public static final int card_view = R.id.card_view;
    public static final int cb_option = R.id.cb_option;
    public static final int close_button = R.id.close_button;
    public static final int content_layout = R.id.content_layout;
    public static final int first_icon = R.id.first_icon;
    public static final int first_input = R.id.first_input;
    public static final int first_radio = R.id.first_radio;
    public static final int focusView = R.id.focusView;
    public static final int footer_layout = R.id.footer_layout;
    public static final int formTitleText = R.id.formTitleText;
    public static final int fourth_icon = R.id.fourth_icon;
    public static final int hint_text = R.id.hint_text;
    public static final int image_frame = R.id.image_frame;
    public static final int input_row = R.id.input_row;
    public static final int iv_close = R.id.iv_close;
    public static final int loading_bar = R.id.loading_bar;
    public static final int loading_view = R.id.loading_view;
    public static final int main_page_title = R.id.main_page_title;
    public static final int map = R.id.map;
    public static final int map_button = R.id.map_button;
    public static final int merchant_address_text = R.id.merchant_address_text;
    public static final int merchant_cover_image = R.id.merchant_cover_image;
    public static final int merchant_detail_content = R.id.merchant_detail_content;
    public static final int merchant_id_text = R.id.merchant_id_text;
    public static final int merchant_logo_image = R.id.merchant_logo_image;
    public static final int merchant_name_text = R.id.merchant_name_text;
    public static final int merchant_owner_name_text = R.id.merchant_owner_name_text;
    public static final int multi_state_view = R.id.multi_state_view;
    public static final int overlayContainer = R.id.overlayContainer;
    public static final int phone_input_edit_text = R.id.phone_input_edit_text;
    public static final int phone_input_first_layout = R.id.phone_input_first_layout;
    public static final int phone_input_layout = R.id.phone_input_layout;
    public static final int phone_input_title = R.id.phone_input_title;
    public static final int photo_list_fifth_container = R.id.photo_list_fifth_container;
    public static final int photo_list_first_container = R.id.photo_list_first_container;
    public static final int photo_list_first_photo = R.id.photo_list_first_photo;
    public static final int photo_list_fourth_container = R.id.photo_list_fourth_container;
    public static final int photo_list_second_container = R.id.photo_list_second_container;
    public static final int photo_list_second_photo = R.id.photo_list_second_photo;
    public static final int photo_list_sixth_container = R.id.photo_list_sixth_container;
    public static final int photo_list_third_container = R.id.photo_list_third_container;
    public static final int photo_list_third_photo = R.id.photo_list_third_photo;
    public static final int progress_bar = R.id.progress_bar;
    public static final int radio_group = R.id.radio_group;
    public static final int recycler_view = R.id.recycler_view;
    public static final int resultContainer = R.id.resultContainer;
    public static final int resultImage = R.id.resultImage;
    public static final int root_layout = R.id.root_layout;
    public static final int rv_option = R.id.rv_option;
    public static final int scan_button = R.id.scan_button;
    public static final int scanner_view = R.id.scanner_view;
    public static final int scroll_view = R.id.scroll_view;
    /**
     * This points at search_src_text; no id named search_text is referenced here.
     */
    public static final int search_text = R.id.search_src_text;
    public static final int second_input = R.id.second_input;
    public static final int second_radio = R.id.second_radio;
    public static final int sms_button = R.id.sms_button;
    public static final int subtitle_text = R.id.subtitle_text;
    public static final int thumbnail = R.id.thumbnail;
    public static final int title_container = R.id.title_container;
    public static final int title_icon = R.id.title_icon;
    public static final int title_label = R.id.title_label;
    public static final int title_text = R.id.title_text;
    public static final int toolbar = R.id.toolbar;
    public static final int toolbarTitle = R.id.toolbarTitle;
    public static final int tv_label = R.id.tv_label;
    public static final int tv_title = R.id.tv_title;
    public static final int unavailable_view = R.id.unavailable_view;
  }

  /**
   * A lowercase holder with a single layout: welcomeScreen points at activity_welcome.
   */
  @SuppressWarnings("unused")
  public static final class layout {
    public static final int welcomeScreen = R.layout.activity_welcome;
  }
}
