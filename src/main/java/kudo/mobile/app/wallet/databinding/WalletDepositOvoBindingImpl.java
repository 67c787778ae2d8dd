/*
 * Finds the OVO deposit screen's views in a view tree and routes clicks on three of its layouts to
 * balance reloads on a view model. Each of the three PositionClickListener objects is built with
 * this binding as its callback and a fixed position, and onItemClick switches on that position.
 * setVariable stores the view model and sets bit 0x1, invalidateAll sets bit 0x2, and
 * executeBindings attaches the listeners only when 0x2 is set. The view model is read when a click
 * arrives, so replacing it needs no listener rebinding.
 */
package kudo.mobile.app.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.wallet.BR;

public final class WalletDepositOvoBindingImpl extends WalletDepositOvoBinding implements kudo.mobile.app.wallet.ui.click.PositionClickListener.Callback {

  private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdToIndex;

  static {
    includedLayouts = null;
    viewIdToIndex = new SparseIntArray();
    // Only slots 4 to 16 are looked up by id; slots 0 to 3 are not listed here. The size 17 passed
    // to mapBindings must stay one above the highest slot, 16.
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.deposit_balance_progress, 4);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.deposit_balance_text, 5);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.deposit_logo_image, 6);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.deposit_action_button, 7);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.deposit_action_progress, 8);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.deposit_content_layout, 9);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.deposit_header_layout, 10);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.deposit_list, 11);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.deposit_empty_layout, 12);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.deposit_list_progress, 13);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.deposit_card, 14);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.deposit_info_text, 15);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.deposit_info_image, 16);
  }

  // pending rebind flags
  private long mDirtyFlags = -1L;
  // listeners
  private final android.view.View.OnClickListener withdrawListener;
  private final android.view.View.OnClickListener topUpListener;
  private final android.view.View.OnClickListener refreshListener;

  public WalletDepositOvoBindingImpl(android.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 17, includedLayouts, viewIdToIndex));
  }

  private WalletDepositOvoBindingImpl(android.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root
        , (kudo.mobile.app.ui.KudoButton) bindings[7]
        , (android.support.v7.widget.CardView) bindings[14]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ProgressBar) bindings[4]
        , (android.widget.ProgressBar) bindings[8]
        , (android.widget.ProgressBar) bindings[13]
        , (android.support.v7.widget.RecyclerView) bindings[11]
        , (kudo.mobile.app.ui.KudoTextView) bindings[5]
        , (kudo.mobile.app.ui.KudoTextView) bindings[15]
    );
    // Clears the tags on four of the mapped views, then setRootTag records this binding on the
    // root view.
    this.container.setTag(null);
    this.balanceError.setTag(null);
    this.sppBalanceError.setTag(null);
    this.fundHistoryError.setTag(null);
    setRootTag(root);
    // listeners
    withdrawListener = new kudo.mobile.app.wallet.ui.click.PositionClickListener(this, 3);
    topUpListener = new kudo.mobile.app.wallet.ui.click.PositionClickListener(this, 1);
    refreshListener = new kudo.mobile.app.wallet.ui.click.PositionClickListener(this, 2);
    // Runs after the listeners exist, because the binding pass it schedules is what attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the flags rather than ORing into them, so a pending 0x1 is dropped;
      // executeBindings never reads 0x1 anyway.
      mDirtyFlags = 0x2L;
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
    if (BR.viewModel == variableId) {
      this.viewModel = (kudo.mobile.app.wallet.menu.WalletDepositOvoViewModel) variable;
      synchronized (this) {
        // For example, a view model set right after construction turns flags 0x2 into 0x3.
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A pass triggered only by setVariable, with flags 0x1, skips this block and leaves the
    // listeners that are already attached in place.
    if ((dirtyFlags & 0x2L) != 0) {
      this.balanceError.setOnClickListener(refreshListener);
      this.sppBalanceError.setOnClickListener(withdrawListener);
      this.fundHistoryError.setOnClickListener(topUpListener);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void onItemClick(int position) {
    // localize variables for thread safety
    kudo.mobile.app.wallet.menu.WalletDepositOvoViewModel viewModel = this.viewModel;

    // Positions outside 1 to 3 match no case and do nothing.
    switch (position) {
      case 1: {
        // A click that arrives before any view model is set is ignored rather than throwing.
        if ((viewModel != null ? true : false)) {
          viewModel.reloadOvoBalance();
        }
        break;
      }
      case 2: {
        if ((viewModel != null ? true : false)) {
          viewModel.reloadOvoBalance();
        }
        break;
      }
      case 3: {
        if ((viewModel != null ? true : false)) {
          viewModel.reloadSppBalance();
        }
        break;
      }
    }
  }
}
