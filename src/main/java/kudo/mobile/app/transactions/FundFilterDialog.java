/*
 * Dialog that lets the user pick one fund history type with radio buttons and reports it as an
 * integer code. The subclass fills the radio and listener fields. checkSelectedRadio turns a
 * stored code into a checked radio. applyFilter turns the checked radio back into a code, hands it
 * to the listener and closes the dialog.
 */
package kudo.mobile.app.transactions;

import android.widget.RadioButton;

import kudo.mobile.app.common.dialog.BackKeyDialogFragment;

public class FundFilterDialog extends BackKeyDialogFragment {

    // Filter types: 0 all, 1 top-up, 2 reversal, 3 transaction, 4 refund.
    private int selectedType = -1;

    public interface OnFilterListener {
        void onFilter(int filterType);
    }

    final void applyFilter() {
        // With no listener set, the apply click does nothing and the dialog stays open.
        if (filterListener != null) {
            if (topupRadio.isChecked()) {
                selectedType = 1;
            } else if (transactionRadio.isChecked()) {
                selectedType = 3;
            } else if (refundRadio.isChecked()) {
                selectedType = 4;
            } else if (reversalRadio.isChecked()) {
                selectedType = 2;
            } else {
                // If none of the four type radios is checked, including when the all radio is, the
                // code is 0.
                selectedType = 0;
            }
            filterListener.onFilter(selectedType);
            dismiss();
        }
    }

    RadioButton allRadio;

    RadioButton topupRadio;

    RadioButton transactionRadio;

    RadioButton refundRadio;

    RadioButton reversalRadio;

    OnFilterListener filterListener;

    public void checkSelectedRadio() {
        if (selectedType != -1) {
            switch (selectedType) {
                case 1:
                    topupRadio.setChecked(true);
                    break;
                case 2:
                    reversalRadio.setChecked(true);
                    break;
                case 3:
                    transactionRadio.setChecked(true);
                    break;
                case 4:
                    refundRadio.setChecked(true);
                    break;
                // Any code outside 1 to 4, including 0, checks the all radio.
                default:
                    allRadio.setChecked(true);
                    break;
            }
        } else {
            allRadio.setChecked(true);
        }
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
    }
}
