/*
 * Binds a wallet detail layout to three inputs. A Resource's status drives the progress bar, a
 * WalletBalance's amount is shown formatted in the title text, and the view model's refresh runs
 * when the balance section is clicked. Each setter raises its own dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bits and updates only the views whose inputs
 * changed. The bits are 0x1 for the resource, 0x2 for the view model, 0x4 for the balance and 0x8
 * for full invalidation.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import kudo.mobile.app.wallet.BR;
import kudo.mobile.app.wallet.R;
import kudo.mobile.app.wallet.detail.ovo.WalletOvoDetailViewModel;
import kudo.mobile.app.wallet.ui.click.PositionClickListener;

public final class WalletOvoDetailBindingImpl extends WalletOvoDetailBinding implements PositionClickListener.Callback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Eight views are found by id in slots 4 to 11. Slots 1 to 3 (title text, balance layout,
    // progress bar) carry expressions or a listener and are located by their binding tags. Slot 0
    // is the root scroll view.
    sViewsWithIds.put(R.id.emptyStateLayout, 4);
    sViewsWithIds.put(R.id.dateText, 5);
    sViewsWithIds.put(R.id.historyLayout, 6);
    sViewsWithIds.put(R.id.statusText, 7);
    sViewsWithIds.put(R.id.amountText, 8);
    sViewsWithIds.put(R.id.actionButton, 9);
    sViewsWithIds.put(R.id.infoLayout, 10);
    sViewsWithIds.put(R.id.recyclerView, 11);
  }

  // views
  private final ScrollView scrollView;

  /**
   * Kept here because the parent has no field for it; executeBindings drives it from the resource
   * status.
   */
  private final ProgressBar progressBar;

  // listeners
  private final View.OnClickListener clickListener0;

  private long mDirtyFlags = -1L;

  public WalletOvoDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private WalletOvoDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (kudo.mobile.app.ui.KudoButton) bindings[9],
        (android.widget.LinearLayout) bindings[2],
        (android.widget.LinearLayout) bindings[6],
        (android.widget.LinearLayout) bindings[10],
        (android.widget.RelativeLayout) bindings[4],
        (android.support.v7.widget.RecyclerView) bindings[11],
        (kudo.mobile.app.ui.KudoTextView) bindings[1],
        (kudo.mobile.app.ui.KudoTextView) bindings[8],
        (kudo.mobile.app.ui.KudoTextView) bindings[7],
        (kudo.mobile.app.ui.KudoTextView) bindings[5]);
    // Clears the binding tags of the tag-located views once mapBindings has found them.
    this.balanceLayout.setTag(null);
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.progressBar = (android.widget.ProgressBar) bindings[3];
    this.progressBar.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    clickListener0 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // The resource and the balance go through their setters; the view model is stored inline using
    // the same flag, notify and rebind steps.
    if (BR.balanceResource == variableId) {
      setBalanceResource((kudo.mobile.app.rest.resource.Resource) variable);
    } else if (BR.viewModel == variableId) {
      this.viewModel = (WalletOvoDetailViewModel) variable;
      synchronized(this) {
        // 0x2 appears in no mask in executeBindings, so a new view model changes no view;
        // onItemClick picks it up at the next click.
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
    } else if (BR.balance == variableId) {
      setBalance((kudo.mobile.app.wallet.entity.WalletBalance) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBalanceResource(kudo.mobile.app.rest.resource.Resource balanceResource) {
    this.balanceResource = balanceResource;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.balanceResource);
    super.requestRebind();
  }
  @Override
  public void setBalance(kudo.mobile.app.wallet.entity.WalletBalance balance) {
    this.balance = balance;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.balance);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setter that runs during binding raises fresh
    // bits for the next pass, and that change is not lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // balanceResource
    kudo.mobile.app.rest.resource.Resource balanceResource = this.balanceResource;
    // balanceResource != null
    boolean balanceResourceJavaLangObjectNull = false;
    // balance
    kudo.mobile.app.wallet.entity.WalletBalance balance = this.balance;
    // balanceResource.status
    kudo.mobile.app.rest.resource.Status balanceResourceStatus = null;
    // balanceResource.status == kudo.mobile.app.rest.resource.Status.LOADING
    boolean balanceResourceStatusKudoMobileAppRestResourceStatusLOADING = false;
    // balance != null
    boolean balanceJavaLangObjectNull = false;
    // balance.balance
    double balanceBalance = 0.0;

    // 0x9 means the resource changed or everything is invalid. A null resource leaves the status
    // null, which is not LOADING, so the progress bar is passed false.
    if ((dirtyFlags & 0x9L) != 0) {

      balanceResourceJavaLangObjectNull = (balanceResource) != (null);
      if (balanceResourceJavaLangObjectNull) {

        balanceResourceStatus = balanceResource.status;
      }

      balanceResourceStatusKudoMobileAppRestResourceStatusLOADING = (balanceResourceStatus) == (kudo.mobile.app.rest.resource.Status.LOADING);
    }
    // 0xc covers a balance change or full invalidation, and a null balance leaves the amount at
    // 0.0. Example: setBalance(b) raises 0x4. Since 0x4 & 0x9 is 0 and 0x4 & 0xc is 4, only the
    // title text is updated.
    if ((dirtyFlags & 0xcL) != 0) {

      balanceJavaLangObjectNull = (balance) != (null);
      if (balanceJavaLangObjectNull) {

        balanceBalance = balance.getBalance();
      }
    }
    // Only a full invalidation, as in the constructor, attaches the click listener; later setter
    // calls leave it in place.
    if ((dirtyFlags & 0x8L) != 0) {
      this.balanceLayout.setOnClickListener(clickListener0);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      kudo.mobile.app.wallet.adapter.BindingAdapters.setVisibleInvisible(this.progressBar, balanceResourceStatusKudoMobileAppRestResourceStatusLOADING);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      kudo.mobile.app.wallet.adapter.BindingAdapters.setFormattedPrice(this.titleText, balanceBalance);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int position) {
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    // viewModel
    WalletOvoDetailViewModel viewModel = this.viewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {

      viewModel.refresh();
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
