/*
 * Generated subclass that inflates the PIN confirmation layout and binds it to its parent's
 * fields. onCreate registers this fragment with its own notifier, and onCreateView keeps the root
 * view. onViewCreated fires the notifier so that onViewChanged can look up the input, title and
 * message by id, hook the confirm button to submit, and call setupViews.
 */
package kudo.mobile.app.base;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoTextView;

public final class PinConfirmationDialogFragment_
    extends PinConfirmationDialogFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;

    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Installs this fragment's notifier for the moment so that the registration below targets
        // it. The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousHolder = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHolder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Without a root view, before creation or after destruction, every lookup returns null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated only when the base class supplies no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_pin_confirmation, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that lookups after the view is destroyed find nothing.
        rootView = null;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to onViewChanged, which binds the fields and sets up the dialog.
        holder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pinInput = ((TextInputLayout) hasViews.internalFindViewById(kudo.mobile.app.R.id.pin_confirmation_til_pin_input));
        titleView = ((KudoTextView) hasViews.internalFindViewById(kudo.mobile.app.R.id.tv_title));
        messageView = ((KudoTextView) hasViews.internalFindViewById(kudo.mobile.app.R.id.tv_msg));
        View view;
        view = hasViews.internalFindViewById(kudo.mobile.app.R.id.pin_confirmation_bt_pin_confirm);
        // The confirm handler is attached only if the button exists in the layout.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(android.view.View view) {
                    // submit may dismiss the dialog, or leave it open with a required error.
                    PinConfirmationDialogFragment_.this.submit();
                }

            }
           );
        }
        // Runs after the fields are bound, because setupViews uses all three views.
        setupViews();
    }

}
