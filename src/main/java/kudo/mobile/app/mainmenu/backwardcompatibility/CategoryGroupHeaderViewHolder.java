/*
 * Header row of the category-group list that adds a title, a multi-state view and guest and member
 * sections to PromoBoxViewHolder. Clicks on the action button, the view-all and alternate layouts
 * and the four shortcut views all become a MainMenuCounter event carrying the clicked view's id,
 * so subscribers tell them apart by id alone. Binding delegates to the superclass and then posts a
 * HeaderBoundEvent. refreshState reads guest mode from the shared MainMenuView at call time, so
 * visibility only follows a login change when it is called again.
 */
package kudo.mobile.app.mainmenu.backwardcompatibility;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.greenrobot.event.EventBus;
import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.mainmenu.contract.MainMenuView;
import kudo.mobile.app.mainmenu.event.HeaderBoundEvent;
import kudo.mobile.app.mainmenu.model.MainMenuCounter;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.MultiStateView;

public final class CategoryGroupHeaderViewHolder extends PromoBoxViewHolder
        implements View.OnClickListener {

    private final LinearLayout alternateLayout;
    private final LinearLayout memberLayout;
    private final LinearLayout viewAllLayout;
    private final MultiStateView stateView2;
    private final KudoTextView titleView;
    private final KudoButton actionButton;
    private final RelativeLayout guestLayout;

    /**
     * Queried on each refreshState rather than cached, so the result reflects the current login
     * state.
     */
    private MainMenuView cartManager;

    /**
     * Each findViewById result is dereferenced without a null check, so every id must exist in the
     * item layout or construction throws NullPointerException.
     */
    @SuppressWarnings("ConstantConditions")
    public CategoryGroupHeaderViewHolder(View itemView, Context context, CategoryCallback listener,
            MainMenuView cartManager) {
        super(itemView, context, listener);
        this.cartManager = cartManager;

        titleView = (KudoTextView) itemView.findViewById(MainMenuResources.Id.text_header_title);
        stateView2 = (MultiStateView) itemView.findViewById(MainMenuResources.Id.header_state_view);

        actionButton = (KudoButton) itemView.findViewById(MainMenuResources.Id.button_action);
        actionButton.setOnClickListener(this);

        guestLayout = (RelativeLayout) itemView.findViewById(MainMenuResources.Id.layout_guest);
        memberLayout = (LinearLayout) itemView.findViewById(MainMenuResources.Id.layout_member);

        viewAllLayout = (LinearLayout) itemView.findViewById(MainMenuResources.Id.layout_view_all);
        viewAllLayout.setOnClickListener(this);

        alternateLayout = (LinearLayout) itemView.findViewById(MainMenuResources.Id.layout_alternate);
        alternateLayout.setOnClickListener(this);

        itemView.findViewById(MainMenuResources.Id.header_shortcut_first).setOnClickListener(this);
        itemView.findViewById(MainMenuResources.Id.header_shortcut_second).setOnClickListener(this);
        itemView.findViewById(MainMenuResources.Id.header_shortcut_third).setOnClickListener(this);
        itemView.findViewById(MainMenuResources.Id.header_shortcut_fourth).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id is the whole payload, so one listener serves all seven click
        // targets.
        EventBus.getDefault().post(new MainMenuCounter(v.getId()));
    }

    @Override
    public void bind(CategoryGroup group, int position) {
        super.bind(group, position);
        // Posted after the superclass bind so subscribers see a fully bound header.
        EventBus.getDefault().post(new HeaderBoundEvent());
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setState(int state) {
        stateView2.setViewState(state);
    }

    @Override
    public void refreshState() {
        // Guests see only the action button; members see the guest and member layouts but no
        // action button.
        if (cartManager.isGuestMode()) {
            actionButton.setVisibility(View.VISIBLE);
            guestLayout.setVisibility(View.GONE);
            memberLayout.setVisibility(View.GONE);
        } else {
            actionButton.setVisibility(View.GONE);
            guestLayout.setVisibility(View.VISIBLE);
            memberLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setViewAllVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the hidden view's space, so the row does not shift.
        viewAllLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Showing loading hides view-all completely and shows the alternate layout; hiding loading
        // leaves view-all invisible and removes the alternate layout, so setViewAllVisible must be
        // called to show view-all again.
        viewAllLayout.setVisibility(visible ? View.GONE : View.INVISIBLE);
        alternateLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
