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

  /** The airports: code, city, airport name, UTC offset, international ("1") or not. */
  private static final String[][] AIRPORTS = {
      {"CGK", "Jakarta", "Soekarno-Hatta", "+0700", "0"},
      {"DPS", "Denpasar", "Ngurah Rai", "+0800", "0"},
      {"SUB", "Surabaya", "Juanda", "+0700", "0"},
      {"KNO", "Medan", "Kualanamu", "+0700", "0"},
      {"SIN", "Singapura", "Changi", "+0800", "1"},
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
      answer.put("url", "https://127.0.0.1/kai/syarat");
      // The travel part reads the token from "data", the main menu's train client from "message".
      Map<String, Object> envelope = new LinkedHashMap<>();
      envelope.put("code", 1000);
      envelope.put("message", answer);
      envelope.put("data", answer);
      return new Backend.Envelope(envelope);
    });

    // Airports the flight forms pick from (the list travels as text in the message, as for the
    // countries, the tips and the airlines).
    // A flight booking is made for the signed-in agent: the order's total is the fare the app
    // sends for the segments, the cart id is the one it encoded.
    backend.route("POST", "products/flight/booking-flight", request -> {
      CoreRoutes.signedIn(request, state);
      Map<String, Object> order = new LinkedHashMap<>();
      order.put("id", request.field("cart_id"));
      order.put("total_paid", Double.parseDouble(request.field("final_price_segment")));
      order.put("reference", "FL-" + request.field("cart_id"));
      return order;
    });

    backend.route("GET", "products/flight/get-all-airport", request -> {
      List<Map<String, Object>> airports = new ArrayList<>();
      int sort = 0;
      for (String[] airport : AIRPORTS) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("destination_code", airport[0]);
        item.put("destination_name", airport[1]);
        item.put("airport_name", airport[2]);
        item.put("destination_detail", airport[2] + ", " + airport[1]);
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
    // item count, and the wholesale shelf when any item is sold wholesale), then the hot items.
    backend.route("GET", "mainmenu/ex/category/(\\d+)", request -> {
      List<Map<String, Object>> children = new ArrayList<>();
      int wholesale = 0;
      for (Object[] category : SHOP_CATEGORIES) {
        int count = 0;
        synchronized (state) {
          for (Map<String, Object> item : state.products) {
            if (category[0].equals(item.get("category_id"))) {
              count++;
            }
            if (category == SHOP_CATEGORIES[0] && Boolean.TRUE.equals(item.get("wholesale"))) {
              wholesale++;
            }
          }
        }
        if (count > 0) {
          children.add(categoryItem((Integer) category[0], (String) category[1]));
        }
      }
      if (wholesale > 0) {
        children.add(categoryItem(0, "Produk Grosir"));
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

    // Train schedules: the timetable's runs. The token is not checked: the app sends an empty one
    // under the test runner (its encrypted trainToken slot reads back "").
    // The runs from `depart` to `arrival` on `date` (and back on
    // `ret_date` when given), with the fares for the adults asked for.
    backend.route("POST", "products/kai/search-schedules", request -> {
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
      return answer;
    });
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

  private static Map<String, Object> categoryItem(int id, String name) {
    Map<String, Object> item = new LinkedHashMap<>();
    item.put("id", id);
    item.put("name", name);
    item.put("type", 1);
    item.put("icon", "");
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
