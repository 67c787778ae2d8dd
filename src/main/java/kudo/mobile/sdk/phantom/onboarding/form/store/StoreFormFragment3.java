/*
 * Concrete store photo guide dialog: it inflates the guide layout, wires the guide's button to
 * BaseFragment's onContinueClicked, and is created through newBuilder(), whose build() hands the
 * builder's arguments to a new instance.
 */
package kudo.mobile.sdk.phantom.onboarding.form.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kudo.mobile.sdk.phantom.R;
import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Binds the store photo guide layout around BaseFragment.
 */
public final class StoreFormFragment3 extends BaseFragment {

    private View rootViewCache;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // A view from the superclass is used as is; the guide layout is inflated only when none
        // comes back, with attachToRoot false.
        rootViewCache = super.onCreateView(inflater, container, savedInstanceState);
        if (rootViewCache == null) {
            rootViewCache = inflater.inflate(R.layout.psdk_dialog_store_photo_guide, container, false);
        }
        return rootViewCache;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View button = view.findViewById(R.id.psdk_photo_guide_button);
        // If the layout has no such button, no click listener is set and the dialog never reports
        // completion.
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContinueClicked();
                }
            });
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The cached root is dropped once the view is destroyed, so it is not held past the view's
        // life.
        rootViewCache = null;
    }

    public static StoreFormFragment3Builder newBuilder() {
        return new StoreFormFragment3Builder();
    }

    public static final class StoreFormFragment3Builder
        extends FragmentBuilder<StoreFormFragment3Builder, BaseFragment> {

        @Override
        public final BaseFragment build() {
            StoreFormFragment3 fragment_ = new StoreFormFragment3();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
