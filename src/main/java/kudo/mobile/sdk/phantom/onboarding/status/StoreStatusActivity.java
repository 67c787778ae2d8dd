/*
 * Lists the stores tied to one id, lets the user narrow them by status, and sends a tapped store
 * to a detail, instruction-step or confirmation screen. The ids, authToken and view references are
 * filled in by a subclass before init runs. init then creates the presenter, and each
 * onResumeFragments asks it to load the list again. The presenter gets this activity as its view,
 * and the View contract methods set the list, the state view and navigation. The adapter reports
 * filtered item counts back so the presenter can update the empty state, and taps copy the store's
 * fields into onboardingData for the next screens.
 */
package kudo.mobile.sdk.phantom.onboarding.status;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.ui.MultiStateView;
import kudo.mobile.sdk.phantom.PhantomSdk;
import kudo.mobile.sdk.phantom.Resources2;
import kudo.mobile.sdk.phantom.base.PhantomActivity;
import kudo.mobile.sdk.phantom.entity.OnboardingData;
import kudo.mobile.sdk.phantom.entity.StoreStatusList;
import kudo.mobile.sdk.phantom.onboarding.OnboardingServiceImpl;
import kudo.mobile.sdk.phantom.onboarding.form.StoreFormBaseActivity;
import kudo.mobile.sdk.phantom.onboarding.form.StorePhantomActivity_;
import kudo.mobile.sdk.phantom.onboarding.instruction.StoreInstructionActivity_;
import kudo.mobile.sdk.phantom.onboarding.status.detail.StoreStatusDetailActivity_;

import org.parceler.Parcels;

public class StoreStatusActivity extends PhantomActivity implements StoreStatusContract.View {

    View rootView;

    RecyclerView recyclerView;

    MultiStateView stateView;

    StoreStatusAdapter adapter;

    StoreStatusPresenter presenter;

    long nisId;

    long foId;

    long distributorId;

    String authToken;

    private OnboardingData onboardingData;

    private List<Integer> selectedStatuses = new ArrayList<>();

    /**
     * Kept as a field so every row the adapter creates shares one listener instance; the clicked
     * store travels as the row's tag.
     */
    View.OnClickListener itemClickListener = this::onItemClick;

    // region lifecycle

    public final void init() {
        // The token from the launch extras is set on the SDK before the service instance is
        // fetched and the presenter is built.
        PhantomSdk.setToken(authToken);
        // A fresh OnboardingData per init; it is refilled on each row tap and handed to the step
        // and confirmation screens.
        onboardingData = new OnboardingData();

        presenter = new StoreStatusPresenter(this, OnboardingServiceImpl.getInstance(PhantomSdk.getPhantomApi(), PhantomSdk.getUserApi()));
    }

    @Override
    public final void showLoading() {
        updateActionBar(getString(Resources2.ResourceStrings.store_status_title), false);
    }

