/*
 * Maps each wallet resource the module's code refers to onto the matching field of the generated R
 * class, grouping the ids into static nested classes by the name a caller uses rather than
 * strictly by resource type. Every member is an int id, not the resource itself: a caller passes
 * it to Resources, a Context or an inflater to get the string, drawable, layout or dimension.
 * Several members in different groups point at one resource, and one name can appear in two groups
 * with different targets, so the enclosing class decides which resource a lookup gets. Nothing
 * here holds state beyond these constants.
 */
package kudo.mobile.app.wallet;

/**
 * The wallet module's resources under the names its classes use. Each member points at the R field
 * of the same resource.
 */
public final class WalletResources {

  /**
   * Private so that WalletResources is never instantiated; all of its content is static.
   */
  private WalletResources() {
  }

  /**
   * dimen resources.
   */
  public static final class DialogResources {
    /**
     * Dimension resource ids, whatever the group name suggests. Reading the size needs Resources,
     * for example getDimensionPixelSize, which converts the declared dp or sp into pixels for the
     * current display, so the same id yields different pixel counts on different densities.
     */
    public static final int tutorialPromptFocalSize = R.dimen.tutorial_prompt_focal_size;
    public static final int tutorialPromptPrimarySize = R.dimen.tutorial_prompt_primary_size;
    public static final int tutorialPromptSecondarySize = R.dimen.tutorial_prompt_secondary_size;
  }

  /**
   * drawable resources.
   */
  public static final class DrawableResources {
    /**
     * Some field names keep the resource's own snake_case spelling and others use camelCase, so
     * search by the R name when tracing a resource.
     */
    public static final int cancelPinIcon = R.drawable.cancel_pin_icon;
    public static final int error_dialog_image = R.drawable.error_dialog_image;
    public static final int exit_dialog_image = R.drawable.exit_dialog_image;
    public static final int ic_confirmation = R.drawable.ic_confirmation;
    public static final int link_dialog_image = R.drawable.link_dialog_image;
    public static final int ovo_dialog = R.drawable.ovo_dialog;
  }

  /**
   * drawable resources.
   */
  public static final class ImageResources {
    /**
     * Drawable ids are spread over four groups here (DrawableResources, ImageResources,
     * ToolbarResources and WalletDrawables); this one holds only the upgrade icon, so check all
     * four before adding a new alias.
     */
    public static final int ic_upgrade_ovo = R.drawable.ic_upgrade_ovo;
  }

