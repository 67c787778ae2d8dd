/*
 * Defines the asynchronous verification operations: image upload and KTP image check, revamp step
 * submission, agent detail lookup, confirmation, the current user, and the job and store type
 * lists. Every result comes back through a Callback's onSuccess or onError rather than as a return
 * value. Both the remote and the local implementation follow this contract.
 */
package kudo.mobile.app.onboarding.profile.verification;

import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.registration.tiered.JobType;
import kudo.mobile.app.entity.registration.tiered.StoreType;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.entity.verification.VerificationConfirmation;
import kudo.mobile.app.entity.verification.VerificationKtp;
import kudo.mobile.app.entity.verification.VerificationResponse;

public interface VerificationRepository {

    void uploadImage(byte[] image, Callback<String> callback);

    void verifyKtpImage(byte[] image, Callback<VerificationKtp> callback);

    /**
     * object is untyped. The remote implementation chooses the endpoint from its runtime class and
     * sends any unmatched object to the last store step.
     */
    void submitRevampStep(Object object, Callback<String> callback);

    void getAgentDetail(long agentId, String phoneNumber, int isRevamp, Callback<VerificationResponse> callback);

    /**
     * storeOwnerId, nis and agentId are all long, so swapping them still compiles. Keep this
     * order, which is passed through unchanged to the request.
     */
    void submitConfirmation(long storeOwnerId,
                            String phoneNumber,
                            int procCode,
                            String fullName,
                            long nis,
                            long agentId,
                            Callback<VerificationConfirmation> callback);

    /**
     * Not supported by every implementation: the remote one throws UnsupportedOperationException.
     */
    void getUser(Callback<User> callback);

    void getJobTypes(Callback<List<JobType>> callback);

    void getStoreTypes(Callback<List<StoreType>> callback);

}
