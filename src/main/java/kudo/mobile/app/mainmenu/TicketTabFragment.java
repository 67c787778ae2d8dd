/*
 * TicketMenuFragment subclass that wires its views by hand. onCreate sets the application, builds
 * the adapter and routes view-change listeners to this fragment's own notifier while
 * super.onCreate runs. Once the view exists, onViewCreated fires onViewChanged, which finds the
 * RecyclerView and runs setupRecyclerView, selecting the ticket content. builder() creates
 * instances carrying whatever arguments the builder holds.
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

public final class TicketTabFragment extends TicketMenuFragment implements HasViews, OnViewChangedListener {

    private View contentView;

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap is limited to this onCreate: listeners registered now go to this fragment's
        // notifier, and the previous notifier is restored at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = KudoMobileApplication_.getInstance();
        // Runs before super.onCreate, so the adapter exists before setupRecyclerView or
        // setUserVisibleHint can use it from later lifecycle steps.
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
                TicketTabFragment.super.showApiErrorDialog(apiErrorMessage, code);
            }
        }, 0L);
    }

    public static final class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TicketMenuFragment> {

        @Override
        public final TicketMenuFragment build() {
            // Declared as TicketMenuFragment, but the instance built is always a
            // TicketTabFragment.
            TicketTabFragment fragment = new TicketTabFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
