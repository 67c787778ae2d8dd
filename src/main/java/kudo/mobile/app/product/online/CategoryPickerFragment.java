/*
 * Binds CategoryPickerDialog to dialog_category_picker. onCreate resolves padding, and the layout
 * is inflated when the parent supplies no view. Once the view exists, onViewChanged fills
 * titleView, pager and clearButton and then calls setupPager.
 */
package kudo.mobile.app.product.online;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kudo.mobile.app.R;
import kudo.mobile.app.ui.NonSwipeableViewPager;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryPickerFragment extends CategoryPickerDialog
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Needs the fragment to be attached, since getActivity() supplies the resources.
        Resources resources_ = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // padding is read before super.onCreate, so the parent's creation already sees it. The
        // notifier swap around super.onCreate registers this fragment on its own notifier and then
        // restores the previous one.
        padding = resources_.getDimensionPixelOffset(R.dimen.main_padding_small);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // Returns null outside the view's lifetime, from onDestroyView until the next
        // onCreateView.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);

        // Only a null view from the parent falls back to this layout.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_category_picker, container, false);
        }

        return contentView_;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so onViewChanged can find the dialog's views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        titleView = (TextView) hasViews.internalFindViewById(R.id.dialog_tv_title);
        pager = (NonSwipeableViewPager) hasViews.internalFindViewById(R.id.category_picker_vp_list);
        clearButton = (ImageView) hasViews.internalFindViewById(R.id.dialog_iv_back_btn);
        // setupPager runs only after all three views are bound, so it can use them.
        setupPager();
    }
}
