package kudo.mobile.app.product.train;

import kudo.mobile.app.entity.ticket.MenuTicketItem;

/**
 * Callbacks fired when the user picks a train ticket menu item.
 */
public interface TrainTicketActions {
  interface TicketSelectionListener {

    /**
     * Handle function when ticket selection.
     *
     * @param value information that will be given when ticket selection.
     */
    void onTicketSelected(MenuTicketItem value);
  }
}