    @Override
    public final void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new StoreStatusAdapter(this, itemClickListener);
        // The listener fires only after a status filter result is published, so the count reported
        // here is the filtered count; setItems alone does not trigger it.
        adapter.setPublishListener(() -> reportItemCount());
        recyclerView.setAdapter(adapter);
    }

    private void reportItemCount() {
        presenter.updateEmptyState(adapter.getItemCount());
    }

    public final void showFilterDialog() {
        // The dialog is built from the current selection, so reopening it starts from the statuses
        // chosen last time.
        final StoreFilterDialog storeFilterDialog = StoreStatusFilterDialog.builder().setListFilter(selectedStatuses).build();
        storeFilterDialog.setOnFilterListener(this::applyFilter);
        storeFilterDialog.show(getSupportFragmentManager(), StoreFilterDialog.class.getSimpleName());
    }

    /**
     * The same list object is cleared and refilled rather than replaced, then given to the
     * presenter to show the narrowed list.
     */
    private void applyFilter(List statuses) {
        selectedStatuses.clear();
        selectedStatuses.addAll(statuses);

        presenter.showListFilter(selectedStatuses);
    }

    private void onItemClick(View view) {
        // The adapter tags each row with its StoreStatusList while binding, which is why this cast
        // holds.
        final StoreStatusList storeStatusList = (StoreStatusList) view.getTag();

        onboardingData.setStoreId(storeStatusList.getStoreId());
        onboardingData.setStoreOwnerId(storeStatusList.getStoreOwnerId());
        onboardingData.setPhoneNumberAgent(storeStatusList.getPhoneNumber());
        onboardingData.setStoreType(storeStatusList.getStoreType());
        onboardingData.setFullName(storeStatusList.getOwnerName());
        onboardingData.setProcCode(1);
        // foId and distributorId come from the activity, not from the row, so they are the same
        // for every tap.
        onboardingData.setFoId(foId);
        onboardingData.setDistributorId(distributorId);

        // The data is filled before the presenter is asked to navigate, so whichever screen opens
        // receives the tapped store's fields.
        presenter.navigateByStatus(storeStatusList);
    }

    // endregion

    // region activity

    void loadStatuses() {
        // The branch-based subclass overrides this to load by foId and distributorId instead.
        presenter.loadStoreStatusById(nisId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up button simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // endregion

    // region view

    @Override
    public final void showStatuses(List<StoreStatusList> storeStatusLists) {
        // Hands the full list to the adapter and switches the state view to state 0, the same
        // state showFilter uses.
        adapter.setItems(storeStatusLists);
        stateView.setViewState(0);
    }

    @Override
    public final void showFilter(List<Integer> statuses) {
        // Does nothing if setupList has not yet created the adapter. The rows are cleared first so
        // the filter result, or the whole list when no status is selected, replaces them.
        if (adapter != null) {
            adapter.clearItems();
            adapter.filterByStatus(statuses);
            stateView.setViewState(0);
        }
    }

    @Override
    public final void showEmpty() {
        stateView.setViewState(3);
    }

    @Override
    public final void showError() {
        stateView.setViewState(2);

        // Platforms other than mobile get their own error text
        if (!PhantomSdk.getPlatform().equals("MOBILE")) {
            // The message view is looked up inside the state view after it has switched to state
            // 2.
            final TextView ts = (TextView) stateView.findViewById(Resources2.Ids.error_message);
            ts.setText(Resources2.ResourceStrings.error_message_non_mobile);
        }
    }

    @Override
    public final void showMessage(String message) {
        // A null message shows nothing, while an empty one falls back to the default error text.
        if (message == null) return;

        if (TextUtils.isEmpty(message)) message = getString(Resources2.ResourceStrings.default_error_message);

        showMessage(rootView, message);
    }

    @Override
    public final void showNoNetwork() {
        showMessage(rootView, getString(Resources2.ResourceStrings.no_network_message));
    }

    @Override
    public final void showServerError() {
        showMessage(rootView, getString(Resources2.ResourceStrings.server_error_message));
    }

    @Override
    public void openDetail(StoreStatusList storeStatusList) {
        // Passes nisId along with the wrapped store; the branch subclass overrides this to pass
        // foId and distributorId instead.
        StoreStatusDetailActivity_.builder(this).setNis(nisId).setStoreStatus(Parcels.wrap(storeStatusList)).start();
    }

    @Override
    public final void openStep(StoreFormBaseActivity.Step step) {
        // The instruction screen receives the step's value plus one, so a step whose value is 2
        // opens it with state 3. FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked above an
        // existing instance of that screen.
        StoreInstructionActivity_.intentBuilder(this)
                .withState(step.getValue() + 1)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withUpdate()
                .withOnboardingData(Parcels.wrap(onboardingData))
                .start();
    }

    @Override
    public final void openConfirmation() {
        // Opens the form at its confirmation step with the data taken from the last tapped row.
        StorePhantomActivity_.intent(this)
                .step(StoreFormBaseActivity.Step.CONFIRMATION.getValue())
                .onboardingData(Parcels.wrap(onboardingData))
                .start();
    }

    @Override
    public final void showLoadingState(boolean isLoad) {
        if (isLoad) {
            stateView.setViewState(2);

            if (!PhantomSdk.getPlatform().equals("MOBILE")) {
                final TextView ts = (TextView) stateView.findViewById(Resources2.Ids.error_message);
                ts.setText(Resources2.ResourceStrings.error_message_non_mobile);
            }
        } else {
            // Turning loading off returns the state view to state 0, the one showStatuses uses.
            stateView.setViewState(0);
        }
    }

    // endregion

    @Override
    public void onDestroy() {
        // The presenter is detached first, while this activity is still intact.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Runs on every return to the foreground, so the list is fetched again each time the user
        // comes back, for example from a detail screen.
        loadStatuses();
    }

}
