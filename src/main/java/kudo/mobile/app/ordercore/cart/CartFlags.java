package kudo.mobile.app.ordercore.cart;

/**
 * Declares three boolean flags, editable, selectable and visible, each with its own setter and
 * getter.
 */
public interface CartFlags {
  void setEditable(boolean editable);

  boolean isEditable();

  void setSelectable(boolean selectable);

  boolean isSelectable();

  void setVisible(boolean visible);

  boolean isVisible();
}
