/*
 * RecyclerView adapter with exactly one item: the content of the currently selected menu type.
 * Each MenuType maps to a TabContent that supplies the view type, creates and binds the holder and
 * loads its data, and every adapter callback forwards to whichever content is current. selectType
 * swaps the current content, asks the list to refresh and then starts that content's loadData.
 */
package kudo.mobile.app.mainmenu;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public final class MenuTabAdapter extends RecyclerView.Adapter {

    public enum MenuType {
        PULSA, BILL, ONLINE, TICKET
    }

    /**
     * Contract for one tab's content; RecyclerView reuses holders by view type, so each content's
     * getViewType must differ from the others' to keep one content from binding another's holder.
     */
    public interface TabContent {
        int getViewType();

        RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

        void bindViewHolder(RecyclerView.ViewHolder holder);

        void loadData();
    }

    private final Map<MenuType, TabContent> contentByType;

    private MenuType currentType;

    private TabContent currentContent;

    MenuTabAdapter(Context context, FragmentManager fragmentManager) {
        // The map gets no ONLINE entry, so currentContent starts null; selectType must run before
        // the RecyclerView lays out and asks for a view type.
        currentType = MenuType.ONLINE;
        contentByType = new HashMap<MenuType, TabContent>(3);

        contentByType.put(MenuType.PULSA, new PulsaMenuContent(context));

        contentByType.put(MenuType.BILL, new BillMenuContent(context));

        contentByType.put(MenuType.TICKET, new TicketMenuAdapter(context, fragmentManager));

        currentContent = contentByType.get(currentType);
    }

    /**
     * position is forwarded only to PulsaMenuContent; other contents receive no position.
     */
    final void selectType(MenuType type, int position) {
        currentType = type;
        currentContent = contentByType.get(currentType);

        if (currentContent instanceof PulsaMenuContent) {
            ((PulsaMenuContent) currentContent).setPosition(position);
        }

        // Trigger adapter update
        notifyDataSetChanged();
        // Runs after the refresh request, so the new content's view is created first and its data
        // may arrive later through the content's own callbacks.
        currentContent.loadData();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return currentContent.createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        currentContent.bindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        // A tab's whole content is one row, so the count is 1 whatever type is selected.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return currentContent.getViewType();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {}

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        // Returning false lets RecyclerView discard a holder it could not recycle instead of
        // reusing it.
        return false;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {}

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {}

    /**
     * Looks up any type, current or not; TicketMenuFragment uses it to reload ticket data. Returns
     * null for ONLINE, which has no entry.
     */
    public final TabContent getContent(MenuType type) {
        return contentByType.get(type);
    }

}
