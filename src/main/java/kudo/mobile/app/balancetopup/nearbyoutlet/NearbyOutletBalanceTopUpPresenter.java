/*
 * Drives the top-up page. On refresh it checks eligibility for the bank link and maps each reply
 * to a view call, and it validates the typed amount against the min and max received through
 * onValidationLoaded. The constructor hands itself to the view, and every callback path clears the
 * loading state set in refresh.
 */
package kudo.mobile.app.balancetopup.nearbyoutlet;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.R;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.wallet.entity.deposit.BankLink;
import kudo.mobile.app.wallet.entity.deposit.TopUpNominal;

/**
 * Presenter for balance top up via Nearby Outlet (Gerai).
 * This presenter starts from checking eligibility.
 */

public class NearbyOutletBalanceTopUpPresenter
        implements NearbyOutletContract.Presenter {

    public static final String TAG = "g";

    NearbyOutletContract.View2 view;
    KudoMobileApplication app;

    private BankLink bankLink;
    private TopUpNominal.TopUpValidation validation;
    /**
     * Whole amount taken from the last onAmountChanged call; it is 0 until then.
     */
    private int amount;

    public NearbyOutletBalanceTopUpPresenter(NearbyOutletContract.View2 view,
                                             KudoMobileApplication app, BankLink bankLink) {
        this.view = view;
        this.app = app;
        this.bankLink = bankLink;
        this.view.onResult(this);
    }

    @Override
    public void onAmountChanged(double amount) {
        // The int cast drops the fraction, e.g. 15000.75 becomes 15000; validation must already be
        // loaded, because its min and max strings are parsed here.
        this.amount = (int) amount;
        if (this.amount < Integer.parseInt(validation.getMin()) ||
                this.amount > Integer.parseInt(validation.getMax())) {
            view.showAmountInvalid();
        } else {
            view.showAmountValid();
        }
    }

    @Override
    public void onValidationLoaded(TopUpNominal.TopUpValidation validation) {
        this.validation = validation;
    }

    @Override
    public void onNextClicked() {
        // With min 10000 and max 1000000: 0 asks for an amount, 5000 is invalid, and 50000 opens
        // the confirmation.
        if (amount <= 0) {
            view.showAmountRequired();
        } else if (amount < Integer.parseInt(validation.getMin()) ||
                amount > Integer.parseInt(validation.getMax())) {
            view.showAmountInvalid();
        } else {
            view.showConfirmation(amount);
        }
    }

    @Override
    public void refresh() {
        view.setLoading(true);

        // The check uses the bank link's eligibility value; replies arrive through the two
        // callbacks below.
        app.getUserApi()
                .checkEligibility(bankLink.getCheckEligibility())
                .enqueue(eligibilityCallback, eligibilityListener);
    }

    private ResultCallback<String> eligibilityCallback = new ResultCallback<String>() {
        @Override
        public void onSuccess(String returnCode) {
            // Success reveals the amount and instruction cards.
            view.setLoading(false);
            view.showContent();
        }

        @Override
        public void onError(int returnCode, String message) {
            view.setLoading(false);
            if (returnCode == 2006) { // continue to the detail page with the returned message
                view.navigateToDetail(message);
            } else {
                String tag = TAG;
                view.showDialog(
                        app.getString(R.string.request_bank_data_failed),
                        app.getString(R.string.unexpected_response_format,
                                returnCode,
                                message),
                        app.getString(R.string.ok),
                        "error_dialog");
            }
        }

        @Override
        public void onFailure(Throwable t) {
            // A failed request shows the generic error, whose OK closes the page.
            view.setLoading(false);
            view.showGenericError();
        }

    };

    private RetryCallback eligibilityListener = new RetryCallback() {
        @Override
        public void onRetry() {
            // onRetry reports no internet and onCancel reports a timeout.
            view.setLoading(false);
            view.showNoInternet();
        }

        @Override
        public void onCancel() {
            view.setLoading(false);
            view.showTimeout();
        }

    };

}
