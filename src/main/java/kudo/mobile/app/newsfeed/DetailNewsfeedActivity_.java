/*
 * Subclass of DetailNewsfeedActivity that fills in its dependencies, intent extras and view
 * references, then sends UI and background work to the right thread. onCreate does several steps
 * in order: it sets the preference objects and the application, reads the extras, runs the
 * parent's onCreate under this class's view notifier, and then inflates the layout. Inflating the
 * layout goes through setContentView, which fires onViewChanged; that method looks up the views,
 * attaches the click listeners and calls refreshContent. Dialog and error methods run at once on
 * the main thread and are posted to it from any other thread, while submitShare and shareNews run
 * on a background executor. The nested builder writes extras under keys that loadExtras reads
 * back.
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
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import java.util.List;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.RegistrationPrefs;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailNewsfeedActivity_ extends DetailNewsfeedActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while onCreate has it installed. Every setContentView
     * overload notifies it, so onViewChanged runs each time a layout is attached.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registerOnViewChangedListener
        // call below lands on onViewChangedNotifier_. The notifier that was current before is kept
        // so it can be restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // These dependencies are assigned before super.onCreate, so the parent's onCreate can
        // already use storage, cartRefresher and application.
        storage = new AppPrefs(this);
        cartRefresher = new RegistrationPrefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = KudoMobileApplication_.getInstance();
        // Extras are read before super.onCreate, so values such as newsId, displayType and
        // fromInbox are already set when the parent's onCreate runs.
        loadExtras();
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so registrations made later by other code do not attach
        // to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, yet it still triggers onViewChanged, because
        // setContentView notifies onViewChangedNotifier_ directly. The view fields are set only
        // once this layout is attached.
        setContentView(R.layout.activity_detail_newsfeed);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // onViewChanged calls this through HasViews. An id that is not in the layout yields null,
        // and the listener code below checks for null on imageView and actionButton.
        return findViewById(id);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies only after the parent has attached the content. So any way of
        // setting the layout reruns onViewChanged and binds the view fields again.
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
     * Entry point for callers. It returns a builder whose setters write the keys that loadExtras
     * reads, for example intent(ctx).newsfeedId(5).buttonText(t).start().
     */
    public static DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_ intent(Context context) {
        return new DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_(context);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // Binds each view field from the newly attached layout. Each cast throws
        // ClassCastException if its id refers to a view of another type.
        webView = ((WebView)(hasViews.internalFindViewById(R.id.detail_newsfeed_wv_message)));
        imageView = ((ImageView)(hasViews.internalFindViewById(R.id.detail_newsfeed_iv_image)));
        titleView = ((KudoTextView)(hasViews.internalFindViewById(R.id.item_include_newsfeed_tv_subject)));
        dateView = ((KudoTextView)(hasViews.internalFindViewById(R.id.item_include_newsfeed_tv_update_date)));
        ribbonView = hasViews.internalFindViewById(R.id.include_newsfeed_footer);
        actionButton = ((KudoButton)(hasViews.internalFindViewById(R.id.detail_newsfeed_btn_bottom)));
        // Listeners are attached only when the view exists in the layout, so a layout without the
        // image or without the button still works.
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    DetailNewsfeedActivity activity = DetailNewsfeedActivity_.this;
                    // Passes the image URL, date, subject and vendor image to the full-screen
                    // viewer. The builder stores them under urlImage, updateDate, textSubject and
                    // urlVendor, which are the keys FullScreenImageNewsfeedActivity_.loadExtras
                    // reads.
                    FullScreenImageNewsfeedActivity_.intent(activity).imageUrl(activity.imageUrl).updateDate(activity.date)
                            .textSubject(activity.subject).vendorUrl(activity.vendorImage).start();
                }

            }
            );
        }
        if (actionButton!= null) {
            actionButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public final void onClick(View view) {
                    DetailNewsfeedActivity_.this.openActionUrl();
                }

            }
            );
        }
        // Called last, after every view field is bound, so refreshContent can fill the views from
        // the extras that were loaded.
        refreshContent();
    }

    /**
     * Copies each extra only when its key is present, so an absent key leaves the field at its
     * current value instead of resetting it; with no extras at all, nothing changes. newsfeedId
     * and notifType are read with getInt, which returns 0 if the stored value is not an int.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("notifId")) {
                inboxId = extras_.getString("notifId");
            }
            if (extras_.containsKey("promoId")) {
                // promoId has no setter in the builder below, so any caller that needs it has to
                // put it on the intent directly.
                newsId = extras_.getString("promoId");
            }
            if (extras_.containsKey("urlImage")) {
                imageUrl = extras_.getString("urlImage");
            }
            if (extras_.containsKey("urlVendor")) {
                vendorImage = extras_.getString("urlVendor");
            }
            if (extras_.containsKey("updateDate")) {
                date = extras_.getString("updateDate");
            }
            if (extras_.containsKey("messageDetail")) {
                message = extras_.getString("messageDetail");
            }
            if (extras_.containsKey("textSubject")) {
                subject = extras_.getString("textSubject");
            }
            if (extras_.containsKey("newsfeedId")) {
                newsItemId = extras_.getInt("newsfeedId");
            }
            if (extras_.containsKey("notifType")) {
                displayType = extras_.getInt("notifType");
            }
            if (extras_.containsKey("pageTitle")) {
                title = extras_.getString("pageTitle");
            }
            if (extras_.containsKey("buttonLink")) {
                actionUrl = extras_.getString("buttonLink");
            }
            if (extras_.containsKey("buttonText")) {
                actionButtonText = extras_.getString("buttonText");
            }
            if (extras_.containsKey("isComingFromNewsNotification")) {
                fromInbox = extras_.getBoolean("isComingFromNewsNotification");
            }
        }
    }


    @Override
    public final void setIntent(Intent newIntent) {
        // Reads the extras again whenever the intent is replaced. Fields whose keys are absent
        // from the new intent keep their earlier values.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes results by request code. Code 20 refreshes the cart state, 10 handles a dialog
        // outcome, and 64206 and 64207 go to the share and app-invite handlers. Any other code
        // reaches only super.
        switch (requestCode) {
            case 20 :
                refreshCartOnCode(resultCode);
                break;
            case 10 :
                handleDialogResult(resultCode);
                break;
            case 64206 :
                onFacebookShareResult(resultCode, data);
                break;
            case 64207 :
                onFacebookAppInviteResult(resultCode, data);
                break;
        }
    }

    @Override
    public final void showFragmentDialog(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence buttonText, final String tag, final DialogInterface.OnClickListener listener, final boolean isComeFromFragment) {
        // When already on the main thread, this calls the parent directly, so the dialog call
        // completes before it returns. From any other thread the call is posted with zero delay
        // and the method returns before the dialog is shown.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialog(cancelable, title, message, buttonText, tag, listener, isComeFromFragment);
        } else {
            // The final parameters are captured by the Runnable, which calls the parent method on
            // the next pass of the main thread.
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    DetailNewsfeedActivity_.super.showFragmentDialog(cancelable, title, message, buttonText, tag, listener, isComeFromFragment);
                }
            }
            , 0L);
        }
    }

    @Override
    public final void showFragmentDialogWithFlags(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence buttonText, final String tag, final DialogInterface.OnClickListener listener, final boolean disableAsyncCommit, final boolean withStateAllowed) {
        // Uses the same main-thread check and posting as showFragmentDialog; both flags are passed
        // through to the parent unchanged.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showFragmentDialogWithFlags(cancelable, title, message, buttonText, tag, listener, disableAsyncCommit, withStateAllowed);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    DetailNewsfeedActivity_.super.showFragmentDialogWithFlags(cancelable, title, message, buttonText, tag, listener, disableAsyncCommit, withStateAllowed);
                }
            }
            , 0L);
        }
    }

    @Override
    public final void showListDialog(final String title, final List<String> items, final CharSequence tag, final DialogInterface.OnClickListener listener, final String selectedItem) {
        // Same thread handling as the other dialog methods; the items list is handed to the parent
        // as is, whether the call is direct or posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showListDialog(title, items, tag, listener, selectedItem);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    DetailNewsfeedActivity_.super.showListDialog(title, items, tag, listener, selectedItem);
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
                    DetailNewsfeedActivity_.super.showChoiceDialog(title, message, buttonTextYes, buttonTextNo, tag, yesListener, noListener);
                }
            }
            , 0L);
        }
    }

    @Override
    public final void showError(final String message, final int code) {
        // Errors reported from the background work in submitShare or shareNews reach the parent
        // through this posted path.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showError(message, code);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {

                @Override
                public final void run() {
                    DetailNewsfeedActivity_.super.showError(message, code);
                }
            }
            , 0L);
        }
    }

    @Override
    public final void updateProgress(final int refreshType) {
        // Unlike the dialog methods, this always posts, even from the main thread, so the progress
        // update runs later and never inside the caller's stack.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                DetailNewsfeedActivity_.super.updateProgress(refreshType);
            }
        }
        , 0L);
    }

    @Override
    public final void submitShare() {
        // Runs the parent's submitShare on a background thread and returns at once. Anything it
        // throws is passed to the default uncaught-exception handler. View work from inside it has
        // to go through the UI-thread wrappers such as showError and updateProgress.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public final void execute() {
                try {
                    DetailNewsfeedActivity_.super.submitShare();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same background dispatch as submitShare: the caller does not wait, and throwables reach the
     * default uncaught-exception handler.
     */
    @Override
    final void shareNews() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public final void execute() {
                try {
                    DetailNewsfeedActivity_.super.shareNews();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Collects extras on an Intent aimed at DetailNewsfeedActivity_. Each setter returns the
     * builder, so calls can be chained before start or startForResult.
     */
    public static final class DetailNewsfeedActivityBuilder_
        extends ActivityIntentBuilder<DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_>
    {

        private Fragment fragment_;

        public DetailNewsfeedActivityBuilder_(Context context) {
            super(context, DetailNewsfeedActivity_.class);
        }

        @Override
        public final PostActivityStarter startForResult(int requestCode) {
            // fragment_ is checked first, so that a result would go back to a fragment. Otherwise
            // an Activity context gets a for-result start with the builder's lastOptions, and any
            // other context starts the activity plainly, so no result is delivered.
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

        public final DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_ notifId(String notifId) {
            return super.extra("notifId", notifId);
        }

        public final DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_ urlImage(String urlImage) {
            return super.extra("urlImage", urlImage);
        }

        public final DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_ urlVendor(String urlVendor) {
            return super.extra("urlVendor", urlVendor);
        }

        public final DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_ updateDate(String updateDate) {
            return super.extra("updateDate", updateDate);
        }

        public final DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_ messageDetail(String messageDetail) {
            return super.extra("messageDetail", messageDetail);
        }

        public final DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_ textSubject(String textSubject) {
            return super.extra("textSubject", textSubject);
        }

        public final DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_ newsfeedId(int newsfeedId) {
            return super.extra("newsfeedId", newsfeedId);
        }

        public final DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_ notifTypeDefault() {
            // Always writes notifType 1, which loadExtras then reads into displayType.
            return super.extra("notifType", 1);
        }

        public final DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_ pageTitle(String title) {
            return super.extra("pageTitle", title);
        }

        public final DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_ buttonLink(String actionUrl) {
            // Stored under buttonLink and read into actionUrl, which the bottom button opens
            // through openActionUrl.
            return super.extra("buttonLink", actionUrl);
        }

        public final DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_ buttonText(String buttonText) {
            return super.extra("buttonText", buttonText);
        }

        public final DetailNewsfeedActivity_.DetailNewsfeedActivityBuilder_ isComingFromNewsNotification() {
            // Writes true; if this call is left out, the key is absent and fromInbox keeps its
            // default.
            return super.extra("isComingFromNewsNotification", true);
        }

    }

}
