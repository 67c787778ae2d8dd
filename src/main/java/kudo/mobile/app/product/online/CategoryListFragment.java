/*
 * Binds CategoryFilterFragment to fragment_category_list. Once the view is created, this
 * fragment's own notifier triggers onViewChanged, which finds category_lv_list and calls
 * setupList. API error dialogs are routed to the main thread.
 */
package kudo.mobile.app.product.online;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryListFragment extends CategoryFilterFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes registerOnViewChangedListener attach to it.
        // The previous notifier is restored after super.onCreate, so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so app is already set while the parent's creation runs.
        app = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups outside the view's
        // lifetime find nothing.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);

        // The parent's view is used when it has one; only a null result falls back to this layout.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_category_list, container, false);
        }

        return contentView_;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only once the view exists, so listView is found in the inflated
        // layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        listView = (ListView) hasViews.internalFindViewById(R.id.category_lv_list);
        setupList();
    }

    // Shows the dialog directly on the main thread, otherwise posts it there.
    @Override
    public final void showApiErrorDialog(final String message, final int code) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(message, code);
        } else {
            // Posted with an empty task id and no delay. It calls the parent's dialog rather than
            // this override, so it does not post again.
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    CategoryListFragment.super.showApiErrorDialog(message, code);
                }
            }, 0L);
        }
    }
}
