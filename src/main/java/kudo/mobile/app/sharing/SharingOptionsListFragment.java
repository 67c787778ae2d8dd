/*
 * A page fragment that shows one list of sharing options in a RecyclerView. The list arrives as a
 * parcelable fragment argument under "sharingOptionsModelKey" and is read once the view exists. It
 * is then handed to SharingOptionsAdapter with this fragment as the listener, so taps reach the
 * EventBus posts in SharingOptionsListBase. Error dialogs are shown either directly on the main
 * thread or posted to it.
 */
package kudo.mobile.app.sharing;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharingOptionsListFragment extends SharingOptionsListBase implements HasViews, OnViewChangedListener {

    private View contentView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as the dialog: registration lands on this fragment's notifier, and
        // the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_sharing_options_list is inflated only when the superclass returns no view.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_sharing_options_list, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with the new hierarchy, which is where the list argument gets
        // bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SharingOptionsListFragmentBuilder builder() {
        return new SharingOptionsListFragmentBuilder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.rv_sharing_options_list);
        try {
            // The argument is put there by SharingOptionsDialog.showOptions through the builder.
            // If the arguments or the RecyclerView are missing, the NullPointerException is
            // swallowed and the page stays empty.
            ArrayList options = getArguments().getParcelableArrayList("sharingOptionsModelKey");
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new SharingOptionsAdapter(getActivity(), options, this));
        } catch (NullPointerException e) {
            // no-op, do-nothing
        }
    }

    /**
     * Only do UI manipulation in main thread
     */
    @Override
    public final void showApiErrorDialog(final String text, final int button) {
        // On the main thread the dialog opens directly. From any other thread it is posted to the
        // UI thread with an empty id and no delay, and it calls the superclass version so this
        // check does not run again.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(text, button);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public final void run() {
                    SharingOptionsListFragment.super.showApiErrorDialog(text, button);
                }
            }, 0L);
        }
    }

    public static final class SharingOptionsListFragmentBuilder
            extends FragmentBuilder<SharingOptionsListFragmentBuilder, SharingOptionsListBase> {

        @Override
        public final SharingOptionsListBase build() {
            // Returns this subclass, so the view binding and argument reading above take place.
            SharingOptionsListFragment fragment = new SharingOptionsListFragment();
            fragment.setArguments(args);
            return fragment;
        }

    }

}
