/*
 * Shows one tutorial page without any per-item styling. The item arrives wrapped as the
 * tutorial_data argument, is unwrapped in onCreate and is bound in onViewChanged once
 * onViewCreated runs. Header and sub-header appear only when non-empty. The parcel is saved across
 * recreation, and API error dialogs are routed to the main thread.
 */
package kudo.mobile.app.base;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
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
public final class NewTutorialItemFragment extends NewTutorialItemBase
        implements HasViews, OnViewChangedListener {
    @Override public final void onCreate(Bundle savedInstanceState) {
        // viewHelper must be the current notifier while this fragment registers, so that
        // viewHelper later calls onViewChanged; the earlier notifier is restored at the end of
        // onCreate.
        OnViewChangedNotifier viewsHelper0 = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readBundleExtras();
        app = KudoMobileApplication_.getInstance();
        // Saved state wins over arguments, so a recreated fragment keeps its item.
        if (savedInstanceState != null) {
            tutorialParcel = savedInstanceState.getParcelable("wrappedKudoTutorialModel");
        }
        // If no parcel was found tutorialItem stays null and the views keep their layout defaults.
        if (tutorialParcel != null) {
            tutorialItem = org.parceler.Parcels.unwrap(tutorialParcel);
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewsHelper0);
    }

    private View rootView;

    @Override public final <T extends View> T internalFindViewById(int id) {
        // Null outside the span between onCreateView and onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No superclass supplies a view here, so the new tutorial layout is inflated, not
        // attached; the fragment manager adds it to the container.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_kudo_new_tutorial_item, container, false);
        }
        return rootView;
    }

    @Override public final void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the views through onViewChanged now that rootView exists.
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
        // OutOfMemoryError during binding, for example while loading a large icon, is swallowed,
        // so the page may show without its image or text.
        if (tutorialItem != null) { try {
        String header = tutorialItem.getKudoTutorialHeaderText();
        String subHeader = tutorialItem.getKudoTutorialSubHeaderText();
        // Empty or null text hides the view entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(header)) {
            headerText.setVisibility(View.GONE);
        } else {
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(header);
        }

        if (TextUtils.isEmpty(subHeader)) {
            subHeaderText.setVisibility(View.GONE);
        } else {
            subHeaderText.setVisibility(View.VISIBLE);
            subHeaderText.setText(subHeader);
        }
        int resId = tutorialItem.getKudoTutorialIcon();
        image.setImageResource(resId);
        } catch (OutOfMemoryError e) {
        } } }

    @Override public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key onCreate reads, so the item comes back after recreation.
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
        // Dialogs are shown at once on the main thread; other threads post the call to the UI
        // thread with zero delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(message, code);
        } else {
            UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    NewTutorialItemFragment.super.showApiErrorDialog(message, code);
                }
            }
            , 0L);
        }
    }

    public final static class Builder_ extends FragmentBuilder<Builder_, NewTutorialItemBase> {
        @Override public NewTutorialItemBase build() {
            NewTutorialItemFragment fragment_ = new NewTutorialItemFragment();
            // Arguments added through arg, such as tutorial_data, are read back by
            // readBundleExtras.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
