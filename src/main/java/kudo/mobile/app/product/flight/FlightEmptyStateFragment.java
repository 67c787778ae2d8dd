/*
 * Holds an image resource, a message and button text, and bind pushes them, with the listener
 * given to setActionListener, into its image, message and button views; the listener must be set
 * before bind to reach the button.
 */
package kudo.mobile.app.product.flight;

import android.view.View;
import android.widget.ImageView;

import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public class FlightEmptyStateFragment extends BaseKudoFragment {

    int imageResId;

    CharSequence message;

    String buttonText;

    ImageView imageView;

    KudoTextView messageView;

    KudoButton actionButton;

    private View.OnClickListener clickListener;

    final void bind() {
        messageView.setText(message);
        actionButton.setText(buttonText);
        actionButton.setOnClickListener(clickListener);
        imageView.setImageResource(imageResId);
    }

    public final void setActionListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
