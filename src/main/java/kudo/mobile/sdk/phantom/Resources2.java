/*
 * Gives the SDK's animations, drawables, view ids, layouts, a menu and strings a second set of
 * names, grouped in nested classes. Each field holds the int of the generated R field of this
 * package that it names. No field adds logic, so the value of an alias always equals its R field,
 * and two aliases of one resource compare equal. Renaming or deleting a resource makes this file
 * fail to compile until its alias is changed too.
 */
package kudo.mobile.sdk.phantom;

/**
 * Resource ids of the Phantom SDK, grouped by kind. Each field points at the generated R field of the same resource.
 */
public final class Resources2 {

  /**
   * The private constructor keeps the class from being instantiated; it only holds the nested
   * constant groups.
   */
  private Resources2() {
  }

  /**
   * Suppressing the unused warning on each group stops the IDE from flagging any alias that has no
   * reader in the module.
   */
  @SuppressWarnings("unused")
  public static final class Anim {
    /**
     * Both names match their R.anim names one to one, so Anim.shake is R.anim.shake.
     */
    public static final int invalid_step = R.anim.invalid_step;
    public static final int shake = R.anim.shake;
  }

  @SuppressWarnings("unused")
  public static final class Drawable2 {
    /**
     * PLACEHOLDER, imagePlaceholder and image_placeholder all read R.drawable.image_placeholder,
     * so Drawable2.PLACEHOLDER == Drawable2.image_placeholder is true, and changing that drawable
     * changes what all three show.
     */
    public static final int PLACEHOLDER = R.drawable.image_placeholder;
    /**
     * cameraOverlay and camera_frame are two separate drawables. Alias names don't always match
     * file names, as with confirmIcon for ic_confirm and homeAsUpIndicator for ic_home_as_up.
     */
    public static final int cameraOverlay = R.drawable.camera_overlay;
    public static final int camera_frame = R.drawable.camera_frame;
    public static final int confirmIcon = R.drawable.ic_confirm;
    public static final int homeAsUpIndicator = R.drawable.ic_home_as_up;
    public static final int ic_camera = R.drawable.ic_camera;
    public static final int ic_gallery = R.drawable.ic_gallery;
    public static final int imagePlaceholder = R.drawable.image_placeholder;
    public static final int image_placeholder = R.drawable.image_placeholder;
    /**
     * store_type_placeholder keeps its file name; it is a different drawable from
     * image_placeholder.
     */
    public static final int store_type_placeholder = R.drawable.store_type_placeholder;
  }

  @SuppressWarnings("unused")
  public static final class Icons {
    /**
     * Icons holds a drawable id as well. warning reads R.drawable.ic_warning, so it is passed
     * wherever a drawable id is expected, like any Drawable2 field.
     */
    public static final int warning = R.drawable.ic_warning;
  }

