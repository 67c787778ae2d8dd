/*
 * Declares the binding base for a bank channel row. It holds final references to the row's arrow,
 * layouts, nested channel list, texts and divider, plus one nullable bindable BankChannel that the
 * implementing subclass turns into view state. A caller inflates the row and then passes a channel
 * through setBankChannel. The subclass reads that channel when bindings execute.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.entity.BankChannel;

public abstract class BankChannelItemBinding extends ViewDataBinding {


    /**
     * Passes zero observable local fields to ViewDataBinding, so no field listeners are
     * registered. Each view reference is assigned once here and never changes.
     */
    protected BankChannelItemBinding(final DataBindingComponent bindingComponent,
            final View root, final ImageView arrowIcon, final LinearLayout bankLayout,
            final RelativeLayout mainLayout, final RecyclerView channelList,
            final KudoTextView description,
            final KudoTextView bankName, final View divider) {
        super(bindingComponent, root, 0);
        this.arrowIcon = arrowIcon;
        this.bankLayout = bankLayout;
        this.mainLayout = mainLayout;
        this.channelList = channelList;
        this.description = description;
        this.bankName = bankName;
        this.divider = divider;
    }

    public abstract void setBankChannel(BankChannel bankChannel);

    @Nullable
    @Bindable
    protected BankChannel bankChannel;

    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final LinearLayout bankLayout;
    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final RecyclerView channelList;
    @NonNull
    public final KudoTextView description;
    @NonNull
    public final KudoTextView bankName;
    @NonNull
    public final View divider;
}
