/*
 * Fills the field button layout from a FieldItem and passes button clicks to a
 * FieldActionListener. Each setter records its input in pendingFlags and schedules a rebind.
 * executeBindings takes and clears those flags under the lock, then writes the label, the help
 * text and its visibility, and attaches the click listener on a full invalidation. onItemSelected,
 * the callback given to the button's IndexClickListener, reads fieldItem and actionListener when
 * the click happens, so a listener set later takes effect without a rebind.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.sdk.dss.BR;
import kudo.mobile.sdk.dss.DssResources;
import kudo.mobile.sdk.dss.click.IndexClickListener;
import kudo.mobile.sdk.dss.entity.ongoing.FieldItem;
import kudo.mobile.sdk.dss.onboarding.ongoing.detail.FieldActionListener;

public final class FieldButtonBindingImpl extends FieldButtonBinding
    implements IndexClickListener.IndexClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The icon carries no bound expression, so it is found by id and placed in slot 4 of the five
    // slots the constructor maps.
    sViewsWithIds.put(DssResources.ViewIds.fieldIcon, 4);
  }

  private final LinearLayout rootLayout;
  private final android.view.View.OnClickListener actionButtonOnClick;
  /**
   * Bit 0x1 means fieldItem changed, 0x2 means actionListener changed and 0x4 means a full
   * invalidation. The starting value of -1 keeps every bit set until the constructor's
   * invalidateAll runs.
   */
  private long pendingFlags = -1;

  public FieldButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FieldButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, ((kudo.mobile.app.ui.KudoButton) bindings[2]),
        ((android.widget.ImageView) bindings[4]), ((kudo.mobile.app.ui.KudoTextView) bindings[3]),
        ((kudo.mobile.app.ui.KudoTextView) bindings[1])
    );
    this.rootLayout = ((android.widget.LinearLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.actionButton.setTag(null);
    this.helpTextView.setTag(null);
    this.labelView.setTag(null);
    setRootTag(root);
    // listeners
    actionButtonOnClick = new IndexClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      pendingFlags = 0x4L;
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
    } else if (BR.actionListener == variableId) {
      setActionListener((kudo.mobile.sdk.dss.onboarding.ongoing.detail.FieldActionListener) variable);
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
  public void setActionListener(FieldActionListener actionListener) {
    this.actionListener = actionListener;
    synchronized (this) {
      // This setter only marks 0x2, and executeBindings updates no view for that bit alone,
      // because the listener is read when a click arrives.
      pendingFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.actionListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and then zeroed under the lock, so a setter that runs while the views
    // are being updated leaves its bit for the next pass instead of losing it.
    synchronized (this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0;
    }
    java.lang.String fieldItemHelpText = null;
    java.lang.String fieldItemLabel = null;
    boolean fieldItemHelpTextJavaLangStringEmptyFieldHelpTextViewVISIBLEFieldHelpTextViewGONE = false;
    int fieldHelpTextViewVISIBLEFieldHelpTextViewGONE = 0;
    // fieldItem
    FieldItem fieldItem = this.fieldItem;

    // Mask 0x5 matches a new fieldItem (0x1) or a full invalidation (0x4), and both need the text
    // views refreshed.
    if ((dirtyFlags & 0x5L) != 0) {



      if (fieldItem != null) {
        // read fieldItem.helpText
        fieldItemHelpText = fieldItem.getHelpText();
        // read fieldItem.label
        fieldItemLabel = fieldItem.getLabel();
      }


      // A null fieldItem leaves both strings null, and TextUtils.isEmpty(null) is true, so the
      // help text is hidden and both views get null. As further examples, a help text of "" gives
      // GONE and "Needed" gives VISIBLE.
      fieldItemHelpTextJavaLangStringEmptyFieldHelpTextViewVISIBLEFieldHelpTextViewGONE = TextUtils.isEmpty(fieldItemHelpText);
      if((dirtyFlags & 0x5L) != 0) {
        if(fieldItemHelpTextJavaLangStringEmptyFieldHelpTextViewVISIBLEFieldHelpTextViewGONE) {
            // The 0x10 and 0x8 bits are set only on the local copy, so pendingFlags is unchanged.
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }


      // read TextUtils.isEmpty(fieldItem.helpText) ? View.GONE : View.VISIBLE
      fieldHelpTextViewVISIBLEFieldHelpTextViewGONE = ((fieldItemHelpTextJavaLangStringEmptyFieldHelpTextViewVISIBLEFieldHelpTextViewGONE) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.actionButton.setOnClickListener(actionButtonOnClick);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      android.databinding.adapters.TextViewBindingAdapter.setText(this.helpTextView, fieldItemHelpText);
      this.helpTextView.setVisibility(fieldHelpTextViewVISIBLEFieldHelpTextViewGONE);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, fieldItemLabel);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onItemSelected(int index) {
    // fieldItem
    FieldItem fieldItem = this.fieldItem;
    // actionListener
    FieldActionListener actionListener = this.actionListener;
    // actionListener != null
    boolean actionListenerJavaLangObjectNull = false;


    // The index argument is not read. With no listener set, the click does nothing. Otherwise the
    // current fieldItem, which may be null, is passed to onDialogRequested.
    actionListenerJavaLangObjectNull = (actionListener) != (null);
    if (actionListenerJavaLangObjectNull) {


      actionListener.onDialogRequested(fieldItem);
    }
  }

}
