/*
 * Binds the main menu content layout to a MainMenuViewModel. The view model's title observable
 * fills the title text, its login-state observable sets the availability of fourteen menu item
 * views, and nine clickable views report fixed positions that become MenuAction values. Setters
 * and observable callbacks only raise bits in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits and refreshes just the views they affect. Observation runs
 * through updateRegistration slots 0 and 1, whose changes come back through onFieldChange under
 * the same ids.
 */
package kudo.mobile.app.mainmenu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.mainmenu.BR;
import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.mainmenu.feature.MainMenuBindingAdapters;
import kudo.mobile.app.mainmenu.feature.MainMenuViewModel;
import kudo.mobile.app.mainmenu.adapter.listener.PositionClickListener;
import kudo.mobile.app.mainmenu.menu.MenuAction;
import kudo.mobile.app.ui.KudoTextView;

public final class MainMenuContentBinding extends AbstractContentBinding implements PositionClickListener.PositionCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lets mapBindings find these views by resource id and store each one at the given index, 25
     * to 30, of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(MainMenuResources.Id.titleText, 25);
        sViewsWithIds.put(MainMenuResources.Id.fifthItem, 26);
        sViewsWithIds.put(MainMenuResources.Id.descriptionText, 27);
        sViewsWithIds.put(MainMenuResources.Id.captionText, 28);
        sViewsWithIds.put(MainMenuResources.Id.iconView, 29);
        sViewsWithIds.put(MainMenuResources.Id.footerText, 30);
    }

    private final LinearLayout mContainer;
    // each callback reports its position to onPositionClick
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback3;
    // 0x1: title changed, 0x2: login state changed, 0x4: view model set, 0x8: full rebind
    private long mDirtyFlags = -1L;

    public MainMenuContentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 31 slots (indexes 0 to 30), which the private constructor
        // then casts and hands on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private MainMenuContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass constructor expects at that argument
        // position, so this list must follow that constructor's parameter order. A mismatch throws
        // ClassCastException as soon as the binding is created.
        super(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[12], (ImageView) bindings[9], (ImageView) bindings[5], (ImageView) bindings[26], (ImageView) bindings[15], (ImageView) bindings[21], (ImageView) bindings[18], (ImageView) bindings[29], (KudoTextView) bindings[25], (RelativeLayout) bindings[1], (KudoTextView) bindings[3], (KudoTextView) bindings[24], (LinearLayout) bindings[11], (KudoTextView) bindings[13], (LinearLayout) bindings[8], (KudoTextView) bindings[10], (RelativeLayout) bindings[23], (RelativeLayout) bindings[4], (KudoTextView) bindings[6], (RelativeLayout) bindings[7], (KudoTextView) bindings[27], (LinearLayout) bindings[14], (KudoTextView) bindings[16], (LinearLayout) bindings[20], (KudoTextView) bindings[22], (RelativeLayout) bindings[17], (KudoTextView) bindings[19], (KudoTextView) bindings[30], (KudoTextView) bindings[28]);
        this.firstItem.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        this.fourthItem.setTag(null);
        this.fifthItem.setTag(null);
        this.sixthItem.setTag(null);
        this.seventhItem.setTag(null);
        // Index 0 is the root container, kept only here because none of the superclass arguments
        // refers to it.
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.activeTrxView.setTag(null);
        this.eighthItem.setTag(null);
        this.titleText.setTag(null);
        this.myCustomerView.setTag(null);
        this.ninthItem.setTag(null);
        this.favoriteView.setTag(null);
        this.tenthItem.setTag(null);
        this.helpView.setTag(null);
        this.performanceView.setTag(null);
        this.eleventhItem.setTag(null);
        this.promoView.setTag(null);
        this.referralAgentView.setTag(null);
        this.twelfthItem.setTag(null);
        this.settingView.setTag(null);
        this.thirteenthItem.setTag(null);
        this.storeOnboardingView.setTag(null);
        this.fourteenthItem.setTag(null);
        setRootTag(root);
        // Each listener is created once with a fixed position from 1 to 9. It is attached only on
        // a full rebind, and onPositionClick turns its position into a MenuAction.
        mCallback4 = new PositionClickListener(this, 4);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback9 = new PositionClickListener(this, 9);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback3 = new PositionClickListener(this, 3);
        // Leaves only the full-rebind bit set, so the first executeBindings reads the title and
        // login state and attaches every click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((MainMenuViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(MainMenuViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle( fieldId);
            case 1 :
                return onChangeMenuStateLoginState( fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(int fieldId) {
        // Only BR._all counts as a change; any other field id leaves the flags untouched and
        // returns false.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Follows the same rule as onChangeTitle but sets 0x2, which falls only under masks 0xe and
     * 0xf, so just the login-state read and the availability update rerun.
     */
    private boolean onChangeMenuStateLoginState(int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change flagged while this pass runs
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleGet = null;
        ObservableField<String> title = null;
        ObservableField<MainMenuViewModel.LoginState> menuStateLoginState = null;
        MainMenuViewModel.LoginState menuStateLoginStateGet = null;
        MainMenuViewModel viewModel = this.viewModel;
        // 0xf covers all four bits; the inner masks then split the work.
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs for a title (0x1), view model (0x4) or full (0x8) change. For example, a title
            // update alone gives dirtyFlags 0x1: 0x1 & 0xd is nonzero while 0x1 & 0xe is zero, so
            // only the title is re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        title = viewModel.title;
                    }
                    // Registering in slot 0 ties later changes of this field to onFieldChange case
                    // 0. With no view model, null is passed, nothing is observed in that slot, and
                    // titleGet stays null.
                    updateRegistration(0, title);

                    if (title != null) {
                        titleGet = title.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        menuStateLoginState = viewModel.loginState;
                    }
                    // Same pattern in slot 1, so login-state changes reach onFieldChange case 1.
                    updateRegistration(1, menuStateLoginState);

                    if (menuStateLoginState != null) {
                        menuStateLoginStateGet = menuStateLoginState.get();
                    }
            }
        }
        // A login-state, view-model or full change re-applies availability to every menu item. The
        // value passed is null when there is no view model or the field holds nothing.
        if ((dirtyFlags & 0xeL) != 0) {
            MainMenuBindingAdapters.setAvailability(this.firstItem, menuStateLoginStateGet);
            MainMenuBindingAdapters.setAvailability(this.secondItem, menuStateLoginStateGet);
            MainMenuBindingAdapters.setAvailability(this.thirdItem, menuStateLoginStateGet);
            MainMenuBindingAdapters.setAvailability(this.fourthItem, menuStateLoginStateGet);
            MainMenuBindingAdapters.setAvailability(this.fifthItem, menuStateLoginStateGet);
            MainMenuBindingAdapters.setAvailability(this.sixthItem, menuStateLoginStateGet);
            MainMenuBindingAdapters.setAvailability(this.seventhItem, menuStateLoginStateGet);
            MainMenuBindingAdapters.setAvailability(this.eighthItem, menuStateLoginStateGet);
            MainMenuBindingAdapters.setAvailability(this.ninthItem, menuStateLoginStateGet);
            MainMenuBindingAdapters.setAvailability(this.tenthItem, menuStateLoginStateGet);
            MainMenuBindingAdapters.setAvailability(this.eleventhItem, menuStateLoginStateGet);
            MainMenuBindingAdapters.setAvailability(this.twelfthItem, menuStateLoginStateGet);
            MainMenuBindingAdapters.setAvailability(this.thirteenthItem, menuStateLoginStateGet);
            MainMenuBindingAdapters.setAvailability(this.fourteenthItem, menuStateLoginStateGet);
        }
        // Listeners are attached only on a full rebind. A later view model swap needs no
        // reattachment because onPositionClick reads the current view model at click time.
        if ((dirtyFlags & 0x8L) != 0) {
            this.activeTrxView.setOnClickListener(mCallback1);
            this.myCustomerView.setOnClickListener(mCallback5);
            this.favoriteView.setOnClickListener(mCallback4);
            this.helpView.setOnClickListener(mCallback9);
            this.performanceView.setOnClickListener(mCallback2);
            this.promoView.setOnClickListener(mCallback3);
            this.referralAgentView.setOnClickListener(mCallback6);
            this.settingView.setOnClickListener(mCallback8);
            this.storeOnboardingView.setOnClickListener(mCallback7);
        }
        // Shares mask 0xd with the read above, so the text is written only in passes where
        // titleGet was freshly read.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleGet);
        }
    }

    @Override
    public void onPositionClick(int position) {
        MainMenuViewModel viewModel = this.viewModel;
        switch(position) {
            case 1: {
                if (viewModel != null) {
                    viewModel.onMenuActionClicked(MenuAction.ACTIVE_TRX);
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onMenuActionClicked(MenuAction.PERFORMANCE);
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.onMenuActionClicked(MenuAction.PROMO);
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.onMenuActionClicked(MenuAction.FAVORITE);
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.onMenuActionClicked(MenuAction.MY_CUSTOMER);
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.onMenuActionClicked(MenuAction.REFERRAL_AGENT);
                }
                break;
            }
            case 7: {
                if (viewModel != null) {
                    viewModel.onMenuActionClicked(MenuAction.STORE_ONBOARDING);
                }
                break;
            }
            case 8: {
                if (viewModel != null) {
                    viewModel.onMenuActionClicked(MenuAction.SETTING);
                }
                break;
            }
            case 9: {
                if (viewModel != null) {
                    viewModel.onMenuActionClicked(MenuAction.HELP);
                }
                break;
            }
            // Positions outside 1 to 9 do nothing; no listener built in the constructor uses one.
            default:
                break;
        }
    }
}
