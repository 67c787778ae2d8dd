package kudo.mobile.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Part of the backend stand-in (see Backend): the routes the dss and phantom SDKs' jobs call.

final class SdksRoutes {

  private SdksRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;

    // dss: the cities where Grab takes drivers, by country, each with the services it runs there
    // (a city without services takes no sign-ups).
    final Map<String, List<Map<String, Object>>> cities = new LinkedHashMap<>();
    cities.put("ID", Arrays.asList(
        city("Jakarta", service("GRABCAR", "GrabCar"), service("GRABBIKE", "GrabBike")),
        city("Bandung", service("GRABBIKE", "GrabBike")),
        city("Ambon")));

    // dss: the cities of a country (countryCode); DSS reads its answer from "message".
    backend.route("GET", "sdk/cities", request -> {
      List<Map<String, Object>> found = cities.get(request.field("countryCode"));
      return dss(found == null ? new ArrayList<>() : found);
    });

    // dss: a Grab driver's sign-up from the short form, by the agent whose session the SDK sends;
    // the driver's phone then gets a verification code.
    backend.route("POST", "sdk/submissions/lead/sign-up", request -> {
      String agent = request.headers.get("x-partner-agent-session");
      String phone = request.field("phoneNumber");
      if (agent == null || agent.isEmpty()) {
        throw new Backend.Failure(401, "Sesi agen tidak ada");
      }
      if (phone == null || phone.isEmpty()) {
        throw new Backend.Failure(400, "Nomor telepon wajib diisi");
      }
      Map<String, Object> submission = new LinkedHashMap<>();
      synchronized (state) {
        submission.put("submissionID", "SUB-" + state.nextId());
        submission.put("agent", agent);
        submission.put("firstName", request.field("firstName"));
        submission.put("lastName", request.field("lastName"));
        submission.put("phoneNumber", phone);
        submission.put("serviceType", request.field("serviceTypeCode"));
        submission.put("state", "LeadOpen");
        submission.put("at", java.time.LocalDate.now().toString());
        submission.put("otp", String.valueOf(100000 + state.nextId() % 900000));
        state.driverSubmissions.add(submission);
      }
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("submissionID", submission.get("submissionID"));
      return dss(answer);
    });

