/*
 * Declares the view and presenter roles for the earnings history screen on top of the shared
 * date-filter contract; the view adds only a way to receive the entry list.
 */
package kudo.mobile.app.wallet.earnings;

import java.util.List;

import kudo.mobile.app.transactions.DateFilterContract;
import kudo.mobile.app.wallet.entity.EarningsHistoryEntryEntity;

public interface EarningsHistoryContract {

    interface EarningsHistoryView extends DateFilterContract.DateFilterView {
        void showEntries(List<EarningsHistoryEntryEntity> entries);
    }

    interface EarningsHistoryPresenter extends DateFilterContract.DateFilterActions {
    }

}
