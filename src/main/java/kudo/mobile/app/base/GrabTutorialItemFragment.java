/*
 * Shows one tutorial page in a pager. The wrapped item arrives as the tutorial_data argument and
 * is unwrapped in onCreate. It is bound to the inflated views when onViewCreated triggers
 * onViewChanged, with a centred colour scheme for GrabPay or credit items. The parcel is saved
 * across recreation, and API error dialogs are moved to the main thread.
 */
package kudo.mobile.app.base;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.ResizableImageView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Base data item for tutorial to be inserted into a viewpager
 */
public final class GrabTutorialItemFragment extends GrabTutorialItemBase
        implements HasViews, OnViewChangedListener {
    @Override public final void onCreate(Bundle savedInstanceState) {
        // Makes viewHelper the current notifier so the next line registers this fragment with
        // viewHelper; the previous notifier is put back at the end of onCreate.
        OnViewChangedNotifier viewsHelper0 = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readBundleExtras();
        app = KudoMobileApplication_.getInstance();
        // A saved parcel replaces the one read from arguments, so the item survives recreation of
        // the fragment.
        if (savedInstanceState != null) {
            tutorialParcel = savedInstanceState.getParcelable("wrappedKudoTutorialModel");
        }
        // With neither arguments nor saved state tutorialItem stays null, and onViewChanged then
        // looks up the views but leaves their content untouched.
        if (tutorialParcel != null) {
            tutorialItem = org.parceler.Parcels.unwrap(tutorialParcel);
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewsHelper0);
    }

    private View rootView;

    @Override public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside that window
        // find nothing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclasses do not override onCreateView, so this returns null and the layout below
        // is inflated; passing false leaves attaching it to the container to the fragment manager.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_kudo_grab_tutorial_item, container, false);
        }
        return rootView;
    }

    @Override public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged with this fragment as finder, which reads views from the rootView
        // set in onCreateView.
        viewHelper.notifyViewChanged(this);
    }

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static Builder_ newBuilder() {
        return new Builder_();
    }

    @Override public final void onViewChanged(HasViews finder) {
        this.image = (ResizableImageView) finder.internalFindViewById(R.id.iv_tutorial_image);
        this.headerText = (KudoTextView) finder.internalFindViewById(R.id.tv_kudo_tutorial_header);
        this.subHeaderText = (KudoTextView) finder.internalFindViewById(R.id.tv_kudo_tutorial_sub_header);
        this.contentContainer = (LinearLayout) finder.internalFindViewById(R.id.ll_item_tutorial);
        this.imageContainer = (RelativeLayout) finder.internalFindViewById(R.id.rl_image_container);
        // An OutOfMemoryError while setting text or loading the icon is caught and ignored,
        // leaving the page partly filled instead of ending the app.
        if (tutorialItem != null) { try {
        String header = tutorialItem.getKudoTutorialHeaderText();
        String subHeader = tutorialItem.getKudoTutorialSubHeaderText();
        boolean isGrabPayTutorial = tutorialItem.getIsGrabPayTutorial();
        boolean isCreditTutorial = tutorialItem.getIsCreditTutorial();
        if (TextUtils.isEmpty(header)) {
            headerText.setVisibility(View.GONE);
        } else {
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(header);
            // GrabPay is checked first, so an item flagged as both GrabPay and credit gets the
            // tutorial header colour, not light blue.
            if (isGrabPayTutorial) {
                headerText.setTextColor(getResources().getColor(R.color.tutorial_header_text));
                headerText.setGravity(Gravity.CENTER_HORIZONTAL);
            } else if (isCreditTutorial) {
                headerText.setTextColor(getResources().getColor(R.color.light_blue));
                headerText.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }

        if (TextUtils.isEmpty(subHeader)) {
            subHeaderText.setVisibility(View.GONE);
        } else {
            subHeaderText.setVisibility(View.VISIBLE);
            subHeaderText.setText(subHeader);
            // Either flag gives the same sub-header colour and centring; other items keep the
            // layout's styling.
            if (isGrabPayTutorial || isCreditTutorial) {
                subHeaderText.setTextColor(getResources().getColor(R.color.tutorial_sub_header_text));
                subHeaderText.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }
        int resId = tutorialItem.getKudoTutorialIcon();
        image.setImageResource(resId);
        } catch (OutOfMemoryError e) {
        } } }

    @Override public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key onCreate reads back, so recreation restores the same item even
        // without arguments.
        outState.putParcelable("wrappedKudoTutorialModel", tutorialParcel);
    }

    private void readBundleExtras() {
        Bundle extras_ = getArguments();
        if (extras_ != null) {
            if (extras_.containsKey("tutorial_data")) {
                tutorialParcel = extras_.getParcelable("tutorial_data");
            }
        }
    }

    @Override
    public final void showApiErrorDialog(final String message, final int code) {
        // On the main thread the dialog is shown directly; from any other thread it is posted to
        // the UI thread with no delay, since fragment transactions run on the main thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(message, code);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    GrabTutorialItemFragment.super.showApiErrorDialog(message, code);
                }
            }
            , 0L);
        }
    }

    public final static class Builder_ extends FragmentBuilder<Builder_, GrabTutorialItemBase> {
        @Override public GrabTutorialItemBase build() {
            GrabTutorialItemFragment fragment_ = new GrabTutorialItemFragment();
            // args holds what arg calls added, such as tutorial_data from the pager adapter, which
            // readBundleExtras reads back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
