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
    // The rest of the shop's catalogue (State holds the first items): a grocery, a second driver
    // voucher and an item bought from an outside partner (ui_type 3: chosen by package).
    state.addProduct(504, "Gula Pasir 1 kg", "Sumber Tani", 14500, 3);
    state.addProduct(505, "Voucher Grab Driver 100rb", "Grab", 100000, GRAB_CATEGORY);
    state.addProduct(506, "Tiket Wahana Taman Ria", "Taman Ria", 45000, 6).put("ui_type", 3);

    // Product listing: the search filter (JSON body or form fields) applied to the catalogue,
    // then one page of `count` items.
    final Map<String, List<String>> favourites = new LinkedHashMap<>();
    backend.route("POST", "products/getItems", request -> {
      if (request.json == null && request.field("nis") != null) {
        // The agent's favourites (a form request naming the agent): the items they marked, one
        // page of `count` at a time.
        List<Map<String, Object>> marked = new ArrayList<>();
        synchronized (state) {
          for (String id : favourites.getOrDefault(request.field("nis"), new ArrayList<>())) {
            Map<String, Object> item = product(state, id);
            if (item != null) {
              marked.add(listed(item));
            }
          }
        }
        return page(marked, request);
      }
      double min = number(request.field("price_start"), 0);
      double max = number(request.field("price_end"), 0);
      boolean wholesaleOnly = number(request.field("wholesale"), 0) > 0;
      List<Map<String, Object>> found = new ArrayList<>();
      for (Map<String, Object> item : filtered(state, request)) {
        double price = ((Number) item.get("price")).doubleValue();
        if (wholesaleOnly && !Integer.valueOf(1).equals(item.get("wholesale"))) {
          continue;
        }
        if ((min > 0 && price < min) || (max > 0 && price > max)) {
          continue;
        }
        found.add(item);
      }
      sort(found, request);
      return page(found, request);
    });

    // The search's filter options: the brands, sellers and vendors of the items the search finds.
    backend.route("GET", "products/getFilter", request -> {
      List<String> brands = new ArrayList<>();
      List<String> sellers = new ArrayList<>();
      List<Map<String, Object>> vendors = new ArrayList<>();
      for (Map<String, Object> item : filtered(state, request)) {
        String seller = String.valueOf(item.get("vname"));
        if (!sellers.contains(seller)) {
          sellers.add(seller);
          brands.add(seller);
          Map<String, Object> vendor = new LinkedHashMap<>();
          vendor.put("id", item.get("vid"));
          vendor.put("name", seller);
          vendors.add(vendor);
        }
      }
      Map<String, Object> filter = new LinkedHashMap<>();
      filter.put("brand", brands);
      filter.put("seller_name", sellers);
      filter.put("size", new ArrayList<String>());
      filter.put("vendor", vendors);
      return filter;
    });

    // The agent's last purchases (nis: the agent's phone): the catalogue items of the agent's
    // orders, newest first, one page of `count` (page -1: the first).
    backend.route("GET", "search/products/lastActivityItems", request -> {
      State.Agent agent = request.agent(state);
      if (agent == null) {
        agent = state.findAgent(request.field("nis"));
      }
      if (agent == null) {
        throw new Backend.Failure(401, "Sesi berakhir, silakan masuk kembali");
      }
      List<Map<String, Object>> bought = new ArrayList<>();
      List<Object> seen = new ArrayList<>();
      synchronized (agent.orders) {
        for (int i = agent.orders.size() - 1; i >= 0; i--) {
          for (Object line : (List<?>) agent.orders.get(i).getOrDefault("order_items",
              new ArrayList<>())) {
            Map<?, ?> orderItem = (Map<?, ?>) line;
            Map<String, Object> item = null;
            for (String key : new String[] {"item_reference_id", "item_id", "ref_id", "id"}) {
              if (item == null && orderItem.get(key) != null) {
                item = product(state, String.valueOf(orderItem.get(key)));
              }
            }
            if (item != null && !seen.contains(item.get("id"))) {
              seen.add(item.get("id"));
              bought.add(listed(item));
            }
          }
        }
      }
      return both(page(bought, request));
    });

    // The shop home page's top suppliers: the sellers of the catalogue's items.
    backend.route("GET", "search/products/sellers/top", request -> {
      List<Map<String, Object>> sellers = new ArrayList<>();
      List<Object> seen = new ArrayList<>();
      synchronized (state) {
        for (Map<String, Object> product : state.products) {
          Map<String, Object> item = listed(product);
          if (!seen.contains(item.get("vname"))) {
            seen.add(item.get("vname"));
            Map<String, Object> seller = new LinkedHashMap<>();
            seller.put("seller_id", item.get("vid"));
            seller.put("seller_name", item.get("vname"));
            seller.put("vendor_id", item.get("vid"));
            sellers.add(seller);
          }
        }
      }
      return both(sellers);
    });

    // Product detail by the item's id (ref_id query parameter), with its vendor's id (vid) as a
    // listing gives it. Buying again (order/reorder, item_id) answers the same detail, in "data"
    // and in "message". The history's reorder (order/reorder, order_id) answers, as a list, the
    // details of the catalogue items of the signed-in agent's order of that id, each with the
    // quantity ordered (qty); another agent's order or an unknown one is not among its orders.
    backend.route("GET", "(products/getItemDetail|order/reorder)", request -> {
      boolean reorder = request.pathParams.get(0).startsWith("order");
      String orderId = reorder ? request.field("order_id") : null;
      List<Map<String, Object>> items = new ArrayList<>();
      List<Object> quantities = new ArrayList<>();
      if (orderId != null) {
        State.Agent agent = CoreRoutes.signedIn(request, state);
        Map<String, Object> order = null;
        synchronized (agent.orders) {
          for (Map<String, Object> kept : agent.orders) {
            if (String.valueOf(kept.get("order_id")).equals(orderId)) {
              order = kept;
            }
          }
        }
        if (order == null) {
          throw new Backend.Failure(404, "Pesanan tidak ditemukan");
        }
        for (Object line : (List<?>) order.getOrDefault("order_items", new ArrayList<>())) {
          Map<?, ?> ordered = (Map<?, ?>) line;
          synchronized (state) {
            for (Map<String, Object> product : state.products) {
              // The item by the reference the cart sent, or by its name (all a seeded order keeps).
              if (product.get("ref_id").equals(String.valueOf(ordered.get("item_reference_id")))
                  || product.get("name").equals(ordered.get("item_name"))) {
                items.add(product);
                quantities.add(ordered.get("quantity"));
                break;
              }
            }
          }
        }
      } else {
        Map<String, Object> item = product(state, request.field(reorder ? "item_id" : "ref_id"));
        if (item != null) {
          items.add(item);
          quantities.add(null);
        }
      }
      if (items.isEmpty()) {
        throw new Backend.Failure(404, "Produk tidak ditemukan");
      }
      List<Map<String, Object>> details = new ArrayList<>();
      for (int i = 0; i < items.size(); i++) {
        Map<String, Object> item = items.get(i);
        // The detail carries the item's one variant: its price, stock limit and SKU.
        Map<String, Object> subVariant = new LinkedHashMap<>();
        subVariant.put("name", "1 pcs");
        subVariant.put("price", item.get("price"));
        subVariant.put("ori_price", item.get("ori_price"));
        subVariant.put("sku", item.get("ref_id"));
        subVariant.put("max_qty", item.get("max_sku"));
        subVariant.put("qty", item.get("max_sku"));
        // One picture each (the app shows the first): the item's own path, which the stand-in serves.
        subVariant.put("imgs",
            new String[] {backend.base() + "/images/products/" + item.get("ref_id") + ".png"});
        subVariant.put("clr_hex", "");
        Map<String, Object> limit = new LinkedHashMap<>();
        limit.put("minimum_qty", 1);
        limit.put("maximum_qty", item.get("max_sku"));
        subVariant.put("qty_limit", limit);
        List<Map<String, Object>> subVariants = new ArrayList<>();
        subVariants.add(subVariant);
        Map<String, Object> variant = new LinkedHashMap<>();
        variant.put("name", "Standar");
        variant.put("default", true);
        variant.put("sub_variants", subVariants);
        List<Map<String, Object>> variants = new ArrayList<>();
        variants.add(variant);
        Map<String, Object> detail = listed(item);
        detail.put("variants", variants);
        // An item sent to an address has the shipping row (the city it goes to, "Ubah").
        detail.put("serviceability", Boolean.TRUE.equals(item.get("require_address")) ? 1 : 0);
        // Whether the agent asking (nis) has saved the item as a favourite.
        synchronized (state) {
          detail.put("favourite", favourites.getOrDefault(request.field("nis"), new ArrayList<>())
              .contains(String.valueOf(item.get("ref_id"))));
        }
        if (quantities.get(i) != null) {
          detail.put("qty", quantities.get(i));
        }
        details.add(detail);
      }
      return orderId != null ? both(details)
          : reorder ? both(details.get(0)) : details.get(0);
    });

    // An agent marks or unmarks a favourite item (by the item's reference id).
    backend.route("POST", "products/(insertFavouriteItem|deleteFavouriteItem)", request -> {
      Map<String, Object> item = product(state, request.field("item_reference_id"));
      if (item == null) {
        throw new Backend.Failure(404, "Produk tidak ditemukan");
      }
      synchronized (state) {
        List<String> marked = favourites.computeIfAbsent(String.valueOf(request.field("nis")),
            nis -> new ArrayList<>());
        marked.remove(String.valueOf(item.get("ref_id")));
        if (request.pathParams.get(0).startsWith("insert")) {
          marked.add(String.valueOf(item.get("ref_id")));
        }
      }
      Map<String, Object> favourite = new LinkedHashMap<>();
      favourite.put("vendor_id", request.field("vendor_id"));
      favourite.put("item_reference_id", item.get("ref_id"));
      return favourite;
    });

    // An agent clears all their favourites (nis: the agent); the answer names the agent.
    backend.route("POST", "products/deleteAllFavouriteItem", request -> {
      synchronized (state) {
        favourites.remove(String.valueOf(request.field("nis")));
      }
      return String.valueOf(request.field("nis"));
    });

    // Grab driver vouchers: the catalogue's items of the Grab category, in "data" and in "message",
    // as either client (the Grab menu's, the Kios tab's) reads it.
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
      return both(data);
    });

    grab(backend);
    ecommerce(backend);
  }

  /** The document sections of a Grab driver registration: section, title, its fields (type, field, title). */
  private static final String[][][] GRAB_SECTIONS = {
      {{"bio_details", "Data Diri"}, {"text", "birth_place", "Tempat lahir", "3", "40", "text"}},
      {{"ktp", "KTP"}, {"text", "ktp_number", "Nomor KTP", "16", "16", "number"}},
      {{"sim", "SIM"}, {"text", "sim_number", "Nomor SIM", "12", "14", "number"}},
  };

  /**
   * The Grab driver registration: the sign-up form, the OTP sent to the driver's phone, the
   * document sections and their submission, the status lists and the cities.
   */
  private static void grab(final Backend backend) {
    final State state = backend.state;

    // The registration menu's content: what the agent tells a driver before signing them up.
    backend.route("GET", "dss/registration/", request -> {
      String[] options = {"Siapkan KTP dan SIM driver", "Isi data driver",
          "Verifikasi nomor HP driver dengan OTP", "Lengkapi dokumen"};
      Map<String, Object> menu = new LinkedHashMap<>();
      menu.put("options", options);
      menu.put("image", "");
      menu.put("description", "Daftarkan mitra driver Grab dan dapatkan komisi");
      menu.put("option_link", backend.base() + "/pages/grab-info");
      menu.put("option_limit", options.length);
      menu.put("option_next", "Pelajari lebih lanjut");
      return menu;
    });

    // The cities where Grab takes drivers, each with the ride types it takes.
    backend.route("GET", "dss/loc/cities", request -> {
      List<Map<String, Object>> cities = new ArrayList<>();
      cities.add(city("JKT", "Jakarta", "Jabodetabek", true, true));
      cities.add(city("BDG", "Bandung", "Jawa Barat", true, true));
      cities.add(city("SBY", "Surabaya", "Jawa Timur", true, false));
      return cities;
    });

    // A new registration: every field is required; a phone number registers once. Answers the
    // access token of the registration and the phone number the OTP was sent to.
    backend.route("POST", "dss/registration/", request -> {
      for (String name : new String[] {"first_name", "last_name", "phone_number", "email",
          "city_code", "grab_type"}) {
        if (request.field(name) == null || request.field(name).trim().isEmpty()) {
          throw new Backend.Failure(422, "Data " + name + " wajib diisi");
        }
      }
      String phone = request.field("phone_number").trim();
      synchronized (state) {
        for (Map<String, Object> registration : state.grabRegistrations) {
          if (phone.equals(registration.get("phone_number"))) {
            throw new Backend.Failure(409, "Nomor HP sudah terdaftar");
          }
        }
        Map<String, Object> registration = new LinkedHashMap<>();
        for (String name : new String[] {"first_name", "last_name", "email", "city_code",
            "grab_type", "vehicle_ownership"}) {
          registration.put(name, request.field(name));
        }
        registration.put("phone_number", phone);
        registration.put("agent", CoreRoutes.signedIn(request, state).id);
        registration.put("access_token", "grab-" + (state.grabRegistrations.size() + 1) + "-"
            + Integer.toHexString(phone.hashCode()));
        registration.put("otp", otp(phone, 0));
        Backend.sms(phone, (String) registration.get("otp"));
        registration.put("otp_sent", 1);
        registration.put("verified", false);
        registration.put("status", 0);
        registration.put("sections", new LinkedHashMap<String, Map<String, String>>());
        state.grabRegistrations.add(registration);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", registration.get("access_token"));
        answer.put("phone_number", phone);
        answer.put("url", "");
        return answer;
      }
    });

    // The session of a registration (its access token): unverified (1) until the OTP matches,
    // then verified (2).
    backend.route("POST", "dss/registration/session", request -> {
      Map<String, Object> registration = registration(state, request);
      Map<String, Object> session = new LinkedHashMap<>();
      session.put("access_token", registration.get("access_token"));
      session.put("status", Boolean.TRUE.equals(registration.get("verified")) ? 2 : 1);
      return session;
    });

    // The OTP the driver received: the registration is verified when it matches.
    backend.route("POST", "dss/registration/otp/verify", request -> {
      Map<String, Object> registration = registration(state, request);
      synchronized (state) {
        if (!String.valueOf(registration.get("otp")).equals(request.field("verification_code"))) {
          throw new Backend.Failure(400, "Kode OTP salah");
        }
        registration.put("verified", true);
      }
      return registration.get("access_token");
    });

    // A new OTP for the registration; the old one no longer holds.
    backend.route("POST", "dss/registration/otp/resend", request -> {
      Map<String, Object> registration = registration(state, request);
      synchronized (state) {
        int sent = (Integer) registration.get("otp_sent");
        registration.put("otp", otp(String.valueOf(registration.get("phone_number")), sent));
        registration.put("otp_sent", sent + 1);
      }
      Backend.sms(String.valueOf(registration.get("phone_number")),
          (String) registration.get("otp"));
      return "Kode OTP dikirim ke " + registration.get("phone_number");
    });

    // The document sections of a verified registration, each marked done once submitted.
    backend.route("POST", "dss/registration/document/", request -> {
      Map<String, Object> registration = verified(state, request);
      Map<String, Map<String, String>> done = sections(registration);
      List<Map<String, Object>> documents = new ArrayList<>();
      for (String[][] section : GRAB_SECTIONS) {
        Map<String, Object> document = new LinkedHashMap<>();
        document.put("section", section[0][0]);
        document.put("title", section[0][1]);
        document.put("description", done.containsKey(section[0][0]) ? "Sudah diisi"
            : "Belum diisi");
        document.put("status", done.containsKey(section[0][0]));
        document.put("mandatory", true);
        document.put("thumbnail", "");
        documents.add(document);
      }
      Map<String, Object> profile = new LinkedHashMap<>();
      profile.put("first_name", registration.get("first_name"));
      profile.put("last_name", registration.get("last_name"));
      Map<String, Object> list = new LinkedHashMap<>();
      // Why the registration was sent back: nothing, until a reviewer rejects it.
      Map<String, Object> reason = new LinkedHashMap<>();
      reason.put("title", "Alasan pendaftaran dikembalikan");
      reason.put("reason", registration.getOrDefault("reasons", new ArrayList<String>()));
      list.put("document", documents);
      list.put("reason", reason);
      list.put("profile", profile);
      return list;
    });

    // The fields of one section, with the values submitted so far.
    backend.route("POST", "dss/registration/document/detail", request -> {
      Map<String, Object> registration = verified(state, request);
      String[][] section = section(request.field("section"));
      Map<String, String> values = sections(registration).get(section[0][0]);
      List<Map<String, Object>> fields = new ArrayList<>();
      for (int i = 1; i < section.length; i++) {
        Map<String, Object> field = new LinkedHashMap<>();
        field.put("type", section[i][0]);
        field.put("field", section[i][1]);
        field.put("title", section[i][2]);
        field.put("value", values == null ? "" : values.getOrDefault(section[i][1], ""));
        Map<String, Object> validation = new LinkedHashMap<>();
        validation.put("min_length", Integer.parseInt(section[i][3]));
        validation.put("max_length", Integer.parseInt(section[i][4]));
        validation.put("data_type", section[i][5]);
        field.put("validation_text", validation);
        fields.add(field);
      }
      return fields;
    });

    // A section's values (input: a JSON list of {field, value}): every field of the section must
    // be filled.
    backend.route("POST", "dss/registration/document/submit", request -> {
      Map<String, Object> registration = verified(state, request);
      String[][] section = section(request.field("section"));
      Map<String, String> given = new LinkedHashMap<>();
      try {
        for (com.google.gson.JsonElement element : new com.google.gson.JsonParser()
            .parse(String.valueOf(request.field("input"))).getAsJsonArray()) {
          com.google.gson.JsonObject value = element.getAsJsonObject();
          if (value.has("field") && value.has("value") && !value.get("value").isJsonNull()) {
            given.put(value.get("field").getAsString(), value.get("value").getAsString());
          }
        }
      } catch (RuntimeException e) {
        throw new Backend.Failure(422, "Data tidak lengkap");
      }
      Map<String, String> values = new LinkedHashMap<>();
      for (int i = 1; i < section.length; i++) {
        String value = given.get(section[i][1]);
        if (value == null || value.trim().isEmpty()) {
          throw new Backend.Failure(422, section[i][2] + " wajib diisi");
        }
        values.put(section[i][1], value.trim());
      }
      synchronized (state) {
        sections(registration).put(section[0][0], values);
      }
      return section[0][1] + " tersimpan";
    });

    // The end of a registration: all sections must be in (the provisional end takes what there
    // is). Answers the driver's profile.
    backend.route("POST", "dss/registration/document/(complete|provisional_complete)", request -> {
      Map<String, Object> registration = verified(state, request);
      boolean provisional = "provisional_complete".equals(request.pathParams.get(0));
      synchronized (state) {
        if (!provisional && sections(registration).size() < GRAB_SECTIONS.length) {
          throw new Backend.Failure(422, "Dokumen belum lengkap");
        }
        registration.put("status", 1);
        registration.put("updated_at", java.time.LocalDate.now().toString());
      }
      Map<String, Object> profile = new LinkedHashMap<>();
      profile.put("first_name", registration.get("first_name"));
      profile.put("last_name", registration.get("last_name"));
      profile.put("phone", registration.get("phone_number"));
      profile.put("email", registration.get("email"));
      // The type code the form sent (1: GrabCar, 9: GrabBike), which the app names.
      profile.put("grab_service_type", String.valueOf(registration.get("grab_type")));
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("profile", profile);
      return answer;
    });

    // The signed-in agent's registrations of one status (0: not finished, 1: finished), a page
    // at a time.
    backend.route("POST", "dss/registration/status", request -> {
      long agent = CoreRoutes.signedIn(request, state).id;
      int status = (int) number(request.field("status"), 1);
      int page = (int) number(request.field("page"), 1);
      int size = (int) number(request.field("size"), 10);
      List<Map<String, Object>> items = new ArrayList<>();
      synchronized (state) {
        for (Map<String, Object> registration : state.grabRegistrations) {
          if (((Integer) registration.get("status")) != status
              || !Long.valueOf(agent).equals(registration.get("agent"))) {
            continue;
          }
          Map<String, Object> item = new LinkedHashMap<>();
          item.put("access_token", registration.get("access_token"));
          item.put("full_name", registration.get("first_name") + " " + registration.get("last_name"));
          item.put("phone_number", registration.get("phone_number"));
          item.put("grab_service_name", grabService(registration));
          item.put("status", status == 1 ? "Terkirim" : (Boolean.TRUE.equals(
              registration.get("verified")) ? "Dokumen belum lengkap" : "Menunggu OTP"));
          item.put("status_color", status == 1 ? "#00B14F" : "#F5A623");
          item.put("updated_at", registration.getOrDefault("updated_at", ""));
          item.put("url", "");
          item.put("commision", 0);
          item.put("options", steps(registration));
          items.add(item);
        }
      }
      int from = Math.max(0, (Math.max(page, 1) - 1) * size);
      return from >= items.size() ? new ArrayList<>()
          : new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    });
  }

  /** The steps of a registration as the status detail lists them, each checked once passed. */
  private static List<Map<String, Object>> steps(Map<String, Object> registration) {
    Object[][] steps = {
        {"Data driver terkirim", true},
        {"Nomor HP terverifikasi", Boolean.TRUE.equals(registration.get("verified"))},
        {"Dokumen lengkap", sections(registration).size() == GRAB_SECTIONS.length},
        {"Pendaftaran selesai", ((Integer) registration.get("status")) == 1},
    };
    List<Map<String, Object>> options = new ArrayList<>();
    for (int i = 0; i < steps.length; i++) {
      Map<String, Object> step = new LinkedHashMap<>();
      step.put("name", steps[i][0]);
      step.put("content", "");
      step.put("note", "");
      step.put("link", "");
      step.put("commision", 0);
      step.put("checked", steps[i][1]);
      step.put("line_top", i > 0);
      step.put("line_bottom", i < steps.length - 1);
      options.add(step);
    }
    return options;
  }

  private static Map<String, Object> city(String id, String name, String group, boolean bike,
      boolean car) {
    Map<String, Object> city = new LinkedHashMap<>();
    city.put("id", id);
    city.put("name", name);
    city.put("city_group", group);
    city.put("grab_bike", bike);
    city.put("grab_car", car);
    return city;
  }

  /** The n-th OTP sent to a phone: four digits drawn from the number and the count. */
  static String otp(String phone, int sent) {
    return String.format(Locale.ROOT, "%04d", Math.abs((phone + "#" + sent).hashCode()) % 10000);
  }

  /** The registration that the request's access_token names, or a 401 failure. */
  static Map<String, Object> registration(State state, Backend.Request request)
      throws Backend.Failure {
    String token = request.field("access_token");
    synchronized (state) {
      for (Map<String, Object> registration : state.grabRegistrations) {
        if (registration.get("access_token").equals(token)) {
          return registration;
        }
      }
    }
    throw new Backend.Failure(401, "Sesi pendaftaran tidak berlaku");
  }

  private static Map<String, Object> verified(State state, Backend.Request request)
      throws Backend.Failure {
    Map<String, Object> registration = registration(state, request);
    if (!Boolean.TRUE.equals(registration.get("verified"))) {
      throw new Backend.Failure(403, "Nomor HP driver belum diverifikasi");
    }
    return registration;
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Map<String, String>> sections(Map<String, Object> registration) {
    return (Map<String, Map<String, String>>) registration.get("sections");
  }

  private static String[][] section(String name) throws Backend.Failure {
    for (String[][] section : GRAB_SECTIONS) {
      if (section[0][0].equals(name)) {
        return section;
      }
    }
    throw new Backend.Failure(404, "Bagian dokumen tidak dikenal");
  }

  /** grab_type 9 is GrabBike, any other GrabCar (as the form sends them). */
  private static String grabService(Map<String, Object> registration) {
    return "9".equals(String.valueOf(registration.get("grab_type"))) ? "GrabBike" : "GrabCar";
  }

  /** The e-commerce categories: level 0 groups whose level 1 children are catalogue categories. */
  static final Object[][] CATEGORIES = {
      {1, "Sembako", new Object[][] {{3, "Beras & Minyak"}}},
      {2, "Grab", new Object[][] {{90, "Voucher Grab"}}},
      {5, "Hiburan", new Object[][] {{6, "Tiket Wahana"}}},
  };

  /**
   * The shop's home page and category menu (ECOMMERCE service): the categories, each level 1
   * child with the number of catalogue items filed under it.
   */
  private static void ecommerce(final Backend backend) {
    final State state = backend.state;
    backend.route("GET", "mainmenu/ex/category/ecommerce", request -> {
      // This service's clients read the answer from "message".
      Map<String, Object> envelope = new LinkedHashMap<>();
      envelope.put("code", 1000);
      envelope.put("message", categories(state));
      return new Backend.Envelope(envelope);
    });

    // The wholesale page: the category groups that hold wholesale items, each with the
    // subcategories that do.
    backend.route("GET", "wholesaleMainPage", request -> {
      List<Map<String, Object>> groups = new ArrayList<>();
      for (Object[] group : CATEGORIES) {
        List<Map<String, Object>> children = new ArrayList<>();
        for (Object[] child : (Object[][]) group[2]) {
          boolean wholesale = false;
          synchronized (state) {
            for (Map<String, Object> item : state.products) {
              wholesale |= child[0].equals(item.get("category_id"))
                  && Integer.valueOf(1).equals(item.get("wholesale"));
            }
          }
          if (wholesale) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", child[0]);
            entry.put("name", child[1]);
            entry.put("type", 1);
            entry.put("icon", backend.base() + "/images/wholesale/" + child[0] + ".png");
            entry.put("ecommerce_category_id", child[0]);
            children.add(entry);
          }
        }
        if (!children.isEmpty()) {
          Map<String, Object> entry = new LinkedHashMap<>();
          entry.put("id", group[0]);
          entry.put("name", group[1]);
          entry.put("desc", "");
          // 4: the group shows as a grid of its subcategories.
          entry.put("type_id", 4);
          entry.put("child", children);
          groups.add(entry);
        }
      }
      return groups;
    });

    // The shipping areas a product is sent to (the service ability picker): provinces, and the
    // cities of a province. Both answer in "data" and in "message", as either client reads it.
    backend.route("GET", "shipping/province", request -> {
      List<Map<String, Object>> provinces = new ArrayList<>();
      for (Object[] province : PROVINCES) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("provinsi_id", province[0]);
        entry.put("provinsi_name", province[1]);
        provinces.add(entry);
      }
      return both(provinces);
    });
    backend.route("GET", "shipping/city", request -> {
      List<Map<String, Object>> cities = new ArrayList<>();
      for (Object[] province : PROVINCES) {
        if (String.valueOf(province[0]).equals(request.field("province"))) {
          for (Object[] city : (Object[][]) province[2]) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("kabupaten_id", city[0]);
            entry.put("kabupaten_name", city[1]);
            cities.add(entry);
          }
        }
      }
      if (cities.isEmpty()) {
        throw new Backend.Failure(404, "Provinsi tidak dikenal");
      }
      return both(cities);
    });

    // Whether an item is sent to a city (the product page's shipping row): the city's name, and
    // serviceability 1 when the city is a shipping area and the item is one sent to an address.
    backend.route("POST", "shipping/serviceability", request -> {
      Map<String, Object> item = product(state, request.field("item_ref_id"));
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("city_id", (int) number(request.field("city_id"), 0));
      for (Object[] province : PROVINCES) {
        for (Object[] city : (Object[][]) province[2]) {
          if (String.valueOf(city[0]).equals(request.field("city_id"))) {
            answer.put("city_name", city[1]);
          }
        }
      }
      boolean sent = item != null && Boolean.TRUE.equals(item.get("require_address"));
      answer.put("serviceability", sent && answer.containsKey("city_name") ? 1 : 0);
      answer.put("free_shipping", item == null ? 0 : item.getOrDefault("free_shipping", 0));
      return both(answer);
    });

    // The categories relevant to a page: a merchant's (vendor_id) are its subcategories; a
    // category's (category_id) is the category with its subcategories, a subcategory's that
    // subcategory alone; else all of them.
    backend.route("GET", "products/getCategoryByKeyword", request -> {
      String vendor = request.field("vendor_id");
      String group = request.field("category_id");
      List<Map<String, Object>> tiers = new ArrayList<>();
      for (Map<String, Object> level0 : categories(state)) {
        boolean subcategory = group != null && !group.equals(String.valueOf(level0.get("id")));
        if (vendor != null || subcategory) {
          for (Object child : (List<?>) level0.get("child")) {
            Map<?, ?> level1 = (Map<?, ?>) child;
            if (vendor != null ? vendor.equals(String.valueOf(level0.get("id")))
                : group.equals(String.valueOf(level1.get("id")))) {
              Map<String, Object> tier1 = new LinkedHashMap<>();
              tier1.put("category_id", level1.get("id"));
              tier1.put("name", level1.get("name"));
              tier1.put("vendor_id", level0.get("id"));
              tier1.put("child", new ArrayList<>());
              tiers.add(tier1);
            }
          }
          continue;
        }
        List<Map<String, Object>> children = new ArrayList<>();
        for (Object child : (List<?>) level0.get("child")) {
          Map<?, ?> level1 = (Map<?, ?>) child;
          Map<String, Object> tier2 = new LinkedHashMap<>();
          tier2.put("category_id", level1.get("id"));
          tier2.put("name", level1.get("name"));
          tier2.put("vendor_id", level0.get("id"));
          children.add(tier2);
        }
        Map<String, Object> tier1 = new LinkedHashMap<>();
        tier1.put("category_id", level0.get("id"));
        tier1.put("name", level0.get("name"));
        tier1.put("vendor_id", level0.get("id"));
        tier1.put("child", children);
        tiers.add(tier1);
      }
      return tiers;
    });
  }

  /** The provinces the shop ships to: id, name, cities (id, name). */
  private static final Object[][] PROVINCES = {
      {6, "DKI Jakarta", new Object[][] {{151, "Jakarta Pusat"}, {152, "Jakarta Selatan"}}},
      {9, "Jawa Barat", new Object[][] {{22, "Bandung"}, {115, "Depok"}}},
  };

  /** A success whose answer stands in both "data" and "message". */
  private static Backend.Envelope both(Object answer) {
    Map<String, Object> envelope = new LinkedHashMap<>();
    envelope.put("code", 1000);
    envelope.put("message", answer);
    envelope.put("data", answer);
    return new Backend.Envelope(envelope);
  }

  /** The categories, each level 1 child with the number of catalogue items filed under it. */
  private static List<Map<String, Object>> categories(State state) {
    List<Map<String, Object>> groups = new ArrayList<>();
    for (Object[] group : CATEGORIES) {
      List<Map<String, Object>> children = new ArrayList<>();
      for (Object[] child : (Object[][]) group[2]) {
        int count = 0;
        synchronized (state) {
          for (Map<String, Object> item : state.products) {
            if (child[0].equals(item.get("category_id"))) {
              count++;
            }
          }
        }
        Map<String, Object> level1 = new LinkedHashMap<>();
        level1.put("id", child[0]);
        level1.put("parent_id", group[0]);
        level1.put("origin_category_id", child[0]);
        level1.put("name", child[1] + " (" + count + ")");
        level1.put("vendor_id", group[0]);
        level1.put("icon", "");
        children.add(level1);
      }
      Map<String, Object> level0 = new LinkedHashMap<>();
      level0.put("id", group[0]);
      level0.put("origin_category_id", group[0]);
      level0.put("order_id", group[0]);
      level0.put("name", group[1]);
      level0.put("vendor_id", group[0]);
      level0.put("icon", "");
      level0.put("child", children);
      groups.add(level0);
    }
    return groups;
  }

  /**
   * The catalogue items a listing's request names: its keyword, its vendor (vendor_id), its
   * category (category_id: a category, or a group and so the categories under it) and its brands
   * (a seller's or a category's name, as the Grosir tiles send theirs).
   */
  private static List<Map<String, Object>> filtered(State state, Backend.Request request) {
    String keyword = request.field("keyword");
    String category = request.field("category_id");
    String vendor = request.field("vendor_id");
    List<String> brands = new ArrayList<>();
    if (request.json != null && request.json.has("brands")
        && request.json.get("brands").isJsonArray()) {
      request.json.getAsJsonArray("brands").forEach(brand -> brands.add(brand.getAsString()));
    }
    // A keyword that names the category sent (its name or its group's) finds that category's items.
    boolean namesCategory = keyword != null && category != null && namesCategory(category, keyword);
    List<Map<String, Object>> found = new ArrayList<>();
    synchronized (state) {
      for (Map<String, Object> product : state.products) {
        Map<String, Object> item = listed(product);
        if (keyword != null && !namesCategory
            && !matches(String.valueOf(item.get("name")), keyword)) {
          continue;
        }
        if (category != null && !category.isEmpty() && !"0".equals(category)
            && !category.equals(String.valueOf(item.get("category_id")))
            && !category.equals(String.valueOf(group(item.get("category_id"))))) {
          continue;
        }
        if (vendor != null && !vendor.isEmpty() && !"0".equals(vendor) && !"-1".equals(vendor)
            && !vendor.equals(String.valueOf(item.get("vid")))) {
          continue;
        }
        if (!brands.isEmpty() && !brands.contains(String.valueOf(item.get("vname")))
            && !brands.contains(categoryName(item.get("category_id")))) {
          continue;
        }
        found.add(item);
      }
    }
    return found;
  }

  /** An item as a listing shows it: with its vendor's id (vid), the group of its category. */
  static Map<String, Object> listed(Map<String, Object> product) {
    Map<String, Object> item = new LinkedHashMap<>(product);
    item.putIfAbsent("vid", group(product.get("category_id")));
    return item;
  }

  /** The name of a category (level 1), or null. */
  private static String categoryName(Object category) {
    for (Object[] group : CATEGORIES) {
      for (Object[] child : (Object[][]) group[2]) {
        if (child[0].equals(category)) {
          return (String) child[1];
        }
      }
    }
    return null;
  }

  /** Whether the keyword names a category (level 1) or group (level 0), by the id sent. */
  private static boolean namesCategory(String category, String keyword) {
    for (Object[] group : CATEGORIES) {
      boolean groupNamed = matches((String) group[1], keyword);
      if (category.equals(String.valueOf(group[0])) && groupNamed) {
        return true;
      }
      for (Object[] child : (Object[][]) group[2]) {
        if (category.equals(String.valueOf(child[0]))
            && (groupNamed || matches((String) child[1], keyword))) {
          return true;
        }
      }
    }
    return false;
  }

  /** The id of the group (level 0) that holds a category, or 0. */
  private static int group(Object category) {
    for (Object[] group : CATEGORIES) {
      for (Object[] child : (Object[][]) group[2]) {
        if (child[0].equals(category)) {
          return (Integer) group[0];
        }
      }
    }
    return 0;
  }

  /**
   * Sorts items as asked (order_by price, name or created_at, the order the items were added;
   * sort_by asc or desc); "rand" and none keep the catalogue's order.
   */
  static void sort(List<Map<String, Object>> items, Backend.Request request) {
    String orderBy = request.field("order_by");
    java.util.Comparator<Map<String, Object>> order = "price".equals(orderBy)
        ? java.util.Comparator.comparingDouble(item -> ((Number) item.get("price")).doubleValue())
        : "name".equals(orderBy)
        ? java.util.Comparator.comparing(item -> String.valueOf(item.get("name")))
        : "created_at".equals(orderBy)
        ? java.util.Comparator.comparingInt(item -> (Integer) item.get("id"))
        : null;
    if (order != null) {
      items.sort("desc".equals(request.field("sort_by")) ? order.reversed() : order);
    }
  }

  /** One page of a list: `count` items (20 if none) of page `page` (the first if none). */
  private static List<Map<String, Object>> page(List<Map<String, Object>> all,
      Backend.Request request) {
    int page = Math.max(1, (int) number(request.field("page"), 1));
    int count = (int) number(request.field("count"), 20);
    if (count <= 0) {
      count = 20;
    }
    int from = (page - 1) * count;
    return from >= all.size() ? new ArrayList<>()
        : new ArrayList<>(all.subList(from, Math.min(all.size(), from + count)));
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

  /** A search: the name holds one of the keyword's words (two letters or more), in any case. */
  private static boolean matches(String name, String keyword) {
    String lower = name.toLowerCase(Locale.ROOT);
    boolean anyWord = false;
    for (String word : keyword.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
      if (word.length() >= 2) {
        anyWord = true;
        if (lower.contains(word)) {
          return true;
        }
      }
    }
    return !anyWord;
  }

  private static double number(String value, double otherwise) {
    try {
      return value == null || value.isEmpty() ? otherwise : Double.parseDouble(value);
    } catch (NumberFormatException e) {
      return otherwise;
    }
  }
}
