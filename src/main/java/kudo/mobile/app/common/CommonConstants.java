/*
 * Holds one shared integer constant as a public static field.
 */
package kudo.mobile.app.common;

public final class CommonConstants {

  public static final int value = 11;

}
