/*
 * Abstract binding for a section detail layout that exposes six views as final fields. It holds
 * two bindable values: the section item, which supplies the help text and reject reasons, and a
 * detail view model, which is read on a button click. Only the section item has an abstract
 * setter; the concrete binding assigns the view model inside setVariable.
 */
package kudo.mobile.sdk.dss.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import kudo.mobile.app.ui.KudoButton;
import kudo.mobile.app.ui.KudoTextView;
import kudo.mobile.sdk.dss.entity.ongoing.SectionsItem;
import kudo.mobile.sdk.dss.onboarding.ongoing.detail.OngoingItemDetailViewModel;

public abstract class SectionsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final KudoButton button;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final KudoTextView textView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Read in the concrete executeBindings to fill and show or hide the help text and the reject
     * reasons.
     */
    @Bindable
    protected SectionsItem sectionsItem;
    /**
     * Read only when the button's click callback fires, to request the section.
     */
    @Bindable
    protected OngoingItemDetailViewModel viewModel;

    protected SectionsBinding(final DataBindingComponent bindingComponent, @NonNull final View root,
                              @NonNull final ImageView imageView, @NonNull final KudoButton button, @NonNull final NestedScrollView scrollView, @NonNull final RelativeLayout container, @NonNull final KudoTextView textView, @NonNull final RecyclerView recyclerView) {
        // Zero local observable fields, so field-change callbacks never apply to this layout.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.button = button;
        this.scrollView = scrollView;
        this.container = container;
        this.textView = textView;
        this.recyclerView = recyclerView;
    }

    /**
     * Invoked by the concrete setVariable for the sectionsItem variable id as well as by callers
     * directly.
     */
    public abstract void setSectionsItem(@Nullable SectionsItem sectionsItem);
}
