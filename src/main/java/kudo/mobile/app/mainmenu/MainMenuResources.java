/*
 * Gathers the main menu's Android resource ids into nested holder classes grouped by resource
 * kind, so callers can write MainMenuResources.Id.toolbar rather than reach into R directly. Every
 * field is a static int read from a field of R in this package, and no holder has state or
 * methods. Some resource kinds are spread over several holders with near-identical names, and some
 * fields carry a name that differs from the resource they point to. When tracing a value, read the
 * right-hand side of its field rather than the field's name.
 */
package kudo.mobile.app.mainmenu;

/**
 * Resource ids of the main menu, each one the R field of the resource with the same name.
 */
public final class MainMenuResources {

    /**
     * Holds R.anim ids only, for use wherever an animation resource id is expected.
     */
    public static final class Anim {
        public static final int slide_in = R.anim.slide_in;
        public static final int slide_out = R.anim.slide_out;
    }

    /**
     * R.color ids for the menu label in its plain and selected states. The badge colors are in the
     * separate Colors holder, although both holders hold R.color ids.
     */
    public static final class Color {
        public static final int menu_label = R.color.menu_label;
        public static final int menu_label_selected = R.color.menu_label_selected;
    }

    /**
     * Also holds R.color ids despite the different class name. Code that imports Color does not
     * see these fields, so check both holders when looking for a color.
     */
    public static final class Colors {
        public static final int badge_primary = R.color.badge_primary;
        public static final int badge_secondary = R.color.badge_secondary;
    }

    /**
     * R.dimen ids in plain and selected pairs: one pair for the menu icon's top margin and one for
     * the label text size. Dimens and MainMenuDimens hold further R.dimen ids.
     */
    public static final class Dimen {
        public static final int menu_icon_margin_top = R.dimen.menu_icon_margin_top;
        public static final int menu_icon_margin_top_selected = R.dimen.menu_icon_margin_top_selected;
        public static final int menu_label_text_size = R.dimen.menu_label_text_size;
        public static final int menu_label_text_size_selected = R.dimen.menu_label_text_size_selected;
    }

    /**
     * A second R.dimen holder with a single entry, kept apart from Dimen and MainMenuDimens.
     */
    public static final class Dimens {
        public static final int category_horizontal_padding = R.dimen.category_horizontal_padding;
    }

