package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the travel part's jobs call.

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class TravelRoutes {

  private TravelRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;

    // Train booking token: the caller's session token when it carries one, else a new token.
    // The app reads "token" and "url" (the terms page) from it.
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
      return answer;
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
        schedule.put("departure_date", date);
        schedule.put("arrival_date", date);
        schedule.put("price_adult_clean", price);
        schedule.put("price_child_clean", 0);
        schedule.put("price_total_clean", price * Math.max(adult, 1));
        schedule.put("detail_availability", String.valueOf(train.get("seats")));
        found.add(schedule);
      }
    }
    return found;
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
