/*
 * Contract for objects that supply a text label through getLabel.
 */
package kudo.mobile.app.orderandroid.data;

public interface Labeled {

  String getLabel();
}
