/*
 * Has no members; each provider factory takes an instance when it is created.
 */
package kudo.mobile.app.remittance.di;

public final class RemittanceModule {

}
