/*
 * Fills the top-up detail screen from two inputs: the texts come from an OvoTopUpDetailType1, and
 * the content layout's visibility comes from a Resource's status. setDetail sets dirty bit 0x1,
 * setResource sets 0x2 and invalidateAll sets 0x4; each setter also notifies the change and
 * requests a rebind. executeBindings takes and clears the flags under the lock, then uses mask 0x5
 * for the text work and mask 0x6 for the visibility work, so changing one input leaves the other
 * input's views untouched. Every nested read is null-guarded, so missing parts bind as null text
 * instead of failing.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.rest.resource.Status;
import kudo.mobile.app.wallet.BR;
import kudo.mobile.app.wallet.entity.OvoTopUpDescription;
import kudo.mobile.app.wallet.entity.OvoTopUpDetailType1;
import kudo.mobile.app.wallet.entity.OvoTopUpHowTo;

public final class WalletTopUpDetailBindingImpl extends WalletTopUpDetailBinding {

  private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
  private static final SparseIntArray viewIdToIndex;

  static {
    includedLayouts = null;
    viewIdToIndex = new SparseIntArray();
    // Only the footer and step list are found by id, at slots 10 and 11. Slots 0 to 9 are the
    // views whose tags the constructor clears, and size 12 covers slot 11.
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.footer_layout, 10);
    viewIdToIndex.put(kudo.mobile.app.wallet.R.id.steps_list, 11);
  }

  // pending rebind flags
  private long mDirtyFlags = -1L;
  // views
  private final android.support.v4.widget.NestedScrollView scrollView;

  public WalletTopUpDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 12, includedLayouts, viewIdToIndex));
  }

  private WalletTopUpDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The casts follow the parent's parameter order, so the slot numbers jump around: the button
    // is slot 9, the three titles are slots 2, 4 and 6, and their values are at 3, 5 and 7.
    super(bindingComponent, root
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[10]
        , (android.support.v7.widget.RecyclerView) bindings[11]
        , (kudo.mobile.app.ui.KudoButton) bindings[9]
        , (kudo.mobile.app.ui.KudoTextView) bindings[8]
        , (kudo.mobile.app.ui.KudoTextView) bindings[2]
        , (kudo.mobile.app.ui.KudoTextView) bindings[4]
        , (kudo.mobile.app.ui.KudoTextView) bindings[6]
        , (kudo.mobile.app.ui.KudoTextView) bindings[3]
        , (kudo.mobile.app.ui.KudoTextView) bindings[5]
        , (kudo.mobile.app.ui.KudoTextView) bindings[7]
    );
    this.contentLayout.setTag(null);
    this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.actionButton.setTag(null);
    this.descriptionTitle.setTag(null);
    this.vaTitle1.setTag(null);
    this.vaTitle2.setTag(null);
    this.vaTitle3.setTag(null);
    this.vaValue1.setTag(null);
    this.vaValue2.setTag(null);
    this.vaValue3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 matches both masks used in executeBindings, 0x5 and 0x6, so a full pass rewrites both
      // the texts and the visibility.
      mDirtyFlags = 0x4L;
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
    if (BR.detail == variableId) {
      // Goes through the setters, so the dirty bit, the notification and the rebind happen just as
      // they would on a direct call.
      setDetail((kudo.mobile.app.wallet.entity.OvoTopUpDetailType1) variable);
    } else if (BR.resource == variableId) {
      setResource((kudo.mobile.app.rest.resource.Resource) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDetail(kudo.mobile.app.wallet.entity.OvoTopUpDetailType1 detail) {
    this.detail = detail;
    synchronized (this) {
      // For example, flags of 0 become 0x1, which matches mask 0x5 but not 0x6, so only the texts
      // are rebound.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.detail);
    super.requestRebind();
  }

  @Override
  public void setResource(kudo.mobile.app.rest.resource.Resource resource) {
    this.resource = resource;
    synchronized (this) {
      // Flags of 0 become 0x2, which matches only 0x6, so the next pass updates the visibility and
      // leaves the texts as they are.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.resource);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copying and clearing in one locked step means that a setter running after this point sets
      // fresh bits, which this pass does not wipe.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OvoTopUpDetailType1 detail = this.detail;
    Resource resource = this.resource;
    String valueTitle2 = null;
    String vaDetailValue2 = null;
    String valueTitle3 = null;
    String detailTitle = null;
    String descriptionTitleTopUpDescriptionTitle = null;
    String vaDetailValue1 = null;
    OvoTopUpDescription descriptionTitleTopUpDescription = null;
    boolean resourceStatusSUCCESS = false;
    String vaDetailValue3 = null;
    OvoTopUpHowTo detailTopUpHowTo = null;
    String detailTopUpHowToTitle = null;
    OvoTopUpDetailType1.VaDetail detailVaDetail = null;

    if ((dirtyFlags & 0x5L) != 0) {
      // A null detail leaves every text null, and those nulls are still written to the views.
      if (detail != null) {
        // read detail.topUpHowTo
        detailTopUpHowTo = detail.getTopUpHowTo();
        // read detail.vaDetail
        detailVaDetail = detail.getVaDetail();
        // read detail.topUpDescription
        descriptionTitleTopUpDescription = detail.getTopUpDescription();
      }

      if (detailTopUpHowTo != null) {
        // read detail.topUpHowTo.title
        detailTopUpHowToTitle = detailTopUpHowTo.getTitle();
      }
      // All six title and value strings come from the same vaDetail; if it is null, all six stay
      // null.
      if (detailVaDetail != null) {
        // read detail.vaDetail.value3
        vaDetailValue3 = detailVaDetail.getValue3();
        // read detail.vaDetail.title2
        valueTitle2 = detailVaDetail.getTitle2();
        // read detail.vaDetail.value2
        vaDetailValue2 = detailVaDetail.getValue2();
        // read detail.vaDetail.title3
        valueTitle3 = detailVaDetail.getTitle3();
        // read detail.vaDetail.title1
        detailTitle = detailVaDetail.getTitle1();
        // read detail.vaDetail.value1
        vaDetailValue1 = detailVaDetail.getValue1();
      }
      if (descriptionTitleTopUpDescription != null) {
        // read detail.topUpDescription.title
        descriptionTitleTopUpDescriptionTitle = descriptionTitleTopUpDescription.getTitle();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // read resource.status == SUCCESS
      resourceStatusSUCCESS = (resource != null ? resource.status : null) == Status.SUCCESS;
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.actionButton, detailTopUpHowToTitle);
      TextViewBindingAdapter.setText(this.descriptionTitle, descriptionTitleTopUpDescriptionTitle);
      TextViewBindingAdapter.setText(this.vaTitle1, detailTitle);
      TextViewBindingAdapter.setText(this.vaTitle2, valueTitle2);
      // The third title and the third value use the project's setTopUpText adapter instead of the
      // plain setText used for the other texts.
      kudo.mobile.app.wallet.adapter.BindingAdapters.setTopUpText(this.vaTitle3, valueTitle3);
      TextViewBindingAdapter.setText(this.vaValue1, vaDetailValue1);
      TextViewBindingAdapter.setText(this.vaValue2, vaDetailValue2);
      kudo.mobile.app.wallet.adapter.BindingAdapters.setTopUpText(this.vaValue3, vaDetailValue3);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Receives true only for a SUCCESS status. Because of mask 0x6, it runs on a resource change
      // or a full invalidation, and never on a detail change alone.
      kudo.mobile.app.wallet.adapter.BindingAdapters.setVisibleGone(this.contentLayout, resourceStatusSUCCESS);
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
