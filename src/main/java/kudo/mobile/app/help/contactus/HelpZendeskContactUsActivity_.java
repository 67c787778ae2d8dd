/*
 * Subclass that binds the views and click handlers for the contact-us screen and starts it through
 * an IntentBuilder. onCreate swaps in its own OnViewChangedNotifier and registers itself while the
 * parent onCreate runs, then sets the layout. setContentView notifies the helper, which calls
 * onViewChanged to bind contactList, wire the live-chat and feedback buttons, and load contact
 * channels. On Android M and later, live chat first asks for the overlay permission and resumes in
 * onActivityResult under request code 101. Dialogs are always shown on the main thread.
 */
package kudo.mobile.app.help.contactus;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zopim.android.sdk.api.ZopimChat;
import com.zopim.android.sdk.model.VisitorInfo;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import kudo.mobile.app.help.R;
import kudo.mobile.app.help.ticket.HelpCreateTicketActivity;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HelpZendeskContactUsActivity_ extends HelpZendeskContactUsActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewsHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate, so only this activity's
        // listener is registered on viewsHelper.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewsHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // The layout is set after super.onCreate, whose injection has already filled the data
        // sources that onViewChanged needs when it loads contacts.
        setContentView(R.layout.activity_contact_us);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast, so the caller's expected view type decides T.
        return (T) findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies the helper, so views are rebound whenever the
        // content is replaced.
        viewsHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewsHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewsHelper.notifyViewChanged((HasViews) this);
    }

    public static HelpZendeskContactUsActivity_.IntentBuilder builder(Context context) {
        return new HelpZendeskContactUsActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // contactList is bound here, before loadContactChannels below, because the loading footer
        // and the adapter are set on it.
        contactList = (ListView) finder.internalFindViewById(R.id.list_contact);
        View liveChat = finder.internalFindViewById(R.id.live_chat);
        View sendFeedback = finder.internalFindViewById(R.id.feedback);

        if (liveChat != null) {
            liveChat.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HelpZendeskContactUsActivity_ activity = HelpZendeskContactUsActivity_.this;
                    // The chat setup runs only when openChannel(0) returns false.
                    if (!activity.openChannel(0)) {
                        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
                        // The visitor's name, email and phone come from getTitle, getActionLabel
                        // and getMessage of the text provider.
                        VisitorInfo.Builder visitorInfo = new VisitorInfo.Builder()
                                .name(activity.sessionStore.getTitle())
                                .email(activity.sessionStore.getActionLabel());
                        // A phone of "08123" becomes "+628123", because the backslash in the
                        // replacement keeps the plus sign literal. Only the first 0 is replaced,
                        // and only when the number starts with it.
                        String phoneNumber = activity.sessionStore.getMessage();
                        // a leading 0 is replaced by the +62 country code
                        ZopimChat.setVisitorInfo(visitorInfo.phoneNumber(phoneNumber.startsWith("0")
                                ? phoneNumber.replaceFirst("0", "\\+62") : phoneNumber).build());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // the chat needs the overlay permission; ask for it first
                            if (!Settings.canDrawOverlays(activity)) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                // Request code 101 must match the case in onActivityResult, which
                                // starts the chat once the permission is granted.
                                activity.startActivityForResult(intent, 101);
                            } else {
                                activity.startActivity(new Intent(activity, ZopimChatActivity.class));
                            }
                        } else {
                            activity.startActivity(new Intent(activity, ZopimChatActivity.class));
                        }
                        // The live-chat event is tracked even when the permission screen opens
                        // instead of the chat.
                        activity.analyticsTracker.trackState("HELP_START_LIVE_CHAT_SUPPORT", "HELP");
                    }
                }
            });
        }

        if (sendFeedback != null) {
            sendFeedback.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    analyticsTracker.trackState("HELP_START_CREATE_FEEDBACK", "HELP");
                    Intent intent = new Intent(HelpZendeskContactUsActivity_.this, HelpCreateTicketActivity.class);
                    startActivity(intent);
                }
            });
        }

        // Contacts load only after the views above are bound.
        loadContactChannels();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // returning from the overlay permission screen
            case 101:
                // The SDK check guards canDrawOverlays, which exists from M onward. If the user
                // did not grant the permission, nothing opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
                    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
                    startActivity(new Intent(HelpZendeskContactUsActivity_.this, ZopimChatActivity.class));
                }
                break;
        }
    }

    @Override
    public void showAlertDialogFragment(final boolean cancelable, final CharSequence title, final CharSequence message, final CharSequence positive, final String callback, final DialogInterface.OnClickListener listener, final boolean cancelOnTouchOutside) {
        // Dialog fragments are shown from the main thread. Calls from other threads post the same
        // call through UiThreadExecutor with an empty id and no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showAlertDialogFragment(cancelable, title, message, positive, callback, listener, cancelOnTouchOutside);
        } else {
            UiThreadExecutor.runTask(
                    "", new Runnable() {
                        @Override
                        public void run() {
                            HelpZendeskContactUsActivity_.super.showAlertDialogFragment(cancelable, title, message, positive, callback, listener, cancelOnTouchOutside);
                        }
                    }, 0L);
        }
    }



    public static final class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, HelpZendeskContactUsActivity_.class);
        }


        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A set Fragment receives the result. Otherwise an Activity context starts for a
            // result with lastOptions, and any other context starts the activity plainly, ignoring
            // the request code.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
