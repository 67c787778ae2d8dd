/*
 * Gives readable names to the resource ids of the DSS screens so code can refer to layouts,
 * strings, colors, images, view ids and styles through one class. The nested classes sort the ids
 * by kind, but several kinds are split over more than one holder: Color and Colors, Drawable and
 * Drawables, Layout, Layout2 and Layouts, Strings and DssStrings, and Styles and Themes. Nothing
 * here holds state and nothing is computed; callers only read static final ints. A field name
 * often differs from the resource it points at, so search by the right-hand side when tracking a
 * resource down.
 */
package kudo.mobile.sdk.dss;

/**
 * Resource ids of the DSS SDK, grouped by kind. Each field points at the generated R field of the same resource.
 */
public final class DssResources {

  /**
   * Private so the holder cannot be created from outside; only its static fields are meant to be
   * read.
   */
  private DssResources() {
  }

  /**
   * Holds only the spinner text color, while every other color sits in Colors, so check both
   * holders when adding or removing a color. The annotation keeps unused-member warnings quiet for
   * ids that have no reader.
   */
  @SuppressWarnings("unused")
  public static final class Color {
    public static final int spinner_text = R.color.spinner_text;
  }

  /**
   * Highlight, link and prompt colors. The phone number highlight is its own resource, separate
   * from the general highlight, so changing one color leaves the other as it is.
   */
  @SuppressWarnings("unused")
  public static final class Colors {
    public static final int highlight = R.color.highlight;
    public static final int linkText = R.color.linkText;
    public static final int phone_number_highlight = R.color.phone_number_highlight;
    public static final int promptBackground = R.color.promptBackground;
    public static final int promptFocal = R.color.promptFocal;
  }

  /**
   * Text sizes for the prompt's primary and secondary lines, read from dimension resources rather
   * than written in code.
   */
  @SuppressWarnings("unused")
  public static final class Dimens {
    public static final int promptPrimaryTextSize = R.dimen.promptPrimaryTextSize;
    public static final int promptSecondaryTextSize = R.dimen.promptSecondaryTextSize;
  }

  /**
   * Images for the two service types, gc and gb, four in all. Each type has one active and one
   * inactive image, so a new service type would need both states added here.
   */
  @SuppressWarnings("unused")
  public static final class Drawable {
    public static final int service_gb_active = R.drawable.service_gb_active;
    public static final int service_gb_inactive = R.drawable.service_gb_inactive;
    public static final int service_gc_active = R.drawable.service_gc_active;
    public static final int service_gc_inactive = R.drawable.service_gc_inactive;
  }

  /**
   * General images: placeholders, camera and gallery icons, the image error icon, the information
   * icon and two service type icons, one with and one without a service type.
   */
  @SuppressWarnings("unused")
  public static final class Drawables {
    /**
     * These field names are camelCase while the resources are snake_case; for example
     * avatarPlaceholder points at avatar_placeholder. Only ic_image_error keeps its resource name
     * as the field name.
     */
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int cameraPlaceholder = R.drawable.camera_placeholder;
    public static final int icCamera = R.drawable.ic_camera;
    public static final int icGallery = R.drawable.ic_gallery;
    public static final int ic_image_error = R.drawable.ic_image_error;
    public static final int iconWithServiceType = R.drawable.icon_with_service_type;
    public static final int iconWithoutServiceType = R.drawable.icon_without_service_type;
    public static final int informationIcon = R.drawable.information_icon;
  }

