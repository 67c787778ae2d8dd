package kudo.mobile.app.product.grab.onboarding;

public final class GrabVerificationContract {

    /**
     * Screen operations: navigation, loading, button state, text, notices and errors.
     */
    interface GrabVerificationView {

        void navigateToNext();

        void setLoading(final boolean loading);

        void setButtonEnabled(final boolean enabled);

        void showTitle(final String title);

        void showDescription(final String description);

        void showError(final String msg);

        void showMandatoryMissing();

        void showNoConnection();

        void showDeclarations();

        void showNotice(final String notice);

        void finish();
    }
}
