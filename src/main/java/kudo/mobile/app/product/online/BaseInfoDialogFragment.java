package kudo.mobile.app.product.online;

import android.support.v4.app.DialogFragment;
import android.widget.TextView;

/**
 * A dialog that shows a title and an HTML info text. InfoDialogFragment (its generated subclass)
 * reads the "title" and "info" arguments into the fields below and binds the views.
 */
public class BaseInfoDialogFragment extends DialogFragment {

    /** The dialog's title, from the "title" argument. */
    String title;

    /** The HTML text shown in the body, from the "info" argument. */
    String info;

    TextView titleText;

    TextView infoText;
}
