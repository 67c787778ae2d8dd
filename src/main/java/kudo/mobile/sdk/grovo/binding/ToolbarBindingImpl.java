/*
 * Makes the toolbar's back button report clicks to a ClickListener model by calling its onDismiss.
 * setModel or setVariable stores the model, sets bit 1 and requests a rebind. executeBindings
 * reads and clears the bits under a lock. If bit 1 or the constructor's bit 2 is set, it attaches
 * a cached listener bound to the model, or clears the button's listener when the model is null.
 * Nothing here is observed, so onFieldChange never marks work.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.grovo.AppResources.ViewIds;
import kudo.mobile.sdk.grovo.BindingIds;
import kudo.mobile.sdk.grovo.dialog.ClickListener;

public final class ToolbarBindingImpl extends ToolbarBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    private ModelClickListener modelClickListener;

    static {
        viewIds = new SparseIntArray();
        // The toolbar and title are found by ID at slots 2 and 3; the root at 0 and the back
        // button at 1 are found by binding tag.
        viewIds.put(ViewIds.toolbar, 2);
        viewIds.put(ViewIds.toolbarTitle, 3);
    }

    public ToolbarBindingImpl(DataBindingComponent DataBindingComponent, View view) {
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 4, includes, viewIds));
    }

    private ToolbarBindingImpl(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        // The superclass takes the title before the toolbar, so slots 3 and 2 are passed in that
        // order.
        super(DataBindingComponent, view, (ImageView) bindings[1], (KudoTextView) bindings[3], (Toolbar) bindings[2]);
        backButton.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 stands for a full invalidation and bit 1 for a changed model; both fall inside
            // mask 3 used by executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public final void setModel(ClickListener clickListener) {
        model = clickListener;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // The notification and setVariable both use the viewModel id for this model.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    protected final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    public final boolean setVariable(int i, Object obj) {
        if (BindingIds.viewModel == i) {
            // A value of another type under this id makes the cast throw ClassCastException.
            setModel((ClickListener) obj);
            return true;
        }
        return false;
    }

    protected final void executeBindings() {
        ModelClickListener modelClickListener;
        long j;
        // Reading and zeroing the bits together under the lock means a setModel that arrives
        // mid-pass leaves its bit for the next pass.
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        ClickListener clickListener = model;
        modelClickListener = null;
        // Example: after setModel(listener), j is 1 and 1 & 3 is 1, so the cached listener is
        // bound to it; with a null model the listener stays null.
        if ((3 & j) != 0 && clickListener != null) {
            // reuse the cached listener instance
            if (this.modelClickListener == null) {
                modelClickListener = new ModelClickListener();
                this.modelClickListener = modelClickListener;
            } else {
                modelClickListener = this.modelClickListener;
            }
            modelClickListener = modelClickListener.bind(clickListener);
        }
        // Runs for a null model as well, removing any listener a previous model left on the back
        // button.
        if ((3 & j) != 0) {
            backButton.setOnClickListener(modelClickListener);
        }
    }

    public static final class ModelClickListener implements View.OnClickListener {

        private ClickListener model;

        /**
         * A null model yields null, so the button gets no listener rather than one whose onDismiss
         * call would hit null.
         */
        public final ModelClickListener bind(ClickListener clickListener) {
            model = clickListener;
            if (clickListener == null) {
                return null;
            }
            return this;
        }

        public final void onClick(View view) {
            model.onDismiss();
        }
    }

}
