package kudo.mobile.app.product.online.shoppingcart;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.widget.ListView;

import java.util.List;

import kudo.mobile.app.entity.onlineshop.WholesaleScheme;

/**
 * Base of WholesaleSchemeDialogFragment: holds the retail price and the schemes it was built with
 * (the "retailPrice" and "wholesaleSchemeParcel" arguments) and the list that shows them.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Price of one unit bought at retail, the base the scheme prices are compared with.
     */
    double retailPrice;

    /**
     * The Parceler-wrapped List of WholesaleScheme passed in the arguments.
     */
    Parcelable wholesaleSchemeParcel;

    List<WholesaleScheme> wholesaleSchemes;

    ListView listView;

    WholesaleSchemeArrayAdapter schemeAdapter;

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The list is the whole content, so the dialog carries no title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
