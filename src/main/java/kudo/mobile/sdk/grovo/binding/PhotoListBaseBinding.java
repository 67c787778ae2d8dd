/*
 * Abstract binding that holds the views of a photo list screen and the PhotoClickHandler they bind
 * to. The views are four buttons, three images, three ratio photos and six containers. The
 * concrete subclass maps the views, passes them to the constructor in a fixed order and implements
 * setViewModel.
 */
package kudo.mobile.sdk.grovo.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.RatioImageView;
import kudo.mobile.sdk.grovo.sticker.feature.photolist.PhotoClickHandler;

public abstract class PhotoListBaseBinding extends ViewDataBinding
{
    public final KudoButton firstButton;
    public final ImageView firstImage;
    public final KudoButton secondButton;
    public final ImageView secondImage;
    public final KudoButton thirdButton;
    public final KudoButton fourthButton;
    public final ImageView thirdImage;
    public final RatioImageView firstPhoto;
    public final LinearLayout firstContainer;
    public final LinearLayout secondContainer;
    public final LinearLayout thirdContainer;
    public final LinearLayout fourthContainer;
    public final LinearLayout fifthContainer;
    public final LinearLayout sixthContainer;
    public final RatioImageView secondPhoto;
    public final RatioImageView thirdPhoto;
    /**
     * The bindable handler that the subclass reads in executeBindings when it sets click
     * listeners.
     */
    @Bindable protected PhotoClickHandler viewModel;

    protected PhotoListBaseBinding(final DataBindingComponent bindingComponent, final View root_, final KudoButton firstButton_, final ImageView firstImage_,
                                   final KudoButton secondButton_, final ImageView secondImage_, final KudoButton thirdButton_, final KudoButton fourthButton_,
                                   final ImageView thirdImage_, final RatioImageView firstPhoto_, final LinearLayout firstContainer_,
                                   final LinearLayout secondContainer_, final LinearLayout thirdContainer_, final LinearLayout fourthContainer_,
                                   final LinearLayout fifthContainer_, final LinearLayout sixthContainer_, final RatioImageView secondPhoto_,
                                   final RatioImageView thirdPhoto_)
    {
        // Zero observed-field slots: nothing is watched for changes, so only setViewModel and
        // invalidation cause rebinds.
        super(bindingComponent, root_, 0);
        // Each argument is stored unchanged. The subclass passes the views positionally by casting
        // array slots, so reordering these parameters needs matching changes to its casts.
        firstButton = firstButton_;
        firstImage = firstImage_;
        secondButton = secondButton_;
        secondImage = secondImage_;
        thirdButton = thirdButton_;
        fourthButton = fourthButton_;
        thirdImage = thirdImage_;
        firstPhoto = firstPhoto_;
        firstContainer = firstContainer_;
        secondContainer = secondContainer_;
        thirdContainer = thirdContainer_;
        fourthContainer = fourthContainer_;
        fifthContainer = fifthContainer_;
        sixthContainer = sixthContainer_;
        secondPhoto = secondPhoto_;
        thirdPhoto = thirdPhoto_;
    }

    public abstract void setViewModel(final PhotoClickHandler viewModel_);
}
