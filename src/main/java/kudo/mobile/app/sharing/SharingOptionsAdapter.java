/*
 * Binds each SharingOptionsModel's primary option to an icon-and-title row and turns a tap into
 * one of two listener calls. The branch is chosen at click time from the model's sub-option list.
 * The listener gets either a single target id or a new list of leaf models, each with an empty
 * sub-option list. In a list built from those leaf models, every tap reports a target id.
 */
package kudo.mobile.app.sharing;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.R;

/**
 * Lists sharing options. An option without sub-options reports its target id; one with
 * sub-options reports them, each wrapped as a model of its own, to open as the next page.
 */
public class SharingOptionsAdapter extends RecyclerView.Adapter<SharingOptionsAdapter.OptionHolder> {

    /**
     * Receives the choice made in the list.
     */
    public interface SharingOptionsListener {

        /**
         * @param position ordinal of the chosen SharingTarget
         */
        void onOptionSelected(int position);

        /**
         * Receives one new model per sub-option, in the order the sub-options are listed.
         */
        void onOptionsSelected(List<SharingOptionsModel> options);
    }

    private final Context context;
    private final List<SharingOptionsModel> options;
    private final SharingOptionsListener listener;

    public SharingOptionsAdapter(Context context, List<SharingOptionsModel> options,
                                 SharingOptionsListener listener) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        this.options = options != null ? options : new ArrayList<SharingOptionsModel>();
        this.listener = listener;
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_sharing_option, parent, false);
        return new OptionHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        // These are final so the click listener keeps this row's model and option. Each rebind of
        // the holder installs a new listener.
        final SharingOptionsModel model = options.get(position);
        final BaseSharingOptionModel option = model.getPrimaryOption();
        holder.iconView.setImageResource(option.getIconResId());
        holder.titleView.setText(option.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a model with no sub-options reports its primary option's id. A model
                // with three sub-options reports three new models.
                if (model.getOptions().isEmpty()) {
                    listener.onOptionSelected(option.getId());
                } else {
                    List<SharingOptionsModel> subOptions = new ArrayList<>();
                    for (BaseSharingOptionModel subOption : model.getOptions()) {
                        // Each wrapper gets an empty sub-option list, so a tap on it takes the
                        // onOptionSelected branch.
                        subOptions.add(new SharingOptionsModel(subOption,
                                new ArrayList<BaseSharingOptionModel>()));
                    }
                    listener.onOptionsSelected(subOptions);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Looks the two views up once per inflated row, so binding does not search the view hierarchy
     * again.
     */
    static final class OptionHolder extends RecyclerView.ViewHolder {

        final ImageView iconView;
        final TextView titleView;

        OptionHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.iv_sharing_option_icon);
            titleView = (TextView) itemView.findViewById(R.id.tv_sharing_option_title);
        }
    }
}
