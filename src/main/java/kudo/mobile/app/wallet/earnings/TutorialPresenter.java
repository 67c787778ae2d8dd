/*
 * Builds the two-page earnings tutorial and, on request, routes the user onward based on the state
 * of their earnings bank account. setupView fills the inherited tutorialItems list and calls
 * loadItems. checkBankAccount fetches the account and opens either the bank form or the bank info
 * screen. setRepository must be called before checkBankAccount, since it is the only place the
 * repository is set.
 */
package kudo.mobile.app.wallet.earnings;

import android.text.TextUtils;

import java.util.ArrayList;

import kudo.mobile.app.R;
import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.TutorialItem;
import kudo.mobile.app.wallet.entity.BankAccountEntity;

public final class TutorialPresenter extends kudo.mobile.app.base.TutorialPresenter {
  private EarningsRepository repository;

  @Override protected final void setupView() {
    tutorialItems = new ArrayList<>();
    tutorialItems.add(new TutorialItem(R.color.white, R.drawable.ic_earning_tutorial_1,
        app.getString(R.string.earning_header_tutorial_1),
        app.getString(R.string.earning_subheader_tutorial_1), 1));
    tutorialItems.add(new TutorialItem(R.color.white, R.drawable.ic_earning_tutorial_2,
        app.getString(R.string.earning_header_tutorial_2),
        app.getString(R.string.earning_subheader_tutorial_2), 1));

    loadItems();
  }

  public final void setRepository(EarningsRepository repository) {
    this.repository = repository;
  }

  public final void checkBankAccount() {
    repository.fetchEarningAccount(new Callback<BankAccountEntity>() {
      @Override public void onSuccess(BankAccountEntity response) {
        if (TextUtils.isEmpty(response.getAccountName())) {
          // Navigation only happens when the held view is an EarningTutorialActivity. With no
          // account name, the form opens in edit mode and the tutorial activity finishes.
          if (value instanceof EarningTutorialActivity) {
            EarningTutorialActivity activity = (EarningTutorialActivity) value;
            EarningBankFormActivity_.startIntent(activity).withBankAccount(response).withEditMode().start();
            activity.finish();
          }
        } else {
          String bankName = null;
          // Each non-matching entry sets the name to empty until a match is found. With entries A
          // and B and B selected, the result is B's name; with no match it stays empty, and with
          // an empty list it stays null.
          for (int i = 0; i <= response.getBankEntities().size() - 1; i++) {
            if (TextUtils.equals(response.getBankEntities().get(i).getBankCode(),
                response.getSelectedBank())) {
              bankName = response.getBankEntities().get(i).getBankName();
              break;
            } else {
              bankName = "";
            }
          }
          if (value instanceof EarningTutorialActivity) {
            // Unlike the form path, the tutorial activity is not finished here.
            EarningBankInfoActivity_.startIntent((EarningTutorialActivity) value)
                .withBankAccountName(response.getAccountName())
                .withBankNumber(response.getAccountNumber())
                .withBankName(bankName)
                .withMinimumCashout(response.getMinimumCashout())
                .withBankCode(response.getSelectedBank())
                .start();
          }
        }
      }

      @Override public void onError(int errorCode, String errorMessage) {
        if (value instanceof EarningTutorialActivity) {
          ((EarningTutorialActivity) value).showMessage(errorMessage);
        }
      }
    });
  }
}
