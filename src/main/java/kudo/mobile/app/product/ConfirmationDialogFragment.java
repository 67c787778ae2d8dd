/*
 * Supplies the views and handlers for the phone-and-email dialog. onCreate reads agentEmail from
 * the arguments and registers for view-change notifications while the base onCreate runs. After
 * the view is created, onViewChanged binds the inputs, clear buttons and layouts, wires the send
 * button to submit, pre-fills the e-mail with agentEmail and shows each clear button only while
 * its input has text. Instances come from builder(), which attaches the arguments.
 */
package kudo.mobile.app.product;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * {@link ConfirmationDialog} that inflates its layout, binds the views and wires up the input handlers.
 */
public final class ConfirmationDialogFragment extends ConfirmationDialog implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while super.onCreate runs and then restored, so this
        // registration stays tied to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        // Read before super.onCreate; without the key agentEmail stays null and the e-mail field
        // starts empty.
        if (arguments != null && arguments.containsKey("agentEmail")) {
            this.agentEmail = arguments.getString("agentEmail");
        }
        // The application object is set before the base onCreate runs.
        app = KudoMobileApplication_.getInstance();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups then return null.
        if (contentView == null) {
            return null;
        }
        return (T) contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the base class returns no view.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_email_and_phone_number, container, false);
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
        this.phoneInput = hasViews.internalFindViewById(R.id.confirmation_et_no_hp_input);
        this.clearPhoneButton = hasViews.internalFindViewById(R.id.confirmation_iv_cancel_phone);
        this.emailInput = hasViews.internalFindViewById(R.id.confirmation_et_email_input);
        this.clearEmailButton = hasViews.internalFindViewById(R.id.confirmation_iv_cancel_email);
        this.phoneLayout = hasViews.internalFindViewById(R.id.trx_confirmation_dialog_til_no_hp);
        this.emailLayout = hasViews.internalFindViewById(R.id.trx_confirmation_dialog_til_email);
        View sendButton = hasViews.internalFindViewById(R.id.dialog_bt_send);
        // Only the send button is null-checked; the other views are used directly, so the layout
        // must contain them.
        if (sendButton != null) {
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        }
        // The text watchers are added below, after this setText, so the clear button must be shown
        // here by hand.
        if (!TextUtils.isEmpty(this.agentEmail)) {
            this.emailInput.setText(this.agentEmail);
            this.clearEmailButton.setVisibility(View.VISIBLE);
        }
        this.clearPhoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires the watcher, which then hides this button.
                phoneInput.setText("");
            }
        });
        this.clearEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailInput.setText("");
            }
        });
        this.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the input's current text: the button is hidden when it is empty and shown
                // otherwise.
                clearPhoneButton.setVisibility(TextUtils.isEmpty(phoneInput.getText()) ? View.GONE : View.VISIBLE);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        this.emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the e-mail input and its clear button.
                clearEmailButton.setVisibility(TextUtils.isEmpty(emailInput.getText()) ? View.GONE : View.VISIBLE);
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }

    public static final class Builder extends FragmentBuilder {
        @Override
        public final ConfirmationDialog build() {
            ConfirmationDialogFragment fragment = new ConfirmationDialogFragment();
            // The builder's collected arguments become the fragment's arguments, which onCreate
            // reads for agentEmail.
            fragment.setArguments(args);
            return fragment;
        }
    }
}
