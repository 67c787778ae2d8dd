/*
 * Base fragment that pauses an optional handler before its own pause and resumes it after its own
 * resume.
 */
package kudo.mobile.app.product.pulsa.backwardcompatibility;

import android.support.v4.app.Fragment;

import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.common.util.PausableHandler;

public abstract class LoadingFragment extends Fragment {

	/**
	 * The value is LoadingDialogFragment's simple name, not this class's.
	 */
	protected static final String TAG = LoadingDialogFragment.class.getSimpleName();
	private PausableHandler lifecycle;

	@Override
	public void onResume() {
		super.onResume();
		if (lifecycle != null) {
			lifecycle.resume();
		}
	}

	@Override
	public void onPause() {
		if (lifecycle != null) {
			lifecycle.pause();
		}
		super.onPause();
	}

}
