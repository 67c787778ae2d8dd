/*
 * Binds the photo list screen to a PhotoClickHandler by attaching five reusable click listeners to
 * eight views; each listener forwards a tap to one handler method. Setting the handler raises
 * dirty bit 1, and invalidation raises bit 2. executeBindings takes and clears the bits under the
 * lock and, when either bit is set, fetches or creates each cached listener, hands it the handler
 * and attaches it. With a null handler every listener comes back null and all eight views lose
 * their click listener.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.sdk.grovo.AppResources;
import kudo.mobile.sdk.grovo.BindingIds;
import kudo.mobile.sdk.grovo.sticker.feature.photolist.PhotoClickHandler;

public final class PhotoListBinding extends PhotoListBaseBinding
{
    /**
     * No included layouts, so views come only from slot mapping and from VIEW_IDS.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
    /**
     * Bit 1 means the handler changed and bit 2 means invalidate all. The value starts with all
     * bits set until invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private SeventhActionListener seventhListener;
    private SixthActionListener sixthListener;
    private FifthActionListener fifthListener;
    private FourthActionListener fourthListener;
    private ThirdActionListener thirdListener;
    /**
     * Kept here rather than in the base; it receives the dismiss listener.
     */
    private final ImageView overlayImage;

    public PhotoListBinding(final DataBindingComponent bindingComponent, final View root_) {
        // Collects 18 views. Slots 0 to 8 are mapped by position, and slots 9 to 17 are found by
        // id through VIEW_IDS.
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 18, PhotoListBinding.INCLUDES, PhotoListBinding.VIEW_IDS));
    }

    private PhotoListBinding(final DataBindingComponent bindingComponent, final View root_, final Object[] mapBindings) {
        // Slot to field: 5 firstButton, 4 firstImage, 3 secondButton, 2 secondImage, 8
        // thirdButton, 7 fourthButton, 6 thirdImage, 14 firstPhoto, 13 firstContainer, 12
        // secondContainer, 16 thirdContainer, 15 fourthContainer, 10 fifthContainer, 9
        // sixthContainer, 11 secondPhoto, 17 thirdPhoto. Slots 0 and 1 become rootLayout and
        // overlayImage.
        super(bindingComponent, root_, (KudoButton)mapBindings[5], (ImageView)mapBindings[4], (KudoButton)mapBindings[3], (ImageView)mapBindings[2], (KudoButton)mapBindings[8], (KudoButton)mapBindings[7], (ImageView)mapBindings[6], (RatioImageView)mapBindings[14], (LinearLayout)mapBindings[13], (LinearLayout)mapBindings[12], (LinearLayout)mapBindings[16], (LinearLayout)mapBindings[15], (LinearLayout)mapBindings[10], (LinearLayout)mapBindings[9], (RatioImageView)mapBindings[11], (RatioImageView)mapBindings[17]);
        // Only the nine views in slots 0 to 8 have their tags cleared; the id-mapped containers
        // and photos are not touched.
        this.firstButton.setTag((Object)null);
        this.firstImage.setTag((Object)null);
        this.secondButton.setTag((Object)null);
        this.secondImage.setTag((Object)null);
        this.thirdButton.setTag((Object)null);
        this.fourthButton.setTag((Object)null);
        this.thirdImage.setTag((Object)null);
        (this.rootLayout = (LinearLayout)mapBindings[0]).setTag((Object)null);
        this.overlayImage = (ImageView)mapBindings[1];
        this.overlayImage.setTag((Object)null);
        this.setRootTag(root_);
        // Starts the first pass, so the listeners are set (to null if no handler has arrived).
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 rather than ORing, since the bind step tests mask 3, which covers both
            // bits.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, until the next executeBindings clears them.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object obj) {
        boolean b = false;
        // Only the viewModel id is accepted, and other ids return false. A non-null value of
        // another type fails the cast.
        if (BindingIds.viewModel == variableId) {
            this.setViewModel((PhotoClickHandler)obj);
            b = true;
        }
        return b;
    }

    @Override
    public void setViewModel(final PhotoClickHandler viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BindingIds.viewModel);
        // Schedules executeBindings instead of binding now.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a setter that runs during this pass raises its bit
            // again and causes another pass.
            this.dirtyFlags = 0L;
        }
        final PhotoClickHandler viewModel = this.viewModel;
        // Example: after setViewModel following construction the flags are 2 | 1 = 3, so changed
        // is 3 and wiring proceeds. After a pass with no new calls the flags are 0 and nothing is
        // touched.
        final long changed = dirtyFlags & 0x3L;
        SeventhActionListener seventhActionListener = null;
        SixthActionListener sixthActionListener;
        FifthActionListener fifthActionListener;
        FourthActionListener fourthActionListener;
        ThirdActionListener thirdActionListener;
        // Each listener is created on first use, cached in its field and reused on later passes
        // with only its handler replaced. setViewModel returns the listener itself because the
        // handler is non-null here.
        if (changed != 0x0L && viewModel != null) {
            SeventhActionListener seventh;
            if (this.seventhListener == null) {
                seventh = new SeventhActionListener();
                this.seventhListener = seventh;
            }
            else {
                seventh = this.seventhListener;
            }
            seventhActionListener = seventh.setViewModel(viewModel);
            SixthActionListener sixth;
            if (this.sixthListener == null) {
                sixth = new SixthActionListener();
                this.sixthListener = sixth;
            }
            else {
                sixth = this.sixthListener;
            }
            sixthActionListener = sixth.setViewModel(viewModel);
            FifthActionListener fifth;
            if (this.fifthListener == null) {
                fifth = new FifthActionListener();
                this.fifthListener = fifth;
            }
            else {
                fifth = this.fifthListener;
            }
            fifthActionListener = fifth.setViewModel(viewModel);
            FourthActionListener fourth;
            if (this.fourthListener == null) {
                fourth = new FourthActionListener();
                this.fourthListener = fourth;
            }
            else {
                fourth = this.fourthListener;
            }
            fourthActionListener = fourth.setViewModel(viewModel);
            ThirdActionListener third;
            if (this.thirdListener == null) {
                third = new ThirdActionListener();
                this.thirdListener = third;
            }
            else {
                third = this.thirdListener;
            }
            thirdActionListener = third.setViewModel(viewModel);
        }
        else {
            // With no handler, all five locals end up null; the seventh was already null from its
            // declaration.
            thirdActionListener = null;
            sixthActionListener = null;
            fifthActionListener = null;
            fourthActionListener = null;
        }
        // Eight views share five listeners. First button and first image get the third listener,
        // second button and second image the seventh, third button the fourth, fourth button and
        // third image the fifth, and the overlay image the sixth.
        if (changed != 0x0L) {
            this.firstButton.setOnClickListener(thirdActionListener);
            this.firstImage.setOnClickListener(thirdActionListener);
            this.secondButton.setOnClickListener(seventhActionListener);
            this.secondImage.setOnClickListener(seventhActionListener);
            this.thirdButton.setOnClickListener(fourthActionListener);
            this.fourthButton.setOnClickListener(fifthActionListener);
            this.thirdImage.setOnClickListener(fifthActionListener);
            this.overlayImage.setOnClickListener(sixthActionListener);
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observed fields, so nothing except the setter and invalidation marks this binding
        // dirty.
        return false;
    }

    static {
        (VIEW_IDS = new SparseIntArray()).put(AppResources.ViewIds.photo_list_sixth_container, 9);
        // Together with the sixth container put into slot 9 just above, these fill slots 10 to 17.
        // Each slot number must match the cast that reads it in the constructor.
        PhotoListBinding.VIEW_IDS.put(AppResources.ViewIds.photo_list_fifth_container, 10);
        PhotoListBinding.VIEW_IDS.put(AppResources.ViewIds.photo_list_second_photo, 11);
        PhotoListBinding.VIEW_IDS.put(AppResources.ViewIds.photo_list_second_container, 12);
        PhotoListBinding.VIEW_IDS.put(AppResources.ViewIds.photo_list_first_container, 13);
        PhotoListBinding.VIEW_IDS.put(AppResources.ViewIds.photo_list_first_photo, 14);
        PhotoListBinding.VIEW_IDS.put(AppResources.ViewIds.photo_list_fourth_container, 15);
        PhotoListBinding.VIEW_IDS.put(AppResources.ViewIds.photo_list_third_container, 16);
        PhotoListBinding.VIEW_IDS.put(AppResources.ViewIds.photo_list_third_photo, 17);
    }

    public static final class FifthActionListener implements View.OnClickListener
    {
        private PhotoClickHandler viewModel;

        /**
         * Returns itself for a non-null handler and null otherwise, so executeBindings attaches no
         * listener when there is no handler.
         */
        public FifthActionListener setViewModel(final PhotoClickHandler viewModel) {
            this.viewModel = viewModel;
            FifthActionListener setViewModel;
            if (viewModel == null) {
                setViewModel = null;
            }
            else {
                setViewModel = this;
            }
            return setViewModel;
        }

        @Override
        public void onClick(final View view) {
            // Attached to the fourth button and the third image; passes the tapped view to
            // onFirstTrxPhotoClick.
            this.viewModel.onFirstTrxPhotoClick(view);
        }
    }

    public static final class ThirdActionListener implements View.OnClickListener
    {
        private PhotoClickHandler viewModel;

        /**
         * Same rule as the other listeners: a null handler in means null out.
         */
        public ThirdActionListener setViewModel(final PhotoClickHandler viewModel) {
            this.viewModel = viewModel;
            ThirdActionListener setViewModel;
            if (viewModel == null) {
                setViewModel = null;
            }
            else {
                setViewModel = this;
            }
            return setViewModel;
        }

        @Override
        public void onClick(final View view) {
            // Attached to the first button and the first image; passes the tapped view to
            // onQrPhotoClick.
            this.viewModel.onQrPhotoClick(view);
        }
    }

    public static final class SixthActionListener implements View.OnClickListener
    {
        private PhotoClickHandler viewModel;

        public SixthActionListener setViewModel(final PhotoClickHandler viewModel) {
            this.viewModel = viewModel;
            SixthActionListener setViewModel;
            if (viewModel == null) {
                setViewModel = null;
            }
            else {
                setViewModel = this;
            }
            return setViewModel;
        }

        @Override
        public void onClick(final View view) {
            // Attached to the overlay image; calls onDismiss and ignores the view.
            this.viewModel.onDismiss();
        }
    }

    public static final class SeventhActionListener implements View.OnClickListener
    {
        private PhotoClickHandler viewModel;

        public SeventhActionListener setViewModel(final PhotoClickHandler viewModel) {
            this.viewModel = viewModel;
            SeventhActionListener setViewModel;
            if (viewModel == null) {
                setViewModel = null;
            }
            else {
                setViewModel = this;
            }
            return setViewModel;
        }

        @Override
        public void onClick(final View view) {
            // Attached to the second button and the second image; passes the tapped view to
            // onCollateralPhotoClick.
            this.viewModel.onCollateralPhotoClick(view);
        }
    }

    public static final class FourthActionListener implements View.OnClickListener
    {
        private PhotoClickHandler viewModel;

        public FourthActionListener setViewModel(final PhotoClickHandler viewModel) {
            this.viewModel = viewModel;
            FourthActionListener setViewModel;
            if (viewModel == null) {
                setViewModel = null;
            }
            else {
                setViewModel = this;
            }
            return setViewModel;
        }

        @Override
        public void onClick(final View view) {
            // Attached to the third button; calls onConfirm and ignores the view.
            this.viewModel.onConfirm();
        }
    }
}
