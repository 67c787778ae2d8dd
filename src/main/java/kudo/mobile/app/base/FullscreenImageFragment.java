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

//Fragment menampilkan gambar produk dalam layar penuh
public final class FullscreenImageFragment extends FullscreenImageBase
        implements org.androidannotations.api.c.a_2, org.androidannotations.api.c.b_2 {

    private View contentView;
    private final org.androidannotations.api.c.c_2 onViewChangedNotifier =
            new org.androidannotations.api.c.c_2();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Register this fragment for view binding while it is being created
        org.androidannotations.api.c.c_2 previousNotifier =
                org.androidannotations.api.c.c_2.a(onViewChangedNotifier);
        org.androidannotations.api.c.c_2.a((org.androidannotations.api.c.b_2) this);
        // Each argument is read only if its key is present. A missing key leaves the field at its
        // default: null for the strings, 0 for position.
        Bundle arguments = getArguments();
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
        // Set before super.onCreate, so it is already assigned while the superclass runs its
        // creation.
        application = KudoMobileApplication_.cancelNotifications();
        super.onCreate(savedInstanceState);
        org.androidannotations.api.c.c_2.a(previousNotifier);
    }

    @Override
    public final <T extends View> T d(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside the view's
        // lifetime yield null.
        if (contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The fullscreen layout is inflated only when the superclass supplies no view.
        // attachToRoot is false because the fragment manager attaches it.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_fullscreen_image, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so d returns null afterwards and the destroyed view is not kept.
        contentView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.a((org.androidannotations.api.c.a_2) this);
    }

    public static FullscreenImageFragmentBuilder newBuilder() {
        return new FullscreenImageFragmentBuilder();
    }

    // Binds the views once the layout is available and starts loading the image
    @Override
    public final void a(org.androidannotations.api.c.a_2 hasViews) {
        image = (TouchImageView) hasViews.d(R.id.fullscreen_iv_image);
        progressBar = (ProgressBar) hasViews.d(R.id.fullscreen_pb_progress);
        if (image != null) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    FullscreenImageFragment.this.onImageClicked();
                }
            });
        }
        // Runs on every view creation, so returning from the back stack loads the image again.
        loadImage();
    }

    // Always runs on the main thread
    @Override
    public final void showMessage(final String message, final int length) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showMessage(message, length);
            return;
        }
        org.androidannotations.api.b_2.a("", new Runnable() {
            @Override
            public final void run() {
                FullscreenImageFragment.super.showMessage(message, length);
            }
        }, 0L);
    }

    /**
     * The keys written here must match the keys read in onCreate. A setter that is not called
     * leaves its key absent, and the field keeps its default.
     */
    public static final class FullscreenImageFragmentBuilder extends org.androidannotations.api.a.c_2 {
        public FullscreenImageBase build() {
            FullscreenImageFragment fragment = new FullscreenImageFragment();
            fragment.setArguments(a);
            return fragment;
        }

        public FullscreenImageFragmentBuilder setImageUrl(String imageUrl) {
            a.putString("imageUrl", imageUrl);
            return this;
        }

        public FullscreenImageFragmentBuilder setNameProduct(String nameProduct) {
            a.putString("nameProduct", nameProduct);
            return this;
        }

        public FullscreenImageFragmentBuilder setPosition(int position) {
            a.putInt("position", position);
            return this;
        }

        @Override
        public Object b() {
            return build();
        }
    }
}
