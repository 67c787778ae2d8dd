/*
 * Mutable classification option with an id, a display name and a checked state. clone makes a
 * shallow copy through Object.clone, so the copy's checked flag can change independently while
 * both copies share the same String objects.
 */
package kudo.mobile.app.entity.ticket;

public class TicketClasification implements Cloneable {

  private String mIdClassification;
  private String mNameClassification;
  private boolean mChecked;

  @Override public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  public String getIdClassification() {
    return mIdClassification;
  }

  public void setIdClassification(String idClassification) {
    mIdClassification = idClassification;
  }

  public String getNameClassification() {
    return mNameClassification;
  }

  public void setNameClassification(String nameClassification) {
    mNameClassification = nameClassification;
  }

  public boolean isChecked() {
    return mChecked;
  }

  public void setIsChecked(boolean checked) {
    mChecked = checked;
  }
}
