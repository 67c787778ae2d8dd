package kudo.mobile.app.balancetopup.nearbyoutlet;

import kudo.mobile.app.wallet.entity.deposit.TopUpNominal;

/**
 * Contract between the view and the presenter of the nearby outlet top up page.
 */

public final class NearbyOutletContract {

    /**
     * View contract.
     */
    interface View2 extends Callback<Presenter> {

        void setLoading(boolean loading);

        void showContent();

        void navigateToDetail(String url);

        void showGenericError();

        void showTimeout();

        void showNoInternet();

        /**
         * Shows a dialog with the given texts.
         * @param positiveText text on the positive button
         */
        void showDialog(CharSequence title, CharSequence message, CharSequence positiveText,
                        String tag);

        /**
         * amount is in whole units and has already passed the presenter's range check.
         */
        void showConfirmation(int amount);

        void showAmountInvalid();

        void showAmountValid();

        void showAmountRequired();
    }

    /**
     * Presenter contract.
     */
    interface Presenter extends Refreshable {

        /**
         * Called on every text change of the amount field; the presenter drops the fraction.
         */
        void onAmountChanged(double amount);

        /**
         * Must be called before onAmountChanged or onNextClicked, both of which read the bounds.
         */
        void onValidationLoaded(TopUpNominal.TopUpValidation validation);

        void onNextClicked();

    }

}
