/*
 * Supplies the bill tab row of the main menu's tab adapter: it creates and binds one holder whose
 * grid shows the utility products stored in the local database. loadData queries on a background
 * thread and hands the list to the main thread, where the one shared grid adapter is refilled. A
 * tap reads the product at the tapped position and opens the bill amount screen with that
 * product's id as its bill type.
 */
package kudo.mobile.app.mainmenu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.product.utility.UtilityAmountActivityOld_;
import kudo.mobile.app.product.utility.entity.ProductsUtilityOld;
import kudo.mobile.app.ui.ExpandableGridView;
import org.androidannotations.api.BackgroundExecutor;

/**
 * Bill tab content: one row holding the grid of utility products stored in the local database.
 * Tapping a product opens the bill amount screen for its type.
 */
final class BillMenuContent implements MenuTabAdapter.TabContent {

    private final Context context;

    /**
     * Fetched once from the application singleton, so this content must be built after the
     * application is set up.
     */
    private final KudoDatabaseHelper dbHelper;

    /**
     * One adapter for this content's lifetime; loadData fills it and every holder's grid shows it,
     * so data loaded before binding still appears.
     */
    private final UtilityProductAdapter gridAdapter;

    BillMenuContent(Context context) {
        this.context = context;
        dbHelper = KudoMobileApplication_.getInstance().getDatabaseHelper();
        gridAdapter = new UtilityProductAdapter(context);
    }

    @Override
    public final int getViewType() {
        // A resource id serves as the view type, which keeps it from clashing with other contents'
        // types drawn from the same id space.
        return R.id.utility_main_view_type;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout params.
        final View view = LayoutInflater.from(context).inflate(R.layout.fragment_main_utility, parent, false);
        return new BillViewHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof BillViewHolder) {
            final ExpandableGridView gridView = ((BillViewHolder) holder).gridView;
            // The adapter is set only on the first bind, so rebinding a recycled row does not
            // reset the grid.
            if (gridView.getAdapter() == null) {
                gridView.setAdapter(gridAdapter);
            }
        }
    }

    /**
     * Reads the stored utility products on a background thread and puts them into the grid on the
     * main thread.
     */
    @Override
    public final void loadData() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // queryForAll returns every stored row; it runs here so the database read never
                // blocks the main thread.
                final List<ProductsUtilityOld> products =
                        dbHelper.getRuntimeExceptionDao(ProductsUtilityOld.class).queryForAll();
                // Adapter changes must happen on the main thread, so the result is posted to the
                // main looper instead of being applied here.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before addAll makes a repeated load replace the list rather
                        // than append duplicates.
                        gridAdapter.clear();
                        gridAdapter.addAll(products);
                        gridAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private final class BillViewHolder extends RecyclerView.ViewHolder {

        final ExpandableGridView gridView;

        BillViewHolder(View itemView) {
            super(itemView);
            gridView = (ExpandableGridView) itemView.findViewById(R.id.utility_gridview);
            gridView.setExpanded();
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    final ProductsUtilityOld item = gridAdapter.getItem(position);
                    // A null item opens nothing.
                    if (item != null) {
                        UtilityAmountActivityOld_.createIntentBuilder(context)
                                .setBillType(item.getId())
                                .start();
                    }
                }
            });
        }
    }
}
