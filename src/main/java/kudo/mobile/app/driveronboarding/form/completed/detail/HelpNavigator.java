package kudo.mobile.app.driveronboarding.form.completed.detail;

import android.app.Activity;
import android.content.Intent;

import kudo.mobile.app.help.product.HelpProductActivity;
import kudo.mobile.app.help.ticket.HelpCreateTicketActivity;

/**
 * Opens the help screens from the submission detail: the FAQ articles of one Zendesk section, and
 * the ticket form for a question about one submission.
 */
final class HelpNavigator {

    private HelpNavigator() {
    }

    /**
     * HelpProductActivity lists the articles of the section named by the "sectionId" extra.
     */
    static void openFaqSection(Activity activity, long sectionId) {
        Intent intent = new Intent(activity, HelpProductActivity.class);
        intent.putExtra("sectionId", sectionId);
        activity.startActivity(intent);
    }

    /**
     * The submission id goes along as "submission_id" so the ticket can name it.
     */
    static void openSubmissionHelp(Activity activity, String submissionId) {
        Intent intent = new Intent(activity, HelpCreateTicketActivity.class);
        intent.putExtra("submission_id", submissionId);
        activity.startActivity(intent);
    }
}
