/*
 * Shows the given customer categories as a single-choice list in a dialog and passes the tapped
 * entry to a listener. The factory builds a ProductSortingDialog, which binds listView and
 * titleText and then calls populateList. Each category becomes a SortByFilter with a fixed order
 * key and direction, and the row whose id equals selectedId starts out selected. The adapter needs
 * the context saved in onAttach, so populateList must run after the dialog is attached.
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
import kudo.mobile.app.entity.customerlist.CustomerListCategory;
import kudo.mobile.app.entity.onlineshop.SortByFilter;
import kudo.mobile.app.ui.listener.OnItemSelectedListener;

public class CategoryListDialog extends BackKeyDialogFragment {

    protected List<CustomerListCategory> categories;
    private Context context;
    protected OnItemSelectedListener selectionListener;
    protected int selectedId;

    /**
     * Sets the listener, items and selected id straight on the new instance's fields rather than
     * through fragment arguments.
     */
    public static ProductSortingDialog newInstance(OnItemSelectedListener listener, List<CustomerListCategory> items, int selectedId) {
        ProductSortingDialog fragment = new ProductSortingDialog();
        fragment.selectionListener = listener;
        fragment.categories = items;
        fragment.selectedId = selectedId;
        return fragment;
    }

    ListView listView;

    TextView titleText;

    public final void populateList() {
        titleText.setText("Kategori");
        List<SortByFilter> sorts = new ArrayList<>();

        for(CustomerListCategory category : categories) {
            sorts.add(new SortByFilter(category.getId(), "transaction", "asc", category.getName()));
        }

        // Counts rows until an id matches selectedId. With three categories and ids 5, 9, 2, a
        // selectedId of 9 gives 1. If nothing matches, the count ends at the list size, which is 3
        // here.
        int selected = 0;
        for(SortByFilter sortBy : sorts) {
            if(sortBy.getId() == selectedId) {
                break;
            }
            selected++;
        }

        final SingleChoiceAdapter adapter = new SingleChoiceAdapter(context, selected, sorts);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The dialog is dismissed before the listener runs, and the listener gets the
                // adapter's item at the tapped position.
                dismiss();
                if (selectionListener != null) {
                    selectionListener.onItemSelected(adapter.getItem(position), position);
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for populateList, which builds the adapter with it.
        context = activity;
    }
}
