/*
 * Binds the tutorial layout so that any tap on the overlay calls finishTutorial on the current
 * view model. The constructor maps three views, keeps the container and overlay, and passes the
 * text view to the superclass. It then marks bit 1 dirty so the first executeBindings attaches the
 * overlay's click listener. setVariable stores the view model and sets only bit 0, because the
 * click handler reads viewModel when the tap happens.
 */
package kudo.mobile.app.ovotuva.binding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import kudo.mobile.app.ovotuva.OvoResourceStrings;
import kudo.mobile.app.ovotuva.OvotuvaConstants;
import kudo.mobile.app.ovotuva.ui.adapter.ItemClickListener;
import kudo.mobile.app.ovotuva.features.tutorial.TuvaTutorialViewModel;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Binding for the Tuva tutorial layout; a click on the overlay finishes the tutorial.
 */
public final class TuvaTutorialBindingImpl extends TuvaTutorialBinding implements
    ItemClickListener.ItemClickCallback {

  // views
  private final RelativeLayout container;
  private final RelativeLayout overlay;
  private final View.OnClickListener mCallback17;

  private long mDirtyFlags = -1L;
  private static final IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The tutorial text sits in slot 2; slots 0 and 1 are the tagged container and overlay.
    sViewsWithIds.put(OvoResourceStrings.TuvaViewIds.tutorialText, 2);
  }

  public TuvaTutorialBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 3 slots: container 0, overlay 1, tutorialText 2.
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private TuvaTutorialBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (KudoTextView) bindings[2]);
    this.container = (RelativeLayout) bindings[0];
    this.container.setTag(null);
    this.overlay = (RelativeLayout) bindings[1];
    this.overlay.setTag(null);

    setRootTag(root);
    this.mCallback17 = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 (value 2) is the only bit executeBindings tests.
      this.mDirtyFlags = 1L << 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only OvotuvaConstants.fourthId is handled; any other id returns false.
    if (OvotuvaConstants.fourthId == variableId) {
      viewModel = (TuvaTutorialViewModel) variable;
      synchronized (this) {
        mDirtyFlags |= 1L << 0;
      }
      notifyPropertyChanged(OvotuvaConstants.fourthId);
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

    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    long dirtyFlagsValue = 1L << 1;
    // True after invalidateAll; after setVariable alone the flags equal 1 and the listener stays
    // as already attached.
    if ((dirtyFlags & dirtyFlagsValue) != 0L) {
      this.overlay.setOnClickListener(mCallback17);
    }
  }

  @Override
  public void onItemClick(int sourceId) {
    // sourceId is ignored because the overlay is the only click source; without a view model the
    // tap does nothing.
    final TuvaTutorialViewModel viewModel1 = this.viewModel;
    if (viewModel1 != null) {
      viewModel1.finishTutorial();
    }
  }
}
