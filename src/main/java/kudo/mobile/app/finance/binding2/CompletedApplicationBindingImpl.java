/*
 * Concrete binding that pulls six views out of the inflated layout by index and wires the two
 * buttons to a CompletedApplicationView: confirm calls openServiceMenu and cancel calls
 * openDataList. setViewModel, also reached through setVariable with the handler id, sets dirty bit
 * 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings copies and clears the
 * bits under the instance lock. If either bit was set, it points one reused listener object per
 * button at the current view model. While no view model is set, both buttons get a null listener.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import kudo.mobile.app.finance.BindingIds;
import kudo.mobile.app.finance.BindingVariables;
import kudo.mobile.app.finance.completedapplication.CompletedApplicationView;

public final class CompletedApplicationBindingImpl extends CompletedApplicationBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * These views are found by resource id rather than by tag and go into slots 3, 4 and 5 of the
   * six-slot array that mapBindings fills.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();
  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 before any bind
   * runs.
   */
  private long dirtyFlags = -1;
  private final ScrollView scrollView;
  /**
   * Created on first need and then reused; each binding pass only swaps the view model held inside
   * them.
   */
  private CancelClickListener cancelListener;
  private SubmitClickListener submitListener;

  static {
    viewIds.put(BindingIds.ViewIds.label_text, 3);
    viewIds.put(BindingIds.ViewIds.value_text, 4);
    viewIds.put(BindingIds.ViewIds.container, 5);
  }

  public CompletedApplicationBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
  }
  private CompletedApplicationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot layout: 0 is the root ScrollView, 1 and 2 are the buttons, 3 and 4 are the text views,
    // and 5 is the container.
    super(bindingComponent, root, (android.widget.LinearLayout) bindings[5]
        , (kudo.mobile.app.ui.KudoTextView) bindings[3]
        , (kudo.mobile.app.ui.KudoTextView) bindings[4]
        , (kudo.mobile.app.ui.KudoButton) bindings[1]
        , (kudo.mobile.app.ui.KudoButton) bindings[2]
        );
    this.confirmButton.setTag(null);
    this.cancelButton.setTag(null);
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    // Forces the first binding pass, so the buttons get their initial null listeners even before
    // any view model arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: any pending bits are replaced by the initial-bind bit, which the 0x3
        // mask in executeBindings covers.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the handler id is accepted, and it sets the view model; every other id returns false
    // and changes nothing.
    if (BindingVariables.handler == variableId) {
      setViewModel((kudo.mobile.app.finance.completedapplication.CompletedApplicationView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(kudo.mobile.app.finance.completedapplication.CompletedApplicationView ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // OR keeps any other pending bit, and the lock pairs with the read-and-clear in
      // executeBindings.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.handler);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and then clearing under one lock means a setter that runs during this pass marks
      // bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CancelClickListener viewModelOpenDataListJavaLangObjectNullCancelClickListener = null;
    kudo.mobile.app.finance.completedapplication.CompletedApplicationView viewModel = this.viewModel;
    CompletedApplicationBindingImpl.SubmitClickListener viewModelOpenServiceMenuJavaLangObjectNullConfirmButtonAndroidViewViewOnClickListener = null;

    // 0x3 covers both the view-model bit and the initial-bind bit.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null view model both locals stay null, and setOnClickListener(null) below removes
        // any earlier listener.
        if (viewModel != null) {
          // read viewModel::openDataList
          viewModelOpenDataListJavaLangObjectNullCancelClickListener = (((cancelListener == null) ? (cancelListener = new CancelClickListener()) : cancelListener).setValue(viewModel));
          // read viewModel::openServiceMenu
          viewModelOpenServiceMenuJavaLangObjectNullConfirmButtonAndroidViewViewOnClickListener = (((submitListener == null) ? (submitListener = new SubmitClickListener()) : submitListener).setValue(viewModel));
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      this.confirmButton.setOnClickListener(viewModelOpenServiceMenuJavaLangObjectNullConfirmButtonAndroidViewViewOnClickListener);
      this.cancelButton.setOnClickListener(viewModelOpenDataListJavaLangObjectNullCancelClickListener);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // Listener Stub Implementations
  public static final class SubmitClickListener implements android.view.View.OnClickListener{
    private CompletedApplicationView value;
    public SubmitClickListener setValue(CompletedApplicationView value) {
      this.value = value;
      // Returning null for a null value makes executeBindings install no listener, rather than one
      // that would call a method on null.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.openServiceMenu();
    }
  }
  public static final class CancelClickListener implements android.view.View.OnClickListener{
    private CompletedApplicationView value;
    public CancelClickListener setValue(CompletedApplicationView value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Same pattern as SubmitClickListener, but it calls openDataList on the view model held from
      // the last binding pass.
      this.value.openDataList();
    }
  }
  // dirty flag
  /* flag mapping
    flag 0 (0x1L): viewModel
    flag 1 (0x2L): null
  flag mapping end*/
  //end
}
