/*
 * Groups the onboarding screens' layout, menu, string, view and styleable ids into nested holder
 * classes, so callers reach R through one set of names. Some resources appear under more than one
 * name. The completed submission layouts sit in both Layout and Layout2, and the success
 * registration layout sits in both Layout and LayoutIds, so either name yields the same id.
 */
package kudo.mobile.app.driveronboarding;

/**
 * Resource ids of the driver onboarding screens under the names their callers use. Each points at
 * the R field of the same resource.
 */
public final class AppResources {

    /**
     * The constructor is private, so the class serves only as a namespace for its nested
     * constants.
     */
    private AppResources() {
    }

    /**
     * Mixed-case names for the layouts inflated by the onboarding, success and completed
     * submission screens.
     */
    public static final class Layout {
        public static final int PROGRESS_STATUS_BAR = R.layout.progress_status_bar_view;
        public static final int completedSubmissionDetailActivity = R.layout.completed_submission_detail_activity;
        public static final int completedSubmissionDetailItem = R.layout.completed_submission_detail_item;
        public static final int completedSubmissionListActivity = R.layout.completed_submission_list_activity;
        public static final int completedSubmissionListItem = R.layout.completed_submission_list_item;
        public static final int driverSuccessRegistrationActivity = R.layout.driver_success_registration_activity;
        public static final int oldDriverMenuOnboardingActivity = R.layout.old_driver_menu_onboarding_activity;
        public static final int oldInformationOnboardingActivity = R.layout.old_information_onboarding_activity;
    }

    /**
     * Upper-case aliases of ids already in Layout. COMPLETED_SUBMISSION_DETAIL equals
     * Layout.completedSubmissionDetailActivity, and COMPLETED_SUBMISSION_ITEM equals
     * Layout.completedSubmissionListItem, so changing one R name here without the other makes the
     * two classes diverge.
     */
    public static final class Layout2 {
        public static final int COMPLETED_SUBMISSION_DETAIL = R.layout.completed_submission_detail_activity;
        public static final int COMPLETED_SUBMISSION_LIST = R.layout.completed_submission_list_activity;
        public static final int COMPLETED_SUBMISSION_ITEM = R.layout.completed_submission_list_item;
    }

    public static final class LayoutIds {
        public static final int activity_driver_success_registration = R.layout.driver_success_registration_activity;
    }

    public static final class MenuIds {
        public static final int COMPLETED_SUBMISSION_DETAIL = R.menu.completed_submission_detail;
    }

    /**
     * Two naming styles live side by side: the first two constants keep the resource names, and
     * the rest use short upper-case names.
     */
    public static final class StringIds {
        public static final int driver_success_registration_title = R.string.driver_success_registration_title;
        public static final int driver_success_registration_message = R.string.driver_success_registration_message;
        public static final int TITLE = R.string.completed_submission_title;
        public static final int LOADING = R.string.driver_onboarding_loading;
        public static final int ERROR_TITLE = R.string.driver_onboarding_error_title;
        public static final int RETRY = R.string.driver_onboarding_retry;
        public static final int NO_DIALER_MESSAGE = R.string.driver_onboarding_no_dialer_message;
    }

    public static final class ViewIds {
        public static final int FIRST_PROGRESS = R.id.first_progress;
        public static final int FIRST_REMAINDER = R.id.first_remainder;
        public static final int SECOND_PROGRESS = R.id.second_progress;
        public static final int SECOND_REMAINDER = R.id.second_remainder;
        public static final int PROGRESS_LABEL = R.id.progress_label;
        public static final int TOTAL_LABEL = R.id.total_label;
        public static final int INDICATOR = R.id.indicator;
        public static final int MENU_FAQ_ITEM = R.id.menu_faq_item;
        /**
         * The constant names differ from the ids they hold (status_bar, type_text, progress_bar,
         * label_text, secondary_button). When editing a layout, match views by the R names on the
         * right, not the constant names.
         */
        public static final int PROGRESS_BAR = R.id.status_bar;
        public static final int RIDES_CONTENT = R.id.type_text;
        public static final int RIDES_LOADING = R.id.progress_bar;
        public static final int RIDES_REMARK = R.id.label_text;
        public static final int RIDES_RETRY = R.id.secondary_button;
    }

    /**
     * PROGRESS_STATUS_BAR_VIEW is the attribute array handed to obtainStyledAttributes. PROGRESS
     * and TOTAL are index positions into the TypedArray it returns, not attribute ids.
     */
    public static final class Styleable {
        public static final int[] PROGRESS_STATUS_BAR_VIEW = R.styleable.ProgressStatusBarView;
        public static final int PROGRESS = R.styleable.ProgressStatusBarView_progressValue;
        public static final int TOTAL = R.styleable.ProgressStatusBarView_totalValue;
    }
}
