/*
 * Lists the banks handed in by the caller and returns the one the user taps. setupList builds the
 * RecyclerView with a BankListAdapter that calls onBankSelected here. That method replies with
 * RESULT_FIRST_USER and the bank wrapped under "bank_data", while the up button replies
 * RESULT_CANCELED with no data.
 */
package kudo.mobile.app.wallet.earnings;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.wallet.entity.BankEntity;
import org.parceler.Parcels;

public class EarningBankListActivity extends KudoActivity implements BankListAdapter.BankSelectionListener {

    RecyclerView recyclerView;

    List<BankEntity> bankEntities;

    private BankListAdapter adapter;

    /**
     * Needs recyclerView and bankEntities to be set before it runs.
     */
    protected final void setupList() {
        showActionBarTitle(getResources().getString(R.string.earning_bank_list_action_bar), false, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankListAdapter(bankEntities, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBankSelected(BankEntity bankEntity) {
        Intent data = new Intent();
        data.putExtra("bank_data", Parcels.wrap(bankEntity));
        // The caller receives RESULT_FIRST_USER, not RESULT_OK, so its result check must match
        // this code.
        setResult(RESULT_FIRST_USER, data);
        finish();
    }
}
