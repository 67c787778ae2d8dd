/*
 * Renders an OvoTopUpSubDescription's text as HTML into descriptionText. Setting the entity,
 * directly or as the item variable, marks bit 0x1 and requests a rebind. executeBindings then
 * snapshots and clears the flags, reads the text once and parses it with Html.fromHtml. Both views
 * are located by tag, since no id mapping exists.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.BR;
import kudo.mobile.app.wallet.entity.OvoTopUpSubDescription;

public final class OvoTopUpSubTextBindingImpl extends OvoTopUpSubTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id map, the root and descriptionText are found by tag, in slots 0 and 1.
        sViewsWithIds = null;
    }
    private final LinearLayout rootLayout;

    public OvoTopUpSubTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 is the bindings array size: root in slot 0, descriptionText in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private OvoTopUpSubTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (KudoTextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Both tag-located views have their tags cleared once mapped.
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, replacing the initial all-ones value.
                mDirtyFlags = 0x2L;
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
        // The sub-description is registered under BR.item; other ids return false.
        if (BR.item == variableId) {
            setSubDescription((OvoTopUpSubDescription) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSubDescription(OvoTopUpSubDescription subDescription) {
        this.subDescription = subDescription;
        synchronized(this) {
            // Bit 0x1 marks a new entity; the change is announced under BR.item, the same id
            // setVariable accepts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a setter during this pass leaves its own
        // bits for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String subDescriptionText = null;
        OvoTopUpSubDescription subDescription = this.subDescription;

        // Mask 0x3 matches a new sub-description or a full rebind. A null entity or null text
        // clears descriptionText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (subDescription != null) {
                    // read subDescription.text
                    subDescriptionText = subDescription.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Html.fromHtml turns markup into styled spans, so tags in the text render rather than
            // show literally; the null check keeps null from being parsed.
            this.descriptionText.setText(subDescriptionText == null ? null : Html.fromHtml(subDescriptionText));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
