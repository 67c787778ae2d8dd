package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the travel part's jobs call.

final class TravelRoutes {

  private TravelRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;
  }
}
