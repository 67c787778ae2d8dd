/*
 * Subclass of the filter dialog that reads its activeStatus argument, inflates the commission
 * status layout and binds the radios and buttons. Binding runs through the OnViewChangedNotifier:
 * onCreate registers this fragment on its own helper, onViewCreated fires it, and onViewChanged
 * then sets the fields, wires the cancel and apply clicks and calls setupSelection. builder()
 * creates instances that carry arguments.
 */
package kudo.mobile.app.transactions.commissionhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import kudo.mobile.app.R;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressWarnings("ALL")
public final class CommissionHistoryFilterDialogFragment
    extends CommissionHistoryFilterDialog
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
  private View rootView;

  public final void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped for this fragment's helper so registerOnViewChangedListener
    // attaches to it, and the previous one is restored after super.onCreate so other components
    // keep theirs.
    OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(annotationHelper);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    Bundle bundle__ = getArguments();
    if (bundle__ != null) {
      // activeStatus keeps its default of 0 when there is no argument bundle or no such key.
      if (bundle__.containsKey("activeStatus")) {
        activeStatus = bundle__.getInt("activeStatus");
      }
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previous);
  }

  public final <T extends View> T internalFindViewById(int id) {
    // Null before onCreateView and after onDestroyView, so lookups then return null instead of
    // failing.
    if (rootView == null) {
      return null;
    }
    return (T) rootView.findViewById(id);
  }

  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Inflates the status layout only when the superclass supplied no view.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.dialog_fragment_commission_status, container, false);
    }
    return rootView;
  }

  public final void onDestroyView() {
    super.onDestroyView();
    rootView = null;
  }

  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged now that rootView holds the inflated layout.
    annotationHelper.notifyViewChanged(this);
  }

  public static CommissionHistoryFilterDialogFragmentBuilder builder() {
    return new CommissionHistoryFilterDialogFragmentBuilder();
  }

  public final void onViewChanged(HasViews finder) {
    statusGroup = (RadioGroup) finder.internalFindViewById(R.id.rg_commission_status);
    allRadio = (RadioButton) finder.internalFindViewById(R.id.rb_commission_status_all);
    successRadio = (RadioButton) finder.internalFindViewById(R.id.rb_commission_status_success);
    pendingRadio = (RadioButton) finder.internalFindViewById(R.id.rb_commission_status_all_pending);
    View view_;
    View view_1;
    view_ = finder.internalFindViewById(R.id.btn_commission_status_filter_cancel);
    view_1 = finder.internalFindViewById(R.id.btn_commission_status_filter_apply);
    if (view_ != null) {
      view_.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          dismiss();
        }
      });
    }
    if (view_1 != null) {
      view_1.setOnClickListener(new View.OnClickListener() {
        public void onClick(View view) {
          applyFilter();
        }
      });
    }
    // Runs last because setupSelection checks radio buttons that are only assigned in the lines
    // above.
    setupSelection();
  }

  public static final class CommissionHistoryFilterDialogFragmentBuilder
      extends FragmentBuilder<CommissionHistoryFilterDialogFragmentBuilder,
          CommissionHistoryFilterDialog> {

    @Override
    public CommissionHistoryFilterDialog build() {
      CommissionHistoryFilterDialogFragment fragment_ =
          new CommissionHistoryFilterDialogFragment();
      // Arguments collected by the builder become the bundle that onCreate reads activeStatus
      // from.
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
