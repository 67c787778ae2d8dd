/*
 * Fragment built on the home tab that binds its recycler view once the view exists. onCreate
 * installs its own notifier, fetches the application instance and builds the adapter before the
 * parent's onCreate. onCreateView keeps the content view, onViewCreated fires the notifier, and
 * onViewChanged finds the list by id and runs setupRecyclerView. contentView is cleared in
 * onDestroyView, so view lookups return null outside the view's lifetime.
 */
package kudo.mobile.app.mainmenu;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;

/**
 * Subclass of {@link HomeTabFragment} that injects its views and runs UI calls on the main thread.
 */
public final class ShopTabFragment extends HomeTabFragment implements HasViews, OnViewChangedListener {

    private View contentView;

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // app and the adapter are set before super.onCreate, so both exist before the parent's
        // onCreate and before setupRecyclerView uses adapter.
        app = KudoMobileApplication_.getInstance();
        initAdapter();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(final int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // When the parent supplies no view, the fallback layout is inflated without being
            // attached to container, as onCreateView requires.
            contentView = inflater.inflate(R.layout.fragment_shop_tab_old, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the parent's onViewCreated, when contentView is already set from
        // onCreateView, so the id lookups in onViewChanged can succeed.
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    public static ShopTabFragmentBuilder builder() {
        return new ShopTabFragmentBuilder();
    }

    @Override
    public final void onViewChanged(final HasViews hasViews) {
        // recyclerView must be assigned before setupRecyclerView, which the home tab extends to
        // select the BILL type on the adapter. If rv_shop_menu is absent, the field stays null.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_shop_menu);
        setupRecyclerView();
    }

    @Override
    public final void showApiErrorDialog(final String message, final int type) {
        // On the main thread the dialog call runs at once; from other threads it is posted to the
        // main thread with zero delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(message, type);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShopTabFragment.super.showApiErrorDialog(message, type);
            }
        }, 0L);
    }

    public static final class ShopTabFragmentBuilder extends FragmentBuilder<ShopTabFragmentBuilder, HomeTabFragment> {

        @Override
        public final HomeTabFragment build() {
            // Builds a ShopTabFragment with the collected arguments but returns it typed as
            // HomeTabFragment, so callers need a cast to reach ShopTabFragment members.
            ShopTabFragment fragment = new ShopTabFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
