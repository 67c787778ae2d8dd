/*
 * Shows a two-column grid of first-level categories and a floating help button whose visibility
 * the presenter decides. A subclass fills the fields from intent extras and the inflated layout
 * and creates the presenter. This class then renders the categories and, only while resumed, is
 * registered with FabScrollHelper as the callback that hides or shows the help button during
 * scrolling.
 */
package kudo.mobile.app.product.online.allmerchant;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.base.SearchActionBarActivity;
import kudo.mobile.app.entity.CategoryLevel1;
import kudo.mobile.app.ui.FabScrollHelper;
import kudo.mobile.app.ui.HorizontalSpacingDecoration;

public class AllMerchantActivity extends SearchActionBarActivity implements
        AllMerchantContract.View2, FabScrollHelper.ScrollFabCallback {

    /**
     * The first three fields are filled by the subclass from intent extras; the views and the
     * presenter are set once the layout is in place.
     */
    int categoryId;

    String title;

    Parcelable wrappedMerchants;

    RecyclerView recyclerView;

    FloatingActionButton helpButton;

    AllMerchantContract.Presenter presenter;

    /**
     * Runs before super.onCreate. The generated subclass has already read the extras, so nothing is
     * left to do here.
     */
    protected void onPreCreate() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The hook runs before super.onCreate, and title must already be filled at this point
        // because setSearchText reads it just after.
        onPreCreate();
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            setSearchText(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is held only while resumed, paired with clearListener in onPause, so a
        // paused screen gets no FAB callbacks.
        FabScrollHelper.setListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FabScrollHelper.clearListener();
    }

    @Override
    public final void showCategories(List<CategoryLevel1> categories) {
        int spacing = getResources().getDimensionPixelOffset(R.dimen.mainmenu_shop_grid_spacing);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new CategoryAdapter(this, categories));
        recyclerView.addItemDecoration(new HorizontalSpacingDecoration(spacing, spacing));
        // Each scroll event passes only its vertical delta dy to FabScrollHelper; dx is ignored.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                FabScrollHelper.onScrollStateChanged(dy);
            }
        });
    }

    protected final void openHelp() {
        application.openHomeTab(this);
    }

    @Override
    public final void onScrolling() {
        FabScrollHelper.hideFab(helpButton);
    }

    @Override
    public final void onScrollStopped() {
        FabScrollHelper.showFab(helpButton);
    }

    @Override
    public final void showHelpButton() {
        helpButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideHelpButton() {
        helpButton.setVisibility(View.GONE);
    }

}
