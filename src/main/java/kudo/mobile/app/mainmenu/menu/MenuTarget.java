/*
 * Describes the four bottom navigation targets, each holding four resource ids: a string, two
 * drawables and a view id. The getters return them in constructor order, so getDescRes yields the
 * second drawable and getColorRes the view id. For KIOSK, these are R.drawable.ic_kiosk_secondary
 * and R.id.nav_kiosk.
 */
package kudo.mobile.app.mainmenu.menu;

import kudo.mobile.app.mainmenu.R;

public enum MenuTarget {

  KIOSK(
      R.string.menu_kiosk,
      R.drawable.ic_kiosk,
      R.drawable.ic_kiosk_secondary,
      R.id.nav_kiosk),
  GROSIR(
      R.string.menu_grosir,
      R.drawable.ic_grosir,
      R.drawable.ic_grosir_secondary,
      R.id.nav_grosir),
  NOTIFICATION(
      R.string.menu_notification,
      R.drawable.ic_notification,
      R.drawable.ic_notification_secondary,
      R.id.nav_notification),
  WALLET(
      R.string.menu_wallet,
      R.drawable.ic_wallet,
      R.drawable.ic_wallet_secondary,
      R.id.nav_wallet);

  private final int titleRes;
  private final int iconRes;
  private final int descRes;
  private final int colorRes;

  MenuTarget(final int title, final int icon, final int desc, final int color) {
    this.titleRes = title;
    this.iconRes = icon;
    this.descRes = desc;
    this.colorRes = color;
  }

  public final int getTitleRes() {
    return this.titleRes;
  }

  public final int getIconRes() {
    return this.iconRes;
  }

  public final int getDescRes() {
    return this.descRes;
  }

  public final int getColorRes() {
    return this.colorRes;
  }
}