    /**
     * R.id view ids, to use with findViewById or view binding. Most names match their id exactly,
     * but some are upper-case (EMPTY_PROMO for empty_promo) and some are camel-case over a
     * lower-case id (captionText for captiontext). Search by the R.id side when matching these
     * fields to a layout.
     */
    public static final class Id {
        /**
         * Upper-case alias of R.id.empty_promo. FIRST_ICON and SECOND_ICON follow the same pattern
         * for first_icon and second_icon.
         */
        public static final int EMPTY_PROMO = R.id.empty_promo;
        public static final int FIRST_ICON = R.id.first_icon;
        public static final int SECOND_ICON = R.id.second_icon;
        public static final int action_button = R.id.action_button;
        public static final int action_cart = R.id.action_cart;
        public static final int action_close = R.id.action_close;
        public static final int action_post_event = R.id.action_post_event;
        public static final int action_seller_page = R.id.action_seller_page;
        public static final int actionbar_title_text = R.id.actionbar_title_text;
        public static final int avatar = R.id.avatar;
        public static final int avatar_image = R.id.avatar_image;
        public static final int balance_layout = R.id.balance_layout;
        public static final int balance_text = R.id.balance_text;
        public static final int button_action = R.id.button_action;
        public static final int button_view_all = R.id.button_view_all;
        /**
         * The camel-case name reads R.id.captiontext. descriptionText, fifthItem, footerText,
         * iconView and titleText map to their all-lower-case ids in the same way.
         */
        public static final int captionText = R.id.captiontext;
        public static final int category_container = R.id.category_container;
        public static final int category_icon = R.id.category_icon;
        /** The row's item list: the same view as list_items. */
        public static final int category_list = R.id.list_items;
        public static final int category_name = R.id.category_name;
        /** The balance card's "Masuk sebagai Agen": the same view as btn_enter_as_agent. */
        public static final int clear_session = R.id.btn_enter_as_agent;
        public static final int commission_history = R.id.commission_history;
        public static final int container = R.id.container;
        public static final int content_state_view = R.id.content_state_view;
        public static final int descriptionText = R.id.descriptiontext;
        public static final int drawer_layout = R.id.drawer_layout;
        public static final int error_code = R.id.error_code;
        public static final int error_message = R.id.error_message;
        public static final int fifthItem = R.id.fifthitem;
        public static final int footerText = R.id.footertext;
        public static final int fragment_container = R.id.fragment_container;
        public static final int header_shortcut_first = R.id.header_shortcut_first;
        public static final int header_shortcut_fourth = R.id.header_shortcut_fourth;
        public static final int header_shortcut_second = R.id.header_shortcut_second;
        public static final int header_shortcut_third = R.id.header_shortcut_third;
        public static final int header_state_view = R.id.header_state_view;
        public static final int header_view = R.id.header_view;
        /**
         * icon1 to icon8 are eight separate ids with no array over them. Code that walks them must
         * name each field in turn, and adding icon9 means adding both a field and a matching view
         * id.
         */
        public static final int icon1 = R.id.icon1;
        public static final int icon2 = R.id.icon2;
        public static final int icon3 = R.id.icon3;
        public static final int icon4 = R.id.icon4;
        public static final int icon5 = R.id.icon5;
        public static final int icon6 = R.id.icon6;
        public static final int icon7 = R.id.icon7;
        public static final int icon8 = R.id.icon8;
        public static final int iconView = R.id.iconview;
        public static final int id_text = R.id.id_text;
        public static final int image1 = R.id.image1;
        public static final int image2 = R.id.image2;
        public static final int image_promo = R.id.image_promo;
        /**
         * label10 sorts before label2 because the fields are in text order, not numeric order. All
         * ten ids, label1 through label10, are present.
         */
        public static final int label1 = R.id.label1;
        public static final int label10 = R.id.label10;
        public static final int label2 = R.id.label2;
        public static final int label3 = R.id.label3;
        public static final int label4 = R.id.label4;
        public static final int label5 = R.id.label5;
        public static final int label6 = R.id.label6;
        public static final int label7 = R.id.label7;
        public static final int label8 = R.id.label8;
        public static final int label9 = R.id.label9;
        public static final int layout1 = R.id.layout1;
        public static final int layout2 = R.id.layout2;
        public static final int layout_alternate = R.id.layout_alternate;
        /**
         * The layout_ ids below name the containers inside the balance and account area, one per
         * state or action. Each container is a distinct id, so showing one state and hiding
         * another takes a separate lookup for each.
         */
        public static final int layout_disable_login_disclaimer = R.id.layout_disable_login_disclaimer;
        public static final int layout_failed_transfer = R.id.layout_failed_transfer;
        public static final int layout_feature_announcement = R.id.layout_feature_announcement;
        public static final int layout_guest = R.id.layout_guest;
        public static final int layout_member = R.id.layout_member;
        public static final int layout_redeem_point = R.id.layout_redeem_point;
        public static final int layout_refund_point = R.id.layout_refund_point;
        public static final int layout_request_agent = R.id.layout_request_agent;
        public static final int layout_transfer_agent = R.id.layout_transfer_agent;
        public static final int layout_upgrade_agent = R.id.layout_upgrade_agent;
        public static final int layout_view_all = R.id.layout_view_all;
        /**
         * Holds the same value as category_list, so findViewById with either field returns the
         * same view. Renaming list_items in a layout changes both fields at once.
         */
        public static final int list_items = R.id.list_items;
        public static final int logo_image = R.id.logo_image;
        public static final int menu_icon = R.id.menu_icon;
        public static final int menu_label = R.id.menu_label;
        public static final int name_text = R.id.name_text;
        public static final int ovo_upgrade = R.id.ovo_upgrade;
        public static final int points_text = R.id.points_text;
        public static final int profile_image = R.id.profile_image;
        public static final int profile_layout = R.id.profile_layout;
        /** The balance card's "Muat ulang saldo": the same view as ll_footer_topup_container. */
        public static final int refresh_balance = R.id.ll_footer_topup_container;
        public static final int root = R.id.root;
        public static final int search_field = R.id.search_field;
        public static final int search_icon = R.id.search_icon;
        public static final int shop_list = R.id.shop_list;
        public static final int shop_state_view = R.id.shop_state_view;
        public static final int splash_layout = R.id.splash_layout;
        public static final int state_view = R.id.state_view;
        public static final int tab_layout = R.id.tab_layout;
        public static final int text_group_description = R.id.text_group_description;
        public static final int text_group_name = R.id.text_group_name;
        public static final int text_header_title = R.id.text_header_title;
        /**
         * titleText (R.id.titletext) and title_text (R.id.title_text) are two different ids.
         * Choosing the wrong one finds a different view, or null if that id is not in the inflated
         * layout.
         */
        public static final int titleText = R.id.titletext;
        public static final int title_text = R.id.title_text;
        public static final int toolbar = R.id.toolbar;
        public static final int transaction_history = R.id.transaction_history;
        public static final int verification = R.id.verification;
        public static final int view_avatar_layout = R.id.view_avatar_layout;
        public static final int view_pager = R.id.view_pager;
        public static final int view_status_not_registered = R.id.view_status_not_registered;
        /** The balance card's "Isi Saldo": the same view as ll_topup_container. */
        public static final int wallet_balance = R.id.ll_topup_container;
    }

