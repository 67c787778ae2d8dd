/*
 * View-binding subclass of ProductSortDialog built on the AndroidAnnotations notifier pattern.
 * onCreate registers this instance with its own OnViewChangedNotifier. After the view is created,
 * onViewCreated fires that notifier, and onViewChanged looks up the list and title views and runs
 * setupSortList, so the list is set up once per created view.
 */
package kudo.mobile.app.product.online;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import kudo.mobile.app.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductSortDialogInjected extends ProductSortDialog implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier only for the duration of super.onCreate, so the
        // registration lands on it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int viewId) {
        // Returns null before onCreateView or after onDestroyView, when there is no root view.
        if (rootView == null) {
            return null;
        }
        return ((T) (rootView.findViewById(viewId)));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to the sort dialog layout when the superclass supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_product_sorting, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so lookups after the view is gone return null.
        rootView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.internalFindViewById(R.id.sorting_lv_listview));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.dialog_tv_title));
        setupSortList();
    }
}
