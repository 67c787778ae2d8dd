/*
 * Callback through which the adapter reports which completed submission row was tapped.
 */
package kudo.mobile.app.driveronboarding.form.completed;

import kudo.mobile.app.driveronboarding.entity.completed.CompletedSubmissionItem;

public interface CompletedSubmissionItemClickListener {

    void onSubmissionItemClick(CompletedSubmissionItem submissionItem);
}