    /**
     * Despite the name, every field here is an R.layout id, not a view id. Pass these to an
     * inflater or to setContentView, never to findViewById, which would match no view with that
     * value.
     */
    public static final class IncludeIds {
        /**
         * Upper-case alias of R.layout.category_item; the remaining fields keep their layout names
         * unchanged.
         */
        public static final int CATEGORY_ITEM = R.layout.category_item;
        public static final int actionbar_search = R.layout.actionbar_search;
        public static final int actionbar_title = R.layout.actionbar_title;
        public static final int activity_kudo_splash_new_mvvm = R.layout.activity_kudo_splash_new_mvvm;
        /**
         * activity_main and activity_main_mvvm are two separate layouts. The three drawer view
         * layouts further down appear here only in their _mvvm form.
         */
        public static final int activity_main = R.layout.activity_main;
        public static final int activity_main_mvvm = R.layout.activity_main_mvvm;
        public static final int dialog_error = R.layout.dialog_error;
        public static final int fragment_shop = R.layout.fragment_shop;
        public static final int item_category_group_header = R.layout.item_category_group_header;
        public static final int item_category_image = R.layout.item_category_image;
        public static final int item_promo = R.layout.item_promo;
        /**
         * item_promo and item_promo_box are distinct layouts, so an adapter picks one or the other
         * by id.
         */
        public static final int item_promo_box = R.layout.item_promo_box;
        public static final int item_shop_card = R.layout.item_shop_card;
        public static final int main_menu_item = R.layout.main_menu_item;
        public static final int view_main_drawer_header_mvvm = R.layout.view_main_drawer_header_mvvm;
        public static final int view_main_drawer_info_mvvm = R.layout.view_main_drawer_info_mvvm;
        public static final int view_main_drawer_menu_mvvm = R.layout.view_main_drawer_menu_mvvm;
    }

    /**
     * A third R.dimen holder, using upper-case names for the edge and grid spacing values.
     */
    public static final class MainMenuDimens {
        public static final int EDGE_SPACING = R.dimen.edge_spacing;
        public static final int GRID_SPACING = R.dimen.grid_spacing;
    }

    /**
     * R.drawable ids. PROMO_PLACEHOLDER and placeholder_promo are two different drawables,
     * promo_placeholder and placeholder_promo, not two names for one image.
     */
    public static final class MainMenuIcons {
        public static final int CATEGORY_PLACEHOLDER = R.drawable.category_placeholder;
        public static final int DEFAULT_PLACEHOLDER = R.drawable.default_placeholder;
        public static final int PROMO_PLACEHOLDER = R.drawable.promo_placeholder;
        /**
         * Lower-case entries sit beside the upper-case placeholders in the same holder. Case alone
         * does not tell what kind of drawable a field is.
         */
        public static final int ic_cart = R.drawable.ic_cart;
        public static final int placeholder_promo = R.drawable.placeholder_promo;
    }

