/*
 * Callbacks a cart row uses to request removal of a whole operator or of one nominal.
 */
package kudo.mobile.app.credit.shoppingcart;

import kudo.mobile.app.entity.credit.CreditNominal;
import kudo.mobile.app.entity.credit.CreditOperator;

public interface CartDeleteListener {

    void onDeleteOperator(CreditOperator operator);

    void onDeleteNominal(CreditNominal nominal);
}
