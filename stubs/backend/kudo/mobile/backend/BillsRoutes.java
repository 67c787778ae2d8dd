package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the bills part's jobs call.

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
      Map<String, Object> child = new LinkedHashMap<>(utility);
      child.put("id", Integer.valueOf(request.pathParams.get(0)));
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("code", 1000);
      answer.put("message", child);
      return new Backend.Envelope(answer);
    });

    // A bill inquiry (billpay's own envelope: {"code":"OK","data":...} or {"code":"NOK",
    // "message":...}): the product is the utility item whose ref_id is product_code, the customer
    // is looked up in that utility's "customers" (customer id -> name); the total adds the
    // utility's admin_fee to the item's price.
    backend.route("POST", "ex/inquiries", request -> {
      String customerId = request.field("customer_id");
      String productCode = request.field("product_code");
      Map<String, Object> answer = new LinkedHashMap<>();
      synchronized (state) {
        for (Map<String, Object> utility : state.utilities.values()) {
          Object items = utility.get("items");
          if (!(items instanceof List)) {
            continue;
          }
          for (Object entry : (List<?>) items) {
            Map<?, ?> item = (Map<?, ?>) entry;
            if (productCode == null || !productCode.equals(String.valueOf(item.get("ref_id")))) {
              continue;
            }
            Object customers = utility.get("customers");
            Object name = customers instanceof Map ? ((Map<?, ?>) customers).get(customerId) : null;
            if (name == null) {
              answer.put("code", "NOK");
              answer.put("message", "Nomor pelanggan tidak ditemukan");
              return new Backend.Envelope(answer);
            }
            int price = ((Number) item.get("price")).intValue();
            Object fee = utility.get("admin_fee");
            int adminFee = fee instanceof Number ? ((Number) fee).intValue() : 0;
            Map<String, Object> nameRow = new LinkedHashMap<>();
            nameRow.put("title", "Nama");
            nameRow.put("value", name);
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(nameRow);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("customer_number", customerId);
            result.put("product_code", productCode);
            result.put("partner_price", price);
            result.put("admin_fee", adminFee);
            result.put("transaction_amount", price);
            result.put("total_price", price + adminFee);
            result.put("transaction_reference_number", "INQ" + state.nextId());
            result.put("additional_customer_data", rows);
            answer.put("code", "OK");
            answer.put("data", result);
            return new Backend.Envelope(answer);
          }
        }
      }
      answer.put("code", "NOK");
      answer.put("message", "Produk tidak ditemukan");
      return new Backend.Envelope(answer);
    });

    // The old utility inquiry (the product's url_inq, item_ref = the item's ref_id, id_pelanggan =
    // the customer number): the bill as the old inquiry screen reads it, from "message". The
    // customer is looked up in the utility's "customers"; total = price + admin_fee.
    backend.route("GET", "utilities/inquiry", request -> {
      String itemRef = request.field("item_ref");
      String customerId = request.field("id_pelanggan");
      synchronized (state) {
        for (Map<String, Object> utility : state.utilities.values()) {
          Object items = utility.get("items");
          if (!(items instanceof List)) {
            continue;
          }
          for (Object entry : (List<?>) items) {
            Map<?, ?> item = (Map<?, ?>) entry;
            if (itemRef == null || !itemRef.equals(String.valueOf(item.get("ref_id")))) {
              continue;
            }
            Object customers = utility.get("customers");
            Object name = customers instanceof Map ? ((Map<?, ?>) customers).get(customerId) : null;
            if (name == null) {
              throw new Backend.Failure(404, "Nomor pelanggan tidak ditemukan");
            }
            int price = ((Number) item.get("price")).intValue();
            Object fee = utility.get("admin_fee");
            int adminFee = fee instanceof Number ? ((Number) fee).intValue() : 0;
            Map<String, Object> nameRow = new LinkedHashMap<>();
            nameRow.put("title", "Nama");
            nameRow.put("value", name);
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(nameRow);
            Map<String, Object> bill = new LinkedHashMap<>();
            bill.put("merchant_name", utility.get("name"));
            bill.put("merchant_desc", item.get("name"));
            bill.put("merchant_detail", customerId);
            bill.put("bill_price", price);
            bill.put("admin_price", adminFee);
            bill.put("total_price", price + adminFee);
            bill.put("customer_data", rows);
            bill.put("item_reference_id", itemRef);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("code", 1000);
            answer.put("message", bill);
            return new Backend.Envelope(answer);
          }
        }
      }
      throw new Backend.Failure(404, "Produk tidak ditemukan");
    });

    // A utility group: its utilities (those whose group_id is the id asked for), each with its
    // id, in id order. The utility and billpay clients both read the payload from "message".
    backend.route("GET", "items/ex/utilities/category/(\\d+)", request -> {
      Integer group = Integer.valueOf(request.pathParams.get(0));
      List<Map<String, Object>> products = new ArrayList<>();
      synchronized (state) {
        for (Map.Entry<Integer, Map<String, Object>> utility : state.utilities.entrySet()) {
          if (group.equals(utility.getValue().get("group_id"))) {
            Map<String, Object> child = new LinkedHashMap<>(utility.getValue());
            child.put("id", utility.getKey());
            products.add(child);
          }
        }
      }
      if (products.isEmpty()) {
        throw new Backend.Failure(404, "Produk tidak ditemukan");
      }
      Map<String, Object> category = new LinkedHashMap<>();
      category.put("id", group);
      category.put("products", products);
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("code", 1000);
      answer.put("message", category);
      return new Backend.Envelope(answer);
    });

    // The pulsa catalogue (new and old path): every operator with its number prefixes and its
    // vouchers. The pulsa client reads the payload from "message".
    backend.route("GET", "(?:items/ex/catalog/pulsa|products/pulsa/?)", request -> {
      List<Map<String, Object>> vouchers = new ArrayList<>();
      synchronized (state) {
        for (Map<String, Object> voucher : state.pulsaVouchers) {
          vouchers.add(new LinkedHashMap<>(voucher));
        }
      }
      Map<String, Object> catalog = new LinkedHashMap<>();
      catalog.put("prefix_areas", new ArrayList<>());
      catalog.put("vouchers", vouchers);
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("code", 1000);
      answer.put("message", catalog);
      return new Backend.Envelope(answer);
    });

    // The insurance products (old utility grid): the utilities of type 2 (insurance), each with its
    // id, read from "message" as a list.
    backend.route("GET", "products/insurance", request -> {
      List<Map<String, Object>> products = new ArrayList<>();
      synchronized (state) {
        for (Map.Entry<Integer, Map<String, Object>> utility : state.utilities.entrySet()) {
          if (Integer.valueOf(2).equals(utility.getValue().get("type"))) {
            Map<String, Object> child = new LinkedHashMap<>(utility.getValue());
            child.put("id", utility.getKey());
            products.add(child);
          }
        }
      }
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("code", 1000);
      answer.put("message", products);
      return new Backend.Envelope(answer);
    });

    // A credit list ("airtime" or "pulsa-ppob"): its operators with their nominals, each nominal
    // with its price; the app starts every quantity at 0.
    backend.route("GET", "products/credit/(airtime|pulsa-ppob)", request -> {
      List<Map<String, Object>> operators = new ArrayList<>();
      synchronized (state) {
        List<Map<String, Object>> list = state.credits.get(request.pathParams.get(0));
        if (list != null) {
          for (Map<String, Object> operator : list) {
            operators.add(new LinkedHashMap<>(operator));
          }
        }
      }
      if (operators.isEmpty()) {
        throw new Backend.Failure(404, "Produk kredit belum tersedia");
      }
      Map<String, Object> payload = new LinkedHashMap<>();
      payload.put("products", operators);
      return payload;
    });

    // The signed-in agent's balance, which pays for credit.
    backend.route("GET", "credit/balance", request -> {
      State.Agent agent = request.agent(state);
      if (agent == null) {
        throw new Backend.Failure(401, "Sesi berakhir, silakan masuk kembali");
      }
      Map<String, Object> balance = new LinkedHashMap<>();
      synchronized (state) {
        balance.put("balance", agent.balance);
      }
      return balance;
    });
  }
}
