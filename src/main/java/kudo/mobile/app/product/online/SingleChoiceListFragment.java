/*
 * Fragment showing a list of items with one marked and reporting taps to a listener. setupList
 * finds the position of selected among items by equals and hands items and that position to a
 * SingleChoiceAdapter. Each tap passes the item and its position to the listener without closing
 * anything.
 */
package kudo.mobile.app.product.online;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.base.SingleChoiceAdapter;
import kudo.mobile.app.ui.listener.OnItemSelectedListener;

/**
 *  Fragment List yg digunakan untuk pemilihan 1 item saja
 */
public class SingleChoiceListFragment<T> extends BaseKudoFragment {

    ListView listView;

    protected OnItemSelectedListener listener;

    protected List<T> items;

    /** Barang yang sedang terpilih */
    protected Object selected;

    private int selectedIndex;

    private Context context;

    /**
     * Returns the SingleChoiceListFragmentInjected subclass with its fields set directly.
     */
    public static SingleChoiceListFragmentInjected newInstance(List<?> items, Object selected,
            OnItemSelectedListener listener) {
        SingleChoiceListFragmentInjected fragment = new SingleChoiceListFragmentInjected<>();
        fragment.items = items;
        fragment.selected = selected;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public final void setupList() {
        // The first item equal to selected wins; items A, B, C with selected B give index 1. If
        // nothing matches, selectedIndex keeps its earlier value, 0 on first use.
        if (selected != null) {
            int index = 0;
            for (T item : items) {
                if (item.equals(selected)) {
                    selectedIndex = index;
                    break;
                }
                index++;
            }
        } else {
            // With no selection the first row is marked.
            selectedIndex = 0;
        }
        SingleChoiceAdapter adapter = new SingleChoiceAdapter(context, selectedIndex, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listener != null) {
                    listener.onItemSelected(adapter.getItem(i), i);
                }
            }
        });
    }
}
