/*
 * List adapter for a bank's top-up groups, each row a header that opens to show its top-up
 * instructions. A tap goes through onClick, which tracks the open group in selectedPosition by
 * flipping the banks' selected flags. When the group has links but no detail yet, onClick asks the
 * Listener to load one and remembers that position. The loaded detail comes back through
 * updateDetail and is stored on the group, so later binds reuse it. onBindViewHolder fills open
 * rows with a header, numbered sub-descriptions and a footer, using Type1 or Type3 accessors
 * chosen by the detail's UI type.
 */
package kudo.mobile.app.balancetopup.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.rest.KudoApi;
import kudo.mobile.app.wallet.entity.deposit.Bank;
import kudo.mobile.app.wallet.entity.deposit.BankLink;
import kudo.mobile.app.wallet.entity.deposit.BaseTopUpDetail;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailGroup;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType1;
import kudo.mobile.app.wallet.entity.deposit.TopUpDetailType3;
import kudo.mobile.app.wallet.entity.deposit.TopUpSubDescription;

final class TopUpGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {
    private final Context context;
    private final List<TopUpDetailGroup> groups;
    private final Listener listener;
    /**
     * Index of the group the user opened, or -1 when none is open; changed together with that
     * bank's selected flag.
     */
    private int selectedPosition = -1;
    /**
     * Index of the group whose detail was last requested, or -1 when none was requested.
     */
    private int requestedPosition = -1;

    TopUpGroupAdapter(final Context context, final List<TopUpDetailGroup> groupList,
                      final Listener listener) {
        this.context = context;
        this.groups = groupList;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.groups.size();
    }

    @Override
    public final void onClick(final View view) {
        // The tag is the position set in onBindViewHolder.
        int pos = (Integer) view.getTag();
        // A group whose bank is in maintenance only reports its name; the selection does not
        // change.
        if (pos >= 0 && !groups.isEmpty() && groups.get(pos) != null && groups.get(pos).getBank() != null && groups.get(pos).getBank().getBankMaintenance()) {
            listener.onBankDisabled(groups.get(pos).getBank().getBankName());
            return;
        }

        // Example: with group 2 open, tapping 0 flips 2 off and 0 on, and selectedPosition becomes
        // 0. Tapping 0 again unselects it and resets the index to -1.
        if (selectedPosition == pos) {
            groups.get(selectedPosition).getBank().setSelected(false);
            selectedPosition = -1;
        } else {
            // -1 means nothing is open, so there is no earlier bank to flip off.
            if (selectedPosition >= 0) {
                toggleSelection(selectedPosition);
            }
            selectedPosition = pos;
            toggleSelection(pos);
        }

        final TopUpDetailGroup group = groups.get(pos);

        new StringBuilder("gson = ").append(KudoApi.gson.toJson(group));

        // Runs whether the tap opened or closed the group; a detail already stored on the group is
        // reused and not requested again.
        if (group.getBank().getBankLinkList() != null && group.getTopUpDetail() == null) {
            // Saved before calling out so updateDetail knows which group the answer belongs to.
            requestedPosition = pos;
            listener.onLinkSelected(group.getBank().getBankLinkList(), group.getBank().getBankGroupId(), group.getBank().getBankId());
        }

        // Rebinds every row, since both the old and the new selection can change.
        notifyDataSetChanged();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            final ViewGroup parent, final int viewType) {

        final View view =
                LayoutInflater
                        .from(parent.getContext())
                        .inflate(
                                R.layout.item_balancedetail_topup,
                                parent,
                                false);

        return new TopUpDetailViewHolder(view);
    }

    /**
     * The detail goes to the group whose detail was last requested, even if the selection changed
     * meanwhile. If no detail was requested (-1), it is dropped.
     */
    public final void updateDetail(@NonNull final BaseTopUpDetail info) {
        if (requestedPosition != -1) {
            groups.get(requestedPosition).setTopUpDetail(info);
            notifyDataSetChanged();
        }
    }

    private static boolean isBankSelectable(final Bank bank) {
        // A row is open only while its bank is selected and not in maintenance; this drives
        // visibility, arrow and background.
        return !bank.getBankMaintenance() && bank.getSelected();
    }

