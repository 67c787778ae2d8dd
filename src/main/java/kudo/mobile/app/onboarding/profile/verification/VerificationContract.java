/*
 * Declares the view side of the verification screen. The presenter pushes one of three data groups
 * to the view: the agent's personal and address data, the agent's identity photo data, or the four
 * store sections. It can also signal an invalid response or a completed submission.
 */
package kudo.mobile.app.onboarding.profile.verification;

import kudo.mobile.app.entity.verification.VerificationAgentStep1;
import kudo.mobile.app.entity.verification.VerificationAgentStep2;
import kudo.mobile.app.entity.verification.VerificationAgentStep3;
import kudo.mobile.app.entity.verification.VerificationStoreStep1;
import kudo.mobile.app.entity.verification.VerificationStoreStep2;
import kudo.mobile.app.entity.verification.VerificationStoreStep3;
import kudo.mobile.app.entity.verification.VerificationStoreStep4;

public interface VerificationContract {

    /**
     * Implemented by the screen. VerificationPresenter calls exactly one of these methods per
     * dispatch.
     */
    interface VerificationView {

        void showAgentData(VerificationAgentStep1 agentStep1,
                                  VerificationAgentStep2 agentStep2);

        void showAgentIdentity(VerificationAgentStep3 agentStep3);

        void showStoreData(VerificationStoreStep1 storeStep1,
                                  VerificationStoreStep2 storeStep2,
                                  VerificationStoreStep3 storeStep3,
                                  VerificationStoreStep4 storeStep4);

        void showInvalidResponse();

        void showSubmitted();

    }
}
