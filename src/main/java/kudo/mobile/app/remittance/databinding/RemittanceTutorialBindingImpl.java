/*
 * Binds the tutorial screen to its view model by watching the view model's isFirstPage and
 * isLastPage values. When the first-page value changes, the back control (mboundView1) is hidden
 * or shown; when the last-page value changes, the label in mboundView3 switches between the finish
 * and next strings. Changes only set bits in mDirtyFlags and request a rebind, and executeBindings
 * later applies just the view updates whose bits are set. Clicks on the two controls come back
 * through onPositionSelected, which asks the view model for the previous or next page.
 */
package kudo.mobile.app.remittance.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Acts as the PositionCallback for both click listeners, so one method handles clicks on both
 * controls by id.
 */
public final class RemittanceTutorialBindingImpl extends RemittanceTutorialBinding  implements kudo.mobile.app.remittance.ui.listener.ItemClickListener.PositionCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of the pager, container and indicator to slots 4 to 6 of the bindings
     * array, so the lookup fills those slots for the abstract type's public fields.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kudo.mobile.app.remittance.R.id.pager, 4);
        sViewsWithIds.put(kudo.mobile.app.remittance.R.id.container, 5);
        sViewsWithIds.put(kudo.mobile.app.remittance.R.id.indicator, 6);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slots 0 to 3 hold views the binding writes to directly: root, back control, next control and
     * its label.
     */
    private final android.widget.LinearLayout mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final kudo.mobile.app.ui.KudoTextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public RemittanceTutorialBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array: four bound views plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Casts and stores the views from the array filled by mapBindings, in slot order.
     */
    private RemittanceTutorialBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[5]
            , (me.relex.circleindicator.CircleIndicator) bindings[6]
            , (android.support.v4.view.ViewPager) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags on bound views and the root removes the markers used only to locate
        // them, so the layout's tags don't leak into the live views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (kudo.mobile.app.ui.KudoTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new kudo.mobile.app.remittance.ui.listener.ItemClickListener(this, 2);
        mCallback1 = new kudo.mobile.app.remittance.ui.listener.ItemClickListener(this, 1);
        // Queues a first full pass so the click listeners are attached and both computed values
        // are applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit; each mask in executeBindings includes it, so every
                // view update runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change is marked but not yet applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (kudo.mobile.app.remittance.RemittanceActivityIds.viewModel == variableId) {
            this.mViewModel = (kudo.mobile.app.remittance.screen.tutorial.RemittanceTutorialViewModel) variable;
            synchronized(this) {
                // Bit 0x4 marks a new view model; it lies in both masks 0xd and 0xe, so both the
                // label and the visibility are recomputed and re-registered on the new object.
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(kudo.mobile.app.remittance.RemittanceActivityIds.viewModel);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the isLastPage value and slot 1 the isFirstPage value, the slots passed to
        // updateLiveDataRegistration; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLastPage(fieldId);
            case 1 :
                return onChangeViewModelIsFirstPage(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLastPage(int fieldId) {
        // Only a whole-object change marks the bit; any other field id returns false and triggers
        // no rebind.
        if (fieldId == kudo.mobile.app.remittance.RemittanceActivityIds._all) {
            synchronized(this) {
                    // Bit 0x1 is in mask 0xd only, so just the label is refreshed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsFirstPage(int fieldId) {
        if (fieldId == kudo.mobile.app.remittance.RemittanceActivityIds._all) {
            synchronized(this) {
                    // Bit 0x2 is in mask 0xe only: with flags 0x2, 0x2 & 0xe is 2 and 0x2 & 0xd is
                    // 0, so only the visibility is updated.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLastPageGetValue = false;
        java.lang.String viewModelIsLastPageBooleanViewGoneViewVisibleJavaLangStringBooleanViewGoneViewVisibleMboundView2AndroidStringSelfy = null;
        boolean viewModelIsFirstPageGetValue = false;
        kudo.mobile.app.remittance.screen.tutorial.RemittanceTutorialViewModel viewModel = mViewModel;
        int viewModelIsFirstPageBooleanViewGoneViewVisibleMboundView1AndroidVIEWVISIBLEViewGONE = 0;

        // 0xf covers every input bit; with no bit set nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is full refresh, new view model or isLastPage change, every input of the label.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null
                    boolean viewModelIsLastPageJavaLangObjectNull = false;
                    // read viewModel != null ? viewModel.isLastPage : null
                    android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelIsLastPageJavaLangObjectNullViewModelIsLastPageViewModelIsLastPageJavaLangObjectNull = null;
                    // read viewModel.isLastPage.getValue()
                    java.lang.Boolean viewModelIsLastPageGetValueJavaLangObject = null;
                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.isLastPage.getValue())
                    viewModelIsLastPageGetValue = false;


                    // read viewModel != null
                    viewModelIsLastPageJavaLangObjectNull = (viewModel) != (null);
                    // read viewModel != null ? viewModel.isLastPage : null
                    viewModelIsLastPageJavaLangObjectNullViewModelIsLastPageViewModelIsLastPageJavaLangObjectNull = viewModelIsLastPageJavaLangObjectNull ? viewModel.getIsLastPage() : null;

                    // Moves the observer on slot 0 onto the current LiveData; with a null view
                    // model it passes null and no value is observed.
                    updateLiveDataRegistration(0, viewModelIsLastPageJavaLangObjectNullViewModelIsLastPageViewModelIsLastPageJavaLangObjectNull);


                    if (viewModelIsLastPageJavaLangObjectNullViewModelIsLastPageViewModelIsLastPageJavaLangObjectNull != null) {
                        // read viewModel.isLastPage.getValue()
                        viewModelIsLastPageGetValueJavaLangObject = viewModelIsLastPageJavaLangObjectNullViewModelIsLastPageViewModelIsLastPageJavaLangObjectNull.getValue();
                    }

                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.isLastPage.getValue())
                    viewModelIsLastPageGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelIsLastPageGetValueJavaLangObject);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelIsLastPageGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.isLastPage.getValue()) ? @string/tutorial_finish : @string/tutorial_next
                    viewModelIsLastPageBooleanViewGoneViewVisibleJavaLangStringBooleanViewGoneViewVisibleMboundView2AndroidStringSelfy = ((viewModelIsLastPageGetValue) ? (mboundView3.getResources().getString(kudo.mobile.app.remittance.R.string.tutorial_finish)) : (mboundView3.getResources().getString(kudo.mobile.app.remittance.R.string.tutorial_next)));
            }
            // 0xe is full refresh, new view model or isFirstPage change, every input of the back
            // control's visibility.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel != null
                    boolean viewModelIsFirstPageJavaLangObjectNull = false;
                    // read viewModel != null ? viewModel.isFirstPage : null
                    android.arch.lifecycle.LiveData<java.lang.Boolean> viewModelIsFirstPageJavaLangObjectNullViewModelIsFirstPageViewModelIsFirstPageJavaLangObjectNull = null;
                    // read viewModel.isFirstPage.getValue()
                    java.lang.Boolean viewModelIsFirstPageGetValueJavaLangObject = null;
                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.isFirstPage.getValue())
                    viewModelIsFirstPageGetValue = false;


                    // read viewModel != null
                    viewModelIsFirstPageJavaLangObjectNull = (viewModel) != (null);
                    // read viewModel != null ? viewModel.isFirstPage : null
                    viewModelIsFirstPageJavaLangObjectNullViewModelIsFirstPageViewModelIsFirstPageJavaLangObjectNull = viewModelIsFirstPageJavaLangObjectNull ? viewModel.getIsFirstPage() : null;

                    // Registers slot 1 the same way, which routes later isFirstPage changes to
                    // onChangeViewModelIsFirstPage.
                    updateLiveDataRegistration(1, viewModelIsFirstPageJavaLangObjectNullViewModelIsFirstPageViewModelIsFirstPageJavaLangObjectNull);


                    if (viewModelIsFirstPageJavaLangObjectNullViewModelIsFirstPageViewModelIsFirstPageJavaLangObjectNull != null) {
                        // read viewModel.isFirstPage.getValue()
                        viewModelIsFirstPageGetValueJavaLangObject = viewModelIsFirstPageJavaLangObjectNullViewModelIsFirstPageViewModelIsFirstPageJavaLangObjectNull.getValue();
                    }

                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.isFirstPage.getValue())
                    viewModelIsFirstPageGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelIsFirstPageGetValueJavaLangObject);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelIsFirstPageGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read android.databinding.ViewDataBinding.safeUnbox(viewModel.isFirstPage.getValue()) ? View.GONE : View.VISIBLE
                    viewModelIsFirstPageBooleanViewGoneViewVisibleMboundView1AndroidVIEWVISIBLEViewGONE = ((viewModelIsFirstPageGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Listeners are attached only on a full refresh, since they don't depend on the view
        // model; they read mViewModel at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView1.setVisibility(viewModelIsFirstPageBooleanViewGoneViewVisibleMboundView1AndroidVIEWVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The string was resolved from mboundView3's resources above and is set here only when
            // an input of the label changed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelIsLastPageBooleanViewGoneViewVisibleJavaLangStringBooleanViewGoneViewVisibleMboundView2AndroidStringSelfy);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionSelected(int arg0) {
        // Id 2 comes from the listener on mboundView2 and asks for the next page; id 1 from
        // mboundView1 asks for the previous one.
        switch(arg0) {
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                kudo.mobile.app.remittance.screen.tutorial.RemittanceTutorialViewModel viewModel = mViewModel;



                // The view model is read at click time; if none is set yet the click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {









                    viewModel.requestNextPage();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                kudo.mobile.app.remittance.screen.tutorial.RemittanceTutorialViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {









                    // Reached by the listener on the back control, which the first page hides.
                    viewModel.requestPreviousPage();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isLastPage
        flag 1 (0x2L): viewModel.isFirstPage
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): android.databinding.ViewDataBinding.safeUnbox(viewModel.isFirstPage.getValue()) ? View.GONE : View.VISIBLE
        flag 5 (0x20L): android.databinding.ViewDataBinding.safeUnbox(viewModel.isFirstPage.getValue()) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): android.databinding.ViewDataBinding.safeUnbox(viewModel.isLastPage.getValue()) ? @string/tutorial_finish : @string/tutorial_next
        flag 7 (0x80L): android.databinding.ViewDataBinding.safeUnbox(viewModel.isLastPage.getValue()) ? @string/tutorial_finish : @string/tutorial_next
    flag mapping end*/
}
