/*
 * Image page fragment that reads position, URL array and name from its arguments and inflates its
 * layout. Once the view exists, it binds the image and progress views and starts the load. The
 * load writes into the bound image view and reports progress through ImageLoadingListener. A click
 * on the image opens it full screen via FullScreenClickListener. A static Builder packs the same
 * three argument keys that onCreate reads back.
 */
package kudo.mobile.app.product;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.R;
import kudo.mobile.app.common.image.DisplayOptions;
import kudo.mobile.app.common.image.ImageScaleType;
import kudo.mobile.app.common.util.ImageLoader;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SimpleImageFragment extends BaseImageFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle bundle) {
        // Installs this instance's notifier so the registration below lands on it; the previous
        // notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        // Each field is set only if its key is present, so missing keys leave the defaults of 0 or
        // null.
        if (arguments != null) {
            if (arguments.containsKey("position")) {
                position = arguments.getInt("position");
            }
            if (arguments.containsKey("imageUrls")) {
                imageUrls = arguments.getStringArray("imageUrls");
            }
            if (arguments.containsKey("name")) {
                name = arguments.getString("name");
            }
        }
        app = KudoMobileApplication_.getInstance();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups then return null instead of
        // failing.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The base class may supply a view; the own layout is inflated only when it returns null.
        contentView = super.onCreateView(inflater, group, bundle);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_simple_image, group, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference stops lookups from reaching a destroyed view.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Fires onViewChanged, which binds the views and starts the image load; this must follow
        // view creation.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static SimpleImageFragment.Builder builder() {
        return new SimpleImageFragment.Builder();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        imageView = (ImageView) hasViews.internalFindViewById(R.id.fragment_simple_iv_image);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.fragment_simple_pb_progress);
        afterViews();
    }

    void afterViews() {
        DisplayOptions options = new DisplayOptions.Builder()
                .setResetViewBeforeLoading()
                .setCacheOnDisk(false)
                .setCacheInMemory(true)
                .setScaleType(ImageScaleType.STANDARD)
                .setBitmapConfig(Bitmap.Config.RGB_565)
                .setEmptyResId(R.drawable.ic_placeholder_grey)
                .setFailResId(R.drawable.ic_placeholder_grey)
                .build();
        // Requires a non-null URL array with position in range: with three URLs and position 2 the
        // third URL loads, while position 3 would throw.
        ImageLoader.loadImageWithOptionsAndCallback(imageUrls[position], imageView, options, new ImageLoadingListener(this));
        imageView.setOnClickListener(new FullScreenClickListener(this));
    }

    // Always runs the base implementation on the main thread.
    @Override
    public final void showApiErrorDialog(final String message, final int type) {
        // On the main thread the base method runs directly; otherwise it is posted with no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showApiErrorDialog(message, type);
            return;
        }
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public final void run() {
                SimpleImageFragment.super.showApiErrorDialog(message, type);
            }
        }, 0L);
    }

    public static final class Builder extends FragmentBuilder<Builder, BaseImageFragment> {
        @Override
        public final BaseImageFragment build() {
            SimpleImageFragment fragment = new SimpleImageFragment();
            // Arguments are stored in the bundle, so onCreate reads them back, including after the
            // fragment is recreated.
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Keys written here must match those read in onCreate.
         */
        public final SimpleImageFragment.Builder withPosition(int position) {
            args.putInt("position", position);
            return this;
        }

        public final SimpleImageFragment.Builder withImageUrls(String[] imageUrls) {
            args.putStringArray("imageUrls", imageUrls);
            return this;
        }

        public final SimpleImageFragment.Builder withName(String name) {
            args.putString("name", name);
            return this;
        }
    }
}
