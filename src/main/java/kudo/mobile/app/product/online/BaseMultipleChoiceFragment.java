/*
 * Shows a searchable list of checkboxes, one per item, and tracks which ones are ticked in a map
 * keyed by each item's toString() text. newInstance fills type, items, the starting map and the
 * listener. A subclass binds searchEditText and listView and then calls setupSearch, which needs
 * the Context stored by onAttach. Ticking a row flips its map entry, clearSelection resets every
 * entry, and submitSelection hands the ticked items to the listener.
 */
package kudo.mobile.app.product.online;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

import kudo.mobile.app.R;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.ui.KudoEditText;

public class BaseMultipleChoiceFragment<T> extends BaseKudoFragment {

	KudoEditText searchEditText;
	ListView listView;
	protected CheckableItemAdapter adapter;
	protected String type;
	protected List<T> items;
	/**
	 * Every item's toString() text needs an entry here before rows are drawn or a selection is
	 * submitted, because the stored Boolean is unboxed directly. Items with equal text share one
	 * entry.
	 */
	protected TreeMap<String, Boolean> checkedItems;
	protected PickListener listener;
	private Context context;

	public static MultipleChoiceFragment newInstance(String type, List<?> items,
		TreeMap<String, Boolean> value, PickListener listener) {
		MultipleChoiceFragment fragment = new MultipleChoiceFragment();
		fragment.type = type;
		fragment.items = items;
		fragment.listener = listener;
		fragment.checkedItems = value;
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	/**
	 * Only the types "size" and "supplier" set a hint, and type must not be null. Each keystroke
	 * passes the whole text to the adapter's filter, which narrows the rows shown.
	 */
	public final void setupSearch() {
		if (type.equals("size")) {
			searchEditText.setHint("Cari Ukuran");
		} else if (type.equals("supplier")) {
			searchEditText.setHint("Cari Supplier");
		}

		adapter = new CheckableItemAdapter(items);
		listView.setAdapter(adapter);

		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				adapter.getFilter().filter(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	protected final void clearSelection() {
		// A new map replaces the old one, and every item gets an explicit false entry so later
		// lookups never find a missing key.
		checkedItems = new TreeMap<>();
		for (int i = 0; i < items.size(); i++) {
			checkedItems.put(items.get(i).toString(), false);
		}
		adapter.notifyDataSetChanged();
	}

	protected final void submitSelection() {
		if (listener != null) {
			List<T> picked = new ArrayList<>();
			// Picked items keep the order of items, not the sorted key order of the map, and the
			// full map is passed along with the false entries included.
			for (T item : items) {
				if (checkedItems.get(item.toString())) {
					picked.add(item);
				}
			}
			listener.onPicked(picked, checkedItems);
		}
	}

	final class CheckableItemAdapter extends ArrayAdapter<T> {

		public CheckableItemAdapter(List<T> objects) {
			super(context, R.layout.list_item_multiple_choice, objects);
		}

		@Override
		public final View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder selector;
			if (convertView == null) {
				convertView = View.inflate(getContext(), R.layout.list_item_multiple_choice, null);
				selector = new ViewHolder(convertView);
				convertView.setTag(selector);
			} else {
				selector = (ViewHolder) convertView.getTag();
			}
			// The listener is set again on every call because a recycled row still carries the
			// listener from its earlier position. It looks the item up through getItem, so it
			// follows the filtered list.
			selector.checkBox.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					if (checkedItems.get(getItem(position).toString())) {
						checkedItems.put(getItem(position).toString(), false);
					} else {
						checkedItems.put(getItem(position).toString(), true);
					}
				}

			}
			);
			selector.checkBox.setTag(R.id.multiple_choice_cb_checkbox, position);
			selector.checkBox.setText((getItem(position)).toString());
			selector.checkBox.setChecked(checkedItems.get(getItem(position).toString()));
			return convertView;
		}

	}


	static final class ViewHolder {

		CheckBox checkBox;
		public ViewHolder(View view) {
			// The row layout's root view is itself the CheckBox.
			checkBox = (CheckBox) view;
		}

	}

	public interface PickListener {

		void onPicked(Collection items, TreeMap<String, Boolean> checkedItems);
	}

}
