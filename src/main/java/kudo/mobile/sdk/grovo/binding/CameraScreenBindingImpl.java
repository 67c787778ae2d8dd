/*
 * Binds the camera screen layout to a CameraView2 view model, wiring two buttons and two included
 * layouts to it. The view model arrives through setViewModel or setVariable, which set a dirty bit
 * and request a rebind. The library later calls executeBindings, which consumes the bits under a
 * lock, creates or reuses the two click listeners, and pushes the model into the buttons and the
 * included bindings. The included bindings are invalidated, given the lifecycle owner and executed
 * alongside this one, and changes they report mark this binding dirty.
 */
package kudo.mobile.sdk.grovo.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.sdk.grovo.AppResources.AppLayouts;
import kudo.mobile.sdk.grovo.AppResources.ViewIds;
import kudo.mobile.sdk.grovo.BindingIds;
import kudo.mobile.sdk.grovo.features.form.camera.CameraView2;

public final class CameraScreenBindingImpl extends CameraBinding {

    /**
     * These tables tell the mapper which slots of the mapped views array hold included layouts and
     * which view IDs go to which slots; there are 16 slots in all, and slot 0 is the root.
     */
    private static final IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private final FrameLayout rootLayout;
    /**
     * Bit set of pending work: 1 and 2 are changes reported by the included bindings, 4 is a new
     * view model and 8 is a full invalidation; it starts with all bits set and the constructor
     * narrows it to 8.
     */
    private long dirtyFlags = -1L;
    private FlashClickListener flashListener;
    private CaptureClickListener captureListener;

