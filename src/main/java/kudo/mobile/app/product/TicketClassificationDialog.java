/*
 * Classification picker dialog that reads from its arguments whether it is for flights. It
 * inflates its layout and binds the title, icon, list and two buttons, then sets the title and
 * icon and fills the list. Pick hands the current list to the listener and closes the dialog.
 * Reset clears every checked flag and refreshes the rows. The list and listener come from the base
 * class setters.
 */
package kudo.mobile.app.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.TicketClasification;
import kudo.mobile.app.ui.KudoTextView;

import android.support.v4.content.ContextCompat;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TicketClassificationDialog extends TicketClassificationBase implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // Routes registration to this instance's notifier, which is restored after the base
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        // Without the key, isFlight stays false and the train title and icon are shown.
        if (arguments != null && arguments.containsKey("isFlight")) {
            isFlight = arguments.getBoolean("isFlight");
        }
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Null outside the period between onCreateView and onDestroyView.
        if (this.contentView == null) {
            return null;
        }
        return this.contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The own layout is inflated only when the base class supplies no view.
        contentView = super.onCreateView(inflater, group, bundle);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_fragment_ticket_classification, group, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so lookups stop reaching the destroyed view.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs onViewChanged, which binds the views and calls afterViews.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static TicketClassificationDialog.Builder builder() {
        return new TicketClassificationDialog.Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        titleView = (KudoTextView) hasViews.internalFindViewById(R.id.dialog_tv_title);
        iconView = (ImageView) hasViews.internalFindViewById(R.id.dialog_icon);
        listView = (ListView) hasViews.internalFindViewById(R.id.lv_ticket);
        View pickButton = hasViews.internalFindViewById(R.id.btn_pick);
        View resetButton = hasViews.internalFindViewById(R.id.btn_reset);
        // Buttons missing from the layout are simply left unwired.
        if (pickButton != null) {
            pickButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onPickClicked();
                }
            });
        }
        if (resetButton != null) {
            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onResetClicked();
                }
            });
        }
        afterViews();
    }

    void onPickClicked() {
        // With no listener set, pick does nothing and the dialog stays open.
        if (listener != null) {
            // Passes the same list objects the checkboxes changed, so it carries the user's
            // current choices.
            listener.onClassificationsSelected(classifications);
            // Commits the dismissal even if the host's state is already saved.
            dismissAllowingStateLoss();
        }
    }

    void onResetClicked() {
        // Does nothing unless classifications and adapter are set. afterViews creates the adapter
        // only when the list is non-null.
        if (classifications == null || adapter == null) {
            return;
        }
        int i = 0;
        // Items are cleared in place; set writes each object back to its own index, so a list of
        // three ends with all three unchecked.
        for (TicketClasification classification : classifications) {
            classification.setIsChecked(false);
            classifications.set(i++, classification);
        }
        // Refreshes the rows so the checkboxes show the cleared flags.
        adapter.notifyDataSetChanged();
    }

    void afterViews() {
        // isFlight picks the flight title and icon; false picks the train ones.
        if (isFlight) {
            // titleView and iconView are used without null checks, so the layout must contain both
            // ids.
            titleView.setText(getString(R.string.flight));
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_maskapai_green));
        } else {
            titleView.setText(getString(R.string.train));
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_kereta_green));
        }

        if (classifications != null) {
            // The adapter shares this list, so checkbox changes land in classifications directly.
            adapter = new TicketClassificationAdapter(classifications);
            listView.setAdapter(adapter);
            for (TicketClasification classification : classifications) {
                classification.isChecked();
            }
        }
    }

    public static final class Builder extends FragmentBuilder<Builder, TicketClassificationBase> {
        @Override
        public final TicketClassificationBase build() {
            // Arguments travel in the bundle that onCreate reads.
            TicketClassificationDialog dialog = new TicketClassificationDialog();
            dialog.setArguments(args);
            return dialog;
        }

        public final TicketClassificationDialog.Builder withIsFlight(boolean isFlight) {
            args.putBoolean("isFlight", isFlight);
            return this;
        }
    }
}
