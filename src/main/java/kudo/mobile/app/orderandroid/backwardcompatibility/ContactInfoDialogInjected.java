/*
 * Binds ContactInfoDialog to the dialog_contact_info layout and its arguments through the
 * AndroidAnnotations view-notifier API. onCreate copies the agentEmail argument, and onViewCreated
 * triggers onViewChanged. onViewChanged binds the fields, routes the submit button to submit,
 * pre-fills the email and wires the clear buttons. Each clear button is shown only while its field
 * has text, kept in step by one TextWatcher per field.
 */
package kudo.mobile.app.orderandroid.backwardcompatibility;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.ui.KudoEditText;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactInfoDialogInjected extends ContactInfoDialog implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's helper makes the registration below go to viewsHelper. The
        // old notifier is restored after super.onCreate.
        OnViewChangedNotifier previousViewsHelper = OnViewChangedNotifier.replaceNotifier(this.viewsHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        // Runs before super.onCreate so that agentEmail is set before onViewChanged reads it.
        injectExtras_();

        super.onCreate(savedInstanceState);

        OnViewChangedNotifier.replaceNotifier(previousViewsHelper);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Null outside the span from onCreateView to onDestroyView.
        if (null == contentView_) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // dialog_contact_info is inflated only when the base class supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_contact_info, container, false);
        }
        return contentView_;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ is set by now, so the lookups in onViewChanged can find their children.
        viewsHelper.notifyViewChanged(this);
    }

    public static ContactInfoDialogBuilder newBuilder() {
        return new ContactInfoDialogBuilder();
    }

    @Override
    public final void onViewChanged(HasViews activity) {
        phone = ((KudoEditText) activity.internalFindViewById(R.id.phone));
        phoneClear = activity.internalFindViewById(R.id.phoneClear);
        email = ((KudoEditText) activity.internalFindViewById(R.id.email));
        emailClear = activity.internalFindViewById(R.id.emailClear);
        phoneLayout = ((TextInputLayout) activity.internalFindViewById(R.id.phoneLayout));
        emailLayout = ((TextInputLayout) activity.internalFindViewById(R.id.emailLayout));
        {
            View view = activity.internalFindViewById(R.id.btnSubmit);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ContactInfoDialogInjected.this.submit();
                    }
                });
            }
        }
        // The email is filled in before the watcher is attached below, so the watcher does not
        // fire for it and emailClear must be shown by hand.
        if (!TextUtils.isEmpty(agentEmail)) {
            email.setText(agentEmail);
            emailClear.setVisibility(View.VISIBLE);
        }
        // Clearing to an empty string fires the field's watcher, which then hides this clear
        // button.
        phoneClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                phone.setText("");
            }
        });
        emailClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                email.setText("");
            }
        });
        // Visibility follows whether the field is empty after each change. The other two callbacks
        // do nothing.
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(phone.getText())) {
                    phoneClear.setVisibility(View.GONE);
                } else {
                    phoneClear.setVisibility(View.VISIBLE);
                }
            }
        });
        email.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(email.getText())) {
                    emailClear.setVisibility(View.GONE);
                } else {
                    emailClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reads only "agentEmail". When that key or the whole Bundle is missing, agentEmail stays null
     * and no email is pre-filled.
     */
    private void injectExtras_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("agentEmail")) {
                agentEmail = args_.getString("agentEmail");
            }
        }
    }

    /**
     * Declares no option setters; build attaches the Bundle held by FragmentBuilder as the new
     * fragment's arguments.
     */
    public final static class ContactInfoDialogBuilder
            extends FragmentBuilder<ContactInfoDialogBuilder, ContactInfoDialog> {

        @Override
        public final ContactInfoDialog build() {
            ContactInfoDialogInjected fragment_ = new ContactInfoDialogInjected();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
