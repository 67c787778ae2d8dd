package kudo.mobile.app.ordercore.di;

/**
 * Empty module object that the provider factories in this package take as an argument.
 */
public final class OrderModule {
  public OrderModule() {
  }
}
