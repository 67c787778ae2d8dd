/*
 * Ticket tab content for MenuTabAdapter: inflates one view holding a grid of ticket menu items, a
 * progress bar and a retry button, and opens a flight or train screen when an item is tapped.
 * loadData starts the work: a background task reads cached items and then requests fresh ones,
 * while airline and airport lists are fetched and stored in the database. The task and callback
 * classes share this object's package-private fields and change the grid and loading views through
 * replaceMenuItems and updateLoadingState.
 */
package kudo.mobile.app.mainmenu;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.KudoActivity;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.product.flight.FlightMenuActivity2_;
import kudo.mobile.app.product.flight.FlightMenuActivity_;
import kudo.mobile.app.product.train.TrainActivity_;
import kudo.mobile.app.ui.ExpandableGridView;
import kudo.mobile.app.ui.KudoButton;
import org.androidannotations.api.BackgroundExecutor;

/**
 * Class ini berfungsi untuk memanipulasi tampilan data menu tiket kepada user.
 * <p/>
 */
@SuppressWarnings("ALL")
class TicketMenuAdapter implements MenuTabAdapter.TabContent {

    static final String TAG = "w";

    private Context context;

    /**
     * application and dbHelper are read directly by the loader tasks and callbacks in this
     * package.
     */
    KudoMobileApplication application;

    KudoDatabaseHelper dbHelper;

    private FragmentManager fragmentManager;

    /**
     * Set from the database by LoadMenuTicketsTask or from the network by MenuTicketCallback; null
     * before the first load.
     */
    List<MenuTicketItem> menuItems;

    /**
     * One grid adapter for this object's lifetime; bindViewHolder attaches it to the grid, and
     * later item changes go through replaceMenuItems.
     */
    private MenuTicketAdapter gridAdapter;

    /**
     * Assigned when a view holder is created and null until then, which is why updateLoadingState
     * checks it.
     */
    private KudoButton retryButton;

    private ProgressBar progressBar;

    /**
     * True once items are shown from the cache or stored from the network; decides whether a
     * failed request shows the retry button.
     */
    boolean hasData;

    TicketMenuAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        application = KudoMobileApplication_.getInstance();
        dbHelper = application.getDatabaseHelper();

        gridAdapter = new MenuTicketAdapter(this.context);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        final View gridView = LayoutInflater.from(context).inflate(
                R.layout.fragment_main_tiket, parent, false
        );
        return new TicketViewHolder(gridView);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof TicketViewHolder) {
            TicketViewHolder gridHolder = (TicketViewHolder) holder;

            // Only a grid with no adapter yet is filled, so binding the same holder again does not
            // reset it.
            if (gridHolder.gridView.getAdapter() == null) {
                // Pushes items that were cached before the view existed into the grid, then hides
                // both progress and retry.
                if (menuItems != null && menuItems.size() > 0) {
                    replaceMenuItems(menuItems);
                    hasData = true;
                    if (progressBar != null) {
                        updateLoadingState(false, false);
                    }
                }
                gridHolder.gridView.setAdapter(gridAdapter);
            }
        }
    }

    /**
     * Clears before adding so the grid shows exactly the given list, then redraws it.
     */
    void replaceMenuItems(List<MenuTicketItem> items) {
        gridAdapter.clear();
        gridAdapter.addAll(items);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * isLoading drives the progress bar and loadFailed the retry button; each is visible only when
     * its flag is true. Example: (false, true) hides progress and shows retry.
     */
    final void updateLoadingState(boolean isLoading, boolean loadFailed) {
        if (progressBar != null) {
            progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }

        if (retryButton != null) {
            retryButton.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Creating a holder also points this object's progressBar and retryButton fields at its views,
     * so updateLoadingState acts on the most recently inflated layout.
     */
    private final class TicketViewHolder extends RecyclerView.ViewHolder {

        ExpandableGridView gridView;

        TicketViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.fragment_tiket_pb_loading);
            gridView = (ExpandableGridView) itemView.findViewById(R.id.fragment_tiket_gridview);
            gridView.setExpanded();
            retryButton = (KudoButton) itemView.findViewById(R.id.grid_item_btn_retry);

            // Both start hidden; the load tasks and callbacks change them later.
            retryButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item comes from gridAdapter, so a tap maps to the list most recently
                    // passed to replaceMenuItems.
                    MenuTicketItem item = gridAdapter.getItem(position);
                    if (item != null) {
                        // An item under maintenance shows a dialog titled with its name instead;
                        // otherwise ids 1904, 126 and 127 each open one screen, and any other id
                        // does nothing.
                        if (!item.isMaintenance()) {
                            if (1904 == item.getId()) {
                                FlightMenuActivity2_.intentBuilder(context).start();
                            } else if (126 == item.getId()) {
                                FlightMenuActivity_.createBuilder(context).start();
                            } else if (127 == item.getId()) {
                                TrainActivity_.intentBuilder(context).start();
                            }
                        } else {
                            ((KudoActivity) context).showDialog(
                                    String.format(
                                            context.getString(R.string.merchant_maintenance_title),
                                            item.getName()),
                                    context.getString(R.string.ticket_maintenance_dialog_message),
                                    context.getString(R.string.ok),
                                    null);
                        }
                    }
                }
            });

            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resends only the ticket menu request, not the airline or airport requests,
                    // with the same callbacks LoadMenuTicketsTask uses.
                    application.getUserApi().getMenuTicket().enqueue(
                            new MenuTicketCallback(TicketMenuAdapter.this),
                            new MenuTicketRequestCallback(TicketMenuAdapter.this));
                }
            });
        }
    }

    @Override
    public final void loadData() {
        // The cache read and ticket request go to BackgroundExecutor, the airline and first
        // airport lists are enqueued, and LoadAirportsTask runs on BackgroundExecutor; none of
        // these waits for another.
        BackgroundExecutor.execute(new LoadMenuTicketsTask(this));
        application.getUserApi().getAirlineList().enqueue(new AirlineListCallback(this), new AirlineRequestCallback(this));

        application.getUserApi().getAirportList().enqueue(new AirportListCallback(this), new AirportRequestCallback(this));
        BackgroundExecutor.execute(new LoadAirportsTask(this));
    }

    @Override
    public final int getViewType() {
        // A resource id serves as this content's view type value.
        return R.id.tiket_main_view_type;
    }

}
