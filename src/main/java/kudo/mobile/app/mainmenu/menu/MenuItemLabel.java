/*
 * Immutable title, subtitle and highlight flag compared by value. Title and subtitle must be
 * non-null, since equals and hashCode call methods on both.
 */
package kudo.mobile.app.mainmenu.menu;

public final class MenuItemLabel {

  private CharSequence title;
  private CharSequence subtitle;
  private boolean highlighted;

  public MenuItemLabel(final CharSequence title, final CharSequence subtitle, final boolean highlighted) {
    this.title = title;
    this.subtitle = subtitle;
    this.highlighted = highlighted;
  }

  public final CharSequence getTitle() {
    return this.title;
  }

  public final CharSequence getSubtitle() {
    return this.subtitle;
  }

  public final boolean isHighlighted() {
    return this.highlighted;
  }

  @Override
  public final boolean equals(final Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof MenuItemLabel)) {
      return false;
    }
    final MenuItemLabel other = (MenuItemLabel) object;
    return other.title.equals(this.title)
        && other.subtitle.equals(this.subtitle)
        && other.highlighted == this.highlighted;
  }

  @Override
  public final int hashCode() {
    // Example: title hash 7 and subtitle hash 2 with highlighting give (7*31+2)*31+1 = 6790.
    return (this.title.hashCode() * 31 + this.subtitle.hashCode()) * 31
        + (this.highlighted ? 1 : 0);
  }

}
