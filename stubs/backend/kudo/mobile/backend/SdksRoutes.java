package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the sdks part's jobs call.

final class SdksRoutes {

  private SdksRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;
  }
}
