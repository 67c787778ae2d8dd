/*
 * Declares the screen contract that CreditPresenter drives: toggling the pulsa and token sections,
 * showing balance, notification, nominal list, count and total, and reporting empty-order,
 * empty-cart, load and error states.
 */
package kudo.mobile.app.credit;

import java.util.List;

import kudo.mobile.app.entity.credit.CreditBalance;
import kudo.mobile.app.entity.credit.CreditNominal;
import kudo.mobile.app.entity.transaction.PlaceOrderBody;

interface CreditContract {

    /**
     * Every method here is called from CreditPresenter, most of them inside its data-source
     * callbacks.
     */
    interface CreditView {

        void showTokenSection();

        void showPulsaSection();

        void hideTokenSection();

        void hidePulsaSection();

        void showBalance(CreditBalance balance);

        void showNotification(String notification);

        void showOrder(PlaceOrderBody body);

        void showNominals(List<CreditNominal> nominals);

        void showTotalPrice(int totalPrice);

        void showNominalCount(int nominalCount);

        void hideNominalCount();

        void showEmptyOrder();

        void showEmptyCart();

        void showLoadError();

        void showError(String error);

        void refreshView();
    }
}
