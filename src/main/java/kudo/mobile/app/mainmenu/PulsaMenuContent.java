package kudo.mobile.app.mainmenu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.sql.SQLException;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.bridge.VoucherStorage;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.product.pulsa.PulsaAmountActivityOld_;
import kudo.mobile.app.product.pulsa.PulsaProductsLoader;
import kudo.mobile.app.product.pulsa.PulsaProductsLoaderImpl;
import kudo.mobile.app.product.pulsa.entity.ProductsPulsa;
import kudo.mobile.app.product.pulsa.entity.Vouchers;
import kudo.mobile.app.rest.ResultCallback;
import kudo.mobile.app.rest.RetryCallback;
import kudo.mobile.app.ui.ExpandableGridView;
import org.androidannotations.api.BackgroundExecutor;
import org.parceler.Parcels;

/**
 * Pulsa tab content: one row holding the grid of pulsa voucher groups, loaded into the local
 * database. Tapping a group opens the pulsa amount screen for it.
 */
final class PulsaMenuContent implements MenuTabAdapter.TabContent {

    private final Context context;

    private final KudoDatabaseHelper dbHelper;

    private final VoucherAdapter gridAdapter;

    /**
     * The category type the pulsa tab was opened with; it is handed on to the amount screen.
     */
    private int position;

    PulsaMenuContent(Context context) {
        this.context = context;
        dbHelper = KudoMobileApplication_.getInstance().getDatabaseHelper();
        // One grid adapter outlives the view holders, so a load can fill it with or without a grid.
        gridAdapter = new VoucherAdapter(context);
    }

    final void setPosition(int position) {
        this.position = position;
    }

    @Override
    public final int getViewType() {
        return R.id.pulsa_main_view_type;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final View view = LayoutInflater.from(context).inflate(R.layout.fragment_main_pulsa, parent, false);
        return new PulsaViewHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof PulsaViewHolder) {
            final ExpandableGridView gridView = ((PulsaViewHolder) holder).gridView;
            if (gridView.getAdapter() == null) {
                gridView.setAdapter(gridAdapter);
            }
        }
    }

    /**
     * Asks for the pulsa catalogue (the app's old path, products/pulsa/) and stores it as the pulsa
     * menu does, then shows the stored voucher groups; when the request fails, what was stored
     * before.
     */
    @Override
    public final void loadData() {
        KudoMobileApplication_.getInstance().getRestClient().getPulsaCatalog()
                .enqueue(new ResultCallback<ProductsPulsa>() {
            @Override
            public void onSuccess(ProductsPulsa products) {
                new PulsaProductsLoaderImpl(new VoucherStorage(context)).storeProducts(products,
                        new PulsaProductsLoader.ProductsCallback<ProductsPulsa>() {
                    @Override
                    public void onSuccess(ProductsPulsa stored) {
                        showStored();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // storeProducts calls onSuccess after this as well
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                showStored();
            }

            @Override
            public void onFailure(Throwable throwable) {
                showStored();
            }
        }, new RetryCallback() {
            @Override
            public void onRetry() {
                showStored();
            }

            @Override
            public void onCancel() {
                showStored();
            }
        });
    }

    /**
     * Reads the stored voucher groups, in queue order, on a background thread and puts them into
     * the grid on the main thread.
     */
    private void showStored() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final List<Vouchers> vouchers;
                try {
                    vouchers = dbHelper.getVouchersWithLists();
                } catch (SQLException e) {
                    // nothing stored can be read: the grid keeps what it shows
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        gridAdapter.clear();
                        gridAdapter.addAll(vouchers);
                        gridAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private final class PulsaViewHolder extends RecyclerView.ViewHolder {

        final ExpandableGridView gridView;

        PulsaViewHolder(View itemView) {
            super(itemView);
            gridView = (ExpandableGridView) itemView.findViewById(R.id.pulsa_gridview);
            gridView.setExpanded();
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                    final Vouchers item = gridAdapter.getItem(itemPosition);
                    if (item != null) {
                        PulsaAmountActivityOld_.intentBuilder(context)
                                .extra("pulsaVoucher", Parcels.wrap(item))
                                .setIdVoucher(item.getId())
                                .setCategoryType(position)
                                .start();
                    }
                }
            });
        }
    }
}
