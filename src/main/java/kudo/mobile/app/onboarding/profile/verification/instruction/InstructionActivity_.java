/*
 * Prepares InstructionActivity when it starts. onCreate fills the preference objects and the
 * application field, takes the step from the intent extras or the saved bundle, then inflates the
 * verification layout. Inflating the layout triggers onViewChanged, which binds every view field,
 * attaches the two click listeners and finally calls initPresenter. Each setContentView overload
 * notifies the listener, so binding runs again after any content change. The dialog and error
 * methods run their superclass version at once on the main thread and otherwise post it to the UI
 * thread. IntentBuilder_ builds the launching intent with the "state" extra that readExtras reads
 * back into step.
 */
package kudo.mobile.app.onboarding.profile.verification.instruction;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.wallet.link.OvoOtpInformationActivity;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InstructionActivity_
    extends InstructionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during this activity's onCreate; the setContentView overrides
     * notify this instance directly, not the static current notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registerOnViewChangedListener call below lands
        // on it; the previous notifier is put back after super.onCreate so other code using the
        // static notifier keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.cancelNotifications();
        readExtras();
        // Runs after readExtras, so a saved step overrides the intent extra: an intent with state
        // 1 and a saved bundle with state 3 leave step at 3.
        if (savedInstanceState!= null) {
            step = savedInstanceState.getInt("state");
        }
        // Called only once the fields above are assigned, so they are already set when the
        // superclass onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after the previous notifier is restored; binding still reaches this activity
        // because setContentView notifies onViewChangedNotifier_ directly.
        setContentView(kudo.mobile.app.R.layout.activity_verification_instruction);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Looks up the id in this activity's own hierarchy and returns null when the current
        // layout has no such view.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static InstructionActivity_ .IntentBuilder_ intent(Context context) {
        return new InstructionActivity_ .IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast throws ClassCastException if a layout id belongs to a different view type; a
        // missing id leaves the field null.
        introLayout = ((LinearLayout) hasViews.internalFindViewById(kudo.mobile.app.R.id.prepare));
        contentScroll = ((ScrollView) hasViews.internalFindViewById(kudo.mobile.app.R.id.instruction));
        successLayout = ((LinearLayout) hasViews.internalFindViewById(kudo.mobile.app.R.id.success));
        headerImage = ((ImageView) hasViews.internalFindViewById(kudo.mobile.app.R.id.store_instruction_header_iv));
        stepsImage = ((ImageView) hasViews.internalFindViewById(kudo.mobile.app.R.id.store_instruction_header_step_iv));
        descText = ((KudoTextView) hasViews.internalFindViewById(kudo.mobile.app.R.id.store_instruction_desc_tv));
        successText = ((KudoTextView) hasViews.internalFindViewById(kudo.mobile.app.R.id.store_instruction_success_desc_tv));
        image1 = ((ImageView) hasViews.internalFindViewById(kudo.mobile.app.R.id.store_instruction_image_1_iv));
        image1Text = ((KudoTextView) hasViews.internalFindViewById(kudo.mobile.app.R.id.store_instruction_image_1_tv));
        image2 = ((ImageView) hasViews.internalFindViewById(kudo.mobile.app.R.id.store_instruction_image_2_iv));
        image2Text = ((KudoTextView) hasViews.internalFindViewById(kudo.mobile.app.R.id.store_instruction_image_2_tv));
        image3 = ((ImageView) hasViews.internalFindViewById(kudo.mobile.app.R.id.store_instruction_image_3_iv));
        image3Text = ((KudoTextView) hasViews.internalFindViewById(kudo.mobile.app.R.id.store_instruction_image_3_tv));
        image4 = ((ImageView) hasViews.internalFindViewById(kudo.mobile.app.R.id.store_instruction_image_4_iv));
        image4Text = ((KudoTextView) hasViews.internalFindViewById(kudo.mobile.app.R.id.store_instruction_image_4_tv));
        detailLayout = ((LinearLayout) hasViews.internalFindViewById(kudo.mobile.app.R.id.store_instruction_image_container_ll));
        primaryButton = ((KudoButton) hasViews.internalFindViewById(kudo.mobile.app.R.id.store_instruction_btn));
        secondaryButton = ((KudoButton) hasViews.internalFindViewById(kudo.mobile.app.R.id.ovo_btn));
        {
            // Looks up the same view as secondaryButton; the null check means a layout without
            // this button gets no listener and nothing fails.
            View view = hasViews.internalFindViewById(kudo.mobile.app.R.id.ovo_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        InstructionActivity activity = InstructionActivity_.this;
                        // Records linkage source 0 on the wallet preferences before opening
                        // OvoOtpInformationActivity, so walletInfo must already be set, for
                        // example by InstructionActivityInjector, or this throws
                        // NullPointerException.
                        activity.walletInfo.setOvoLinkageSource(0);
                        activity.startActivity(new Intent(activity, OvoOtpInformationActivity.class));
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(kudo.mobile.app.R.id.store_instruction_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Delegates to the superclass handler; the click does nothing else here.
                        onPrimaryButtonClick();
                    }

                }
                );
            }
        }
        // Runs last, so every view field and listener above is already in place when the presenter
        // is set up.
        initPresenter();
    }

    /**
     * Leaves step unchanged when there are no extras or no "state" key, so it keeps whatever value
     * it had before.
     */
    private void readExtras() {
        Bundle args = getIntent().getExtras();
        if (args!= null) {
            if (args.containsKey("state")) {
                step = args.getInt("state");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so a new intent's "state" replaces step; an intent without it leaves
        // step as it was.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Uses the same "state" key that onCreate reads back on recreation, which keeps the
        // current step across configuration changes.
        savedInstanceState.putInt("state", step);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 goes to handleDialogResult and 20 to refreshCartOnCode; any other code
        // reaches only the superclass.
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
    public final void showFragmentDialog(final boolean cancelable,final CharSequence title,final CharSequence message,final CharSequence positiveButton,final String negativeButton,final DialogInterface.OnClickListener listener,final boolean overrideShowing) {
        // On the main thread the dialog is shown at once; otherwise it is posted with an empty id
        // and zero delay, so the caller returns before the dialog appears. The parameters are
        // final so the Runnable can capture them.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable,title,message,positiveButton,negativeButton,listener,overrideShowing);
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Calls the superclass version explicitly, so the posted task does not run this
                // thread check again.
                InstructionActivity_.super.showFragmentDialog(cancelable,title,message,positiveButton,negativeButton,listener,overrideShowing);
            }

        }
        , 0L);
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable,final CharSequence title,final CharSequence message,final CharSequence positiveButton,final String negativeButton,final DialogInterface.OnClickListener listener,final boolean showOK,final boolean showUpdate) {
        // Uses the same main-thread dispatch as showFragmentDialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable,title,message,positiveButton,negativeButton,listener,showOK,showUpdate);
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InstructionActivity_.super.showFragmentDialogWithFlags(cancelable,title,message,positiveButton,negativeButton,listener,showOK,showUpdate);
            }

        }
        , 0L);
    }

    @Override
    public final void showListDialog(final String title,final List<String> items,final CharSequence positiveButton,final DialogInterface.OnClickListener listener,final String negativeButton) {
        // Uses the same main-thread dispatch as showFragmentDialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title,items,positiveButton,listener,negativeButton);
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InstructionActivity_.super.showListDialog(title,items,positiveButton,listener,negativeButton);
            }

        }
        , 0L);
    }

    @Override
    public final void showChoiceDialog(final CharSequence title,final CharSequence messsage,final CharSequence positiveButton,final CharSequence negativeButton,final String icon,final DialogInterface.OnClickListener negativeListener,final DialogInterface.OnClickListener positiveListener) {
        // Uses the same main-thread dispatch as showFragmentDialog.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title,messsage,positiveButton,negativeButton,icon,negativeListener,positiveListener);
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InstructionActivity_.super.showChoiceDialog(title,messsage,positiveButton,negativeButton,icon,negativeListener,positiveListener);
            }

        }
        , 0L);
    }

    @Override
    public final void showError(final String message,final int code) {
        // Uses the same main-thread dispatch, which lets the presenter's callbacks report errors
        // from any thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message,code);
            return ;
        }
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                InstructionActivity_.super.showError(message,code);
            }

        }
        , 0L);
    }

    /**
     * Builds the intent that launches this activity, with setters returning the builder for
     * chaining.
     */
    public static final class IntentBuilder_
        extends ActivityIntentBuilder<InstructionActivity_.IntentBuilder_>
    {

        private android.support.v4.app.Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, InstructionActivity_.class);
        }

        /**
         * Stores the step under the "state" key that readExtras reads; intent(ctx).setState(2)
         * starts the activity with step 2.
         */
        public kudo.mobile.app.onboarding.profile.verification.instruction.InstructionActivity_ .IntentBuilder_ setState(int state) {
            return super.extra("state", state);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // When a fragment is set, it receives the result. Otherwise an Activity context starts
            // the intent with lastOptions, and any other context falls back to a plain
            // startActivity, which delivers no result.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // Returned for follow-up actions on the same context after the launch.
            return new PostActivityStarter(context);
        }

    }

}
