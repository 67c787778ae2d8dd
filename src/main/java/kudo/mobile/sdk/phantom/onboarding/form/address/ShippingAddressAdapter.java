/*
 * Renders address suggestions as radio-button rows that join the sub-district, district, city and
 * province names, with only the row at the index given to the constructor checked.
 */
package kudo.mobile.sdk.phantom.onboarding.form.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import java.util.List;

import kudo.mobile.sdk.phantom.R;
import kudo.mobile.sdk.phantom.entity.ShippingAddress;

public final class ShippingAddressAdapter extends ArrayAdapter<ShippingAddress> {

    /**
     * Fixed at construction, and nothing here changes it, so the checked row only moves when a new
     * adapter is built.
     */
    private int selectedIndex;

    public ShippingAddressAdapter(Context context, int selectedIndex, List<ShippingAddress> addressList) {
        super(context, 0, addressList);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder viewHolder;
        // Rows are recycled: a new row gets a holder stored as its tag, and a reused row returns
        // that holder, avoiding repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_shipping_address, parent, false);
            viewHolder = new AddressViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AddressViewHolder) convertView.getTag();
        }

        ShippingAddress shippingAddress = getItem(position);

        // Fields are joined with " , ", so A, B, C and D show as "A , B , C , D"; a null field
        // appears as "null".
        viewHolder.radioButton.setText(shippingAddress.getKelurahan() + " , "
                + shippingAddress.getKecamatan() + " , "
                + shippingAddress.getCity() + " , "
                + shippingAddress.getProvince());

        // Set on every bind so that a recycled row does not keep the checked state of another
        // position.
        viewHolder.radioButton.setChecked(position == selectedIndex);

        return convertView;
    }

    static final class AddressViewHolder {

        RadioButton radioButton;

        public AddressViewHolder(View view) {
            radioButton = view.findViewById(R.id.radio_shipping_address);
        }
    }

    public interface OnAddressSelectedListener {

        void onItemSelected(ShippingAddress shippingAddress, int position);
    }
}
