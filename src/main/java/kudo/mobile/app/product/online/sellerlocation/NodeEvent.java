/*
 * An event is posted on EventBus when a row's checkbox changes. It carries the node content, an
 * adapter position, the new checked state and a level value set by the province and city binders.
 */
package kudo.mobile.app.product.online.sellerlocation;

public class NodeEvent<T extends LocationItem> {
  private T content;
  private int position;
  private int level;
  private boolean checked;

  NodeEvent(T content, int position, boolean isChecked, int level) {
    this.content = content;
    this.position = position;
    this.level = level;
    this.checked = isChecked;
  }

  /**
   * Leaves level at 0, the default for an unset int.
   */
  NodeEvent(T content, int position, boolean isChecked) {
    this.content = content;
    this.position = position;
    this.checked = isChecked;
  }

  public final int getPosition() {
    return this.position;
  }

  public final T getContent() {
    return this.content;
  }

  public final int getLevel() {
    return this.level;
  }

  public final boolean isChecked() {
    return this.checked;
  }
}
