package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the travel part's jobs call.

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class TravelRoutes {

  /** The train stations: code, name, city, popular ("1") or not. */
  private static final String[][] STATIONS = {
      {"GMR", "Gambir", "Jakarta", "1"},
      {"PSE", "Pasar Senen", "Jakarta", "0"},
      {"BD", "Bandung", "Bandung", "1"},
      {"YK", "Yogyakarta", "Yogyakarta", "1"},
      {"SGU", "Surabaya Gubeng", "Surabaya", "0"},
  };

  /**
   * The airports: code, city, airport name, UTC offset, international ("1") or not. JKT stands for
   * all of Jakarta's airports (the flight form's default origin; the search takes it as a city).
   */
  private static final String[][] AIRPORTS = {
      {"JKT", "Jakarta", "Jakarta All", "+0700", "0"},
      {"CGK", "Jakarta", "Soekarno-Hatta", "+0700", "0"},
      {"DPS", "Denpasar", "Ngurah Rai", "+0800", "0"},
      {"SUB", "Surabaya", "Juanda", "+0700", "0"},
      {"KNO", "Medan", "Kualanamu", "+0700", "0"},
      {"SIN", "Singapura", "Changi", "+0800", "1"},
  };

  /** The airports' province and time zone name, as the older flight screens show them. */
  private static final String[][] AIRPORT_REGIONS = {
      {"CGK", "Banten", "WIB"},
      {"DPS", "Bali", "WITA"},
      {"SUB", "Jawa Timur", "WIB"},
      {"KNO", "Sumatera Utara", "WIB"},
      {"SIN", "Singapura", "SGT"},
  };

  /** The airlines: code, group (searched one group at a time), name. */
  private static final String[][] AIRLINES = {
      {"GA", "garuda", "Garuda Indonesia"},
      {"JT", "lion", "Lion Air"},
      {"QG", "citilink", "Citilink"},
  };

  /**
   * The flight timetable: airline code, flight number, from, to, local departure, minutes in the
   * air, fare per adult, fare before the promotion.
   */
  private static final Object[][] FLIGHTS = {
      {"GA", "402", "CGK", "DPS", "06:00", 110, 1250000, 1250000},
      {"JT", "30", "CGK", "DPS", "09:30", 115, 780000, 780000},
      {"QG", "680", "CGK", "DPS", "13:15", 110, 820000, 900000},
      {"GA", "403", "DPS", "CGK", "15:00", 110, 1250000, 1250000},
      {"JT", "31", "DPS", "CGK", "19:00", 115, 760000, 760000},
      {"JT", "570", "CGK", "SUB", "07:10", 90, 650000, 650000},
      {"GA", "832", "CGK", "SIN", "08:40", 105, 2100000, 2100000},
  };

  /** The catalogue's categories shown on the e-commerce page: id (the items' category_id), name. */
  private static final Object[][] SHOP_CATEGORIES = {
      {3, "Sembako"},
      {90, "Voucher"},
  };

  /** Airports searched together under a city code. */
  private static final String[][] CITY_AIRPORTS = {
      {"JKT", "CGK"},
  };

  private TravelRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;
    // The runs from Jakarta to Yogyakarta, beside the Bandung line the state starts with.
    state.addTrain("108", "Taksaka", "GMR", "YK", "08:50", "15:10", "Eksekutif", 420000, 30);
    state.addTrain("142", "Bogowonto", "GMR", "YK", "07:00", "14:35", "Ekonomi", 260000, 25);

    // Train booking token: the caller's session token when it carries one, else a new token,
    // with "url", the terms page.
    backend.route("GET", "products/kai/get-token", request -> {
      String token = null;
      for (String header : new String[] {"authorization", "x-auth-token", "token"}) {
        String value = request.headers.get(header);
        if (value != null && state.agentForToken(value.replace("Bearer ", "").trim()) != null) {
          token = value.replace("Bearer ", "").trim();
        }
      }
      if (token == null) {
        token = UUID.randomUUID().toString();
      }
      synchronized (state) {
        state.trainTokens.add(token);
      }
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("token", token);
      answer.put("url", backend.base() + "/kai/syarat");
      // The travel part reads the token from "data", the main menu's train client from "message".
      Map<String, Object> envelope = new LinkedHashMap<>();
      envelope.put("code", 1000);
      envelope.put("message", answer);
      envelope.put("data", answer);
      return new Backend.Envelope(envelope);
    });

    // The train terms page that the token's "url" names.
    backend.route("GET", "kai/syarat", request -> new Backend.Document("text/html; charset=utf-8",
        ("<html><head><title>Syarat dan Ketentuan</title></head><body><h1>Syarat dan Ketentuan"
            + " Tiket Kereta</h1><p>Pesanan tiket kereta ditahan tiga jam dan batal bila belum"
            + " dibayar. Nama penumpang harus sesuai kartu identitas.</p></body></html>")
            .getBytes(java.nio.charset.StandardCharsets.UTF_8)));

    // A flight booking is made for the signed-in agent and kept as an order waiting for payment:
    // one item for the segments booked, priced at the fare the app sends, with the agent's
    // commission for each seated passenger (infants have none).
    backend.route("POST", "products/flight/booking-flight", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      StringBuilder name = new StringBuilder("Tiket Pesawat");
      for (com.google.gson.JsonElement element : request.json.getAsJsonArray("segments")) {
        com.google.gson.JsonObject segment = element.getAsJsonObject();
        name.append(' ').append(segment.getAsJsonObject("FlightDesignator").get("FlightNumber")
            .getAsString()).append(' ').append(segment.getAsJsonObject("Origin").get("Code")
            .getAsString()).append('-').append(segment.getAsJsonObject("Destination").get("Code")
            .getAsString());
      }
      int seated = 0;
      for (com.google.gson.JsonElement element : request.json.getAsJsonArray("passengers")) {
        com.google.gson.JsonElement type = element.getAsJsonObject().get("pax_type");
        // The app sends each passenger's type as ADT, CHD or INF (FlightTypePassenger).
        seated += type != null && "INF".equalsIgnoreCase(type.getAsString()) ? 0 : 1;
      }
      Map<String, Object> item = new LinkedHashMap<>();
      item.put("order_item_id", state.nextId());
      item.put("item_id", 1904);
      item.put("item_reference_id", request.field("cart_id"));
      item.put("item_name", name.toString());
      item.put("price", Double.parseDouble(request.field("final_price_segment")));
      item.put("retail_price", Double.parseDouble(request.field("final_price_segment")));
      item.put("quantity", 1);
      item.put("item_komisi", 5000.0 * seated);
      item.put("vendor_id", 19);
      item.put("status", 1);
      List<Map<String, Object>> items = new ArrayList<>();
      items.add(item);
      return state.addOrder(agent, 19, items);
    });

    // The airline and airport lists the ticket menu keeps for the older flight screens.
    backend.route("GET", "products/inzpire/get-airline-info", request -> {
      List<Map<String, Object>> airlines = new ArrayList<>();
      for (int i = 0; i < AIRLINES.length; i++) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("airlines_code", AIRLINES[i][0]);
        item.put("airlines_id", i + 1);
        item.put("airlines_index", i);
        item.put("airlines_name", AIRLINES[i][2]);
        item.put("icon", "");
        airlines.add(item);
      }
      return airlines;
    });

    backend.route("GET", "products/inzpire/get-airport-info", request -> {
      List<Map<String, Object>> airports = new ArrayList<>();
      for (String[] region : AIRPORT_REGIONS) {
        for (String[] airport : AIRPORTS) {
          if (airport[0].equals(region[0])) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("airport_code", airport[0]);
            item.put("airport_city", airport[1]);
            item.put("airport_name", airport[2]);
            item.put("airport_prov", region[1]);
            item.put("gmt", Integer.parseInt(airport[3].substring(1)) / 100);
            item.put("time_zone", region[2]);
            airports.add(item);
          }
        }
      }
      return airports;
    });

    // The older flight search: the airlines to ask, then one schedule request per airline and leg.
    // Each answer opens a search session, kept here, that the ticket detail later names.
    backend.route("GET", "products/inzpire/get-airline-status", request -> {
      List<Map<String, Object>> ids = new ArrayList<>();
      for (int i = 0; i < AIRLINES.length; i++) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("airlines_id", i + 1);
        ids.add(item);
      }
      Map<String, Object> status = new LinkedHashMap<>();
      status.put("list_airline", ids);
      status.put("max_conn", AIRLINES.length);
      return status;
    });

    // One airline's flights (airline_id: its place in the list above) on a route and date, with
    // the fare for the adults and children asked for.
    backend.route("POST", "products/inzpire/get-schedule", request -> {
      String from = request.field("from");
      String to = request.field("to");
      String date = request.field("depart");
      if (from == null || to == null || from.equals(to)) {
        throw new Backend.Failure(400, "Bandara asal dan tujuan harus berbeda");
      }
      int airlineId = (int) number(request.field("airline_id"), 0);
      if (airlineId < 1 || airlineId > AIRLINES.length) {
        throw new Backend.Failure(400, "Maskapai tidak dikenal");
      }
      String[] airline = AIRLINES[airlineId - 1];
      Map<String, Object> search = new LinkedHashMap<>();
      search.put("date", date);
      search.put("adult", (int) number(request.field("adult"), 1));
      search.put("child", (int) number(request.field("child"), 0));
      search.put("infant", (int) number(request.field("infant"), 0));
      String session = UUID.randomUUID().toString();
      state.flightSearches.put(session, search);
      List<Map<String, Object>> schedules = new ArrayList<>();
      for (Object[] flight : FLIGHTS) {
        if (flight[0].equals(airline[0]) && airportMatches(from, flight[2])
            && airportMatches(to, flight[3])) {
          schedules.add(oldSchedule(flight, airline, airlineId, date));
        }
      }
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("route", request.field("route"));
      answer.put("schedule", schedules);
      answer.put("app_search_session", (long) number(request.field("app_search_session"), 0));
      answer.put("session_id", session);
      return answer;
    });

    // The ticket detail of a picked flight (and return flight) of a search session: the
    // passengers, the fare of each passenger type and the item the order will hold. A session
    // the stand-in didn't open is refused with the code the app treats as a failed order.
    backend.route("POST", "products/inzpire/search-detail-book", request -> {
      Map<String, Object> search = state.flightSearches.get(String.valueOf(request.field("depart_session")));
      if (search == null) {
        throw new Backend.Failure(3999, "Sesi pencarian sudah berakhir, silakan cari ulang");
      }
      List<Map<String, Object>> passengers = new ArrayList<>();
      int[] counts = new int[3];
      if (request.json != null && request.json.has("passenger")) {
        for (com.google.gson.JsonElement element : request.json.getAsJsonArray("passenger")) {
          com.google.gson.JsonObject pax = element.getAsJsonObject();
          String type = pax.get("pax_type").getAsString();
          String name = pax.get("name").getAsString();
          counts["child".equals(type) ? 1 : "infant".equals(type) ? 2 : 0]++;
          Map<String, Object> passenger = new LinkedHashMap<>();
          passenger.put("type", type);
          passenger.put("name", name);
          passenger.put("title", pax.has("title") ? pax.get("title").getAsString() : "");
          passenger.put("first_name", name.contains(" ") ? name.substring(0, name.indexOf(' ')) : name);
          passenger.put("last_name", name.contains(" ") ? name.substring(name.indexOf(' ') + 1) : "");
          passenger.put("birthdate", pax.has("birthdate") && !pax.get("birthdate").isJsonNull()
              ? pax.get("birthdate").getAsString() : "");
          passengers.add(passenger);
        }
      }
      if (counts[0] != ((Integer) search.get("adult")) || counts[1] != ((Integer) search.get("child"))
          || counts[2] != ((Integer) search.get("infant"))) {
        throw new Backend.Failure(3012, "Jumlah penumpang tidak sesuai dengan pencarian");
      }
      int bookId;
      synchronized (state) {
        bookId = ++state.lastBookId;
      }
      Map<String, Object> depart = bookedRoute(request.field("depart_flight_no"),
          (String) search.get("date"), counts, bookId);
      Map<String, Object> ret = null;
      String returnSession = request.field("return_session");
      if (returnSession != null && !returnSession.isEmpty()) {
        Map<String, Object> back = state.flightSearches.get(returnSession);
        if (back == null) {
          throw new Backend.Failure(3999, "Sesi pencarian sudah berakhir, silakan cari ulang");
        }
        ret = bookedRoute(request.field("return_flight_no"), (String) back.get("date"), counts,
            bookId);
      }
      double total = ((Number) ((Map<?, ?>) depart.get("price")).get("total")).doubleValue()
          + (ret == null ? 0 : ((Number) ((Map<?, ?>) ret.get("price")).get("total")).doubleValue());

      Map<String, Object> customer = new LinkedHashMap<>();
      customer.put("email", request.field("cust_email"));
      customer.put("phone", request.field("cust_phone"));
      Map<String, Object> info = new LinkedHashMap<>();
      info.put("from", depart.get("from"));
      info.put("to", depart.get("to"));
      info.put("depart", depart.get("date"));
      info.put("return", ret == null ? null : ret.get("date"));
      info.put("roundtrip", ret == null ? "0" : "1");
      info.put("adult", counts[0]);
      info.put("child", counts[1]);
      info.put("infant", counts[2]);
      Map<String, Object> price = new LinkedHashMap<>();
      price.put("total_price", total);
      // The agent earns 5.000 for each seated passenger (infants have none), kept for the order.
      double commission = 5000.0 * (counts[0] + counts[1]);
      price.put("commission", commission);
      price.put("agent_comisi", commission);
      Map<String, Object> items = new LinkedHashMap<>();
      items.put("depart", shopItem(depart, bookId));
      state.flightCommissions.put(bookId + "-" + depart.get("book_code"), commission);
      items.put("return", ret == null ? null : shopItem(ret, bookId));

      Map<String, Object> detail = new LinkedHashMap<>();
      detail.put("session", request.field("depart_session"));
      detail.put("book_id", String.valueOf(bookId));
      detail.put("customer", customer);
      detail.put("info", info);
      detail.put("price", price);
      detail.put("passenger", passengers);
      detail.put("depart", depart);
      detail.put("return", ret);
      detail.put("shop_item_info", items);
      return detail;
    });

    // Airports the flight forms pick from (the list travels as text in the message, as for the
    // countries, the tips and the airlines).
    backend.route("GET", "products/flight/get-all-airport", request -> {
      List<Map<String, Object>> airports = new ArrayList<>();
      int sort = 0;
      for (String[] airport : AIRPORTS) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("destination_code", airport[0]);
        item.put("destination_name", airport[1]);
        item.put("airport_name", airport[2]);
        item.put("destination_detail", "1".equals(airport[4]) ? "SINGAPURA" : "INDONESIA");
        item.put("international_airport", "1".equals(airport[4]));
        item.put("popular", sort < 3);
        item.put("sort", ++sort);
        airports.add(item);
      }
      return inMessage(airports);
    });

    // The airlines searched, one request per group; the config travels in the envelope's message.
    backend.route("GET", "products/flight/get-airlines", request -> {
      List<Map<String, Object>> airlines = new ArrayList<>();
      for (String[] airline : AIRLINES) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("code", airline[0]);
        item.put("group", airline[1]);
        item.put("name", airline[2]);
        airlines.add(item);
      }
      Map<String, Object> config = new LinkedHashMap<>();
      config.put("max_conn", AIRLINES.length);
      config.put("airlines", airlines);
      return inMessage(config);
    });

    // One-way flights of one airline group on a route and date, priced for the passengers.
    backend.route("GET", "products/flight/search", request -> {
      String from = request.field("from");
      String to = request.field("to");
      String date = request.field("date");
      if (from == null || to == null || from.equals(to)) {
        throw new Backend.Failure(400, "Bandara asal dan tujuan harus berbeda");
      }
      int adults = (int) number(request.field("adult"), 1);
      int children = (int) number(request.field("child"), 0);
      List<Map<String, Object>> departs = new ArrayList<>();
      for (Object[] flight : FLIGHTS) {
        String[] airline = airline((String) flight[0]);
        if (!airportMatches(from, flight[2]) || !airportMatches(to, flight[3])
            || (request.field("airline") != null && !airline[1].equals(request.field("airline")))) {
          continue;
        }
        departs.add(schedule(flight, airline, date, adults, children));
      }
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("departs", departs);
      return answer;
    });

    // The lowest adult fare of the route for each day from start_date to end_date.
    backend.route("GET", "products/flight/get-lowest-price", request -> {
      String from = request.field("from");
      String to = request.field("to");
      double lowest = 0;
      for (Object[] flight : FLIGHTS) {
        if (airportMatches(from, flight[2]) && airportMatches(to, flight[3])
            && (lowest == 0 || ((Number) flight[6]).doubleValue() < lowest)) {
          lowest = ((Number) flight[6]).doubleValue();
        }
      }
      Map<String, Object> prices = new LinkedHashMap<>();
      if (lowest > 0 && request.field("start_date") != null && request.field("end_date") != null) {
        java.time.LocalDate day = java.time.LocalDate.parse(request.field("start_date"));
        java.time.LocalDate end = java.time.LocalDate.parse(request.field("end_date"));
        for (; !day.isAfter(end); day = day.plusDays(1)) {
          prices.put(day.toString(), lowest);
        }
      }
      return prices;
    });

    // Countries for the passport forms.
    backend.route("GET", "products/flight/country", request -> {
      List<Map<String, Object>> countries = new ArrayList<>();
      for (String[] country : new String[][] {{"ID", "Indonesia"}, {"SG", "Singapura"},
          {"MY", "Malaysia"}}) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("country_code", country[0]);
        item.put("country_name", country[1]);
        countries.add(item);
      }
      return inMessage(countries);
    });

    // Tips shown while a booking is made.
    backend.route("GET", "products/flight/tips", request -> {
      List<Map<String, Object>> tips = new ArrayList<>();
      Map<String, Object> tip = new LinkedHashMap<>();
      tip.put("duration", "5");
      tip.put("content", "Siapkan kartu identitas penumpang sebelum check-in.");
      tips.add(tip);
      return inMessage(tips);
    });

    // The e-commerce page of a menu category: a grid of the catalogue's categories (each with its
    // item count, and the wholesale shelf when any of their items is sold wholesale), then the hot
    // items, which the app fetches itself (products/getItems). The page of one of these categories
    // (its id) holds that category alone; a menu's page (the Kios tab's "Belanja Online") all.
    backend.route("GET", "mainmenu/ex/category/(\\d+)", request -> {
      Integer page = Integer.valueOf(request.pathParams.get(0));
      boolean menu = true;
      for (Object[] category : SHOP_CATEGORIES) {
        menu &= !page.equals(category[0]);
      }
      List<Map<String, Object>> children = new ArrayList<>();
      int wholesale = 0;
      for (Object[] category : SHOP_CATEGORIES) {
        if (!menu && !page.equals(category[0])) {
          continue;
        }
        int count = 0;
        synchronized (state) {
          for (Map<String, Object> item : state.products) {
            if (category[0].equals(item.get("category_id"))) {
              count++;
              if (Integer.valueOf(1).equals(item.get("wholesale"))) {
                wholesale++;
              }
            }
          }
        }
        if (count > 0) {
          children.add(categoryItem(request, (Integer) category[0], (String) category[1]));
        }
      }
      if (wholesale > 0) {
        children.add(categoryItem(request, 0, "Produk Grosir"));
      }
      Map<String, Object> grid = new LinkedHashMap<>();
      grid.put("id", Integer.parseInt(request.pathParams.get(0)) * 10 + 1);
      grid.put("name", "Kategori");
      grid.put("type_id", 2);
      grid.put("child", children);
      Map<String, Object> hot = new LinkedHashMap<>();
      hot.put("id", Integer.parseInt(request.pathParams.get(0)) * 10 + 2);
      hot.put("name", "Produk Terlaris");
      hot.put("type_id", 3);
      List<Map<String, Object>> groups = new ArrayList<>();
      groups.add(grid);
      groups.add(hot);
      return groups;
    });

    // Train stations: every station of the timetable's network, with its city.
    backend.route("POST", "products/kai/search-stations", request -> {
      List<Map<String, Object>> stations = new ArrayList<>();
      for (String[] station : STATIONS) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("station_code", station[0]);
        item.put("station_name", station[1]);
        item.put("city_name", station[2]);
        item.put("popular_station", station[3]);
        stations.add(item);
      }
      return stations;
    });

    // Train schedules, for a token that get-token handed out: the runs from `depart` to `arrival`
    // on `date` (and back on `ret_date` when given), with the fares for the adults asked for.
    backend.route("POST", "products/kai/search-schedules", request -> {
      checkTrainToken(state, request.field("token"));
      String depart = request.field("depart");
      String arrival = request.field("arrival");
      if (depart == null || arrival == null || depart.equals(arrival)) {
        throw new Backend.Failure(400, "Stasiun asal dan tujuan harus berbeda");
      }
      int adult = (int) number(request.field("adult"), 1);
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("departures", runs(state, depart, arrival, request.field("date"), adult));
      String returnDate = request.field("ret_date");
      if (returnDate != null && !returnDate.isEmpty()) {
        answer.put("returns", runs(state, arrival, depart, returnDate, adult));
      }
      // The travel part reads the schedules from "data", the train prototype from "message".
      Map<String, Object> envelope = new LinkedHashMap<>();
      envelope.put("code", 1000);
      envelope.put("message", answer);
      envelope.put("data", answer);
      return new Backend.Envelope(envelope);
    });

    // A train reservation: the picked run (and return run) for the passengers sent, held for three
    // hours with its booking code, the fare with the service fee, and the item the agent's order
    // will hold (the app places that order itself, through the order routes). The adults' seats
    // are taken from each run.
    backend.route("POST", "products/kai/add-orders", request -> {
      checkTrainToken(state, request.field("token"));
      int adult = (int) number(request.field("adult"), 1);
      int infant = (int) number(request.field("infant"), 0);
      int reservation;
      synchronized (state) {
        reservation = ++state.lastBookId;
      }
      com.google.gson.JsonElement passengers =
          new com.google.gson.JsonParser().parse(request.field("passenger"));
      List<Map<String, Object>> legs = new ArrayList<>();
      List<Map<String, Object>> booked = new ArrayList<>();
      double fare = 0;
      String[][] asked = {{request.field("train_id"), request.field("depart"),
          request.field("arrival"), request.field("date"), request.field("subclass")},
          {request.field("train_id_ret"), request.field("arrival"), request.field("depart"),
          request.field("ret_date"), request.field("subclass_ret")}};
      for (String[] leg : asked) {
        if (leg[0] == null || leg[0].isEmpty()) {
          continue;
        }
        Map<String, Object> train = null;
        synchronized (state) {
          for (Map<String, Object> run : state.trains) {
            if (leg[0].equals(run.get("train_id")) && leg[1].equals(run.get("departure_station"))
                && leg[2].equals(run.get("arrival_station"))) {
              train = run;
            }
          }
        }
        if (train == null) {
          throw new Backend.Failure(4010, "Jadwal kereta tidak ditemukan");
        }
        if ((Integer) train.get("seats") < adult) {
          throw new Backend.Failure(4011, "Kursi kereta " + train.get("train_name") + " tidak cukup");
        }
        booked.add(train);
        int minutes = minutes((String) train.get("arrival_time"))
            - minutes((String) train.get("departure_time"));
        double price = ((Number) train.get("price")).doubleValue() * adult;
        fare += price;
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("train_no", train.get("train_id"));
        detail.put("train_name", train.get("train_name"));
        detail.put("train_from", leg[1]);
        detail.put("train_from_station", station(leg[1]));
        detail.put("train_to", leg[2]);
        detail.put("train_to_station", station(leg[2]));
        detail.put("departure_datetime", leg[3] + " " + train.get("departure_time") + ":00");
        detail.put("arrival_datetime", leg[3] + " " + train.get("arrival_time") + ":00");
        detail.put("duration", minutes / 60 + "j " + minutes % 60 + "m");
        detail.put("class_name", String.valueOf(train.get("class_name")).toLowerCase());
        detail.put("train_subclass", leg[4]);
        // A seat for each adult (infants sit on a lap), side by side in the leg's row.
        StringBuilder seats = new StringBuilder();
        for (int seat = 0; seat < adult; seat++) {
          seats.append(seat == 0 ? "" : ", ").append(legs.size() + 1).append((char) ('A' + seat));
        }
        detail.put("tiket_seating", String.valueOf(train.get("class_name")).substring(0, 3)
            .toUpperCase() + "-1 / " + seats);
        detail.put("count_adult", String.valueOf(adult));
        detail.put("count_infant", String.valueOf(infant));
        detail.put("price", String.valueOf((long) price));
        detail.put("book_code", "KA" + Integer.toString(reservation, 36).toUpperCase() + legs.size());
        detail.put("passengers", passengers);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_detail_id", reservation + "-" + legs.size());
        data.put("detail", detail);
        legs.add(data);
      }
      if (legs.isEmpty()) {
        throw new Backend.Failure(4010, "Jadwal kereta tidak ditemukan");
      }
      synchronized (state) {
        for (Map<String, Object> train : booked) {
          train.put("seats", (Integer) train.get("seats") - adult);
        }
      }
      double fee = 7500;
      Map<String, Object> trip = new LinkedHashMap<>();
      trip.put("expired", java.time.LocalDateTime.now().plusHours(3).format(
          java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
      trip.put("order_id", String.valueOf(reservation));
      trip.put("total", fare + fee);
      trip.put("data", legs);
      Map<String, Object> price = new LinkedHashMap<>();
      price.put("price_departures", ((Map<?, ?>) legs.get(0).get("detail")).get("price"));
      price.put("price_total_departures", ((Map<?, ?>) legs.get(0).get("detail")).get("price"));
      price.put("discount_price_departures", "0");
      if (legs.size() > 1) {
        price.put("price_returns", ((Map<?, ?>) legs.get(1).get("detail")).get("price"));
        price.put("price_total_returns", ((Map<?, ?>) legs.get(1).get("detail")).get("price"));
        price.put("discount_price_returns", "0");
      }
      price.put("biaya_pelayanan", String.valueOf((long) fee));
      price.put("total_harga", String.valueOf((long) (fare + fee)));
      Map<String, Object> cancel = new LinkedHashMap<>();
      cancel.put("url_delete", "products/kai/delete-order");
      cancel.put("log_temp_kai_id", reservation);
      Map<String, Object> item = new LinkedHashMap<>();
      Map<?, ?> first = (Map<?, ?>) legs.get(0).get("detail");
      item.put("item_id", 127);
      item.put("item_name", "Tiket Kereta " + first.get("train_name") + " " + first.get("train_from")
          + "-" + first.get("train_to"));
      item.put("item_reference_id", "KAI-" + reservation);
      item.put("image_url", "");
      item.put("price", fare + fee);
      item.put("quantity", 1);
      item.put("item_komisi", 3000.0 * adult);
      item.put("vendor_id", 20);
      Map<String, Object> order = new LinkedHashMap<>();
      order.put("token", request.field("token"));
      order.put("ref2", "KAI-" + reservation);
      order.put("myorder", trip);
      order.put("delete_order", cancel);
      order.put("detail_price", price);
      order.put("store_order", item);
      return order;
    });
  }

  /** Refuses a train request whose token get-token didn't hand out. */
  private static void checkTrainToken(State state, String token) throws Backend.Failure {
    synchronized (state) {
      if (!state.trainTokens.contains(token)) {
        throw new Backend.Failure(2024, "Sesi pemesanan kereta sudah berakhir, silakan cari ulang");
      }
    }
  }

  /** A station's name by its code. */
  private static String station(String code) {
    for (String[] station : STATIONS) {
      if (station[0].equals(code)) {
        return station[1];
      }
    }
    return code;
  }

  /** The timetable's runs from one station to another, as schedules of the given date. */
  private static List<Map<String, Object>> runs(State state, String from, String to, String date,
      int adult) {
    List<Map<String, Object>> found = new ArrayList<>();
    synchronized (state) {
      for (Map<String, Object> train : state.trains) {
        if (!from.equals(train.get("departure_station")) || !to.equals(train.get("arrival_station"))) {
          continue;
        }
        double price = ((Number) train.get("price")).doubleValue();
        int minutes = minutes((String) train.get("arrival_time"))
            - minutes((String) train.get("departure_time"));
        Map<String, Object> schedule = new LinkedHashMap<>();
        schedule.put("id", train.get("train_id") + "-" + date);
        schedule.put("train_id", train.get("train_id"));
        schedule.put("train_name", train.get("train_name"));
        schedule.put("departure_station", from);
        schedule.put("arrival_station", to);
        schedule.put("departure_time", train.get("departure_time"));
        schedule.put("arrival_time", train.get("arrival_time"));
        schedule.put("class_name", train.get("class_name"));
        schedule.put("class_name_lang", train.get("class_name"));
        schedule.put("detail_class_name", train.get("class_name"));
        schedule.put("subclass_name", "A");
        schedule.put("is_promo", "0");
        schedule.put("formatted_schedule_date", date);
        schedule.put("duration", minutes / 60 + " jam " + minutes % 60 + " menit");
        schedule.put("departure_date", date + " " + train.get("departure_time") + ":00");
        schedule.put("arrival_date", date + " " + train.get("arrival_time") + ":00");
        schedule.put("price_adult_clean", price);
        schedule.put("price_child_clean", 0);
        schedule.put("price_total_clean", price * Math.max(adult, 1));
        schedule.put("detail_availability", String.valueOf(train.get("seats")));
        found.add(schedule);
      }
    }
    return found;
  }

  /** An answer whose JSON travels as text in the envelope's message, as the flight data is read. */
  private static Backend.Envelope inMessage(Object answer) {
    Map<String, Object> body = new LinkedHashMap<>();
    body.put("code", 1000);
    body.put("message", new com.google.gson.Gson().toJson(answer));
    return new Backend.Envelope(body);
  }

  /** A category tile, with its icon at the stand-in's address, as the Kios tab's tiles have. */
  private static Map<String, Object> categoryItem(Backend.Request request, int id, String name) {
    Map<String, Object> item = new LinkedHashMap<>();
    item.put("id", id);
    item.put("name", name);
    item.put("type", 1);
    item.put("icon", "https://" + request.headers.get("host") + "/images/category/" + id + ".png");
    item.put("ecommerce_category_id", id);
    return item;
  }

  /** Whether an airport is the one asked for, or one of the city's airports asked for. */
  private static boolean airportMatches(String asked, Object airport) {
    if (asked.equals(airport)) {
      return true;
    }
    for (String[] city : CITY_AIRPORTS) {
      if (city[0].equals(asked) && city[1].equals(airport)) {
        return true;
      }
    }
    return false;
  }

  private static String[] airline(String code) {
    for (String[] airline : AIRLINES) {
      if (airline[0].equals(code)) {
        return airline;
      }
    }
    throw new IllegalArgumentException(code);
  }

  private static Map<String, Object> airport(String code) {
    for (String[] airport : AIRPORTS) {
      if (airport[0].equals(code)) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("Code", airport[0]);
        item.put("Name", airport[2]);
        item.put("City", airport[1]);
        item.put("Country", "1".equals(airport[4]) ? "SG" : "ID");
        item.put("International", "1".equals(airport[4]));
        item.put("Timezone", airport[3]);
        item.put("Timezone_name", airport[3]);
        return item;
      }
    }
    throw new IllegalArgumentException(code);
  }

  /** The timetable's flight with a flight number ("JT 30" or "JT30"). */
  private static Object[] flightNumbered(String number) throws Backend.Failure {
    for (Object[] flight : FLIGHTS) {
      if ((flight[0] + "" + flight[1]).equals(String.valueOf(number).replace(" ", ""))) {
        return flight;
      }
    }
    throw new Backend.Failure(3013, "Penerbangan " + number + " tidak ditemukan");
  }

  /** A timetable flight of a date as the older search lists it (one row, direct). */
  private static Map<String, Object> oldSchedule(Object[] flight, String[] airline, int airlineId,
      String date) {
    java.time.LocalDateTime[] times = times(flight, date);
    int minutes = (Integer) flight[5];
    Map<String, Object> row = new LinkedHashMap<>();
    row.put("price", ((Number) flight[6]).doubleValue());
    row.put("airline_id", airlineId);
    row.put("airlines_code", airline[0]);
    row.put("airline_name", airline[2]);
    row.put("fno", airline[0] + " " + flight[1]);
    row.put("from", flight[2]);
    row.put("to_final", flight[3]);
    row.put("etd", flight[4]);
    row.put("eta_final", times[1].toLocalTime().toString());
    // The days of departure and arrival: the times of day travel in etd and eta_final.
    row.put("date", times[0].toLocalDate().toString());
    row.put("date_arrival_final", times[1].toLocalDate().toString());
    row.put("total_durasi", minutes / 60 + "j " + minutes % 60 + "m");
    row.put("type", "Langsung");
    row.put("classId", "Y");
    return row;
  }

  /** A booked leg: the flight, its dates, and the fare of each passenger type. */
  private static Map<String, Object> bookedRoute(String number, String date, int[] counts,
      int bookId) throws Backend.Failure {
    Object[] flight = flightNumbered(number);
    String[] airline = airline((String) flight[0]);
    java.time.LocalDateTime[] times = times(flight, date);
    java.time.format.DateTimeFormatter format =
        java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    double fare = ((Number) flight[6]).doubleValue();
    int minutes = (Integer) flight[5];
    Map<String, Object> price = new LinkedHashMap<>();
    String[] types = {"adult", "child", "infant"};
    double total = 0;
    for (int i = 0; i < types.length; i++) {
      // Infants fly on an adult's lap, without a fare of their own.
      double typeTotal = i == 2 ? 0 : fare * counts[i];
      Map<String, Object> byType = new LinkedHashMap<>();
      byType.put("total", typeTotal);
      byType.put("pax", counts[i]);
      price.put(types[i], byType);
      total += typeTotal;
    }
    price.put("total", total);
    Map<String, Object> route = new LinkedHashMap<>();
    route.put("price", price);
    route.put("baggage_quantity", 1);
    route.put("airline_id", java.util.Arrays.asList(AIRLINES).indexOf(airline) + 1);
    route.put("book_status", "BOOKED");
    route.put("connecting_flight", new ArrayList<>());
    route.put("fno", airline[0] + " " + flight[1]);
    route.put("from", flight[2]);
    route.put("to", flight[3]);
    route.put("total_durasi", minutes / 60 + "j " + minutes % 60 + "m");
    route.put("durasi", minutes / 60 + "j " + minutes % 60 + "m");
    route.put("baggage", "20 kg");
    route.put("type", "Langsung");
    route.put("book_code", airline[0] + Integer.toString(bookId, 36).toUpperCase());
    route.put("book_exp", times[0].minusHours(3).format(format));
    route.put("class_name", "Ekonomi");
    route.put("etd", flight[4]);
    route.put("eta", times[1].toLocalTime().toString());
    route.put("airline_name", airline[2]);
    // The leg's days: the times of day travel in etd and eta.
    route.put("date", times[0].toLocalDate().toString());
    route.put("date_arrival", times[1].toLocalDate().toString());
    return route;
  }

  /** The order item of a booked leg. */
  private static Map<String, Object> shopItem(Map<String, Object> route, int bookId) {
    Map<String, Object> item = new LinkedHashMap<>();
    item.put("image_url", "");
    item.put("item_id", 126);
    item.put("item_name", "Tiket " + route.get("airline_name") + " " + route.get("fno") + " "
        + route.get("from") + "-" + route.get("to"));
    item.put("item_reference_id", bookId + "-" + route.get("book_code"));
    item.put("vendor_id", 19);
    item.put("quantity", 1);
    return item;
  }

  /** A flight's local departure on a date and its arrival in the destination's local time. */
  private static java.time.LocalDateTime[] times(Object[] flight, String date) {
    Map<String, Object> origin = airport((String) flight[2]);
    Map<String, Object> destination = airport((String) flight[3]);
    java.time.LocalDateTime departs = java.time.LocalDateTime.parse(date + "T" + flight[4]);
    int offset = Integer.parseInt(((String) destination.get("Timezone")).substring(1)) / 100
        - Integer.parseInt(((String) origin.get("Timezone")).substring(1)) / 100;
    return new java.time.LocalDateTime[] {departs,
        departs.plusMinutes((Integer) flight[5]).plusHours(offset)};
  }

  /** One direct flight of the timetable on a date, as the app's FlightSchedule reads it. */
  private static Map<String, Object> schedule(Object[] flight, String[] airline, String date,
      int adults, int children) {
    Map<String, Object> origin = airport((String) flight[2]);
    Map<String, Object> destination = airport((String) flight[3]);
    int minutes = (Integer) flight[5];
    // Local departure, and the arrival in the destination's local time.
    java.time.LocalDateTime departs = java.time.LocalDateTime.parse(date + "T" + flight[4]);
    int offset = Integer.parseInt(((String) destination.get("Timezone")).substring(1)) / 100
        - Integer.parseInt(((String) origin.get("Timezone")).substring(1)) / 100;
    java.time.LocalDateTime arrives = departs.plusMinutes(minutes).plusHours(offset);
    java.time.format.DateTimeFormatter format =
        java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    double fare = ((Number) flight[6]).doubleValue();
    double original = ((Number) flight[7]).doubleValue();

    Map<String, Object> designator = new LinkedHashMap<>();
    designator.put("CarrierCode", airline[0]);
    designator.put("CarrierName", airline[2]);
    designator.put("FlightNumber", airline[0] + " " + flight[1]);
    designator.put("ImageUrl", "");
    List<Map<String, Object>> facilities = new ArrayList<>();
    for (String[] facility : new String[][] {{"BAG", "20"}, {"PSC", "1"}}) {
      Map<String, Object> item = new LinkedHashMap<>();
      item.put("Category", facility[0]);
      item.put("Code", facility[0]);
      item.put("Name", facility[0]);
      item.put("Value", facility[1]);
      facilities.add(item);
    }
    Map<String, Object> duration = new LinkedHashMap<>();
    duration.put("Hours", minutes / 60);
    duration.put("Minutes", minutes % 60);
    Map<String, Object> segment = new LinkedHashMap<>();
    segment.put("Origin", origin);
    segment.put("Destination", destination);
    segment.put("Std", departs.format(format));
    segment.put("Sta", arrives.format(format));
    segment.put("Duration", duration);
    segment.put("Facilities", facilities);
    segment.put("FlightDesignator", designator);
    segment.put("SegmentSellKey", airline[0] + flight[1] + "~" + date);
    segment.put("refundable", "GA".equals(airline[0]));

    Map<String, Object> schedule = new LinkedHashMap<>();
    schedule.put("depart_airport_code", flight[2]);
    schedule.put("depart_airport_name", origin.get("Name"));
    schedule.put("arrival_airport_code", flight[3]);
    schedule.put("arrival_airport_name", destination.get("Name"));
    schedule.put("std", departs.format(format));
    schedule.put("sta", arrives.format(format));
    schedule.put("duration", minutes / 60 + "j " + minutes % 60 + "m");
    schedule.put("final_price", fare);
    schedule.put("ori_price", original);
    schedule.put("total_final_price", fare * (adults + children));
    schedule.put("segments", java.util.Collections.singletonList(segment));
    schedule.put("require_dob", Boolean.TRUE.equals(destination.get("International")));
    schedule.put("require_passport", Boolean.TRUE.equals(destination.get("International")));
    schedule.put("require_nationality", Boolean.TRUE.equals(destination.get("International")));
    return schedule;
  }

  private static int minutes(String time) {
    String[] parts = time.split(":");
    return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
  }

  private static double number(String value, double otherwise) {
    try {
      return value == null || value.isEmpty() ? otherwise : Double.parseDouble(value);
    } catch (NumberFormatException e) {
      return otherwise;
    }
  }
}
