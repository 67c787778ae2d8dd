/*
 * Base fragment that shows a loading dialog, confirm and two-button dialogs and snackbars, but
 * only while isFragmentReady reports the fragment resumed with a view, so calls made at other
 * times are silently dropped. Dialogs go through the child fragment manager, so they belong to
 * this fragment. An optional PausableHandler is paused and resumed along with the fragment.
 */
package kudo.mobile.sdk.phantom.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;

import kudo.mobile.app.ui.CustomAlertDialogFragment;
import kudo.mobile.sdk.phantom.config.AppPreferences;
import kudo.mobile.sdk.phantom.dialog.ConfirmDialog;
import kudo.mobile.sdk.phantom.dialog.LoadingDialog;
import kudo.mobile.sdk.phantom.util.PausableHandler;

public abstract class BaseFragment extends Fragment {

    /**
     * Tag under which the single loading dialog is stored in, and looked up from, the child
     * fragment manager.
     */
    protected static final String TAG = LoadingDialog.class.getSimpleName();
    public AppPreferences presenter;
    private PausableHandler lifecycle;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is resumed after super.onResume and paused before super.onPause, so it runs
        // only while the fragment is resumed.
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

    protected final void showLoading(String loadingTextName) {

        if (!isFragmentReady()) {
            return;
        }
        // Reuses an existing loading dialog: showLoading("A") then showLoading("B") leaves one
        // dialog reading B instead of stacking two.
        final LoadingDialog dialog =
            (LoadingDialog) getChildFragmentManager().findFragmentByTag(TAG);

        if (dialog == null) {
            LoadingDialog.newInstance(loadingTextName).show(getChildFragmentManager(), TAG);
        } else {
            dialog.setMessage(loadingTextName);
        }
    }

    public void hideLoading() {

        if (!isFragmentReady()) {
            return;
        }
        final LoadingDialog dialog =
            (LoadingDialog) getChildFragmentManager().findFragmentByTag(TAG);

        // Dismisses only a dialog that is currently added; if none is found, the call does
        // nothing.
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
        }
    }

    protected final void showConfirmDialog(CharSequence title,
        CharSequence message, CharSequence positiveText, String tag) {

        if (!isFragmentReady()) {
            return;
        }
        ConfirmDialog.newInstance(title, message, positiveText)
            .show(getChildFragmentManager(), tag);
    }

    protected final void showDialog(CharSequence title, CharSequence message, CharSequence positiveText,
        CharSequence negativeText, String tag, DialogInterface.OnClickListener positiveButtonListener,
        DialogInterface.OnClickListener negativeButtonListener) {

        if (!isFragmentReady()) {
            return;
        }
        CustomAlertDialogFragment.newInstanceWithTwoButtons(title, message, positiveText,
            negativeText,
            positiveButtonListener,
            negativeButtonListener).show(getChildFragmentManager(), tag);
    }

    protected final void showSnackbar(View container, String message) {

        if (!isFragmentReady()) {
            return;
        }
        final Snackbar snackbar =
            Snackbar.make(container, message, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    protected final boolean isFragmentReady() {
        // All six checks must pass; for example, a call from onCreateView fails the getView and
        // isResumed checks and does nothing.
        return !isRemoving()
            && getActivity() != null
            && !isDetached()
            && isAdded()
            && getView() != null
            && isResumed();
    }
}
