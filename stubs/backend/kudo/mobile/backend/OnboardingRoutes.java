package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the onboarding part's jobs call.

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OnboardingRoutes {

  /** The registration statuses the app's login screen tells apart (see UserStatus). */
  static final int STATUS_AGENT_UNREGISTER = -1;
  static final int STATUS_VERIFIED = 1;

  /** The support desk's contacts, by channel, that the help screens offer (the part's own data). */
  static final String SUPPORT_PHONE = "1500123";
  static final String SUPPORT_EMAIL = "bantuan@kudo.test";

  /** Adds a newsfeed item, which the app's promo and inbox screens open, to the stand-in's news. */
  private static void addNews(State state, int id, String subject, String message) {
    Map<String, Object> item = new LinkedHashMap<>();
    item.put("id", id);
    item.put("subject", subject);
    item.put("message", message);
    item.put("active", 1);
    item.put("created_at", "2026-12-01 08:00:00");
    item.put("updated_at", "2026-12-01 08:00:00");
    item.put("publish_start_at", "2026-12-01 08:00:00");
    state.news.put(id, item);
  }

  private OnboardingRoutes() {
  }

  /** The verification status of an agent who has sent nothing yet: active, not verified. */
  static final int STATUS_ACTIVE_NOT_VERIFIED = 2;
  /** The verification status once the agent's data waits for approval. */
  static final int STATUS_WAITING_APPROVAL = 4;
  /** The verification status once the agent's data is approved: verified. */
  static final int STATUS_APPROVED = 3;

  /**
   * The agent's store verification as its detail (agents/detail) gives it: the fields sent so far
   * and the status, STATUS_ACTIVE_NOT_VERIFIED until they are sent for review (the seeded agent's
   * is kept approved, STATUS_APPROVED: see State).
   */
  static Map<String, Object> verification(State state, State.Agent agent) {
    synchronized (state.verifications) {
      Map<String, Object> kept = state.verifications.computeIfAbsent(agent.id, id -> {
        Map<String, Object> fresh = new LinkedHashMap<>();
        fresh.put("status", STATUS_ACTIVE_NOT_VERIFIED);
        return fresh;
      });
      return new LinkedHashMap<>(kept);
    }
  }

  /**
   * Keeps one verification step of the signed-in agent (the body's ownerKey names the agent); the
   * store's fields are kept under the store's names (store_address, store_province_id, ...).
   */
  private static String keepVerification(State state, Backend.Request request, String ownerKey)
      throws Backend.Failure {
    State.Agent agent = CoreRoutes.signedIn(request, state);
    if (request.json == null || !String.valueOf(agent.id).equals(request.field(ownerKey))) {
      throw new Backend.Failure(403, "Data verifikasi bukan milik agen ini");
    }
    int step = request.json.has("registration_step") ? request.json.get("registration_step").getAsInt() : 0;
    if (step < 1 || step > 7) {
      throw new Backend.Failure(400, "Langkah verifikasi tidak dikenal");
    }
    boolean store = "store_owner_id".equals(ownerKey);
    verification(state, agent);
    synchronized (state.verifications) {
      Map<String, Object> kept = state.verifications.get(agent.id);
      for (Map.Entry<String, com.google.gson.JsonElement> entry : request.json.entrySet()) {
        String key = entry.getKey();
        if (entry.getValue().isJsonNull() || key.equals("id") || key.equals("store_owner_id")
            || key.equals("registration_step") || key.equals("is_revamp")) {
          continue;
        }
        if (store && (key.equals("address") || key.equals("post_code") || key.endsWith("_id")
            && !key.equals("store_type_id"))) {
          key = key.equals("address") ? "store_address" : "store_" + key;
        }
        com.google.gson.JsonPrimitive value = entry.getValue().getAsJsonPrimitive();
        String text = value.getAsString();
        kept.put(key, !value.isNumber() ? text
            : text.contains(".") ? (Object) Double.valueOf(text) : (Object) Long.valueOf(text));
      }
      if (store) {
        kept.putIfAbsent("store_id", state.nextId());
      }
    }
    return "Data verifikasi tersimpan";
  }

  /**
   * The agent sends the verification (agents/confirmation): once the store's data has been sent,
   * it waits for approval.
   */
  static void sendForReview(State state, State.Agent agent) {
    verification(state, agent);
    synchronized (state.verifications) {
      Map<String, Object> kept = state.verifications.get(agent.id);
      if (kept.containsKey("store_id")) {
        kept.put("status", STATUS_WAITING_APPROVAL);
      }
    }
  }

  static void register(final Backend backend) {
    final State state = backend.state;
    addNews(state, 42, "Promo pulsa akhir pekan", "<p>Cashback 5% untuk semua pulsa.</p>");
    addNews(state, 41, "Gratis ongkir belanja grosir", "<p>Gratis ongkos kirim untuk belanja grosir.</p>");
    addNews(state, 40, "Tiket kereta lebih hemat", "<p>Potongan Rp10.000 untuk tiket kereta.</p>");

    // The login screen's first step: is the phone number or e-mail address a known agent? A known
    // agent goes on to the password; an unknown one to registration.
    backend.route("POST", "registration/check_user_status", request -> {
      String phone = request.field("phonenumber");
      String email = request.field("email");
      String login = phone != null && !phone.isEmpty() ? phone : email;
      if (login == null || login.isEmpty()) {
        throw new Backend.Failure(400, "phonenumber or email is required");
      }
      State.Agent agent = state.findAgent(login);
      Map<String, Object> status = new LinkedHashMap<>();
      if (agent == null) {
        status.put("status", STATUS_AGENT_UNREGISTER);
        status.put("phonenumber", phone);
        status.put("email", email);
        return status;
      }
      status.put("status", STATUS_VERIFIED);
      status.put("id", String.valueOf(agent.id));
      status.put("first_name", agent.name);
      status.put("email", agent.email);
      status.put("phonenumber", agent.phone);
      return status;
    });

    // Registration: the occupations and store kinds the form offers.
    backend.route("GET", "users/occupations", request -> named("1", "Pedagang", "2", "Karyawan",
        "3", "Ibu rumah tangga"));
    backend.route("GET", "users/stores", request -> named("1", "Warung", "2", "Toko kelontong",
        "3", "Konter pulsa"));

    // Has this phone number a store registration waiting on another device? Status "1": no, the
    // registration goes on here.
    backend.route("POST", "check_phonenumber", request -> {
      String phone = request.field("phonenumber");
      Map<String, Object> onboarding = new LinkedHashMap<>();
      onboarding.put("status", state.findAgent(phone) == null ? "1" : "2");
      onboarding.put("device_id", "");
      return onboarding;
    });

    // The registration form's data, kept by phone number until the password completes it.
    final Map<String, Map<String, String>> registrations = new LinkedHashMap<>();
    backend.route("POST", "registration/data-form-agent", request -> {
      String phone = request.field("phone_number");
      if (phone == null || phone.isEmpty() || request.field("name") == null) {
        throw new Backend.Failure(400, "Nama dan nomor HP wajib diisi");
      }
      if (state.findAgent(phone) != null) {
        throw new Backend.Failure(2010, "Nomor HP sudah terdaftar");
      }
      synchronized (registrations) {
        registrations.put(phone, new LinkedHashMap<>(request.fields));
      }
      return "Data pendaftaran tersimpan";
    });

    // Forgotten password: the account (phone or e-mail) must belong to an agent; the answer names
    // where the reset link went.
    backend.route("POST", "users/forgot-password", request -> {
      State.Agent agent = state.findAgent(request.field("account"));
      if (agent == null) {
        throw new Backend.Failure(2003, "Akun tidak ditemukan");
      }
      return "Tautan untuk mengatur ulang kata sandi telah dikirim ke "
          + (agent.email != null ? agent.email : agent.phone);
    });

    // An order's receipt, which the app downloads as a file: a one-page PDF naming the order's
    // reference and total.
    backend.route("GET", "bills/receipts/([A-Za-z0-9-]+)", request -> {
      Map<String, Object> order = null;
      for (State.Agent agent : state.agents()) {
        synchronized (agent.orders) {
          for (Map<String, Object> each : agent.orders) {
            if (request.pathParams.get(0).equals(each.get("reference"))) {
              order = each;
            }
          }
        }
      }
      if (order == null) {
        throw new Backend.Failure(404, "Transaksi tidak ditemukan");
      }
      String text = "Bukti tagihan " + order.get("reference") + " Rp"
          + String.format(java.util.Locale.ROOT, "%.0f", ((Number) order.get("total_paid")).doubleValue());
      String page = "BT /F1 14 Tf 40 760 Td (" + text + ") Tj ET";
      String pdf = "%PDF-1.4\n"
          + "1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
          + "2 0 obj << /Type /Pages /Kids [3 0 R] /Count 1 >> endobj\n"
          + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
          + " /Resources << /Font << /F1 << /Type /Font /Subtype /Type1 /BaseFont /Helvetica >> >> >> >>"
          + " endobj\n"
          + "4 0 obj << /Length " + page.length() + " >> stream\n" + page + "\nendstream endobj\n"
          + "trailer << /Root 1 0 R >>\n%%EOF\n";
      return new Backend.Document("application/pdf", pdf.getBytes(StandardCharsets.US_ASCII));
    });

    // The help screens' contact channels: one list of contacts per channel. The help client reads
    // its result from the envelope's "message" (MessageCallAdapterFactory).
    backend.route("GET", "users/help", request -> {
      Map<String, Object> channels = new LinkedHashMap<>();
      channels.put("phone", contacts(SUPPORT_PHONE));
      channels.put("email", contacts(SUPPORT_EMAIL));
      channels.put("whatsapp", contacts());
      Map<String, Object> envelope = new LinkedHashMap<>();
      envelope.put("code", 1000);
      envelope.put("message", channels);
      return new Backend.Envelope(envelope);
    });

    // The store's pin from the store-location screen: the coordinates as the app sends them, how
    // the pin was set ("0" from the phone's fix, "1" confirmed by hand) and the address shown.
    backend.route("POST", "users/store/location", request -> {
      Map<String, String> pin = fields(request, "latitude", "longitude", "pin_location",
          "address_location");
      state.storeLocations.add(pin);
      return "Lokasi toko " + pin.get("latitude") + ", " + pin.get("longitude") + " tersimpan";
    });

    // The device's location report, sent by the location service after each tracker interval.
    backend.route("POST", "device/location", request -> {
      Map<String, String> report = fields(request, "latitude", "longitude", "app_version", "email",
          "nis");
      state.deviceLocations.add(report);
      return "OK";
    });

    // The newsfeed, newest first, "size" items a page: max_id gives the items older than it,
    // min_id the ones newer than it.
    backend.route("GET", "newsfeed/?", request -> {
      int size = Integer.parseInt(request.fields.getOrDefault("size", "20"));
      String maxId = request.field("max_id");
      String minId = request.field("min_id");
      List<Map<String, Object>> page = new ArrayList<>();
      List<Integer> ids = new ArrayList<>();
      for (Map.Entry<Integer, Map<String, Object>> item : state.news.entrySet()) {
        int id = item.getKey();
        ids.add(id);
        if ((maxId == null || id < Integer.parseInt(maxId))
            && (minId == null || id > Integer.parseInt(minId)) && page.size() < size) {
          page.add(item.getValue());
        }
      }
      Map<String, Object> result = new LinkedHashMap<>();
      result.put("newsfeed", page);
      result.put("read_list", newsRead(state, request));
      result.put("newsfeed_available_id", ids);
      result.put("data_size", page.size());
      result.put("max_id", page.isEmpty() ? 0 : page.get(0).get("id"));
      result.put("min_id", page.isEmpty() ? 0 : page.get(page.size() - 1).get("id"));
      State.Agent reader = request.agent(state);
      synchronized (state.newsSynced) {
        result.put("last_retrieved_newsfeed_id",
            state.newsSynced.getOrDefault(reader == null ? 0L : reader.id, 0));
      }
      return result;
    });

    // A newsfeed item the agent opened (its id in "newsfeeds"): the newsfeed lists it as read.
    backend.route("POST", "newsfeed/read", request -> {
      int id = Integer.parseInt(request.fields.getOrDefault("newsfeeds", "0"));
      if (!state.news.containsKey(id)) {
        throw new Backend.Failure(404, "Berita tidak ditemukan");
      }
      newsRead(state, request).add(id);
      return "OK";
    });

    // The newest newsfeed item the agent has seen (newsfeed_id): the newsfeed answers it as the
    // last one retrieved.
    backend.route("POST", "newsfeed/syncLastNewsfeed", request -> {
      State.Agent agent = request.agent(state);
      synchronized (state.newsSynced) {
        state.newsSynced.put(agent == null ? 0L : agent.id,
            Integer.parseInt(request.fields.getOrDefault("newsfeed_id", "0")));
      }
      return "OK";
    });

    // A promo box of the main menu's (promobox_id): its details and the shop's items in that box
    // priced within the asked range.
    backend.route("GET", "products/getItemPromo", request -> {
      String promoId = request.field("promobox_id");
      Object[] box = null;
      for (Object[] each : MainMenuRoutes.PROMOS) {
        if (String.valueOf(each[0]).equals(promoId)) {
          box = each;
        }
      }
      if (box == null) {
        throw new Backend.Failure(404, "Promo tidak ditemukan");
      }
      double start = Double.parseDouble(request.fields.getOrDefault("price_start", "0"));
      double end = Double.parseDouble(request.fields.getOrDefault("price_end", "0"));
      Map<String, Object> details = new LinkedHashMap<>();
      details.put("id", box[0]);
      details.put("subject", box[2]);
      details.put("content", "<p>" + box[2] + " berlaku untuk semua agen selama persediaan ada.</p>");
      String image = "https://" + request.headers.get("host") + "/images/promo/" + box[0] + ".png";
      details.put("original_image", image);
      details.put("thumbnail_image", image);
      details.put("promobox_type_id", 1);
      List<Map<String, Object>> items = new ArrayList<>();
      for (Map<String, Object> item : state.products) {
        double price = ((Number) item.get("price")).doubleValue();
        if (box[0].equals(item.get("promobox_id")) && price >= start && (end <= 0 || price <= end)) {
          items.add(item);
        }
      }
      ShopRoutes.sort(items, request);
      Map<String, Object> promo = new LinkedHashMap<>();
      promo.put("promo_details", details);
      promo.put("promo_items", items);
      return promo;
    });

    // Search suggestions: the shop's items, vendors and categories whose name holds the keyword.
    backend.route("GET", "products/autoComplete", request -> {
      String keyword = request.fields.getOrDefault("keyword", "").toLowerCase();
      List<Map<String, Object>> suggestions = new ArrayList<>();
      for (Map<String, Object> item : state.products) {
        String name = String.valueOf(item.get("name"));
        if (!keyword.isEmpty() && name.toLowerCase().contains(keyword)) {
          suggestions.add(suggestion(item.get("id"), name, item.get("vname"), "keyword"));
          // The seller's suggestion carries the seller's id (vid), which the listing matches.
          suggestions.add(suggestion(ShopRoutes.listed(item).get("vid"), name, item.get("vname"),
              "vendor"));
        }
      }
      // The shop's categories (groups and their children), by the ids the listing files items under.
      for (Object[] group : ShopRoutes.CATEGORIES) {
        List<Object[]> named = new ArrayList<>();
        named.add(group);
        named.addAll(java.util.Arrays.asList((Object[][]) group[2]));
        for (Object[] category : named) {
          if (!keyword.isEmpty() && ((String) category[1]).toLowerCase().contains(keyword)) {
            suggestions.add(suggestion(category[0], keyword, category[1], "category"));
          }
        }
      }
      return suggestions;
    });

    // The product categories the customers' transactions are filed under.
    backend.route("GET", "products/global-category", request -> {
      List<Map<String, Object>> categories = new ArrayList<>();
      // First the entry for all categories (id 0), which the customer's transactions take as none.
      Map<String, Object> all = new LinkedHashMap<>();
      all.put("id", 0);
      all.put("name", "Semua kategori");
      categories.add(all);
      for (String[] category : CATEGORIES) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", Integer.parseInt(category[0]));
        entry.put("name", category[1]);
        categories.add(entry);
      }
      return categories;
    });

    // The agent's customers (seeded for each agent on first ask), filtered by name or phone.
    final Map<Long, List<Map<String, Object>>> customers = new LinkedHashMap<>();
    backend.route("POST", "cashier/agent_customer", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      String search = request.fields.getOrDefault("search", "").toLowerCase();
      List<Map<String, Object>> found = new ArrayList<>();
      for (Map<String, Object> customer : customersOf(agent, customers)) {
        if (String.valueOf(customer.get("name")).toLowerCase().contains(search)
            || String.valueOf(customer.get("hp")).contains(search)) {
          // Only a customer with transactions in the range, its last and total taken there.
          Map<String, Object> last = null;
          double total = 0;
          for (Object trx : (List<?>) customer.get("transactions")) {
            Map<?, ?> transaction = (Map<?, ?>) trx;
            if (inRange(request, transaction)) {
              total += ((Number) transaction.get("price")).doubleValue();
              if (last == null || String.valueOf(transaction.get("date"))
                  .compareTo(String.valueOf(last.get("date"))) > 0) {
                last = (Map<String, Object>) transaction;
              }
            }
          }
          if (last != null) {
            Map<String, Object> shown = new LinkedHashMap<>(customer);
            shown.put("last_transaction", last.get("price"));
            shown.put("last_transaction_date", last.get("date"));
            shown.put("total_transaction", total);
            found.add(shown);
          }
        }
      }
      // Ordered as asked: by the last transaction's date or the total (transaction), asc or desc.
      java.util.Comparator<Map<String, Object>> order =
          "transaction".equals(request.field("order_by"))
          ? java.util.Comparator.comparingDouble(
              c -> ((Number) c.get("total_transaction")).doubleValue())
          : java.util.Comparator.comparing(c -> String.valueOf(c.get("last_transaction_date")));
      if (request.field("order_by") != null) {
        found.sort("desc".equals(request.field("sort_by")) ? order.reversed() : order);
      }
      Map<String, Object> list = new LinkedHashMap<>();
      list.put("data", found);
      list.put("total_item", found.size());
      return list;
    });

    // One customer's transactions, of one category or (category 0) of all.
    backend.route("POST", "cashier/agent_customer_transaction", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      String userId = request.field("user_id");
      String category = request.field("category");
      for (Map<String, Object> customer : customersOf(agent, customers)) {
        if (String.valueOf(customer.get("user_id")).equals(userId)) {
          List<Map<String, Object>> found = new ArrayList<>();
          for (Object trx : (List<?>) customer.get("transactions")) {
            Map<?, ?> transaction = (Map<?, ?>) trx;
            if ((category == null || category.equals("0")
                || category.equals(String.valueOf(transaction.get("category_id"))))
                && inRange(request, transaction)) {
              found.add(new LinkedHashMap<>((Map<String, Object>) transaction));
            }
          }
          Map<String, Object> list = new LinkedHashMap<>();
          list.put("data", found);
          list.put("total_item", found.size());
          list.put("customer_account_valid", customer.get("active"));
          return list;
        }
      }
      throw new Backend.Failure(404, "Pelanggan tidak ditemukan");
    });

    // The agent's sales this month (the orders paid, not those waiting for payment) against the
    // target of the agent's level; the LiveData client (LiveDataCallAdapter) reads its result from
    // the envelope's "message".
    backend.route("GET", "performance/v1/ex/agent-performance", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      double total = 0;
      synchronized (agent.orders) {
        for (Map<String, Object> order : agent.orders) {
          if (Integer.valueOf(1).equals(order.get("status_trx"))) {
            continue;
          }
          total += ((Number) order.get("total_paid")).doubleValue();
        }
      }
      Map<String, Object> performance = new LinkedHashMap<>();
      performance.put("nis", agent.id);
      performance.put("level", total < 1000000 ? "bronze" : "silver");
      performance.put("total", total);
      performance.put("target", total < 1000000 ? 1000000 : 5000000);
      performance.put("last_updated", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ",
          java.util.Locale.ROOT).format(new java.util.Date()));
      Map<String, Object> envelope = new LinkedHashMap<>();
      envelope.put("code", 1000);
      envelope.put("message", performance);
      return new Backend.Envelope(envelope);
    });

    // The attendance QR codes: the agent's member number and the time they were asked.
    backend.route("POST", "attendance/register/agen", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      if (!String.valueOf(agent.id).equals(request.field("nis"))) {
        throw new Backend.Failure(400, "Nomor agen tidak sesuai");
      }
      // Ten codes for the screen to show in turn, as a JSON list sent in hex, ciphered with the
      // key the app shares with the server (CryptoUtils: AES/CBC, no padding, filled with spaces).
      StringBuilder codes = new StringBuilder("[");
      long time = System.currentTimeMillis() / 1000;
      for (int i = 0; i < 10; i++) {
        codes.append(i == 0 ? "\"" : "\",\"").append("KUDO").append(agent.id).append('-')
            .append(time).append('-').append(i);
      }
      codes.append("\"]");
      while (codes.length() % 16 != 0) {
        codes.append(' ');
      }
      javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/NoPadding");
      cipher.init(javax.crypto.Cipher.ENCRYPT_MODE,
          new javax.crypto.spec.SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"),
          new javax.crypto.spec.IvParameterSpec("AES_IV_16_BYTES_".getBytes(StandardCharsets.UTF_8)));
      StringBuilder hex = new StringBuilder();
      for (byte b : cipher.doFinal(codes.toString().getBytes(StandardCharsets.UTF_8))) {
        hex.append(String.format("%02x", b));
      }
      return hex.toString();
    });

    // A verification photo of the signed-in agent (multipart, part image_ktp, image_selfie or
    // image_store): kept, and the address it is kept at answered.
    backend.route("POST", "users/uploads", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      java.util.regex.Matcher part = java.util.regex.Pattern
          .compile("name=\"(image_ktp|image_selfie|image_store)\"")
          .matcher(new String(request.raw, StandardCharsets.ISO_8859_1));
      if (!part.find() || request.raw.length < 200) {
        throw new Backend.Failure(400, "Foto wajib diisi");
      }
      synchronized (state.verificationPhotos) {
        state.verificationPhotos.computeIfAbsent(agent.id, id -> new LinkedHashMap<>())
            .put(part.group(1), request.raw);
      }
      Map<String, Object> upload = new LinkedHashMap<>();
      upload.put("image", "https://" + request.headers.get("host") + "/images/verification/"
          + agent.id + "/" + part.group(1) + ".jpg");
      return upload;
    });

    // Store verification, step by step: the agent's own data (agents/revamp: 1 identity, 2
    // address, 3 photo with the KTP) and the store's (stores/revamp: 4 store data, 5 store photo,
    // 6 store address, 7 other document). Each step is kept for the agent's detail to give back;
    // sending it all (agents/confirmation) puts it up for review (see sendForReview).
    backend.route("POST", "agents/revamp", request -> keepVerification(state, request, "id"));
    backend.route("POST", "stores/revamp", request -> keepVerification(state, request, "store_owner_id"));

    // The PIN a new agent sets on first login (its SHA-256, twice).
    backend.route("POST", "users/create-pin", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      String pin = request.field("pin");
      if (pin == null || !pin.equals(request.field("pin_confirmation"))) {
        throw new Backend.Failure(2004, "Konfirmasi PIN tidak sama");
      }
      agent.pin = pin;
      return "PIN berhasil dibuat";
    });

    // Settings: a new password or PIN, given the old one (2004: the old one does not match).
    backend.route("POST", "users/change-password", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      if (!CoreRoutes.matches(agent.password, request.field("password_old"))) {
        throw new Backend.Failure(2004, "Kata sandi lama salah");
      }
      agent.password = request.field("password");
      return "Kata sandi berhasil diubah";
    });
    backend.route("POST", "users/change-pin", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      if (!CoreRoutes.matches(agent.pin, request.field("pin_old"))) {
        throw new Backend.Failure(2004, "PIN lama salah");
      }
      agent.pin = request.field("pin");
      return "PIN berhasil diubah";
    });

    // Forgotten PIN: with the right password a new PIN goes to the agent's phone (2005: wrong).
    backend.route("POST", "users/reset-pin", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      if (!CoreRoutes.matches(agent.password, request.field("password"))) {
        throw new Backend.Failure(2005, "Kata sandi salah");
      }
      agent.pin = String.valueOf(100000 + agent.id % 900000);
      Backend.sms(agent.phone, agent.pin);
      return "PIN baru telah dikirim ke " + agent.phone;
    });

    // The account page behind the password: the agent's password opens it. A wrong one answers
    // the agent's failed tries so far (the app shows 3 minus them as the tries left); the third
    // locks the page (2023), and a right one before that clears them.
    final Map<Long, Integer> failedTries = new LinkedHashMap<>();
    backend.route("POST", "users/profile-access", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      synchronized (failedTries) {
        int failed = failedTries.getOrDefault(agent.id, 0);
        if (failed < 3 && CoreRoutes.matches(agent.password, request.field("password"))) {
          failedTries.remove(agent.id);
          return "OK";
        }
        failedTries.put(agent.id, Math.min(failed + 1, 3));
        if (failed + 1 >= 3) {
          throw new Backend.Failure(2023, "Akun terblokir sementara");
        }
        throw new Backend.Failure(2003, String.valueOf(failed + 1));
      }
    });

    // The PIN check before a profile change: a phone number other than the agent's asks for a
    // change of phone.
    backend.route("POST", "users/check-pin", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      if (!CoreRoutes.matches(agent.pin, request.field("pin"))) {
        throw new Backend.Failure(2003, "PIN salah");
      }
      Map<String, Object> result = new LinkedHashMap<>();
      result.put("change_phone", !agent.phone.equals(request.field("phonenumber")));
      result.put("update_profile_token", state.openSession(agent));
      return result;
    });

    // A newsfeed item's detail, asked for by the SHA-1 of its id's text.
    backend.route("GET", "newsfeed/detail/([0-9a-f]+)", request -> {
      String hash = request.pathParams.get(0);
      for (Map.Entry<Integer, Map<String, Object>> item : state.news.entrySet()) {
        if (CoreRoutes.hex("SHA-1", String.valueOf(item.getKey())).equals(hash)) {
          return item.getValue();
        }
      }
      throw new Backend.Failure(404, "Berita tidak ditemukan");
    });
  }

  /** The newsfeed ids that the request's agent (a guest: id 0) has read. */
  private static java.util.Set<Integer> newsRead(State state, Backend.Request request) {
    State.Agent agent = request.agent(state);
    synchronized (state.newsRead) {
      return state.newsRead.computeIfAbsent(agent == null ? 0L : agent.id,
          id -> java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>()));
    }
  }

  /** A list of {id, name} entries from id and name pairs. */
  private static List<Map<String, Object>> named(String... pairs) {
    List<Map<String, Object>> list = new ArrayList<>();
    for (int i = 0; i < pairs.length; i += 2) {
      Map<String, Object> entry = new LinkedHashMap<>();
      entry.put("id", pairs[i]);
      entry.put("name", pairs[i + 1]);
      list.add(entry);
    }
    return list;
  }

  /** The product categories (id, name) that customer histories use. */
  static final String[][] CATEGORIES = {{"1", "Pulsa"}, {"3", "Sembako"}, {"90", "Voucher"}};

  private static Map<String, Object> suggestion(Object id, String tag, Object relation, String type) {
    Map<String, Object> suggestion = new LinkedHashMap<>();
    suggestion.put("id", id);
    suggestion.put("tag", tag);
    suggestion.put("relation", relation);
    suggestion.put("type", type);
    suggestion.put("history", false);
    return suggestion;
  }

  /**
   * Whether a customer's transaction is dated from the request's date_start to its date_end (the
   * app's yyyy-MM-dd, both days included); a bound not sent leaves that side open.
   */
  private static boolean inRange(Backend.Request request, Map<?, ?> transaction) {
    java.time.format.DateTimeFormatter day = java.time.format.DateTimeFormatter.ofPattern("y-M-d");
    java.time.LocalDate date = java.time.LocalDate.parse(
        String.valueOf(transaction.get("date")).substring(0, 10), day);
    String start = request.field("date_start");
    String end = request.field("date_end");
    return (start == null || start.isEmpty()
        || !date.isBefore(java.time.LocalDate.parse(start, day)))
        && (end == null || end.isEmpty() || !date.isAfter(java.time.LocalDate.parse(end, day)));
  }

  /** An agent's customers, seeded on first ask: three buyers, each with their transactions. */
  private static synchronized List<Map<String, Object>> customersOf(State.Agent agent,
      Map<Long, List<Map<String, Object>>> customers) {
    return customers.computeIfAbsent(agent.id, id -> {
      List<Map<String, Object>> list = new ArrayList<>();
      String[][] seeds = {{"Siti Aminah", "081311112222"}, {"Budi Hartono", "081322223333"},
          {"Rina Wati", "081333334444"}};
      for (int i = 0; i < seeds.length; i++) {
        List<Map<String, Object>> transactions = new ArrayList<>();
        transactions.add(transaction("Pulsa 50.000", 1, 51000, "2026-12-0" + (i + 3) + " 10:00:00"));
        transactions.add(transaction("Beras Premium 5 kg", 3, 68000, "2026-12-0" + (i + 1) + " 09:00:00"));
        double total = 0;
        for (Map<String, Object> trx : transactions) {
          total += ((Number) trx.get("price")).doubleValue();
        }
        Map<String, Object> customer = new LinkedHashMap<>();
        customer.put("user_id", (int) agent.id * 10 + i + 1);
        customer.put("cashier_id", (int) agent.id);
        customer.put("vendor_id", 0);
        customer.put("name", seeds[i][0]);
        customer.put("hp", seeds[i][1]);
        customer.put("active", i != 2);
        customer.put("last_transaction", transactions.get(0).get("price"));
        customer.put("last_transaction_date", transactions.get(0).get("date"));
        customer.put("total_transaction", total);
        customer.put("transactions", transactions);
        list.add(customer);
      }
      return list;
    });
  }

  private static Map<String, Object> transaction(String name, int categoryId, double price,
      String date) {
    Map<String, Object> trx = new LinkedHashMap<>();
    trx.put("item_name", name);
    trx.put("category_id", categoryId);
    for (String[] category : CATEGORIES) {
      if (category[0].equals(String.valueOf(categoryId))) {
        trx.put("category", category[1]);
      }
    }
    trx.put("price", price);
    trx.put("date", date);
    trx.put("transaction_status", 1);
    return trx;
  }

  /** The named fields of a location request; latitude and longitude are required. */
  private static Map<String, String> fields(Backend.Request request, String... names)
      throws Backend.Failure {
    Map<String, String> fields = new LinkedHashMap<>();
    for (String name : names) {
      fields.put(name, request.field(name));
    }
    if (fields.get("latitude") == null || fields.get("longitude") == null) {
      throw new Backend.Failure(400, "latitude and longitude are required");
    }
    return fields;
  }

  private static List<Map<String, Object>> contacts(String... values) {
    List<Map<String, Object>> contacts = new ArrayList<>();
    for (String value : values) {
      Map<String, Object> contact = new LinkedHashMap<>();
      contact.put("value", value);
      contacts.add(contact);
    }
    return contacts;
  }
}
