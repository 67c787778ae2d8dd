/*
 * Base fragment giving subclasses guarded helpers for progress, confirm, alert, two-button and
 * API-error dialogs, plus snackbars. Each dialog helper first checks isFragmentReady and returns
 * silently when that fails, then shows its dialog through the child fragment manager under a tag.
 * The progress and API-error helpers look that tag up first, so only one such dialog exists at a
 * time. onResume and onPause forward to a PausableHandler when one is set.
 */
package kudo.mobile.app.base;

import android.content.DialogInterface.OnClickListener;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.ui.CustomAlertDialogFragment;

public abstract class BaseKudoFragment extends Fragment {

    /**
     * Shared by showProgressDialog and dismissProgressDialog so both find the same single loading
     * dialog; the value is the loading dialog class's simple name.
     */
    protected static final String TAG = LoadingDialogFragment.class.getSimpleName();

    public KudoMobileApplication app;

    private PausableHandler lifecycleListener;

    @Override
    public void onResume() {
        super.onResume();
        if (this.lifecycleListener != null) {
            this.lifecycleListener.resume();
        }
    }

    @Override
    public void onPause() {
        if (this.lifecycleListener != null) {
            this.lifecycleListener.pause();
        }
        super.onPause();
    }

    protected void dismissProgressDialog() {
        if (!isFragmentReady()) {
            return;
        }
        // Looks the dialog up by TAG, so this dismisses the one shown by showProgressDialog; when
        // none is attached nothing happens.
        LoadingDialogFragment dialogFragment = (LoadingDialogFragment) getChildFragmentManager().findFragmentByTag(
                TAG);

        if (dialogFragment != null && dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
    }

    public final boolean isFragmentReady() {
        // True only while the fragment is attached to an activity, not being removed or detached,
        // has a view and is resumed. Requiring resumed keeps dialog transactions to the window
        // before state is saved.
        return !isRemoving() && getActivity() != null && !isDetached() && isAdded()
                && getView() != null && isResumed();
    }

    protected final void showConfirmDialog(final CharSequence title, final String textMessage,
            final String code, OnClickListener listener) {
        if (!isFragmentReady()) {
            return;
        }
        DialogFragment dialog = ConfirmDialogFragment.newInstanceWithListener(title,
                KudoMobileApplication_.getInstance().getString(R.string.yakin), textMessage, listener);

        // The caller's code becomes the fragment tag, so callers can tell their confirm dialogs
        // apart by it.
        dialog.show(getChildFragmentManager(), code);
    }

    protected void showProgressDialog(String message) {
        if (!isFragmentReady()) {
            return;
        }
        LoadingDialogFragment dialogFragment =
                (LoadingDialogFragment) getChildFragmentManager().findFragmentByTag(TAG);

        // The first call creates and shows the dialog; later calls while it is still attached only
        // change its text, so repeated calls never stack dialogs. Example: showProgressDialog("A")
        // then showProgressDialog("B") leaves one dialog reading B.
        if (dialogFragment == null) {
            dialogFragment = LoadingDialogFragment.newInstance(message);
            dialogFragment.show(getChildFragmentManager(), TAG);
        } else {
            dialogFragment.updateMessage(message);
        }
    }

    protected final void showAlertDialog(
            final CharSequence title,
            final CharSequence textMessage,
            final CharSequence confirmMessage,
            final String tag,
            final OnClickListener listener) {
        if (!isFragmentReady()) {
            return;
        }

        DialogFragment dialog =
                CustomAlertDialogFragment.newInstance(title, textMessage, confirmMessage, listener);
        dialog.show(getChildFragmentManager(), tag);
    }

    protected final void showTwoButtonDialog(
            final CharSequence title,
            final CharSequence textMessage,
            final CharSequence confirmMessage,
            final CharSequence cancelMessage,
            final String tag,
            final OnClickListener listener,
            final OnClickListener cancelListener) {
        if (!isFragmentReady()) {
            return;
        }

        DialogFragment dialog =
                CustomAlertDialogFragment.newInstanceWithTwoButtons(title,
                        textMessage,
                        confirmMessage,
                        cancelMessage,
                        listener,
                        cancelListener);
        dialog.show(getChildFragmentManager(), tag);
    }

    protected static void showSnackbar(View view, String message) {
        // Static and takes the caller's view, so it works without this fragment's view; it uses
        // the short duration, unlike the two helpers below.
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    protected final void showNoInternetSnackbar() {
        // Without a view there is no anchor for the snackbar, so the message is dropped.
        if (getView() != null) {
            Snackbar.make(getView(), R.string.no_internet_access, Snackbar.LENGTH_LONG).show();
        }
    }

    protected final void showTimeoutSnackbar() {
        if (getView() != null) {
            Snackbar.make(getView(), R.string.connection_timeout_message, Snackbar.LENGTH_LONG).show();
        }
    }

    public void showApiErrorDialog(String message, int code) {
        if (isFragmentReady()) {
            android.support.v4.app.FragmentManager fm = getChildFragmentManager();
            Fragment fragment = fm.findFragmentByTag("standardized_api_error_dialog");
            // At most one API error dialog is shown: while one with this tag is present, later
            // errors are ignored rather than queued or replacing it.
            if (fragment == null) {
                DialogFragment dialog = ErrorDialogFragment.newInstance(message, code);
                dialog.show(getChildFragmentManager(), "standardized_api_error_dialog");
            }
        }
    }
}