  /**
   * string resources.
   */
  public static final class StringResources {
    /**
     * String ids, the largest group. The _title and _url members are separate resources; the
     * second is still a string id and must be resolved with getString before its text can be used.
     */
    public static final int ovo_tnc_title = R.string.ovo_tnc_title;
    public static final int ovo_tnc_url = R.string.ovo_tnc_url;
    /**
     * Generic labels sit beside screen-specific ones; each id is resolved with Context.getString
     * or passed to a view or dialog API that accepts a string resource id.
     */
    public static final int back = R.string.back;
    public static final int button_ok = R.string.button_ok;
    /**
     * Title and message come in a checkout variant and a plain variant, but only one pair of leave
     * and stay labels exists, so both variants can only draw their buttons from those two.
     */
    public static final int cancelPinCheckoutMessage = R.string.cancel_pin_checkout_message;
    public static final int cancelPinCheckoutTitle = R.string.cancel_pin_checkout_title;
    public static final int cancelPinLeave = R.string.cancel_pin_leave;
    public static final int cancelPinMessage = R.string.cancel_pin_message;
    public static final int cancelPinStay = R.string.cancel_pin_stay;
    public static final int cancelPinTitle = R.string.cancel_pin_title;
    /**
     * Four ids make up the cashout confirmation: title, message and the yes and no labels; the two
     * cashout_failed ids cover the failure case with a title and a button but no message of their
     * own.
     */
    public static final int cashout_confirmation_message = R.string.cashout_confirmation_message;
    public static final int cashout_confirmation_no = R.string.cashout_confirmation_no;
    public static final int cashout_confirmation_title = R.string.cashout_confirmation_title;
    public static final int cashout_confirmation_yes = R.string.cashout_confirmation_yes;
    public static final int cashout_failed_button = R.string.cashout_failed_button;
    public static final int cashout_failed_title = R.string.cashout_failed_title;
    /**
     * The module has several distinct error texts: default_error_message here,
     * wallet_error_general below and ERROR_MESSAGE in WalletStringResources are separate
     * resources, so changing one leaves the others as they are.
     */
    public static final int default_error_message = R.string.default_error_message;
    /**
     * Tab titles and tutorial texts for deposit and earning; each tutorial has a title and a
     * description id, while the prompt sizes and background colour sit in DialogResources and
     * WalletColors.
     */
    public static final int depositTabTitle = R.string.deposit_tab_title;
    public static final int depositTutorialDescription = R.string.deposit_tutorial_description;
    public static final int depositTutorialTitle = R.string.deposit_tutorial_title;
    public static final int dialog_negative = R.string.dialog_negative;
    /**
     * The three earning detail title and description pairs line up with the three earningDetail
     * icons in ToolbarResources by the words One, Two and Three.
     */
    public static final int earningDetailActionBarTitle = R.string.earning_detail_action_bar_title;
    public static final int earningDetailOneDescription = R.string.earning_detail_one_description;
    public static final int earningDetailOneTitle = R.string.earning_detail_one_title;
    public static final int earningDetailThreeDescription = R.string.earning_detail_three_description;
    public static final int earningDetailThreeTitle = R.string.earning_detail_three_title;
    public static final int earningDetailTwoDescription = R.string.earning_detail_two_description;
    public static final int earningDetailTwoTitle = R.string.earning_detail_two_title;
    public static final int earningInfoMessage = R.string.earning_info_message;
    public static final int earningInfoTitle = R.string.earning_info_title;
    public static final int earningTabTitle = R.string.earning_tab_title;
    public static final int earningTutorialDescription = R.string.earning_tutorial_description;
    public static final int earningTutorialTitle = R.string.earning_tutorial_title;
    /**
     * The email-exist prompt has a title, a message and one positive label; this group holds no
     * negative label for it.
     */
    public static final int email_exist_message = R.string.email_exist_message;
    public static final int email_exist_positive = R.string.email_exist_positive;
    public static final int email_exist_title = R.string.email_exist_title;
    /**
     * error_close, error_retry and error_title form another error set, separate from the
     * ovoPinError and link_error ids below.
     */
    public static final int error_close = R.string.error_close;
    public static final int error_dialog_button = R.string.error_dialog_button;
    public static final int error_retry = R.string.error_retry;
    public static final int error_title = R.string.error_title;
    public static final int exit_confirm_cancel = R.string.exit_confirm_cancel;
    public static final int exit_confirm_message = R.string.exit_confirm_message;
    public static final int exit_confirm_ok = R.string.exit_confirm_ok;
    public static final int exit_confirm_title = R.string.exit_confirm_title;
    public static final int fund_history_detail_title = R.string.fund_history_detail_title;
    /**
     * These link dialog texts go with the picture kept as DrawableResources.link_dialog_image.
     */
    public static final int link_dialog_negative = R.string.link_dialog_negative;
    public static final int link_error_message = R.string.link_error_message;
    public static final int link_error_retry = R.string.link_error_retry;
    public static final int link_error_title = R.string.link_error_title;
    /**
     * loading_message here and WalletStringResources.LOADING_MESSAGE give the same id,
     * R.string.loading_message; loading and loading_payment_method are different resources.
     */
    public static final int loading = R.string.loading;
    public static final int loading_message = R.string.loading_message;
    public static final int loading_payment_method = R.string.loading_payment_method;
    public static final int ovoPinErrorClose = R.string.ovo_pin_error_close;
    public static final int ovoPinErrorMessage = R.string.ovo_pin_error_message;
    public static final int ovoPinErrorRetry = R.string.ovo_pin_error_retry;
    public static final int ovoPinErrorTitle = R.string.ovo_pin_error_title;
    /**
     * The PIN title exists in two forms, for a PIN already set and for one not yet set; no single
     * id covers both, so the caller must pick one.
     */
    public static final int ovoPinTitleWhenNotSet = R.string.ovo_pin_title_when_not_set;
    public static final int ovoPinTitleWhenSet = R.string.ovo_pin_title_when_set;
    public static final int ovo_activate = R.string.ovo_activate;
    public static final int ovo_active_dialog_message = R.string.ovo_active_dialog_message;
    public static final int ovo_active_dialog_negative = R.string.ovo_active_dialog_negative;
    public static final int ovo_active_dialog_title = R.string.ovo_active_dialog_title;
    public static final int ovo_cashout_title = R.string.ovo_cashout_title;
    public static final int ovo_history_description = R.string.ovo_history_description;
    public static final int ovo_history_title = R.string.ovo_history_title;
    /**
     * ovo_set_pin and ovo_set_pin_message are separate resources from
     * WalletStringResources.SET_PIN and SET_PIN_MESSAGE, which point at set_pin and
     * set_pin_message.
     */
    public static final int ovo_set_pin = R.string.ovo_set_pin;
    public static final int ovo_set_pin_message = R.string.ovo_set_pin_message;
    /**
     * ovo_top_up_title differs from WalletStringResources.TITLE_OVO_TOPUP, which points at
     * title_ovo_topup.
     */
    public static final int ovo_top_up_description = R.string.ovo_top_up_description;
    public static final int ovo_top_up_title = R.string.ovo_top_up_title;
    public static final int ovo_upgrade = R.string.ovo_upgrade;
    /**
     * Three upgrade steps, first to third, each with a title and a description; their icons are
     * ic_ovo_upgrade_first to ic_ovo_upgrade_third in ToolbarResources, while the standalone
     * ic_upgrade_ovo lives in ImageResources.
     */
    public static final int ovo_upgrade_first_description = R.string.ovo_upgrade_first_description;
    public static final int ovo_upgrade_first_title = R.string.ovo_upgrade_first_title;
    public static final int ovo_upgrade_limit = R.string.ovo_upgrade_limit;
    public static final int ovo_upgrade_second_description = R.string.ovo_upgrade_second_description;
    public static final int ovo_upgrade_second_title = R.string.ovo_upgrade_second_title;
    public static final int ovo_upgrade_third_description = R.string.ovo_upgrade_third_description;
    public static final int ovo_upgrade_third_title = R.string.ovo_upgrade_third_title;
    /**
     * The ovo_user_not_verified ids are separate resources from the user_not_verified ids further
     * down; the two sets also differ in their button id, confirm versus verify.
     */
    public static final int ovo_user_not_verified_confirm = R.string.ovo_user_not_verified_confirm;
    public static final int ovo_user_not_verified_message = R.string.ovo_user_not_verified_message;
    public static final int ovo_user_not_verified_title = R.string.ovo_user_not_verified_title;
    public static final int payment_disabled_message = R.string.payment_disabled_message;
    public static final int payment_disabled_title = R.string.payment_disabled_title;
    public static final int payment_method_title = R.string.payment_method_title;
    /**
     * Two spp detail steps, first and second, matching ic_spp_detail_first and
     * ic_spp_detail_second in ToolbarResources.
     */
    public static final int spp_detail_action_bar_title = R.string.spp_detail_action_bar_title;
    public static final int spp_detail_first_description = R.string.spp_detail_first_description;
    public static final int spp_detail_first_title = R.string.spp_detail_first_title;
    public static final int spp_detail_second_description = R.string.spp_detail_second_description;
    public static final int spp_detail_second_title = R.string.spp_detail_second_title;
    /**
     * user_not_verified_message and user_not_verified_title are also reachable as
     * WalletStringResources.USER_NOT_VERIFIED_MESSAGE and USER_NOT_VERIFIED_TITLE; both names give
     * the same id, so a change to the resource text shows up under either.
     */
    public static final int user_not_verified_message = R.string.user_not_verified_message;
    public static final int user_not_verified_title = R.string.user_not_verified_title;
    public static final int user_not_verified_verify = R.string.user_not_verified_verify;
    /**
     * Deposit bound and deposit fee each have one shared title and two texts, an ovo one and an
     * spp one; their icons are ic_wallet_deposit_bound and ic_wallet_deposit_fee in
     * ToolbarResources.
     */
    public static final int wallet_deposit_bound_title = R.string.wallet_deposit_bound_title;
    public static final int wallet_deposit_fee_title = R.string.wallet_deposit_fee_title;
    public static final int wallet_error_general = R.string.wallet_error_general;
    /**
     * The migration-blocked title and text pair with ic_wallet_migration_blocked in
     * ToolbarResources.
     */
    public static final int wallet_migration_blocked_text = R.string.wallet_migration_blocked_text;
    public static final int wallet_migration_blocked_title = R.string.wallet_migration_blocked_title;
    public static final int wallet_ovo_activate_button = R.string.wallet_ovo_activate_button;
    public static final int wallet_ovo_deposit_bound_text = R.string.wallet_ovo_deposit_bound_text;
    public static final int wallet_ovo_deposit_fee_text = R.string.wallet_ovo_deposit_fee_text;
    public static final int wallet_ovo_detail_title = R.string.wallet_ovo_detail_title;
    /**
     * The info dialog text and title pair with ic_wallet_ovo_info in ToolbarResources.
     */
    public static final int wallet_ovo_dialog_info_text = R.string.wallet_ovo_dialog_info_text;
    public static final int wallet_ovo_dialog_info_title = R.string.wallet_ovo_dialog_info_title;
    public static final int wallet_ovo_pin_button = R.string.wallet_ovo_pin_button;
    public static final int wallet_spp_deposit_bound_text = R.string.wallet_spp_deposit_bound_text;
    public static final int wallet_spp_deposit_fee_text = R.string.wallet_spp_deposit_fee_text;
    public static final int wallet_spp_detail_title = R.string.wallet_spp_detail_title;
  }

