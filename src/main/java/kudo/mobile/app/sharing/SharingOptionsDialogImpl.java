/*
 * Wires SharingOptionsDialog into the AndroidAnnotations view lifecycle. onCreate reads the
 * referral flag from the arguments before the dialog is built, and onCreateView supplies the
 * fragment_share layout. onViewCreated then fires the notifier, so onViewChanged binds the pager,
 * back button and title and calls setupPager. Instances come from SharingOptionsDialogBuilder,
 * which stores the flag as a fragment argument.
 */
package kudo.mobile.app.sharing;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharingOptionsDialogImpl extends SharingOptionsDialog implements HasViews, OnViewChangedListener {

    private View contentView;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The Fragment#onCreate() is called before the view is actually created.
     * We should be able to retrieve the fragment arguments before view creation
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This class's own notifier is swapped in only around init and super.onCreate, so the
        // listener registration lands on it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so referralPage is already set when onCreateDialog calls
        // buildOptions.
        init();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init() {
        Bundle args = getArguments();
        if (args != null) {
            // Without this key, referralPage keeps its default of false.
            if (args.containsKey("sharingReferralPage")) {
                referralPage = args.getBoolean("sharingReferralPage");
            }
        }
        application = KudoMobileApplication_.cancelNotifications();
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before the view exists and after onDestroyView, so lookups then find
        // nothing.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    /**
     * The Fragment#onCreateView() is called when the fragment should create its View object hierarchy,
     * either dynamically or via XML layout inflation.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass is kept, and fragment_share is inflated only when
        // there is none.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_share, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so that internalFindViewById stops returning views from a destroyed hierarchy.
        contentView = null;
    }

    /**
     * The Fragment#onViewCreated() is called just after onCreateView().
     * Here we can safely update the UI components since the view hierarchy had been fully set up.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SharingOptionsDialogBuilder newBuilder() {
        return new SharingOptionsDialogBuilder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        viewPager = (ViewPager)hasViews.internalFindViewById(R.id.vp_sharing_options);
        backButton = (ImageView)hasViews.internalFindViewById(R.id.iv_sharing_dialog_back_btn);
        titleView = (TextView)hasViews.internalFindViewById(R.id.tv_sharing_dialog_title);
        // setupPager dereferences all three views, so the layout must contain these ids.
        setupPager();
    }

    public static final class SharingOptionsDialogBuilder
            extends FragmentBuilder<SharingOptionsDialogBuilder, SharingOptionsDialog> {

        @Override
        public final SharingOptionsDialog build() {
            SharingOptionsDialogImpl fragment = new SharingOptionsDialogImpl();
            fragment.setArguments(args);
            return fragment;
        }

        public final SharingOptionsDialogBuilder setReferralPage(boolean referralPage) {
            // init reads the flag back under the same key. Skipping this call leaves the dialog in
            // plain share mode.
            args.putBoolean("sharingReferralPage", referralPage);
            return this;
        }

    }
}
