/*
 * Binds the fund filter dialog to its layout through AndroidAnnotations view notification and
 * supplies a builder for it. onCreate registers this fragment with its own notifier, and
 * onCreateView keeps the root view. onViewCreated fires the notifier, which calls onViewChanged to
 * look up the radios and buttons, wire cancel and apply, and restore the selected radio. Lookups
 * go through rootView, so they find views only between onCreateView and onDestroyView.
 */
package kudo.mobile.app.transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import kudo.mobile.app.R;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FundFilterDialogFragment extends FundFilterDialog implements HasViews, OnViewChangedListener {

  private View rootView;
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped for this fragment's own for the length of super.onCreate, so
    // the listener registration lands on viewHelper. The previous notifier is put back afterwards.
    OnViewChangedNotifier previousViewsHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousViewsHelper);
  }

  @Override
  public final <T extends View> T internalFindViewById(int viewId) {
    // Before the view exists, or after it is destroyed, every lookup returns null.
    if (this.rootView == null) {
      return null;
    } else {
      return this.rootView.findViewById(viewId);
    }
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    // When the superclass supplies no view, the fund status dialog layout is inflated without
    // being attached to the container.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.dialog_fragment_fund_status, container, false);
    }
    return this.rootView;
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Clearing the root makes later lookups return null instead of reaching a destroyed view.
    this.rootView = null;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs once the view exists and triggers onViewChanged below.
    this.viewHelper.notifyViewChanged((HasViews) this);
  }

  public final static FundFilterDialogBuilder newBuilder() {
    return new FundFilterDialogBuilder();
  }

  @Override
  public final void onViewChanged(HasViews finder) {
    allRadio = (RadioButton) finder.internalFindViewById(kudo.mobile.app.R.id.rb_fund_type_all);
    topupRadio = (RadioButton) finder.internalFindViewById(kudo.mobile.app.R.id.rb_fund_type_toptup);
    transactionRadio = (RadioButton) finder.internalFindViewById(kudo.mobile.app.R.id.rb_fund_type_transaction);
    refundRadio = (RadioButton) finder.internalFindViewById(kudo.mobile.app.R.id.rb_fund_type_refund);
    reversalRadio = (RadioButton) finder.internalFindViewById(kudo.mobile.app.R.id.rb_fund_type_reversal);

    View buttonCancel = finder.internalFindViewById(kudo.mobile.app.R.id.btn_fund_type_filter_cancel);
    View buttonApply = finder.internalFindViewById(kudo.mobile.app.R.id.btn_fund_type_filter_apply);

    // The buttons are null-checked before wiring. The radios are cast without a check and are used
    // by checkSelectedRadio right after.
    if (buttonCancel != null) {
      buttonCancel.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          FundFilterDialogFragment.this.dismiss();
        }

      });
    }

    if (buttonApply != null) {
      buttonApply.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View view) {
          FundFilterDialogFragment.this.applyFilter();
        }

      });
    }

    // Restoring the radio comes last, so the radio fields above are already bound.
    FundFilterDialogFragment.this.checkSelectedRadio();

  }

  public final static class FundFilterDialogBuilder extends FragmentBuilder<FundFilterDialogBuilder, FundFilterDialog> {

    @Override
    public FundFilterDialog build() {
      FundFilterDialogFragment fragment_ = new FundFilterDialogFragment();
      // The builder's arguments become the fragment's arguments.
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }

}
