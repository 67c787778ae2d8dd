/*
 * Binds the PIN dialog's views in the same way ChangePasswordDialogFragment_ does, through an
 * OnViewChangedNotifier fired from onViewCreated. It inflates dialog_change_pin, assigns the three
 * input layouts and the confirm button, and then calls init() so the presenter and field setup
 * exist before any submit.
 */
package kudo.mobile.app.onboarding;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePinDialogFragment_ extends ChangePinDialogFragment
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    private View view;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The helper is swapped in only around registration and super.onCreate, then the previous
        // notifier is restored.
        OnViewChangedNotifier previousViewsHelper = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewsHelper);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // No view exists before onCreateView or after onDestroyView, so lookups then return null.
        if (view == null) {
            return null;
        }

        return view.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the PIN layout only when the superclass supplies no view; attachToRoot is false
        // because the fragment adds the view itself.
        view = super.onCreateView(inflater, container, savedInstanceState);
        if (view == null) {
            view = inflater.inflate(R.layout.dialog_change_pin, container, false);
        }

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        view = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged once the view is stored, so internalFindViewById can find the
        // layouts.
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews interceptor) {
        this.oldPinLayout = ((TextInputLayout) interceptor.internalFindViewById(R.id.change_pin_til_old_pin_input));
        this.newPinLayout = ((TextInputLayout) interceptor.internalFindViewById(R.id.change_pin_til_new_pin_input));
        this.confirmPinLayout = ((TextInputLayout) interceptor.internalFindViewById(R.id.change_pin_til_new_pin_input_confirmation));
        View view_change_password_bt_confirm = interceptor.internalFindViewById(R.id.change_pin_bt_confirm);
        // The confirm button is optional; without it, submit() cannot be triggered from the UI.
        if (view_change_password_bt_confirm != null) {
            view_change_password_bt_confirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    submit();
                }
            });
        }
        // init() runs last because it uses the layouts assigned just above.
        init();
    }
}
