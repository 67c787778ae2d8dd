/*
 * Lists the insurance packages of a product as radio-button rows and tracks a single selection.
 * Each row shows the name, the formatted price and the commission. Tapping a row or its radio
 * stores that row's adapter position and rebinds every row, so only the stored row stays checked.
 * The owning screen reads the choice through getSelectedPosition, which stays -1 until a row is
 * tapped.
 */
package kudo.mobile.app.product.insurance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;
import kudo.mobile.app.util.CommissionViewHelper;

public final class PackageSelectionAdapter extends RecyclerView.Adapter {

    private List<ProductsUtilityGrandChild> items;

    /**
     * Held weakly so the adapter does not keep the context alive; onCreateViewHolder falls back to
     * the application object once it is cleared.
     */
    private WeakReference<Context> contextRef;

    /**
     * Index into items of the checked row, or -1 for none; the inner holder class writes it on
     * click.
     */
    private int selectedPosition = -1;

    /* ***********************************************************************************************
     * Initialization
     * ********************************************************************************************* */

    public PackageSelectionAdapter(Context context, List<ProductsUtilityGrandChild> items) {
        this.items = items;
        contextRef = new WeakReference<>(context);
    }

    /* ***********************************************************************************************
     * System Delegates
     * ********************************************************************************************* */

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = contextRef.get() != null ? contextRef.get() :
                KudoMobileApplication_.cancelNotifications();
        View view = LayoutInflater.from(context).inflate(R.layout.item_package_selection,
                parent, false);
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PackageViewHolder packageHolder = (PackageViewHolder) holder;

        ProductsUtilityGrandChild item = items.get(position);
        packageHolder.nameView.setText(item.getName());
        packageHolder.priceView.setText(NumberFormatUtils.formatCurrency(item.getPrice()));
        CommissionViewHelper.setCommission(packageHolder.commissionView,
                item.getItemKomisi().doubleValue());
        // The checked state is set on every bind, so a recycled row never keeps an earlier row's
        // check.
        packageHolder.selector.setChecked(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /* ***********************************************************************************************
     * Accessories
     * ********************************************************************************************* */

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /* ***********************************************************************************************
     * Holder
     * ********************************************************************************************* */

    final class PackageViewHolder extends RecyclerView.ViewHolder {

        RadioButton selector;

        TextView nameView;

        TextView priceView;

        TextView commissionView;

        /**
         * Looks up the four child views once per holder, so binding only sets their contents.
         */
        PackageViewHolder(final View itemView) {
            super(itemView);

            selector = itemView.findViewById(R.id.btn_selector);
            nameView = itemView.findViewById(R.id.tv_product_name);
            priceView = itemView.findViewById(R.id.tv_product_price);
            commissionView = itemView.findViewById(R.id.tv_product_commission);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives RecyclerView.NO_POSITION, which is -1, while the
                    // holder has no position, which resets the selection to none.
                    selectedPosition = getAdapterPosition();
                    // Every row is rebound, not just the old and new ones, so the previous check
                    // clears without tracking which row held it.
                    notifyItemRangeChanged(0, items.size());
                }
            };

            itemView.setOnClickListener(listener);
            // The radio button gets the same listener, so a tap on it updates selectedPosition
            // like a tap on the row.
            selector.setOnClickListener(listener);
        }
    }
}
