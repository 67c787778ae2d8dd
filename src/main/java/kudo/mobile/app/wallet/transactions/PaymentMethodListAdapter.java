/*
 * Shows payment option groups built on the shared binding list adapter. Each group row holds a
 * nested list of that group's options, served by its own PaymentMethodOptionAdapter.
 */
package kudo.mobile.app.wallet.transactions;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import kudo.mobile.app.common.dialog.BindingListAdapter;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.databinding.PaymentMethodListBaseBinding;
import kudo.mobile.app.wallet.entity.PaymentMethodListEntity;
import kudo.mobile.util.ObjectUtils;

public final class PaymentMethodListAdapter extends BindingListAdapter {

    /**
     * Holds only the adapter made by the most recent bindItem call.
     */
    PaymentMethodOptionAdapter optionAdapter;

    @Override
    protected final void bindItem(final ViewDataBinding binding, Object item) {
        PaymentMethodListBaseBinding paymentMethodListBaseBinding = (PaymentMethodListBaseBinding) binding;
        PaymentMethodListEntity paymentMethodListEntity = (PaymentMethodListEntity) item;
        paymentMethodListBaseBinding.setPaymentMethodList(paymentMethodListEntity);
        // A new option adapter is made on each bind, so a recycled row never keeps another group's
        // options.
        optionAdapter = new PaymentMethodOptionAdapter();
        paymentMethodListBaseBinding.list.setAdapter(optionAdapter);
        optionAdapter.setItems(paymentMethodListEntity.getMethodOptions());
    }

    /**
     * Groups are matched by label alone. Two groups with the same label count as the same item.
     */
    @Override
    protected final boolean areItemsSame(Object oldItem, Object newItem) {
        PaymentMethodListEntity oldEntity = (PaymentMethodListEntity) oldItem;
        PaymentMethodListEntity newEntity = (PaymentMethodListEntity) newItem;
        return ObjectUtils.areEqual(oldEntity.getLabel(), newEntity.getLabel());
    }

    @Override
    protected final boolean areContentsEqual(Object oldItem, Object newItem) {
        PaymentMethodListEntity oldEntity = (PaymentMethodListEntity) oldItem;
        PaymentMethodListEntity newEntity = (PaymentMethodListEntity) newItem;
        // Contents match only when both the label and the option list are equal by
        // ObjectUtils.areEqual; a changed option list counts as changed content.
        return ObjectUtils.areEqual(oldEntity.getLabel(), newEntity.getLabel())
                && ObjectUtils.areEqual(oldEntity.getMethodOptions(), newEntity.getMethodOptions());
    }

    @Override
    protected final ViewDataBinding createBinding(ViewGroup group, int viewType) {
        // Inflates the group row without attaching it to the parent.
        return DataBindingUtil.inflate(LayoutInflater.from(group.getContext()),
                WalletResources.WalletLayouts.item_payment_method_list, group, false);
    }
}
