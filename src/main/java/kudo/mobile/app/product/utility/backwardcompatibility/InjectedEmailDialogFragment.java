package kudo.mobile.app.product.utility.backwardcompatibility;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.product.utility.AppResources;
import kudo.mobile.app.ui.KudoEditText;

/**
 * Wires the email dialog's fields and listeners through the AndroidAnnotations view-change
 * notifier. onCreate reads the "agentEmail" argument and registers this fragment while its own
 * notifier is swapped in. onCreateView keeps a reference to the root view, and onViewCreated fires
 * the notifier, which calls onViewChanged to look up the fields and attach the handlers. The
 * nested builder stores arguments and creates this subclass.
 */
public final class InjectedEmailDialogFragment extends EmailDialogFragment implements HasViews, OnViewChangedListener {

    /**
     * This is a per-instance notifier: onCreate registers this fragment on it, and onViewCreated
     * makes it call onViewChanged.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private View contentView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the previous
        // one, which is restored afterwards. Registration adds the listener to whichever notifier
        // is current, so it must happen between the two swaps.
        OnViewChangedNotifier previousViewsHelper = OnViewChangedNotifier.replaceNotifier(viewInjector);
        {
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            Bundle arguments_ = getArguments();
            if (arguments_!= null) {
                // If there is no bundle or no such key, agentEmail stays null and the email field
                // is not prefilled.
                if (arguments_ .containsKey("agentEmail")) {
                    agentEmail = arguments_ .getString("agentEmail");
                }
            }
            super.onCreate(savedInstanceState);
        }
        OnViewChangedNotifier.replaceNotifier(previousViewsHelper);
    }

    @Override
    public final <T 
        extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView return null instead of throwing.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the superclass returns no view of its own.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(AppResources.Layout.dialog_email, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference makes internalFindViewById return null once the view is gone.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after super.onViewCreated and uses this fragment as the finder, which leads to
        // onViewChanged below.
        viewInjector.notifyViewChanged(this);
    }

    public static EmailDialogFragmentBuilder newBuilder() {
        return new EmailDialogFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Each field is cast from a lookup in the content view; the code below uses these fields
        // without null checks, so every id must exist in the layout.
        phoneField = ((KudoEditText) finder.internalFindViewById(AppResources.Id.phone_input));
        clearPhoneButton = finder.internalFindViewById(AppResources.Id.clear_phone_button);
        emailField = ((KudoEditText) finder.internalFindViewById(AppResources.Id.email_input));
        clearEmailButton = finder.internalFindViewById(AppResources.Id.clear_email_button);
        phoneLayout = ((TextInputLayout) finder.internalFindViewById(AppResources.Id.phone_input_layout));
        emailLayout = ((TextInputLayout) finder.internalFindViewById(AppResources.Id.email_input_layout));
        View view;
        view = finder.internalFindViewById(AppResources.Id.send_button);
        // The send button runs the base-class validation, which decides whether to report and
        // dismiss.
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    InjectedEmailDialogFragment.this.validateAndSubmit();
                }

            }
            );
        }
        // The text watchers are added further down, so this setText does not trigger them; that is
        // why the clear button is shown by hand here.
        if (!TextUtils.isEmpty(agentEmail)) {
            emailField.setText(agentEmail);
            clearEmailButton.setVisibility(View.VISIBLE);
        }
        // The clear buttons only empty their field; the watchers below then hide the button again.
        clearPhoneButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                phoneField.setText("");
            }

        }
        );
        clearEmailButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                emailField.setText("");
            }

        }
        );
        // On every edit, including the ones made by the clear buttons, each clear button is shown
        // when its field has text and hidden when it is empty.
        phoneField.addTextChangedListener(new TextWatcher() {

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                clearPhoneButton.setVisibility((TextUtils.isEmpty(phoneField.getText()))?View.GONE:View.VISIBLE);
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }

        }
        );
        emailField.addTextChangedListener(new TextWatcher() {

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                clearEmailButton.setVisibility((TextUtils.isEmpty(emailField.getText()))?View.GONE:View.VISIBLE);
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }

        }
        );
    }

    public final static class EmailDialogFragmentBuilder
        extends FragmentBuilder<EmailDialogFragmentBuilder, EmailDialogFragment>
    {


        /**
         * The value is stored under "agentEmail", the same key that onCreate reads.
         */
        public EmailDialogFragmentBuilder withAgentEmail(String agentEmail) {
            args.putString("agentEmail", agentEmail);
            return this;
        }

        /**
         * Returns the injected subclass, typed as the base fragment, with the collected arguments
         * attached.
         */
        public EmailDialogFragment build() {
            InjectedEmailDialogFragment fragment_ = new InjectedEmailDialogFragment();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
