/*
 * Binds a layout that holds an auto-complete input between two icons and has no variables and no
 * expressions: it only locates the views and follows the library's dirty-flag protocol.
 * mapBindings fills four slots, with the root LinearLayout at 0 and the three ID-mapped views at 1
 * to 3. The first executeBindings pass clears the single dirty bit.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.sdk.grovo.AppResources.ViewIds;

public final class FormAutoCompleteBindingImpl extends AutoCompleteBinding {

    /**
     * There are no included layouts, so the mapper is given null here.
     */
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIds;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.autoCompleteInput, 1);
        viewIds.put(ViewIds.autoCompleteStartIcon, 2);
        viewIds.put(ViewIds.autoCompleteEndIcon, 3);
    }

    public FormAutoCompleteBindingImpl(DataBindingComponent DataBindingComponent, View view) {
        this(DataBindingComponent, view, ViewDataBinding.mapBindings(DataBindingComponent, view, 4, includes, viewIds));
    }

    private FormAutoCompleteBindingImpl(DataBindingComponent DataBindingComponent, View view, Object[] bindings) {
        super(DataBindingComponent, view, (AutoCompleteTextView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; hasPendingBindings reports true until executeBindings clears
            // it.
            dirtyFlags = 1;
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

    protected final boolean onFieldChange(int i, Object obj, int fieldId) {
        return false;
    }

    public final boolean setVariable(int i, Object obj) {
        // Returns true for any id and object without storing either.
        return true;
    }

    protected final void executeBindings() {
        // There is nothing to apply; clearing the bits is all a pass does.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
