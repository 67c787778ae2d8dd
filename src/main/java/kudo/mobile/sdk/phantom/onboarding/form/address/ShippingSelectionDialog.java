/*
 * Shows a titled list of shipping addresses in a dialog and reports the tapped one to a listener.
 * newInstance builds the concrete ShippingSelectionDialogFragment and fills its fields directly.
 * initViews runs once that subclass has bound titleView and listView, and moves the initial
 * highlight to selectedItem if it is in the list.
 */
package kudo.mobile.sdk.phantom.onboarding.form.address;

import android.content.Context;
import android.widget.ListView;

import java.util.List;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.phantom.base.BaseDialogFragment;
import kudo.mobile.sdk.phantom.entity.ShippingAddress;

public class ShippingSelectionDialog extends BaseDialogFragment {

    /**
     * Bound by ShippingSelectionDialogFragment.onViewChanged before initViews runs, and null
     * before that.
     */
    KudoTextView titleView;

    ListView listView;

    /**
     * Assigned only by newInstance, not stored in the fragment arguments.
     */
    protected Object selectedItem;
    protected String title;
    protected int selectedIndex;
    protected List<ShippingAddress> items;
    protected ShippingAddressAdapter.OnAddressSelectedListener listener;
    /**
     * Saved in onAttach for the adapter that initViews builds later.
     */
    private Context context;

    public static ShippingSelectionDialogFragment newInstance(final List<ShippingAddress> items,
                                                              final Object selectedItem,
                                                              final int selectedIndex,
                                                              final String title,
                                                              final ShippingAddressAdapter.OnAddressSelectedListener listener) {
        final ShippingSelectionDialogFragment instance =
                new ShippingSelectionDialogFragment();

        instance.items = items;
        instance.selectedItem = selectedItem;
        instance.listener = listener;
        instance.selectedIndex = selectedIndex;
        instance.title = title;

        return instance;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public final void initViews() {
        if (items == null) {
            // Recreated by the system without its values; nothing to list.
            dismiss();
            return;
        }
        // Looks for selectedItem with equals: with items [A, B, C] and selectedItem B,
        // selectedIndex becomes 1.
        if (selectedItem != null) {
            // an item not found in the list keeps the index passed in
            int index = 0;
            for (Object o : items) {
                if (o.equals(selectedItem)) {
                    selectedIndex = index;
                    break;
                }
                index++;
            }
        } else {
            // With no preferred item, the first row is highlighted whatever index was passed in.
            selectedIndex = 0;
        }

        titleView.setText(title);
        final ShippingAddressAdapter adapter = new ShippingAddressAdapter(context, selectedIndex, items);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Without a listener a tap does nothing and the dialog stays open; with one, the
            // listener runs before dismiss.
            if (listener != null) {
                listener.onItemSelected(items.get(position), position);
                dismiss();
            }
        });

    }
}
