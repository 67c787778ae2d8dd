/*
 * Declares the callbacks a presenter uses to drive the confirmation screen. They open instruction
 * steps, pass collected step data on, set the status of each step, show progress and errors, show
 * or hide the store section and mark the screen disabled.
 */
package kudo.mobile.app.onboarding.profile.verification.confirmation;

import kudo.mobile.app.entity.verification.VerificationAgentStep1;
import kudo.mobile.app.entity.verification.VerificationAgentStep2;
import kudo.mobile.app.entity.verification.VerificationAgentStep3;
import kudo.mobile.app.entity.verification.VerificationResponse;
import kudo.mobile.app.entity.verification.VerificationStoreStep1;
import kudo.mobile.app.entity.verification.VerificationStoreStep2;
import kudo.mobile.app.entity.verification.VerificationStoreStep3;
import kudo.mobile.app.entity.verification.VerificationStoreStep4;

public interface ConfirmationContract
{
    /**
     * Implemented by ConfirmationBaseFragment; every method returns void, so the presenter only
     * pushes state to the view and gets nothing back.
     */
    interface ConfirmationView
    {
        void openIdentityInstruction();

        void openFaceInstruction();

        void openStoreInstruction();

        void updateSubmitButton();

        void markDisabled();

        void submitIdentity(VerificationAgentStep1 agentStep1, VerificationAgentStep2 agentStep2);

        void submitIdentification(VerificationAgentStep3 agentStep3);

        void submitStore(VerificationStoreStep1 storeStep1, VerificationStoreStep2 storeStep2,
            VerificationStoreStep3 storeStep3, VerificationStoreStep4 storeStep4);

        void showVerificationResult(VerificationResponse verificationResponse,
            VerificationAgentStep1 agentStep1, VerificationAgentStep2 agentStep2,
            VerificationAgentStep3 agentStep3, VerificationStoreStep1 storeStep1,
            VerificationStoreStep2 storeStep2, VerificationStoreStep3 storeStep3,
            VerificationStoreStep4 storeStep4);

        /**
         * The index picks one status row, in the identity, identification, store order used by the
         * fragment's lists.
         */
        void showStepValid(int index);

        void showStepInvalid(int index);

        void showStepError(int index, String message);

        void retryVerification();

        void showStoreConfirmation();

        void showErrorDialog(String message);

        void showStoreTimeoutError();

        void showProgress();

        void hideProgress();

        void hideStoreSection();

        void showStoreNoInternet();
    }
}
