/*
 * Binds the upgrade form layout to three variables and turns their changes into view updates.
 * setAgentDetail, setResource and setVariable each store a value, set its bit in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits and refreshes only the views
 * whose inputs changed: the photo from agentDetail, and the visibility of the container and
 * progress bar from resource.status. A click on the container arrives in onItemClick through a
 * PositionClickListener and calls retry on whatever viewModel is set at that moment.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.common.util.ImageLoader;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.wallet.WalletConstants;
import kudo.mobile.app.wallet.adapter.BindingAdapters;
import kudo.mobile.app.wallet.entity.OvoUpgradeAgentDetail;
import kudo.mobile.app.wallet.ovoupgrade.OvoUpgradeFormViewModel;

public final class OvoUpgradeFormBinding extends OvoUpgradeFormBaseBinding implements kudo.mobile.app.wallet.ui.click.PositionClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Ids map to slots 4 to 11; slots 0 to 3 (scroll view, photo, progress bar, container) have no
     * entry and are found through their tags, which the constructor clears afterwards.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_upgrade_address_layout, 4);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_upgrade_address_edit, 5);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_upgrade_name_layout, 6);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_upgrade_name_edit, 7);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_upgrade_phone_layout, 8);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_upgrade_phone_edit, 9);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_upgrade_info_text, 10);
        viewIdMap.put(kudo.mobile.app.wallet.WalletResources.WalletIds.ovo_upgrade_submit_button, 11);
    }

    // views
    private final android.widget.ProgressBar progressBar;
    /**
     * Created once in the constructor with this binding as callback and source id 1, and attached
     * to the container on each full rebind.
     */
    private final android.view.View.OnClickListener submitListener;

    /**
     * The bits are 0x1 for agentDetail, 0x2 for resource, 0x4 for viewModel and 0x8 for
     * everything; the -1 start reads as all pending until invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    public OvoUpgradeFormBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots, one past the submit button at slot 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    //CHECKSTYLE:OFF
    private OvoUpgradeFormBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (kudo.mobile.app.ui.KudoButton) bindings[11]
            , (kudo.mobile.app.ui.KudoEditText) bindings[7]
            , (kudo.mobile.app.ui.KudoEditText) bindings[5]
            , (kudo.mobile.app.ui.KudoEditText) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (android.support.design.widget.TextInputLayout) bindings[6]
            , (android.support.design.widget.TextInputLayout) bindings[4]
            , (android.support.design.widget.TextInputLayout) bindings[8]
            , (kudo.mobile.app.ui.KudoTextView) bindings[10]
        );
        this.ktpImage.setTag(null);
        this.containerLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        submitListener = new kudo.mobile.app.wallet.ui.click.PositionClickListener(this, 1);
        // The listener is built just above this call, so it is already in place when the queued
        // pass attaches it to the container.
        invalidateAll();
    }
    //CHECKSTYLE:ON

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set, but every mask tested in executeBindings (0x9, 0xa, 0x8)
                // contains it, so this one bit refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false; agentDetail and resource go through their public setters, so
        // both paths mark the same bits.
        if (WalletConstants.agentDetail == variableId) {
            setAgentDetail((OvoUpgradeAgentDetail) variable);
        }
        else if (WalletConstants.resource == variableId) {
            setResource((Resource) variable);
        }
        else if (WalletConstants.viewModel == variableId) {
            this.viewModel = (OvoUpgradeFormViewModel) variable;
            synchronized(this) {
                // Bit 0x4 makes hasPendingBindings true, but no mask in executeBindings includes
                // it, so a new viewModel changes no view and matters only when onItemClick reads
                // the field.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(WalletConstants.viewModel);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAgentDetail(OvoUpgradeAgentDetail agentDetail) {
        this.agentDetail = agentDetail;
        synchronized(this) {
            // For example, flags of 0 become 0x1; the next pass matches 0x9 and reloads the photo,
            // while 0xa and 0x8 do not match, so visibility and the listener are left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(WalletConstants.agentDetail);
        super.requestRebind();
    }
    @Override
    public void setResource(Resource resource) {
        this.resource = resource;
        synchronized(this) {
            // For example, flags of 0x1 become 0x3, so one pass refreshes both the photo and the
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(WalletConstants.resource);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and zeroing the field inside the lock means a setter that runs
            // during the rest of this pass sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String agentDetailPhotoKtp = null;
        kudo.mobile.app.wallet.entity.OvoUpgradeAgentDetail agentDetail = this.agentDetail;
        boolean resourceStatusLoading = false;
        kudo.mobile.app.rest.resource.Status resourceStatus = null;
        boolean resourceStatusError = false;
        kudo.mobile.app.rest.resource.Resource resource = this.resource;

        // Mask 0x9 is the agentDetail bit or a full rebind; with agentDetail null the path stays
        // null and is still passed to ImageLoader.
        if ((dirtyFlags & 0x9L) != 0) {
                if (agentDetail != null) {
                    // read agentDetail.photoKtp
                    agentDetailPhotoKtp = agentDetail.getPhotoKtp();
                }
        }
        // For example, after setResource alone the flags are 0x2: 0x2 & 0x9 is 0, so the photo is
        // skipped, and 0x2 & 0xa is 2, so the status is reread. A null resource leaves the status
        // null and both flags false.
        if ((dirtyFlags & 0xaL) != 0) {
                if (resource != null) {
                    // read resource.status
                    resourceStatus = resource.status;
                }

                // read resource.status == Status.LOADING
                resourceStatusLoading = (resourceStatus) == (kudo.mobile.app.rest.resource.Status.LOADING);

                // read resource.status == Status.ERROR
                resourceStatusError = (resourceStatus) == (kudo.mobile.app.rest.resource.Status.ERROR);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageLoader.loadImageDefault(agentDetailPhotoKtp, ktpImage);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Runs only on a full rebind, because the listener object never changes after
            // construction.
            this.containerLayout.setOnClickListener(submitListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The container gets true only for ERROR and the progress bar only for LOADING; any
            // other status, or null, passes false to both.
            BindingAdapters.setVisibleInvisible(this.containerLayout, resourceStatusError);
            BindingAdapters.setVisibleInvisible(this.progressBar, resourceStatusLoading);
        }
    }
    // Listener Stub Implementations
    @Override
    public void onItemClick(int sourceId) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        kudo.mobile.app.wallet.ovoupgrade.OvoUpgradeFormViewModel viewModel = this.viewModel;

        // sourceId is not checked because only the listener built with id 1 calls this; with no
        // viewModel set, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.retry();
        }
    }

    }
