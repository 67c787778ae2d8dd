/*
 * Base for the ticket classification dialog. It holds the views, the classification list and the
 * listener, plus a checkbox list adapter. The adapter shows each item's name and writes checkbox
 * clicks back into that item's checked flag. The list and listener come in through setters, not
 * arguments.
 */
package kudo.mobile.app.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.common.dialog.BackKeyDialogFragment;
import kudo.mobile.app.entity.ticket.TicketClasification;
import kudo.mobile.app.ui.KudoTextView;

public class TicketClassificationBase extends BackKeyDialogFragment {

    KudoTextView titleView;
    ImageView iconView;
    ListView listView;

    /**
     * Items are the same list objects, so checkbox changes mutate the caller's classifications.
     */
    TicketClassificationAdapter adapter;

    List<TicketClasification> classifications;
    OnClassificationsSelectedListener listener;

    boolean isFlight;

    public final void setClassifications(final List<TicketClasification> classifications) {
        this.classifications = classifications;
    }

    public final void setListener(final OnClassificationsSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnClassificationsSelectedListener {
        void onClassificationsSelected(final List<TicketClasification> classifications);
    }

    final class TicketClassificationAdapter extends ArrayAdapter<TicketClasification> {

        public TicketClassificationAdapter(final List<TicketClasification> classifications) {
            // Uses getActivity, so the adapter must be built while the fragment is attached.
            super(getActivity(), R.layout.list_item_multiple_choice, classifications);
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View currentView = convertView;

            ViewHolder currentHolder;
            // Recycled rows reuse the holder stored in the tag; new rows are inflated and tagged.
            if (currentView == null) {
                currentView = View.inflate(getContext(), R.layout.list_item_multiple_choice, null);

                currentHolder = new ViewHolder(currentView);

                currentView.setTag(currentHolder);
            } else {
                currentHolder = (ViewHolder) currentView.getTag();
            }
            final ViewHolder finalCurrentHolder = currentHolder;
            // The listener is replaced on every bind, so a recycled row updates the item at its
            // current position.
            currentHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    getItem(position).setIsChecked(finalCurrentHolder.checkBox.isChecked());
                }
            });
            currentHolder.checkBox.setText(getItem(position).getNameClassification());
            // setChecked does not fire the click listener, so restoring state here writes nothing
            // back.
            currentHolder.checkBox.setChecked(getItem(position).isChecked());

            return currentView;
        }
    }

    static final class ViewHolder {

        CheckBox checkBox;

        public ViewHolder(final View rootView) {
            // The row's root view must itself be a CheckBox, or this cast throws.
            checkBox = (CheckBox) rootView;
        }
    }
}
