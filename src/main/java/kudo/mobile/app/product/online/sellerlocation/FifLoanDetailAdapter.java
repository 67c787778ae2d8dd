/*
 * A generic tree node holds one LocationItem as content, links to its parent and children, and
 * expanded and checked flags. addChild wires the parent link, which getLevel uses for depth and
 * the city binder uses to reach its province. TreeAdapter reads and flips the expanded flag to
 * decide which nodes become rows, while the row binders drive the checked flags.
 */
package kudo.mobile.app.product.online.sellerlocation;

import java.util.ArrayList;
import java.util.List;

public final class FifLoanDetailAdapter<T extends LocationItem> implements Cloneable {
  private FifLoanDetailAdapter parent;

  private List<FifLoanDetailAdapter> children;

  private boolean expanded;

  private T content;
  private boolean checked;

  private boolean disabled;

  /**
   * -1 marks a depth not yet computed; getLevel caches the value on its first call.
   */
  private int level = -1;

  public FifLoanDetailAdapter(T content) {
    this.content = content;
    this.children = new ArrayList<>();
  }

  /**
   * Roots report 0, and other nodes take their parent's depth plus one once and keep it, so a city
   * under a province under the root gets 2. A call before addChild caches 0 for good.
   */
  public final int getLevel() {
    if (this.parent == null) {
      this.level = 0;
    } else if (this.level == -1) {
      this.level = this.parent.getLevel() + 1;
    }

    return this.level;
  }

  public final boolean isLeaf() {
    return this.children == null || this.children.isEmpty();
  }

  public final T getContent() {
    return this.content;
  }

  public final List<FifLoanDetailAdapter> getChildren() {
    return this.children;
  }

  public final FifLoanDetailAdapter addChild(FifLoanDetailAdapter child) {
    if (this.children == null) {
      this.children = new ArrayList<>();
    }

    this.children.add(child);
    child.parent = this;
    return this;
  }

  public final boolean toggleExpanded() {
    this.expanded = !this.expanded;
    return this.expanded;
  }

  public final void expand() {
    if (!this.expanded) {
      this.expanded = true;
    }
  }

  public final boolean isExpanded() {
    return this.expanded;
  }

  public final FifLoanDetailAdapter getParent() {
    return this.parent;
  }

  public final boolean isDisabled() {
    return this.disabled;
  }

  @Override
  public final String toString() {
    return "TreeNode{mContent="
        + this.content
        + ", mParent="
        + (this.parent == null ? "null" : this.parent.content.toString())
        + ", mChildList="
        + (this.children == null ? "null" : this.children.toString())
        + ", mIsExpand="
        + this.expanded
        + '}';
  }

  /**
   * Recursively cascades the flag through the whole subtree; setCheckedOnly changes this node
   * alone.
   */
  public final void setChecked(boolean checked) {
    this.checked = checked;
    for (FifLoanDetailAdapter child : this.children) {
      child.setChecked(checked);
    }
  }

  public final void setCheckedOnly(boolean checked) {
    this.checked = checked;
  }

  public final boolean isChecked() {
    return this.checked;
  }

  @Override
  protected final Object clone() throws CloneNotSupportedException {
    // The copy shares content and the expanded flag but starts with no parent, no children and
    // unchecked.
    FifLoanDetailAdapter cloned = new FifLoanDetailAdapter<>(this.content);
    cloned.expanded = this.expanded;
    return cloned;
  }
}
