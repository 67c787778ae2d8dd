/*
 * Declares the view references and the viewData variable used by the item detail binding. The
 * concrete subclass looks up every view and supplies it through this constructor, and it sets
 * viewData through its setVariable.
 */
package kudo.mobile.app.wallet.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import kudo.mobile.app.wallet.OvoAccountInfoEntity;

public abstract class ItemDetailBaseBinding extends ViewDataBinding {

    /**
     * Public and final so callers reach the views directly; each is assigned once in the
     * constructor and never replaced.
     */
    public final kudo.mobile.app.ui.KudoButton actionButton;
    public final android.widget.ImageView iconImage;
    public final android.widget.LinearLayout firstSection;
    public final android.widget.LinearLayout secondSection;
    public final android.widget.LinearLayout thirdSection;
    public final kudo.mobile.app.ui.KudoTextView titleText;
    public final kudo.mobile.app.ui.KudoTextView subtitleText;
    public final kudo.mobile.app.ui.KudoTextView amountText;
    public final kudo.mobile.app.ui.KudoTextView statusText;
    public final kudo.mobile.app.ui.KudoTextView noteText;
    /**
     * Holds the OvoAccountInfoEntity last passed to setVariable under the viewData id, and stays
     * null until then.
     */
    @Bindable
    protected OvoAccountInfoEntity viewData;

    protected ItemDetailBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_,
        kudo.mobile.app.ui.KudoButton actionButton
        , android.widget.ImageView iconImage
        , android.widget.LinearLayout firstSection
        , android.widget.LinearLayout secondSection
        , android.widget.LinearLayout thirdSection
        , kudo.mobile.app.ui.KudoTextView titleText
        , kudo.mobile.app.ui.KudoTextView subtitleText
        , kudo.mobile.app.ui.KudoTextView amountText
        , kudo.mobile.app.ui.KudoTextView statusText
        , kudo.mobile.app.ui.KudoTextView noteText
        ) {
        // The 0 tells ViewDataBinding that no observable fields are tracked, which matches
        // onFieldChange in ItemDetailBinding always returning false.
        super(bindingComponent, root_, 0);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.noteText = noteText;
    }

}
