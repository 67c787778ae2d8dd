/*
 * Subclass of the newer insurance form screen that supplies its preferences, intent data,
 * presenter setup, view references and click handlers, and keeps dialog and error calls on the
 * main thread. onCreate fills the preference fields, reads the "item" extra, calls initPresenter
 * and runs the parent onCreate. It then sets activity_insurance_form as content, which fires
 * onViewChanged to bind the views, collect the input layouts and call setupForm. The product
 * travels through the intent wrapped with Parceler and is unwrapped by readExtras on create and on
 * each setIntent. Request codes 10 and 20 from returning activities go to handlers in the parent.
 */
package kudo.mobile.app.product.insurance;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoTextView;

public final class InsuranceFormActivity_ extends InsuranceFormActivity implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Notifier that holds onViewChanged. The setContentView overloads call it directly, so binding
     * still works for the setContentView call made after the previous notifier has been restored.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier for the duration of the setup below, so the listener
        // registration lands on it. The returned notifier is the one to restore afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        storage = new kudo.mobile.app.prefs.AppPrefs(this);
        cartRefresher = new kudo.mobile.app.prefs.RegistrationPrefs(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        application = KudoMobileApplication_.cancelNotifications();
        // readExtras runs before initPresenter and super.onCreate, so product is already set from
        // the intent when they run.
        readExtras();
        initPresenter();
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before onCreate. This happens before
        // setContentView, which does not depend on it.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
        // Setting the layout here triggers onViewChanged through the overload below. As a result,
        // the view fields and setupForm are handled at the very end of onCreate, after
        // initPresenter has run.
        setContentView(R.layout.activity_insurance_form);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged for every lookup. It yields null for ids that the current layout
        // lacks, and the checks there skip those ids.
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The platform call comes first so the new hierarchy exists when the notifier runs
        // onViewChanged. Any later setContentView binds the fields again and attaches the
        // listeners again.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        viewHelper.notifyViewChanged(this);
    }

    /**
     * Entry point for opening this screen. Chain withItem to pass the product, which readExtras
     * then unwraps.
     */
    public static InsuranceFormIntentBuilder intentBuilder(Context context) {
        return new InsuranceFormIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Casts tie each id to a widget class, so a mismatched view type throws
        // ClassCastException. An id missing from the layout only leaves its field null.
        nameInput = (KudoEditText) finder.internalFindViewById(R.id.et_name);
        emailInput = (KudoEditText) finder.internalFindViewById(R.id.et_email);
        mobileInput = (KudoEditText) finder.internalFindViewById(R.id.et_phone_number);
        idNumberInput = (KudoEditText) finder.internalFindViewById(R.id.et_identification_number);
        birthDateInput = (KudoEditText) finder.internalFindViewById(R.id.et_birthday);
        agreementCheckBox = (AppCompatCheckBox) finder.internalFindViewById(R.id.cb_agreement);
        agreementText = (KudoTextView) finder.internalFindViewById(R.id.tv_note);
        titleText = (KudoTextView) finder.internalFindViewById(R.id.tv_form_title);
        // errorView gets the root layout view assigned without a cast.
        errorView = finder.internalFindViewById(R.id.cl_root_layout);
        maleRadio = (RadioButton) finder.internalFindViewById(R.id.btn_gender_male);
        femaleRadio = (RadioButton) finder.internalFindViewById(R.id.btn_gender_female);
        // The input layouts are found only as plain views. Those present are added in the order
        // name, email, phone, identification number, birthday, so the list can be shorter than
        // five but is never null.
        ArrayList<View> inputViewsList = new ArrayList<>();
        final View view_til_name = finder.internalFindViewById(R.id.til_name);
        final View view_til_email = finder.internalFindViewById(R.id.til_email);
        final View view_til_phone_number = finder.internalFindViewById(R.id.til_phone_number);
        final View view_til_identification_number = finder.internalFindViewById(R.id.til_identification_number);
        final View view_til_birthday = finder.internalFindViewById(R.id.til_birthday);
        final View view_btn_negative = finder.internalFindViewById(R.id.btn_negative);
        final View view_btn_positive = finder.internalFindViewById(R.id.btn_positive);
        if (view_til_name != null) {
            inputViewsList.add(view_til_name);
        }
        if (view_til_email != null) {
            inputViewsList.add(view_til_email);
        }
        if (view_til_phone_number != null) {
            inputViewsList.add(view_til_phone_number);
        }
        if (view_til_identification_number != null) {
            inputViewsList.add(view_til_identification_number);
        }
        if (view_til_birthday != null) {
            inputViewsList.add(view_til_birthday);
        }
        // A tap on the birth date field calls onNextClicked. A long press returns the result of
        // onEditorAction, which tells the platform whether the long press was consumed.
        if (birthDateInput != null) {
            birthDateInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InsuranceFormActivity_.this.onNextClicked();
                }
            });
            birthDateInput.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return InsuranceFormActivity_.this.onEditorAction();
                }
            });
        }
        // Both radio buttons call onGenderSelected with the clicked view, which is how the handler
        // knows which gender was picked.
        if (maleRadio != null) {
            maleRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InsuranceFormActivity_.this.onGenderSelected(view);
                }
            });
        }
        if (femaleRadio != null) {
            femaleRadio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InsuranceFormActivity_.this.onGenderSelected(view);
                }
            });
        }
        // The buttons are looked up as plain views because only listeners are needed. The negative
        // button calls onNavigateUpRequested and the positive button calls submitForm.
        if (view_btn_negative != null) {
            view_btn_negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InsuranceFormActivity_.this.onNavigateUpRequested();
                }
            });
        }
        if (view_btn_positive != null) {
            view_btn_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InsuranceFormActivity_.this.submitForm();
                }
            });
        }
        // inputViews is assigned before setupForm, so setup sees this list together with every
        // field bound above.
        inputViews = inputViewsList;
        setupForm();
    }

    /**
     * Builder returned by intentBuilder. It targets this subclass so that the setup in onCreate
     * and onViewChanged runs for the started screen.
     */
    public static final class InsuranceFormIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<InsuranceFormIntentBuilder> {

        private Fragment fragment;

        public InsuranceFormIntentBuilder(Context context) {
            super(context, InsuranceFormActivity_.class);
        }

        @Override
        public final org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // A set fragment receives the result. Otherwise an Activity context starts for result
            // using any builder options, and any other context starts without a result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        /**
         * Wraps the product with Parcels.wrap so that a ProductsUtilityChild travels as a
         * Parcelable. readExtras unwraps it with Parcels.unwrap, so the sender and the receiver
         * must both use Parceler.
         */
        public final InsuranceFormIntentBuilder withItem(ProductsUtilityChild item) {
            return super.extra("item", org.parceler.Parcels.wrap(item));
        }
    }

    /**
     * Unwraps the product from the current intent. With no extras, or no "item" key, product keeps
     * its current value.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("item")) {
                product = ((ProductsUtilityChild) org.parceler.Parcels.unwrap(extras_.getParcelable("item")));
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // The extras are read again once the new intent is stored, so product follows it. The form
        // views are not set up again here.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 is passed to handleDialogResult and code 20 to refreshCartOnCode, each with only
        // the result code. Other codes get only the parent handling, and data is not read here.
        switch (requestCode) {
            case 10:
                handleDialogResult(resultCode);
                break;
            case 20:
                refreshCartOnCode(resultCode);
                break;
        }
    }

    @Override
    public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String tag, final DialogInterface.OnClickListener listener, final boolean checkbox) {
        // On the main thread the parent runs at once. Any other thread posts the same call to the
        // main thread with zero delay and returns before the dialog shows.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, positiveText, tag, listener, checkbox);
        } else {
            // The final parameters let the Runnable capture them. The empty id and the zero delay
            // just queue the call on the main thread.
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InsuranceFormActivity_.super.showFragmentDialog(cancelable, title, message, positiveText, tag, listener, checkbox);
                }
            }, 0);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String tag, final DialogInterface.OnClickListener listener, final boolean isError, final boolean fullText) {
        // Same main-thread rule, with the isError and fullText flags passed through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, positiveText, tag, listener, isError, fullText);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InsuranceFormActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveText, tag, listener, isError, fullText);
                }
            }, 0);
        }
    }

    @Override
    public final void showListDialog(final String title, final List<String> items, final CharSequence cancelable, final DialogInterface.OnClickListener tag, final String listener) {
        // Forwards the title, the items and the remaining three arguments in the order they
        // arrive, on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, items, cancelable, tag, listener);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InsuranceFormActivity_.super.showListDialog(title, items, cancelable, tag, listener);
                }
            }, 0);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveText, final CharSequence negativeText, final String tag, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener cancelable) {
        // Both listeners pass through untouched. The only difference between the branches is
        // whether the parent call is posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, positiveText, negativeText, tag, listener, cancelable);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InsuranceFormActivity_.super.showChoiceDialog(title, message, positiveText, negativeText, tag, listener, cancelable);
                }
            }, 0);
        }
    }

    @Override
    public final void showError(final String message, final int errorCode) {
        // Error display follows the same rule, so errors raised on background threads still reach
        // the views safely on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, errorCode);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InsuranceFormActivity_.super.showError(message, errorCode);
                }
            }, 0);
        }
    }
}
