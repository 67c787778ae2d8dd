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
    backend.route("POST", "order/history-transaction", request ->
        message(page(CoreRoutes.signedIn(request, state), request, request.field("status"))));

    // The transaction history screen's list: the same page of orders; status 0 stands for all.
    backend.route("GET", "order/history/lists", request -> {
      String status = request.field("status");
      return message(page(CoreRoutes.signedIn(request, state), request,
          status == null || number(status, 0) == 0 ? null : status));
    });

    // The signed-in agent's commissions: one entry (komisi, status) per order created between
    // date_from and date_to that carries a commission, ten from the offset, and their total.
    backend.route("POST", "users/rekam-komisi", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      int status = number(request.field("status"), 0);
      int offset = Math.max(number(request.field("offset"), 0), 0);
      List<Map<String, Object>> entries = new ArrayList<>();
      double subtotal = 0;
      for (Map<String, Object> order : inRange(agent, request.field("date_from"),
          request.field("date_to"), status == 0 ? null : String.valueOf(status))) {
        Object commission = order.get("commission");
        if (commission instanceof Number) {
          Map<String, Object> entry = new LinkedHashMap<>(order);
          entry.put("komisi", ((Number) commission).doubleValue());
          entry.put("status", String.valueOf(order.get("status_trx")));
          entries.add(entry);
          subtotal += ((Number) commission).doubleValue();
        }
      }
      Map<String, Object> result = new LinkedHashMap<>();
      result.put("data", new ArrayList<>(
          entries.subList(Math.min(offset, entries.size()), Math.min(offset + 10, entries.size()))));
      result.put("subtotal", subtotal);
      return message(result);
    });

    // The shipping regions below a city (provinces and cities are ShopRoutes'): a city's districts
    // and a district's kelurahan, each level the children of the asked parent (by its id).
    backend.route("GET", "shipping/kecamatan", request -> {
      int city = number(request.field("city"), 0);
      List<Map<String, Object>> districts = new ArrayList<>();
      for (Object[] district : DISTRICTS) {
        if ((Integer) district[1] == city) {
          Map<String, Object> item = new LinkedHashMap<>();
          item.put("kecamatan_id", district[0]);
          item.put("kecamatan_name", district[2]);
          districts.add(item);
        }
      }
      return regions(districts);
    });
    backend.route("GET", "shipping/kelurahan", request -> {
      int district = number(request.field("district"), 0);
      List<Map<String, Object>> villages = new ArrayList<>();
      for (Object[] village : KELURAHAN) {
        if ((Integer) village[1] == district) {
          Map<String, Object> item = new LinkedHashMap<>();
          item.put("kelurahan_id", village[0]);
          item.put("kelurahan_name", village[2]);
          item.put("zipcode", village[3]);
          item.put("postcode", village[3]);
          villages.add(item);
        }
      }
      return regions(villages);
    });

    // The delivery of one of the signed-in agent's orders (order_id, from vendor_id): its courier,
    // service, shipping code and tracking history, as the order holds them.
    backend.route("POST", "order/transaction-delivery-detail", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      String orderId = request.field("order_id");
      String vendorId = request.field("vendor_id");
      synchronized (agent.orders) {
        for (Map<String, Object> order : agent.orders) {
          if (String.valueOf(order.get("order_id")).equals(orderId)
              && (vendorId == null || String.valueOf(order.get("vendor_id")).equals(vendorId))) {
            Map<String, Object> delivery = new LinkedHashMap<>();
            delivery.put("order_id", order.get("order_id"));
            delivery.put("shipping_code", order.get("shipping_code"));
            delivery.put("shipping_service", order.get("shipping_service"));
            delivery.put("shipping_courier_name", order.get("shipping_courier_name"));
            delivery.put("shipping_courier_phonenumber", order.get("shipping_courier_phonenumber"));
            Object history = order.get("shipping_history");
            delivery.put("shipping_history", history == null ? new ArrayList<>() : history);
            return delivery;
          }
        }
      }
      throw new Backend.Failure(404, "Pesanan tidak ditemukan");
    });

    // The direct payment's options: each bank's virtual account, with the steps to pay into it;
    // the notification counts the banks open now.
    backend.route("GET", "kong/payment/direct/bank", request -> {
      List<Map<String, Object>> banks = new ArrayList<>();
      int open = 0;
      for (Object[] bank : BANKS) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", bank[0]);
        item.put("name", bank[1]);
        item.put("icon", "");
        item.put("maintenance", bank[2]);
        List<String> steps = new ArrayList<>();
        steps.add("Pilih transfer ke virtual account " + bank[1]);
        steps.add("Masukkan nomor virtual account dan jumlah yang tertera");
        item.put("description", steps);
        banks.add(item);
        open += ((Integer) bank[2]) == 0 ? 1 : 0;
      }
      Map<String, Object> method = new LinkedHashMap<>();
      method.put("title", "Transfer Bank");
      method.put("list_bank", banks);
      Map<String, Object> result = new LinkedHashMap<>();
      result.put("notification", open + " bank dapat dipilih");
      result.put("payment_method", method);
      return message(result);
    });

    // The ticket page's products: the flight (new and old search) and the train, each with the
    // agent's commission on it.
    backend.route("GET", "products/status-tiket-menu", request -> {
      List<Map<String, Object>> items = new ArrayList<>();
      for (Object[] ticket : TICKETS) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", ticket[0]);
        item.put("name", ticket[1]);
        item.put("icon", "");
        item.put("item_komisi", ticket[2]);
        item.put("maintenance", false);
        items.add(item);
      }
      return items;
    });
  }

  /** The ticket products {id, name, commission}. */
  private static final Object[][] TICKETS = {
      {1904, "Pesawat", 5000}, {126, "Pesawat (lama)", 5000}, {127, "Kereta Api", 3000}};

  /**
   * The banks that take a direct payment by virtual account: id, name, and whether the bank is
   * under maintenance (1) or open (0).
   */
  private static final Object[][] BANKS = {
      {1, "BCA", 0}, {2, "Mandiri", 0}, {3, "BNI", 1}, {4, "BRI", 0},
  };

  /**
   * The shipping regions below ShopRoutes' cities: districts {id, city id, name} and their kelurahan
   * {id, district id, name, zipcode}.
   */
  private static final Object[][] DISTRICTS = {
      {15101, 151, "Menteng"}, {15201, 152, "Tebet"}, {2201, 22, "Coblong"},
  };
  private static final Object[][] KELURAHAN = {
      {1510101, 15101, "Gondangdia", "10350"}, {1520101, 15201, "Tebet Barat", "12810"},
      {220101, 2201, "Dago", "40135"}, {220102, 2201, "Lebak Siliwangi", "40132"},
      {220103, 2201, "Lebak Gede", "40132"},
  };

  /**
   * The agent's orders with the asked status, created between date_from and date_to
   * (yyyy-MM-dd, both days included), sorted by creation time ("desc" or "asc"), one page of the
   * asked size.
   */
  private static Map<String, Object> page(State.Agent agent, Backend.Request request,
      String status) {
    int page = Math.max(number(request.field("page"), 1), 1);
    int size = Math.max(number(request.field("size"), 10), 1);
    List<Map<String, Object>> matching =
        inRange(agent, request.field("date_from"), request.field("date_to"), status);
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
  }

  /** The agent's orders created between the two days (either may be absent), of one status. */
  private static List<Map<String, Object>> inRange(State.Agent agent, String from, String to,
      String status) {
    List<Map<String, Object>> matching = new ArrayList<>();
    synchronized (agent.orders) {
      for (Map<String, Object> order : agent.orders) {
        String day = String.valueOf(order.get("created_at")).split(" ")[0];
        if ((from == null || from.isEmpty() || day.compareTo(from) >= 0)
            && (to == null || to.isEmpty() || day.compareTo(to) <= 0)
            && (status == null || status.equals(String.valueOf(order.get("status_trx"))))) {
          matching.add(order);
        }
      }
    }
    return matching;
  }

  /**
   * The answer for the app's order and wallet clients (their call adapters read the payload from
   * "message" when the code is 1000).
   */
  private static Backend.Envelope message(Object payload) {
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("code", 1000);
    answer.put("message", payload);
    return new Backend.Envelope(answer);
  }

  /**
   * The shipping regions, read from "message" by the app's shipping client and from "data" by the
   * phantom SDK's address form.
   */
  private static Backend.Envelope regions(Object payload) {
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("code", 1000);
    answer.put("message", payload);
    answer.put("data", payload);
    return new Backend.Envelope(answer);
  }

  private static int number(String value, int otherwise) {
    try {
      return value == null ? otherwise : Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      return otherwise;
    }
  }
}
