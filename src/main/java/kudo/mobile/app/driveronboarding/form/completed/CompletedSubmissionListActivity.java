/*
 * Shows completed submissions in a paged list and opens the detail screen for a tapped one.
 * onCreate wires the injected adapter, a divider and an endless-scroll listener that advances the
 * view model's page. It also wires the close and retry buttons, then starts the first load.
 * onSubmissionsResult handles each emitted Resource. It appends non-empty pages to the adapter.
 * For page 1 only, it shows the container on an empty result or the secondary (retry) button on an
 * error. A tapped row's item is wrapped with Parceler and passed to
 * CompletedSubmissionDetailActivity.
 */
package kudo.mobile.app.driveronboarding.form.completed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;
import android.view.View;

import org.parceler.Parcels;

import java.util.List;

import kudo.mobile.app.common.base.KudoBaseActivity;
import kudo.mobile.app.driveronboarding.AppResources.Layout2;
import kudo.mobile.app.driveronboarding.AppResources.StringIds;
import kudo.mobile.app.driveronboarding.BindingVariables;
import kudo.mobile.app.driveronboarding.databinding.CompletedSubmissionListBinding;
import kudo.mobile.app.driveronboarding.entity.completed.CompletedSubmissionItem;
import kudo.mobile.app.driveronboarding.form.completed.detail.CompletedSubmissionDetailActivity;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.listener.EndlessScrollListener;

public class CompletedSubmissionListActivity extends KudoBaseActivity<CompletedSubmissionListBinding, CompletedSubmissionListViewModel> implements CompletedSubmissionItemClickListener {

    @Override
    public int getBindingVariable() {
        return BindingVariables.MENU_RES_ID;
    }

    @Override
    public int getLayoutId() {
        return Layout2.COMPLETED_SUBMISSION_LIST;
    }

    /**
     * Assigned by CompletedSubmissionListActivityMembersInjector; onCreate uses it without a null
     * check.
     */
    CompletedSubmissionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar(getString(StringIds.TITLE), false, true);
        adapter.setListener(this);
        // The divider follows the orientation of the list's layout manager. That layout manager
        // must be a LinearLayoutManager, or this cast and the scroll listener's cast below fail.
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(this, ((LinearLayoutManager)getBinding().submissionList.getLayoutManager()).getOrientation());
        getBinding().submissionList.addItemDecoration(itemDecoration);
        getBinding().submissionList.addOnScrollListener(new EndlessScrollListener((LinearLayoutManager) getBinding().submissionList.getLayoutManager()) {
            @Override
            public void onLoadMore(int page) {
                // setPage stores the page and refreshes, so each new page triggers one more
                // repository request, and its result is appended.
                getViewModel().setPage(page);
            }
        });
        getBinding().submissionList.setAdapter(adapter);

        // The observer is tied to this activity's lifecycle. The refresh below then requests the
        // view model's current page, which is 1 on a fresh view model.
        getViewModel().getSubmissions().observe(this, this::onSubmissionsResult);
        getBinding().secondaryButton.setOnClickListener(this::onRetryClicked);

        getViewModel().refresh();
        getBinding().primaryButton.setOnClickListener(this::onCloseClicked);
    }

    private void onSubmissionsResult(Resource<List<CompletedSubmissionItem>> submissionItems) {
        switch (submissionItems.status) {
            case LOADING:
                showLoading(getString(StringIds.LOADING));
                break;

            case SUCCESS:
                hideLoading();
                // A non-empty page is appended, and the empty-result check below is skipped.
                if (submissionItems.data != null && !submissionItems.data.isEmpty()) {
                    adapter.appendSubmissions(submissionItems.data);
                    break;
                }
                // An empty later page changes nothing on screen. For example, if page 3 returns no
                // items, pages 1 and 2 stay as they are; only an empty first page shows the
                // container.
                if (getViewModel().getPage() == 1) {
                    getBinding().container.setVisibility(View.VISIBLE);
                }
                break;

            case ERROR:
                hideLoading();
                // A failed later page leaves the loaded rows untouched; only a failed first page
                // shows the retry button.
                if (getViewModel().getPage() == 1) {
                    getBinding().secondaryButton.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void onRetryClicked(View view) {
        // The button is hidden before reloading the current page; onSubmissionsResult shows it
        // again only if page 1 fails once more.
        getBinding().secondaryButton.setVisibility(View.GONE);
        getViewModel().refresh();
    }

    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    public void onSubmissionItemClick(CompletedSubmissionItem submissionItem) {
        Intent intent = new Intent(this, CompletedSubmissionDetailActivity.class);
        // This key must match the one CompletedSubmissionDetailActivity.receiveArguments unwraps.
        intent.putExtra("extra_submission_item", Parcels.wrap(submissionItem));
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up button; it is handled as a back press and
        // consumed.
        boolean hasParentActivity = item.getItemId() == android.R.id.home;
        if (hasParentActivity) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
