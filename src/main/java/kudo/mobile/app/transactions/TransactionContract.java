/*
 * Groups two callback contracts: a view that shows loading, errors and a transaction's title,
 * status, amount, reference, warning and creation date, and a listener told which order was
 * chosen.
 */
package kudo.mobile.app.transactions;

import java.util.Date;

import kudo.mobile.app.common.entity.BankTransferInfo;
import kudo.mobile.app.entity.transaction.Order;

interface TransactionContract {

    interface TransactionView {

        void showLoading();

        void hideLoading();

        void showError();

        void showMessage(String message);

        void showTitle(String title);

        void showStatus(String status);

        /**
         * The amount is a double given with its currency and the bank transfer details in one
         * call.
         */
        void showAmount(BankTransferInfo transferInfo, double amount, String currency);

        void showReference(String reference);

        void showWarning(String warning);

        void showCreatedAt(Date createdAt);
    }

    interface OrderListener {

        void onOrderSelected(Order order);
    }
}
