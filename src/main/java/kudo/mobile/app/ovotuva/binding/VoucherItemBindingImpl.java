/*
 * Binds one voucher row: it shows the voucher's name and price, and on a card tap passes the
 * current voucher to the listener. mDirtyFlags uses bit 0 (1) for the listener, bit 1 (2) for the
 * voucher and bit 2 (4) for invalidateAll. executeBindings rewrites the texts when bit 1 or bit 2
 * is set, and attaches the card's click listener only on bit 2. setVariable routes by variable id
 * to setListener or setVoucher.
 */
package kudo.mobile.app.ovotuva.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.common.util.NumberFormatUtils;
import kudo.mobile.app.ovotuva.OvotuvaConstants;
import kudo.mobile.app.ovotuva.ui.adapter.ItemClickListener;
import kudo.mobile.app.ovotuva.entity.OvoVoucherLists;
import kudo.mobile.app.ovotuva.features.ovotuvaform.OvoVoucherAdapter;

/**
 * Binding for a single voucher list item; shows the voucher name and price.
 */
public final class VoucherItemBindingImpl extends VoucherItemBinding
    implements ItemClickListener.ItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * No views are looked up by id; all three slots are tagged bound views.
   */
  private static final SparseIntArray sViewsWithIds = null;

  // Dirty flags; -1 marks everything dirty before the first bind
  private long mDirtyFlags = -1;
  // views
  private final CardView cardView;

  private final TextView titleView;
  private final TextView priceView;

  private final android.view.View.OnClickListener voucherClickListener;

  public VoucherItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private VoucherItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root);
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.priceView = (TextView) bindings[2];
    this.priceView.setTag(null);
    setRootTag(root);

    voucherClickListener = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 (value 4) triggers both attaching the click listener and writing the texts.
      this.mDirtyFlags = 1L << 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (OvotuvaConstants.firstId == variableId) {
      setListener((OvoVoucherAdapter.OnVoucherClickListener) variable);
    } else if (OvotuvaConstants.thirdId == variableId) {
      setVoucher((OvoVoucherLists) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(OvoVoucherAdapter.OnVoucherClickListener listener) {
    this.listener = listener;
    synchronized (this) {
      // Bit 0 (value 1) matches neither executeBindings mask, so setting a listener only stores
      // it, and onItemClick reads it when clicked.
      mDirtyFlags |= 1 << 0;
    }
    notifyPropertyChanged(OvotuvaConstants.firstId);
    super.requestRebind();
  }

  @Override
  public void setVoucher(OvoVoucherLists voucher) {
    this.voucher = voucher;
    synchronized (this) {
      // Bit 1 (value 2) falls inside mask 6, so a new voucher refreshes the name and price.
      mDirtyFlags |= 1 << 1;
    }
    notifyPropertyChanged(OvotuvaConstants.thirdId);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0;
    }

    final OvoVoucherLists voucher = this.voucher;

    java.lang.String voucherName = null;
    int price = 0;

    // Mask 6 covers voucher (2) and invalidateAll (4). Example: after setVoucher alone the flags
    // are 2, and 2 & 6 = 2, so the fields are read. When voucher is null, voucherName stays null
    // and price stays 0.
    if (((dirtyFlags & 6) != 0) && (voucher != null)) {
      voucherName = voucher.getName();
      price = voucher.getVoucherPrice();
    }

    // Only invalidateAll's bit; after setVoucher alone (flags 2) the listener attached earlier is
    // kept.
    if ((dirtyFlags & 4) != 0) {
      this.cardView.setOnClickListener(voucherClickListener);
    }

    if ((dirtyFlags & 6) != 0) {
      // The title is the voucher name after an OVO prefix and a space; the price is passed to
      // formatCurrency as a double.
      final String voucherFormat = String.format("%s %s", "OVO", voucherName);
      titleView.setText(voucherFormat);
      priceView.setText(NumberFormatUtils.formatCurrency((double) price));
    }
  }

  @Override
  public void onItemClick(int sourceId) {
    // sourceId is ignored since the card is the only click source; the voucher passed along may be
    // null when none has been set.
    final OvoVoucherAdapter.OnVoucherClickListener listener = this.listener;
    final OvoVoucherLists voucher = this.voucher;

    if (listener != null) {
      listener.onVoucherClicked(voucher);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
