/*
 * Base class for bottom sheet dialogs. It holds the title, message and button texts, the views
 * they are shown in, and the listener that subclasses fill and bind.
 */
package kudo.mobile.app.base;

import android.support.design.widget.BottomSheetDialogFragment;
import android.widget.Button;
import android.widget.TextView;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    public interface ButtonListener {
        void onConfirm();
        void onCancel();
    }

    String positiveText;
    String negativeText;
    String title;
    String message;

    TextView titleView;
    TextView messageView;
    Button cancelButton;
    Button confirmButton;

    /**
     * Callback for the confirm and cancel buttons. It is read when a button is clicked, so it can
     * be set after the sheet is shown.
     */
    ButtonListener listener;

    public final void setListener(ButtonListener listener) {
        this.listener = listener;
    }
}
