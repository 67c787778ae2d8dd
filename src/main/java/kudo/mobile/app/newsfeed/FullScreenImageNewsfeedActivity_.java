/*
 * Subclass of FullScreenImageNewsfeedActivity that reads four intent extras, inflates the
 * full-screen layout, and shows the image in a fragment with a panel giving the subject and date.
 * onCreate sets the dependencies and extras, runs the parent's onCreate under this class's
 * notifier, and then inflates the layout, which triggers onViewChanged. onViewChanged hides the
 * action bar, places the image fragment, fills the info panel and schedules it to slide away after
 * five seconds; onDestroy removes that pending slide. Dialog and error methods run directly on the
 * main thread and are posted to it from any other thread.
 */
package kudo.mobile.app.newsfeed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.RelativeLayout;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.base.FullscreenImageBase;
import kudo.mobile.app.base.FullscreenImageFragment;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FullScreenImageNewsfeedActivity_ extends FullScreenImageNewsfeedActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives the listener registered in onCreate. Each setContentView overload notifies it, so
     * onViewChanged runs once the layout is attached.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The slide task posted on handler, kept so that onDestroy can remove it. It is null before
     * onViewChanged runs and after onDestroy clears it.
     */
    private Runnable infoSlideRunnable_;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installs this notifier for the duration of super.onCreate, so this activity's
        // registration below lands on it. The earlier notifier is restored right afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        // Extras are loaded before super.onCreate and before the layout, so imageUrl, textSubject
        // and updateDate are set by the time onViewChanged uses them.
        loadExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires onViewChanged through the overridden setContentView, so the
        // fragment and the info panel are set up only once this layout exists.
        setContentView(R.layout.activity_full_screen_newsfeed);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending slide so it does not run against this activity's views after it is
        // destroyed. The null check covers an activity destroyed before onViewChanged scheduled
        // the task.
        if (infoSlideRunnable_ != null) {
            handler.removeCallbacks(infoSlideRunnable_);
            infoSlideRunnable_ = null;
        }
        super.onDestroy();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged through HasViews; an id that is not in the layout yields null.
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the parent attaches the content, so every way of setting the layout
        // reruns onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Callers start the viewer with, for example,
     * intent(ctx).imageUrl(url).textSubject(s).start(), which is how DetailNewsfeedActivity_ opens
     * it when its image is tapped.
     */
    public static FullScreenImageNewsfeedActivity_.FullScreenImageNewsfeedActivityBuilder_ intent(Context context) {
        return new FullScreenImageNewsfeedActivity_.FullScreenImageNewsfeedActivityBuilder_(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The casts throw if an id refers to another view type. subjectView, updateDateView and
        // infoLayout are used below without null checks, so the layout has to contain them.
        mainLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.full_screen_rl_main));
        infoLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.newsfeed_rl_info_layout));
        subjectView = ((KudoTextView) hasViews.internalFindViewById(R.id.item_include_newsfeed_tv_subject));
        updateDateView = ((KudoTextView) hasViews.internalFindViewById(R.id.item_include_newsfeed_tv_update_date));
        // The action bar is hidden for the full-screen view; when the activity has none, this
        // returns null and the hide step is skipped.
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.hide();
        }
        // imageUrl comes from loadExtras; if no urlImage extra was passed, it is null when handed
        // to the fragment builder.
        FullscreenImageBase fullscreenImageFragment = FullscreenImageFragment.newBuilder().setImageUrl(imageUrl).build();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever frame_containerone holds, so a second onViewChanged puts in a
        // new fragment instead of adding another. commit schedules the change, so the fragment is
        // attached after this method returns.
        ft.replace(R.id.frame_containerone, fullscreenImageFragment);
        ft.commit();
        subjectView.setTextColor(ContextCompat.getColor(this, R.color.primary_grey));
        subjectView.setText(textSubject);
        updateDateView.setText(updateDate);
        // The panel is made visible first; the slide that runs later moves it down out of view.
        infoLayout.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animbase = infoLayout.animate();
        // This sets the duration on the view's property animator, and the later slide calls
        // infoLayout.animate() again, which gives back that same animator, so the slide takes 1000
        // ms.
        animbase.setDuration(1000L);
        // slides the info panel out of view after a delay
        Runnable r = new Runnable() {


            @Override
            public final void run() {
                // Moves the panel down by its own height; for example, a 120 px panel gets
                // translationY 120. The height is measured when the task runs five seconds later,
                // after layout has happened.
                infoLayout.animate().translationY(infoLayout.getHeight()).start();
            }

        }
        ;
        // Stored so that onDestroy can remove the task if the activity is destroyed before it
        // runs.
        infoSlideRunnable_ = r;
        // Runs 5000 ms after the views are bound, on the thread that owns handler.
        handler.postDelayed(r, 5000L);
    }

    /**
     * Reads only the four keys that the builder below writes. A missing key leaves its field
     * unchanged, and a missing bundle changes nothing.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("urlImage")) {
                imageUrl = extras_.getString("urlImage");
            }
            if (extras_.containsKey("urlVendor")) {
                vendorUrl = extras_.getString("urlVendor");
            }
            if (extras_.containsKey("updateDate")) {
                updateDate = extras_.getString("updateDate");
            }
            if (extras_.containsKey("textSubject")) {
                textSubject = extras_.getString("textSubject");
            }
        }
    }

    @Override
    public final void setIntent(Intent newIntent) {
        // Reads the extras again from the replacement intent; fields whose keys are missing keep
        // their earlier values.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 20 and 10 are routed here; every other code reaches only super.
        switch (requestCode) {
            case 20 :
                refreshCartOnCode(resultCode);
                break;
            case 10 :
                handleDialogResult(resultCode);
                break;
        }
    }

    @Override
    public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence buttonText, final String tag, final DialogInterface.OnClickListener listener, final boolean isComeFromFragment) {
        // Calls the parent at once on the main thread; from other threads it posts with zero delay
        // and returns before the dialog is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, buttonText, tag, listener, isComeFromFragment);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    FullScreenImageNewsfeedActivity_.super.showFragmentDialog(cancelable, title, message, buttonText, tag, listener, isComeFromFragment);
                }
            }
            , 0L);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence buttonText, final String tag, final DialogInterface.OnClickListener listener, final boolean disableAsyncCommit, final boolean withStateAllowed) {
        // Same thread handling as showFragmentDialog; both flags are passed to the parent
        // unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, buttonText, tag, listener, disableAsyncCommit, withStateAllowed);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    FullScreenImageNewsfeedActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, buttonText, tag, listener, disableAsyncCommit, withStateAllowed);
                }
            }
            , 0L);
        }
    }

    @Override
    public final void showListDialog(final String title, final List<String> items, final CharSequence tag, final DialogInterface.OnClickListener listener, final String selectedItem) {
        // Same main-thread check; the items list and selectedItem are handed to the parent as they
        // are.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, items, tag, listener, selectedItem);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    FullScreenImageNewsfeedActivity_.super.showListDialog(title, items, tag, listener, selectedItem);
                }
            }
            , 0L);
        }
    }

    @Override
    public final void showChoiceDialog(final CharSequence title, final CharSequence message, final CharSequence buttonTextYes, final CharSequence buttonTextNo, final String tag, final DialogInterface.OnClickListener yesListener, final DialogInterface.OnClickListener noListener) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showChoiceDialog(title, message, buttonTextYes, buttonTextNo, tag, yesListener, noListener);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    FullScreenImageNewsfeedActivity_.super.showChoiceDialog(title, message, buttonTextYes, buttonTextNo, tag, yesListener, noListener);
                }
            }
            , 0L);
        }
    }

    @Override
    public final void showError(final String message, final int code) {
        // Same thread handling as the dialog methods, so errors raised off the main thread are
        // still shown from the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, code);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    FullScreenImageNewsfeedActivity_.super.showError(message, code);
                }
            }
            , 0L);
        }
    }

    /**
     * Builds the Intent for FullScreenImageNewsfeedActivity_; each setter returns the builder so
     * calls can be chained.
     */
    public static final class FullScreenImageNewsfeedActivityBuilder_
        extends ActivityIntentBuilder<FullScreenImageNewsfeedActivity_.FullScreenImageNewsfeedActivityBuilder_>
    {

        private Fragment fragment_;

        public FullScreenImageNewsfeedActivityBuilder_(Context context) {
            super(context, FullScreenImageNewsfeedActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // With no fragment_, an Activity context starts for a result with lastOptions, and any
            // other context starts plainly, so no result comes back.
            if (fragment_!= null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activityContext = ((Activity) context);
                    ActivityCompat.startActivityForResult(activityContext, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public final FullScreenImageNewsfeedActivity_.FullScreenImageNewsfeedActivityBuilder_ imageUrl(String imageUrl) {
            // The value is stored under urlImage and loadExtras reads it back into imageUrl;
            // vendorUrl is likewise stored under urlVendor.
            return super.extra("urlImage", imageUrl);
        }

        public final FullScreenImageNewsfeedActivity_.FullScreenImageNewsfeedActivityBuilder_ vendorUrl(String vendorUrl) {
            return super.extra("urlVendor", vendorUrl);
        }

        public final FullScreenImageNewsfeedActivity_.FullScreenImageNewsfeedActivityBuilder_ updateDate(String updateDate) {
            return super.extra("updateDate", updateDate);
        }

        public final FullScreenImageNewsfeedActivity_.FullScreenImageNewsfeedActivityBuilder_ textSubject(String textSubject) {
            return super.extra("textSubject", textSubject);
        }

    }

}
