package kudo.mobile.sdk.phantom.onboarding.form.store;

import kudo.mobile.sdk.phantom.base.BaseDialogFragment;

/**
 * Store photo guide, shown as a dialog before the camera opens: it tells the user how to frame
 * the store. Its button closes the dialog and then reports completion, so the caller opens the
 * camera only after the guide was read. Closing it with back reports nothing.
 * Created through StoreFormFragment3.newBuilder(), which binds the layout.
 */
public abstract class BaseFragment extends BaseDialogFragment {

    /**
     * Told when the user has gone through the guide.
     */
    public interface OnCompleteListener {
        void onComplete();
    }

    private OnCompleteListener onCompleteListener;

    public final void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    final void onContinueClicked() {
        dismiss();
        if (onCompleteListener != null) {
            onCompleteListener.onComplete();
        }
    }
}