    @SuppressWarnings("PMD.AvoidDeeplyNestedIfStmts")
    @Override
    public final void onBindViewHolder(
            final RecyclerView.ViewHolder holder, final int position) {

        final TopUpDetailViewHolder viewHolder = (TopUpDetailViewHolder) holder;

        final TopUpDetailGroup group = groups.get(position);

        viewHolder.titleText.setText(group.getBank().getBankName());
        viewHolder.descriptionText.setText(group.getBank().getBankDescription());

        if (group.getTopUpDetail() == null) {
            new StringBuilder("pos=").append(position).append(" null");
        } else {
            new StringBuilder("pos=").append(position).append(" not null");
        }

        final Bank bank = group.getBank();
        final boolean selectable = isBankSelectable(bank);

        // Closed rows are hidden but keep their old children; these are replaced when the row
        // opens again.
        viewHolder.contentLayout.setVisibility(selectable ? View.VISIBLE : View.GONE);

        // show details
        if (group.getTopUpDetail() != null && selectable) {
            final LinearLayout layout = viewHolder.contentLayout;
            final BaseTopUpDetail info = group.getTopUpDetail();

            // Holders are recycled, so children from an earlier bind are cleared before the new
            // detail is added.
            layout.removeAllViews();

            final View container =
                    LayoutInflater
                            .from(context)
                            .inflate(R.layout.view_topup_detail_header, layout, false);

            // uiType 1 reads the top-level fields of TopUpDetailType1; any other value is cast to
            // TopUpDetailType3 and read from its first page.
            if (info.getUiType() == 1) {
                final TopUpDetailType1 type = (TopUpDetailType1) info;

                bindHeader(
                        type.getDescription(),
                        type.getVaDetail(),
                        type.getTopUpDescription().getTitle(),
                        info.getNotifLimitSaldo(),
                        container);

                bindSubDescriptions(type.getTopUpDescription().getTopUpSubDescriptionList(), container);

                bindFooter(info, container, position);

            } else {
                final TopUpDetailType3 type = (TopUpDetailType3) info;

                bindHeader(
                        type.getPage1().getDescription(),
                        type.getPage1().getVaDetail(),
                        type.getPage1().getTopUpDescription().getTitle(),
                        info.getNotifLimitSaldo(),
                        container);

                bindSubDescriptions(type.getPage1().getTopUpDescription().getTopUpSubDescriptionList(), container);

                bindFooter(info, container, position);
            }

            layout.addView(container);
        }

        // Arrow turns to 270 degrees for an open row and 90 for a closed one.
        viewHolder.dropIcon.setRotation(selectable ? 270 : 90);

        viewHolder.containerLayout.setOnClickListener(this);
        // The position tag lets the one shared click listener, this adapter, tell rows apart.
        viewHolder.containerLayout.setTag(position);

        // Maintenance comes first: such rows are dimmed even when selected. Otherwise open rows
        // get the selected background and the rest are white.
        viewHolder.containerLayout.setBackgroundColor(ContextCompat.getColor(context, bank.getBankMaintenance() ? R.color.black_opacity_12 : isBankSelectable(bank) ? R.color.selected_topup_background : R.color.white));
        viewHolder.titleText.setTextColor(ContextCompat.getColor(context, bank.getBankMaintenance() ? R.color.black_opacity_38 : R.color.black_opacity_87));
        viewHolder.descriptionText.setTextColor(ContextCompat.getColor(context, bank.getBankMaintenance() ? R.color.black_opacity_38 : R.color.black_opacity_54));
        viewHolder.dropIcon.setColorFilter(ContextCompat.getColor(context, bank.getBankMaintenance() ? R.color.black_opacity_38 : R.color.black));
    }

    private void bindSubDescriptions(final List<TopUpSubDescription> items, final View view) {
        // The sub-description list gets a new layout manager and adapter on every bind.
        final RecyclerView subDescriptionList = view.findViewById(R.id.view_topup_detail_description_rv);
        subDescriptionList.setLayoutManager(new LinearLayoutManager(context));
        subDescriptionList.setAdapter(new TopUpSubDescriptionAdapter(context, items));
    }

