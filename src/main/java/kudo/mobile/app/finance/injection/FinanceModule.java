/*
 * An empty module class, passed to the API and Retrofit factories.
 */
package kudo.mobile.app.finance.injection;

public final class FinanceModule {
}