  /**
   * drawable resources.
   */
  public static final class ToolbarResources {
    /**
     * Drawable ids, whatever the group name suggests: icons and images for the earning, OVO, spp
     * and wallet texts above, plus ic_arrow_back.
     */
    public static final int earningDetailOneIcon = R.drawable.earning_detail_one_icon;
    public static final int earningDetailThreeIcon = R.drawable.earning_detail_three_icon;
    public static final int earningDetailTwoIcon = R.drawable.earning_detail_two_icon;
    public static final int earningInfoImage = R.drawable.earning_info_image;
    public static final int ic_arrow_back = R.drawable.ic_arrow_back;
    public static final int ic_ovo_history = R.drawable.ic_ovo_history;
    public static final int ic_ovo_top_up = R.drawable.ic_ovo_top_up;
    public static final int ic_ovo_upgrade_first = R.drawable.ic_ovo_upgrade_first;
    public static final int ic_ovo_upgrade_second = R.drawable.ic_ovo_upgrade_second;
    public static final int ic_ovo_upgrade_third = R.drawable.ic_ovo_upgrade_third;
    public static final int ic_spp_detail_first = R.drawable.ic_spp_detail_first;
    public static final int ic_spp_detail_second = R.drawable.ic_spp_detail_second;
    public static final int ic_wallet_deposit_bound = R.drawable.ic_wallet_deposit_bound;
    public static final int ic_wallet_deposit_fee = R.drawable.ic_wallet_deposit_fee;
    public static final int ic_wallet_migration_blocked = R.drawable.ic_wallet_migration_blocked;
    public static final int ic_wallet_ovo_info = R.drawable.ic_wallet_ovo_info;
    public static final int ovo_process_animation = R.drawable.ovo_process_animation;
  }

