/*
 * Binds the missing-items dialog's views through the AndroidAnnotations view-change notifier.
 * onCreate registers this fragment on its own notifier while that notifier is swapped in.
 * onCreateView keeps or inflates the root view, and onViewCreated fires the notifier, which calls
 * onViewChanged. onViewChanged looks up the container and the text view, attaches the dismiss and
 * continue handlers, and then calls populateItems, which needs those fields to be set first.
 */
package kudo.mobile.app.product.utility.backwardcompatibility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.product.utility.AppResources;
import kudo.mobile.app.ui.KudoTextView;

public final class InjectedMissingItemsDialogFragment extends MissingItemsDialogFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // As in onCreate of the email dialog, registration must happen while this instance's
        // notifier is the current one, and the previous notifier is restored afterwards.
        OnViewChangedNotifier previousViewsHelper = OnViewChangedNotifier.replaceNotifier(viewInjector);
        {
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            super.onCreate(savedInstanceState);
        }
        OnViewChangedNotifier.replaceNotifier(previousViewsHelper);
    }

    @Override
    public final <T 
        extends View> T internalFindViewById(int id) {
        // Returns null outside the lifetime of the view, between onCreateView and onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(AppResources.Layout.dialog_missing_items, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        itemsContainer = ((LinearLayout) finder.internalFindViewById(AppResources.Id.items_container));
        totalText = ((KudoTextView) finder.internalFindViewById(AppResources.Id.missing_items_text));
        View view;
        view = finder.internalFindViewById(AppResources.Id.dismiss_button);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // The fragment is dismissed before onConfirm is called; listener is used
                    // without a null check, so newInstance must have been given a listener.
                    InjectedMissingItemsDialogFragment.this.dismiss();
                    InjectedMissingItemsDialogFragment.this.listener.onConfirm();
                }

            }
            );
        }
        view = finder.internalFindViewById(AppResources.Id.continue_button);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // populateItems took cartItems from order.getItems() and repriced them, so
                    // this puts that list back on the order before passing it on; the dialog is
                    // not dismissed by this button.
                    InjectedMissingItemsDialogFragment.this.order.setItems(InjectedMissingItemsDialogFragment.this.cartItems);
                    InjectedMissingItemsDialogFragment.this.listener.onItemsUpdated(InjectedMissingItemsDialogFragment.this.order);
                }

            }
            );
        }
        // This runs last, so itemsContainer and totalText are bound before any rows are added.
        populateItems();
    }

}
