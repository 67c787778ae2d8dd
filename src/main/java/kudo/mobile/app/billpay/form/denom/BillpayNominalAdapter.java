/*
 * RecyclerView adapter listing nominals, inflating one layout for ordinary items and another for
 * those under maintenance, and binding each row through NominalViewHolder with the fragment's
 * listener. It keeps its own list, replaced wholesale by setNominals.
 */
package kudo.mobile.app.billpay.form.denom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.billpay.BillpayResources;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;

public final class BillpayNominalAdapter extends RecyclerView.Adapter {

    /**
     * Holds copies of the references, so later changes to the caller's list do not reach the
     * adapter until setNominals is called again.
     */
    private final List<ItemUtilityGrandChild> nominals = new ArrayList<>();

    public BillpayNominalAdapter(Context context, BillpayNominalFragment.NominalListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private final BillpayNominalFragment.NominalListener listener;
    private final Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        final FrameLayout mainLayout;
        // Type 1 comes from getItemViewType for ordinary items; any other type gets the
        // maintenance layout. Both layouts need a FrameLayout root for the cast.
        if (viewType == 1) {
            mainLayout = (FrameLayout) LayoutInflater.from(context)
                    .inflate(BillpayResources.BillpayLayoutIds.item_nominal, parent, false);
        } else {
            mainLayout = (FrameLayout) LayoutInflater.from(context)
                    .inflate(BillpayResources.BillpayLayoutIds.item_nominal_maintenance, parent, false);
        }

        // Every holder gets the same listener, so clicks on maintenance rows also arrive at
        // onNominalSelected, which checks the flag itself.
        return new NominalViewHolder(context, mainLayout, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemUtilityGrandChild nominal = nominals.get(position);
        ((NominalViewHolder) holder).bind(nominal);
    }

    @Override
    public int getItemCount() {
        return nominals.size();
    }

    // 1: ordinary nominal, 2: nominal under maintenance
    @Override
    public int getItemViewType(int position) {
        // Example: an item under maintenance yields 2, so onCreateViewHolder inflates the
        // maintenance layout for it.
        return nominals.get(position).isMaintenance() ? 2 : 1;
    }

    /**
     * The old items are cleared before the new ones are added, and notifyDataSetChanged then
     * rebinds every row.
     */
    public void setNominals(List<ItemUtilityGrandChild> nominals) {
        this.nominals.clear();
        this.nominals.addAll(nominals);

        notifyDataSetChanged();
    }
}
