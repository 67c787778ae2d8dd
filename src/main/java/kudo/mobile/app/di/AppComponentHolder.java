/*
 * Empty final class that declares no fields, methods or behavior.
 */
package kudo.mobile.app.di;

public final class AppComponentHolder {
}
