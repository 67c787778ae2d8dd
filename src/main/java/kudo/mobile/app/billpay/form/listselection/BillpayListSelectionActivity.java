/*
 * Shows a plain list of utility items passed in through the launch extras, records an analytics
 * screen view, and returns the item the user taps to the caller as an activity result.
 * receiveArguments fills items, title and utilityReferenceId from the extras. onCreate reads those
 * fields right after super.onCreate, so they must already be set by then. The injected adapter
 * draws the rows and calls back onItemSelected, which wraps the chosen item with Parceler, sets
 * RESULT_OK and finishes the screen.
 */
package kudo.mobile.app.billpay.form.listselection;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.MenuItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcels;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.billpay.BillpayBindingIds;
import kudo.mobile.app.billpay.BillpayResources;
import kudo.mobile.app.billpay.base.BillpayBaseActivity;
import kudo.mobile.app.billpay.databinding.ListSelectionBinding;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.base.ArgumentsReceiver;

public class BillpayListSelectionActivity extends BillpayBaseActivity<ListSelectionBinding,
        BillpayListSelectionViewModel> implements OnItemSelectedListener, ArgumentsReceiver {

    /**
     * Set only by receiveArguments and handed to the adapter as is.
     */
    List<ItemUtilityGrandChild> items;
    /**
     * Package-private so BillpayListSelectionMembersInjector can assign it directly.
     */
    @Inject
    BillpayListSelectionAdapter adapter;
    @Inject
    AnalyticsTracker analytics;
    private String title;
    private int utilityReferenceId;

    @Override
    public final int getBindingVariable() {
        return BillpayBindingIds.viewModel;
    }

    @LayoutRes
    @Override
    public final int getLayoutId() {
        return BillpayResources.BillpayLayoutIds.listSelectionActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, Object> params = new HashMap<>();
        // Sent as an int; if the launch extras lack the id, getInt yields 0 and 0 is what gets
        // reported.
        params.put("utility_reference_id", utilityReferenceId);
        analytics.advanceToWithParams("BILLPAY_LIST", params);
        setupActionBar(title, false, true);
        adapter.setListener(this);
        adapter.setItems(items);
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onItemSelected(ItemUtilityGrandChild item) {
        analytics.trackDefaultState("BILLPAY_SELECT_LIST_ITEM");
        Intent data = new Intent();
        Bundle selectedItemBundle = new Bundle();
        // The result is nested: the wrapped item sits under the inner key of a Bundle, and that
        // Bundle sits under the outer extra key, so the caller must unwrap both levels.
        selectedItemBundle.putParcelable("extra_billpay_selected_item_bundle_tag",
                Parcels.wrap(item));
        data.putExtra("extra_billpay_selected_item_tag", selectedItemBundle);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public final void receiveArguments(Bundle extras) {
        items = Parcels.unwrap(
                extras.getParcelable("extra_billpay_list_item_utility_grand_child"));
        title = extras.getString("extra_billpay_title_selection");
        utilityReferenceId = extras.getInt("extra_billpay_utility_reference_id");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow acts as back, which finishes without setResult, so the caller
        // receives RESULT_CANCELED and no item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