  @SuppressWarnings("unused")
  public static final class Ids {
    /**
     * Every alias in Ids keeps its R.id name unchanged, so Ids.x is R.id.x. Camel-case and
     * underscore ids are distinct entries, not aliases of each other: progressBar and
     * progress_bar, addressText and address_text, and rootLayout and root_view each name two
     * different ids.
     */
    public static final int addressNextButton = R.id.addressNextButton;
    public static final int addressText = R.id.addressText;
    /**
     * Each of the address, document, information and photo steps has its own _completed and
     * _inactive id, and each pair holds two separate values.
     */
    public static final int address_completed = R.id.address_completed;
    public static final int address_inactive = R.id.address_inactive;
    public static final int address_input = R.id.address_input;
    public static final int address_text = R.id.address_text;
    public static final int address_view = R.id.address_view;
    /**
     * choose_photo_button, pick_evidence_button and store_photo_button are three ids; a view found
     * by one isn't found by another.
     */
    public static final int choose_photo_button = R.id.choose_photo_button;
    public static final int clearButton = R.id.clearButton;
    public static final int commission_label = R.id.commission_label;
    public static final int confirmButton = R.id.confirmButton;
    public static final int document_completed = R.id.document_completed;
    public static final int document_inactive = R.id.document_inactive;
    public static final int error_message = R.id.error_message;
    public static final int evidence_image = R.id.evidence_image;
    public static final int evidence_progress_bar = R.id.evidence_progress_bar;
    public static final int failure_reason_label = R.id.failure_reason_label;
    public static final int filter_button = R.id.filter_button;
    public static final int footerLogo = R.id.footerLogo;
    public static final int information_completed = R.id.information_completed;
    public static final int information_inactive = R.id.information_inactive;
    public static final int information_input = R.id.information_input;
    public static final int information_spinner = R.id.information_spinner;
    public static final int loading_view = R.id.loading_view;
    public static final int map = R.id.map;
    public static final int owner_name_label = R.id.owner_name_label;
    public static final int personalNextButton = R.id.personalNextButton;
    public static final int phone_label = R.id.phone_label;
    public static final int photoKtpView = R.id.photoKtpView;
    public static final int photo_completed = R.id.photo_completed;
    public static final int photo_container = R.id.photo_container;
    public static final int photo_image = R.id.photo_image;
    public static final int photo_inactive = R.id.photo_inactive;
    public static final int photo_progress_bar = R.id.photo_progress_bar;
    public static final int pick_evidence_button = R.id.pick_evidence_button;
    public static final int prefixIcon = R.id.prefixIcon;
    public static final int primaryText = R.id.primaryText;
    public static final int progressBar = R.id.progressBar;
    public static final int progress_bar = R.id.progress_bar;
    public static final int rootLayout = R.id.rootLayout;
    public static final int root_view = R.id.root_view;
    public static final int searchField = R.id.searchField;
    public static final int secondaryText = R.id.secondaryText;
    public static final int status_label = R.id.status_label;
    /**
     * step_container_1 to 4 and step_content_1 to 4 are eight named fields rather than an array.
     * Code that picks a step by its number needs its own switch or table over them, for example
     * step 3 mapping to step_container_3 and step_content_3.
     */
    public static final int step_container_1 = R.id.step_container_1;
    public static final int step_container_2 = R.id.step_container_2;
    public static final int step_container_3 = R.id.step_container_3;
    public static final int step_container_4 = R.id.step_container_4;
    public static final int step_content_1 = R.id.step_content_1;
    public static final int step_content_2 = R.id.step_content_2;
    public static final int step_content_3 = R.id.step_content_3;
    public static final int step_content_4 = R.id.step_content_4;
    public static final int storeNextButton = R.id.storeNextButton;
    public static final int storePhotoView = R.id.storePhotoView;
    public static final int store_name_label = R.id.store_name_label;
    public static final int store_photo_button = R.id.store_photo_button;
    public static final int store_photo_image = R.id.store_photo_image;
    public static final int store_photo_progress_bar = R.id.store_photo_progress_bar;
    public static final int store_status_recycler = R.id.store_status_recycler;
    public static final int store_status_root = R.id.store_status_root;
    public static final int store_status_state = R.id.store_status_state;
    public static final int store_type_close = R.id.store_type_close;
    public static final int store_type_commission = R.id.store_type_commission;
    public static final int store_type_icon = R.id.store_type_icon;
    public static final int store_type_list = R.id.store_type_list;
    public static final int store_type_name = R.id.store_type_name;
    public static final int store_type_root = R.id.store_type_root;
    public static final int store_type_title = R.id.store_type_title;
    /**
     * There is one submit id for each of the four steps: address, document, information and photo.
     */
    public static final int submit_address_button = R.id.submit_address_button;
    public static final int submit_document_button = R.id.submit_document_button;
    public static final int submit_information_button = R.id.submit_information_button;
    public static final int submit_photo_button = R.id.submit_photo_button;
    public static final int web_view = R.id.web_view;
    /**
     * The three welcome ids are the help, primary and secondary buttons, each under its own R.id
     * name.
     */
    public static final int welcome_help_button = R.id.welcome_help_button;
    public static final int welcome_primary_button = R.id.welcome_primary_button;
    public static final int welcome_secondary_button = R.id.welcome_secondary_button;
  }

  @SuppressWarnings("unused")
  public static final class Ids2 {
    /**
     * Ids2 gives upper-case aliases to lower-case ids, for example BACK for R.id.back and
     * MULTISTATEVIEW for R.id.multi_state_view. An alias therefore can't be derived from an id
     * name by a simple rule, so look each one up here.
     */
    public static final int BACK = R.id.back;
    public static final int BUTTON_CALL_OWNER = R.id.button_call_owner;
    public static final int BUTTON_CALL_STORE = R.id.button_call_store;
    public static final int BUTTON_GPS = R.id.button_gps;
    public static final int MULTISTATEVIEW = R.id.multi_state_view;
    public static final int OWNER_IMAGE = R.id.owner_image;
    public static final int OWNER_NAME = R.id.owner_name;
    public static final int STORE_ADDRESS = R.id.store_address;
    public static final int STORE_IMAGE = R.id.store_image;
    public static final int STORE_NAME = R.id.store_name;
  }

