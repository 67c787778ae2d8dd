/*
 * Dialog listing variant names, optionally with color swatches, and reporting the tapped position.
 * newInstance stores title, names and colors both in the fields and in the arguments bundle, and
 * onCreate reloads them from the bundle; the listener lives only in its field. setupList fills
 * titleView and listView through a ColorOptionAdapter, and a tap dismisses the dialog before
 * calling the listener.
 */
package kudo.mobile.app.product.online;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import kudo.mobile.app.common.dialog.BackKeyDialogFragment;

public class VariantPickerDialog extends BackKeyDialogFragment {

    private static final String ARG_TITLE = "title";

    private static final String ARG_NAMES = "names";

    private static final String ARG_COLORS = "colors";

    TextView titleView;

    ListView listView;

    protected int[] colors;

    protected String[] names;

    protected String title;

    protected OnVariantSelectedListener listener;

    private Context context;

    /**
     * colors may be null, which hides all swatches; otherwise it pairs with names by index.
     */
    public static VariantPickerFragment newInstance(String title, String[] names, int[] colors,
            OnVariantSelectedListener listener) {
        VariantPickerFragment fragment = new VariantPickerFragment();
        fragment.names = names;
        fragment.title = title;
        fragment.colors = colors;
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putStringArray(ARG_NAMES, names);
        args.putIntArray(ARG_COLORS, colors);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are kept when the fragment is recreated, so the values are reread from them
        // here rather than taken only from the fields set in newInstance.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString(ARG_TITLE);
            names = args.getStringArray(ARG_NAMES);
            colors = args.getIntArray(ARG_COLORS);
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public final void setupList() {
        titleView.setText(title);
        ColorOptionAdapter adapter = new ColorOptionAdapter(context, names, colors);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i,
                    final long l) {
                // Dismissed first; the listener gets only the position, which indexes names and
                // colors.
                dismiss();
                if (listener != null) {
                    listener.onVariantSelected(i);
                }
            }
        });
    }

    /**
     * Receives the index of the tapped row.
     */
    public interface OnVariantSelectedListener {

        void onVariantSelected(int position);
    }
}