    // dss: the agent's sign-ups still in progress, newest first, one page (page from 1, pageSize).
    backend.route("GET", "sdk/submissions/ongoing", request -> {
      String agent = request.headers.get("x-partner-agent-session");
      int page = Math.max(1, parseInt(request.field("page"), 1));
      int size = Math.max(1, parseInt(request.field("pageSize"), 10));
      List<Map<String, Object>> mine = new ArrayList<>();
      synchronized (state) {
        for (int i = state.driverSubmissions.size() - 1; i >= 0; i--) {
          Map<String, Object> submission = state.driverSubmissions.get(i);
          if (agent != null && agent.equals(submission.get("agent"))
              && !"Completed".equals(submission.get("state"))) {
            mine.add(listed(submission));
          }
        }
      }
      int from = Math.min(mine.size(), (page - 1) * size);
      return dss(new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + size))));
    });

    // dss: the driver's verification code for a sign-up; the right code qualifies the lead.
    backend.route("POST", "sdk/otp/verify", request -> {
      Map<String, Object> submission = submission(state, request.field("submissionID"));
      String code = request.field("verificationCode");
      synchronized (state) {
        if (code == null || !code.equals(submission.get("otp"))) {
          throw new Backend.Failure(400, "Kode verifikasi salah");
        }
        submission.put("state", "LeadQualified");
      }
      return dss("OK");
    });

    // dss: a new verification code for the sign-up's phone.
    backend.route("POST", "sdk/otp/resend", request -> {
      Map<String, Object> submission = submission(state, request.field("submissionID"));
      synchronized (state) {
        submission.put("otp", String.valueOf(100000 + state.nextId() % 900000));
      }
      return dss("OK");
    });

    // phantom: the kinds of store an agent can register, with the commission each earns.
    final List<Map<String, Object>> storeTypes = Arrays.asList(
        storeType("1", "Warung", 500, 250, 0),
        storeType("2", "Toko Kelontong", 1000, 500, 250),
        storeType("3", "Konter Pulsa", 0, 0, 0));
    backend.route("GET", "stores/type", request -> storeTypes);

    // phantom: a verification code sent to the agent's phone (phone_number); the answer's key names
    // the request.
    backend.route("POST", "registration/send-otp-v2", request -> {
      String phone = request.field("phone_number");
      if (phone == null || phone.isEmpty()) {
        throw new Backend.Failure(400, "Nomor telepon wajib diisi");
      }
      Map<String, Object> otp = new LinkedHashMap<>();
      synchronized (state) {
        long id = state.nextId();
        state.storeOtps.put(phone, String.format("%04d", (id * 7919) % 10000));
        otp.put("key", "OTP-" + id);
      }
      otp.put("time", "300");
      return otp;
    });

    // phantom: the code the agent typed, as sha256(phone + code) in key_otp; a wrong one is 7.
    backend.route("POST", "registration/check-otp", request -> {
      String phone = request.field("phonenumber");
      String code;
      synchronized (state) {
        code = state.storeOtps.get(phone);
      }
      if (code == null) {
        throw new Backend.Failure(1, "Kode belum dikirim");
      }
      if (!sha256(phone + code).equals(request.field("key_otp"))) {
        throw new Backend.Failure(7, "Kode OTP salah");
      }
      Map<String, Object> otp = new LinkedHashMap<>();
      otp.put("key", "verified");
      otp.put("time", "0");
      return otp;
    });

    // phantom: the stores an agent (nis) registered, with their status: a sent registration waits
    // for verification (store_status 8).
    backend.route("POST", "stores/store_list", request -> {
      State.Agent agent = findAgent(state, request.field("nis"), null);
      List<Map<String, Object>> stores = new ArrayList<>();
      if (agent == null) {
        return stores;
      }
      synchronized (state) {
        Map<String, Object> registration = state.storeRegistrations.get(agent.id);
        if (registration != null) {
          Map<String, Object> store = new LinkedHashMap<>();
          store.put("store_owner_id", agent.id);
          store.put("fullname", registration.get("full_name"));
          store.put("phone_number", agent.phone);
          store.put("store_name", registration.get("store_name"));
          boolean waiting = "WAITING_VERIFICATION".equals(registration.get("status"));
          store.put("store_status", waiting ? 8 : 1);
          store.put("registration_step", 7);
          store.put("color_code", waiting ? "#FFA000" : "#1976D2");
          stores.add(store);
        }
      }
      return stores;
    });

    // phantom: the agent's registration as the store form's review shows it. The agent is looked
    // up by id (agent_id), else by phone number; the store part is what the agent confirmed.
    backend.route("POST", "agents/detail", request -> {
      State.Agent agent = findAgent(state, request.field("agent_id"), request.field("phone_number"));
      if (agent == null) {
        throw new Backend.Failure(404, "Agen tidak ditemukan");
      }
      Map<String, Object> detail = new LinkedHashMap<>();
      detail.put("id", agent.id);
      detail.put("full_name", agent.name);
      detail.put("phone_number", agent.phone);
      detail.put("email", agent.email);
      Map<String, Object> registration = state.storeRegistrations.get(agent.id);
      detail.put("registration_step", registration == null ? 3 : 4);
      if (registration != null) {
        detail.put("registration_status", registration.get("status"));
      }
      return detail;
    });

    // phantom: the agent confirms the store registration; a second confirmation is refused.
    backend.route("POST", "agents/confirmation", request -> {
      State.Agent agent = findAgent(state, request.field("agent_id"), request.field("phone_number"));
      if (agent == null) {
        agent = findAgent(state, request.field("store_owner_id"), null);
      }
      if (agent == null) {
        throw new Backend.Failure(404, "Agen tidak ditemukan");
      }
      synchronized (state) {
        if (state.storeRegistrations.containsKey(agent.id)) {
          throw new Backend.Failure(409, "Toko sudah didaftarkan");
        }
        Map<String, Object> registration = new LinkedHashMap<>();
        registration.put("store_owner_id", request.field("store_owner_id"));
        registration.put("full_name", request.field("full_name"));
        registration.put("proc_code", request.field("proc_code"));
        registration.put("status", "WAITING_VERIFICATION");
        state.storeRegistrations.put(agent.id, registration);
      }
      return new LinkedHashMap<String, Object>();
    });
  }

  /** The sign-up with the given id; unknown ids fail. */
  private static Map<String, Object> submission(State state, String id) throws Backend.Failure {
    synchronized (state) {
      for (Map<String, Object> submission : state.driverSubmissions) {
        if (submission.get("submissionID").equals(id)) {
          return submission;
        }
      }
    }
    throw new Backend.Failure(404, "Pendaftaran tidak ditemukan");
  }

  /** A sign-up as the ongoing list shows it: without the agent and the code. */
  private static Map<String, Object> listed(Map<String, Object> submission) {
    Map<String, Object> item = new LinkedHashMap<>(submission);
    item.remove("agent");
    item.remove("otp");
    return item;
  }

  private static int parseInt(String value, int otherwise) {
    try {
      return value == null ? otherwise : Integer.parseInt(value);
    } catch (NumberFormatException e) {
      return otherwise;
    }
  }

  private static Map<String, Object> storeType(String id, String name, double commission1,
      double commission2, double commission3) {
    Map<String, Object> type = new LinkedHashMap<>();
    type.put("id", id);
    type.put("name", name);
    type.put("icon", "https://127.0.0.1/store-type/" + id + ".png");
    type.put("commission_1", commission1);
    type.put("commission_2", commission2);
    type.put("commission_3", commission3);
    return type;
  }

  private static String sha256(String text) throws Exception {
    StringBuilder hex = new StringBuilder();
    for (byte b : java.security.MessageDigest.getInstance("SHA-256")
        .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
      hex.append(String.format("%02x", b & 0xFF));
    }
    return hex.toString();
  }

  /** DSS's envelope: code 1000 with the answer under "message". */
  private static Backend.Envelope dss(Object answer) {
    Map<String, Object> envelope = new LinkedHashMap<>();
    envelope.put("code", 1000);
    envelope.put("message", answer);
    return new Backend.Envelope(envelope);
  }

  @SafeVarargs
  private static Map<String, Object> city(String name, Map<String, Object>... services) {
    Map<String, Object> city = new LinkedHashMap<>();
    city.put("name", name);
    city.put("grabServiceTypes", Arrays.asList(services));
    return city;
  }

  private static Map<String, Object> service(String code, String name) {
    Map<String, Object> service = new LinkedHashMap<>();
    service.put("code", code);
    service.put("name", name);
    return service;
  }

  /** The agent with the given id (a number), else the one with the given phone number. */
  private static State.Agent findAgent(State state, String id, String phone) {
    if (id != null) {
      for (State.Agent agent : state.agents()) {
        if (id.equals(String.valueOf(agent.id))) {
          return agent;
        }
      }
    }
    return phone == null || phone.isEmpty() ? null : state.findAgent(phone);
  }
}
