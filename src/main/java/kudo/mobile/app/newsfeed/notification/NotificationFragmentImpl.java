/*
 * Does view binding, layout inflation, result routing and thread switching for
 * NotificationFragment through the AndroidAnnotations runtime. onCreate registers this instance
 * with a private OnViewChangedNotifier; onViewCreated fires it, and onViewChanged looks up the
 * views and calls setupViews. markAllAsRead runs the presenter work on a background executor, and
 * onAllMarkedRead and showApiErrorDialog are moved back to the UI thread. Instances are made
 * through the static builder.
 */
package kudo.mobile.app.newsfeed.notification;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoTextView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NotificationFragmentImpl extends NotificationFragment
    implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for the length of super.onCreate, so listeners
        // registered during it go to this fragment's notifier; the previous notifier is put back
        // afterwards.
        OnViewChangedNotifier savedHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        app = KudoMobileApplication_.getInstance();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(savedHelper);
    }

    @Override
    public final <T extends View> T internalFindViewById(int viewId) {
        // Returns null until onCreateView has set the root view, and again after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(viewId);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view if there is one; otherwise it inflates the notification layout.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_news_notification, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so that view lookups after destruction return null.
        rootView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the view fields and calls setupViews.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.fragment_news_notification_rv_item));
        refreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.fragment_news_notification_sr_layout));
        emptyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.item_newsfeed_ll_empty));
        emptyText = ((KudoTextView) hasViews.internalFindViewById(R.id.item_newsfeed_tv_desc));
        // Runs only after every view field above is set, because setupViews uses them.
        setupViews();
    }

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the result data or its extras are missing, an empty Bundle is used, so the id
        // passed on is null instead of throwing.
        if (requestCode == 12)
            onMessageRemoved(resultCode, (data==null||data.getExtras()==null?new Bundle():data.getExtras()).getString("messageId"));
    }

    @Override
    public final void showApiErrorDialog(final String message, final int resId) {
        // Runs directly when called on the main thread; a call from any other thread is posted to
        // the UI thread.
        if (Thread.currentThread()==Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(message, resId);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                NotificationFragmentImpl.super.showApiErrorDialog(message, resId);
            }
        }, 0L);
    }

    @Override
    public final void onAllMarkedRead() {
        // Always posted to the UI thread, because markAllAsRead calls back from a background
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                NotificationFragmentImpl.super.onAllMarkedRead();
            }
        }, 0L);
    }

    @Override
    public final void markAllAsRead() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public final void execute() {
                try {
                    // The presenter work, including reading each message, runs off the UI thread;
                    // any failure goes to the default uncaught exception handler.
                    NotificationFragmentImpl.super.markAllAsRead();
                    return;
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    public static final class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, NotificationFragment> {

        @Override
        public final NotificationFragment build() {
            // The builder returns this subclass so that the bindings above apply.
            NotificationFragmentImpl instance = new NotificationFragmentImpl();
            instance.setArguments(args);
            return instance;
        }
    }
}