  @SuppressWarnings("unused")
  public static final class Layouts {
    /**
     * Some layouts carry a psdk_ prefix that the alias drops. For example, activityLocation is
     * R.layout.psdk_activity_location, and ACTIVITY_STORES_STATUS_FO_DETAIL is
     * R.layout.psdk_activity_store_status_fo_detail, with STORES in the alias but store in the
     * file. The other entries keep their file names.
     */
    public static final int ACTIVITY_STORES_STATUS_FO_DETAIL = R.layout.psdk_activity_store_status_fo_detail;
    public static final int activityLocation = R.layout.psdk_activity_location;
    public static final int activity_store_status = R.layout.activity_store_status;
    public static final int activity_store_type = R.layout.activity_store_type;
    public static final int activity_store_welcome_screen = R.layout.activity_store_welcome_screen;
    public static final int activity_web_view = R.layout.activity_web_view;
    public static final int fragmentConfirmation = R.layout.psdk_fragment_confirmation;
    public static final int fragment_store_form = R.layout.fragment_store_form;
    public static final int item_store_status = R.layout.item_store_status;
    public static final int item_store_type = R.layout.item_store_type;
    /**
     * placeFooter and placeSuggestion are two item layouts; both point at psdk_ files.
     */
    public static final int placeFooter = R.layout.psdk_item_place_footer;
    public static final int placeSuggestion = R.layout.psdk_item_place_suggestion;
    /**
     * storeTypeDropdownItem and storeTypeItem are separate layouts for the dropdown and spinner
     * rows, while item_store_type is a third, unprefixed one.
     */
    public static final int storeTypeDropdownItem = R.layout.psdk_item_store_type_dropdown;
    public static final int storeTypeItem = R.layout.psdk_item_store_type_spinner;
  }

  @SuppressWarnings("unused")
  public static final class Menus {
    /**
     * This is the only menu alias, and its name is unchanged from R.menu.
     */
    public static final int menu_web_view = R.menu.menu_web_view;
  }

