/*
 * Shows the nominals passed in its arguments and runs a choose-then-review flow. Picking an
 * available nominal hides the list panel, shows a summary of its res price and price, and forwards
 * it to the listener the host set. Picking one under maintenance only notifies the listener. The
 * change button restores the panel, hides the summary and tells the listener the choice is
 * cleared. setListener must be called before any selection, and the host activity must be a
 * BillpayInputFormActivity because of the cast.
 */
package kudo.mobile.app.billpay.form.denom;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import kudo.mobile.app.analytic.tracking.AnalyticsTracker;
import kudo.mobile.app.billpay.BillpayBindingIds;
import kudo.mobile.app.billpay.BillpayResources;
import kudo.mobile.app.billpay.databinding.NominalBindingBase;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.billpay.form.BillpayInputFormActivity;
import kudo.mobile.app.common.base.KudoBaseFragment;
import kudo.mobile.app.common.util.NumberFormatUtils;

import org.parceler.Parcels;

public class BillpayNominalFragment
    extends KudoBaseFragment<NominalBindingBase, BillpayNominalViewModel> {

  BillpayNominalAdapter adapter;
  NominalListener listener;
  AnalyticsTracker analytics;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The list arrives wrapped by Parceler under this exact key; the cast is unchecked.
    final List<ItemUtilityGrandChild> nominals = (List<ItemUtilityGrandChild>) Parcels
        .unwrap(getArguments().getParcelable("extra_billpay_list_item_utility_grand_child"));

    // This inner listener sits between the row holders and the host's listener; its own
    // onMaintenanceSelected stays empty because holders only ever call onNominalSelected.
    adapter = new BillpayNominalAdapter(getActivity(), new NominalListener() {
      @Override
      public void onResetSelected() {
        resetSelection();
      }

      @Override
      public void onNominalSelected(ItemUtilityGrandChild nominal) {
        // The maintenance check happens here because holders forward every row click.
        if (!nominal.isMaintenance()) {
          setPanelVisible(false);

          getBinding().selectedNominalLayout.setVisibility(View.VISIBLE);
          // Formatted the same way as NominalViewHolder, so the summary matches the row the user
          // tapped; longValue drops any fraction.
          String priceRes = NumberFormatUtils.formatNumber(nominal.getResPrice().longValue());
          String price =
              NumberFormatUtils.formatCurrency((double) nominal.getPrice().longValue());

          getBinding().selectedResPriceText.setText(new StringBuffer().append(getContext()
              .getString(BillpayResources.BillpayStringIds.label_res_price)).append(" ").append(priceRes));
          getBinding().selectedPriceText.setText(new StringBuffer().append(getContext()
              .getString(BillpayResources.BillpayStringIds.label_price)).append(" ").append(price));

          listener.onNominalSelected(nominal);
        } else {
          listener.onMaintenanceSelected();
        }

        // Tracked for both available and maintenance picks.
        analytics.trackDefaultState("BILLPAY_SELECT_NOMINAL");
      }

      @Override
      public void onMaintenanceSelected() {
      }
    });

    adapter.setNominals(nominals);
    getBinding().nominalList.setAdapter(adapter);

    // The container is handed to the activity's hookTouchListeners.
    getBinding().changeNominalButton.setOnClickListener(this::onChangeClicked);
    ((BillpayInputFormActivity) getActivity()).hookTouchListeners(getBinding().container);
  }

  private void onChangeClicked(View view) {
    resetSelection();

    analytics.trackDefaultState("BILLPAY_CHANGE_NOMINAL");
  }

  @Override
  public int getBindingVariable() {
    return BillpayBindingIds.viewModel;
  }

  @Override
  public int getLayoutId() {
    return BillpayResources.BillpayLayoutIds.fragment_nominal;
  }

  /**
   * Hides the summary, shows the panel again, then tells the host, so the host sees the panel
   * already restored.
   */
  private void resetSelection() {
    getBinding().selectedNominalLayout.setVisibility(View.GONE);
    setPanelVisible(true);
    listener.onResetSelected();
  }

  public final void setListener(NominalListener listener) {
    this.listener = listener;
  }

  private void setPanelVisible(boolean visible) {
    getBinding().nominalPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public interface NominalListener {
    void onNominalSelected(ItemUtilityGrandChild nominal);

    void onMaintenanceSelected();

    void onResetSelected();
  }
}
