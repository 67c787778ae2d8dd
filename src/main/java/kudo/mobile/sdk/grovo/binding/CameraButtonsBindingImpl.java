/*
 * Wires the three camera buttons to a CameraView2. Setting the actions object ORs a dirty bit and
 * requests a rebind, and the framework later calls executeBindings. That pass snapshots and clears
 * the dirty bits under the object lock, binds three reusable listener stubs to the actions and
 * installs them on the buttons. Each stub forwards a click to one method of the stored object. The
 * mask 0x3 combines the variable bit 0x1 with the full-rebind bit 0x2.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.sdk.grovo.features.form.camera.CameraView2;

public final class CameraButtonsBindingImpl extends CameraButtonsBinding  {

    /**
     * With no included layouts and no id map, mapBindings finds all four views through the binding
     * tags the layout carries.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mContainer;
    // Listeners
    private CaptureClickListener mFirstListener;
    private GalleryClickListener mSecondListener;
    private DeleteClickListener mThirdListener;

    /**
     * Starts with every bit set, so a binding is pending before the constructor runs;
     * invalidateAll then narrows it to the full-rebind bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public CameraButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 is the root container and 1 to 3 are the buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CameraButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order is not screen order: slot 2 becomes leftButton, slot 1 centerButton and slot
        // 3 rightButton.
        super(bindingComponent, root, (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Clearing the tags after mapping removes the markers that were used to locate the views.
        this.leftButton.setTag(null);
        this.centerButton.setTag(null);
        this.rightButton.setTag(null);
        this.mContainer = (android.widget.LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending variable bit is folded into a full
                // rebind; 0x2 alone still passes the 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a bit set by a setter or invalidateAll has not yet been cleared by an
            // executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the MODEL id is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (kudo.mobile.sdk.grovo.BindingIds.MODEL == variableId) {
            setCameraActions((kudo.mobile.sdk.grovo.features.form.camera.CameraView2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCameraActions(kudo.mobile.sdk.grovo.features.form.camera.CameraView2 CameraActions) {
        // The field is written before the lock is taken, and the dirty bit then makes the next
        // pass read it. Example: flags 0 become 0x1, and 0x1 & 0x3 is nonzero, so the listeners
        // are rebuilt.
        this.mCameraActions = CameraActions;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(kudo.mobile.sdk.grovo.BindingIds.MODEL);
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
            // Snapshot and clear under the lock, so a setter running during this pass leaves its
            // bit for a later pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraView2 cameraActions = mCameraActions;
        CaptureClickListener cameraActionsSwitchCameraAndroid2 = null;
        DeleteClickListener cameraActionsDeletePhotoAndroid0 = null;
        GalleryClickListener cameraActionsOpenGalleryAndroid1 = null;

        if ((dirtyFlags & 0x3L) != 0) {
			// With null actions all three locals stay null and the second block installs null
			// listeners, so the buttons stop responding instead of keeping the old object.
			if (cameraActions != null) {
                // read CameraActions::switchCamera
                if (mFirstListener == null) {
                    mFirstListener = new CaptureClickListener();
                }
                cameraActionsSwitchCameraAndroid2 = mFirstListener.bind(cameraActions);
                // read CameraActions::deletePhoto
                if (mThirdListener == null) {
                    mThirdListener = new DeleteClickListener();
                }
                cameraActionsDeletePhotoAndroid0 = mThirdListener.bind(cameraActions);
                // read CameraActions::openGallery
                if (mSecondListener == null) {
                    mSecondListener = new GalleryClickListener();
                }
                cameraActionsOpenGalleryAndroid1 = mSecondListener.bind(cameraActions);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
			// Installed only after all listeners are resolved: leftButton calls showSourceOptions,
			// centerButton calls onDismiss and rightButton calls switchCamera.
			this.leftButton.setOnClickListener(cameraActionsOpenGalleryAndroid1);
			this.centerButton.setOnClickListener(cameraActionsDeletePhotoAndroid0);
			this.rightButton.setOnClickListener(cameraActionsSwitchCameraAndroid2);
        }
    }
    // Listener Stub Implementations
    public static final class GalleryClickListener implements android.view.View.OnClickListener{
        private kudo.mobile.sdk.grovo.features.form.camera.CameraView2 mActions;
        /**
         * Returns null for null actions, so setOnClickListener clears the handler; onClick
         * dereferences mActions without a check, and the stub is installed only after a non-null
         * bind.
         */
        public GalleryClickListener bind(kudo.mobile.sdk.grovo.features.form.camera.CameraView2 actions) {
            this.mActions = actions;
            if (actions == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mActions.showSourceOptions();
        }
    }
    public static final class DeleteClickListener implements android.view.View.OnClickListener{
        private kudo.mobile.sdk.grovo.features.form.camera.CameraView2 mActions;
        /**
         * Same null contract as GalleryClickListener.bind, with clicks forwarded to onDismiss.
         */
        public DeleteClickListener bind(kudo.mobile.sdk.grovo.features.form.camera.CameraView2 actions) {
            this.mActions = actions;
            if (actions == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mActions.onDismiss();
        }
    }
    public static final class CaptureClickListener implements android.view.View.OnClickListener{
        private kudo.mobile.sdk.grovo.features.form.camera.CameraView2 mActions;
        /**
         * Same null contract as the other stubs, with clicks forwarded to switchCamera.
         */
        public CaptureClickListener bind(kudo.mobile.sdk.grovo.features.form.camera.CameraView2 actions) {
            this.mActions = actions;
            if (actions == null) {
                return null;
            }
            return this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.mActions.switchCamera();
        }
    }
}
