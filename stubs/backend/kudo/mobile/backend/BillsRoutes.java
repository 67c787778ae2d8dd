package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the bills part's jobs call.

import java.util.LinkedHashMap;
import java.util.Map;

final class BillsRoutes {

  private BillsRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;

    // One bill payment utility with its form rules (type_detail) and nominals, by its id. The
    // app's BillPayApi reads it through the core call adapter, which takes the payload from
    // "message" when code is 1000.
    backend.route("GET", "items/ex/utilities/(\\d+)", request -> {
      Map<String, Object> utility;
      synchronized (state) {
        utility = state.utilities.get(Integer.valueOf(request.pathParams.get(0)));
      }
      if (utility == null) {
        throw new Backend.Failure(404, "Produk tidak ditemukan");
      }
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("code", 1000);
      answer.put("message", utility);
      return new Backend.Envelope(answer);
    });
  }
}
