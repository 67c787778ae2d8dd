/*
 * Abstract support-library fragment base that holds three injected collaborators and offers
 * guarded helpers for progress and error dialogs shown in its child fragment manager. Each dialog
 * helper first checks isReadyForDialog, so calls made while the fragment is detached, being
 * removed, has no view or is not resumed do nothing. The progress dialog is found again by a fixed
 * tag, so repeated shows update one dialog instead of stacking new ones. The guest-mode checks
 * either clear the navigator session or post a RetryCounter event, and report whether they did, so
 * callers can stop their own flow.
 */
package kudo.mobile.app.mainmenu.backwardcompatibility;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.common.activity.RetryCounter;
import kudo.mobile.app.common.dialog.LoadingDialogFragment;
import kudo.mobile.app.common.repository.Navigator;
import kudo.mobile.app.common.util.PausableHandler;
import kudo.mobile.app.mainmenu.contract.MainMenuView;
import kudo.mobile.app.ui.CustomAlertDialogFragment;

public abstract class BaseFragment extends Fragment {

    /**
     * Tag used to find and reuse the single progress dialog in the child fragment manager.
     */
    protected final static String TAG = LoadingDialogFragment.class.getSimpleName();

    protected Navigator navigator;

    protected MainMenuView cartManager;

    protected StringResolver session;

    /**
     * Paused and resumed with the fragment when set; while null the lifecycle hooks skip it.
     */
    private PausableHandler mainHandler;

    @Override public void onResume() {
        super.onResume();
        if (mainHandler != null) {
            mainHandler.resume();
        }
    }

    @Override public void onPause() {
        if (mainHandler != null) {
            mainHandler.pause();
        }
        // Pausing before super.onPause stops queued work before the fragment leaves the resumed
        // state.
        super.onPause();
    }

    protected void dismissProgressDialog() {
        if (!isReadyForDialog()) {
            return;
        }
        final LoadingDialogFragment dialogFragment =
                (LoadingDialogFragment) getChildFragmentManager().findFragmentByTag(TAG);
        if (dialogFragment != null && dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
    }

    /**
     * Returns true when the user is a guest and the session was cleared, telling the caller to
     * abort its action.
     */
    protected final boolean handleLoginRequired() {
        if (cartManager.isGuestMode()) {
            navigator.clearSession();
            return true;
        }
        return false;
    }

    /**
     * Like handleLoginRequired, but instead of clearing the session it posts a RetryCounter event
     * for whichever subscriber is registered on the default bus.
     */
    protected final boolean requestLogin() {
        if (cartManager.isGuestMode()) {
            EventBus.getDefault().post(new RetryCounter(49));
            return true;
        }
        return false;
    }

    private boolean isReadyForDialog() {
        return !isRemoving()
                && getActivity() != null
                && !isDetached()
                && isAdded()
                && getView() != null
                && isResumed();
    }

    protected final void showProgressDialog(String msg) {
        if (!isReadyForDialog()) return;

        final FragmentManager fragmentManager = getChildFragmentManager();

        final LoadingDialogFragment dialogFragment =
                (LoadingDialogFragment) fragmentManager.findFragmentByTag(TAG);

        // With no existing dialog one is created; otherwise only its message changes, so at most
        // one progress dialog exists per child manager.
        if (dialogFragment == null) {
            LoadingDialogFragment.newInstance(msg).show(getChildFragmentManager(), TAG);
        } else {
            dialogFragment.updateMessage(msg);
        }
    }

    protected final void showErrorDialog(CharSequence title, CharSequence message,
            CharSequence positiveText, String tag) {
        if (!isReadyForDialog()) {
            return;
        }
        final DialogFragment fragment =
                CustomAlertDialogFragment.newInstance(title, message, positiveText, null);
        fragment.show(getChildFragmentManager(), tag);
    }
}
