/*
 * Screen operations for the registration document overview, driven by RegistrationPresenter2. They
 * cover the driver name, reasons, loading and submit state, the document list and the opened item,
 * completion, messages, and the error screens.
 */
package kudo.mobile.app.product.grab.onboarding;

import kudo.mobile.app.entity.grab.GrabCompleteRegistrationResponse;
import kudo.mobile.app.entity.grab.GrabDocumentList;
import kudo.mobile.app.entity.grab.GrabDocumentListItem;

public final class RegistrationContract3 {

    interface RegistrationView {

        void showName(final String firstName, final String lastName);

        /**
         * Receives null for both arguments when there are no reasons; otherwise it receives the
         * reasons as dash-prefixed lines.
         */
        void showReason(String title, String reasons);

        void setLoading(final boolean isLoading);

        void setSubmitEnabled(final boolean enabled);

        void showDocumentList(final GrabDocumentList documentList);

        void showDocumentItem(final GrabDocumentListItem listItem);

        void showRegistrationComplete(final GrabCompleteRegistrationResponse response);

        /**
         * Receives null when a request failed without a response.
         */
        void showMessage(final String message);

        void showDeclarations();

        void showMandatoryMissing();

        void showNoConnection();
    }
}
