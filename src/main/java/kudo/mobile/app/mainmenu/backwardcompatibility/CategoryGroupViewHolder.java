/*
 * Base RecyclerView holder for one category group: the constructor looks up the name, description,
 * view-all button, state view and nested item list once, and bind fills them from a CategoryGroup.
 * The empty hook methods at the end let callers send state, title and visibility updates to any
 * holder, while subclasses that own those views override them.
 */
package kudo.mobile.app.mainmenu.backwardcompatibility;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.MultiStateView;

public class CategoryGroupViewHolder extends RecyclerView.ViewHolder {

    protected final KudoButton viewAllButton;
    protected final RecyclerView itemsView;
    protected final MultiStateView stateView;
    protected final Context context;
    protected final CategoryCallback listener;

    private final KudoTextView nameView;
    private final KudoTextView descriptionView;

    public CategoryGroupViewHolder(View itemView, Context context, CategoryCallback listener) {
        super(itemView);
        this.context = context;
        this.listener = listener;

        viewAllButton = (KudoButton) itemView.findViewById(MainMenuResources.Id.button_view_all);
        stateView = (MultiStateView) itemView.findViewById(MainMenuResources.Id.state_view);
        nameView = (KudoTextView) itemView.findViewById(MainMenuResources.Id.text_group_name);
        descriptionView = (KudoTextView) itemView.findViewById(MainMenuResources.Id.text_group_description);
        itemsView = (RecyclerView) itemView.findViewById(MainMenuResources.Id.list_items);

        // With nested scrolling off, the inner list moves with the outer list instead of taking
        // scroll gestures itself.
        ViewCompat.setNestedScrollingEnabled(itemsView, false);
    }

    public void bind(CategoryGroup group) {
        nameView.setText(group.getName());

        // A null or empty description hides the view entirely so it leaves no blank gap.
        if (TextUtils.isEmpty(group.getDescription())) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(group.getDescription());
        }

        // The view-all button is removed from layout, not just hidden, when the group does not
        // offer it.
        if (group.isViewAll()) {
            viewAllButton.setVisibility(View.VISIBLE);
        } else {
            viewAllButton.setVisibility(View.GONE);
        }
    }

    /**
     * No-op default; subclasses with a state view override it.
     */
    public void setState(int state) {
    }

    public void setTitle(String title) {
    }

    public void refreshState() {
    }

    public void setViewAllVisible(boolean visible) {
    }

    public void setLoadingVisible(boolean viewAllVisible) {
    }
}