  /**
   * color resources.
   */
  public static final class WalletColors {
    /**
     * Colour resource ids, not colour values. Both are ints, so passing one of these where an ARGB
     * colour is expected compiles but paints the wrong colour; resolve it first, for example with
     * ContextCompat.getColor.
     */
    public static final int button_active = R.color.button_active;
    public static final int button_inactive = R.color.button_inactive;
    public static final int earningTabDefault = R.color.earning_tab_default;
    public static final int earningTabHighlight = R.color.earning_tab_highlight;
    public static final int tutorialPromptBackground = R.color.tutorial_prompt_background;
  }

  /**
   * drawable resources.
   */
  public static final class WalletDrawables {
    /**
     * Three more drawable ids; none of these resources is repeated in the other drawable groups.
     */
    public static final int ic_bank = R.drawable.ic_bank;
    public static final int ic_ovo = R.drawable.ic_ovo;
    public static final int ic_saldo = R.drawable.ic_saldo;
  }

  /**
   * id resources.
   */
  public static final class WalletIds {
    /**
     * View ids. findViewById returns null when the inflated layout does not contain the id, so
     * each id is only useful against a layout that declares it.
     */
    public static final int action_close = R.id.action_close;
    public static final int action_summary_button = R.id.action_summary_button;
    public static final int action_summary_label = R.id.action_summary_label;
    public static final int action_summary_note = R.id.action_summary_note;
    public static final int action_summary_title = R.id.action_summary_title;
    public static final int action_summary_value = R.id.action_summary_value;
    public static final int bank_channel_bank_layout = R.id.bank_channel_bank_layout;
    public static final int bank_channel_divider = R.id.bank_channel_divider;
    public static final int bank_channel_main_layout = R.id.bank_channel_main_layout;
    public static final int fund_history_detail_content_layout = R.id.fund_history_detail_content_layout;
    public static final int fund_history_detail_footer_layout = R.id.fund_history_detail_footer_layout;
    public static final int image_close = R.id.image_close;
    public static final int image_icon = R.id.image_icon;
    public static final int item_detail_action_button = R.id.item_detail_action_button;
    public static final int item_detail_amount = R.id.item_detail_amount;
    public static final int item_detail_first_section = R.id.item_detail_first_section;
    public static final int item_detail_icon = R.id.item_detail_icon;
    public static final int item_detail_note = R.id.item_detail_note;
    public static final int item_detail_status = R.id.item_detail_status;
    public static final int item_detail_subtitle = R.id.item_detail_subtitle;
    public static final int item_detail_third_section = R.id.item_detail_third_section;
    public static final int item_detail_title = R.id.item_detail_title;
    public static final int ovo_form_description = R.id.ovo_form_description;
    public static final int ovo_form_message = R.id.ovo_form_message;
    /**
     * Four separate OTP ids, listed alphabetically, hence first, fourth, second, third; their
     * order on screen follows the layout, not this listing.
     */
    public static final int ovo_form_otp_first = R.id.ovo_form_otp_first;
    public static final int ovo_form_otp_fourth = R.id.ovo_form_otp_fourth;
    public static final int ovo_form_otp_second = R.id.ovo_form_otp_second;
    public static final int ovo_form_otp_third = R.id.ovo_form_otp_third;
    public static final int ovo_form_phone_input = R.id.ovo_form_phone_input;
    public static final int ovo_form_resend_text = R.id.ovo_form_resend_text;
    public static final int ovo_form_timer_text = R.id.ovo_form_timer_text;
    public static final int ovo_form_title = R.id.ovo_form_title;
    public static final int ovo_fund_history_button = R.id.ovo_fund_history_button;
    public static final int ovo_fund_history_content_layout = R.id.ovo_fund_history_content_layout;
    public static final int ovo_fund_history_empty_content_layout = R.id.ovo_fund_history_empty_content_layout;
    public static final int ovo_fund_history_empty_message = R.id.ovo_fund_history_empty_message;
    public static final int ovo_fund_history_empty_title = R.id.ovo_fund_history_empty_title;
    public static final int ovo_fund_history_list = R.id.ovo_fund_history_list;
    public static final int ovo_upgrade_address_edit = R.id.ovo_upgrade_address_edit;
    public static final int ovo_upgrade_address_layout = R.id.ovo_upgrade_address_layout;
    public static final int ovo_upgrade_info_text = R.id.ovo_upgrade_info_text;
    public static final int ovo_upgrade_name_edit = R.id.ovo_upgrade_name_edit;
    public static final int ovo_upgrade_name_layout = R.id.ovo_upgrade_name_layout;
    public static final int ovo_upgrade_phone_edit = R.id.ovo_upgrade_phone_edit;
    public static final int ovo_upgrade_phone_layout = R.id.ovo_upgrade_phone_layout;
    public static final int ovo_upgrade_submit_button = R.id.ovo_upgrade_submit_button;
    public static final int payment_method_arrow_image = R.id.payment_method_arrow_image;
    public static final int payment_method_content_layout = R.id.payment_method_content_layout;
    public static final int payment_method_first_layout = R.id.payment_method_first_layout;
    public static final int payment_method_first_list = R.id.payment_method_first_list;
    public static final int payment_method_second_layout = R.id.payment_method_second_layout;
    public static final int payment_method_second_text = R.id.payment_method_second_text;
    public static final int payment_method_subtitle_text = R.id.payment_method_subtitle_text;
    public static final int payment_method_third_layout = R.id.payment_method_third_layout;
    public static final int payment_method_third_list = R.id.payment_method_third_list;
    public static final int payment_method_third_text = R.id.payment_method_third_text;
    public static final int payment_method_title_text = R.id.payment_method_title_text;
    public static final int recycler_scroll_button = R.id.recycler_scroll_button;
    public static final int recycler_scroll_list = R.id.recycler_scroll_list;
    public static final int text_message = R.id.text_message;
    public static final int text_title = R.id.text_title;
    public static final int web_only_view = R.id.web_only_view;
    public static final int web_page_anchor = R.id.web_page_anchor;
    public static final int web_page_progress = R.id.web_page_progress;
    public static final int web_page_view = R.id.web_page_view;
  }

