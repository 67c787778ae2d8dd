/*
 * PulsaHomeFragment subclass that wires its views and arguments by hand. onCreate takes position
 * from the categoryType argument or from saved state, builds the adapter and routes view-change
 * listeners to this fragment's own notifier while super.onCreate runs. Once the view exists,
 * onViewCreated fires onViewChanged, which finds the RecyclerView and sets it up. builder()
 * creates instances with categoryType already stored in their arguments, and the same key is
 * written back on save.
 */
package kudo.mobile.app.mainmenu;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopTabFragment2 extends PulsaHomeFragment implements HasViews, OnViewChangedListener {

    private View contentView;

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap is limited to this onCreate: listeners registered now go to this fragment's
        // notifier, and the previous notifier is restored at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("categoryType")) {
            position = arguments.getInt("categoryType");
        }
        app = KudoMobileApplication_.getInstance();
        // Saved state overrides the arguments, so a recreated fragment keeps the position written
        // in onSaveInstanceState.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("categoryType");
        }
        // Runs before super.onCreate, so the superclass onCreate already sees the adapter.
        initAdapter();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, when no content view is held.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view if it creates one; otherwise the fragment_shop_tab_old layout
        // is inflated.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_shop_tab_old, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference makes internalFindViewById return null until a new view is
        // created.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after contentView is set, so its lookup searches the new view.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Expects rv_shop_menu in the layout; setupRecyclerView uses recyclerView without a null
        // check.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_shop_menu);
        setupRecyclerView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back from the saved state.
        outState.putInt("categoryType", position);
    }

    @Override
    public final void showApiErrorDialog(String apiErrorMessage, int code) {
        // On the main thread the dialog is shown directly; from any other thread it is posted to
        // the UI thread with an empty id and no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(apiErrorMessage, code);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ShopTabFragment2.super.showApiErrorDialog(apiErrorMessage, code);
            }
        }, 0L);
    }

    public static final class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PulsaHomeFragment> {

        @Override
        public final PulsaHomeFragment build() {
            // Declared as PulsaHomeFragment, but the instance built is always a ShopTabFragment2.
            ShopTabFragment2 fragment = new ShopTabFragment2();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Stores the position that onCreate reads from the arguments.
         */
        public final FragmentBuilder_ categoryType(int categoryType) {
            args.putInt("categoryType", categoryType);
            return this;
        }
    }
}
