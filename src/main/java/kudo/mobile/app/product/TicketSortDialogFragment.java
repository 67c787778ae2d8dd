/*
 * Builds the ticket sort dialog's view, binds its radio options and buttons, and reports the
 * chosen TicketSortBy to the listener held by TicketSortDialog. The builder stores an "isFlight"
 * flag in the fragment arguments, and onCreate copies it into isTabTicket before the base class
 * runs. Once the view exists, onViewCreated fires the notifier. That calls onViewChanged, which
 * looks up each view through internalFindViewById, attaches the click handlers, preselects the
 * radio for the current sortBy and adjusts labels and visibility for flight or train mode.
 * contentView is held only between onCreateView and onDestroyView.
 */
package kudo.mobile.app.product;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.R;
import kudo.mobile.app.entity.ticket.TicketSortBy;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TicketSortDialogFragment extends TicketSortDialog implements HasViews, OnViewChangedListener
{

    /**
     * Root view of the dialog; it is null before onCreateView and after onDestroyView, so
     * internalFindViewById returns null in those windows.
     */
    private View contentView;

    /**
     * Per-fragment notifier: onCreate registers this fragment on it and onViewCreated fires it, so
     * view binding runs only once the layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle)
    {
        // Makes this fragment's notifier the current one so the registration below lands on it;
        // the previous notifier is put back at the end of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        // Only a present key overrides isTabTicket; with no arguments or no key, the field keeps
        // its existing value.
        if (arguments != null && arguments.containsKey("isFlight")) {
            isTabTicket = arguments.getBoolean("isFlight");
        }
        // Runs after isTabTicket is set so the base class already sees the flag.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id)
    {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle)
    {
        // The base class may supply a view; only when it returns null is the dialog layout
        // inflated here, with attachToRoot false because the fragment framework attaches it.
        contentView = super.onCreateView(inflater, group, bundle);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_fragment_ticket_sort, group, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        // Dropping the reference lets the old view hierarchy be released and keeps later lookups
        // from reaching destroyed views.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged with this fragment as the view source, after the base class has
        // handled the new view.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static SortDialogBuilder builder()
    {
        return new SortDialogBuilder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews)
    {
        title = hasViews.internalFindViewById(R.id.dialog_tv_title);
        icon = hasViews.internalFindViewById(R.id.dialog_icon);
        sortGroup = hasViews.internalFindViewById(R.id.rg_ticket);
        rbSortOption1 = hasViews.internalFindViewById(R.id.rb_min_price);
        rbSortOption2 = hasViews.internalFindViewById(R.id.rb_max_price);
        rbSortOption3 = hasViews.internalFindViewById(R.id.rb_alphabetic_a);
        rbSortOption4 = hasViews.internalFindViewById(R.id.rb_alphabetic_z);
        rbSortOption5 = hasViews.internalFindViewById(R.id.rb_depature);
        rbSortOption6 = hasViews.internalFindViewById(R.id.rb_arrival);
        rbSortOption7 = hasViews.internalFindViewById(R.id.rb_shortest_duration);
        // btnConfirm holds the btn_reset view and btnReset holds btn_pick; the handlers below
        // follow these bindings, not the field names.
        btnConfirm = hasViews.internalFindViewById(R.id.btn_reset);
        btnReset = hasViews.internalFindViewById(R.id.btn_pick);

        if (btnReset != null) {
            // Apply handler: it takes the first checked option in the order 2, 1, 4, 3, 5, 6, 7,
            // and if none is checked, sortBy keeps its previous value. With no listener set, the
            // click does nothing and the dialog stays open.
            btnReset.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (listener != null) {
                        if (rbSortOption2.isChecked()) {
                            sortBy = TicketSortBy.SORT_MAX_PRICE;
                        } else if (rbSortOption1.isChecked()) {
                            sortBy = TicketSortBy.SORT_MIN_PRICE;
                        } else if (rbSortOption4.isChecked()) {
                            sortBy = TicketSortBy.SORT_ALPHABETH_Z;
                        } else if (rbSortOption3.isChecked()) {
                            sortBy = TicketSortBy.SORT_ALPHABETH_A;
                        } else if (rbSortOption5.isChecked()) {
                            sortBy = TicketSortBy.SORT_TIME_DEPATURE;
                        } else if (rbSortOption6.isChecked()) {
                            sortBy = TicketSortBy.SORT_TIME_ARRIVAL;
                        } else if (rbSortOption7.isChecked()) {
                            sortBy = TicketSortBy.SORT_SHORTEST_DURATION;
                        }
                        listener.onSortSelected(sortBy);
                        // Dismisses even if the host's state is already saved, where a plain
                        // dismiss would throw.
                        dismissAllowingStateLoss();
                    }
                }
            });
        }

        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Restores the default by clearing the group first, then checking option 1
                    // (minimum price).
                    sortGroup.clearCheck();
                    rbSortOption1.setChecked(true);
                }
            });
        }

        title.setText(getString(R.string.ticket_sort_title));
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_urutkan_green));
        if (sortBy != null) {
            // SORT_MIN_PRICE has no case of its own and lands on default, so it and any unlisted
            // value select option 1, as does a null sortBy.
            switch (sortBy) {
                case SORT_ALPHABETH_A:
                    rbSortOption3.setChecked(true);
                    break;
                case SORT_ALPHABETH_Z:
                    rbSortOption4.setChecked(true);
                    break;
                case SORT_TIME_ARRIVAL:
                    rbSortOption6.setChecked(true);
                    break;
                case SORT_TIME_DEPATURE:
                    rbSortOption5.setChecked(true);
                    break;
                case SORT_MAX_PRICE:
                    rbSortOption2.setChecked(true);
                    break;
                case SORT_SHORTEST_DURATION:
                    rbSortOption7.setChecked(true);
                    break;
                default:
                    rbSortOption1.setChecked(true);
                    break;
            }
        } else { // default (sortBy == null)
            rbSortOption1.setChecked(true);
        }

        // Train mode (isTabTicket false) relabels the two alphabetic options with train strings.
        if (!isTabTicket) {
            rbSortOption3.setText(getString(R.string.train_a_to_z));
            rbSortOption4.setText(getString(R.string.train_z_to_a));
        }

        // Shortest duration is offered only in train mode. For example, isFlight true gives
        // isTabTicket true and hides option 7, so it can't be chosen.
        rbSortOption7.setVisibility(isTabTicket ? View.GONE : View.VISIBLE);
    }

    public static final class SortDialogBuilder extends FragmentBuilder
    {
        @Override
        public final TicketSortDialog build()
        {
            // Each build creates a new fragment carrying the builder's arguments, including any
            // isFlight value.
            TicketSortDialogFragment fragment = new TicketSortDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public final SortDialogBuilder isFlight(boolean isFlight)
        {
            args.putBoolean("isFlight", isFlight);
            return this;
        }
    }
}
