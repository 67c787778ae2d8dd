/*
 * Merges the quantities held in the cart into the operator list the presenter has just loaded. For
 * each saved operator it finds the loaded operator with the same name. Then, for each saved
 * nominal, it finds the loaded nominal with the same item id and copies the quantity across.
 * Entries missing on either side are skipped, and with duplicates only the first match is updated.
 */
package kudo.mobile.app.credit;

import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.credit.CreditNominal;
import kudo.mobile.app.entity.credit.CreditOperator;

// Copies the quantities saved in the cart onto the loaded operators.
final class OperatorSyncCallback implements Callback<List<CreditOperator>> {

  final PulsaCreditPresenter presenter;

  OperatorSyncCallback(PulsaCreditPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(List<CreditOperator> result) {
    for (CreditOperator savedOperator : result) {
      final String name = savedOperator.getName();
      CreditOperator operator = null;
      // Reads presenter.operators directly, so that list must be set before the cart answers.
      for (CreditOperator candidate : presenter.operators) {
        if (name.equals(candidate.getName())) {
          operator = candidate;
          break;
        }
      }
      if (operator != null) {
        for (CreditNominal savedNominal : savedOperator.getNominals()) {
          final int itemId = savedNominal.getItemId();
          CreditNominal nominal = null;
          for (CreditNominal candidate : operator.getNominals()) {
            if (itemId == candidate.getItemId()) {
              nominal = candidate;
              break;
            }
          }
          if (nominal != null) {
            nominal.setQuantity(savedNominal.getQuantity());
          }
        }
      }
    }
  }

  @Override
  public void onError(int code, String error) {
  }
}
