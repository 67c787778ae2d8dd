/*
 * Declares the binding base for a fund history list row; it holds only one nullable bindable
 * FundHistoryEntity, while the row's text views stay private to the subclass that implements
 * setFundHistory.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;

import kudo.mobile.app.wallet.entity.FundHistoryEntity;

public abstract class FundHistoryItemBinding extends ViewDataBinding {


    protected FundHistoryItemBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
    }

    public abstract void setFundHistory(FundHistoryEntity fundHistory);

    @Nullable
    @Bindable
    protected FundHistoryEntity fundHistory;
}
