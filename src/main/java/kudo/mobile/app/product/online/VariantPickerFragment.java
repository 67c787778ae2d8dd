/*
 * Binds VariantPickerDialog to dialog_variant_picker, inflating the layout when the parent gives
 * no view. Once the view exists, onViewChanged fills titleView and listView and then calls
 * setupList.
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

public final class VariantPickerFragment extends VariantPickerDialog
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier swap makes registerOnViewChangedListener attach this fragment to its own
        // notifier. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);

        // Only a null view from the parent falls back to this layout.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_variant_picker, container, false);
        }

        return contentView_;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after the parent's teardown, so later lookups return null instead of reaching a
        // destroyed view.
        contentView_ = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.variant_tv_title);
        listView = (ListView) hasViews.internalFindViewById(R.id.variant_lv_listview);
        // setupList runs only after both views are bound.
        setupList();
    }
}
