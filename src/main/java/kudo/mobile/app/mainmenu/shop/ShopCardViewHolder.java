/*
 * Adds a balance card on top of the grid holder. It finds the balance, guest-mode and top-up views
 * and sends clicks from seven views to onClick, which posts a MainMenuCounter with the clicked
 * view's id on the default EventBus. Each bind posts a BalanceCardBindEvent after the parent's
 * bind. The overridden title, state, mode and visibility methods map the parent's calls onto these
 * views, and agentModeChecker decides which mode refreshState shows.
 */
package kudo.mobile.app.mainmenu.shop;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.greenrobot.event.EventBus;

import kudo.mobile.app.entity.mainmenu.CategoryGroup;
import kudo.mobile.app.R;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryCallback;
import kudo.mobile.app.mainmenu.backwardcompatibility.CategoryGridViewHolder;
import kudo.mobile.app.mainmenu.contract.MainMenuView;
import kudo.mobile.app.mainmenu.event.BalanceCardBindEvent;
import kudo.mobile.app.mainmenu.model.MainMenuCounter;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.MultiStateView;

final class ShopCardViewHolder extends CategoryGridViewHolder implements View.OnClickListener {

    private final MultiStateView multiStateView;
    private final RelativeLayout guestPanel;
    private final KudoButton enterAgentButton;
    private final LinearLayout topupContainer;
    private final KudoTextView balanceText;
    private final LinearLayout guestFooter;
    private final LinearLayout topupFooter;
    /**
     * Read on each refreshState call, so the card follows the current guest mode rather than the
     * mode at construction.
     */
    private MainMenuView agentModeChecker;

    ShopCardViewHolder(View itemView, Context context, CategoryCallback listener, MainMenuView agentModeChecker) {
        super(itemView, context, listener);
        this.agentModeChecker = agentModeChecker;
        CardView backgroundAnimationCard = (CardView)itemView.findViewById(R.id.cv_background_animation);
        // bringToFront raises this card above its siblings in the parent's drawing order.
        backgroundAnimationCard.bringToFront();
        balanceText = (KudoTextView) itemView.findViewById(R.id.tv_balance_value);
        multiStateView = (MultiStateView) itemView.findViewById(R.id.msv_balance);
        enterAgentButton = (KudoButton) itemView.findViewById(R.id.btn_enter_as_agent);
        enterAgentButton.setOnClickListener(this);
        guestPanel = (RelativeLayout) itemView.findViewById(R.id.rl_guest_mode_container);
        guestFooter = (LinearLayout) itemView.findViewById(R.id.ll_guest_mode_footer);
        topupContainer = (LinearLayout) itemView.findViewById(R.id.ll_topup_container);
        topupContainer.setOnClickListener(this);
        topupFooter = (LinearLayout) itemView.findViewById(R.id.ll_footer_topup_container);
        topupFooter.setOnClickListener(this);
        itemView.findViewById(R.id.tv_caption_text).setOnClickListener(this);
        itemView.findViewById(R.id.tv_footer_btn_text).setOnClickListener(this);
        itemView.findViewById(R.id.tv_footer_text).setOnClickListener(this);
        itemView.findViewById(R.id.ll_guest_mode_footer_action).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The view id is the only data posted, so subscribers tell the seven views apart by id. A
        // clickable view added here needs its id handled by the subscribers.
        EventBus.getDefault().post(new MainMenuCounter(v.getId()));
    }

    @Override
    public final void bind(CategoryGroup categoryGroup) {
        super.bind(categoryGroup);

        // Posted on every bind, including rebinds of a recycled holder, so subscribers get one
        // event per bind.
        EventBus.getDefault().post(new BalanceCardBindEvent());
    }

    @Override
    public final void setTitle(String title) {
        // The title from the parent is written into the balance text view.
        balanceText.setText(title);
    }

    @Override
    public final void setState(int stateType) {
        multiStateView.setViewState(stateType);
    }

    @Override
    public final void refreshState() {
        // Guest mode shows the enter-as-agent button and hides the rl_guest_mode_container panel
        // and its footer; any other mode does the reverse.
        if (agentModeChecker.isGuestMode()) {
            enterAgentButton.setVisibility(View.VISIBLE);
            guestPanel.setVisibility(View.GONE);
            guestFooter.setVisibility(View.GONE);
        } else {
            enterAgentButton.setVisibility(View.GONE);
            guestPanel.setVisibility(View.VISIBLE);
            guestFooter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void setViewAllVisible(boolean visible) {
        // INVISIBLE rather than GONE, so a hidden top-up container still takes up its space and
        // the layout does not shift.
        topupContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final void setLoadingVisible(boolean visible) {
        // When loading is visible, the container is GONE and the footer VISIBLE; otherwise the
        // container is INVISIBLE and the footer GONE. This method never makes the container
        // visible; only setViewAllVisible(true) does.
        topupContainer.setVisibility(visible ? View.GONE : View.INVISIBLE);
        topupFooter.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
