/*
 * Drives the loading and empty-state visibility of a fund history screen from two inputs: a tab
 * index and a Resource whose status reports the load. setTabIndex and setHistoryEntity each set
 * their own dirty bit and request a rebind. executeBindings then derives showLoader and showEmpty
 * and passes them to BindingAdapters.setVisibleGone for the progress bar and the empty layout.
 * Either can be true only while the status is LOADING: tab 0 turns on the loader and any later tab
 * turns on the empty layout; otherwise both are off.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.WalletResources;
import kudo.mobile.app.wallet.adapter.BindingAdapters;
import kudo.mobile.app.wallet.history.ovo.OvoFundHistoryViewModel;

public final class OvoFundHistoryBindingImpl extends OvoFundHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These six views have no expressions and are found by id into slots 3 to 8. The
        // container, empty layout and progress bar are found by tag in slots 0 to 2.
        sViewsWithIds.put(WalletResources.WalletIds.ovo_fund_history_content_layout, 3);
        sViewsWithIds.put(WalletResources.WalletIds.ovo_fund_history_empty_content_layout, 4);
        sViewsWithIds.put(WalletResources.WalletIds.ovo_fund_history_empty_title, 5);
        sViewsWithIds.put(WalletResources.WalletIds.ovo_fund_history_list, 6);
        sViewsWithIds.put(WalletResources.WalletIds.ovo_fund_history_button, 7);
        sViewsWithIds.put(WalletResources.WalletIds.ovo_fund_history_empty_message, 8);
    }

    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final ProgressBar progressBar;
    /**
     * Bit 0x1 is the tab index, 0x2 the history entity and 0x8 a full invalidation. Bits 0x10 to
     * 0x80 are set only on the local copy inside executeBindings, to mark which branch of the
     * loading test was taken.
     */
    private long mDirtyFlags = -1L;

    public OvoFundHistoryBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private OvoFundHistoryBindingImpl(final DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        super(bindingComponent, root, (KudoButton) bindings[7],
                (RelativeLayout) bindings[1], (KudoTextView) bindings[5], (LinearLayout) bindings[4],
                (KudoTextView) bindings[8], (RecyclerView) bindings[6], (LinearLayout) bindings[3]);
        this.emptyLayout.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (WalletConstants.tabIndex == variableId) {
            // The cast unboxes the value, so the variable must be a non-null Integer or a
            // NullPointerException follows.
            setTabIndex((int) variable);
        } else if (WalletConstants.historyEntity == variableId) {
            setHistoryEntity((Resource) variable);
        } else if (WalletConstants.viewModel == variableId) {
            // The view model is only stored: no dirty bit is set, no rebind is requested, and no
            // expression here reads it.
            viewModel = (OvoFundHistoryViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTabIndex(final int tabIndex) {
        this.tabIndex = tabIndex;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(WalletConstants.tabIndex);
        super.requestRebind();
    }

    @Override
    public void setHistoryEntity(final Resource historyEntity) {
        this.historyEntity = historyEntity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(WalletConstants.historyEntity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tabIndex = this.tabIndex;
        boolean showEmpty = false;
        boolean showLoader = false;
        boolean historyProcessing = false;

        Resource historyEntity = this.historyEntity;
        Status historyEntityStatus = null;

        // Mask 0xb covers the tab, entity and invalidation bits. A null entity, or any status
        // other than LOADING, leaves historyProcessing false.
        if ((dirtyFlags & 0xbL) != 0) {
            if (historyEntity != null) {
                historyEntityStatus = historyEntity.status;
            }
            historyProcessing = historyEntityStatus == Status.LOADING;
            if ((dirtyFlags & 0xbL) != 0) {
                // When loading, bits 0x20 and 0x80 open the tab-dependent branches below.
                // Otherwise 0x10 and 0x40 are set, and no branch reads them.
                if (historyProcessing) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }
        }

        // Example: loading with tabIndex 0 gives showLoader true and showEmpty false; loading with
        // tabIndex 2 gives showEmpty true and showLoader false.
        if ((dirtyFlags & 0xa0L) != 0) {
            if ((dirtyFlags & 0x20L) != 0) {
                showEmpty = tabIndex > 0;
            }
            if ((dirtyFlags & 0x80L) != 0) {
                showLoader = tabIndex == 0;
            }
        }

        if ((dirtyFlags & 0xbL) != 0) {
            // Outside loading both flags are forced off, so neither the loader nor the empty
            // layout is shown.
            if (!historyProcessing) {
                showEmpty = false;
                showLoader = false;
            }
        }

        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.setVisibleGone(this.emptyLayout, showEmpty);
            BindingAdapters.setVisibleGone(this.progressBar, showLoader);
        }
    }
}
