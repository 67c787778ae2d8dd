package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the wallet part's jobs call.

final class WalletRoutes {

  private WalletRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;
  }
}
