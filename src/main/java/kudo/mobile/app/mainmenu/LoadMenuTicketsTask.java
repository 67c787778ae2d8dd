/*
 * Runs on a background thread: loads cached ticket menu items from the database into
 * adapter.menuItems, then always requests fresh items from the API. An empty cache sets hasData
 * false and posts NotifyEmptyTask to the main thread, since the progress bar may only be changed
 * there.
 */
package kudo.mobile.app.mainmenu;

import android.os.Handler;
import android.os.Looper;

import kudo.mobile.app.entity.ticket.MenuTicketItem;

final class LoadMenuTicketsTask implements Runnable {
    final TicketMenuAdapter adapter;

    LoadMenuTicketsTask(TicketMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        adapter.menuItems = adapter.dbHelper.getRuntimeExceptionDao(MenuTicketItem.class).queryForAll();

        if (adapter.menuItems == null || adapter.menuItems.size() == 0) {
            adapter.hasData = false;

            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new NotifyEmptyTask(this));
        } else {
            adapter.hasData = true;
        }

        // MenuTicketCallback replaces the grid when the response arrives, whether or not cached
        // items were found.
        adapter.application.getUserApi().getMenuTicket().enqueue(new MenuTicketCallback(adapter),
                new MenuTicketRequestCallback(adapter));
    }
}