  /**
   * layout resources.
   */
  public static final class WalletLayouts {
    /**
     * Layout ids, several reachable under more than one name: an ACTIVITY_ constant may reappear
     * with an OVO_ prefix, in lower case or under a different word. All aliases of one layout give
     * the same int, so inflating by any of them builds the same view tree.
     */
    public static final int ACTIVITY_OVO_BALANCE_TOP_UP = R.layout.activity_ovo_balance_top_up;
    public static final int ACTIVITY_OVO_BALANCE_TOP_UP_DETAIL = R.layout.activity_ovo_balance_top_up_detail;
    public static final int ACTIVITY_OVO_CONNECT = R.layout.activity_ovo_connect;
    public static final int ACTIVITY_OVO_CONNECT_SUCCESS = R.layout.activity_ovo_connect_success;
    public static final int ACTIVITY_OVO_EARNING_CASHOUT = R.layout.activity_ovo_earning_cashout;
    public static final int ACTIVITY_OVO_NEARBY_OUTLET_TOP_UP = R.layout.activity_ovo_nearby_outlet_top_up;
    public static final int ACTIVITY_OVO_OTP_INFORMATION = R.layout.activity_ovo_otp_information;
    public static final int ACTIVITY_OVO_OTP_INPUT = R.layout.activity_ovo_otp_input;
    public static final int ACTIVITY_OVO_PIN_WEB_VIEW = R.layout.activity_ovo_pin_web_view;
    public static final int ACTIVITY_OVO_PROFILE = R.layout.activity_ovo_profile;
    /**
     * PRODUCT_ORDER_DETAIL and MODULE_PRODUCT_DETAIL both point at module_product_detail; no
     * separate order detail layout stands behind this name.
     */
    public static final int PRODUCT_ORDER_DETAIL = R.layout.module_product_detail;
    public static final int ACTIVITY_OVO_TNC_WEB_VIEW = R.layout.activity_ovo_tnc_web_view;
    public static final int ACTIVITY_OVO_UPGRADE = R.layout.activity_ovo_upgrade;
    public static final int ACTIVITY_OVO_UPGRADE_FORM = R.layout.activity_ovo_upgrade_form;
    public static final int ACTIVITY_OVO_UPGRADE_RESULT = R.layout.activity_ovo_upgrade_result;
    public static final int ACTIVITY_OVO_WEB_VIEW = R.layout.activity_ovo_web_view;
    public static final int ACTIVITY_SPP_MIGRATION_CONFIRMATION = R.layout.activity_spp_migration_confirmation;
    public static final int ACTIVITY_SPP_MIGRATION_PROCESS = R.layout.activity_spp_migration_process;
    public static final int ACTIVITY_SPP_MIGRATION_SUCCESS = R.layout.activity_spp_migration_success;
    public static final int ACTIVITY_WALLET_OVO_DETAIL = R.layout.activity_wallet_ovo_detail;
    public static final int MODULE_LIST_ITEM_WALLET_DETAIL = R.layout.module_list_item_wallet_detail;
    public static final int MODULE_LIST_OVO_BENEFIT = R.layout.module_list_ovo_benefit;
    public static final int MODULE_LIST_PAYMENT_CHANNEL = R.layout.module_list_payment_channel;
    public static final int MODULE_LIST_PAYMENT_METHOD = R.layout.module_list_payment_method;
    public static final int MODULE_LIST_RECENT = R.layout.module_list_recent;
    public static final int MODULE_OVO_BANK = R.layout.module_ovo_bank;
    public static final int MODULE_OVO_TOP_UP_DETAIL_GROUP = R.layout.module_ovo_top_up_detail_group;
    public static final int MODULE_PRODUCT_DETAIL = R.layout.module_product_detail;
    public static final int MODULE_TOPUP_DETAIL_SUBDESCRIPTION = R.layout.module_topup_detail_subdescription;
    public static final int MODULE_TOP_UP_DETAIL_DESCRIPTION = R.layout.module_top_up_detail_description;
    /**
     * OVO_BALANCE_TOP_UP and OVO_BALANCE_TOP_UP_DETAIL repeat the two ACTIVITY_OVO_BALANCE_TOP_UP
     * ids above.
     */
    public static final int OVO_BALANCE_TOP_UP = R.layout.activity_ovo_balance_top_up;
    public static final int OVO_BALANCE_TOP_UP_DETAIL = R.layout.activity_ovo_balance_top_up_detail;
    public static final int OVO_FUND_HISTORY_ACTIVITY = R.layout.ovo_fund_history_activity;
    public static final int OVO_FUND_HISTORY_DETAIL_ACTIVITY = R.layout.ovo_fund_history_detail_activity;
    public static final int OVO_FUND_HISTORY_LIST_ITEM = R.layout.ovo_fund_history_list_item;
    public static final int PAYMENT_METHOD_CHOOSE_ACTIVITY = R.layout.payment_method_choose_activity;
    public static final int VIEW_OVO_TOP_UP_GROUP = R.layout.view_ovo_top_up_group;
    public static final int WALLET_DEPOSIT_FRAGMENT = R.layout.wallet_deposit_fragment;
    public static final int WALLET_DETAIL_ACTIVITY = R.layout.wallet_detail_activity;
    public static final int WALLET_EARNING_FRAGMENT = R.layout.wallet_earning_fragment;
    public static final int WALLET_MENU_FRAGMENT = R.layout.wallet_menu_fragment;
    public static final int WALLET_OVO_DEPOSIT_FRAGMENT = R.layout.wallet_ovo_deposit_fragment;
    public static final int activity_ovo_connect = R.layout.activity_ovo_connect;
    public static final int activity_ovo_connect_success = R.layout.activity_ovo_connect_success;
    public static final int activity_ovo_otp_information = R.layout.activity_ovo_otp_information;
    /**
     * activity_payment_method_choose and activity_wallet_detail reverse the R name's word order:
     * they point at payment_method_choose_activity and wallet_detail_activity, the same ids as
     * PAYMENT_METHOD_CHOOSE_ACTIVITY and WALLET_DETAIL_ACTIVITY.
     */
    public static final int activity_payment_method_choose = R.layout.payment_method_choose_activity;
    public static final int activity_wallet_detail = R.layout.wallet_detail_activity;
    public static final int dialog_wallet_message = R.layout.dialog_wallet_message;
    public static final int fragmentWalletEarning = R.layout.wallet_earning_fragment;
    public static final int fragmentWalletMenu = R.layout.wallet_menu_fragment;
    public static final int fragment_wallet_deposit = R.layout.wallet_deposit_fragment;
    public static final int fragment_wallet_deposit_ovo = R.layout.wallet_ovo_deposit_fragment;
    /**
     * Points at the fund history detail activity layout, whereas layout.fund_history_item further
     * down points at the list item layout; the same field name gives a different layout depending
     * on the enclosing class.
     */
    public static final int fund_history_item = R.layout.ovo_fund_history_detail_activity;
    /**
     * item_payment_method_list maps to module_list_payment_method and item_payment_method_option
     * maps to module_list_payment_channel.
     */
    public static final int item_payment_method_list = R.layout.module_list_payment_method;
    public static final int item_payment_method_option = R.layout.module_list_payment_channel;
    public static final int ovoPinWebView = R.layout.activity_ovo_pin_web_view;
    public static final int ovo_earning_cashout = R.layout.activity_ovo_earning_cashout;
    /**
     * recycler_base resolves to the upgrade activity layout and wallet_detail_base to the OVO
     * benefit list layout; the R name, not the field name, tells which layout gets inflated.
     */
    public static final int recycler_base = R.layout.activity_ovo_upgrade;
    public static final int wallet_detail_base = R.layout.module_list_ovo_benefit;
    public static final int wallet_detail_item = R.layout.module_list_item_wallet_detail;
    public static final int wallet_ovo_detail = R.layout.activity_wallet_ovo_detail;
  }

