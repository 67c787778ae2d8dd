/*
 * Builds the amount list dialog and fills it from the fragment arguments: dialog_type 1 loads
 * VoucherList rows for an item_group, dialog_type 2 unwraps a parceled list, and any other type
 * leaves the views unfilled. onCreate installs its own OnViewChangedNotifier while the base
 * onCreate runs, and onViewCreated later fires onViewChanged, which looks up the views through
 * internalFindViewById and fills them. A tap on a row hands that item to the listener and closes
 * the dialog. Instances come from builder(), which attaches the arguments.
 */
package kudo.mobile.app.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.product.pulsa.entity.VoucherList;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

/**
 * {@link ListDialogFragment} that inflates its layout, binds the views and fills the list from its arguments.
 */
public final class AmountDialogFragment extends ListDialogFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the old one; registering
        // here ties this fragment to its own notifier, and the old one is put back once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate because onViewChanged needs it for getAccountStore.
        app = KudoMobileApplication_.getInstance();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // contentView is null before onCreateView and after onDestroyView, so lookups then return
        // null.
        if (contentView == null) {
            return null;
        }
        return (T) contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins; the layout is inflated only when it returns none, and
        // not attached because the dialog attaches it.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_fragment_amount_pulsa, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropped so no destroyed view is kept or searched.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views exist only from this point, so binding happens here.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        titleText = hasViews.internalFindViewById(R.id.dialog_tv_title_name);
        headText = hasViews.internalFindViewById(R.id.dialog_tv_text_head);
        listView = hasViews.internalFindViewById(R.id.dialog_lv_amount);
        dbHelper = app.getAccountStore();
        // getInt returns 0 when the key is missing, which falls into the branch that returns
        // early.
        int dialogType = getArguments().getInt("dialog_type");
        if (1 == dialogType) {
            // Example: item_group 5 loads every VoucherList row whose item_group column equals 5;
            // the runtime DAO throws unchecked exceptions instead of SQLException.
            items = dbHelper.getRuntimeExceptionDao(VoucherList.class).queryForEq("item_group", getArguments().getInt("item_group"));
            titleName = getArguments().getString("operator_name");
        } else if (2 == dialogType) {
            // The key, spaces included, must match the one the caller put into the arguments.
            items = (List) Parcels.unwrap(getArguments().getParcelable("grand child list"));
            titleName = getArguments().getString("title_name");
            // Without text_head the heading keeps the text from the layout.
            if (getArguments().containsKey("text_head")) {
                headText.setText(getArguments().getString("text_head"));
            }
        } else {
            return;
        }
        titleText.setText(titleName);
        // The adapter shows the same list, so the clicked position is also the index into items.
        ProductItemAdapter adapter = new ProductItemAdapter(getContext(), items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener a tap does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onSelected(items.get(position));
                    dismiss();
                }
            }
        });
    }

    /**
     * build() creates the fragment and gives it the arguments collected by FragmentBuilder.
     */
    public static final class Builder extends FragmentBuilder {
        @Override
        public final ListDialogFragment build() {
            AmountDialogFragment fragment = new AmountDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
