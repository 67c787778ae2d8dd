/*
 * Declares one navigation action: opening transaction history.
 */
package kudo.mobile.app.product.online.homepage;

public interface HomePageNavigator {

  void openTransactionHistory();
}
