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
    seed(state);

    // One bill payment utility with its form rules (type_detail) and nominals, by its id, each
    // nominal with its picture on the stand-in's own address. The app's BillPayApi reads it
    // through the core call adapter, which takes the payload from "message" when code is 1000.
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
      child.put("image", image(request, "utilities", child.get("id")));
      List<Map<String, Object>> items = new ArrayList<>();
      for (Object entry : (List<?>) utility.get("items")) {
        Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) entry);
        item.put("image", image(request, "utilities", item.get("id")));
        items.add(item);
      }
      child.put("items", items);
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("code", 1000);
      answer.put("message", child);
      return new Backend.Envelope(answer);
    });

    // A bill inquiry (billpay's own envelope: {"code":"OK","data":...} or {"code":"NOK",
    // "message":...}): the product is the utility item whose ref_id is product_code, the customer
    // is looked up in that utility's "customers" (customer id -> name); the total, and the
    // partner price that the app's order is priced with, add the utility's admin_fee to the item's
    // price.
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
            result.put("partner_price", price + adminFee);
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
      // A remittance inquiry (wallet part): the product is a destination bank.
      Backend.Envelope transfer = WalletRoutes.transferInquiry(request, answer, state);
      if (transfer != null) {
        return transfer;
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
            bill.put("shop_item_id", item.get("id"));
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
    // id and picture, in id order. The utility and billpay clients both read the payload from "message".
    backend.route("GET", "items/ex/utilities/category/(\\d+)", request -> {
      Integer group = Integer.valueOf(request.pathParams.get(0));
      List<Map<String, Object>> products = new ArrayList<>();
      synchronized (state) {
        for (Map.Entry<Integer, Map<String, Object>> utility : state.utilities.entrySet()) {
          if (group.equals(utility.getValue().get("group_id"))) {
            Map<String, Object> child = new LinkedHashMap<>(utility.getValue());
            child.put("id", utility.getKey());
            child.put("image", image(request, "utilities", utility.getKey()));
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

    // The pulsa catalogue (new and old path): every operator with its number prefixes, its
    // picture and its vouchers. The pulsa client reads the payload from "message", the app's main
    // client (the old pulsa tab's products/pulsa/) from "data".
    backend.route("GET", "(?:items/ex/catalog/pulsa|products/pulsa/?)", request -> {
      List<Map<String, Object>> vouchers = new ArrayList<>();
      synchronized (state) {
        for (Map<String, Object> voucher : state.pulsaVouchers) {
          Map<String, Object> operator = new LinkedHashMap<>(voucher);
          operator.put("image", image(request, "operators", voucher.get("id")));
          operator.put("image_thumb", operator.get("image"));
          vouchers.add(operator);
        }
      }
      Map<String, Object> catalog = new LinkedHashMap<>();
      catalog.put("prefix_areas", new ArrayList<>());
      catalog.put("vouchers", vouchers);
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("code", 1000);
      answer.put("message", catalog);
      answer.put("data", catalog);
      return new Backend.Envelope(answer);
    });

    // The insurance products (old utility grid): the utilities of type 2 (insurance), each with its
    // id and picture, read from "message" as a list.
    backend.route("GET", "products/insurance", request -> {
      List<Map<String, Object>> products = new ArrayList<>();
      synchronized (state) {
        for (Map.Entry<Integer, Map<String, Object>> utility : state.utilities.entrySet()) {
          if (Integer.valueOf(2).equals(utility.getValue().get("type"))) {
            Map<String, Object> child = new LinkedHashMap<>(utility.getValue());
            child.put("id", utility.getKey());
            child.put("image", image(request, "utilities", utility.getKey()));
            products.add(child);
          }
        }
      }
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("code", 1000);
      answer.put("message", products);
      return new Backend.Envelope(answer);
    });

    // A credit list ("airtime" or "pulsa-ppob"): its operators with their icons and nominals, each
    // nominal with its price; the app starts every quantity at 0.
    backend.route("GET", "products/credit/(airtime|pulsa-ppob)", request -> {
      List<Map<String, Object>> operators = new ArrayList<>();
      synchronized (state) {
        List<Map<String, Object>> list = state.credits.get(request.pathParams.get(0));
        if (list != null) {
          for (Map<String, Object> operator : list) {
            Map<String, Object> copy = new LinkedHashMap<>(operator);
            copy.put("icon", image(request, "credit", operator.get("name")));
            operators.add(copy);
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

    // The signed-in agent's credit, bought with the balance (the credit tutorial: "Beli kredit",
    // "Bayar dengan saldo", "Kredit siap dipakai"): the credit nominals (by item_reference_id) of
    // its paid orders, each price times quantity.
    backend.route("GET", "credit/balance", request -> {
      State.Agent agent = request.agent(state);
      if (agent == null) {
        throw new Backend.Failure(401, "Sesi berakhir, silakan masuk kembali");
      }
      java.util.Set<String> nominals = new java.util.HashSet<>();
      synchronized (state) {
        for (List<Map<String, Object>> list : state.credits.values()) {
          for (Map<String, Object> operator : list) {
            for (Object nominal : (List<?>) operator.get("nominals")) {
              nominals.add(String.valueOf(((Map<?, ?>) nominal).get("item_reference_id")));
            }
          }
        }
      }
      long credit = 0;
      synchronized (agent.orders) {
        for (Map<String, Object> order : agent.orders) {
          if (Integer.valueOf(1).equals(order.get("status_trx"))) {
            continue;
          }
          for (Object entry : (List<?>) order.get("order_items")) {
            Map<?, ?> item = (Map<?, ?>) entry;
            if (nominals.contains(String.valueOf(item.get("item_reference_id")))) {
              credit += (long) (((Number) item.get("price")).doubleValue()
                  * ((Number) item.get("quantity")).intValue());
            }
          }
        }
      }
      Map<String, Object> balance = new LinkedHashMap<>();
      balance.put("balance", credit);
      return balance;
    });

    // Whether the number already bought this pulsa item today (products/pulsa/check): 1000 when
    // one of the agent's orders of today holds an item with this item_reference_id for this
    // number; otherwise code 2007, upon which the app places the order.
    backend.route("GET", "products/pulsa/check", request -> {
      State.Agent agent = request.agent(state);
      if (agent == null) {
        throw new Backend.Failure(401, "Sesi berakhir, silakan masuk kembali");
      }
      String number = request.field("cellphone_number");
      String reference = request.field("item_reference_id");
      // Today in Jakarta time, as the orders' times are kept.
      String today = State.jakarta("yyyy-MM-dd").format(new java.util.Date());
      synchronized (agent.orders) {
        for (Map<String, Object> order : agent.orders) {
          if (!String.valueOf(order.get("created_at")).startsWith(today)) {
            continue;
          }
          for (Object item : (List<?>) order.get("order_items")) {
            String text = String.valueOf(item);
            if (reference != null && number != null && text.contains(reference)
                && text.contains(number)) {
              return "Sudah dibeli hari ini";
            }
          }
        }
      }
      throw new Backend.Failure(2007, "Nomor belum membeli produk ini hari ini");
    });
  }

  /**
   * The catalogue the bills screens list, as a server holds it, under the ids the Kios tab's
   * items name: the bill form's products 7 (Listrik PLN) and 17 (PBB), the amount screen's product 8 (BPJS
   * Kesehatan), utility group 30 (Air PDAM: a PDAM with its regions and a single-bill one),
   * insurance (type 2), the pulsa operators with their vouchers and data packages, and the two
   * credit lists. Each utility keeps its customers (customer number -> name) and admin fee for
   * the inquiries.
   */
  private static void seed(State state) {
    Map<String, Object> pln = utility(state, 7, 19, 4, "Listrik PLN", 2500, "512345678901",
        "Siti Aminah", item(700, "Token PLN 20.000", 20000, "PLN20"),
        item(701, "Token PLN 50.000", 50000, "PLN50"));
    Map<String, Object> form = new LinkedHashMap<>();
    form.put("title_customer_id", "Nomor Meter");
    form.put("placeholder_customer_id", "Masukkan nomor meter");
    form.put("min_length_customer_id", 11);
    form.put("max_length_customer_id", 12);
    form.put("title_dropdown", "Nominal");
    form.put("placeholder_dropdown", "Pilih nominal");
    form.put("selection_title_list", "Nominal token");
    form.put("selection_hint", "Cari nominal");
    form.put("title_phone_number", "Nomor Ponsel Pelanggan");
    form.put("placeholder_phone_number", "Masukkan nomor ponsel");
    form.put("validate_prefix_phone", "08");
    form.put("ok_button", "Cek Tagihan");
    pln.put("type_detail", form);
    // A bill form of type 3, whose nominal is picked from a list searched by name.
    Map<String, Object> search = new LinkedHashMap<>(form);
    search.put("title_customer_id", "Nomor Objek Pajak");
    search.put("placeholder_customer_id", "Masukkan NOP");
    search.put("min_length_customer_id", 18);
    search.put("max_length_customer_id", 18);
    search.put("title_dropdown", "Wilayah");
    search.put("placeholder_dropdown", "Pilih wilayah");
    search.put("selection_title_list", "Wilayah PBB");
    search.put("selection_hint", "Cari wilayah");
    utility(state, 17, 19, 3, "PBB", 2500, "327301000100100010", "Hendra Wijaya",
        item(1700, "PBB Kota Bandung", 125000, "PBB1700"),
        item(1701, "PBB Kabupaten Bogor", 98000, "PBB1701"),
        item(1702, "PBB Kota Cimahi", 87000, "PBB1702")).put("type_detail", search);
    utility(state, 8, 15, 4, "BPJS Kesehatan", 2500, "8888801234567", "Budi Santoso",
        item(800, "Iuran Kelas 1", 150000, "BPJS1"), item(801, "Iuran Kelas 2", 100000, "BPJS2"))
        .put("type_detail", typeDetail("Nomor Peserta", "Masukkan nomor peserta", null, null));
    utility(state, 13, 30, 8, "PDAM", 2500, "0123456", "Ahmad Fauzi",
        item(1300, "Kota Bandung", 45000, "PDAM1300"),
        item(1301, "Kabupaten Bogor", 38000, "PDAM1301"))
        .put("type_detail", typeDetail("Nomor Pelanggan", "Masukkan nomor pelanggan", "Wilayah",
            "Pilih wilayah PDAM"));
    utility(state, 14, 30, 7, "PDAM Tirta Pakuan", 2500, "7654321", "Dewi Lestari",
        item(1400, "Tagihan Air", 52000, "PDAM1400"))
        .put("type_detail", typeDetail("Nomor Pelanggan", "Masukkan nomor pelanggan", null, null));
    utility(state, 41, 31, 2, "Jiwa Sehat", 2500, "5551234", "Budi Santoso",
        item(4100, "Paket Dasar", 20000, "I4100"), item(4101, "Paket Keluarga", 50000, "I4101"))
        .put("type_detail", insuranceDetail());
    utility(state, 42, 31, 2, "Rumah Aman", 2500, "5551234", "Budi Santoso",
        item(4200, "Paket Rumah", 30000, "I4200")).put("type_detail", insuranceDetail());

    state.pulsaVouchers.add(operator(4, "Telkomsel", new int[] {811, 812, 813, 821},
        voucher(401, 4, "Voucher Telkomsel 10.000", 10500, "TSEL10"),
        voucher(402, 4, "Voucher Telkomsel 25.000", 25500, "TSEL25"),
        voucher(403, 4, "Paket Data Telkomsel 1 GB", 20000, "TSELD1")));
    state.pulsaVouchers.add(operator(5, "Indosat", new int[] {814, 815, 816, 856, 857},
        voucher(501, 5, "Voucher Indosat 10.000", 10800, "ISAT10"),
        voucher(502, 5, "Voucher Indosat 20.000", 20800, "ISAT20"),
        voucher(503, 5, "Paket Data Indosat 2 GB", 25000, "ISATD2")));

    credit(state, "airtime", "Telkomsel", 3, 61, "Kredit Telkomsel 25rb", 25000);
    credit(state, "airtime", "XL", 3, 62, "Kredit XL 10rb", 10000);
    credit(state, "pulsa-ppob", "PLN", 3, 71, "Kredit PLN 50rb", 50000);
    credit(state, "pulsa-ppob", "BPJS", 3, 72, "Kredit BPJS 20rb", 20000);
  }

  /** A picture's address on the stand-in's own address (the request's Host). */
  private static String image(Backend.Request request, String kind, Object id) {
    return "https://" + request.headers.get("host") + "/images/" + kind + "/" + id + ".png";
  }

  private static Map<String, Object> item(int id, String name, int price, String reference) {
    Map<String, Object> item = new LinkedHashMap<>();
    item.put("id", id);
    item.put("name", name);
    item.put("price", price);
    item.put("ref_id", reference);
    item.put("desc", name);
    item.put("v_id", 5);
    item.put("published", true);
    return item;
  }

  private static Map<String, Object> utility(State state, int id, int group, int type,
      String name, int adminFee, String customer, String customerName,
      Map<String, Object>... items) {
    for (Map<String, Object> item : items) {
      item.put("id_parent", id);
    }
    Map<String, Object> utility = new LinkedHashMap<>();
    utility.put("group_id", group);
    utility.put("name", name);
    utility.put("desc", name);
    utility.put("type", type);
    utility.put("url_inq", "utilities/inquiry");
    utility.put("items", new ArrayList<>(java.util.Arrays.asList(items)));
    utility.put("admin_fee", adminFee);
    Map<String, Object> customers = new LinkedHashMap<>();
    customers.put(customer, customerName);
    utility.put("customers", customers);
    state.utilities.put(id, utility);
    return utility;
  }

  /**
   * The amount screen's form: the customer number field, the phone field, the bill list's title
   * and the region row.
   */
  private static Map<String, Object> typeDetail(String title, String placeholder, String option,
      String optionPlaceholder) {
    Map<String, Object> detail = new LinkedHashMap<>();
    detail.put("title_1", title);
    detail.put("placeholder_1", placeholder);
    detail.put("title_2", "Nomor Ponsel");
    detail.put("placeholder_2", "Masukkan nomor ponsel");
    detail.put("title_3", "Jenis tagihan");
    detail.put("ok_button", "Cek Tagihan");
    detail.put("validate_prefix_phone", "08");
    detail.put("title_option_1", option);
    detail.put("placeholder_option_1", optionPlaceholder);
    return detail;
  }

  /** The old amount screen's form of an insurance: the policy holder's number, the plan list. */
  private static Map<String, Object> insuranceDetail() {
    Map<String, Object> detail = new LinkedHashMap<>();
    detail.put("title_1", "Nomor Pelanggan");
    detail.put("placeholder_1", "Masukkan nomor pelanggan");
    detail.put("title_2", "Pilih paket");
    detail.put("show_price", true);
    detail.put("ok_button", "Lanjut");
    return detail;
  }

  private static Map<String, Object> operator(int id, String name, int[] prefix,
      Map<String, Object>... vouchers) {
    Map<String, Object> operator = new LinkedHashMap<>();
    operator.put("id", id);
    operator.put("name", name);
    operator.put("v_id", 2);
    operator.put("prefix", prefix);
    operator.put("voucher_list", new ArrayList<>(java.util.Arrays.asList(vouchers)));
    return operator;
  }

  private static Map<String, Object> voucher(int id, int group, String name, int price,
      String reference) {
    Map<String, Object> voucher = item(id, name, price, reference);
    voucher.put("item_group", group);
    voucher.put("maintenance", java.util.Collections.singletonMap("status", false));
    return voucher;
  }

  private static void credit(State state, String list, String name, int vendorId, int itemId,
      String itemName, int price) {
    Map<String, Object> nominal = new LinkedHashMap<>();
    nominal.put("item_id", itemId);
    nominal.put("item_name", itemName);
    nominal.put("price", price);
    nominal.put("item_reference_id", String.valueOf(itemId));
    List<Map<String, Object>> nominals = new ArrayList<>();
    nominals.add(nominal);
    Map<String, Object> operator = new LinkedHashMap<>();
    operator.put("name", name);
    operator.put("vendor_id", vendorId);
    operator.put("nominals", nominals);
    state.credits.computeIfAbsent(list, k -> new ArrayList<>()).add(operator);
  }
}
