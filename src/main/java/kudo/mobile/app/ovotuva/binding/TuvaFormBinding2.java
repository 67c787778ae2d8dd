/*
 * Connects the Tuva form layout to a TuvaFormViewModel by forwarding six view clicks to view-model
 * methods. The constructor maps the inflated view tree into a 21-slot array and passes the views
 * to the superclass. It then builds one ItemClickListener per clickable view, each with its own
 * source id, and marks the binding dirty. executeBindings attaches those listeners only when bit 1
 * of mDirtyFlags is set, and only invalidateAll sets that bit. onItemClick reads viewModel at
 * click time, so a click before setVariable supplies a model does nothing.
 */
package kudo.mobile.app.ovotuva.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.ovotuva.OvoResourceStrings;
import kudo.mobile.app.ovotuva.OvotuvaConstants;
import kudo.mobile.app.ovotuva.ui.adapter.ItemClickListener;
import kudo.mobile.app.ovotuva.features.ovotuvaform.TuvaFormViewModel;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Binding for the Tuva form layout; routes view clicks to {@link TuvaFormViewModel}.
 */
public final class TuvaFormBinding2 extends TuvaFormBinding implements
    ItemClickListener.ItemClickCallback {

  // Dirty flags; -1 marks everything dirty before the first bind
  private long mDirtyFlags = -1;

  /**
   * No included layouts, so mapBindings gets null here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view resource ids to their slot in the bindings array for views that are only looked up
   * by id, in slots 7 to 20; slots 0 to 6 hold the views this binding touches directly.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(OvoResourceStrings.TuvaViewIds.formCard, 7);
    sViewsWithIds.put(OvoResourceStrings.TuvaViewIds.tuvaDetailType, 8);
    sViewsWithIds.put(OvoResourceStrings.TuvaViewIds.phoneLayout, 9);
    sViewsWithIds.put(OvoResourceStrings.TuvaViewIds.tuvaDetailValidity, 10);
    sViewsWithIds.put(OvoResourceStrings.TuvaViewIds.tuvaDetailPrice, 11);
    sViewsWithIds.put(OvoResourceStrings.TuvaViewIds.contentLayout, 12);
    sViewsWithIds.put(OvoResourceStrings.TuvaViewIds.tuvaDetailPhone, 13);
    sViewsWithIds.put(OvoResourceStrings.TuvaViewIds.infoImage, 14);
    sViewsWithIds.put(OvoResourceStrings.TuvaViewIds.voucherList, 15);
    sViewsWithIds.put(OvoResourceStrings.TuvaViewIds.headerImage, 16);
    sViewsWithIds.put(OvoResourceStrings.TuvaViewIds.detailCard, 17);
    sViewsWithIds.put(OvoResourceStrings.TuvaViewIds.detailLabel, 18);
    sViewsWithIds.put(OvoResourceStrings.TuvaViewIds.detailTitle, 19);
    sViewsWithIds.put(OvoResourceStrings.TuvaViewIds.loadingProgress, 20);
  }

  // click listeners
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback3;
  private final View.OnClickListener mCallback4;
  private final View.OnClickListener mCallback5;
  private final View.OnClickListener mCallback6;

  public TuvaFormBinding2(DataBindingComponent bindingComponent, View root) {
    // 21 is the array size, one slot for each index from 0 to 20 used below and in sViewsWithIds.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private TuvaFormBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view kind stored at that slot, and the argument order must match
    // the superclass constructor's parameters; slot 0 is the root RelativeLayout.
    super(bindingComponent, root, (KudoButton) bindings[6], (CardView) bindings[7],
        (ImageView) bindings[16], (RelativeLayout) bindings[12],
        (KudoEditText) bindings[1], (LinearLayout) bindings[9], (CardView) bindings[17],
        (ImageView) bindings[14], (ImageView) bindings[2], (ImageView) bindings[4],
        (ImageView) bindings[3], (ProgressBar) bindings[20],
        (RecyclerView) bindings[15], (RelativeLayout) bindings[0], (KudoTextView) bindings[11],
        (KudoTextView) bindings[10], (KudoTextView) bindings[8], (KudoTextView) bindings[13],
        (KudoTextView) bindings[5], (KudoTextView) bindings[19], (KudoTextView) bindings[18]);
    // Clears the tags used to locate the bound views while mapping, leaving the tags free.
    submitButton.setTag(null);
    this.inputField.setTag(null);
    this.phoneContinueImage.setTag(null);
    this.resetImage.setTag(null);
    this.contactImage.setTag(null);
    this.rootLayout.setTag(null);
    this.changeDetailText.setTag(null);

    setRootTag(root);

    // click callbacks, identified by their source id
    mCallback1 = new ItemClickListener(this, 1);
    // Source ids pair with the views in executeBindings and the cases in onItemClick: 1
    // inputField, 2 phoneContinueImage, 3 contactImage, 4 resetImage, 5 changeDetailText, 6
    // submitButton.
    mCallback2 = new ItemClickListener(this, 2);
    mCallback3 = new ItemClickListener(this, 3);
    mCallback4 = new ItemClickListener(this, 4);
    mCallback5 = new ItemClickListener(this, 5);
    mCallback6 = new ItemClickListener(this, 6);

    // Sets bit 1 so the first executeBindings attaches all six click listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, replacing the initial -1 with just bit 1 (value 2), the only bit
      // executeBindings tests.
      this.mDirtyFlags = 1L << 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any nonzero value counts as pending, including the initial -1 and bit 0 set by
      // setVariable.
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the id OvotuvaConstants.secondId is accepted; any other id leaves state untouched and
    // returns false.
    if (OvotuvaConstants.secondId == variableId) {
      viewModel = (TuvaFormViewModel) variable;
      synchronized (this) {
        // Sets bit 0 (value 1); executeBindings does not test it, so a new view model does not
        // reattach listeners, and none is needed because clicks read viewModel at call time.
        mDirtyFlags |= 1 << 0;
      }
      notifyPropertyChanged(OvotuvaConstants.secondId);
      super.requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and reset under the lock, so a change made while bindings run sets fresh flags
      // and triggers another pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }
    if ((1L << 1 & dirtyFlags) != 0) {
      // if the second bit is flipped, we will add the callback here
      this.submitButton.setOnClickListener(mCallback6);
      this.inputField.setOnClickListener(mCallback1);
      this.phoneContinueImage.setOnClickListener(mCallback2);
      this.resetImage.setOnClickListener(mCallback4);
      this.contactImage.setOnClickListener(mCallback3);
      this.changeDetailText.setOnClickListener(mCallback5);
    }
  }

  @Override
  public void onItemClick(int sourceId) {
    // Example: a tap on resetImage arrives with source id 4 and calls requestReset. Ids outside 1
    // to 6 match no case and are ignored.
    switch (sourceId) {
      case 1: {
        // Reads the field once into a local, so the null check and the call use the same
        // reference.
        final TuvaFormViewModel viewModel1 = this.viewModel;
        if (viewModel1 != null) {
          viewModel1.onContinueClicked();
        }
        break;
      }
      case 2: {
        final TuvaFormViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
          viewModel2.onPhoneContinue();
        }
        break;
      }
      case 3: {
        final TuvaFormViewModel viewModel3 = this.viewModel;
        if (viewModel3 != null) {
          viewModel3.onContactInput();
        }
        break;
      }
      case 4: {
        final TuvaFormViewModel viewModel4 = this.viewModel;
        if (viewModel4 != null) {
          viewModel4.requestReset();
        }
        break;
      }
      case 5: {
        final TuvaFormViewModel viewModel5 = this.viewModel;
        if (viewModel5 != null) {
          viewModel5.onChangeDetail();
        }
        break;
      }
      case 6: {
        final TuvaFormViewModel viewModel6 = this.viewModel;
        if (viewModel6 != null) {
          viewModel6.onSubmitClicked();
        }
        break;
      }
    }
  }
}
