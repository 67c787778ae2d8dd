/*
 * Shows one fund history entry on its own screen: onCreate titles the action bar, reads the
 * serialized entry from the launching intent and hands it to the layout binding, and the up arrow
 * closes the screen.
 */
package kudo.mobile.app.wallet.history.ovo.detail;

import android.os.Bundle;
import android.view.MenuItem;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.databinding.FundHistoryItemBinding;
import kudo.mobile.app.wallet.entity.FundHistoryEntity;
import kudo.mobile.base.BaseViewModel;

public class OvoFundHistoryDetailActivity extends KudoBaseActivity<FundHistoryItemBinding, BaseViewModel> {
    @Override
    public final int getLayoutId() {
        return WalletResources.WalletLayouts.fund_history_item;
    }

    @Override
    public final int getBindingVariable() {
        // Returns -1 rather than a binding variable id; the entry reaches the layout through
        // setFundHistory in onCreate instead.
        return -1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow (android.R.id.home) finishes this screen; every other item goes
        // to the base class.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(getString(WalletResources.StringResources.fund_history_detail_title), false, true);

        Bundle extras = getIntent().getExtras();
        // The entry is read only when the intent carries extras. A caller must put a
        // FundHistoryEntity under the key fund_history_item_extra. Without that key the cast
        // yields null and the binding receives null.
        if (extras != null) {
            FundHistoryEntity ovoFundHistoryEntity =
                    (FundHistoryEntity)getIntent().getSerializableExtra("fund_history_item_extra");
            getBinding().setFundHistory(ovoFundHistoryEntity);
        }
    }
}
