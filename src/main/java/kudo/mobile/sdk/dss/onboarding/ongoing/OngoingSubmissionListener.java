/*
 * Callbacks for taps on an ongoing submission: the whole item, its submission id, or its phone
 * number.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing;

import kudo.mobile.sdk.dss.entity.ongoing.OngoingSubmissionItem;

public interface OngoingSubmissionListener {

    void onSubmissionClick(OngoingSubmissionItem data);

    void onSubmissionIdClick(String submissionId);

    void onPhoneNumberClick(String phoneNumber);
}