  @SuppressWarnings("unused")
  public static final class ResourceStrings {
    /**
     * ERROR_MESSAGE and NOT_FOUND_MESSAGE are upper case in R.string as well, so unlike Ids2 these
     * aliases match their resource names exactly.
     */
    public static final int ERROR_MESSAGE = R.string.ERROR_MESSAGE;
    public static final int NOT_FOUND_MESSAGE = R.string.NOT_FOUND_MESSAGE;
    public static final int addressFieldError = R.string.addressFieldError;
    /**
     * There is one base_url string per environment. These fields are string ids, so reading an
     * address needs a Resources.getString call on them.
     */
    public static final int base_url_development = R.string.base_url_development;
    public static final int base_url_production = R.string.base_url_production;
    public static final int base_url_staging = R.string.base_url_staging;
    public static final int businessLicenseNo = R.string.businessLicenseNo;
    public static final int businessLicenseYes = R.string.businessLicenseYes;
    public static final int confirmMessage = R.string.confirmMessage;
    public static final int confirmTitle = R.string.confirmTitle;
    public static final int confirmationStepTitle = R.string.confirmationStepTitle;
    /**
     * defaultErrorMessage and default_error_message are two separate strings, as are
     * errorDialogTitle and error_dialog_title, and errorDialogButton and error_dialog_button.
     * Changing the text of one of a pair leaves the other as it was.
     */
    public static final int defaultErrorMessage = R.string.defaultErrorMessage;
    public static final int default_error_message = R.string.default_error_message;
    public static final int deleteStoreMessage = R.string.deleteStoreMessage;
    public static final int deleteStoreTitle = R.string.deleteStoreTitle;
    public static final int errorDialogButton = R.string.errorDialogButton;
    public static final int errorDialogTitle = R.string.errorDialogTitle;
    public static final int error_button_text = R.string.error_button_text;
    public static final int error_connection = R.string.error_connection;
    public static final int error_default = R.string.error_default;
    public static final int error_dialog_button = R.string.error_dialog_button;
    public static final int error_dialog_title = R.string.error_dialog_title;
    public static final int error_gallery_not_found = R.string.error_gallery_not_found;
    public static final int error_message_non_mobile = R.string.error_message_non_mobile;
    public static final int error_timeout = R.string.error_timeout;
    public static final int error_upload_image = R.string.error_upload_image;
    public static final int exitButton = R.string.exitButton;
    public static final int exitFormCancel = R.string.exitFormCancel;
    public static final int exitFormConfirm = R.string.exitFormConfirm;
    public static final int exitFormMessage = R.string.exitFormMessage;
    public static final int exitValidationMessage = R.string.exitValidationMessage;
    public static final int exitValidationTitle = R.string.exitValidationTitle;
    public static final int help_page = R.string.help_page;
    public static final int identityConfirmationTitle = R.string.identityConfirmationTitle;
    public static final int identityStepTitle = R.string.identityStepTitle;
    /**
     * The three image_source strings are a dialog title plus its camera and gallery choices.
     */
    public static final int image_source_camera = R.string.image_source_camera;
    public static final int image_source_gallery = R.string.image_source_gallery;
    public static final int image_source_title = R.string.image_source_title;
    public static final int loadingMessage = R.string.loadingMessage;
    public static final int loading_submit = R.string.loading_submit;
    /**
     * The location strings also come in camel and underscore pairs, such as
     * locationPermissionDenied and location_permission_denied, which are distinct ids.
     */
    public static final int locationDisabledMessage = R.string.locationDisabledMessage;
    public static final int locationDisabledTitle = R.string.locationDisabledTitle;
    public static final int locationNotFoundMessage = R.string.locationNotFoundMessage;
    public static final int locationNotFoundTitle = R.string.locationNotFoundTitle;
    public static final int locationPermissionDenied = R.string.locationPermissionDenied;
    public static final int locationPermissionRationale = R.string.locationPermissionRationale;
    public static final int locationPermissionTitle = R.string.locationPermissionTitle;
    public static final int locationTitle = R.string.locationTitle;
    public static final int locationUnavailable = R.string.locationUnavailable;
    public static final int location_dialog_button = R.string.location_dialog_button;
    public static final int location_dialog_message = R.string.location_dialog_message;
    public static final int location_dialog_title = R.string.location_dialog_title;
    public static final int location_permission_denied = R.string.location_permission_denied;
    public static final int location_permission_rationale = R.string.location_permission_rationale;
    public static final int location_permission_title = R.string.location_permission_title;
    public static final int networkError = R.string.networkError;
    public static final int no_network_message = R.string.no_network_message;
    public static final int openSettingsButton = R.string.openSettingsButton;
    public static final int photoHeaderTitle = R.string.photoHeaderTitle;
    public static final int placesEmptyMessage = R.string.placesEmptyMessage;
    public static final int placesErrorMessage = R.string.placesErrorMessage;
    public static final int playServicesErrorMessage = R.string.playServicesErrorMessage;
    public static final int playServicesErrorTitle = R.string.playServicesErrorTitle;
    public static final int play_services_dialog_button = R.string.play_services_dialog_button;
    public static final int play_services_dialog_message = R.string.play_services_dialog_message;
    public static final int play_services_dialog_title = R.string.play_services_dialog_title;
    public static final int registeredWarning = R.string.registeredWarning;
    public static final int server_error_message = R.string.server_error_message;
    /**
     * There are nine status labels, status_approved to status_submitted, with status_default among
     * them. Mapping a status value to a label needs an explicit switch over these fields.
     */
    public static final int status_approved = R.string.status_approved;
    public static final int status_assigned = R.string.status_assigned;
    public static final int status_cancelled = R.string.status_cancelled;
    public static final int status_default = R.string.status_default;
    public static final int status_draft = R.string.status_draft;
    public static final int status_no_response = R.string.status_no_response;
    public static final int status_reassigned = R.string.status_reassigned;
    public static final int status_rejected = R.string.status_rejected;
    public static final int status_submitted = R.string.status_submitted;
    public static final int storeConfirmationTitle = R.string.storeConfirmationTitle;
    public static final int storeSavedPrefix = R.string.storeSavedPrefix;
    public static final int storeStepTitle = R.string.storeStepTitle;
    public static final int storeTypePlaceholder = R.string.storeTypePlaceholder;
    public static final int store_address_hint = R.string.store_address_hint;
    /**
     * store_error_code_1 to store_error_code_5 plus store_error_general form a numbered set.
     * Choosing one from a code number needs an explicit mapping, with store_error_general as the
     * only unnumbered entry.
     */
    public static final int store_error_code_1 = R.string.store_error_code_1;
    public static final int store_error_code_2 = R.string.store_error_code_2;
    public static final int store_error_code_3 = R.string.store_error_code_3;
    public static final int store_error_code_4 = R.string.store_error_code_4;
    public static final int store_error_code_5 = R.string.store_error_code_5;
    public static final int store_error_general = R.string.store_error_general;
    public static final int store_photo_skip = R.string.store_photo_skip;
    public static final int store_status_title = R.string.store_status_title;
    public static final int store_type_commission = R.string.store_type_commission;
    /**
     * loading and store_type_loading are separate strings, as are loadingMessage and
     * loading_submit.
     */
    public static final int loading = R.string.loading;
    public static final int store_type_loading = R.string.store_type_loading;
    public static final int store_type_toolbar_title = R.string.store_type_toolbar_title;
    public static final int submissionMessage = R.string.submissionMessage;
    public static final int validationMessage = R.string.validationMessage;
    /**
     * webview_error_message and welcome_title end the group; like every field here, each is the
     * R.string id of the same name.
     */
    public static final int webview_error_message = R.string.webview_error_message;
    public static final int welcome_title = R.string.welcome_title;
  }
}
