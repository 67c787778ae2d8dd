package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the mainmenu part's jobs call.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
    seedOrders(state);
    // A catalogue item sent to the buyer's address: the cart takes it through checkout.
    state.addProduct(511, "Beras Premium 25 kg", "Sumber Tani", 315000, 3).put("require_address", true);

    final Map<String, List<Map<String, Object>>> addresses = new LinkedHashMap<>();
    // Places an order (order/store/sig and msorder/store/sig): the cart's items as the agent's
    // order, waiting for payment, with the shipping cost, the saved address of its address_id
    // and the customer's e-mail and phone.
    backend.route("POST", "order/store/sig", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      WalletRoutes.checkTransfer(request, agent, state);
      JsonArray sent = request.json == null || !request.json.has("items")
          ? new JsonArray() : request.json.getAsJsonArray("items");
      List<Map<String, Object>> items = new ArrayList<>();
      for (JsonElement element : sent) {
        if (!element.isJsonObject()) {
          continue;
        }
        JsonObject cart = element.getAsJsonObject();
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("order_item_id", state.nextId());
        item.put("item_id", integer(cart, "item_id"));
        item.put("item_reference_id", text(cart, "item_reference_id"));
        item.put("item_name", text(cart, "item_name"));
        item.put("item_image", text(cart, "image_url"));
        double price = cart.has("price") ? cart.get("price").getAsDouble() : 0;
        // A transfer (remittance_data, kept for the order's detail) costs the amount sent and the
        // admin fee of its account check.
        JsonElement transfer = cart.get("remittance_data");
        if (transfer != null && transfer.isJsonObject()) {
          price = transfer.getAsJsonObject().get("transfer_amount").getAsDouble()
              + WalletRoutes.TRANSFER_FEE;
          item.put("remittance_data", new com.google.gson.Gson().fromJson(transfer, Map.class));
        }
        item.put("price", price);
        item.put("retail_price", price);
        item.put("quantity", Math.max(integer(cart, "quantity"), 1));
        double commission = cart.has("item_komisi") ? cart.get("item_komisi").getAsDouble() : 0;
        // An older flight's ticket sends none: the commission its ticket detail kept.
        item.put("item_komisi", commission > 0 ? commission
            : state.flightCommissions.getOrDefault(text(cart, "item_reference_id"), 0.0));
        item.put("vendor_id", integer(cart, "vendor_id"));
        item.put("wholesale", integer(cart, "wholesale"));
        item.put("attributes", text(cart, "attributes"));
        item.put("status", 1);
        items.add(item);
      }
      if (items.isEmpty()) {
        throw new Backend.Failure(2014, "Keranjang belanja kosong");
      }
      Map<String, Object> order =
          state.addOrder(agent, (Integer) items.get(0).get("vendor_id"), items);
      if (items.get(0).containsKey("remittance_data")) {
        order.put("detail_type", 6);
      }
      String buyer = null;
      JsonObject shipping = request.json.has("shipping") && request.json.get("shipping").isJsonObject()
          ? request.json.getAsJsonObject("shipping") : null;
      if (shipping != null) {
        double cost = shipping.has("shipping_cost") ? shipping.get("shipping_cost").getAsDouble() : 0;
        order.put("shipping_charges", cost);
        order.put("total_paid", ((Number) order.get("total_paid")).doubleValue() + cost);
        Map<String, Object> details = new LinkedHashMap<>();
        synchronized (addresses) {
          for (List<Map<String, Object>> saved : addresses.values()) {
            for (Map<String, Object> address : saved) {
              if (address.get("address_id").equals((long) integer(shipping, "address_id"))) {
                details.putAll(address);
              }
            }
          }
        }
        buyer = (String) details.get("recipient_name");
        details.put("courier", text(shipping, "courier"));
        details.put("shipping_type", integer(shipping, "shipping_type"));
        details.put("shipping_cost", cost);
        details.put("shipping_detail", text(shipping, "shipping_detail"));
        details.put("weight", shipping.has("weight") ? shipping.get("weight").getAsDouble() : 0);
        details.put("status_shipping", "Menunggu pembayaran");
        order.put("shipping_details", details);
        order.put("shipping_service", text(shipping, "shipping_detail"));
        order.put("shipping_courier_name", text(shipping, "courier"));
      }
      Map<String, Object> customer = new LinkedHashMap<>();
      // The buyer: the saved address's recipient; without an address, the e-mail and phone sent.
      customer.put("name", buyer);
      customer.put("email", request.field("email"));
      customer.put("hp", request.field("phone") == null ? agent.phone : request.field("phone"));
      order.put("customer", customer);
      return both(order);
    });

    // One of the signed-in agent's orders, by its split id.
    backend.route("GET", "order/detail", request ->
        both(order(CoreRoutes.signedIn(request, state), request.field("order_split_id"))));

    // How many of the agent's orders wait for payment (the menu's badge).
    backend.route("GET", "order/ready-to-pay/total", request -> {
      Map<String, Object> summary = new LinkedHashMap<>();
      summary.put("total_orders",
          inRange(CoreRoutes.signedIn(request, state), null, null, "1").size());
      return both(summary);
    });

    // The ways to pay an order (order/ and msorder/payment-options, by its reference; the wallet's
    // method choice sends none): the agent's balance ("spp") and OVO as wallets, the bank transfer.
    backend.route("GET", "order/payment-options", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      if (request.field("reference") != null) {
        order(agent, request.field("reference"));
      }
      List<Map<String, Object>> groups = new ArrayList<>();
      groups.add(paymentGroup("Dompet", "wallet", paymentOption("spp", "Saldo Pulsa & PPOB", true),
          paymentOption("ovo", "OVO", state.ovoLinked.contains(agent.id))));
      groups.add(paymentGroup("Lainnya", "others",
          paymentOption("direct-payment", "Transfer Bank", true)));
      return both(groups);
    });

    // Pays an order (order/ and msorder/payment). With a bank_id the order waits for a transfer
    // to that bank's virtual account; otherwise it is paid with the agent's balance after its PIN:
    // the balance goes down by the total and the order is in process (status 6).
    backend.route("POST", "order/payment", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      Map<String, Object> order = order(agent, request.field("reference"));
      if (!Integer.valueOf(1).equals(order.get("status_trx"))) {
        throw new Backend.Failure(2006, "Pesanan sudah dibayar atau kedaluwarsa");
      }
      double total = ((Number) order.get("total_paid")).doubleValue();
      String bankId = request.field("bank_id");
      if (bankId != null) {
        Object[] bank = null;
        for (Object[] candidate : BANKS) {
          bank = String.valueOf(candidate[0]).equals(bankId) ? candidate : bank;
        }
        if (bank == null || (Integer) bank[2] != 0) {
          throw new Backend.Failure(9101, "Bank sedang tidak dapat dipilih");
        }
        order.put("va_bank_id", bank[0]);
        order.put("va_bank_name", bank[1]);
        order.put("order_payment_type", 2);
        Map<String, Object> information = new LinkedHashMap<>();
        information.put("bank_name", bank[1]);
        information.put("icon", "");
        information.put("recipient_name", agent.name);
        information.put("title", "Transfer ke Virtual Account " + bank[1]);
        information.put("va_number", "8808" + agent.phone.substring(2));
        List<Map<String, Object>> steps = new ArrayList<>();
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("title", "ATM " + bank[1]);
        step.put("step", java.util.Arrays.asList("Pilih menu Transfer, lalu Virtual Account",
            "Masukkan nomor di atas"));
        steps.add(step);
        information.put("payment_method", steps);
        Map<String, Object> content = new LinkedHashMap<>();
        // The time left until the order's deadline (Western Indonesian Time), in milliseconds.
        content.put("expire_time", java.time.Duration.between(java.time.ZonedDateTime.now(),
            java.time.LocalDateTime.parse(String.valueOf(order.get("payment_time_limit"))
                .replace(' ', 'T')).atZone(java.time.ZoneId.of("Asia/Jakarta"))).toMillis());
        content.put("expire_datetime", order.get("payment_time_limit"));
        content.put("payment_information", information);
        content.put("total_cost", total);
        Map<String, Object> va = new LinkedHashMap<>();
        va.put("title", "Selesaikan pembayaran Anda");
        va.put("content", content);
        return both(va);
      }
      if (!CoreRoutes.matches(agent.pin, request.field("pin"))) {
        throw new Backend.Failure(2004, "PIN yang Anda masukkan salah");
      }
      synchronized (state) {
        if (agent.balance < total) {
          throw new Backend.Failure(9001, "Saldo Anda tidak cukup untuk membayar pesanan ini");
        }
        agent.balance -= (long) total;
        order.put("status_trx", 6);
        order.put("last_status", 6);
        order.put("order_payment_type", 1);
        for (Object item : (List<?>) order.get("order_items")) {
          @SuppressWarnings("unchecked") Map<String, Object> kept = (Map<String, Object>) item;
          kept.put("status", 6);
        }
        movement(agent, 3, "Pembayaran " + order.get("reference"), -(long) total);
      }
      return both(order);
    });

    // The virtual account an order waits on (by its reference), if one was chosen.
    backend.route("GET", "kong/payment/direct/va-check/(.+)", request -> {
      Map<String, Object> order = order(CoreRoutes.signedIn(request, state),
          request.pathParams.get(0));
      if (order.get("va_bank_id") == null) {
        throw new Backend.Failure(404, "Belum ada virtual account untuk pesanan ini");
      }
      Map<String, Object> bank = new LinkedHashMap<>();
      bank.put("bank_id", order.get("va_bank_id"));
      bank.put("bank_name", order.get("va_bank_name"));
      return both(bank);
    });

    // Cancels the bank transfer of an order (its reference): an order still waiting for payment
    // loses its chosen bank and virtual account, so that it can be paid another way; a paid one is
    // refused.
    backend.route("POST", "kong/payment/direct/order-cancel", request -> {
      Map<String, Object> order = order(CoreRoutes.signedIn(request, state),
          request.field("reference"));
      if (!Integer.valueOf(1).equals(order.get("status_trx"))) {
        throw new Backend.Failure(2006, "Pesanan sudah dibayar atau kedaluwarsa");
      }
      order.remove("va_bank_id");
      order.remove("va_bank_name");
      order.remove("order_payment_type");
      return message("Pembayaran " + order.get("reference") + " dibatalkan");
    });

    // The agent's balance movements (type 1 top-up, 2 reversal, 3 transaction, 4 refund; 0 all)
    // between date_from and date_to, newest first, ten from the offset.
    backend.route("POST", "users/rekam-dana", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      int type = number(request.field("type"), 0);
      String from = request.field("date_from");
      String to = request.field("date_to");
      List<Map<String, Object>> entries = new ArrayList<>();
      for (Map<String, Object> entry : movements(agent)) {
        String day = phoneDay(entry.get("date"));
        if ((type == 0 || Integer.valueOf(type).equals(entry.get("type")))
            && (from == null || from.isEmpty() || day.compareTo(from) >= 0)
            && (to == null || to.isEmpty() || day.compareTo(to) <= 0)) {
          entries.add(0, entry);
        }
      }
      int offset = Math.max(number(request.field("offset"), 0), 0);
      Map<String, Object> result = new LinkedHashMap<>();
      result.put("data", new ArrayList<>(
          entries.subList(Math.min(offset, entries.size()), Math.min(offset + 10, entries.size()))));
      return both(result);
    });

    // The drawer header: the signed-in agent's profile, and its earnings (the balance and the
    // commissions its paid orders earned) with their total.
    backend.route("GET", "user/ex/profile", request ->
        both(CoreRoutes.user(state, CoreRoutes.signedIn(request, state))));
    backend.route("GET", "users/earnings/balance", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      List<Map<String, Object>> earnings = new ArrayList<>();
      earnings.add(earning(agent.id, "deposit", "Saldo", agent.balance));
      earnings.add(earning(agent.id + 1, "commission", "Komisi", commission(agent)));
      Map<String, Object> total = new LinkedHashMap<>();
      total.put("total_balance", agent.balance + commission(agent));
      total.put("earnings", earnings);
      return both(total);
    });

    // The Kios tab's category groups, in order: each group's items with the ids and types the
    // app's item handler routes on (ecommerce_category_id, utility_group_id, utility_id, type,
    // or the item's own id); a group with a promobox_display_id is a promo box row.
    backend.route("GET", "mainmenu/ex/categories", request -> {
      List<Map<String, Object>> groups = new ArrayList<>();
      for (Object[] group : CATEGORY_GROUPS) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", group[0]);
        item.put("name", group[1]);
        item.put("desc", group[3]);
        item.put("type_id", 1);
        item.put("promobox_display_id", group[2]);
        item.put("promobox_type_id", group[2]);
        // The online products group (3) leads to the page of all the shop's categories.
        item.put("category_all", Integer.valueOf(3).equals(group[0]));
        List<Map<String, Object>> children = new ArrayList<>();
        for (Object[] child : CATEGORY_ITEMS) {
          if (child[0].equals(group[0])) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", child[1]);
            entry.put("name", child[2]);
            entry.put("type", child[3]);
            entry.put("ecommerce_category_id", child[4]);
            entry.put("utility_group_id", child[5]);
            entry.put("utility_id", child[6]);
            entry.put("icon", "https://" + request.headers.get("host") + "/images/kios/" + child[1]
                + ".png");
            entry.put("is_maintenance", false);
            entry.put("is_new", false);
            children.add(entry);
          }
        }
        item.put("child", children);
        groups.add(item);
      }
      return both(groups);
    });

    // The promo box of one display (display_id) or of one type (type_id, the shop's home page):
    // its promos, newest first.
    backend.route("GET", "mainmenu/ex/promobox", request -> {
      int display = number(request.field("display_id"), 0);
      int type = number(request.field("type_id"), 0);
      List<Map<String, Object>> promos = new ArrayList<>();
      for (Object[] promo : PROMOS) {
        if ((Integer) promo[1] == display || (Integer) promo[3] == type) {
          Map<String, Object> item = new LinkedHashMap<>();
          item.put("id", promo[0]);
          item.put("subject", promo[2]);
          item.put("thumbnail_image", "https://" + request.headers.get("host") + "/images/promo/"
              + promo[0] + ".png");
          item.put("promobox_type_id", promo[3]);
          item.put("promobox_display_id", promo[1]);
          promos.add(item);
        }
      }
      return both(promos);
    });

    // The signed-in agent's orders with the asked status, created between date_from and date_to
    // (yyyy-MM-dd, both days included), sorted by creation time ("desc" or "asc"), one page of
    // the asked size.
    backend.route("POST", "order/history-transaction", request ->
        message(page(CoreRoutes.signedIn(request, state), request, request.field("status"))));

    // Deletes one of the signed-in agent's orders waiting for payment (order_id) from its orders;
    // a paid one is refused, and another agent's is not among them.
    backend.route("POST", "order/delete-rtp-transaction", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      synchronized (agent.orders) {
        for (Map<String, Object> order : agent.orders) {
          if (String.valueOf(order.get("order_id")).equals(request.field("order_id"))) {
            if (!Integer.valueOf(1).equals(order.get("status_trx"))) {
              throw new Backend.Failure(2006, "Pesanan sudah dibayar atau kedaluwarsa");
            }
            agent.orders.remove(order);
            Map<String, Object> deleted = new LinkedHashMap<>();
            deleted.put("order_id", order.get("order_id"));
            deleted.put("deleted_at",
                State.jakarta("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            deleted.put("message", "Pesanan " + order.get("reference") + " dihapus");
            return message(deleted);
          }
        }
      }
      throw new Backend.Failure(404, "Pesanan tidak ditemukan");
    });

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
        double commission = 0;
        for (Object item : (List<?>) order.get("order_items")) {
          commission += itemCommission(item);
        }
        // An order waiting for payment (1) has earned nothing yet, as the drawer's commission().
        if (commission > 0 && !Integer.valueOf(1).equals(order.get("status_trx"))) {
          Map<String, Object> entry = new LinkedHashMap<>(order);
          entry.put("komisi", commission);
          entry.put("status", String.valueOf(order.get("status_trx")));
          // The row the history shows: the order's time, what earned it, the amount and the total.
          entry.put("date", order.get("created_at"));
          entry.put("detail", "Komisi pesanan " + order.get("reference"));
          entry.put("total", "+Rp" + String.format(java.util.Locale.GERMANY, "%,d", (long) commission));
          entries.add(entry);
        }
      }
      // A day's header shows its day's total (current_balance); the app adds up the pages'
      // subtotals.
      Map<String, Double> days = new LinkedHashMap<>();
      for (Map<String, Object> entry : entries) {
        days.merge(phoneDay(entry.get("date")), (Double) entry.get("komisi"), Double::sum);
      }
      List<Map<String, Object>> shown = new ArrayList<>(
          entries.subList(Math.min(offset, entries.size()), Math.min(offset + 10, entries.size())));
      for (Map<String, Object> entry : shown) {
        entry.put("current_balance", days.get(phoneDay(entry.get("date"))));
        subtotal += (Double) entry.get("komisi");
      }
      Map<String, Object> result = new LinkedHashMap<>();
      result.put("data", shown);
      result.put("subtotal", subtotal);
      return message(result);
    });

    // Checkout's saved shipping addresses, kept per buyer phone: the ones of the asked phone
    // (keyword), and a sent address saved under its phone with a new address_id.
    backend.route("GET", "users/address", request -> {
      CoreRoutes.signedIn(request, state);
      synchronized (addresses) {
        List<Map<String, Object>> saved = addresses.get(request.field("keyword"));
        return message(saved == null ? new ArrayList<>() : new ArrayList<>(saved));
      }
    });
    backend.route("POST", "users/address", request -> {
      CoreRoutes.signedIn(request, state);
      JsonObject sent = request.json == null ? new JsonObject() : request.json;
      if (text(sent, "address") == null || integer(sent, "kelurahan_id") == 0) {
        throw new Backend.Failure(400, "Alamat belum lengkap");
      }
      Map<String, Object> address = new LinkedHashMap<>();
      for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
        if (field.getValue().isJsonPrimitive()) {
          address.put(field.getKey(), field.getValue().getAsJsonPrimitive().isNumber()
              ? (Object) field.getValue().getAsBigDecimal() : field.getValue().getAsString());
        }
      }
      address.put("address_id", state.nextId());
      synchronized (addresses) {
        addresses.computeIfAbsent(text(sent, "phone_number"), phone -> new ArrayList<>())
            .add(address);
      }
      return message(address);
    });

    // The couriers that deliver a cart (item_ids, qty) to a kelurahan: each a price per item.
    backend.route("POST", "shipping/shippingCost/sig", request -> {
      CoreRoutes.signedIn(request, state);
      JsonObject sent = request.json == null ? new JsonObject() : request.json;
      int quantity = 0;
      if (sent.has("qty") && sent.get("qty").isJsonArray()) {
        for (JsonElement each : sent.getAsJsonArray("qty")) {
          quantity += each.getAsInt();
        }
      }
      if (integer(sent, "sub_district") == 0 || quantity == 0) {
        throw new Backend.Failure(400, "Alamat atau barang tidak dikenal");
      }
      List<Map<String, Object>> options = new ArrayList<>();
      for (Object[] courier : COURIERS) {
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("name", courier[0]);
        option.put("service", courier[1]);
        option.put("shipping_type", courier[2]);
        option.put("price", (Integer) courier[3] * quantity);
        option.put("price_vendor", (Integer) courier[3] * quantity);
        option.put("insurance_cost", "0");
        option.put("shipping_detail", courier[0] + " " + courier[1]);
        options.add(option);
      }
      return message(options);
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

  /** The Kios tab's groups {id, name, promobox display id (0: a group of items), description}. */
  private static final Object[][] CATEGORY_GROUPS = {
      {3, "Produk Online", 0, "Belanja kebutuhan toko dan pelanggan"},
      {10, "Promo", 1, "Penawaran terbaru untuk agen"},
      {2, "Isi Ulang", 0, "Pulsa dan saldo aplikasi"},
      {1, "Tagihan", 0, "Bayar listrik, air dan BPJS"},
      {4, "Tiket", 0, "Tiket pesawat dan kereta api"},
      {8, "Layanan Keuangan", 0, "Pinjaman, kredit dan kirim uang"},
      {9, "Bermitra", 0, "Daftarkan toko dan pengemudi"},
  };

  /**
   * The Kios tab's items {group id, id, name, type, ecommerce_category_id, utility_group_id,
   * utility_id}: the online shop's categories, pulsa (type 14) and the Grab top-up (27), the bills
   * (type 19: the bill form, 15: the operators or amounts), the tickets (24), the finance
   * services (32, the OVO voucher type 18, remittance type 20) and the partner registrations (62,
   * 54, 26).
   */
  private static final Object[][] CATEGORY_ITEMS = {
      {3, 15, "Belanja Online", 0, 7, 0, 0}, {3, 31, "Sembako", 0, 3, 0, 0},
      {3, 33, "Produk Grosir", 0, 3, 0, 0}, {3, 34, "Alat Tulis", 0, 90, 0, 0},
      {3, 36, "Voucher", 0, 90, 0, 0},
      {2, 13, "Pulsa", 14, 0, 0, 0}, {2, 27, "Top Up Grab", 0, 0, 0, 0},
      {1, 40, "Listrik PLN", 19, 0, 0, 7}, {1, 41, "Air PDAM", 15, 0, 30, 0},
      {1, 42, "BPJS Kesehatan", 15, 0, 0, 8}, {1, 43, "PBB", 19, 0, 0, 17},
      {4, 24, "Pesawat & Kereta", 0, 0, 0, 0},
      {8, 32, "Pinjaman & Kredit", 0, 0, 0, 0}, {8, 50, "Voucher OVO", 18, 0, 0, 0},
      {8, 60, "Kirim Uang", 20, 0, 0, 5},
      {9, 62, "Pendaftaran Toko", 0, 0, 0, 0}, {9, 54, "Pendaftaran Merchant OVO", 0, 0, 0, 0},
      {9, 26, "Pendaftaran Pengemudi", 0, 0, 0, 0},
  };

  /** The promo boxes' promos {id, display id, subject, type id (6: the shop's home page)}. */
  static final Object[][] PROMOS = {
      {701, 1, "Cashback 10% Pulsa Semua Operator", 1}, {702, 1, "Gratis Ongkir Produk Grosir", 6},
  };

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

  /** The couriers checkout offers: {name, service, shipping type, price per item}. */
  private static final Object[][] COURIERS = {
      {"JNE", "REG", 1, 9000}, {"J&T", "EZ", 2, 8000},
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
        String day = phoneDay(order.get("created_at"));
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
   * The phone's calendar day of an order's time (Jakarta time): the app's date ranges are the
   * phone's days, and the stand-in runs on the phone's machine.
   */
  private static String phoneDay(Object jakartaTime) {
    java.text.SimpleDateFormat jakarta = State.jakarta("yyyy-MM-dd HH:mm:ss");
    try {
      return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT)
          .format(jakarta.parse(String.valueOf(jakartaTime)));
    } catch (java.text.ParseException e) {
      return String.valueOf(jakartaTime).split(" ")[0];
    }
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

  /** An order item's commission: its item_komisi times its quantity (1 when absent). */
  private static double itemCommission(Object item) {
    Object komisi = ((Map<?, ?>) item).get("item_komisi");
    Object quantity = ((Map<?, ?>) item).get("quantity");
    return komisi instanceof Number ? ((Number) komisi).doubleValue()
        * (quantity instanceof Number ? ((Number) quantity).intValue() : 1) : 0;
  }

  /** What the agent's paid orders earned: the commissions on their items, each times its quantity. */
  static double commission(State.Agent agent) {
    double total = 0;
    synchronized (agent.orders) {
      for (Map<String, Object> order : agent.orders) {
        if (!Integer.valueOf(1).equals(order.get("status_trx")) && order.get("order_items") != null) {
          for (Object item : (List<?>) order.get("order_items")) {
            total += itemCommission(item);
          }
        }
      }
    }
    return total;
  }

  /**
   * The seeded agent's orders of today, as a server keeps them: a shop order and a pulsa order
   * waiting for payment, and a shop order paid earlier, on its way with the courier.
   */
  private static void seedOrders(State state) {
    State.Agent agent = state.findAgent("081234567890");
    List<Map<String, Object>> unpaid = new ArrayList<>();
    unpaid.add(seedItem("Beras Premium 5 kg", 68000, 2, 3000, 3, "Sumber Tani"));
    unpaid.add(seedItem("Minyak Goreng 2 L", 31500, 1, 1500, 3, "Sumber Tani"));
    shipped(state.addOrder(agent, 3, unpaid), "JNE", "REG", 15000, null);
    List<Map<String, Object>> pulsa = new ArrayList<>();
    pulsa.add(seedItem("Pulsa Telkomsel 50.000", 50500, 1, 1500, 5, "Telkomsel"));
    state.addOrder(agent, 5, pulsa);
    List<Map<String, Object>> paid = new ArrayList<>();
    paid.add(seedItem("Gula Pasir 1 kg", 14500, 4, 800, 3, "Sumber Tani"));
    Map<String, Object> order = state.addOrder(agent, 3, paid);
    shipped(order, "JNE", "REG", 12000, "JNE0012345678");
    order.put("status_trx", 6);
    order.put("last_status", 6);
    ((Map<String, Object>) ((List<?>) order.get("order_items")).get(0)).put("status", 6);
    // Its payment among the balance movements, while it is the third order (unpaid ones may be
    // deleted).
    movements(agent);
  }

  private static Map<String, Object> seedItem(String name, double price, int quantity,
      double commission, int vendorId, String vendor) {
    Map<String, Object> item = new LinkedHashMap<>();
    item.put("item_name", name);
    item.put("price", price);
    item.put("retail_price", price);
    item.put("quantity", quantity);
    item.put("item_komisi", commission);
    item.put("vendor_id", vendorId);
    item.put("vendor_name", vendor);
    return item;
  }

  /** Gives an order its shipping: the courier's service and cost, and once sent its tracking. */
  private static void shipped(Map<String, Object> order, String courier, String service,
      double cost, String code) {
    Map<String, Object> details = new LinkedHashMap<>();
    details.put("courier", courier);
    details.put("shipping_detail", service);
    details.put("shipping_cost", cost);
    details.put("status_shipping", code == null ? "Menunggu pembayaran" : "Dalam pengiriman");
    details.put("shipping_code", code);
    List<Map<String, Object>> history = new ArrayList<>();
    if (code != null) {
      // The order's own time (Jakarta time): handed to the courier and sent on as it was paid.
      String time = String.valueOf(order.get("created_at"));
      history.add(historyEntry(time, "Paket dalam perjalanan ke kota tujuan"));
      history.add(historyEntry(time, "Paket diterima di agen JNE Jakarta"));
    }
    details.put("shipping_history", history);
    order.put("shipping_details", details);
    order.put("shipping_charges", cost);
    order.put("total_paid", ((Number) order.get("total_paid")).doubleValue() + cost);
    order.put("shipping_code", code);
    order.put("shipping_service", courier + " " + service);
    order.put("shipping_courier_name", courier);
    order.put("shipping_courier_phonenumber", "02129278888");
    order.put("shipping_history", history);
  }

  private static Map<String, Object> historyEntry(String date, String status) {
    Map<String, Object> entry = new LinkedHashMap<>();
    entry.put("date", date);
    entry.put("status", status);
    return entry;
  }

  /**
   * The agent's balance movements, oldest first (the seeded agent's two top-ups and the payment
   * of its paid order to begin).
   */
  private static List<Map<String, Object>> movements(State.Agent agent) {
    List<Map<String, Object>> list = agent.balanceMovements;
    synchronized (list) {
      if (list.isEmpty() && "081234567890".equals(agent.phone)) {
        long day = 24 * 3600 * 1000L;
        list.add(entry(agent, 1, "Isi saldo via Transfer BCA", 200000, 200000, -2 * day));
        list.add(entry(agent, 1, "Isi saldo via Alfamart", 120000, 320000, -day));
        // The paid order's payment: not before the order's own time (it was seeded at the start).
        list.add(entry(agent, 3, "Pembayaran " + agent.orders.get(2).get("reference"), -70000,
            250000, 0));
      }
      return new ArrayList<>(list);
    }
  }

  /** Records a movement of the agent's balance (already applied) of the given type. */
  static void movement(State.Agent agent, int type, String detail, long amount) {
    movements(agent);
    synchronized (agent.balanceMovements) {
      agent.balanceMovements.add(entry(agent, type, detail, amount, agent.balance, 0));
    }
  }

  private static Map<String, Object> entry(State.Agent agent, int type, String detail, long amount,
      long balance, long ago) {
    Map<String, Object> entry = new LinkedHashMap<>();
    entry.put("reference", "RD" + agent.id + "-" + (System.nanoTime() % 100000));
    // Western Indonesian Time, as the orders' times (State.addOrder).
    entry.put("date", State.jakarta("yyyy-MM-dd HH:mm:ss")
        .format(new java.util.Date(System.currentTimeMillis() + ago)));
    entry.put("type", type);
    entry.put("detail", detail);
    entry.put("detail_transaction_type", FUND_TYPES[type]);
    entry.put("total", (amount < 0 ? "-Rp" : "+Rp")
        + String.format(java.util.Locale.GERMANY, "%,d", Math.abs(amount)));
    entry.put("current_balance", balance);
    return entry;
  }

  private static final String[] FUND_TYPES = {"", "Isi Saldo", "Pembalikan", "Transaksi", "Refund"};

  /** One of the agent's orders, by its reference or split id. */
  static Map<String, Object> order(State.Agent agent, String key) throws Backend.Failure {
    synchronized (agent.orders) {
      for (Map<String, Object> order : agent.orders) {
        if (String.valueOf(order.get("reference")).equals(key)
            || String.valueOf(order.get("order_split_id")).equals(key)) {
          return order;
        }
      }
    }
    throw new Backend.Failure(404, "Pesanan tidak ditemukan");
  }

  private static Map<String, Object> paymentGroup(String label, String type,
      Map<String, Object>... options) {
    Map<String, Object> group = new LinkedHashMap<>();
    group.put("label", label);
    group.put("type", type);
    group.put("options", java.util.Arrays.asList(options));
    return group;
  }

  /** A payment option; a wallet's balance is read from kong/users/wallets/balance/{id}. */
  private static Map<String, Object> paymentOption(String id, String name, boolean active) {
    Map<String, Object> option = new LinkedHashMap<>();
    option.put("id", id);
    option.put("name", name);
    option.put("icon_url", "");
    option.put("is_active", active);
    option.put("balance_url", "direct-payment".equals(id) ? "" : "kong/users/wallets/balance/" + id);
    Map<String, Object> maintenance = new LinkedHashMap<>();
    maintenance.put("message", active ? "" : name + " belum aktif");
    maintenance.put("popup_title", name + " belum aktif");
    maintenance.put("popup_message", "Aktifkan " + name + " di menu Dompet atau pilih metode"
        + " pembayaran lain.");
    option.put("maintenance_info", maintenance);
    return option;
  }

  private static Map<String, Object> earning(long id, String type, String name, double balance) {
    Map<String, Object> earning = new LinkedHashMap<>();
    earning.put("id", id);
    earning.put("type", type);
    earning.put("name", name);
    earning.put("status", 1);
    earning.put("is_success_load", 1);
    earning.put("balance", balance);
    return earning;
  }

  /** The answer read from "message" by the order clients and from "data" by the others. */
  private static Backend.Envelope both(Object payload) {
    Map<String, Object> answer = new LinkedHashMap<>();
    answer.put("code", 1000);
    answer.put("message", payload);
    answer.put("data", payload);
    return new Backend.Envelope(answer);
  }

  private static String text(JsonObject object, String name) {
    return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
  }

  private static int integer(JsonObject object, String name) {
    return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsInt() : 0;
  }

  private static int number(String value, int otherwise) {
    try {
      return value == null ? otherwise : Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      return otherwise;
    }
  }
}
