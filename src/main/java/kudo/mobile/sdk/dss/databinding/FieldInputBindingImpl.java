/*
 * Writes a FieldItem's value into the edit text and its label into the input layout's hint.
 * setFieldItem sets bit 0x1 and schedules a rebind, and invalidateAll sets 0x2. executeBindings
 * takes and clears the bits under the lock, then refreshes both views when either bit is set.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;

public final class FieldInputBindingImpl extends FieldInputBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout rootLayout;
  /**
   * The starting value of -1 keeps the binding pending until the constructor's invalidateAll
   * replaces it with 0x2.
   */
  private long pendingFlags = -1;

  public FieldInputBindingImpl(DataBindingComponent bindingComponent, View root) {
    // No id map is given, so the three slots are filled through binding tags: slot 0 is the root
    // LinearLayout, slot 1 the input layout and slot 2 the edit text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FieldInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((kudo.mobile.app.ui.KudoEditText) bindings[2]),
        ((kudo.mobile.app.ui.KudoInputLayout) bindings[1])
    );
    this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.valueField.setTag(null);
    this.inputLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.fieldItem == variableId) {
      setFieldItem((kudo.mobile.sdk.dss.entity.ongoing.FieldItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFieldItem(FieldItem FieldItem) {
    this.fieldItem = FieldItem;
    synchronized (this) {
      pendingFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.fieldItem);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    java.lang.String fieldItemValue = null;
    java.lang.String fieldItemLabel = null;
    // fieldItem
    FieldItem fieldItem = this.fieldItem;

    // Mask 0x3 matches a new item or a full invalidation. A null fieldItem leaves both strings
    // null, so the edit text and the hint are set to null instead of keeping their earlier values.
    if ((dirtyFlags & 0x3L) != 0) {



      if (fieldItem != null) {
        // read fieldItem.value
        fieldItemValue = fieldItem.getValue();
        // read fieldItem.label
        fieldItemLabel = fieldItem.getLabel();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.valueField, fieldItemValue);
      this.inputLayout.setHint(fieldItemLabel);
    }
  }

}
