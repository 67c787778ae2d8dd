/*
 * Declares the three asynchronous loads the credit screens use. Each load reports its result or
 * error through the given callback instead of returning it.
 */
package kudo.mobile.app.credit;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.credit.CreditBalance;
import kudo.mobile.app.entity.credit.CreditOperator;
import kudo.mobile.app.entity.credit.CreditPayload;

public interface CreditDataSource {

  void loadAirtimeCredits(Callback<CreditPayload<CreditOperator>> callback);

  void loadPulsaPpobCredits(Callback<CreditPayload<CreditOperator>> callback);

  void loadCreditBalance(Callback<CreditBalance> callback);
}
