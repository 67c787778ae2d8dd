/*
 * Declares the binding base for the wallet deposit screen. It holds final references to the
 * screen's buttons, images, layouts, progress bars, texts, divider and scroll view. It also holds
 * five nullable bindable variables: a Resource, two WalletBalance values, a WalletBalanceGroup and
 * a WalletDepositViewModel. A subclass implements the four abstract setters and supplies the
 * inflated views to the constructor, where each is assigned once. Passing zero observable fields
 * to ViewDataBinding means no field on these objects is watched.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.entity.WalletBalance;
import kudo.mobile.app.wallet.entity.WalletBalanceGroup;
import kudo.mobile.app.wallet.menu.WalletDepositViewModel;

public abstract class WalletDepositBinding extends ViewDataBinding {


    /**
     * Each argument is stored in the field of the same name. The caller must keep this exact order
     * because several arguments share a type, such as the ten LinearLayouts and six KudoTextViews.
     */
    protected WalletDepositBinding(final DataBindingComponent bindingComponent, final View root,
            final KudoButton buttonNext,
            final KudoButton buttonSubmit, final KudoButton buttonCancel,
            final ImageView imageIcon, final ImageView imageLogo, final LinearLayout layoutAmount,
            final LinearLayout layoutBank, final LinearLayout layoutFee,
            final LinearLayout layoutTotal,
            final LinearLayout layoutDetail, final LinearLayout layoutBalance,
            final LinearLayout layoutMethod,
            final LinearLayout layoutNote, final LinearLayout layoutSummary,
            final LinearLayout layoutFooter,
            final ProgressBar progressLoading, final ProgressBar progressBar,
            final KudoTextView textTitle,
            final KudoTextView textAmount, final KudoTextView textFee, final KudoTextView textTotal,
            final KudoTextView textBalance, final KudoTextView textNote, final View divider,
            final ScrollView scrollContent) {
        super(bindingComponent, root, 0);
        this.buttonNext = buttonNext;
        this.buttonSubmit = buttonSubmit;
        this.buttonCancel = buttonCancel;
        this.imageIcon = imageIcon;
        this.imageLogo = imageLogo;
        this.layoutAmount = layoutAmount;
        this.layoutBank = layoutBank;
        this.layoutFee = layoutFee;
        this.layoutTotal = layoutTotal;
        this.layoutDetail = layoutDetail;
        this.layoutBalance = layoutBalance;
        this.layoutMethod = layoutMethod;
        this.layoutNote = layoutNote;
        this.layoutSummary = layoutSummary;
        this.layoutFooter = layoutFooter;
        this.progressLoading = progressLoading;
        this.progressBar = progressBar;
        this.textTitle = textTitle;
        this.textAmount = textAmount;
        this.textFee = textFee;
        this.textTotal = textTotal;
        this.textBalance = textBalance;
        this.textNote = textNote;
        this.divider = divider;
        this.scrollContent = scrollContent;
    }

    /**
     * There are setters for the resource and the three balance variables; the view model has no
     * abstract setter in this class.
     */
    public abstract void setResource(Resource resource);

    public abstract void setBalance(WalletBalance balance);

    public abstract void setWalletBalanceGroup(WalletBalanceGroup walletBalanceGroup);

    /**
     * cashBalance and balance share the WalletBalance type, so a value passed to the wrong one of
     * these two setters still compiles.
     */
    public abstract void setCashBalance(WalletBalance cashBalance);

    /**
     * Each variable starts null and carries Bindable, so a change to it can be announced through
     * notifyPropertyChanged.
     */
    @Nullable
    @Bindable
    protected Resource resource;

    @Nullable
    @Bindable
    protected WalletBalance balance;

    @Nullable
    @Bindable
    protected WalletBalanceGroup walletBalanceGroup;

    @Nullable
    @Bindable
    protected WalletBalance cashBalance;

    @Nullable
    @Bindable
    protected WalletDepositViewModel viewModel;

    /**
     * Public final fields expose each view to callers directly, without a lookup by id.
     */
    @NonNull
    public final KudoButton buttonNext;
    @NonNull
    public final KudoButton buttonSubmit;
    @NonNull
    public final KudoButton buttonCancel;
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final ImageView imageLogo;
    @NonNull
    public final LinearLayout layoutAmount;
    @NonNull
    public final LinearLayout layoutBank;
    @NonNull
    public final LinearLayout layoutFee;
    @NonNull
    public final LinearLayout layoutTotal;
    @NonNull
    public final LinearLayout layoutDetail;
    @NonNull
    public final LinearLayout layoutBalance;
    @NonNull
    public final LinearLayout layoutMethod;
    @NonNull
    public final LinearLayout layoutNote;
    @NonNull
    public final LinearLayout layoutSummary;
    @NonNull
    public final LinearLayout layoutFooter;
    @NonNull
    public final ProgressBar progressLoading;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final KudoTextView textTitle;
    @NonNull
    public final KudoTextView textAmount;
    @NonNull
    public final KudoTextView textFee;
    @NonNull
    public final KudoTextView textTotal;
    @NonNull
    public final KudoTextView textBalance;
    @NonNull
    public final KudoTextView textNote;
    /**
     * The divider is typed as a plain View, so any view type at that place in the layout fits.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ScrollView scrollContent;
}
