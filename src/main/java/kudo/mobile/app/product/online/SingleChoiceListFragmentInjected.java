/*
 * View-binding subclass of SingleChoiceListFragment built on the AndroidAnnotations notifier
 * pattern. onCreate registers this instance with its own notifier and sets app. Once the view is
 * created, onViewChanged finds the list view and runs setupList. showApiErrorDialog is routed so
 * the superclass version always runs on the main thread.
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

public final class SingleChoiceListFragmentInjected<T> extends SingleChoiceListFragment<T> implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Assigned before super.onCreate so it is already set while the superclass creates itself.
        app = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int viewId) {
        if (rootView == null) {
            return null;
        }
        return ((T) (rootView.findViewById(viewId)));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to the single-choice list layout when the superclass supplies no view.
            rootView = inflater.inflate(R.layout.fragment_single_choice_list, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged((HasViews) this);
    }

    /**
     * Runs once per created view, and setupList builds a new adapter each time.
     */
    @Override
    public final void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.internalFindViewById(R.id.single_choice_lv_list));
        setupList();
    }

    @Override
    public final void showApiErrorDialog(final String message, final int errorCode) {
        // On the main thread the superclass is called directly. From any other thread the call is
        // posted to the UI thread through UiThreadExecutor, so the dialog appears after this
        // method returns.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(message, errorCode);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public void run() {
                    SingleChoiceListFragmentInjected.super.showApiErrorDialog(message, errorCode);
                }
            }, 0);
        }
    }
}
