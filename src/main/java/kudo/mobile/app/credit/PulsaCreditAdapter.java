/*
 * Shows operators as expandable rows, with their nominals as child rows whose quantities the user
 * changes in place. Each plus or minus press changes the CreditNominal directly and refreshes that
 * row and its operator row. It then sums getNominalTotal over every group and passes the sum, with
 * all operators, to the AdjustListener. Group rows use view type 2 and child rows type 1, and
 * isGroup, isChild and the backward search must agree with those values.
 */
package kudo.mobile.app.credit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablerecyclerview.MultiTypeExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.credit.CreditNominal;
import kudo.mobile.app.entity.credit.CreditOperator;

public final class PulsaCreditAdapter extends
    MultiTypeExpandableRecyclerViewAdapter<GroupViewHolder, ChildViewHolder> {

  /**
   * Called after every quantity change with the total over all operators.
   */
  private AdjustListener adjustListener;

  interface AdjustListener {

    void onAdjust(int amount, List<CreditOperator> operators);
  }

  PulsaCreditAdapter(List<PulsaCreditOperatorGroup> groups, AdjustListener adjustListener) {
    super(groups);
    this.adjustListener = adjustListener;
  }

  @Override
  public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_pulsa_credit_operator, parent, false);
    return new PulsaOperatorViewHolder(view);
  }

  @Override
  public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_pulsa_credit_nominal, parent, false);
    return new PulsaNominalViewHolder(view, new PulsaNominalViewHolder.QuantityListener() {
      @Override
      public void onIncrease(CreditNominal nominal, int position) {
        nominal.setQuantity(nominal.getQuantity() + 1);
        notifyItemChanged(position);
        // refresh the operator row that owns this nominal
        for (int i = (position - 1); i >= 0; i--) {
          // The first type 2 row found walking back is the owning group, because a group's
          // children follow it directly. With groups at flat positions 0 and 3 and the child at 5,
          // i goes 4, then 3, and stops.
          if (getItemViewType(i) == 2) {
            notifyItemChanged(i);
            break;
          }
        }
        // The groups passed to the constructor are all PulsaCreditOperatorGroup, hence the double
        // cast.
        List<PulsaCreditOperatorGroup> groups =
            (List<PulsaCreditOperatorGroup>) (List<?>) getGroups();
        List<CreditOperator> operators = new ArrayList<>();
        // The total covers every operator, not only the changed one, so it matches the sum
        // loadCreditList computes.
        int amount = 0;
        for (PulsaCreditOperatorGroup group : groups) {
          amount += group.getOperator().getNominalTotal();
          operators.add(group.getOperator());
        }
        adjustListener.onAdjust(amount, operators);
      }

      @Override
      public void onDecrease(CreditNominal nominal, int position) {
        // A quantity already at 0 stops here, with no refresh and no listener call, so this button
        // never takes a quantity below zero.
        if (nominal.getQuantity() == 0) {
          return;
        }
        nominal.setQuantity(nominal.getQuantity() - 1);
        notifyItemChanged(position);
        // refresh the operator row that owns this nominal
        for (int i = (position - 1); i >= 0; i--) {
          if (getItemViewType(i) == 2) {
            notifyItemChanged(i);
            break;
          }
        }
        List<PulsaCreditOperatorGroup> groups =
            (List<PulsaCreditOperatorGroup>) (List<?>) getGroups();
        List<CreditOperator> operators = new ArrayList<>();
        int amount = 0;
        for (PulsaCreditOperatorGroup group : groups) {
          amount += group.getOperator().getNominalTotal();
          operators.add(group.getOperator());
        }
        adjustListener.onAdjust(amount, operators);
      }
    });
  }

  @Override
  public void onBindGroupViewHolder(GroupViewHolder holder, int flatPosition,
      ExpandableGroup group) {
    ((PulsaOperatorViewHolder) holder).bind(group);
  }

  @Override
  public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition,
      ExpandableGroup group, int childIndex) {
    final PulsaCreditOperatorGroup operatorGroup = (PulsaCreditOperatorGroup) group;
    // The flat position goes to the holder so its button clicks can refresh the right rows.
    final CreditNominal nominal = operatorGroup.getItems().get(childIndex);
    ((PulsaNominalViewHolder) holder).bind(nominal, flatPosition);
  }

  @Override
  public int getChildViewType(int position, ExpandableGroup group, int childIndex) {
    // Every child is the same nominal row, whatever its group.
    return 1;
  }

  // view type 2 is an operator row, 1 a nominal row
  @Override
  public boolean isGroup(int viewType) {
    return viewType == 2;
  }

  @Override
  public boolean isChild(int viewType) {
    return viewType == 1;
  }
}