  /**
   * User-facing texts of the DSS flows. Each field name here is the same as its resource name;
   * most are camelCase, and a few such as error_max_value, the exit_confirmation and loading otp
   * strings, numeric_digits and title_verification_otp keep snake_case.
   */
  @SuppressWarnings("unused")
  public static final class DssStrings {
    public static final int applicationSectionTitle = R.string.applicationSectionTitle;
    public static final int capturingPhoto = R.string.capturingPhoto;
    public static final int chooseFromGallery = R.string.chooseFromGallery;
    public static final int contactAccessError = R.string.contactAccessError;
    public static final int contactAppNotFound = R.string.contactAppNotFound;
    public static final int error_max_value = R.string.error_max_value;
    public static final int error_min_value = R.string.error_min_value;
    /**
     * Three separate sets of texts exist for leaving a screen: exitDialog, exit_confirmation and
     * leaveDialog. Each field points at its own resource, so editing one set does not change the
     * others.
     */
    public static final int exitDialogAction = R.string.exitDialogAction;
    public static final int exitDialogMessage = R.string.exitDialogMessage;
    public static final int exitDialogTitle = R.string.exitDialogTitle;
    public static final int exit_confirmation_message = R.string.exit_confirmation_message;
    public static final int exit_confirmation_negative = R.string.exit_confirmation_negative;
    public static final int exit_confirmation_positive = R.string.exit_confirmation_positive;
    public static final int exit_confirmation_title = R.string.exit_confirmation_title;
    public static final int imageError = R.string.imageError;
    public static final int imagePickerTitle = R.string.imagePickerTitle;
    public static final int informationPromptDescription = R.string.informationPromptDescription;
    public static final int informationPromptTitle = R.string.informationPromptTitle;
    public static final int invalidPhoneNumber = R.string.invalidPhoneNumber;
    public static final int leaveDialogMessage = R.string.leaveDialogMessage;
    public static final int leaveDialogNegative = R.string.leaveDialogNegative;
    public static final int leaveDialogPositive = R.string.leaveDialogPositive;
    public static final int leaveDialogTitle = R.string.leaveDialogTitle;
    public static final int loadSubmissionsFailed = R.string.loadSubmissionsFailed;
    public static final int loadingSubmissions = R.string.loadingSubmissions;
    public static final int loading_resend_otp = R.string.loading_resend_otp;
    public static final int loading_verify_otp = R.string.loading_verify_otp;
    public static final int longFormMenuTitle = R.string.longFormMenuTitle;
    public static final int noContactSelected = R.string.noContactSelected;
    public static final int noDialerApp = R.string.noDialerApp;
    public static final int noGalleryApp = R.string.noGalleryApp;
    public static final int numeric_digits = R.string.numeric_digits;
    public static final int ok = R.string.ok;
    public static final int ongoingSubmissionTitle = R.string.ongoingSubmissionTitle;
    public static final int openSettings = R.string.openSettings;
    public static final int otp_description_format = R.string.otp_description_format;
    /**
     * The permission texts cover a plain denial, a permanent denial, a rationale with an extra
     * line and a hint about settings; openSettings is the label that goes with that hint.
     */
    public static final int permissionDenied = R.string.permissionDenied;
    public static final int permissionDeniedPermanently = R.string.permissionDeniedPermanently;
    public static final int permissionRationale = R.string.permissionRationale;
    public static final int permissionRationaleExtra = R.string.permissionRationaleExtra;
    public static final int permissionSettingsHint = R.string.permissionSettingsHint;
    public static final int phoneInfoDescription = R.string.phoneInfoDescription;
    public static final int phoneInfoLink = R.string.phoneInfoLink;
    public static final int registrationTitle = R.string.registrationTitle;
    public static final int retry = R.string.retry;
    public static final int selectCityAgain = R.string.selectCityAgain;
    public static final int submitLoading = R.string.submitLoading;
    public static final int submittingRegistration = R.string.submittingRegistration;
    public static final int takePhoto = R.string.takePhoto;
    public static final int title_verification_otp = R.string.title_verification_otp;
    public static final int vehicleSectionTitle = R.string.vehicleSectionTitle;
  }

  /**
   * The phone length limit comes from an integer resource rather than a Java constant, so it can
   * be changed in resources without touching code.
   */
  @SuppressWarnings("unused")
  public static final class Integers {
    public static final int maxPhoneLength = R.integer.maxPhoneLength;
  }

  /**
   * Trust the right-hand side over the field name here: checkBoxItem does point at the checkbox
   * item layout, but spinnerField points at the date item layout and textField at the dropdown
   * item layout.
   */
  @SuppressWarnings("unused")
  public static final class Layout {
    public static final int checkBoxItem = R.layout.dss_ongoing_item_checkbox_view;
    public static final int spinnerField = R.layout.dss_ongoing_item_date_view;
    public static final int textField = R.layout.dss_ongoing_item_dropdown_view;
  }