    static {
        includes = new IncludedLayouts(16);
        // The layout at slot 1 includes the camera controls layout into slot 5, and the root at
        // slot 0 includes the toolbar layout into slot 4; slots 2 and 3 are neither included nor
        // looked up by ID, so the mapper finds them by their binding tags.
        includes.setIncludes(1, new String[]{"grovo_camera_controls"}, new int[]{5}, new int[]{AppLayouts.grovo_camera_controls});
        includes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{4}, new int[]{AppLayouts.view_toolbar});
        // Views found by ID fill slots 6 through 15.
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.cameraContainer, 6);
        viewIds.put(ViewIds.cameraView, 7);
        viewIds.put(ViewIds.focusView, 8);
        viewIds.put(ViewIds.cameraPreviewImage, 9);
        viewIds.put(ViewIds.cameraOverlay, 10);
        viewIds.put(ViewIds.resultContainer, 11);
        viewIds.put(ViewIds.resultImage, 12);
        viewIds.put(ViewIds.cameraHintText, 13);
        viewIds.put(ViewIds.cameraActionsLayout, 14);
        viewIds.put(ViewIds.overlayContainer, 15);
    }

    public CameraScreenBindingImpl(DataBindingComponent DataBindingComponent, View view) {
        // mapBindings walks the view tree once and returns the 16-slot array that the private
        // constructor casts into the typed fields.
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 16, includes, viewIds));
    }

    private CameraScreenBindingImpl(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        super(DataBindingComponent, view, (LinearLayout) bindings[14], (FrameLayout) bindings[6], (ImageView) bindings[9], (View) bindings[10], (CameraView) bindings[7], (LinearLayout) bindings[1], (CameraButtonsBinding) bindings[5], (FocusView) bindings[8], (FrameLayout) bindings[15], (FrameLayout) bindings[11], (RatioImageView) bindings[12], (KudoButton) bindings[3], (KudoButton) bindings[2], (ToolbarBinding) bindings[4], (KudoTextView) bindings[13]);
        // The tags the mapper used to locate these views are cleared once the views are stored.
        bottomBar.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        captureButton.setTag(null);
        switchButton.setTag(null);
        setRootTag(view);
        // Starts with a full invalidation so the first executeBindings pass applies the initial
        // state, even when no view model has been set.
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone marks a full rebind; executeBindings tests it with mask 12, so every
            // model-dependent step runs.
            dirtyFlags = 8;
        }
        galleryControl.invalidateAll();
        flashControl.invalidateAll();
        requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if this binding has any dirty bit or if either included binding
            // still has work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (galleryControl.hasPendingBindings()) {
            return true;
        }
        if (flashControl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public final void setViewModel(CameraView2 cameraView2) {
        // Bit 4 makes the next executeBindings rewire the listeners and included bindings;
        // notifying under viewModel lets observers of that property react.
        viewModel = cameraView2;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner down gives the included bindings the same lifecycle for their
        // lifecycle-aware observations as this one.
        super.setLifecycleOwner(lifecycleOwner);
        galleryControl.setLifecycleOwner(lifecycleOwner);
        flashControl.setLifecycleOwner(lifecycleOwner);
    }

    protected final boolean onFieldChange(int i, Object obj, int fieldId) {
        // the included bindings are observed as fields 0 and 1
        switch (i) {
            case 0:
                return onFirstFieldChanged(fieldId);
            case 1:
                return onSecondFieldChanged(fieldId);
            default:
                return false;
        }
    }

    private boolean onFirstFieldChanged(int i) {
        // Only a change reported for the whole object (BindingIds.all) sets bit 1; any other
        // property id returns false, so the library requests no rebind.
        if (i != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1;
            return true;
        }
    }

    private boolean onSecondFieldChanged(int i) {
        if (i != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 2;
            return true;
        }
    }

    /**
     * Only the viewModel id is accepted; the cast throws ClassCastException if an object of
     * another type is passed.
     */
    public final boolean setVariable(int i, Object obj) {
        if (BindingIds.viewModel == i) {
            setViewModel((CameraView2) obj);
            return true;
        }
        return false;
    }

    protected final void executeBindings() {
        FlashClickListener flashClickListener;
        CaptureClickListener captureClickListener;
        long j;
        synchronized (this) {
            // The bits are read and cleared together under the lock, so a setter that runs during
            // this pass sets fresh bits for the next pass instead of being lost.
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        CameraView2 cameraView2 = viewModel;
        captureClickListener = null;
        // Mask 12 covers bit 4 (new view model) and bit 8 (full invalidation); bits 1 and 2 alone
        // skip listener and model wiring. Example: after only setViewModel, j is 4 and 4 & 12 is
        // 4, so the listeners are bound; after only an included-binding change, j is 1 and 1 & 12
        // is 0.
        if ((12 & j) != 0 && cameraView2 != null) {
            // One listener instance of each kind is created lazily and kept, so later passes
            // rebind the same object instead of allocating a new one.
            if (captureListener == null) {
                captureClickListener = new CaptureClickListener();
                captureListener = captureClickListener;
            } else {
                captureClickListener = captureListener;
            }
            captureClickListener = captureClickListener.bind(cameraView2);
            if (flashListener == null) {
                flashClickListener = new FlashClickListener();
                flashListener = flashClickListener;
            } else {
                flashClickListener = flashListener;
            }
            flashClickListener = flashClickListener.bind(cameraView2);
        } else {
            // With no view model both listeners stay null, which clears the click handlers in the
            // block below.
            flashClickListener = null;
        }
        // Runs whenever bit 4 or bit 8 is set, even with a null model, so the buttons and included
        // bindings are reset to match it.
        if ((12 & j) != 0) {
            flashControl.setCameraActions(cameraView2);
            captureButton.setOnClickListener(captureClickListener);
            switchButton.setOnClickListener(flashClickListener);
            galleryControl.setModel(cameraView2);
        }
        // The included bindings run their own pending work on every pass, whichever bits were set.
        executeBindingsOn(galleryControl);
        executeBindingsOn(flashControl);
    }

    /**
     * Attached to switchButton; a click calls submitImage on the bound view model.
     */
    public static final class FlashClickListener implements View.OnClickListener {

        private CameraView2 model;

        /**
         * Returns null for a null model, so the caller clears the button's listener instead of
         * attaching one that would call into null.
         */
        public final FlashClickListener bind(CameraView2 cameraView2) {
            model = cameraView2;
            if (cameraView2 == null) {
                return null;
            }
            return this;
        }

        public final void onClick(View view) {
            model.submitImage();
        }
    }

    /**
     * Attached to captureButton; a click calls showSourceOptions on the bound view model.
     */
    public static final class CaptureClickListener implements View.OnClickListener {

        private CameraView2 model;

        public final CaptureClickListener bind(CameraView2 cameraView2) {
            model = cameraView2;
            if (cameraView2 == null) {
                return null;
            }
            return this;
        }

        public final void onClick(View view) {
            model.showSourceOptions();
        }
    }
}
