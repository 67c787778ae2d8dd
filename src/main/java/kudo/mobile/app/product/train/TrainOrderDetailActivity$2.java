/*
 * Confirmation-dialog listener holding the order-detail activity: it dismisses the dialog on any
 * button and places the order through the activity's presenter only for the positive button.
 */
package kudo.mobile.app.product.train;

import android.content.DialogInterface;

final class TrainOrderDetailActivity$2 implements DialogInterface.OnClickListener {
    final TrainOrderDetailActivity activity;

    TrainOrderDetailActivity$2(TrainOrderDetailActivity trainOrderDetailActivity) {
        activity = trainOrderDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        dialogInterface.dismiss();
        if (index == DialogInterface.BUTTON_POSITIVE) {
            activity.presenter.placeOrder();
        }
    }
}
