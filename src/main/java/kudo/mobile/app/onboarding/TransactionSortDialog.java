/*
 * Presents a fixed list of three transaction sort options with the current one pre-selected and
 * reports a tap to an OnItemSelectedListener. newInstance creates the ProductSortingDialogFragment
 * subclass, which binds sortListView and titleView and then calls setupList; onAttach stores the
 * activity used as the adapter context.
 */
package kudo.mobile.app.onboarding;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.base.SingleChoiceAdapter;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.entity.onlineshop.SortByFilter;
import kudo.mobile.app.ui.listener.OnItemSelectedListener;

public class TransactionSortDialog extends BackKeyDialogFragment {

    /**
     * Host activity from onAttach, used as the adapter's context, so setupList must run after
     * attach.
     */
    private Context activity;
    protected OnItemSelectedListener listener;
    /**
     * Id of the option to pre-select, matched against the SortByFilter ids 0 to 2.
     */
    protected int sortId;

    ListView sortListView;
    TextView titleView;

    public static ProductSortingDialogFragment newInstance(OnItemSelectedListener listener,
                                                           int sortId) {
        ProductSortingDialogFragment frag = new ProductSortingDialogFragment();
        frag.listener = listener;
        frag.sortId = sortId;
        return frag;
    }

    public final void setupList() {
        titleView.setText("Jumlah Transaksi");

        final List objects = new ArrayList<>();
        int id = 0;
        int selectedItem = 0;

        objects.add(new SortByFilter(id++, "last_transaction_date", "desc", "Transaksi Terakhir"));
        objects.add(new SortByFilter(id++, "transaction", "desc", "Jumlah Tertinggi ke Terendah"));
        objects.add(new SortByFilter(id++, "transaction", "asc", "Jumlah Terendah ke Tertinggi"));

        // Counts options until one has sortId. Example: sortId 2 passes ids 0 and 1 and stops with
        // selectedItem 2; a sortId outside 0 to 2 passes all three and leaves 3, an index with no
        // row.
        for (Object object : objects) {
            if (((SortByFilter) object).getId() == sortId) {
                break;
            }
            selectedItem++;
        }

        final SingleChoiceAdapter adapter =
                new SingleChoiceAdapter(activity, selectedItem, objects);
        sortListView.setAdapter(adapter);

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the listener hears of the choice; the listener gets the
                // adapter's item at that position and the position itself.
                dismiss();
                if (listener != null) {
                    listener.onItemSelected(adapter.getItem(position), position);
                }
            }
        });
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
}
