/*
 * Data-binding adapters that layouts invoke through custom XML attributes to set visibility,
 * currency text, a reference label and optional top-up text on views.
 */
package kudo.mobile.app.wallet.adapter;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import kudo.mobile.app.common.util.NumberFormatUtils;

public final class BindingAdapters
{

    @BindingAdapter({"visibleGone"})
    public static void setVisibleGone(View view, boolean value)
    {
        // GONE removes the view from layout, unlike the INVISIBLE variant below, which keeps its
        // space.
        view.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter({"visibleInvisible"})
    public static void setVisibleInvisible(View view, boolean value)
    {
        view.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
    }

	@BindingAdapter("formatPrice")
	public static void setFormattedPrice(TextView textView, double value)
	{
		textView.setText(NumberFormatUtils.formatCurrency(value));
	}

	@BindingAdapter("referenceText")
	public static void setReferenceText(TextView textView, String refId)
	{
		// Prefixes the id with a fixed label; a null refId appears as the text "null".
		textView.setText("No Ref Examplepay #" + refId);
	}

	@BindingAdapter("topUpText")
	public static void setTopUpText(TextView textView, String topUpText)
	{
		// Null or empty text hides the view; otherwise visibility is reset to VISIBLE so an
		// earlier empty value does not leave it hidden.
		if (TextUtils.isEmpty(topUpText))
		{
			textView.setVisibility(View.GONE);
			return;
		}
		textView.setVisibility(View.VISIBLE);
		textView.setText(topUpText);
	}
}
