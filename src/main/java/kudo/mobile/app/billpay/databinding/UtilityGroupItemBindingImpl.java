/*
 * Binds a grouped utility row and highlights the search text inside the item name. setQuery sets
 * bit 0x1 and setItem sets bit 0x2, each followed by a rebind request. executeBindings hides the
 * group header when the item has no group name. It then rebuilds the name with a color and style
 * span over the first case-insensitive match of the query.
 */
package kudo.mobile.app.billpay.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;
import kudo.mobile.app.billpay.BillpayBindingIds;
import kudo.mobile.app.billpay.BillpayResources.BillpayColorRes;
import kudo.mobile.app.billpay.entity.ItemUtilityGrandChild;
import kudo.mobile.app.ui.KudoTextView;

public final class UtilityGroupItemBindingImpl extends UtilityGroupItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are mapped by id. All four slots are found through their binding tags.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;
    public UtilityGroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the row container, 1 the group container, 2 the group label and 3 the name
        // label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UtilityGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RelativeLayout) bindings[1]
            , (KudoTextView) bindings[2]
            , (LinearLayout) bindings[0]
            , (KudoTextView) bindings[3]
            );
        this.groupContainer.setTag(null);
        this.groupNameText.setTag(null);
        this.childContainer.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the rebind-everything bit and is part of both masks 0x6 and 0x7, so the
                // first pass fills the header and the name.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BillpayBindingIds.query == variableId) {
            setQuery((String) variable);
        }
        else if (BillpayBindingIds.item == variableId) {
            setItem((ItemUtilityGrandChild) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setQuery(@Nullable String Query) {
        this.mQuery = Query;
        synchronized(this) {
            // Only bit 0x1 is set, so a query change alone redraws the name highlight but leaves
            // the group header untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BillpayBindingIds.query);
        super.requestRebind();
    }
    @Override
    public final void setItem(@Nullable ItemUtilityGrandChild Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 is part of masks 0x6 and 0x7, so an item change refreshes both the group
            // header and the name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BillpayBindingIds.item);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemGroupNameIsEmpty = false;
        java.lang.String query = mQuery;

        ItemUtilityGrandChild item = mItem;

        java.lang.String itemName = null;
        int itemGroupNameIsEmptyViewGONE = 0;
        java.lang.String itemGroupName = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // The group name is recomputed only for an item change or a full rebind. A query-only
            // pass skips it and also skips writing the header.
            if ((dirtyFlags & 0x6L) != 0) {
                if(item != null) {
                    // read item.groupName
                    itemGroupName = item.getGroupName();
                }
                // read TextUtils.isEmpty(item.groupName)
                itemGroupNameIsEmpty = TextUtils.isEmpty(itemGroupName);
                if((dirtyFlags & 0x6L) != 0) {
                    if(itemGroupNameIsEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read TextUtils.isEmpty(item.groupName) ? View.GONE : View.VISIBLE
                itemGroupNameIsEmptyViewGONE = ((itemGroupNameIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // The name is read under mask 0x7 because the highlight must be rebuilt when either
            // the query or the item changes.
            if(item != null) {
                // read item.name
                itemName = item.getName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.groupContainer.setVisibility(itemGroupNameIsEmptyViewGONE);
            TextViewBindingAdapter.setText(this.groupNameText, itemGroupName);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // highlight the part of the name that matches the query
            TextView nameView = this.nameText;
            // A null name becomes an empty builder, so the label is cleared instead of the call
            // failing.
            SpannableStringBuilder builder = new SpannableStringBuilder(itemName != null ? itemName : "");
            if (!TextUtils.isEmpty(query)) {
                // Compares both strings in lower case. For example, the name "Water Bill" and the
                // query "bill" give start 6 and end 10, which covers "Bill".
                int start = builder.toString().toLowerCase().indexOf(query.toLowerCase());
                int end = query.length() + start;
                // A query that is not found gives start -1, so the span step is skipped and the
                // name is shown plain. Only the first match is highlighted.
                if (start >= 0) {
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(nameView.getContext(),
                            BillpayColorRes.highlightText)), start, end, 18);
                    builder.setSpan(new StyleSpan(1), start, end, 33);
                }
            }
            nameView.setText(builder);
        }
    }
}
