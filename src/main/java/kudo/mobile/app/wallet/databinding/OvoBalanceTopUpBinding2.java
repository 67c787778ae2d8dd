/*
 * Binds the balance top-up screen's layout to an OvoBalanceTopUpViewModel and wires a single click
 * path. The constructor maps seventeen views, creates a PositionClickListener with this binding as
 * its callback, and schedules a full rebind. On that rebind, executeBindings attaches the listener
 * to contentLayout. onItemClick, the Callback method handed to that listener, asks the current
 * view model to refresh its balance. A lock on the binding guards the shared dirty-flag word that
 * setVariable, invalidateAll and executeBindings all touch.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.BR;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.ui.click.PositionClickListener;
import kudo.mobile.app.wallet.topup.OvoBalanceTopUpViewModel;

public final class OvoBalanceTopUpBinding2 extends OvoBalanceTopUpBinding implements PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1, the root scroll view and the content layout, have no entry here; they are
     * located without an id.
     */
    private static final SparseIntArray sViewsWithIds;
    // views with ids, mapped to their index in the bindings array
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.balance_layout, 2);
        sViewsWithIds.put(R.id.top_up_header_layout, 3);
        sViewsWithIds.put(R.id.top_up_title_text, 4);
        sViewsWithIds.put(R.id.top_up_subtitle_text, 5);
        sViewsWithIds.put(R.id.top_up_button, 6);
        sViewsWithIds.put(R.id.top_up_card, 7);
        sViewsWithIds.put(R.id.top_up_card_layout, 8);
        sViewsWithIds.put(R.id.balance_icon_image, 9);
        sViewsWithIds.put(R.id.top_up_separator, 10);
        sViewsWithIds.put(R.id.top_up_method_text, 11);
        sViewsWithIds.put(R.id.balance_label_text, 12);
        sViewsWithIds.put(R.id.balance_amount_text, 13);
        sViewsWithIds.put(R.id.balance_progress, 14);
        sViewsWithIds.put(R.id.top_up_card_image, 15);
        sViewsWithIds.put(R.id.top_up_method_list, 16);
    }
    /**
     * Built once in the constructor with this binding as callback and the id 1; the same instance
     * is reattached on every full rebind.
     */
    private final View.OnClickListener callback42;

    public OvoBalanceTopUpBinding2(DataBindingComponent bindingComponent, View root) {
        // 17 is the size of the bindings array, one past slot 16, the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private OvoBalanceTopUpBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order the base constructor expects, so these numbers must stay in
        // step with sViewsWithIds; a view whose type changes in the layout fails the cast at
        // construction.
        super(bindingComponent, root, (KudoButton) bindings[6], (LinearLayout) bindings[2], (LinearLayout) bindings[1],
                (ImageView) bindings[9], (ImageView) bindings[15], (CardView) bindings[7], (LinearLayout) bindings[8],
                (ProgressBar) bindings[14], (NestedScrollView) bindings[0], (KudoTextView) bindings[12],
                (KudoTextView) bindings[13], (View) bindings[10], (RelativeLayout) bindings[3],
                (RecyclerView) bindings[16], (KudoTextView) bindings[11], (KudoTextView) bindings[5],
                (KudoTextView) bindings[4]);
        // The two views found without an id have their tags cleared once mapped, leaving only the
        // root tag set next.
        this.contentLayout.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the listener exists before the first rebind that
        // attaches it.
        callback42 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; assigning rather than OR-ing replaces the initial
                // all-ones value, so after construction exactly 0x2 is pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, view model (0x1) or full rebind (0x2), counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not bound here.
        if (BR.viewModel == variableId) {
            this.viewModel = (OvoBalanceTopUpViewModel) variable;
            synchronized(this) {
                // executeBindings ignores bit 0x1, because the click handler reads the view model
                // at click time rather than at bind time.
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving while views are updated set fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listener; for example, after setVariable alone the flags
        // are 0x1, 0x1 & 0x2 is 0, and the listener is not reattached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.contentLayout.setOnClickListener(callback42);
        }
    }

    @Override
    public final void onItemClick(int sourceId) {
        // localize variables for thread safety
        OvoBalanceTopUpViewModel viewModel = this.viewModel;
        // A click may arrive before any view model is set; then nothing happens. sourceId is not
        // consulted, since this binding creates only one listener.
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.refreshBalance();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
