/*
 * Tells a GridLayoutManager how many columns each adapter position takes: any item whose view type
 * is one of the listed full-width types gets the whole spanCount, and every other item gets one
 * column.
 */
package kudo.mobile.app.ui.grid;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import kudo.mobile.app.R;

public final class SectionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private int spanCount;
    private RecyclerView.Adapter adapter;

    public SectionSpanSizeLookup(final RecyclerView.Adapter adapter, final int spanCount) {
        this.spanCount = spanCount;
        this.adapter = adapter;
    }

    @Override
    public final int getSpanSize(final int position) {

        int spanSize = 1;
        // The view type is read from the adapter on each call, so the lookup follows adapter
        // changes without being rebuilt. For example, with spanCount 3 a section header returns 3
        // and fills its own row, while a plain item returns 1.
        switch (adapter.getItemViewType(position)) {
            case R.id.tiket_main_view_type:
            case R.id.pulsa_main_view_type:
            case R.id.utility_main_view_type:
            case R.id.promo_box_view_type:
            case R.id.section_header_view_type:
            case R.id.hot_items_view_type:
            case R.id.footer_view_type: {
                spanSize = spanCount;
                break;
            }
            default:
                break;
        }
        return spanSize;
    }
}
