/*
 * Subclass of the insurance form screen that fills in its collaborators, intent data, view
 * references and click handlers, and keeps dialog and error calls on the main thread. onCreate
 * creates the two preference objects, reads the "item" extra and registers this class with the
 * AndroidAnnotations view notifier, all before the parent onCreate runs. Once a setContentView
 * overload runs, onViewChanged looks up every view, collects the input layouts and calls
 * setupViews. The static intentBuilder starts the screen with a ProductsUtilityChildOld under the
 * "item" key, which readExtras reads back on create and on each setIntent. Results for request
 * codes 10 and 20 go to handlers in the parent class.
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
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoEditText;
import kudo.mobile.app.ui.KudoInputLayout;
import kudo.mobile.app.ui.KudoTextView;

public final class InsuranceFormActivityOld_ extends InsuranceFormActivityOld implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Notifier owned by this activity. onViewChanged is registered on it during onCreate and every
     * setContentView overload fires it, so the view fields are filled only once content has been
     * set.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewHelper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one so that the listener registration
        // below attaches to it. The notifier that was current before is kept so it can be restored
        // at the end of onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewHelper);
        // The preferences, the application and the intent's product are all set before
        // super.onCreate, so the parent's onCreate and anything it triggers can already use them.
        storage = new kudo.mobile.app.prefs.AppPrefs(this);
        cartRefresher = new kudo.mobile.app.prefs.RegistrationPrefs(this);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        application = KudoMobileApplication_.cancelNotifications();
        readExtras();
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before this onCreate, so later registrations do
        // not land on this activity's notifier. Notifications still reach this activity because
        // the setContentView overloads call viewHelper directly.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Lookup used by onViewChanged. It returns null when the current content has no view with
        // that id, and the null checks there rely on this.
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload forwards to the platform first and notifies afterwards, so onViewChanged
        // sees the newly inflated hierarchy. Calling setContentView again binds every field again
        // and attaches the listeners again.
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
     * Entry point for starting this screen. Chain withItem to attach the product before starting.
     */
    public static InsuranceFormOldIntentBuilder intentBuilder(Context context) {
        return new InsuranceFormOldIntentBuilder(context);
    }

    @Override
    public final void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Each lookup is cast to its widget type, so a view with one of these ids but a different
        // class throws ClassCastException. An id that is absent from the layout just leaves the
        // field null.
        nameLayout = (KudoInputLayout) finder.internalFindViewById(R.id.til_name);
        nameInput = (KudoEditText) finder.internalFindViewById(R.id.et_name);
        emailLayout = (KudoInputLayout) finder.internalFindViewById(R.id.til_email);
        emailInput = (KudoEditText) finder.internalFindViewById(R.id.et_email);
        phoneLayout = (KudoInputLayout) finder.internalFindViewById(R.id.til_phone_number);
        phoneInput = (KudoEditText) finder.internalFindViewById(R.id.et_phone_number);
        idNumberLayout = (KudoInputLayout) finder.internalFindViewById(R.id.til_identification_number);
        idNumberInput = (KudoEditText) finder.internalFindViewById(R.id.et_identification_number);
        birthDateLayout = (KudoInputLayout) finder.internalFindViewById(R.id.til_birthday);
        birthDateInput = (KudoEditText) finder.internalFindViewById(R.id.et_birthday);
        termsCheckBox = (AppCompatCheckBox) finder.internalFindViewById(R.id.cb_agreement);
        agreementText = (KudoTextView) finder.internalFindViewById(R.id.tv_note);
        formTitleView = (KudoTextView) finder.internalFindViewById(R.id.tv_form_title);
        container = (LinearLayout) finder.internalFindViewById(R.id.ll_button_layout);
        cancelButton = (KudoButton) finder.internalFindViewById(R.id.btn_negative);
        nextButton = (KudoButton) finder.internalFindViewById(R.id.btn_positive);
        rootView = finder.internalFindViewById(R.id.cl_root_layout);
        // Only non-null layouts are added, in the fixed order name, email, phone, identification
        // number, birth date. If a layout has none of the five ids, the list is empty rather than
        // null.
        ArrayList<View> requiredViewsList = new ArrayList<>();
        // The gender buttons are held only as locals because all they need is a click listener.
        // Both share onGenderClick, which receives the clicked view so it can tell them apart.
        final View view_btn_gender_male = finder.internalFindViewById(R.id.btn_gender_male);
        final View view_btn_gender_female = finder.internalFindViewById(R.id.btn_gender_female);
        if (nameLayout != null) {
            requiredViewsList.add(nameLayout);
        }
        if (emailLayout != null) {
            requiredViewsList.add(emailLayout);
        }
        if (phoneLayout != null) {
            requiredViewsList.add(phoneLayout);
        }
        if (idNumberLayout != null) {
            requiredViewsList.add(idNumberLayout);
        }
        if (birthDateLayout != null) {
            requiredViewsList.add(birthDateLayout);
        }
        if (view_btn_gender_male != null) {
            view_btn_gender_male.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InsuranceFormActivityOld_.this.onGenderClick(view);
                }
            });
        }
        if (view_btn_gender_female != null) {
            view_btn_gender_female.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InsuranceFormActivityOld_.this.onGenderClick(view);
                }
            });
        }
        // The negative button routes to onBackClicked and the positive button to submitForm. A
        // button missing from the layout simply gets no handler.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InsuranceFormActivityOld_.this.onBackClicked();
                }
            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InsuranceFormActivityOld_.this.submitForm();
                }
            });
        }
        // The list is assigned before setupViews, so setup sees the collected layouts along with
        // every view field set above.
        requiredViews = requiredViewsList;
        setupViews();
    }

    /**
     * Builder returned by intentBuilder. It targets this subclass, so the binding in onCreate and
     * onViewChanged runs for the started screen.
     */
    public static final class InsuranceFormOldIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<InsuranceFormOldIntentBuilder> {

        private Fragment fragment;

        public InsuranceFormOldIntentBuilder(Context context) {
            super(context, InsuranceFormActivityOld_.class);
        }

        @Override
        public final org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // If a fragment is set, the result goes back to that fragment. Otherwise an Activity
            // context starts for result with any options set on the builder, and a non-Activity
            // context falls back to a plain start, so no result is delivered.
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
         * Stores the ProductsUtilityChildOld directly under "item". It must therefore be
         * Parcelable, because readExtras reads it back with getParcelable and a cast.
         */
        public final InsuranceFormOldIntentBuilder withItem(ProductsUtilityChildOld item) {
            return super.extra("item", item);
        }
    }

    /**
     * Reads the product from the current intent. With no extras, or no "item" key, productChild
     * keeps its current value.
     */
    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("item")) {
                productChild = ((ProductsUtilityChildOld) extras_.getParcelable("item"));
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Extras are read again after the new intent is stored, so productChild follows the latest
        // intent. Views that are already set up are not refreshed here.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 goes to handleDialogResult and code 20 to refreshCartOnCode, each given only the
        // result code. Any other request code is handled by the parent call alone, and the
        // returned Intent is not inspected here.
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
        // On the main thread the parent dialog is shown immediately. From any other thread the
        // same call is posted to the main thread with no delay, so the caller returns before the
        // dialog appears.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, positiveText, tag, listener, checkbox);
        } else {
            // An empty id and a zero delay queue the call to run as soon as the main thread is
            // free. The parameters are final so that the Runnable can capture them.
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InsuranceFormActivityOld_.super.showFragmentDialog(cancelable, title, message, positiveText, tag, listener, checkbox);
                }
            }, 0);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positiveText, final String tag, final DialogInterface.OnClickListener listener, final boolean isError, final boolean fullText) {
        // Same main-thread rule as showFragmentDialog, with the error and full-text flags passed
        // through unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, positiveText, tag, listener, isError, fullText);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InsuranceFormActivityOld_.super.showFragmentDialogWithFlags(cancelable, title, message, positiveText, tag, listener, isError, fullText);
                }
            }, 0);
        }
    }

    @Override
    public final void showListDialog(final String title, final List<String> items, final CharSequence cancelable, final DialogInterface.OnClickListener tag, final String listener) {
        // Forwards its five arguments in the order they arrive to the parent, either directly on
        // the main thread or by posting to it.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, items, cancelable, tag, listener);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InsuranceFormActivityOld_.super.showListDialog(title, items, cancelable, tag, listener);
                }
            }, 0);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence positiveText, final CharSequence negativeText, final String tag, final DialogInterface.OnClickListener listener, final DialogInterface.OnClickListener cancelable) {
        // Both click listeners are forwarded unchanged. The two branches differ only in which
        // thread the parent call runs on.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, positiveText, negativeText, tag, listener, cancelable);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InsuranceFormActivityOld_.super.showChoiceDialog(title, message, positiveText, negativeText, tag, listener, cancelable);
                }
            }, 0);
        }
    }

    @Override
    public final void showError(final String message, final int errorCode) {
        // Errors follow the same rule, so a failure reported from a background callback still
        // reaches the views on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, errorCode);
        } else {
            org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    InsuranceFormActivityOld_.super.showError(message, errorCode);
                }
            }, 0);
        }
    }
}
