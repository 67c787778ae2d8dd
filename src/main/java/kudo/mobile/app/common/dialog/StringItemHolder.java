/*
 * Row holder for StringListAdapter. Each row shows a 1-based number and the string at that
 * position, rendered as HTML through HtmlHelper.
 */
package kudo.mobile.app.common.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import kudo.mobile.app.common.CommonResources;
import kudo.mobile.app.common.util.HtmlHelper;
import kudo.mobile.app.ui.KudoTextView;

public final class StringItemHolder extends RecyclerView.ViewHolder {

    private final List<String> items;
    final KudoTextView textView;
    final KudoTextView numberView;

    StringItemHolder(View view, List<String> items) {
        super(view);
        this.numberView = view.findViewById(CommonResources.ViewId.string_item_number);
        this.textView = view.findViewById(CommonResources.ViewId.string_item_text);
        this.items = items;
    }

    final void bind (final int position) {
    	// A position past the end leaves the row as it was. Example: with 3 items, position 3 > 2
    	// returns without binding.
    	if (position > items.size () - 1)
    		return;

		numberView.setText (String.valueOf (position + 1));
    	textView.setText (HtmlHelper.fromHtml (items.get (position)));
    }
}
