/*
 * Callback that receives the entity of a tapped fund history row.
 */
package kudo.mobile.app.wallet.history.ovo;

import kudo.mobile.app.wallet.entity.FundHistoryEntity;

public interface OnFundHistoryClickListener {

  void onItemClick(FundHistoryEntity fundHistoryEntity);
}
