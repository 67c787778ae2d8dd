/*
 * Binds a seller header row from a HeaderRow's title and subtitle, hiding the name for one fixed
 * title and showing it otherwise. When the name equals the unavailable string, an unavailable icon
 * is inserted at the front of the header container and the name's top padding grows by 20 pixels.
 * The selected flag records this, so a later bind with another name removes the icon and takes
 * back the padding exactly once.
 */
package kudo.mobile.app.product.online.shoppingcart;

import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kudo.mobile.app.orderandroid.R;
import kudo.mobile.app.orderandroid.backwardcompatibility.ContextStringResolver;

public final class SellerViewHolder extends CartBaseViewHolder {

  private final ContextStringResolver resources;
  TextView nameText;
  TextView subtitleText;
  /**
   * True while the icon sits at index 0 and the extra top padding is applied; it keeps adding and
   * removing paired when the holder is rebound.
   */
  boolean selected;

  public SellerViewHolder(View itemView, ContextStringResolver resources) {
    super(itemView);
    this.resources = resources;

    nameText = (TextView) itemView.findViewById(R.id.seller_name_text);
    subtitleText = (TextView) itemView.findViewById(R.id.seller_subtitle_text);
  }

  public final void bind(HeaderRow row) {
    if (row.getTitle().equals("Toko Kudo")) {
      nameText.setVisibility(View.GONE);
    } else {
      nameText.setVisibility(View.VISIBLE);
    }
    nameText.setText(row.getTitle());
    subtitleText.setText(row.getSubtitle());

    if (!selected && nameText.getText()
        .equals(resources.getString(R.string.unavailable))) {
      nameText.setPadding(
          nameText.getPaddingLeft(),
          nameText.getPaddingTop() + 20,
          nameText.getPaddingRight(),
          nameText.getPaddingBottom()
      );

      ImageView img = new ImageView(itemView.getContext());
      Drawable d = ResourcesCompat.getDrawable(itemView.getResources(),
          R.drawable.ic_unavailable, null);
      img.setImageDrawable(d);
      ((LinearLayout) itemView.findViewById(R.id.seller_header_container))
          .addView(img, 0);
      selected = true;
    } else if (selected && !nameText.getText()
        .equals(resources.getString(R.string.unavailable))) {
      // Reverses the earlier 20-pixel shift and removes the icon added at index 0.
      nameText.setPadding(
          nameText.getPaddingLeft(),
          nameText.getPaddingTop() - 20,
          nameText.getPaddingRight(),
          nameText.getPaddingBottom()
      );
      ((LinearLayout) itemView.findViewById(R.id.seller_header_container))
          .removeViewAt(0);
      selected = false;
    }
  }
}
