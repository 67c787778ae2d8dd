package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the shop part's jobs call.

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShopRoutes {

  /** The category the Grab driver vouchers are filed under in the catalogue. */
  static final int GRAB_CATEGORY = 90;

  private ShopRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;

    // Product listing: the search filter (JSON body or form fields) applied to the catalogue,
    // then one page of `count` items.
    backend.route("POST", "products/getItems", request -> {
      String keyword = request.field("keyword");
      String category = request.field("category_id");
      double min = number(request.field("price_start"), 0);
      double max = number(request.field("price_end"), 0);
      int page = (int) number(request.field("page"), 1);
      int count = (int) number(request.field("count"), 20);
      boolean wholesaleOnly = number(request.field("wholesale"), 0) > 0;
      List<Map<String, Object>> found = new ArrayList<>();
      synchronized (state) {
        for (Map<String, Object> item : state.products) {
          double price = ((Number) item.get("price")).doubleValue();
          if (keyword != null && !keyword.isEmpty() && !String.valueOf(item.get("name"))
              .toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
            continue;
          }
          if (category != null && !category.isEmpty() && !"0".equals(category)
              && !category.equals(String.valueOf(item.get("category_id")))) {
            continue;
          }
          if (wholesaleOnly && !Boolean.TRUE.equals(item.get("wholesale"))) {
            continue;
          }
          if ((min > 0 && price < min) || (max > 0 && price > max)) {
            continue;
          }
          found.add(item);
        }
      }
      int from = Math.max(0, (Math.max(page, 1) - 1) * count);
      return from >= found.size() ? new ArrayList<>()
          : new ArrayList<>(found.subList(from, Math.min(found.size(), from + count)));
    });

    // Product detail by the item's id (ref_id query parameter).
    backend.route("GET", "products/getItemDetail", request -> {
      Map<String, Object> item = product(state, request.field("ref_id"));
      if (item == null) {
        throw new Backend.Failure(404, "Produk tidak ditemukan");
      }
      return item;
    });

    // Grab driver vouchers: the catalogue's items of the Grab category.
    backend.route("GET", "products/grab/voucher-driver", request -> {
      List<Map<String, Object>> vouchers = new ArrayList<>();
      synchronized (state) {
        for (Map<String, Object> item : state.products) {
          if (String.valueOf(GRAB_CATEGORY).equals(String.valueOf(item.get("category_id")))) {
            Map<String, Object> voucher = new LinkedHashMap<>();
            voucher.put("id", String.valueOf(item.get("id")));
            voucher.put("item_reference_id", item.get("ref_id"));
            voucher.put("price", item.get("price"));
            voucher.put("nominal", String.valueOf(item.get("name")));
            voucher.put("commission", 0);
            voucher.put("is_stock_empty", false);
            vouchers.add(voucher);
          }
        }
      }
      if (vouchers.isEmpty()) {
        throw new Backend.Failure(404, "Voucher tidak tersedia");
      }
      Map<String, Object> data = new LinkedHashMap<>();
      data.put("title", "Top Up Driver");
      data.put("description", "Voucher saldo driver Grab");
      data.put("vendor_id", String.valueOf(GRAB_CATEGORY));
      data.put("vendor_name", "Grab");
      data.put("vouchers", vouchers);
      return data;
    });
  }

  static Map<String, Object> product(State state, String id) {
    synchronized (state) {
      for (Map<String, Object> item : state.products) {
        if (String.valueOf(item.get("id")).equals(id)
            || String.valueOf(item.get("ref_id")).equals(id)) {
          return item;
        }
      }
    }
    return null;
  }

  private static double number(String value, double otherwise) {
    try {
      return value == null || value.isEmpty() ? otherwise : Double.parseDouble(value);
    } catch (NumberFormatException e) {
      return otherwise;
    }
  }
}