    private void bindFooter(final BaseTopUpDetail info, final View container, final int position) {
        final String title;
        final String url;

        final TextView topupTransferView =
                container.findViewById(R.id.view_topup_detail_footer_transfer);

        final TextView howToView =
                container.findViewById(R.id.view_topup_detail_footer_howto);

        // Type1 details have no transfer action, so only the how-to link shows.
        if (info.getUiType() == 1) {
            final TopUpDetailType1 type = (TopUpDetailType1) info;

            title = type.getTopUpHowTo().getTitle();
            url = type.getTopUpHowTo().getUrl();

            topupTransferView.setVisibility(View.GONE);

        } else {
            final TopUpDetailType3 type = (TopUpDetailType3) info;
            title = type.getPage1().getTopUpHowTo().getTitle();
            url = type.getPage1().getTopUpHowTo().getUrl();

            topupTransferView.setVisibility(View.VISIBLE);
            // The listener keeps the position from this bind and sends that group's bank links
            // along with the Type3 detail.
            topupTransferView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    listener.onTransferClick(type, groups.get(position).getBank().getBankLinkList());
                }
            });
        }

        howToView.setText(title);

        // Passes this detail's own URL and title; the activity opens them in a web view and logs
        // the bank name.
        howToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                listener.onHowToClick(url, title);
            }
        });
    }

    // Binds the header of the top-up card
    private void bindHeader(
            @Nullable final String description,
            @NonNull final TopUpDetailType1.VaDetail vaDetail,
            @NonNull final String footer,
            @Nullable final String notifAmount,
            @NonNull final View view) {

        // description
        final TextView descriptionView = view.findViewById(R.id.view_topup_detail_head_tv);

        // TextUtils.isEmpty treats null and empty alike, so both hide the line.
        if (TextUtils.isEmpty(description)) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        }

        // notif amount
        final TextView notifAmountView = view.findViewById(R.id.view_topup_detail_head_notif_balance_tv);
        if (TextUtils.isEmpty(notifAmount)) {
            notifAmountView.setVisibility(View.GONE);
        } else {
            notifAmountView.setVisibility(View.VISIBLE);
            notifAmountView.setText(notifAmount);
        }

        // virtual account details
        ((TextView) view.findViewById(R.id.view_topup_detail_head_title1)).setText(vaDetail.getTitle1());
        ((TextView) view.findViewById(R.id.view_topup_detail_head_value1)).setText(vaDetail.getValue1());
        ((TextView) view.findViewById(R.id.view_topup_detail_head_title2)).setText(vaDetail.getTitle2());

        // long click to copy to clipboard
        final String value2 = vaDetail.getValue2();
        // Without a second value, the view keeps the text from the newly inflated layout and gets
        // no copy action.
        if (value2 != null) {
            final TextView number = ((TextView) view.findViewById(R.id.view_topup_detail_head_value2));
            number.setText(value2);
            number.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    // The copied value is also used as the clip's label.
                    final ClipboardManager clipboard = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE));
                    final ClipData clip = ClipData.newPlainText(value2, value2);

                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(context, R.string.account_copied, Toast.LENGTH_SHORT).show();
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }

        ((TextView) view.findViewById(R.id.view_topup_detail_head_title3)).setText(vaDetail.getTitle3());
        ((TextView) view.findViewById(R.id.view_topup_detail_head_value3)).setText(vaDetail.getValue3());
        ((TextView) view.findViewById(R.id.view_topup_detail_head_info)).setText(footer);
    }

    private void toggleSelection(final int pos) {
        // Inverts the flag; onClick calls it on the previously open group and on the newly tapped
        // one, keeping the flags and selectedPosition in step.
        groups.get(pos).getBank().setSelected(!groups.get(pos).getBank().getSelected());
    }

    /**
     * Implemented by BalanceTopUpDetailActivity; the adapter reports each user action through it
     * and starts no screens itself.
     */
    interface Listener {
        void onTransferClick(final TopUpDetailType3 info, final BankLink bankLinks);

        void onHowToClick(final String url, final String title);

        void onLinkSelected(final BankLink bankLinks, final int bankGroupId, final int bankId);

        void onBankDisabled(final String name);
    }
}
