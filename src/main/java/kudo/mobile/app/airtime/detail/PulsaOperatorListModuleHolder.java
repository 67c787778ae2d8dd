/*
 * Empty module holder passed to the adapter factory; it has no fields.
 */
package kudo.mobile.app.airtime.detail;

public final class PulsaOperatorListModuleHolder {
}
