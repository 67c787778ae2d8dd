/*
 * Concrete binding that shows the loading bar, content layout or error layout based on the
 * result's status and the position value. It attaches an ActionClickListener built around this
 * object to the retry button. setPosition, setResult and setVariable set dirty bits 0x1, 0x2 and
 * 0x4, invalidateAll sets 0x8, and executeBindings copies and clears them under the instance lock.
 * During a pass it adds branch bits 0x10 to 0x200 to its local copy from the status, then uses
 * them to gate the position tests. run, the Action method, calls loadNextPage on the last view
 * model set, and does nothing while that is null.
 */
package kudo.mobile.app.finance.binding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import kudo.mobile.app.finance.BindingIds;
import kudo.mobile.app.finance.BindingVariables;
import kudo.mobile.app.finance.binding.VisibilityAdapters;
import kudo.mobile.app.finance.click.ActionClickListener;
import kudo.mobile.app.finance.click.ActionClickListener.Action;
import kudo.mobile.app.finance.datalist.FinanceDataListViewModel;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;

public final class FinanceDataListBindingImpl extends FinanceDataListBinding implements Action {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  /**
   * Only the recycler view and the empty image are found by resource id, in slots 5 and 6 of the
   * seven-slot array.
   */
  private static final SparseIntArray viewIds = new SparseIntArray();
  private long dirtyFlags = -1;
  private final ScrollView scrollView;
  /**
   * Built once in the constructor with this binding as its Action, and attached only on a pass
   * that carries the 0x8 bit.
   */
  private final android.view.View.OnClickListener mCallback1;

  static {
    viewIds.put(BindingIds.ViewIds.recycler_view, 5);
    viewIds.put(BindingIds.ViewIds.empty_image, 6);
  }

  public FinanceDataListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
  }
  private FinanceDataListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot layout: 0 is the root ScrollView, 1 the loading bar, 2 the retry button, 3 the error
    // layout, 4 the content layout, 5 the recycler view, and 6 the empty image.
    super(bindingComponent, root, (android.widget.ProgressBar) bindings[1]
        , (android.support.v7.widget.RecyclerView) bindings[5]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (kudo.mobile.app.ui.KudoButton) bindings[2]
        , (android.widget.RelativeLayout) bindings[3]
        );
    this.loadingBar.setTag(null);
    this.contentLayout.setTag(null);
    this.retryButton.setTag(null);
    this.errorLayout.setTag(null);
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ActionClickListener(this);
    // mCallback1 is assigned before this call, so the pass it requests attaches a non-null
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is inside the 0xb visibility mask, so the first pass also sets visibility; with no
        // result yet the status is null and all three views become GONE.
        dirtyFlags = 0x8L;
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
    if (BindingVariables.position == variableId) {
      // The cast unboxes an Integer, so a null variable here throws NullPointerException.
      setPosition((int) variable);
    }
    else if (BindingVariables.result == variableId) {
      setResult((kudo.mobile.app.rest.resource.Resource) variable);
    }
    else if (BindingVariables.viewModel == variableId) {
      // Sets flag 0x4, which no mask in executeBindings includes, so no view changes. run
      // reads the field directly.
      this.viewModel = (kudo.mobile.app.finance.datalist.FinanceDataListViewModel) variable;
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(BindingVariables.viewModel);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPosition(int Position) {
    this.position = Position;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.position);
    super.requestRebind();
  }
  @Override
  public void setResult(kudo.mobile.app.rest.resource.Resource Result) {
    this.result = Result;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.result);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int position = this.position;
    Resource result = this.result;
    Status resultStatus = null;
    boolean resultStatusLoading;
    boolean resultStatusSuccess;
    boolean positionAboveZero;
    boolean positionZero;
    boolean loadingBarVisible = false;
    boolean contentVisible;
    boolean errorVisible;

    // 0xb is the position, result and initial-bind bits.
    if ((dirtyFlags & 0xbL) != 0) {

        if (result != null) {
          // read result.status
          resultStatus = result.status;
        }

        // read result.status == Status.LOADING
        resultStatusLoading = resultStatus == Status.LOADING;
        // read result.status == Status.SUCCESS
        resultStatusSuccess = resultStatus == Status.SUCCESS;
      // Branch bits are ORed into the local copy only; the field was cleared above, so they never
      // carry into a later pass.
      if((dirtyFlags & 0xbL) != 0) {

              if(resultStatusLoading) {
                  dirtyFlags |= 0x20L;
                  dirtyFlags |= 0x80L;
              }
              else {
                  dirtyFlags |= 0x10L;
                  dirtyFlags |= 0x40L;
              }
      }
      if((dirtyFlags & 0xbL) != 0) {

              if(resultStatusSuccess) {
                  dirtyFlags |= 0x200L;
              }
              else {
                  dirtyFlags |= 0x100L;
              }
      }
    }
    else {
      resultStatusLoading = false;
      resultStatusSuccess = false;
    }
    // position only counts on the branches picked by the status flags above
    if ((dirtyFlags & 0x2a0L) != 0) {
      // 0x20 is set only when loading, so positionAboveZero needs loading and a position above 0.
      // 0x280 adds the success bit 0x200, so positionZero holds for loading or success at position
      // 0.
      positionAboveZero = (dirtyFlags & 0x20L) != 0 && position > 0;
      positionZero = (dirtyFlags & 0x280L) != 0 && position == 0;
    }
    else {
      positionAboveZero = false;
      positionZero = false;
    }
    if ((dirtyFlags & 0xbL) != 0) {
      // Loading at position 0 shows the loading bar, and success with items (position is the
      // number loaded, zero included) shows the content. Any other status hides all three.
      errorVisible = resultStatusLoading && positionAboveZero;
      // Examples: LOADING at position 0 shows only the loading bar, and LOADING at position 3 sets
      // errorVisible and shows only the error layout. SUCCESS at position 0 or 5 shows only the
      // content, while SUCCESS at position -1 shows nothing.
      loadingBarVisible = resultStatusLoading && positionZero;
      contentVisible = resultStatusSuccess && (position > 0 || positionZero);
    }
    else {
      // With no 0xb bit these stay false, but nothing below applies them in that case.
      contentVisible = false;
      errorVisible = false;
    }

    // batch finished
    if ((dirtyFlags & 0xbL) != 0) {

      VisibilityAdapters.setVisibleOrGone(this.loadingBar, loadingBarVisible);
      VisibilityAdapters.setVisibleOrGone(this.contentLayout, contentVisible);
      VisibilityAdapters.setVisibleOrGone(this.errorLayout, errorVisible);
    }
    if ((dirtyFlags & 0x8L) != 0) {

      // The retry listener is attached only on the initial pass; later passes leave it in place.
      this.retryButton.setOnClickListener(mCallback1);
    }
  }

  /**
   * Reads the view model at call time rather than at binding time, so a view model set through
   * setVariable takes effect without any rebind.
   */
  @Override
  public final void run() {
    // localize variables for thread safety
    // viewModel
    FinanceDataListViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.loadNextPage();
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flag
  /* flag mapping
    flag 0 (0x1L): position
    flag 1 (0x2L): result
    flag 2 (0x4L): viewModel
    flag 3 (0x8L): null
    flag 4 (0x10L): result.status == Status.LOADING is false
    flag 5 (0x20L): result.status == Status.LOADING is true
    flag 6 (0x40L): result.status == Status.LOADING is false
    flag 7 (0x80L): result.status == Status.LOADING is true
    flag 8 (0x100L): result.status == Status.SUCCESS is false
    flag 9 (0x200L): result.status == Status.SUCCESS is true
  flag mapping end*/
  //end
}
