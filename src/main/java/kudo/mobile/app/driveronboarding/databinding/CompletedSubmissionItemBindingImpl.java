/*
 * Fills a completed-submission row from a CompletedSubmissionItem. setItem stores the item, marks
 * it dirty and requests a rebind; executeBindings later reads the item's fields and writes them
 * into the text views and the status background. A long of dirty bits, guarded by synchronized
 * blocks, records what changed between the request and the bind: 0x1 for a new item and 0x2 for a
 * full invalidation. executeBindings takes and clears the bits in one step, so a change made
 * during a bind schedules another bind instead of being lost.
 */
package kudo.mobile.app.driveronboarding.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kudo.mobile.app.driveronboarding.BR;
import kudo.mobile.app.driveronboarding.R;
import kudo.mobile.app.driveronboarding.entity.completed.CompletedSubmissionItem;
import kudo.mobile.app.driveronboarding.entity.completed.CompletedSubmissionState;

public final class CompletedSubmissionItemBindingImpl extends CompletedSubmissionItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views found only by id, not by a binding tag, go into these slots of the bindings array: the
   * container at 7 and the icon at 8.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.item_container, 7);
    sViewsWithIds.put(R.id.icon_image, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // dirty flags
  private long mDirtyFlags = -1L;

  /**
   * The dirty flags start with every bit set, so hasPendingBindings is true until this
   * constructor's invalidateAll narrows them to 0x2.
   */
  public CompletedSubmissionItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 9 slots: 0 is the root layout, 1 to 6 are the text views, and 7 and 8 come
    // from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CompletedSubmissionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (android.widget.ImageView) bindings[8]
        , (kudo.mobile.app.ui.KudoTextView) bindings[4]
        , (kudo.mobile.app.ui.KudoTextView) bindings[2]
        , (kudo.mobile.app.ui.KudoTextView) bindings[3]
        , (kudo.mobile.app.ui.KudoTextView) bindings[6]
        , (kudo.mobile.app.ui.KudoTextView) bindings[1]
        , (kudo.mobile.app.ui.KudoTextView) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        );
    // Clears the tags that were used to locate these views during mapping, which leaves each
    // view's tag free for other use.
    this.commissionText.setTag(null);
    this.dateText.setTag(null);
    this.nameText.setTag(null);
    this.phoneText.setTag(null);
    this.serviceTypeText.setTag(null);
    this.statusText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces a first bind, so the row is filled even before any item is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setItem((CompletedSubmissionItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable CompletedSubmissionItem Item) {
    this.item = Item;
    synchronized(this) {
      // Bit 0x1 marks the item as changed, and the OR keeps any invalidation bit that is already
      // pending.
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the field once into a local, so the whole bind uses one item even if setItem runs on
    // another thread.
    kudo.mobile.app.driveronboarding.entity.completed.CompletedSubmissionItem item = this.item;
    java.lang.String itemTotalCommissionNameString = null;
    java.lang.String itemLastNameSpaceItemTotalCommissionString = null;
    java.lang.String itemCreatedAt = null;
    int itemTotalCommission = 0;
    CompletedSubmissionState itemState = null;
    java.lang.String itemStateLabel = null;
    java.lang.String itemPhoneNumber = null;
    java.lang.String itemServiceType = null;
    java.lang.String itemFirstNameSpace = null;
    java.lang.String itemStateColor = null;
    int itemStateColorInt = 0;
    java.lang.String itemLastName = null;

    // Both 0x1 (new item) and 0x2 (full invalidation) lead to the same full refresh, because every
    // view here depends only on the item.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null item, every value keeps its default: null strings, a null state and a
        // commission of 0, which is still passed to formatCurrency.
        if (item != null) {
          // read item.at
          itemCreatedAt = item.getAt();
          // read item.firstName
          itemFirstNameSpace = item.getFirstName();
          // read item.totalCommission
          itemTotalCommission = item.getTotalCommission();
          // read item.phoneNumber
          itemPhoneNumber = item.getPhoneNumber();
          // read item.state
          itemState = item.getState();
          // read item.lastName
          itemLastName = item.getLastName();
          // read item.serviceType
          itemServiceType = item.getServiceType();
        }


        // read item.firstName + " "
        itemFirstNameSpace = (itemFirstNameSpace != null ? itemFirstNameSpace : "") + " ";
        // read CurrencyFormatUtil.formatCurrency(item.totalCommission)
        itemTotalCommissionNameString = kudo.mobile.app.driveronboarding.util.CurrencyFormatUtil.formatCurrency(itemTotalCommission);
        // A null state leaves both the label and the color null, so the status text gets a null
        // label and a color of 0.
        if (itemState != null) {
          // read item.state.label
          itemStateLabel = itemState.getLabel();
          // read item.state.color
          itemStateColor = itemState.getColor();
        }


        // read (item.firstName + " ") + (item.lastName)
        itemLastNameSpaceItemTotalCommissionString = itemFirstNameSpace + (itemLastName != null ? itemLastName : "");


        // read Color.parseColor(item.state.color)
        itemStateColorInt = itemStateColor != null ? android.graphics.Color.parseColor(itemStateColor) : 0;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.commissionText, itemTotalCommissionNameString);
      kudo.mobile.app.driveronboarding.adapters.TextViewAdapters.bindDateWithPrefix(this.dateText, itemCreatedAt, null);
      // A missing first or last name becomes empty before joining, so "null" never shows. For
      // first name "A" and last name "B" the text is "A B"; with a null first name it is " B".
      android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemLastNameSpaceItemTotalCommissionString);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, itemPhoneNumber);
      kudo.mobile.app.driveronboarding.adapters.TextViewAdapters.bindServiceType(this.serviceTypeText, itemServiceType);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, itemStateLabel);
      // A color string such as "#FF0000" becomes 0xFFFF0000, while a null color stays 0, which
      // gives a transparent drawable. Color.parseColor throws for a string it does not recognize.
      android.databinding.adapters.ViewBindingAdapter.setBackground(this.statusText, android.databinding.adapters.Converters.convertColorToDrawable(itemStateColorInt));
    }
  }
}
