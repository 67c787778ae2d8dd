package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the wallet part's jobs call.

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

final class WalletRoutes {

  private WalletRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;

    // The finance menu: the partners' services. The finance client reads its result from the
    // envelope's "message", so the whole body is written here; no services answers the error the
    // app shows as its generic message.
    backend.route("GET", "financial/ex", request -> {
      if (state.financeServices.isEmpty()) {
        throw new Backend.Failure(4004, "Layanan tidak tersedia");
      }
      Map<String, Object> catalog = new LinkedHashMap<>();
      catalog.put("title", "Layanan Keuangan");
      catalog.put("services", new ArrayList<>(state.financeServices));
      return message(catalog);
    });
  }

  /** The {"code":1000,"message":result} body that the wallet and finance clients read. */
  static Backend.Envelope message(Object result) {
    Map<String, Object> body = new LinkedHashMap<>();
    body.put("code", 1000);
    body.put("message", result);
    return new Backend.Envelope(body);
  }
}
