/*
 * Generated subclass that inflates the missing-order layout, binds its views and click handlers,
 * and then starts rendering. onCreate registers the fragment with its own notifier, and
 * onCreateView keeps the root view. onViewCreated fires the notifier, which calls onViewChanged to
 * look up views by id from that root. Lookups return null once the view is destroyed.
 */
package kudo.mobile.app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoTextView;

public final class MissingOrderDialog_
    extends MissingOrderDialog
    implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // replaceNotifier swaps the shared current notifier so that the registration below goes to
        // this fragment's holder. The previous notifier is put back after super.onCreate so that
        // other components keep theirs.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate so that it is ready for any code that runs from there.
        application = KudoMobileApplication_.getInstance();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class may supply its own view. The layout is inflated only when it returns
        // null.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_fragment_missing_item_order, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that later lookups cannot return views from a destroyed hierarchy.
        rootView = null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, which binds the fields and renders the rows.
        holder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = ((LinearLayout) hasViews.internalFindViewById(kudo.mobile.app.R.id.view_ll_missing_item));
        termsText = ((KudoTextView) hasViews.internalFindViewById(kudo.mobile.app.R.id.item_missing_tv_term_and_condition));
        View view;
        view = hasViews.internalFindViewById(kudo.mobile.app.R.id.dialog_bt_cancel);
        // A button missing from the layout gets no handler.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(android.view.View view) {
                    // Dismisses first, then tells the callback that the user cancelled.
                    dismiss();
                    callback.onCancel();
                }

            }
           );
        }
        view = hasViews.internalFindViewById(kudo.mobile.app.R.id.dialog_bt_continue);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(android.view.View view) {
                    // Writes back the repriced cart list. The dialog stays open, so dismissing it
                    // is up to the callback's owner.
                    order.setItems(cartItems);
                    callback.onContinue(order);
                }

            }
           );
        }
        // Called last so that container, termsText and both handlers are set before the rows are
        // built.
        renderItems();
    }

}
