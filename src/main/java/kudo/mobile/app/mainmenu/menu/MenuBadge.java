/*
 * Pairs a ServiceType with an int; MainMenuViewModel passes the tab index as count, for example
 * MenuBadge(WALLET, 3).
 */
package kudo.mobile.app.mainmenu.menu;

import kudo.mobile.app.common.entity.ServiceType;

public final class MenuBadge {

  private ServiceType kind;
  private int count;

  public MenuBadge(final ServiceType kind, final int count) {
    this.kind = kind;
    this.count = count;
  }

  public final ServiceType getKind() {
    return this.kind;
  }

  public final int getCount() {
    return this.count;
  }

}