  /**
   * Activity, dialog, fragment, item and bottom sheet layouts, each under the dss prefix.
   * emptyLayout, fieldButton and fieldInput point at ongoing item layouts (empty, file image and
   * input text) even though they are kept in this holder and not in Layout.
   */
  @SuppressWarnings("unused")
  public static final class Layout2 {
    public static final int activityCustomCamera = R.layout.dss_custom_camera_activity;
    public static final int activityShortFormRegistration = R.layout.dss_short_form_registration_activity;
    public static final int activity_verification_otp = R.layout.dss_verification_otp_activity;
    public static final int dialog_action_menu = R.layout.dss_dialog_action_menu;
    public static final int dialog_confirm = R.layout.dss_dialog_confirm;
    public static final int dialog_list = R.layout.dss_dialog_list;
    public static final int emptyLayout = R.layout.dss_ongoing_item_empty_view;
    public static final int fieldButton = R.layout.dss_ongoing_item_file_image_view;
    public static final int fieldInput = R.layout.dss_ongoing_item_input_text_view;
    public static final int fragmentBiodata = R.layout.dss_biodata_fragment;
    public static final int fragment_service_type_selection = R.layout.dss_service_type_fragment;
    public static final int item_action_menu = R.layout.dss_item_action_menu;
    public static final int phoneHelpBottomSheet = R.layout.dss_phone_help_bottom_sheet;
  }

  /**
   * Screens of the long form and the ongoing submissions. sections points at the ongoing item
   * detail activity layout, not at a layout named sections.
   */
  @SuppressWarnings("unused")
  public static final class Layouts {
    public static final int longFormMenu = R.layout.dss_long_form_menu_activity;
    public static final int ongoingSubmissionList = R.layout.dss_ongoing_submission_list_activity;
    public static final int sections = R.layout.dss_ongoing_item_detail_activity;
  }

  /**
   * Menus.longFormMenu is a menu id, while Layouts.longFormMenu is a layout id. The name is the
   * same but the kind and the value differ, so qualify by holder when using it.
   */
  @SuppressWarnings("unused")
  public static final class Menus {
    public static final int longFormMenu = R.menu.dss_long_form_menu;
  }

  /**
   * Two labels kept apart from DssStrings, the default label and the gb label.
   */
  @SuppressWarnings("unused")
  public static final class Strings {
    public static final int labelDefault = R.string.labelDefault;
    public static final int labelGb = R.string.labelGb;
  }

  /**
   * bottomSheetTheme points at DssBottomSheetTheme. confirmDialog here and Themes.confirmDialog
   * both point at DssConfirmDialog, so the two fields hold the same id.
   */
  @SuppressWarnings("unused")
  public static final class Styles {
    public static final int bottomSheetTheme = R.style.DssBottomSheetTheme;
    public static final int confirmDialog = R.style.DssConfirmDialog;
  }

  /**
   * dialog_theme exists only in this holder; confirmDialog repeats the value found in Styles.
   */
  @SuppressWarnings("unused")
  public static final class Themes {
    public static final int confirmDialog = R.style.DssConfirmDialog;
    public static final int dialog_theme = R.style.DssDialogTheme;
  }

