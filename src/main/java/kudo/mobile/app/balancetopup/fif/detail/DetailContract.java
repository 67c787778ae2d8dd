/*
 * Declares the calls that the presenter makes on the detail screen: empty, progress and network
 * states, server errors in three forms, and showing the form once its data arrives.
 */
package kudo.mobile.app.balancetopup.fif.detail;

import java.util.List;

import kudo.mobile.app.balancetopup.fif.form.FifFormDataDetailResult;
import kudo.mobile.app.wallet.entity.deposit.Bank;

interface DetailContract {

  public interface DetailView {

    void showEmptyState();

    void showNetworkError();

    void showProgress();

    void hideProgress();

    /**
     * Fallback for any error code that the presenter does not route to one of the two dialog or
     * message variants.
     */
    void showError(final int errorCode, final String errorMessage);

    void showFifForm(FifFormDataDetailResult result, Bank bank);

    void showErrorDialog(String desc, List<String> lists);

    void showErrorMessage(String errorMessage);
  }
}
