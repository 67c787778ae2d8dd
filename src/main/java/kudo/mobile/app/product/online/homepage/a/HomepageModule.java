/*
 * Holds no state or methods; HomepagePresenterFactory keeps an instance of it.
 */
package kudo.mobile.app.product.online.homepage.a;

public final class HomepageModule {

}
