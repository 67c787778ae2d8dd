/*
 * Binds OngoingSubmissionItem values into data-bound rows inflated from
 * dss_ongoing_submission_list_item. BindingListAdapter calls createBinding for new rows and
 * bindItem to fill them, and uses the two comparison methods to diff an old list against a new
 * one. Rows are matched by phone number and count as unchanged when their submission ids match.
 * Callbacks and row clicks are wired only if listener is already set when a row is bound.
 */
package kudo.mobile.sdk.dss.onboarding.ongoing;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.sdk.dss.R;
import kudo.mobile.sdk.dss.databinding.OngoingItemBinding;
import kudo.mobile.sdk.dss.entity.ongoing.OngoingSubmissionItem;
import kudo.mobile.sdk.dss.ui.BindingListAdapter;
import kudo.mobile.util.ObjectUtils;

public final class OngoingSubmissionAdapter extends BindingListAdapter {

    /**
     * This field is package-private and is assigned from outside the adapter. While it is null,
     * rows still show their data but get no callback and no click handler.
     */
    OngoingSubmissionListener listener;

    @Override
    protected void bindItem(final ViewDataBinding binder, final Object item,
            int position) {
        OngoingItemBinding ongoingItemBinding = (OngoingItemBinding) binder;
        final OngoingSubmissionItem activeSubmissionItem = (OngoingSubmissionItem) item;

        ongoingItemBinding.setSubmission(activeSubmissionItem);

        if (listener != null) {
            ongoingItemBinding.setCallback(listener);
            // The lambda captures the item bound at this moment, so a tap reports the submission
            // that is shown in the row.
            ongoingItemBinding.getRoot().setOnClickListener(view -> onItemClick(activeSubmissionItem, view));
        }
    }

    @Override
    protected boolean areItemsTheSame(final Object oldItem,
            final Object newItem) {
        OngoingSubmissionItem oldSubmissionItem = (OngoingSubmissionItem) oldItem;
        OngoingSubmissionItem newSubmissionItem = (OngoingSubmissionItem) newItem;

        // The phone number is the row's identity, so two items with the same number are treated as
        // the same row even if their submission ids differ.
        return ObjectUtils
                .areEqual(oldSubmissionItem.getPhoneNumber(), newSubmissionItem.getPhoneNumber());
    }

    @Override
    protected boolean areContentsTheSame(final Object oldItem,
            final Object newItem) {
        OngoingSubmissionItem oldSubmissionItem = (OngoingSubmissionItem) oldItem;
        OngoingSubmissionItem newSubmissionItem = (OngoingSubmissionItem) newItem;

        // If the phone number matches but the submission id differs, the diff treats the contents
        // as changed and the row is rebound.
        return ObjectUtils.areEqual(oldSubmissionItem.getSubmissionId(),
                newSubmissionItem.getSubmissionId());
    }

    private void onItemClick(final OngoingSubmissionItem submission, View view) {
        listener.onSubmissionClick(submission);
    }

    @Override
    protected ViewDataBinding createBinding(ViewGroup parent) {
        return DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.dss_ongoing_submission_list_item, parent,
                        false);
    }
}
