/*
 * Binds the selection dialog's views and then starts its setup. onCreate registers this fragment
 * with its own view notifier, and onCreateView inflates the dialog layout when the parent supplies
 * no view. onViewCreated fires the notifier, so onViewChanged looks up the list and title views
 * and calls initViews. rootView is dropped in onDestroyView.
 */
package kudo.mobile.sdk.phantom.onboarding.form.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.phantom.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShippingSelectionDialogFragment extends ShippingSelectionDialog implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // The notifier is swapped in only around super.onCreate, so the registration lands in this
        // fragment's viewHelper; the previous notifier is then put back.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created or after it is destroyed.
        return this.rootView == null?null:this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            // Used only when the parent class returns no view of its own.
            this.rootView = inflater.inflate(R.layout.dialog_shipping_selection, container, false);
        }

        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.rootView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewHelper.notifyViewChanged((HasViews)this);
    }

    @Override
    public final void onViewChanged(HasViews injector) {
        // Both views must be assigned before initViews, which uses them.
        this.listView = (ListView)injector.internalFindViewById(R.id.shipping_selection_list);
        this.titleView = (KudoTextView)injector.internalFindViewById(R.id.shipping_selection_title);
        ShippingSelectionDialogFragment.this.initViews();
    }
}
