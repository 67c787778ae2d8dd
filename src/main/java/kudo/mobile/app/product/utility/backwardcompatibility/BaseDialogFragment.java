/*
 * A fragment base that pauses and resumes an optional handler in step with the fragment's own
 * resume and pause.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

import android.support.v4.app.Fragment;

import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.common.util.PausableHandler;

public abstract class BaseDialogFragment extends Fragment {

  private PausableHandler impressionTracker;
  protected static final String TAG = LoadingDialogFragment.class.getSimpleName();

  @Override
  public void onResume() {
    super.onResume();
    // The handler resumes after super.onResume() and pauses before super.onPause(), and both calls
    // skip a null handler.
    if (this.impressionTracker != null) this.impressionTracker.resume();
  }

  @Override
  public void onPause() {
    if (this.impressionTracker != null) this.impressionTracker.pause();
    super.onPause();
  }

}
