/*
 * Concrete binding for the section layout, driven by dirty bits: 0x1 for the section item, 0x2 for
 * the view model, and 0x4 for the full invalidation set by invalidateAll. Each setter sets its bit
 * and requests a rebind. executeBindings snapshots and clears the bits under a lock, then updates
 * only the views whose inputs changed. The help text and reject reasons each show only when
 * non-empty. The button's click goes through an IndexClickListener back to onItemSelected, which
 * asks the view model to request the section.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.click.IndexClickListener;
import kudo.mobile.sdk.dss.entity.ongoing.SectionsItem;
import kudo.mobile.sdk.dss.onboarding.ongoing.detail.OngoingItemDetailViewModel;

public final class SectionsBindingImpl extends SectionsBinding implements IndexClickListener.IndexClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 5 to 7. Slots 0 to 4 hold the root, the container, the
        // reject-reason text, the help text and the button, which gives the 8 slots passed to
        // mapBindings.
        sViewsWithIds.put(DssResources.ViewIds.sectionScroll, 5);
        sViewsWithIds.put(DssResources.ViewIds.sectionImage, 6);
        sViewsWithIds.put(DssResources.ViewIds.fieldList, 7);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final KudoTextView mboundView3;
    @NonNull
    private final View.OnClickListener mCallback2;
    /**
     * Starting at -1 keeps hasPendingBindings true until the constructor's invalidateAll narrows
     * the flags to 0x4.
     */
    private long mDirtyFlags = -1L;

    public SectionsBindingImpl(@Nullable final DataBindingComponent bindingComponent,
                               @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SectionsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root
                , (ImageView) bindings[6]
                , (KudoButton) bindings[4]
                , (NestedScrollView) bindings[5]
                , (RelativeLayout) bindings[1]
                , (KudoTextView) bindings[2]
                , (RecyclerView) bindings[7]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Each view captured into a field has its tag cleared, so the tag no longer marks it for
        // mapping.
        this.mboundView0.setTag(null);
        this.mboundView3 = (KudoTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.button.setTag(null);
        this.container.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);

        // listeners
        this.mCallback2 = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only 0x4, which is tested alone to attach the click
            // listener and falls within mask 0x5 for the texts and visibilities.
            mDirtyFlags = 0x4L;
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
        if (BR.sectionsItem == variableId) {
            setSectionsItem((SectionsItem) variable);
        } else if (BR.viewModel == variableId) {
            this.viewModel = (OngoingItemDetailViewModel) variable;
            synchronized (this) {
                // Bit 0x2 is never tested in executeBindings, because the view model is only read
                // when the button is clicked.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.viewModel);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSectionsItem(@Nullable final SectionsItem sectionsItem) {
        this.sectionsItem = sectionsItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sectionsItem);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and schedules its own rebind, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        final SectionsItem sectionsItem = this.sectionsItem;
        int CONTAINER_visibility = 0;
        int BUTTON_visibility = 0;


        String sectionsItemGetHelpText = null;
        boolean TextUtilsIsEmptySectionsItemGetRejectReasons = false;
        String sectionsItemGetRejectReasons = null;

        // Mask 0x5 is the section-item bit or the full-invalidation bit. For example, after
        // setSectionsItem the flags are 0x1, 0x1 & 0x5 = 0x1, and both texts and visibilities are
        // recomputed.
        if ((dirtyFlags & 0x5L) != 0) {
            if (sectionsItem != null) {
                sectionsItemGetHelpText = sectionsItem.getHelpText();
                sectionsItemGetRejectReasons = sectionsItem.getRejectReasons();
            }
            
            // TextUtils.isEmpty treats null and "" alike, so a null section item hides both the
            // container and the help text.
            TextUtilsIsEmptySectionsItemGetRejectReasons = TextUtils.isEmpty(sectionsItemGetRejectReasons);
            boolean TextUtilsIsEmptySectionsItemGetHelpText = TextUtils.isEmpty(sectionsItemGetHelpText);
            
            if ((dirtyFlags & 0x5L) != 0) {
                if (TextUtilsIsEmptySectionsItemGetRejectReasons) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            
            if ((dirtyFlags & 0x5L) != 0) {
                if (TextUtilsIsEmptySectionsItemGetHelpText) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            
            // Example: reject reasons "Blurry photo" with a null help text give
            // CONTAINER_visibility VISIBLE and BUTTON_visibility GONE.
            CONTAINER_visibility = (TextUtilsIsEmptySectionsItemGetRejectReasons) ? View.GONE : View.VISIBLE;
            
            BUTTON_visibility = (TextUtilsIsEmptySectionsItemGetHelpText) ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // visibility view Gone/Visible
            TextViewBindingAdapter.setText(this.mboundView3, sectionsItemGetHelpText);
            // BUTTON_visibility comes from the help text, so it is the help text view it shows or
            // hides, not the button.
            this.mboundView3.setVisibility(BUTTON_visibility);
            this.container.setVisibility(CONTAINER_visibility);
            TextViewBindingAdapter.setText(this.textView, sectionsItemGetRejectReasons);
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on full invalidation, which the constructor triggers once; the
            // listener never changes afterwards.
            this.button.setOnClickListener(mCallback2);
        }
    }

    /**
     * The index is ignored, and a click does nothing while no view model has been set.
     */
    @Override
    public void onItemSelected(final int index) {
        // viewModel
        final OngoingItemDetailViewModel viewModel = this.viewModel;
        // viewModel != null
        final boolean viewModelNonNull = viewModel != null;
        if (viewModelNonNull) {
            // viewModel.request section
            viewModel.requestSection();
        }

    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because no local fields are observed.
        return false;
    }
}
