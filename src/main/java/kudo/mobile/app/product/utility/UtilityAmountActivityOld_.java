/*
 * The runnable form of UtilityAmountActivityOld, and what IntentBuilder_ launches. onCreate copies
 * the billType and numberTelp extras into fields, lets the parent inject and create, and then sets
 * the layout. Setting the layout makes onViewChanged bind every view and click handler and finally
 * call loadFromIntent. Swapping the static notifier around super.onCreate makes listeners
 * registered during creation land on this instance's helper. Results for known request codes go
 * back to parent methods, and dialogs are always shown on the main thread.
 */
package kudo.mobile.app.product.utility;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kudo.mobile.app.ui.KudoButton;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UtilityAmountActivityOld_
        extends UtilityAmountActivityOld
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while it is the current notifier; notifyViewChanged on it
     * calls onViewChanged here.
     */
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be put back after super.onCreate, leaving the
        // static notifier as it was.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before creation, so phoneNumber is already set when loadFromIntent and
        // showProductState run.
        restoreExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // This goes through the overridden setContentView, which fires onViewChanged, so views are
        // bound and the presenter is created only after injection.
        setContentView(R.layout.activity_utility_amount_old);
    }

    /**
     * Unchecked cast: the caller's target type must match the view, or the assignment throws
     * ClassCastException.
     */
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Each setContentView variant notifies after setting content, so views are bound again
        // however the content is replaced.
        super.setContentView(layoutResID);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.notifyViewChanged(this);
    }

    public static UtilityAmountActivityOld_.IntentBuilder_ createIntentBuilder(Context context) {
        return new UtilityAmountActivityOld_.IntentBuilder_(context);
    }

    /**
     * Looks up views by id; ids missing from the layout give null fields, and click handlers are
     * set only on non-null views. loadFromIntent runs last so that the presenter's callbacks find
     * the fields bound.
     */
    @Override
    public final void onViewChanged(final HasViews injector) {
        productImage = (ImageView) injector.internalFindViewById(R.id.product_image);
        productName = (TextView) injector.internalFindViewById(R.id.product_name);
        labelView = (TextView) injector.internalFindViewById(R.id.product_label);
        itemName = (TextView) injector.internalFindViewById(R.id.item_name);
        priceView = (TextView) injector.internalFindViewById(R.id.item_price);
        titleView = (TextView) injector.internalFindViewById(R.id.input_title);
        spinnerTitle = (TextView) injector.internalFindViewById(R.id.spinner_title);
        inputLayout = (TextInputLayout) injector.internalFindViewById(R.id.input_layout);
        inputField = (EditText) injector.internalFindViewById(R.id.input_field);
        spinnerContainer = (LinearLayout) injector.internalFindViewById(R.id.spinner_container);
        inputIcon = (ImageView) injector.internalFindViewById(R.id.input_icon);
        descView = (TextView) injector.internalFindViewById(R.id.product_desc);
        spinnerIcon = (ImageView) injector.internalFindViewById(R.id.spinner_icon);
        okButton = (KudoButton) injector.internalFindViewById(R.id.ok_button);
        optionalView = injector.internalFindViewById(R.id.optional_view);
        priceTotal = (TextView) injector.internalFindViewById(R.id.total_price);
        fabButton = (FloatingActionButton) injector.internalFindViewById(R.id.fab_cart);
        errorAnchor = injector.internalFindViewById(R.id.error_anchor);
        {
            View view = injector.internalFindViewById(R.id.search_button);
            View view1 = injector.internalFindViewById(R.id.picker_button);
            if (view != null) { view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UtilityAmountActivityOld_.this.onSearchClick();
                }
            }); }
            if (view1 != null) { view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UtilityAmountActivityOld_.this.onPickerClick();
                }
            }); }
            if (okButton != null) { okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UtilityAmountActivityOld_.this.onSubmitClick();
                }
            }); }
            if (fabButton != null) { fabButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UtilityAmountActivityOld_.this.onFabClick();
                }
            }); }
        }
        loadFromIntent();
    }

    /**
     * Keys missing from the extras leave the fields as they were: billType 1 and phoneNumber null
     * on first creation.
     */
    private void restoreExtras() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("billType")) {
                this.billType = extras.getInt("billType");
            }
            if (extras.containsKey("numberTelp")) {
                this.phoneNumber = extras.getString("numberTelp");
            }
        }
    }

    /**
     * Re-reads the extras whenever the intent is replaced. Fields change, but views already filled
     * are not refreshed.
     */
    @Override
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        restoreExtras();
    }

    /**
     * Code 77 is the login started by onSubmitClick and resumes the inquiry whatever the result
     * code. Codes 10 and 20 pass the result code to openScreen and openScreenWithResult. Other
     * codes are ignored after the parent handles them.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                openScreen(resultCode);
                break;
            case 20:
                openScreenWithResult(resultCode);
                break;
            case 77:
                continueAfterVerify();
                break;
        }
    }

    @Override
    public final void showDialogInternal(final boolean cancelable, final CharSequence title, final CharSequence description, final CharSequence okButtonText, final String tag, final DialogInterface.OnClickListener okListener, final boolean isDisplayingShowDialog) {
        // Already on the main thread, the dialog is shown directly.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showDialogInternal(cancelable, title, description, okButtonText, tag, okListener, isDisplayingShowDialog);
            return;
        }
        // From any other thread the call is posted to the main thread with an empty id and no
        // delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                UtilityAmountActivityOld_.super.showDialogInternal(cancelable, title, description, okButtonText, tag, okListener, isDisplayingShowDialog);
            }
        }, 0L);
    }

    /**
     * Writes the extras that restoreExtras reads back.
     */
    public static final class IntentBuilder_
            extends ActivityIntentBuilder<UtilityAmountActivityOld_.IntentBuilder_> {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, UtilityAmountActivityOld_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // When there is no fragment and the context is not an activity, the intent starts with
            // plain startActivity, the request code is dropped and no result returns.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode); } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Stored under billType; without it the screen keeps the default of 1.
         */
        public final UtilityAmountActivityOld_.IntentBuilder_ setBillType(int billType) {
            return super.extra("billType", billType);
        }

        /**
         * Stored under numberTelp, which ends up prefilled in the input field.
         */
        public final UtilityAmountActivityOld_.IntentBuilder_ setNumberTelp(String numberTelp) {
            return super.extra("numberTelp", numberTelp);
        }
    }
}
