/*
 * Connects the submit button of the form footer layout to a FormViewModel2. setModel or
 * setVariable stores the model, sets bit 1 and requests a rebind. executeBindings then clears the
 * bits under a lock. When bit 1 or the initial bit 2 is set, it gives the button a reusable
 * listener that forwards clicks to onSubmitClick, or no listener when the model is null.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.grovo.AppResources.ViewIds;
import kudo.mobile.sdk.grovo.BindingIds;
import kudo.mobile.sdk.grovo.features.form.FormViewModel2;

public final class FormContentBindingImpl extends FormContentBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private long dirtyFlags = -1L;
    private ModelClickListener modelClickListener;

    static {
        viewIds = new SparseIntArray();
        // Only the title is found by ID; the root container at slot 0 and the button at slot 1 are
        // found through their binding tags.
        viewIds.put(ViewIds.formTitleText, 2);
    }

    public FormContentBindingImpl(DataBindingComponent DataBindingComponent, View view) {
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 3, includes, viewIds));
    }

    private FormContentBindingImpl(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        // The container is the root view, so no separate root field is kept.
        super(DataBindingComponent, view, (KudoButton) bindings[1], (RelativeLayout) bindings[0], (KudoTextView) bindings[2]);
        submitButton.setTag(null);
        container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation and bit 1 a new model; executeBindings acts on
            // either through mask 3.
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

    public final void setModel(FormViewModel2 formViewModel2) {
        model = formViewModel2;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // The notification uses the viewModel id, the same id setVariable accepts for this model.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    protected final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    public final boolean setVariable(int i, Object obj) {
        if (BindingIds.viewModel == i) {
            setModel((FormViewModel2) obj);
            return true;
        }
        return false;
    }

    protected final void executeBindings() {
        ModelClickListener modelClickListener;
        long j;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        FormViewModel2 model = this.model;
        modelClickListener = null;
        // Example: right after construction j is 2 and 2 & 3 is 2, so with a model the listener is
        // bound; without one, the button's listener is set to null below.
        if ((3 & j) != 0 && model != null) {
            // reuse the cached listener instance
            if (this.modelClickListener == null) {
                modelClickListener = new ModelClickListener();
                this.modelClickListener = modelClickListener;
            } else {
                modelClickListener = this.modelClickListener;
            }
            modelClickListener = modelClickListener.bind(model);
        }
        // Applied even for a null model, so a previously attached listener is removed.
        if ((3 & j) != 0) {
            submitButton.setOnClickListener(modelClickListener);
        }
    }

    public static final class ModelClickListener implements View.OnClickListener {

        private FormViewModel2 model;

        /**
         * Returns null for a null model, so no listener that would call into null is attached.
         */
        public final ModelClickListener bind(FormViewModel2 formViewModel2) {
            model = formViewModel2;
            if (formViewModel2 == null) {
                return null;
            }
            return this;
        }

        public final void onClick(View view) {
            model.onSubmitClick();
        }
    }
}
