/*
 * Holds the state a tutorial page binds: the wrapped tutorial parcel from arguments or saved
 * state, the unwrapped item, and view references that the subclass fills after inflating its
 * layout.
 */
package kudo.mobile.app.base;

import android.os.Parcelable;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.entity.TutorialItem;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.app.ui.ResizableImageView;

/**
 * Base data item for tutorial to be inserted into a viewpager
 */
public class GrabTutorialItemBase extends BaseKudoFragment {

    Parcelable tutorialParcel;

    ResizableImageView image;
    KudoTextView headerText;
    KudoTextView subHeaderText;
    LinearLayout contentContainer;
    RelativeLayout imageContainer;

    TutorialItem tutorialItem;

}
