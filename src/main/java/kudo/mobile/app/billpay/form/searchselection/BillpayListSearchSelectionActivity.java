/*
 * Shows a searchable list of utility items, with saved history for the same utility reference id
 * placed above the items passed in, and returns the tapped item to the caller as an activity
 * result. receiveArguments fills items, hint, title and the id from the extras, and onCreate uses
 * them after super.onCreate. onCreate then swaps the action-bar title for a search field and has
 * the view model build the combined list. Typing filters the adapter, shows or hides the clear
 * button and the empty-state view, and schedules a delayed analytics event with the query. A tap
 * returns the item wrapped in a nested Bundle.
 */
package kudo.mobile.app.billpay.form.searchselection;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.parceler.Parcels;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.billpay.BillpayBindingIds;
import kudo.mobile.app.billpay.BillpayResources;
import kudo.mobile.app.billpay.base.BillpayBaseActivity;
import kudo.mobile.app.billpay.databinding.SearchSelectionBinding;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.base.ArgumentsReceiver;

public class BillpayListSearchSelectionActivity extends BillpayBaseActivity<SearchSelectionBinding,
        BillpayListSearchSelectionViewModel> implements OnItemSelectedListener, ArgumentsReceiver {

    private String hint;
    private String title;
    private int utilityReferenceId;
    List<ItemUtilityGrandChild> items;
    /**
     * The last scheduled analytics timer, kept so the next keystroke can cancel it.
     */
    private Timer searchTimer;
    /**
     * This field and clearButton come from the custom action-bar view, not from the screen's
     * binding.
     */
    private KudoEditText searchEditText;
    private ImageView clearButton;
    @Inject
    BillpayListSearchSelectionAdapter adapter;
    @Inject
    AnalyticsTracker analytics;

    @Override
    public final int getBindingVariable() {
        return BillpayBindingIds.viewModel;
    }

    @LayoutRes
    @Override
    public final int getLayoutId() {
        return BillpayResources.BillpayLayoutIds.searchSelectionActivity;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<String, Object> params = new HashMap<>();
        params.put("utility_reference_id", utilityReferenceId);
        analytics.advanceToWithParams("BILLPAY_LIST", params);
        adapter.setListener(this);
        getBinding().recyclerView.setAdapter(adapter);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The custom view fills the whole bar and the title is cleared, so only the search
            // field shows.
            View searchView = View.inflate(this, BillpayResources.BillpayLayoutIds.searchActionBar,
                    null);
            actionBar.setCustomView(searchView, new ActionBar.LayoutParams(
                    ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setTitle(null);
            ((Toolbar) searchView.getParent()).setContentInsetsAbsolute(0, 0);
            searchEditText = searchView.findViewById(BillpayResources.BillpayViewIds.searchInput);
            searchEditText.setHint(hint);
            clearButton = searchView.findViewById(BillpayResources.BillpayViewIds.clearButton);
            clearButton.setOnClickListener(this::onClearClick);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        searchEditText.addTextChangedListener(new SearchTextWatcher());
        // The id must be set before loadHistory, and the passed items must be added before
        // mergeHistory, because each later step reads what the earlier one stored.
        getViewModel().setSearchParams(title, utilityReferenceId);
        getViewModel().loadHistory();
        getViewModel().addResults(items);
        getViewModel().mergeHistory();
        getViewModel().buildResultList();
        // getSearchResults returns the view model's own list field, and afterTextChanged hands
        // that same list back whenever the query is emptied.
        adapter.setItems(getViewModel().getSearchResults());
    }

    @Override
    public final void receiveArguments(final Bundle extras) {
        items = Parcels.unwrap(extras.getParcelable(
                "extra_billpay_list_item_utility_grand_child"));
        hint = extras.getString("extra_billpay_hint_selection");
        title = extras.getString("extra_billpay_title_selection");
        utilityReferenceId = extras.getInt("extra_billpay_utility_reference_id");
    }

    @Override
    public final void onItemSelected(final ItemUtilityGrandChild item) {
        Intent data = new Intent();
        Bundle selectedItemBundle = new Bundle();
        selectedItemBundle.putParcelable("extra_billpay_selected_item_bundle_tag",
                Parcels.wrap(item));
        data.putExtra("extra_billpay_selected_item_tag", selectedItemBundle);
        setResult(RESULT_OK, data);
        // finish does not end this method, so the analytics call below still runs.
        finish();
        analytics.trackDefaultState("BILLPAY_SELECT_LIST_ITEM");
    }

    public final void showClearButton() {
        clearButton.setVisibility(View.VISIBLE);
    }

    /**
     * true hides the list and shows the background empty view; false does the reverse.
     */
    public final void setEmptyStateVisible(final boolean visible) {
        getBinding().recyclerView.setVisibility(visible ? View.GONE : View.VISIBLE);
        getBinding().backgroundView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onClearClick(final View view) {
        // Setting empty text fires the watcher, which hides this button and restores the full
        // list.
        searchEditText.setText("");
    }

    private void updateEmptyState() {
        // Reads the adapter's current count, so it reflects whatever filtering has been applied by
        // the time it runs.
        if (adapter.getItemCount() == 0) {
            setEmptyStateVisible(true);
        } else {
            setEmptyStateVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Debounces the search analytics: each change cancels the pending timer, and each non-empty
     * result schedules a new 500 ms task. Typing "ga" and then "gas" within 500 ms cancels the
     * "ga" task when the third letter arrives, so only "gas" is reported.
     */
    final class SearchTextWatcher implements TextWatcher {

        @Override
        public final void beforeTextChanged(
                final CharSequence s, final int start, final int count, final int after) {
        }

        @Override
        public final void onTextChanged(
                final CharSequence s, final int start, final int before, final int count) {
            // This runs before afterTextChanged schedules the next timer, so at most one timer
            // started by this watcher is pending. A cancelled Timer cannot be scheduled again,
            // which is why afterTextChanged creates a new one.
            if (searchTimer != null) {
                searchTimer.cancel();
            }
            if (TextUtils.isEmpty(s)) {
                clearButton.setVisibility(View.GONE);
            }
        }

        @Override
        public final void afterTextChanged(final Editable s) {
            // Nothing is filtered or shown until the adapter has a list.
            if (adapter.getItems() != null) {

                if (TextUtils.isEmpty(s.toString())) {
                    setEmptyStateVisible(false);
                    // Restores the full combined list; the adapter's setItems also clears its
                    // stored query, so the search-result header is no longer applied.
                    adapter.setItems(getViewModel().getSearchResults());
                } else {
                    showClearButton();
                    adapter.filter(s.toString());
                    searchTimer = new Timer();
                    // Timer runs the task on its own background thread, not the UI thread.
                    searchTimer.schedule(new SearchTask(s), 500);
                }
                // The empty-state check is posted 100 ms later on the UI thread's looper instead
                // of running at once.
                new Handler().postDelayed(BillpayListSearchSelectionActivity.this::updateEmptyState,
                        100);
            }
        }
    }

    /**
     * Sends one search analytics event carrying the query text.
     */
    private final class SearchTask extends TimerTask {

        private Editable text;

        SearchTask(final Editable text) {
            this.text = new SpannableStringBuilder(text);
        }

        @Override
        public final void run() {
            Map<String, Object> extra = new HashMap<>();
            // Reads the copy taken on the UI thread when the task was scheduled, so the reported
            // text is what the field held at that moment.
            extra.put("search_biller", text.toString());
            // Called on the Timer's background thread.
            analytics.trackStateSourceMap("BILLPAY_LIST_SEARCH", extra);
        }
    }
}
