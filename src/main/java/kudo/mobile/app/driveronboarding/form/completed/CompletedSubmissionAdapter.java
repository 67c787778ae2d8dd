/*
 * Renders completed submissions as data-bound rows and passes a tapped row's item to one click
 * listener. Each row is inflated from the completed-submission item layout, and its bound object
 * is cast to CompletedSubmissionItem. Pages of results are added through appendSubmissions, which
 * keeps the rows already shown.
 */
package kudo.mobile.app.driveronboarding.form.completed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.driveronboarding.AppResources.Layout2;
import kudo.mobile.app.driveronboarding.databinding.CompletedSubmissionItemBinding;
import kudo.mobile.app.driveronboarding.entity.completed.CompletedSubmissionItem;

public final class CompletedSubmissionAdapter extends BindingListAdapter {

    /**
     * Set through setListener. onItemClicked dereferences it, so it must be assigned before any
     * row can be clicked.
     */
    private CompletedSubmissionItemClickListener listener;

    public void setListener(CompletedSubmissionItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected ViewDataBinding createBinding(ViewGroup viewGroup, int i) {
        // Passing false leaves attaching the inflated row to its parent up to the caller of
        // createBinding.
        return DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                Layout2.COMPLETED_SUBMISSION_ITEM, viewGroup, false);
    }

    @Override
    protected boolean areItemsSame(Object o, Object t1) {
        return false;
    }

    @Override
    protected boolean areContentsEqual(Object o, Object t1) {
        return false;
    }

    @Override
    protected void bindItem(ViewDataBinding viewDataBinding, Object t) {
        CompletedSubmissionItemBinding binding = (CompletedSubmissionItemBinding) viewDataBinding;
        CompletedSubmissionItem item = (CompletedSubmissionItem) t;
        binding.setItem(item);
        // The lambda captures this row's item, so a rebound row reports the item it was last bound
        // to.
        binding.getRoot().setOnClickListener(v -> onItemClicked(item, v));
    }

    private void onItemClicked(CompletedSubmissionItem item, View v) {
        listener.onSubmissionItemClick(item);
    }

    /**
     * The first batch becomes the item list through setItems. Later batches go on the end of the
     * existing list, so page 2's rows follow page 1's. notifyDataSetChanged then redraws every
     * row.
     */
    public void appendSubmissions(List<CompletedSubmissionItem> submissionItems) {
        if (items == null) {
            setItems(submissionItems);
        } else {
            items.addAll(submissionItems);
        }
        notifyDataSetChanged();
    }
}