  /**
   * View ids looked up in the DSS layouts. Almost every field name is the same as its id name, and
   * avatarImage and avatar_image are two distinct ids, not aliases.
   */
  @SuppressWarnings("unused")
  public static final class ViewIds {
    public static final int actionInformation = R.id.actionInformation;
    public static final int action_menu_image = R.id.action_menu_image;
    public static final int action_menu_list = R.id.action_menu_list;
    public static final int action_menu_title = R.id.action_menu_title;
    public static final int address_input_layout = R.id.address_input_layout;
    public static final int avatarImage = R.id.avatarImage;
    public static final int avatar_image = R.id.avatar_image;
    public static final int button = R.id.button;
    public static final int cameraView = R.id.cameraView;
    public static final int captureButton = R.id.captureButton;
    public static final int closeButton = R.id.closeButton;
    public static final int confirm_message = R.id.confirm_message;
    public static final int confirm_negative = R.id.confirm_negative;
    public static final int confirm_positive = R.id.confirm_positive;
    public static final int confirm_title = R.id.confirm_title;
    public static final int content_layout = R.id.content_layout;
    public static final int divider = R.id.divider;
    public static final int edit_text = R.id.edit_text;
    public static final int email_input_layout = R.id.email_input_layout;
    public static final int empty_view = R.id.empty_view;
    public static final int fieldIcon = R.id.fieldIcon;
    public static final int fieldList = R.id.fieldList;
    public static final int firstSpinner = R.id.firstSpinner;
    public static final int flashView = R.id.flashView;
    public static final int focusView = R.id.focusView;
    public static final int footer_text = R.id.footer_text;
    public static final int groupArrow = R.id.groupArrow;
    public static final int groupTitle = R.id.groupTitle;
    public static final int headerImage = R.id.headerImage;
    public static final int header_divider = R.id.header_divider;
    public static final int header_view = R.id.header_view;
    public static final int info_icon = R.id.info_icon;
    public static final int info_text = R.id.info_text;
    public static final int itemCheckBox = R.id.itemCheckBox;
    public static final int itemLabel = R.id.itemLabel;
    public static final int list_dialog_items = R.id.list_dialog_items;
    public static final int list_dialog_title = R.id.list_dialog_title;
    public static final int menuList = R.id.menuList;
    public static final int name_input_layout = R.id.name_input_layout;
    public static final int ongoingContainer = R.id.ongoingContainer;
    public static final int ongoingImage = R.id.ongoingImage;
    public static final int ongoingList = R.id.ongoingList;
    public static final int ongoingPrimaryButton = R.id.ongoingPrimaryButton;
    public static final int ongoingSecondaryButton = R.id.ongoingSecondaryButton;
    public static final int ongoingSubtitle = R.id.ongoingSubtitle;
    public static final int ongoingTitle = R.id.ongoingTitle;
    public static final int options_button = R.id.options_button;
    public static final int options_divider = R.id.options_divider;
    public static final int options_first_icon = R.id.options_first_icon;
    public static final int options_first_layout = R.id.options_first_layout;
    public static final int options_second_icon = R.id.options_second_icon;
    public static final int options_second_layout = R.id.options_second_layout;
    public static final int otp_digits_layout = R.id.otp_digits_layout;
    public static final int otp_footer_text = R.id.otp_footer_text;
    public static final int otp_info_text = R.id.otp_info_text;
    public static final int otp_title_text = R.id.otp_title_text;
    public static final int phoneHelpText = R.id.phoneHelpText;
    public static final int phone_input_layout = R.id.phone_input_layout;
    public static final int placeHolderView = R.id.placeHolderView;
    public static final int progress_bar = R.id.progress_bar;
    public static final int recycler_view = R.id.recycler_view;
    public static final int secondSpinner = R.id.secondSpinner;
    public static final int sectionImage = R.id.sectionImage;
    public static final int sectionScroll = R.id.sectionScroll;
    /**
     * This is not an id of its own: it is equal to options_second_layout, so a lookup by either
     * name finds the same view, and renaming that id in a layout affects both fields.
     */
    public static final int service_type_gb = R.id.options_second_layout;
    public static final int switchButton = R.id.switchButton;
    public static final int textInputLayout = R.id.textInputLayout;
    public static final int thirdSpinner = R.id.thirdSpinner;
    public static final int title_text = R.id.title_text;
  }

  /**
   * A lowercase holder next to the capitalized ones, holding the months array resource.
   */
  @SuppressWarnings("unused")
  public static final class array {
    public static final int months = R.array.months;
  }

  /**
   * permission_dialog_title lives here rather than in DssStrings, so search both holders when
   * looking for a string.
   */
  @SuppressWarnings("unused")
  public static final class string {
    public static final int permission_dialog_title = R.string.permission_dialog_title;
  }
}
