/*
 * Menu entry view that inflates an icon-and-label layout into itself and fills it from a
 * MenuTarget. setSelectedState and setDefaultState swap the icon and the label colour. They also
 * animate the icon's top margin and the label's text size between the default and selected
 * dimensions over 150 ms, using MainMenuAnimator.
 */
package kudo.mobile.app.mainmenu.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kudo.mobile.app.mainmenu.MainMenuResources;
import kudo.mobile.app.mainmenu.menu.MenuTarget;

public final class MainMenuItemView extends LinearLayout {
  private final Context context;
  private final MenuTarget item;
  private final MainMenuAnimator itemListener;
  private final ImageView icon;
  private final TextView label;

  public MainMenuItemView(Context context, MenuTarget item, MainMenuAnimator itemListener) {
    super(context);
    this.context = context;
    this.item = item;
    this.itemListener = itemListener;

    // The inflated children are attached to this view, which lets the findViewById calls below
    // find the icon and label.
    inflate(context, MainMenuResources.IncludeIds.main_menu_item, this);

    // The view id is the item's colour resource value, so two items with the same colour resource
    // would share an id.
    setId(item.getColorRes());
    icon = (ImageView) findViewById(MainMenuResources.Id.menu_icon);
    label = (TextView) findViewById(MainMenuResources.Id.menu_label);

    icon.setImageResource(item.getIconRes());
    label.setText(context.getString(item.getTitleRes()));
    // getDimensionPixelSize rounds to whole pixels, while the state methods use (int)
    // getDimension, which truncates. For example, a 13.6 px size starts here at 14 but animates
    // from 13.
    label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
        getResources().getDimensionPixelSize(MainMenuResources.Dimen.menu_label_text_size));
    label.setTextColor(ContextCompat.getColor(context, MainMenuResources.Color.menu_label));
  }

  public void setSelectedState() {
    icon.setImageResource(item.getDescRes());
    label.setTextColor(ContextCompat.getColor(context, MainMenuResources.Color.menu_label_selected));
    // The animation always starts from the default dimensions, so calling this while already
    // selected replays the move from the default margin and text size.
    MainMenuAnimator.animateTopMargin(icon,
        (int) getResources().getDimension(MainMenuResources.Dimen.menu_icon_margin_top),
        (int) getResources().getDimension(MainMenuResources.Dimen.menu_icon_margin_top_selected));
    MainMenuAnimator.animateTextSize(label,
        (int) getResources().getDimension(MainMenuResources.Dimen.menu_label_text_size),
        (int) getResources().getDimension(MainMenuResources.Dimen.menu_label_text_size_selected));
  }

  public void setDefaultState() {
    icon.setImageResource(item.getIconRes());
    label.setTextColor(ContextCompat.getColor(context, MainMenuResources.Color.menu_label));
    MainMenuAnimator.animateTopMargin(icon,
        (int) getResources().getDimension(MainMenuResources.Dimen.menu_icon_margin_top_selected),
        (int) getResources().getDimension(MainMenuResources.Dimen.menu_icon_margin_top));
    MainMenuAnimator.animateTextSize(label,
        (int) getResources().getDimension(MainMenuResources.Dimen.menu_label_text_size_selected),
        (int) getResources().getDimension(MainMenuResources.Dimen.menu_label_text_size));
  }

  public MenuTarget getItem() {
    return item;
  }
}
