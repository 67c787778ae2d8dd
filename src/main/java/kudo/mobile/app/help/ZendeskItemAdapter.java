/*
 * Generic list adapter that shows one title per item for Zendesk articles, sections or categories.
 * It keeps the given list, reads it on each call, and recycles row views through a holder stored
 * in the tag.
 */
package kudo.mobile.app.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.Category;
import com.zendesk.sdk.model.helpcenter.Section;

import java.util.List;

public final class ZendeskItemAdapter<T> extends BaseAdapter {

    private Context context;

    private List<T> items;

    public ZendeskItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder titleViewHolder;
        // A recycled view must have been inflated here, since its tag is cast to TitleViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(HelpResources.LayoutResources.itemZendesk,
                parent, false);
            titleViewHolder = new TitleViewHolder(convertView);
            convertView.setTag(titleViewHolder);
        } else {
            titleViewHolder = (TitleViewHolder) convertView.getTag();
        }
        // The title depends on the runtime type: getTitle for Article, getName for Section or
        // Category; for any other type the text view is left as it was.
        if (items.get(position) instanceof Article) {
            titleViewHolder.titleView.setText(((Article) items.get(position)).getTitle());
        } else if (items.get(position) instanceof Section) {
            titleViewHolder.titleView.setText(((Section) items.get(position)).getName());
        } else if (items.get(position) instanceof Category){
            titleViewHolder.titleView.setText(((Category) items.get(position)).getName());
        }
        return convertView;
    }

    /**
     * Holds the title view found once at inflation so rebinding skips findViewById.
     */
    private static final class TitleViewHolder {
        TextView titleView;
        TitleViewHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(HelpResources.IdResources.itemTitle);
        }
    }
}