  /**
   * menu resources.
   */
  public static final class WalletMenus {
    /**
     * A menu id is inflated with a MenuInflater into the Menu handed to onCreateOptionsMenu.
     */
    public static final int menu_payment_method = R.menu.menu_payment_method;
  }

  /**
   * string resources.
   */
  public static final class WalletStringResources {
    /**
     * String ids in constant case; RETRY, LOADING_MESSAGE and the two USER_NOT_VERIFIED ids give
     * the same ints as string.retry, StringResources.loading_message and the StringResources
     * user_not_verified ids.
     */
    public static final int CANCEL = R.string.cancel;
    public static final int ERROR_MESSAGE = R.string.error_message;
    public static final int LOADING_MESSAGE = R.string.loading_message;
    public static final int NOT_NOW = R.string.not_now;
    public static final int RETRY = R.string.retry;
    public static final int SET_PIN = R.string.set_pin;
    public static final int SET_PIN_MESSAGE = R.string.set_pin_message;
    public static final int SET_PIN_TITLE = R.string.set_pin_title;
    public static final int TITLE_OVO_TOPUP = R.string.title_ovo_topup;
    public static final int UPGRADE_BALANCE_LABEL = R.string.upgrade_balance_label;
    public static final int USER_NOT_VERIFIED_MESSAGE = R.string.user_not_verified_message;
    public static final int USER_NOT_VERIFIED_TITLE = R.string.user_not_verified_title;
    public static final int VERIFY_ACCOUNT = R.string.verify_account;
  }

