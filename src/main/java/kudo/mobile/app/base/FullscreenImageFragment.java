/*
 * Concrete full-screen image fragment that reads its arguments, binds its views and starts the
 * image load through the androidannotations view-change callbacks. onCreate copies the builder's
 * arguments into the base fields and registers this fragment with its own notifier, and
 * onCreateView keeps the layout in contentView. onViewCreated then fires that notifier, which
 * calls onViewChanged to look up the image and progress bar, hook up the click and call loadImage.
 * The nested builder creates instances, and its argument keys must match the ones onCreate reads.
 */
package kudo.mobile.app.base;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.ui.TouchImageView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

//Fragment menampilkan gambar produk dalam layar penuh
public final class FullscreenImageFragment extends FullscreenImageBase
        implements HasViews, OnViewChangedListener {

    private View contentView;
    /**
     * This fragment is registered on it during onCreate, and it is fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier =
            new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Register this fragment for view binding while it is being created
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // registerOnViewChangedListener attaches to whichever notifier is current, so the swap
        // just above sends this registration to the fragment's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle arguments = getArguments();
        // A missing key leaves its field at the default: null for the strings and 0 for position.
        if (arguments != null) {
            if (arguments.containsKey("imageUrl")) {
                imageUrl = arguments.getString("imageUrl");
            }
            if (arguments.containsKey("nameProduct")) {
                nameProduct = arguments.getString("nameProduct");
            }
            if (arguments.containsKey("position")) {
                position = arguments.getInt("position");
            }
        }
        app = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        // The previous notifier is restored only after super.onCreate, so any registration made
        // during the parent's onCreate also lands on this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run and after onDestroyView, when no layout is
        // held.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The parent may supply a view. The full-screen layout is inflated only when it returns
        // null.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_fullscreen_image, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing the reference makes later lookups return null instead of reaching into a
        // destroyed view hierarchy.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the views and calls loadImage, so each newly created
        // view loads the image again.
        onViewChangedNotifier.notifyViewChanged((HasViews) this);
    }

    public static FullscreenImageFragmentBuilder newBuilder() {
        return new FullscreenImageFragmentBuilder();
    }

    // Binds the views once the layout is available and starts loading the image
    @Override
    public final void onViewChanged(HasViews hasViews) {
        image = (TouchImageView) hasViews.internalFindViewById(R.id.fullscreen_iv_image);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.fullscreen_pb_progress);
        // If the image view is missing, no click handler is attached and taps never reach
        // onImageClicked.
        if (image != null) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FullscreenImageFragment.this.onImageClicked();
                }
            });
        }
        loadImage();
    }

    // Always runs on the main thread
    @Override
    public final void showMessage(final String message, final int length) {
        // Compares the current thread with the main looper's thread. From any other thread the
        // call is posted through UiThreadExecutor with an empty id and no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessage(message, length);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                FullscreenImageFragment.super.showMessage(message, length);
            }
        }, 0L);
    }

    public static final class FullscreenImageFragmentBuilder
            extends FragmentBuilder<FullscreenImageFragmentBuilder, FullscreenImageBase> {
        @Override
        public FullscreenImageBase build() {
            FullscreenImageFragment fragment = new FullscreenImageFragment();
            // args is filled by the setters below, and their keys are the ones onCreate checks.
            fragment.setArguments(args);
            return fragment;
        }

        public FullscreenImageFragmentBuilder setImageUrl(String imageUrl) {
            args.putString("imageUrl", imageUrl);
            return this;
        }

        public FullscreenImageFragmentBuilder setNameProduct(String nameProduct) {
            args.putString("nameProduct", nameProduct);
            return this;
        }

        public FullscreenImageFragmentBuilder setPosition(int position) {
            args.putInt("position", position);
            return this;
        }
    }
}
