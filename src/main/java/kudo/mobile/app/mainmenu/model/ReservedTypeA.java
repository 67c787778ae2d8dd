/*
 * Empty final class with no fields or methods, so it carries no data.
 */
package kudo.mobile.app.mainmenu.model;

public final class ReservedTypeA {
}
