/*
 * Pairs the commission history presenter and view with the shared date-filter contracts; the view
 * adds total, loading, active-status and chosen-filter display.
 */
package kudo.mobile.app.transactions.commissionhistory;

import kudo.mobile.app.transactions.DateFilterContract;

public final class CommissionHistoryContract {

  public interface Presenter extends DateFilterContract.DateFilterActions {

  }

  public interface View extends DateFilterContract.DateFilterView {

    void showTotal(double total);

    void showLoading(boolean clear);

    void showActiveStatus(int status);

    void setSelectedFilter(int filterType);
  }
}
