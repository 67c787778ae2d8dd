/*
 * Dialog fragment that lists wholesale schemes against a retail price, written in the
 * AndroidAnnotations generated style. The builder stores the retail price and a Parceler-wrapped
 * scheme collection as arguments, and onCreate reads them back and unwraps the collection into a
 * new list. Once the view exists, the notifier registered during onCreate calls onViewChanged,
 * which finds the list view and attaches a WholesaleSchemeArrayAdapter.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collection;

import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.orderandroid.AppResources;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.parceler.Parcels;

public final class WholesaleSchemeDialogFragment extends BaseDialogFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier androidAnnotationsHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in so registerOnViewChangedListener attaches to it,
        // and the previous notifier is put back after super.onCreate.
        final OnViewChangedNotifier previousViewsHelper = OnViewChangedNotifier.replaceNotifier(androidAnnotationsHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each argument is copied only when its key is present; a missing key leaves the field as
        // it was.
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("retailPrice")) {
                retailPrice = (args.getDouble("retailPrice"));
            }
            if (args.containsKey("wholesaleSchemeParcel")) {
                wholesaleSchemeParcel = args.getParcelable("wholesaleSchemeParcel");
            }
        }
        // A new list is made on every onCreate and filled from the unwrapped parcel, so the rows
        // come only from the arguments.
        wholesaleSchemes = new ArrayList<WholesaleScheme>();
        wholesaleSchemes.addAll((Collection) Parcels.unwrap(wholesaleSchemeParcel));
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewsHelper);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return contentView == null ? null : ((T) contentView.findViewById(id));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class is used when there is one; the layout is inflated only when
        // the base returns none.
        contentView = super.onCreateView(inflater, container, savedInstanceState);

        if (contentView == null) {
            contentView = inflater.inflate(AppResources.Layout2.fragment_wholesale_scheme, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so lookups after the view is destroyed return null instead of reaching the old
        // view.
        contentView = null;
    }

    @Override
    public final void onViewCreated(android.view.View view, android.os.Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged for the listener registered in onCreate, now that the view exists.
        androidAnnotationsHelper.notifyViewChanged(this);
    }

    public static WholesaleSchemeDialogFragmentBuilder newBuilder() {
        return new WholesaleSchemeDialogFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {

        listView = ((ListView) hasViews.internalFindViewById(AppResources.Id.wholesale_scheme_list));

        // With no schemes the list view is found but gets no adapter.
        if (wholesaleSchemes == null || wholesaleSchemes.size() == 0) {
            return;
        }

        // The first scheme is dropped when it starts at a single unit
        WholesaleScheme scheme = wholesaleSchemes.get(0);

        // Either a minimum range of 1 or a pack of 1 drops it, and the removal changes
        // wholesaleSchemes itself: schemes starting at 1, 5 and 10 leave two rows.
        if (scheme.getRangeMinQty() == 1 || scheme.getPackQty() == 1) {
            wholesaleSchemes.remove(0);
        }

        schemeAdapter = new WholesaleSchemeArrayAdapter(getActivity(), wholesaleSchemes,
                retailPrice);

        listView.setAdapter(schemeAdapter);
    }

    public static final class WholesaleSchemeDialogFragmentBuilder extends FragmentBuilder<WholesaleSchemeDialogFragmentBuilder, BaseDialogFragment> {

        @Override
        public final BaseDialogFragment build() {
            WholesaleSchemeDialogFragment dialogFragment = new WholesaleSchemeDialogFragment();
            // The arguments collected by retailPrice and wholesaleSchemeParcel are attached here,
            // and onCreate reads them back under the same keys.
            dialogFragment.setArguments(args);
            return dialogFragment;
        }

        public final WholesaleSchemeDialogFragmentBuilder retailPrice(double retailPrice) {
            args.putDouble("retailPrice", retailPrice);
            return this;
        }

        public final WholesaleSchemeDialogFragmentBuilder wholesaleSchemeParcel(Parcelable wholesaleSchemeParcel) {
            args.putParcelable("wholesaleSchemeParcel", wholesaleSchemeParcel);
            return this;
        }
    }
}
