/*
 * Four public int constants, each assigned once in the static initializer.
 */
package kudo.mobile.app.ovotuva;

public final class OvotuvaConstants {

  public static final int firstId;

  public static final int secondId;

  public static final int thirdId;

  public static final int fourthId;

  static {
    firstId = 9;
    secondId = 29;
    thirdId = 30;
    fourthId = 31;
  }
}
