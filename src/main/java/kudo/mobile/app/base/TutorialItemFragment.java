/*
 * Shows one standard tutorial page whose header and sub-header may contain HTML markup. The item
 * comes wrapped in the tutorial_data argument, is unwrapped in onCreate and is bound in
 * onViewChanged after onViewCreated. For GrabPay or credit items the image fills its container and
 * the text is centred and recoloured. The parcel is kept across recreation, and API error dialogs
 * are moved to the main thread.
 */
package kudo.mobile.app.base;

import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.ui.KudoTextView;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Base data item for tutorial to be inserted into a viewpager
 */
public final class TutorialItemFragment extends TutorialItemBase
        implements HasViews, OnViewChangedListener {
    @Override public final void onCreate(Bundle savedInstanceState) {
        // Makes viewHelper current so the following registration attaches this fragment to it; the
        // outer notifier is restored once onCreate finishes.
        OnViewChangedNotifier viewsHelper0 = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readBundleExtras();
        app = KudoMobileApplication_.getInstance();
        // A saved parcel overrides the argument, so the item is kept when the fragment is
        // recreated.
        if (savedInstanceState != null) {
            tutorialParcel = savedInstanceState.getParcelable("wrappedKudoTutorialModel");
        }
        // With no parcel from either source tutorialItem stays null and onViewChanged skips all
        // binding after the lookups.
        if (tutorialParcel != null) {
            tutorialItem = org.parceler.Parcels.unwrap(tutorialParcel);
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewsHelper0);
    }

    private View rootView;

    @Override public final <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups then find nothing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclasses give no view, so the standard tutorial layout is inflated without
        // attaching; the fragment manager places it in the container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_kudo_tutorial_item, container, false);
        }
        return rootView;
    }

    @Override public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged receives this fragment as finder and resolves views from rootView.
        viewHelper.notifyViewChanged(this);
    }

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public static Builder_ newBuilder() {
        return new Builder_();
    }

    @Override public final void onViewChanged(HasViews finder) {
        this.image = (ImageView) finder.internalFindViewById(R.id.iv_tutorial_image);
        this.headerText = (KudoTextView) finder.internalFindViewById(R.id.tv_kudo_tutorial_header);
        this.subHeaderText = (KudoTextView) finder.internalFindViewById(R.id.tv_kudo_tutorial_sub_header);
        this.contentContainer = (LinearLayout) finder.internalFindViewById(R.id.ll_item_tutorial);
        this.imageContainer = (RelativeLayout) finder.internalFindViewById(R.id.rl_image_container);
        // OutOfMemoryError anywhere in binding, such as while decoding the icon, is caught and
        // ignored, so the page can appear partly filled.
        if (tutorialItem != null) { try {
        String header = tutorialItem.getKudoTutorialHeaderText();
        String subHeader = tutorialItem.getKudoTutorialSubHeaderText();
        boolean isGrabPayTutorial = tutorialItem.getIsGrabPayTutorial();
        boolean isCreditTutorial = tutorialItem.getIsCreditTutorial();
        // For GrabPay or credit items the content loses its padding, and the image is given
        // full-size layout params with zero margins and stretched with FIT_XY to fill its parent.
        if (isGrabPayTutorial || isCreditTutorial) {
            contentContainer.setPadding(0, 0, 0, 0);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            image.setLayoutParams(layoutParams);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        if (TextUtils.isEmpty(header)) {
            headerText.setVisibility(View.GONE);
        } else {
            headerText.setVisibility(View.VISIBLE);
            // Html.fromHtml turns markup in the header into styled text; plain strings show
            // unchanged.
            headerText.setText(Html.fromHtml(header));
            // GrabPay is tested before credit, so an item with both flags gets the tutorial header
            // colour.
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
            subHeaderText.setText(Html.fromHtml(subHeader));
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
        // Stored under the key onCreate reads, so the same item is restored after recreation.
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
        // Shown directly on the main thread; from other threads the call is posted to the UI
        // thread with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(message, code);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TutorialItemFragment.super.showApiErrorDialog(message, code);
                }
            }
            , 0L);
        }
    }

    public final static class Builder_ extends FragmentBuilder<Builder_, TutorialItemBase> {
        @Override public TutorialItemBase build() {
            TutorialItemFragment fragment_ = new TutorialItemFragment();
            // args carries the values added with arg, such as tutorial_data, which
            // readBundleExtras reads in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
