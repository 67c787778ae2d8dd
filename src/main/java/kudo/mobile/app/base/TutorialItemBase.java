package kudo.mobile.app.base;

import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kudo.mobile.app.entity.TutorialItem;
import kudo.mobile.app.ui.KudoTextView;

/**
 * Base data item for tutorial to be inserted into a viewpager
 */
public class TutorialItemBase extends BaseKudoFragment {

    /**
     * Wrapped TutorialItem from the "tutorial_data" argument or saved state.
     */
    Parcelable tutorialParcel;

    /**
     * Null until onViewChanged binds them from the layout.
     */
    ImageView image;
    KudoTextView headerText;
    KudoTextView subHeaderText;
    LinearLayout contentContainer;
    RelativeLayout imageContainer;

    TutorialItem tutorialItem;

}
