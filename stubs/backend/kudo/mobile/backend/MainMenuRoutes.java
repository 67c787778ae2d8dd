package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the mainmenu part's jobs call.

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MainMenuRoutes {

  private MainMenuRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;

    // The signed-in agent's orders with the asked status, created between date_from and date_to
    // (yyyy-MM-dd, both days included), sorted by creation time ("desc" or "asc"), one page of
    // the asked size.
    backend.route("POST", "order/history-transaction", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      int page = Math.max(number(request.field("page"), 1), 1);
      int size = Math.max(number(request.field("size"), 10), 1);
      String from = request.field("date_from");
      String to = request.field("date_to");
      String status = request.field("status");
      List<Map<String, Object>> matching = new ArrayList<>();
      synchronized (agent.orders) {
        for (Map<String, Object> order : agent.orders) {
          String day = String.valueOf(order.get("created_at")).split(" ")[0];
          if ((from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)
              && (status == null || status.equals(String.valueOf(order.get("status_trx"))))) {
            matching.add(order);
          }
        }
      }
      Comparator<Map<String, Object>> byTime =
          Comparator.comparing(order -> String.valueOf(order.get("created_at")));
      matching.sort("asc".equals(request.field("order")) ? byTime : byTime.reversed());
      int start = Math.min((page - 1) * size, matching.size());
      int end = Math.min(start + size, matching.size());
      Map<String, Object> result = new LinkedHashMap<>();
      result.put("current_page", page);
      result.put("from", start + 1);
      result.put("to", end);
      result.put("per_page", size);
      result.put("total", matching.size());
      result.put("last_page", Math.max((matching.size() + size - 1) / size, 1));
      result.put("orders", new ArrayList<>(matching.subList(start, end)));
      return result;
    });
  }

  private static int number(String value, int otherwise) {
    try {
      return value == null ? otherwise : Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      return otherwise;
    }
  }
}