  /**
   * string resources.
   */
  public static final class WalletStrings {
    /**
     * Two date format patterns, one named for the list and one for the detail; the pattern text
     * lives in the resource, so a format change there reaches every caller that loads it through
     * these ids.
     */
    public static final int fund_history_date_format = R.string.fund_history_date_format;
    public static final int fund_history_detail_date_format = R.string.fund_history_detail_date_format;
  }

  /**
   * style resources.
   */
  public static final class WalletStyles {
    /**
     * A style id, passed where an API takes a style or theme resource; only the id is fixed here,
     * and the attributes live in the style itself.
     */
    public static final int DIALOG_ICON = R.style.WalletDialogIcon;
  }

  /**
   * id resources.
   */
  public static final class id {
    /**
     * The lower-case groups id, layout, menu and string copy R's own nested class names, so
     * WalletResources.layout.x reads like R.layout.x; their members are still separate from the
     * capitalised groups above.
     */
    public static final int filter_menu_item = R.id.filter_menu_item;
  }

  /**
   * layout resources.
   */
  public static final class layout {
    /**
     * activity_ovo_fund_history equals WalletLayouts.OVO_FUND_HISTORY_ACTIVITY, and
     * fund_history_item equals WalletLayouts.OVO_FUND_HISTORY_LIST_ITEM.
     */
    public static final int activity_ovo_fund_history = R.layout.ovo_fund_history_activity;
    public static final int fund_history_item = R.layout.ovo_fund_history_list_item;
  }

  /**
   * menu resources.
   */
  public static final class menu {
    /**
     * A second menu id, separate from WalletMenus.menu_payment_method.
     */
    public static final int fund_history_menu = R.menu.fund_history_menu;
  }

  /**
   * string resources.
   */
  public static final class string {
    /**
     * all_dates and fund_history_title appear in no other group; retry also appears as
     * WalletStringResources.RETRY.
     */
    public static final int all_dates = R.string.all_dates;
    public static final int fund_history_title = R.string.fund_history_title;
    public static final int retry = R.string.retry;
  }
}
