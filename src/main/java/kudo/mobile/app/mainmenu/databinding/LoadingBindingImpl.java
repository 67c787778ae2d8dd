/*
 * Shows or hides the loading frame from one boolean. setLoading records the value, marks bit 0x1
 * and requests a rebind; executeBindings then sets the frame VISIBLE when the flag is true and
 * GONE otherwise.
 */
package kudo.mobile.app.mainmenu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import kudo.mobile.app.mainmenu.BR;
import kudo.mobile.app.mainmenu.R;
import kudo.mobile.app.ui.KudoTextView;

public final class LoadingBindingImpl extends LoadingBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Views found by id: content layout 2, progress 3, title 4, subtitle 5, icon 6.
		sViewsWithIds.put(R.id.content_layout, 2);
		sViewsWithIds.put(R.id.progress, 3);
		sViewsWithIds.put(R.id.title, 4);
		sViewsWithIds.put(R.id.subtitle, 5);
		sViewsWithIds.put(R.id.icon, 6);
	}

	// views
	private final LinearLayout mboundView0;
	/**
	 * Bits: 0x1 for the loading flag, 0x2 for a full rebind.
	 */
	private long mDirtyFlags = -1;

	public LoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private LoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root
			, (FrameLayout) bindings[0]
			, (ImageView) bindings[6]
			, (ProgressBar) bindings[3]
			, (RelativeLayout) bindings[2]
			, (KudoTextView) bindings[4]
			, (KudoTextView) bindings[5]
		);
		this.frame.setTag(null);
		// Slot 0 is the frame whose visibility is driven; slot 1 is an inner LinearLayout whose
		// tag is cleared here.
		this.mboundView0 = (LinearLayout) bindings[1];
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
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
		if (BR.loading == variableId) {
			// The cast unboxes the Object, so passing null here throws NullPointerException.
			setLoading((boolean) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setLoading(boolean Loading) {
		this.mLoading = Loading;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.loading);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable field slots exist, so nothing reports a change through this path.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean Loading = mLoading;
		int frameVISIBLEGONE = 0;

		if ((dirtyFlags & 0x3L) != 0) {
			if ((dirtyFlags & 0x3L) != 0) {
				if (Loading) {
					dirtyFlags |= 0x8L;
				} else {
					dirtyFlags |= 0x4L;
				}
			}

			// Example: setLoading(true) gives VISIBLE; setLoading(false) gives GONE, which also
			// takes the frame out of the layout.
			frameVISIBLEGONE = Loading ? View.VISIBLE : View.GONE;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			this.frame.setVisibility(frameVISIBLEGONE);
		}
	}
}
