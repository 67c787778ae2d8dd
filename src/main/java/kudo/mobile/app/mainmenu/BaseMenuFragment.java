/*
 * Base for a main-menu tab that shows a MenuTabAdapter in a grid RecyclerView and receives
 * EventBus events. A subclass must call initAdapter, assign recyclerView from its inflated view,
 * then call setupRecyclerView, since that method uses both fields. The fragment is registered on
 * the default EventBus from its first onResume until onDestroy, and userVisible mirrors the last
 * visibility hint for subclasses to check.
 */
package kudo.mobile.app.mainmenu;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.R;
import kudo.mobile.app.base.BaseKudoFragment;
import kudo.mobile.app.ui.SectionSpacingDecoration;
import kudo.mobile.app.ui.grid.SectionSpanSizeLookup;

public class BaseMenuFragment extends BaseKudoFragment {

    protected RecyclerView recyclerView;

    protected GridLayoutManager layoutManager;

    protected MenuTabAdapter adapter;

    protected boolean userVisible;

    /**
     * Must run before setupRecyclerView, which hands this adapter to both the span lookup and the
     * RecyclerView.
     */
    protected void initAdapter() {
        final FragmentActivity activity = getActivity();
        final FragmentManager fragmentManager = getChildFragmentManager();

        new ArrayList<>();
        adapter = new MenuTabAdapter(activity, fragmentManager);
    }

    protected void setupRecyclerView() {
        layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.grid_num_columns)) {
            // Returning true from onRequestChildFocus suppresses the default scroll, so the grid
            // does not jump when a child view takes focus.
            @Override
            public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state,
                    View child, View focused) {
                return true;
            }
        };
        // The span lookup gets the same column count as the grid, both read from the
        // grid_num_columns resource.
        layoutManager.setSpanSizeLookup(new SectionSpanSizeLookup(adapter, getResources().getInteger(R.integer.grid_num_columns)));
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);

        // The same pixel offset is passed for both spacing arguments of the decoration.
        int spaceSize = getResources().getDimensionPixelOffset(R.dimen.mainmenu_shop_grid_spacing);
        recyclerView.addItemDecoration(new SectionSpacingDecoration(spaceSize, spaceSize));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check prevents a second register call on later resumes, which EventBus
        // rejects for an already registered subscriber.
        if (! EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only on destroy, not on pause, so events still arrive while the fragment is
        // paused or stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read by subclasses, for example to act on a scroll event only when this tab is showing.
        userVisible = isVisibleToUser;
    }
}