    /**
     * R.menu ids, to pass to a MenuInflater when building options menus.
     */
    public static final class Menus {
        public static final int menu_product_list_shortcut = R.menu.menu_product_list_shortcut;
        public static final int menu_search = R.menu.menu_search;
    }

    /**
     * R.string ids, read through getString. The naming is mixed here as well: NIS_FORMAT and the
     * TAB_ fields are upper-case names over lower-case resources.
     */
    public static final class Strings {
        public static final int main_menu_title = R.string.main_menu_title;
        public static final int navigation_drawer_description = R.string.navigation_drawer_description;
        /**
         * The title and message ids come in pairs, one pair for session expiry and one for
         * forbidden access. A dialog that shows one of these cases needs both fields of its pair.
         */
        public static final int session_expired_title = R.string.session_expired_title;
        public static final int session_expired_message = R.string.session_expired_message;
        public static final int access_forbidden_title = R.string.access_forbidden_title;
        public static final int access_forbidden_message = R.string.access_forbidden_message;
        public static final int guest_name = R.string.guest_name;
        public static final int agent_name = R.string.agent_name;
        public static final int action_login = R.string.action_login;
        public static final int NIS_FORMAT = R.string.nis_format;
        /**
         * Tab title ids, one per tab. Only the text ids are kept here, so the order the tabs
         * appear in is not set by this holder.
         */
        public static final int TAB_GROSIR = R.string.tab_grosir;
        public static final int TAB_KIOSK = R.string.tab_kiosk;
        public static final int TAB_NOTIFICATION = R.string.tab_notification;
        public static final int TAB_WALLET = R.string.tab_wallet;
        public static final int button_ok = R.string.button_ok;
        public static final int crashlytics_screen_key = R.string.crashlytics_screen_key;
        public static final int error_code_format = R.string.error_code_format;
        public static final int event_toast_message = R.string.event_toast_message;
        public static final int load_failed = R.string.load_failed;
        public static final int loading = R.string.loading;
        public static final int no_internet = R.string.no_internet;
        /**
         * prompt_message_active and prompt_message_inactive are separate strings, so the caller
         * chooses the id according to the state it shows.
         */
        public static final int prompt_message_active = R.string.prompt_message_active;
        public static final int prompt_message_inactive = R.string.prompt_message_inactive;
        public static final int prompt_positive = R.string.prompt_positive;
        public static final int prompt_title = R.string.prompt_title;
        public static final int request_failed = R.string.request_failed;
        public static final int request_result_message = R.string.request_result_message;
        public static final int retry = R.string.retry;
        /**
         * The status info and warning strings are also title and message pairs, kept side by side
         * like the session strings above.
         */
        public static final int status_info_message = R.string.status_info_message;
        public static final int status_info_title = R.string.status_info_title;
        public static final int status_warning_message = R.string.status_warning_message;
        public static final int status_warning_title = R.string.status_warning_title;
    }

    /**
     * A lower-case holder of further R.string ids, separate from Strings. Code that imports one
     * holder does not see the other's fields.
     */
    public static final class string {
        /**
         * The connection error strings are a title, two messages and an action text. The caller
         * picks no_internet_message or connection_timeout_message according to the failure it
         * shows.
         */
        public static final int connection_error_title = R.string.connection_error_title;
        public static final int connection_timeout_message = R.string.connection_timeout_message;
        public static final int no_internet_message = R.string.no_internet_message;
        public static final int timeout_error_action = R.string.timeout_error_action;
        public static final int voucher_error_action = R.string.voucher_error_action;
        /**
         * voucher_error_format is one of four voucher error strings, alongside the title, failure
         * message and action ids below and above it.
         */
        public static final int voucher_error_format = R.string.voucher_error_format;
        public static final int voucher_error_title = R.string.voucher_error_title;
        public static final int voucher_failure_message = R.string.voucher_failure_message;
    }
}
