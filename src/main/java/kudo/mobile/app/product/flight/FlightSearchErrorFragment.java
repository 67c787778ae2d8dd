/*
 * Error-state fragment that extends FlightEmptyStateFragment, reading its icon, message and button
 * text from arguments and binding its views once they exist. Its Builder stores the values under
 * "iconRes", "message" and "buttonText", and onCreate reads them back under the same keys, so the
 * two must stay in step. After the view is created, onViewChanged looks up the three widgets and
 * calls bind(). showApiErrorDialog always runs the superclass dialog on the main thread.
 */
package kudo.mobile.app.product.flight;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;

public final class FlightSearchErrorFragment extends FlightEmptyStateFragment
        implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    /**
     * While super.onCreate runs, this fragment's notifier is the active one, so the listener
     * registered here lands on it. The previous notifier is put back afterwards, so lookups for
     * other components are not redirected here. Arguments and app are set before super.onCreate so
     * the parent sees them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // fragment arguments
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("iconRes")) {
                imageResId = arguments.getInt("iconRes");
            }
            if (arguments.containsKey("message")) {
                message = arguments.getCharSequence("message");
            }
            if (arguments.containsKey("buttonText")) {
                buttonText = arguments.getString("buttonText");
            }
        }
        app = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before the view is created or after it is destroyed, so callers must handle a
     * missing view.
     */
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    /**
     * A view supplied by the superclass wins. Otherwise the error layout is inflated without
     * attaching it to the container.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_flight_search_error, container, false);
        }
        return contentView;
    }

    /**
     * Dropping the reference makes later lookups return null instead of reaching into a detached
     * view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    /**
     * The notify call must come after the view exists, since onViewChanged looks up widgets in
     * contentView.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The three widgets must be assigned before bind(), which relies on them.
     */
    @Override
    public final void onViewChanged(HasViews hasViews) {
        imageView = (ImageView) hasViews.internalFindViewById(R.id.iv_icon_error);
        messageView = (KudoTextView) hasViews.internalFindViewById(R.id.tv_msg_error);
        actionButton = (KudoButton) hasViews.internalFindViewById(R.id.btn_action);
        bind();
    }

    /**
     * Off the main thread, the call is posted through UiThreadExecutor with no delay, and the same
     * arguments are captured for the superclass call.
     */
    @Override
    public final void showApiErrorDialog(final String errorMessage, final int statusCodeResponse) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(errorMessage, statusCodeResponse);
            return;
        }
        // switch to the main thread
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                FlightSearchErrorFragment.super.showApiErrorDialog(errorMessage, statusCodeResponse);
            }
        }, 0L);
    }

    public static final class Builder extends FragmentBuilder<Builder, FlightEmptyStateFragment> {

        @Override
        public final FlightEmptyStateFragment build() {
            FlightSearchErrorFragment fragment = new FlightSearchErrorFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public final Builder iconRes(int iconRes) {
            args.putInt("iconRes", iconRes);
            return this;
        }

        public final Builder message(CharSequence message) {
            args.putCharSequence("message", message);
            return this;
        }

        public final Builder buttonText(String buttonText) {
            args.putString("buttonText", buttonText);
            return this;
        }
    }
}
