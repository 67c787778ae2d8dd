/*
 * Adapts a list of billing entries for a list widget. Each row shows a period and three
 * title/value pairs, with the values formatted as currency. getView inflates the invoice row
 * layout only when no recycled view is supplied, and caches its seven text views in a ViewHolder
 * stored as the view's tag. Items are untyped: only InquiryUtility.BillingDetail entries supply
 * their own text, and any other entry shows default titles with blank period and values.
 */
package kudo.mobile.app.product.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import kudo.mobile.app.common.CommonFormatUtils;
import kudo.mobile.app.product.utility.entity.InquiryUtility;
import kudo.mobile.app.ui.KudoTextView;

public final class BillingDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Raw list whose elements need not be BillingDetail; a null list makes getCount report zero
     * rows.
     */
    private List items;

    public BillingDetailAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? 0 : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);

            convertView = inflater.inflate(R.layout.item_utility_inquiry_invoice, parent, false);

            holder = new ViewHolder();
            // The holder is kept in the view tag so a recycled convertView reaches the else branch
            // and skips the findViewById lookups.
            convertView.setTag(holder);

            holder.periodView = (KudoTextView) convertView.findViewById(R.id.tv_period);
            holder.title1View = (KudoTextView) convertView.findViewById(R.id.tv_title_1);
            holder.title2View = (KudoTextView) convertView.findViewById(R.id.tv_title_2);
            holder.title3View = (KudoTextView) convertView.findViewById(R.id.tv_title_3);
            holder.value1View = (KudoTextView) convertView.findViewById(R.id.tv_value_1);
            holder.value2View = (KudoTextView) convertView.findViewById(R.id.tv_value_2);
            holder.value3View = (KudoTextView) convertView.findViewById(R.id.tv_value_3);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Defaults for entries that are not BillingDetail are an empty period, the fixed titles
        // "Tagihan", "Denda" and "Total", and empty values. All seven views are set below on every
        // call, so no text from a recycled row survives.
        String txtPeriod = "";
        String txtTitle1 = "Tagihan";
        String txtTitle2 = "Denda";
        String txtTitle3 = "Total";
        String txtValue1 = "";
        String txtValue2 = "";
        String txtValue3 = "";
        // Reads the list directly; this holds because getView only runs for positions below
        // getCount, which is zero when the list is null.
        Object item = items.get(position);
        if (item instanceof InquiryUtility.BillingDetail) {
            InquiryUtility.BillingDetail d = (InquiryUtility.BillingDetail) item;
            txtPeriod = d.getPeriod();
            txtTitle1 = d.getTitle1();
            txtTitle2 = d.getTitle2();
            txtTitle3 = d.getTitle3();
            // Each value is widened to double before formatting, so a value1 of 150000 reaches
            // CommonFormatUtils.formatCurrency as 150000.0.
            txtValue1 = CommonFormatUtils.formatCurrency((double) d.getValue1());
            txtValue2 = CommonFormatUtils.formatCurrency((double) d.getValue2());
            txtValue3 = CommonFormatUtils.formatCurrency((double) d.getValue3());
        }

        holder.periodView.setText(txtPeriod);
        holder.title1View.setText(txtTitle1);
        holder.title2View.setText(txtTitle2);
        holder.title3View.setText(txtTitle3);
        holder.value1View.setText(txtValue1);
        holder.value2View.setText(txtValue2);
        holder.value3View.setText(txtValue3);

        return convertView;
    }

    private static final class ViewHolder {
        KudoTextView periodView;
        KudoTextView title1View;
        KudoTextView title2View;
        KudoTextView title3View;
        KudoTextView value1View;
        KudoTextView value2View;
        KudoTextView value3View;
    }

}
