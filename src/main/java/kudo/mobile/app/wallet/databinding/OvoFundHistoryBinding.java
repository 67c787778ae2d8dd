/*
 * Declares the shape of the fund-history layout binding: seven views held as final fields, plus
 * three bindable inputs (a view model, a history resource and a tab index). Subclasses accept the
 * resource and tab index through the abstract setters and apply them to the views. The 0 passed to
 * the super constructor is the count of observed local fields, so this layer watches no
 * observable.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.history.ovo.OvoFundHistoryViewModel;

public abstract class OvoFundHistoryBinding extends ViewDataBinding {
    @Bindable
    protected OvoFundHistoryViewModel viewModel;
    @Bindable
    protected Resource historyEntity;
    /**
     * Holds 0 until setTabIndex assigns it.
     */
    @Bindable
    protected int tabIndex;
    public final KudoButton actionButton;
    public final RelativeLayout contentLayout;
    public final KudoTextView balanceText;
    public final LinearLayout emptyLayout;
    public final KudoTextView titleText;
    public final RecyclerView historyList;
    public final LinearLayout headerLayout;

    protected OvoFundHistoryBinding(DataBindingComponent bindingComponent, View root, KudoButton actionButton, RelativeLayout contentLayout, KudoTextView balanceText, LinearLayout emptyLayout, KudoTextView titleText, RecyclerView historyList, LinearLayout headerLayout) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.balanceText = balanceText;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
        this.historyList = historyList;
        this.headerLayout = headerLayout;
    }

    public abstract void setTabIndex(int tabIndex);

    public abstract void setHistoryEntity(Resource historyEntity);
}
