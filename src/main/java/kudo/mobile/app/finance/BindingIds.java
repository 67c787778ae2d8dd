/*
 * Gives the finance screens fixed Java names for their layouts, view ids, drawables and strings,
 * grouped by resource kind into nested classes. Each field copies the matching R value when its
 * class initializes, so the fields always equal the R ids and a renamed or removed resource breaks
 * compilation here rather than at inflation time. Nothing reads or changes these ids at run time;
 * the classes only hold constants.
 */
package kudo.mobile.app.finance;

/**
 * Resource ids of the finance screens under the names their callers use. Each points at the R
 * field of the same resource.
 */
public final class BindingIds {

    /**
     * Private so the holder itself is never instantiated; only its nested static groups are used.
     */
    private BindingIds() {
    }

    /**
     * Some layouts appear twice under different names, so callers using either spelling inflate
     * the same file.
     */
    public static final class LayoutIds {
        public static final int finance_application_completed_activity = R.layout.finance_application_completed_activity;
        public static final int finance_data_list_activity = R.layout.finance_data_list_activity;
        public static final int finance_form_activity = R.layout.finance_form_activity;
        public static final int finance_menu_activity = R.layout.finance_menu_activity;
        public static final int finance_service_menu_activity = R.layout.finance_service_menu_activity;
        public static final int finance_web_view_activity = R.layout.finance_web_view_activity;
        public static final int module_list_item_finance_data = R.layout.module_list_item_finance_data;
        public static final int module_view_finance_agreement = R.layout.module_view_finance_agreement;
        public static final int module_view_finance_collateral_data = R.layout.module_view_finance_collateral_data;
        public static final int module_view_finance_customer_data = R.layout.module_view_finance_customer_data;
        public static final int module_view_finance_id_verification = R.layout.module_view_finance_id_verification;
        /**
         * Alias of finance_menu_activity above: both fields hold the same layout id.
         */
        public static final int activity_finance_menu = R.layout.finance_menu_activity;
        /**
         * Alias of finance_service_menu_activity, the same layout id under a second name.
         */
        public static final int activity_finance_service_menu = R.layout.finance_service_menu_activity;
        public static final int item_finance_description = R.layout.item_finance_description;
        public static final int item_finance_service = R.layout.item_finance_service;
        public static final int item_finance_service_menu = R.layout.item_finance_service_menu;
    }

    /**
     * Field names here are camelCase versions of the snake_case R ids, for example amountInput
     * pointing at R.id.amount_input.
     */
    public static final class Ids {
        public static final int actionsIcon = R.id.actions_icon;
        public static final int actionsLayout = R.id.actions_layout;
        public static final int actionsSubtitle = R.id.actions_subtitle;
        public static final int actionsTitle = R.id.actions_title;
        public static final int agreementCheck = R.id.agreement_check;
        public static final int amountInput = R.id.amount_input;
        public static final int amountLabel = R.id.amount_label;
        public static final int amountLayout = R.id.amount_layout;
        public static final int emailHint = R.id.email_hint;
        public static final int emailInput = R.id.email_input;
        public static final int emailLayout = R.id.email_layout;
        public static final int errorText = R.id.error_text;
        public static final int footerLayout = R.id.footer_layout;
        public static final int footerText = R.id.footer_text;
        public static final int hintText = R.id.hint_text;
        public static final int infoIcon = R.id.info_icon;
        public static final int nameInput = R.id.name_input;
        public static final int nameLayout = R.id.name_layout;
        public static final int phoneInput = R.id.phone_input;
        public static final int phoneLayout = R.id.phone_layout;
        public static final int progressContainer = R.id.progress_container;
        public static final int purposeContainer = R.id.purpose_container;
        public static final int purposeLabel = R.id.purpose_label;
        public static final int purposeSpinner = R.id.purpose_spinner;
        public static final int submitButton = R.id.submit_button;
        public static final int subtitleText = R.id.subtitle_text;
        public static final int termSpinner = R.id.term_spinner;
        public static final int titleText = R.id.title_text;
        /**
         * From here on the fields keep the resource's own snake_case name instead of a camelCase
         * one.
         */
        public static final int description_content = R.id.description_content;
        public static final int description_number = R.id.description_number;
        public static final int menu_title = R.id.menu_title;
        public static final int service_image = R.id.service_image;
        public static final int service_title = R.id.service_title;
    }

    /**
     * Ids of views that several finance layouts share, each field named exactly as its R id.
     */
    public static final class ViewIds {
        public static final int container = R.id.container;
        public static final int empty_image = R.id.empty_image;
        public static final int label_text = R.id.label_text;
        public static final int recycler_view = R.id.recycler_view;
        public static final int value_text = R.id.value_text;
    }

    public static final class Drawables {
        public static final int bg_finance_placeholder = R.drawable.bg_finance_placeholder;
        public static final int ic_finance_placeholder = R.drawable.ic_finance_placeholder;
        /**
         * The three status icons map in order to finance_status_icon_one, _two and _three.
         */
        public static final int statusIconOne = R.drawable.finance_status_icon_one;
        public static final int statusIconTwo = R.drawable.finance_status_icon_two;
        public static final int statusIconThree = R.drawable.finance_status_icon_three;
    }

    public static final class Strings {
        /**
         * One base URL string per environment; this holder only names them, and the caller picks
         * which one to read.
         */
        public static final int finance_base_url_development = R.string.finance_base_url_development;
        public static final int finance_base_url_production = R.string.finance_base_url_production;
        public static final int finance_base_url_staging = R.string.finance_base_url_staging;
        /**
         * Path, query and title of the loan info page are separate strings, so each can change
         * without touching the others.
         */
        public static final int finance_loan_info_path = R.string.finance_loan_info_path;
        public static final int finance_loan_info_query = R.string.finance_loan_info_query;
        public static final int finance_loan_info_title = R.string.finance_loan_info_title;
        public static final int finance_menu_title = R.string.finance_menu_title;
        public static final int finance_service_menu_title = R.string.finance_service_menu_title;
    }
}
