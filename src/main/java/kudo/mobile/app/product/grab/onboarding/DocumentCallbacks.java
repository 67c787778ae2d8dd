/*
 * Callback pairs for the two registration document requests. Each has one success method carrying
 * the parsed response, plus no-data, error message, unauthorized and forbidden outcomes that
 * DocumentRepository maps from the network callbacks.
 */
package kudo.mobile.app.product.grab.onboarding;

import kudo.mobile.app.entity.grab.GrabCompleteRegistrationResponse;
import kudo.mobile.app.entity.grab.GrabDocumentList;

interface DocumentCallbacks {

    interface DocumentListCallback {

        void onLoaded(final GrabDocumentList response);

        void onNoData();

        void onError(final String msg);

        void onUnauthorized();

        void onForbidden();
    }

    interface RegistrationCompleteCallback {

        void onCompleted(final GrabCompleteRegistrationResponse response);

        void onNoData();

        void onError(final String msg);

        void onUnauthorized();

        void onForbidden();
    }
}
