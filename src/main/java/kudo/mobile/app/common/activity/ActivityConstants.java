/*
 * An empty final class that declares no fields or methods.
 */
package kudo.mobile.app.common.activity;

public final class ActivityConstants {
}
