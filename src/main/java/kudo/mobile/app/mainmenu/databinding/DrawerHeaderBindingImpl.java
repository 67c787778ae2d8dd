/*
 * Turns the drawer header's User and MainMenuViewModel into view state. Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose inputs changed: name and ID
 * text from the User, the level badge from selectedIndex, the close image from fabEnabled and the
 * state view from userData. Clicks on the state view and the action button reach onPositionClick,
 * which forwards them to the current view model.
 */
package kudo.mobile.app.mainmenu.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.mainmenu.BR;
import kudo.mobile.app.mainmenu.R;
import kudo.mobile.app.mainmenu.feature.MainMenuBindingAdapters;
import kudo.mobile.app.mainmenu.feature.MainMenuViewModel;
import kudo.mobile.app.mainmenu.adapter.listener.PositionClickListener;
import kudo.mobile.app.rest.resource.Resource;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.MultiStateView;

public final class DrawerHeaderBindingImpl extends DrawerHeaderBinding implements PositionClickListener.PositionCallback {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Views without binding expressions are found by id and stored in these slots: banner
		// image 7, avatar 8, container 9.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.banner_image, 7);
		sViewsWithIds.put(R.id.avatar, 8);
		sViewsWithIds.put(R.id.container, 9);
	}

	// views
	private final RelativeLayout mboundView0;
	/**
	 * Bits: 0x1 selectedIndex, 0x2 fabEnabled, 0x4 userData, 0x8 user, 0x10 viewModel, 0x20 rebind
	 * all.
	 */
	private long mDirtyFlags = -1;
	private final View.OnClickListener mCallback2;
	private final View.OnClickListener mCallback1;

	public DrawerHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}

	private DrawerHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
			, (KudoButton) bindings[4]
			, (ImageView) bindings[7]
			, (ImageView) bindings[3]
			, (ImageView) bindings[2]
			, (CircleImageView) bindings[8]
			, (MultiStateView) bindings[1]
			, (RelativeLayout) bindings[9]
			, (KudoTextView) bindings[6]
			, (KudoTextView) bindings[5]
		);
		this.actionButton.setTag(null);
		this.levelImage.setTag(null);
		this.closeImage.setTag(null);
		this.mboundView0 = (RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.stateView.setTag(null);
		this.idText.setTag(null);
		this.nameText.setTag(null);
		setRootTag(root);
		// listeners
		mCallback2 = new PositionClickListener(this, 2);
		// onPositionClick switches on these ids: 2 for the action button, 1 for the state view.
		mCallback1 = new PositionClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning 0x20 is enough, since every test in executeBindings includes that bit.
			mDirtyFlags = 0x20L;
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
		if (BR.user == variableId) {
			setUser((User) variable);
		} else if (BR.viewModel == variableId) {
			setViewModel((MainMenuViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setUser(User User) {
		this.mUser = User;
		synchronized (this) {
			// Bit 0x8 alone refreshes only the name and ID text and leaves the view model parts as
			// they are.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(BR.user);
		super.requestRebind();
	}

	@Override
	public void setViewModel(MainMenuViewModel ViewModel) {
		this.mViewModel = ViewModel;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				// The slot numbers match the updateRegistration calls in executeBindings: 0
				// selectedIndex, 1 fabEnabled, 2 userData.
				return onChangeViewModelCount(object, fieldId);
			case 1 :
				return onChangeViewModelFlag(object, fieldId);
			case 2 :
				return onChangeViewModelState(object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelCount(Object object, int fieldId) {
		// Only a whole-object change marks the bit; other field ids are reported as not handled.
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelFlag(Object object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelState(Object object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying and zeroing the bits under the lock means a setter that runs during this pass
		// sets fresh bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String gantEnFullName = null;
		String nis = null;
		User user = mUser;
		int badgeTypeViewModelCount = 0;
		ObservableField<Integer> viewModelCount = null;
		Integer viewModelCountGet = null;
		Boolean viewModelFlagGet = null;
		int viewModelFlagVISIBLEGONE = 0;
		LiveData<Resource<User>> viewModelUserData = null;
		MainMenuViewModel viewModel = mViewModel;
		ObservableField<Boolean> viewModelFlag = null;

		// 0x28 is the user bit or a full rebind; with a null user the ID text becomes empty.
		if ((dirtyFlags & 0x28L) != 0) {



					if (user != null) {
						// read user.fullName
						gantEnFullName = user.getFullName();
						// read user.nis
						nis = user.getNis();
					}
		}
		if ((dirtyFlags & 0x37L) != 0) {


			if ((dirtyFlags & 0x31L) != 0) {

						if (viewModel != null) {
							// read viewModel.count
							viewModelCount = viewModel.selectedIndex;
						}
						// Moves the slot 0 listener to the current observable, so after a view
						// model swap the old field no longer marks this binding dirty.
						updateRegistration(0, viewModelCount);


						// If the observable or its value is null, safeUnbox below yields 0, so
						// setBadgeType still gets a valid int.
						if (viewModelCount != null) {
							// read viewModel.count.get()
							viewModelCountGet = viewModelCount.get();
						}


						// read ViewModel.count.get()
						badgeTypeViewModelCount = ViewDataBinding.safeUnbox(viewModelCountGet);
			}
			if ((dirtyFlags & 0x32L) != 0) {

						if (viewModel != null) {
							// read viewModel.flag
							viewModelFlag = viewModel.fabEnabled;
						}
						updateRegistration(1, viewModelFlag);


						// A null Boolean counts as false below, so the close image is GONE unless
						// fabEnabled holds true.
						if (viewModelFlag != null) {
							// read viewModel.flag.get()
							viewModelFlagGet = viewModelFlag.get();
						}


						// read ViewModel.flag.get() ? VISIBLE : GONE
						viewModelFlagVISIBLEGONE = ViewDataBinding.safeUnbox(viewModelFlagGet) ? View.VISIBLE : View.GONE;
			}
			if ((dirtyFlags & 0x34L) != 0) {

						if (viewModel != null) {
							// read viewModel.userData
							viewModelUserData = viewModel.userData;
						}
						// As LiveData, userData is observed through the binding's lifecycle owner;
						// its changes set bit 0x4 via case 2 of onFieldChange.
						updateLiveDataRegistration(2, viewModelUserData);
			}
		}
		if ((dirtyFlags & 0x20L) != 0) {

			// Listeners are attached only on a full rebind because they depend on no variable;
			// they read mViewModel at click time.
			this.actionButton.setOnClickListener(mCallback2);
			this.stateView.setOnClickListener(mCallback1);
		}
		if ((dirtyFlags & 0x31L) != 0) {

			MainMenuBindingAdapters.setBadgeType(this.levelImage, badgeTypeViewModelCount);
		}
		if ((dirtyFlags & 0x32L) != 0) {

			this.closeImage.setVisibility(viewModelFlagVISIBLEGONE);
		}
		if ((dirtyFlags & 0x34L) != 0) {

			MainMenuBindingAdapters.setDrawerHeaderState(this.stateView, viewModelUserData);
		}
		if ((dirtyFlags & 0x28L) != 0) {

			// Example: nis "123" shows "ID.Agen: 123".
			this.idText.setText(((nis) == null) ? ("") : (String.format("ID.Agen: %1$s", nis)));
			TextViewBindingAdapter.setText(this.nameText, gantEnFullName);
		}
	}

	// Listener Stub Implementations
	@Override
	public final void onPositionClick(int callbackArg_0) {
		boolean androidDatabindingViewModelNull;
		switch(callbackArg_0) {
		case 1: {

			// The view model is read at click time, so a click before setViewModel, or with a null
			// view model, does nothing; case 1 comes from the state view.
			androidDatabindingViewModelNull = mViewModel != null;
			if (androidDatabindingViewModelNull) {

				mViewModel.onProfileClicked();


			}
			break;
		}
		case 2: {

			// Case 2 comes from the action button.
			androidDatabindingViewModelNull = mViewModel != null;
			if (androidDatabindingViewModelNull) {


				mViewModel.onDefaultAction();
			}
			break;
		}
		}
	}
}
