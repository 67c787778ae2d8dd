/*
 * Dialog listing the product sort options with the current choice marked. setupSortList builds a
 * fixed list of six SortByFilter entries and finds the position of the one whose id equals
 * selectedId. It shows them through a SingleChoiceAdapter. A tap dismisses the dialog, passes the
 * chosen item and its position to the listener, and records a sort analytics event. newInstance
 * returns the ProductSortDialogInjected subclass, which binds listView and titleView and then
 * calls setupSortList.
 */
package kudo.mobile.app.product.online;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.SingleChoiceAdapter;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.entity.onlineshop.SortByFilter;
import kudo.mobile.app.ui.listener.OnItemSelectedListener;

public class ProductSortDialog extends BackKeyDialogFragment {

    ListView listView;

    TextView titleView;

    protected OnItemSelectedListener listener;

    protected int selectedId;

    private Context context;
    
    private KudoMobileApplication app;

    /**
     * Fields are set directly on the instance; sortChoice is matched against SortByFilter ids, not
     * list positions.
     */
    public static ProductSortDialogInjected newInstance(OnItemSelectedListener listener, int sortChoice) {
        ProductSortDialogInjected productSortDialog = new ProductSortDialogInjected();
        productSortDialog.listener = listener;
        productSortDialog.selectedId = sortChoice;
        return productSortDialog;
    }


    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    public final void setupSortList() {
        titleView.setText(getString(R.string.product_listing_sort_by));
        // Taken here so the item click handler can reach the analytics tracker.
        app = KudoMobileApplication_.cancelNotifications();
        List<SortByFilter> sortByFilterList = new ArrayList<>();
        // Display order differs from id order: ids run 0, 5, 1, 2, 3, 4 down the list.
        sortByFilterList.add(new SortByFilter(0,
                "rand", null, "Rekomendasi"));
        sortByFilterList.add(new SortByFilter(5,
                "created_at",
                "desc", "Terbaru"));
        sortByFilterList.add(new SortByFilter(1,
                "price",
                "asc", "Termurah"));
        sortByFilterList.add(new SortByFilter(2,
                "price",
                "desc", "Termahal"));
        sortByFilterList.add(new SortByFilter(3,
                "name",
                "asc", "Nama A - Z"));
        sortByFilterList.add(new SortByFilter(4,
                "name",
                "desc", "Nama Z - A"));
        // Converts the selected id to a list position. Example: selectedId 2 stops at index 3, and
        // an id that matches no entry leaves index at 6, the list size.
        int index = 0;
        for (SortByFilter sortByFilter : sortByFilterList) {
            if (sortByFilter.getId() == selectedId) {
                break;
            }
            index++;
        }
        final SingleChoiceAdapter adapter = new SingleChoiceAdapter(context, index,
                sortByFilterList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i,
                    final long l) {
                // Dismissed before the listener runs, whether or not a listener is set.
                dismiss();
                if (listener != null) {
                    listener.onItemSelected(adapter.getItem(i), i);
                    String screen = "/MainMenu" + "/Online";
                    String action =
                            "Transaction" + screen + " Name #" + adapter.getItem(i);

                    Map<String, Object> anl = new HashMap<>();
                    // The event records the item's toString form as the sort method.
                    anl.put("sort_method", adapter.getItem(i).toString());
                    app.getAnalyticsTracker().trackStateMap("SEARCH_RESULT_SORT_BY", "SEARCH_RESULT_PAGE", anl);
                }
            }
        });
    }
}
