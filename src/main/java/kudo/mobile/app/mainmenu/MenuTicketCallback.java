/*
 * Applies the ticket menu response: stores the items through the database helper, shows them in
 * the adapter's grid and hides both loading views. On an API error or failure it hides the
 * progress bar and shows the retry button only when nothing was shown before.
 */
package kudo.mobile.app.mainmenu;

import java.sql.SQLException;
import java.util.List;

import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.rest.ResultCallback;

final class MenuTicketCallback implements ResultCallback<List<MenuTicketItem>> {

    final TicketMenuAdapter adapter;

    MenuTicketCallback(TicketMenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSuccess(List<MenuTicketItem> result) {
        List menuTicketItemList = (List) result;
        try {
            adapter.dbHelper.replaceMenuTicketItems(menuTicketItemList);
            // Set only when the database write succeeds.
            adapter.hasData = true;
        } catch (SQLException e) {
            CrashReporter.logError(e);
        } finally {
            // Runs after an SQLException too, so the grid still shows the fetched items even if
            // they were not stored.
            adapter.menuItems = menuTicketItemList;
            adapter.replaceMenuItems(adapter.menuItems);
            adapter.updateLoadingState(false, false);
        }
    }

    @Override
    public final void onError(int code, String message) {
        // Example: cached items shown, so hasData is true and retry stays hidden; empty cache, so
        // hasData is false and retry is shown.
        adapter.updateLoadingState(false, !adapter.hasData);
    }

    @Override
    public final void onFailure(Throwable t) {
        adapter.updateLoadingState(false, !adapter.hasData);
    }
}
