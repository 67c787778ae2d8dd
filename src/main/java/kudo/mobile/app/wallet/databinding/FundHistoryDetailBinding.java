/*
 * Declares the binding base for a fund history detail view: final references to the total, date,
 * reference and type texts and to the content and footer layouts, plus one nullable bindable
 * FundHistoryEntity. A subclass implements setFundHistory and fills the texts from the entity when
 * bindings run. Passing zero to ViewDataBinding means no observable field is watched.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.entity.FundHistoryEntity;

public abstract class FundHistoryDetailBinding extends ViewDataBinding {


    protected FundHistoryDetailBinding(final DataBindingComponent bindingComponent,
            final View root, final KudoTextView total, final KudoTextView date,
            final RelativeLayout contentLayout, final LinearLayout footerLayout,
            final KudoTextView reference, final KudoTextView detailType) {
        super(bindingComponent, root, 0);
        this.total = total;
        this.date = date;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.reference = reference;
        this.detailType = detailType;
    }

    /**
     * The implementation stores the entity, marks it dirty and requests a rebind rather than
     * writing views directly.
     */
    public abstract void setFundHistory(FundHistoryEntity fundHistory);

    @Nullable
    @Bindable
    protected FundHistoryEntity fundHistory;

    @NonNull
    public final KudoTextView total;
    @NonNull
    public final KudoTextView date;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final KudoTextView reference;
    @NonNull
    public final KudoTextView detailType;
}
