// Part of the backend stand-in (see Backend): the routes the dss and phantom SDKs' jobs call.
package kudo.mobile.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SdksRoutes {

  private SdksRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;
    registerStoreStatus(backend);
    registerStoreForm(backend);

    // dss: the cities where Grab takes drivers, by country, each with the services it runs there
    // (a city without services takes no sign-ups).
    final Map<String, List<Map<String, Object>>> cities = new LinkedHashMap<>();
    cities.put("ID", Arrays.asList(
        city("Jakarta", service("GC", "GrabCar"), service("GB", "GrabBike")),
        city("Bandung", service("GB", "GrabBike")),
        city("Ambon")));

    // dss: the cities of a country (countryCode); DSS reads its answer from "message".
    backend.route("GET", "sdk/cities", request -> {
      List<Map<String, Object>> found = cities.get(request.field("countryCode"));
      return dss(found == null ? new ArrayList<>() : found);
    });

    // dss: a Grab driver's sign-up from the short form, by the agent whose session the SDK sends;
    // the driver's phone then gets a verification code.
    backend.route("POST", "sdk/submissions/lead/sign-up", request -> {
      String agent = dssAgent(state, request);
      String phone = request.field("phoneNumber");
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
        submission.put("otp", String.format("%04d", state.nextId() % 10000));
        state.driverSubmissions.add(submission);
      }
      Backend.sms(phone, (String) submission.get("otp"));
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("submissionID", submission.get("submissionID"));
      return dss(answer);
    });

    // dss: the agent's sign-ups still in progress, newest first, one page (page from 1, pageSize).
    backend.route("GET", "sdk/submissions/ongoing", request -> {
      String agent = dssAgent(state, request);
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
        submission.put("otp", String.format("%04d", state.nextId() % 10000));
      }
      Backend.sms((String) submission.get("phoneNumber"), (String) submission.get("otp"));
      return dss("OK");
    });

    registerLongForm(backend);

    // phantom: the kinds of store an agent can register, with the commission each earns.
    backend.route("GET", "stores/type", request -> storeTypes(backend.base()));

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
        Backend.sms(phone, state.storeOtps.get(phone));
        otp.put("key", "OTP-" + id);
        Backend.sms(phone, state.storeOtps.get(phone));
      }
      otp.put("time", "300");
      return otp;
    });

    // phantom (under /v3/) and the app's registration: the code the agent typed, as
    // sha256(phone + code) in key_otp; a wrong one is 7 for phantom, 7016 for the app.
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
        throw new Backend.Failure(request.path.startsWith("/v3/") ? 7 : 7016, "Kode OTP salah");
      }
      Map<String, Object> otp = new LinkedHashMap<>();
      otp.put("key", "verified");
      otp.put("time", "0");
      return otp;
    });

    // phantom: the stores an agent (nis) registered, with their status: a sent registration waits
    // for verification (store_status 8).
    backend.route("POST", "stores/store_list", request -> {
      List<Map<String, Object>> officers = officerStores(state, request);
      if (officers != null) {
        return officers;
      }
      State.Agent agent = findAgent(state, request.field("nis"), null);
      List<Map<String, Object>> stores = new ArrayList<>();
      if (agent == null) {
        return stores;
      }
      synchronized (state) {
        for (Map.Entry<Long, Map<String, Object>> entry : state.storeRegistrations.entrySet()) {
          Map<String, Object> registration = entry.getValue();
          if (!Long.valueOf(agent.id).equals(registration.get("nis"))) {
            continue;
          }
          Map<String, Object> store = new LinkedHashMap<>();
          store.put("store_owner_id", entry.getKey());
          store.put("fullname", registration.get("full_name"));
          store.put("phone_number", registration.get("phone_number"));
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
      // A store owner the agent registers on the store form (agent_id = the owner's id).
      Map<String, Object> owner = storeOwnerDetail(state, request.field("agent_id"));
      if (owner != null) {
        return owner;
      }
      State.Agent agent = findAgent(state, request.field("agent_id"), request.field("phone_number"));
      if (agent == null) {
        throw new Backend.Failure(404, "Agen tidak ditemukan");
      }
      Map<String, Object> detail = new LinkedHashMap<>();
      detail.put("id", agent.id);
      detail.put("full_name", agent.name);
      detail.put("phone_number", agent.phone);
      detail.put("email", agent.email);
      // The agent's own store verification (onboarding part): what was sent and its status.
      detail.putAll(OnboardingRoutes.verification(state, agent));
      Map<String, Object> registration = state.storeRegistrations.get(agent.id);
      detail.put("registration_step", registration == null ? 3 : 4);
      if (registration != null) {
        // A number, as the clients read it (8: waiting for verification, as store_status above).
        detail.put("registration_status",
            "WAITING_VERIFICATION".equals(registration.get("status")) ? 8 : 1);
      }
      return detail;
    });

    // phantom: the agent (by id or phone, else the signed-in agent's nis, under whom the store
    // list shows it) confirms the registration of a store owner (store_owner_id, else the agent's
    // own); a second confirmation of the same owner is refused.
    backend.route("POST", "agents/confirmation", request -> {
      State.Agent agent = findAgent(state, request.field("agent_id"), request.field("phone_number"));
      if (agent == null) {
        agent = findAgent(state, request.field("nis"), null);
      }
      if (agent == null) {
        agent = findAgent(state, request.field("store_owner_id"), null);
      }
      if (agent == null) {
        throw new Backend.Failure(404, "Agen tidak ditemukan");
      }
      long ownerId = parseInt(request.field("store_owner_id"), -1);
      long key = ownerId > 0 ? ownerId : agent.id;
      synchronized (state) {
        if (state.storeRegistrations.containsKey(key)) {
          throw new Backend.Failure(409, "Toko sudah didaftarkan");
        }
        Map<String, Object> registration = new LinkedHashMap<>();
        registration.put("store_owner_id", request.field("store_owner_id"));
        registration.put("full_name", request.field("full_name"));
        registration.put("proc_code", request.field("proc_code"));
        registration.put("status", "WAITING_VERIFICATION");
        recordStore(registration, state.storeOwners.get((long) parseInt(
            request.field("store_owner_id"), -1)), backend.base());
        recordOfficer(registration, request);
        registration.put("nis", agent.id);
        state.storeRegistrations.put(key, registration);
        // The agent's own store verification, if sent, now waits for approval (onboarding part).
        OnboardingRoutes.sendForReview(state, agent);
      }
      return new LinkedHashMap<String, Object>();
    });
  }

  /**
   * phantom, store status (phst3): a store's history (POST stores/store_detail: nis,
   * store_owner_id), a store's address for the field officer (POST stores/store_address:
   * post_code, store_street) and the SDK's help page (GET help).
   */
  private static void registerStoreStatus(final Backend backend) {
    final State state = backend.state;
    // The areas of the postal codes the stand-in knows.
    final Map<String, String> areas = new LinkedHashMap<>();
    areas.put("10110", "Gambir, Jakarta Pusat");
    areas.put("40115", "Sumur Bandung, Kota Bandung");
    areas.put("60271", "Genteng, Surabaya");

    // The steps of a store's registration, each done or not from what the registration holds.
    backend.route("POST", "stores/store_detail", request -> {
      Map<String, Object> registration;
      synchronized (state) {
        registration = state.storeRegistrations.get(
            (long) parseInt(request.field("store_owner_id"), -1));
      }
      if (registration == null) {
        throw new Backend.Failure(404, "Toko tidak ditemukan");
      }
      String status = String.valueOf(registration.get("status"));
      boolean verified = !"WAITING_VERIFICATION".equals(status);
      List<Map<String, Object>> steps = new ArrayList<>();
      steps.add(storeStep(1, "Data pemilik dan KTP", true, 0,
          "Atas nama " + registration.get("full_name")));
      steps.add(storeStep(2, "Pendaftaran dikirim", true, 0, "Data toko "
          + registration.get("store_name") + " dikirim untuk diverifikasi"));
      steps.add(storeStep(3, "Verifikasi toko", verified, number(registration.get("commission_1")),
          verified ? "Toko sudah diverifikasi" : "Menunggu verifikasi"));
      steps.add(storeStep(4, "Transaksi pertama", false, number(registration.get("commission_2")),
          "Komisi dibayar setelah transaksi pertama toko"));
      if (number(registration.get("commission_3")) != 0) {
        steps.add(storeStep(5, "Transaksi kedua", false, number(registration.get("commission_3")),
            "Komisi dibayar setelah transaksi kedua toko"));
      }
      return steps;
    });

    // The store's full address: its street with the area of its postal code.
    backend.route("POST", "stores/store_address", request -> {
      String area = areas.get(request.field("post_code"));
      if (area == null) {
        throw new Backend.Failure(7, "Kode pos tidak ditemukan");
      }
      Map<String, Object> address = new LinkedHashMap<>();
      address.put("store_address", request.field("store_street") + ", " + area + " "
          + request.field("post_code"));
      return address;
    });

    // The SDK's help page (the welcome and OTP screens' help opens it in the web view, each under
    // its own name).
    backend.route("GET", "(?:help|Bantuan)", request -> new Backend.Document("text/html; charset=utf-8",
        ("<html><head><title>Bantuan</title></head><body><h1>Bantuan pendaftaran toko</h1>"
            + "<p>Siapkan KTP, foto diri dengan KTP dan data toko, lalu kirim pendaftaran."
            + " Status toko dapat dicek di menu Cek status toko.</p></body></html>")
            .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
  }

  /** One step of a store's registration as the status detail lists it. */
  private static Map<String, Object> storeStep(int sequence, String name, boolean done,
      double commission, String description) {
    Map<String, Object> step = new LinkedHashMap<>();
    step.put("sequence", sequence);
    step.put("activity_name", name);
    step.put("is_done", String.valueOf(done));
    step.put("commission", commission);
    step.put("description", description);
    return step;
  }

  private static double number(Object value) {
    return value == null ? 0 : Double.parseDouble(String.valueOf(value));
  }

  /**
   * phantom (phst3): the stores a field officer (fo_id, with the distributor_id) registered, as
   * stores/store_list lists them; null when the request asks by the agent (nis) instead.
   */
  private static List<Map<String, Object>> officerStores(State state, Backend.Request request) {
    String officer = request.field("fo_id");
    if (officer == null || "0".equals(officer)) {
      return null;
    }
    String distributor = String.valueOf(request.field("distributor_id"));
    List<Map<String, Object>> stores = new ArrayList<>();
    synchronized (state) {
      for (Map.Entry<Long, Map<String, Object>> entry : state.storeRegistrations.entrySet()) {
        Map<String, Object> registration = entry.getValue();
        if (!officer.equals(String.valueOf(registration.get("fo_id")))
            || !distributor.equals(String.valueOf(registration.get("distributor_id")))) {
          continue;
        }
        State.Agent owner = findAgent(state, String.valueOf(entry.getKey()), null);
        boolean waiting = "WAITING_VERIFICATION".equals(registration.get("status"));
        Map<String, Object> store = new LinkedHashMap<>();
        store.put("store_id", entry.getKey());
        store.put("store_owner_id", entry.getKey());
        store.put("fullname", registration.get("full_name"));
        store.put("phone_number", owner == null ? registration.get("phone_number") : owner.phone);
        store.put("store_name", registration.get("store_name"));
        store.put("post_code", registration.get("post_code"));
        store.put("store_street", registration.get("store_street"));
        store.put("store_status", waiting ? 8 : 1);
        store.put("registration_step", 7);
        store.put("color_code", waiting ? "#FFA000" : "#1976D2");
        stores.add(store);
      }
    }
    return stores;
  }

  /**
   * phantom: a confirmed registration keeps what the owner's form sent of the store (its name, post
   * code and street), the owner's phone and the commissions of the owner's store type, which the
   * status routes show.
   */
  private static void recordStore(Map<String, Object> registration, Map<String, Object> owner,
      String base) {
    registration.put("phone_number", owner == null ? null : owner.get("phone_number"));
    Object store = owner == null ? null : owner.get("store");
    if (store instanceof Map) {
      registration.put("store_name", ((Map<?, ?>) store).get("store_name"));
      registration.put("post_code", ((Map<?, ?>) store).get("post_code"));
      registration.put("store_street", ((Map<?, ?>) store).get("address"));
    }
    for (Map<String, Object> type : storeTypes(base)) {
      if (owner != null && type.get("id").equals(owner.get("store_type_id"))) {
        registration.put("commission_1", type.get("commission_1"));
        registration.put("commission_2", type.get("commission_2"));
        registration.put("commission_3", type.get("commission_3"));
      }
    }
  }

  /** phantom (phst3): a registration sent by a field officer keeps the officer and distributor. */
  private static void recordOfficer(Map<String, Object> registration, Backend.Request request) {
    String officer = request.field("fo_id");
    if (officer != null && !"0".equals(officer)) {
      registration.put("fo_id", officer);
      registration.put("distributor_id", request.field("distributor_id"));
    }
  }

  /**
   * dss: the long form of a qualified sign-up: the submission's detail with the sections Grab
   * needs (the driver's application and vehicle), each section's fields sent on their own and put
   * in review, the documents (photos) uploaded for its fields, and the submission completed once
   * every required section is in review. The form is kept in the sign-up under "longForm".
   */
  private static void registerLongForm(final Backend backend) {
    final State state = backend.state;

    // The banks a driver's earnings can be paid to, by country.
    backend.route("GET", "sdk/bank-options", request -> {
      List<Map<String, Object>> banks = new ArrayList<>();
      if ("ID".equals(request.field("countryCode"))) {
        banks.add(option("Bank Central Asia", "BCA"));
        banks.add(option("Bank Rakyat Indonesia", "BRI"));
        banks.add(option("Bank Mandiri", "MANDIRI"));
      }
      return dss(banks);
    });

    // The sign-up's detail: the partner (driver), the service and the sections to fill.
    backend.route("GET", "sdk/submissions/ongoing/([^/]+)", request -> {
      Map<String, Object> submission = agentsSubmission(state, request);
      synchronized (state) {
        return dss(detail(submission));
      }
    });

    // The address of an uploaded document of the sign-up (its path as the upload answered it).
    backend.route("GET", "sdk/submissions/ongoing/([^/]+)/([^/]+)", request -> {
      Map<String, Object> submission = agentsSubmission(state, request);
      String path = request.pathParams.get(1);
      synchronized (state) {
        if (!documents(submission).containsKey(path)) {
          throw new Backend.Failure(404, "Dokumen tidak ditemukan");
        }
      }
      Map<String, Object> answer = new LinkedHashMap<>();
      answer.put("url", "https://" + request.headers.get("host") + "/sdk/documents/" + path);
      return dss(answer);
    });

    // An uploaded document as it was sent.
    backend.route("GET", "sdk/documents/([^/]+)", request -> {
      String path = request.pathParams.get(0);
      synchronized (state) {
        for (Map<String, Object> submission : state.driverSubmissions) {
          byte[] document = submission.containsKey("longForm")
              ? documents(submission).get(path) : null;
          if (document != null) {
            return new Backend.Document("image/jpeg", document);
          }
        }
      }
      throw new Backend.Failure(404, "Dokumen tidak ditemukan");
    });

    // Every required section sent (in review or approved): the sign-up is complete.
    backend.route("POST", "sdk/submissions/ongoing/([^/]+)/complete", request -> {
      Map<String, Object> submission = agentsSubmission(state, request);
      synchronized (state) {
        for (Map<String, Object> section : sections(submission)) {
          int vetState = (Integer) section.get("vetState");
          if (vetState != 1 && vetState != 2) {
            throw new Backend.Failure(400, "Lengkapi " + section.get("label") + " dulu");
          }
        }
        submission.put("state", "Completed");
      }
      return dss("OK");
    });

    // One section's values (a list of name/value): each checked against its field's rules; the
    // section then goes to review and is answered as it now stands.
    backend.route("POST", "sdk/submissions/ongoing/([^/]+)/([^/]+)/([^/]+)/([^/]+)", request -> {
      Map<String, Object> submission = agentsSubmission(state, request);
      com.google.gson.JsonArray values = new com.google.gson.JsonParser()
          .parse(new String(request.raw, java.nio.charset.StandardCharsets.UTF_8))
          .getAsJsonArray();
      synchronized (state) {
        Map<String, Object> section = section(submission, request.pathParams.get(1),
            request.pathParams.get(2), request.pathParams.get(3));
        Map<String, String> sent = new LinkedHashMap<>();
        for (com.google.gson.JsonElement value : values) {
          com.google.gson.JsonObject item = value.getAsJsonObject();
          sent.put(item.get("name").getAsString(),
              item.has("value") && !item.get("value").isJsonNull()
                  ? item.get("value").getAsString() : "");
        }
        for (Object o : (List<?>) section.get("fields")) {
          @SuppressWarnings("unchecked")
          Map<String, Object> field = (Map<String, Object>) o;
          String value = sent.getOrDefault((String) field.get("name"), "");
          if (value.isEmpty()) {
            throw new Backend.Failure(400, field.get("label") + " wajib diisi");
          }
          String format = constraint(field, "format");
          if (format != null && !value.matches(format)) {
            throw new Backend.Failure(400, (String) constraintMessage(field, "format"));
          }
          if ("file".equals(field.get("type")) && !documents(submission).containsKey(value)) {
            throw new Backend.Failure(400, field.get("label") + " belum diunggah");
          }
        }
        for (Object o : (List<?>) section.get("fields")) {
          @SuppressWarnings("unchecked")
          Map<String, Object> field = (Map<String, Object>) o;
          field.put("value", sent.get((String) field.get("name")));
        }
        section.put("vetState", 1);
        section.put("updatedAt", java.time.LocalDate.now().toString());
        return dss(section);
      }
    });

    // A photo for one field of a section (multipart, part "file"): kept, and its path answered.
    backend.route("POST", "sdk/submissions/ongoing/([^/]+)/([^/]+)/([^/]+)/([^/]+)/([^/]+)",
        request -> {
          Map<String, Object> submission = agentsSubmission(state, request);
          String type = request.headers.getOrDefault("content-type", "");
          byte[] photo = part(request.raw, type.substring(type.indexOf("boundary=") + 9));
          if (photo.length < 2 || (photo[0] & 0xFF) != 0xFF || (photo[1] & 0xFF) != 0xD8) {
            throw new Backend.Failure(400, "Foto harus berformat JPEG");
          }
          Map<String, Object> answer = new LinkedHashMap<>();
          synchronized (state) {
            Map<String, Object> section = section(submission, request.pathParams.get(1),
                request.pathParams.get(2), request.pathParams.get(3));
            String field = request.pathParams.get(4);
            if (field(section, field) == null) {
              throw new Backend.Failure(404, "Isian tidak ditemukan");
            }
            String path = submission.get("submissionID") + "-" + field + "-" + state.nextId()
                + ".jpg";
            documents(submission).put(path, photo);
            answer.put("path", path);
          }
          return dss(answer);
        });
  }

  /** The sign-up the path names, if it is the requesting agent's; else it isn't found. */
  private static Map<String, Object> agentsSubmission(State state, Backend.Request request)
      throws Backend.Failure {
    Map<String, Object> submission = submission(state, request.pathParams.get(0));
    if (!String.valueOf(submission.get("agent")).equals(dssAgent(state, request))) {
      throw new Backend.Failure(404, "Pendaftaran tidak ditemukan");
    }
    return submission;
  }

  /** The sign-up's detail as DSS reads it (SubmissionDetail); the form is made on first use. */
  @SuppressWarnings("unchecked")
  private static Map<String, Object> detail(Map<String, Object> submission) {
    Map<String, Object> form = longForm(submission);
    String id = (String) submission.get("submissionID");
    Map<String, Object> partner = new LinkedHashMap<>();
    partner.put("id", "PTR-" + id);
    partner.put("firstName", submission.get("firstName"));
    partner.put("lastName", submission.get("lastName"));
    partner.put("phoneNumber", submission.get("phoneNumber"));
    Map<String, Object> detail = new LinkedHashMap<>();
    detail.put("id", id);
    detail.put("agentID", submission.get("agent"));
    detail.put("partnerID", partner.get("id"));
    detail.put("countryCode", "ID");
    detail.put("state", submission.get("state"));
    detail.put("serviceTypeCode", submission.get("serviceType"));
    detail.put("createdAt", submission.get("at"));
    detail.put("partner", partner);
    for (String owner : new String[] {"applications", "vehicles"}) {
      Map<String, Object> item = new LinkedHashMap<>();
      item.put("id", owner.substring(0, 3).toUpperCase() + "-" + id);
      item.put("submissionID", id);
      item.put("partnerID", partner.get("id"));
      item.put("state", 0);
      item.put("sections", form.get(owner));
      detail.put(owner, Arrays.asList(item));
    }
    return detail;
  }

  /**
   * The sign-up's long form: the driver's identity (KTP number and photo) and bank account in the
   * application, the vehicle's plate and registration (STNK) photo; nothing sent yet (vetState -1).
   */
  @SuppressWarnings("unchecked")
  private static Map<String, Object> longForm(Map<String, Object> submission) {
    Map<String, Object> form = (Map<String, Object>) submission.get("longForm");
    if (form == null) {
      String id = (String) submission.get("submissionID");
      form = new LinkedHashMap<>();
      form.put("applications", new ArrayList<>(Arrays.asList(
          formSection(id, "application", "APP-" + id, "identity", "Data KTP",
              "Foto KTP asli, bukan fotokopi",
              formField("icNumber", "Nomor KTP", "input", "^[0-9]{16}$",
                  "Nomor KTP harus 16 angka"),
              formField("ktpPhoto", "Foto KTP", "file", null, null)),
          formSection(id, "application", "APP-" + id, "bank", "Rekening bank", "",
              formField("bankName", "Bank", "bank_select", null, null),
              formField("accountNumber", "Nomor rekening", "input", "^[0-9]{6,16}$",
                  "Nomor rekening 6-16 angka")))));
      form.put("vehicles", new ArrayList<>(Arrays.asList(
          formSection(id, "vehicle", "VEH-" + id, "vehicle", "Data kendaraan", "",
              formField("plateNumber", "Nomor polisi", "input", "^[A-Z]{1,2} ?[0-9]{1,4} ?[A-Z]{0,3}$",
                  "Nomor polisi tidak sah"),
              formField("stnkPhoto", "Foto STNK", "file", null, null)))));
      form.put("documents", new LinkedHashMap<String, byte[]>());
      submission.put("longForm", form);
    }
    return form;
  }

  @SafeVarargs
  private static Map<String, Object> formSection(String submissionId, String ownerType,
      String ownerId, String name, String label, String helpText, Map<String, Object>... fields) {
    Map<String, Object> section = new LinkedHashMap<>();
    section.put("id", "SEC-" + submissionId + "-" + name);
    section.put("name", name);
    section.put("label", label);
    section.put("ownerType", ownerType);
    section.put("ownerID", ownerId);
    section.put("helpText", helpText);
    section.put("rejectReasons", "");
    section.put("vetState", -1);
    section.put("constraints", Arrays.asList(constraintItem("required", "true", "")));
    List<Map<String, Object>> list = new ArrayList<>();
    for (Map<String, Object> field : fields) {
      field.put("id", section.get("id") + "-" + field.get("name"));
      field.put("sectionID", section.get("id"));
      field.put("submissionID", submissionId);
      list.add(field);
    }
    section.put("fields", list);
    return section;
  }

  private static Map<String, Object> formField(String name, String label, String type,
      String format, String formatMessage) {
    Map<String, Object> field = new LinkedHashMap<>();
    field.put("name", name);
    field.put("label", label);
    field.put("type", type);
    field.put("value", "");
    field.put("helpText", "");
    field.put("placeholder", label);
    List<Map<String, Object>> constraints = new ArrayList<>();
    constraints.add(constraintItem("required", "true", label + " wajib diisi"));
    if (format != null) {
      constraints.add(constraintItem("format", format, formatMessage));
    }
    field.put("constraints", constraints);
    field.put("fieldOptions", new LinkedHashMap<String, Object>());
    field.put("validationConditions", new ArrayList<>());
    return field;
  }

  private static Map<String, Object> constraintItem(String type, String value, String message) {
    Map<String, Object> constraint = new LinkedHashMap<>();
    constraint.put("type", type);
    constraint.put("value", value);
    constraint.put("errorMessage", message);
    return constraint;
  }

  private static Map<String, Object> option(String label, String value) {
    Map<String, Object> option = new LinkedHashMap<>();
    option.put("label", label);
    option.put("value", value);
    return option;
  }

  /** Every section of the sign-up's long form, application's first. */
  @SuppressWarnings("unchecked")
  private static List<Map<String, Object>> sections(Map<String, Object> submission) {
    Map<String, Object> form = longForm(submission);
    List<Map<String, Object>> all = new ArrayList<>((List<Map<String, Object>>) form.get("applications"));
    all.addAll((List<Map<String, Object>>) form.get("vehicles"));
    return all;
  }

  /** The section of the given owner and name; unknown sections fail. */
  private static Map<String, Object> section(Map<String, Object> submission, String ownerType,
      String ownerId, String name) throws Backend.Failure {
    for (Map<String, Object> section : sections(submission)) {
      if (section.get("ownerType").equals(ownerType) && section.get("ownerID").equals(ownerId)
          && section.get("name").equals(name)) {
        return section;
      }
    }
    throw new Backend.Failure(404, "Bagian tidak ditemukan");
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> field(Map<String, Object> section, String name) {
    for (Map<String, Object> field : (List<Map<String, Object>>) section.get("fields")) {
      if (field.get("name").equals(name)) {
        return field;
      }
    }
    return null;
  }

  @SuppressWarnings("unchecked")
  private static String constraint(Map<String, Object> field, String type) {
    Map<String, Object> found = constraintOf(field, type);
    return found == null ? null : (String) found.get("value");
  }

  private static Object constraintMessage(Map<String, Object> field, String type) {
    return constraintOf(field, type).get("errorMessage");
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> constraintOf(Map<String, Object> field, String type) {
    for (Map<String, Object> constraint : (List<Map<String, Object>>) field.get("constraints")) {
      if (type.equals(constraint.get("type"))) {
        return constraint;
      }
    }
    return null;
  }

  /** The documents uploaded for the sign-up's long form, by path. */
  @SuppressWarnings("unchecked")
  private static Map<String, byte[]> documents(Map<String, Object> submission) {
    return (Map<String, byte[]>) longForm(submission).get("documents");
  }

  /** The content of the first part of a multipart body with the given boundary. */
  static byte[] part(byte[] body, String boundary) {
    byte[] start = "\r\n\r\n".getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    byte[] end = ("\r\n--" + boundary).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    int from = indexOf(body, start, 0);
    if (from < 0) {
      return new byte[0];
    }
    from += start.length;
    int to = indexOf(body, end, from);
    return Arrays.copyOfRange(body, from, to < 0 ? body.length : to);
  }

  private static int indexOf(byte[] data, byte[] pattern, int from) {
    outer:
    for (int i = from; i <= data.length - pattern.length; i++) {
      for (int j = 0; j < pattern.length; j++) {
        if (data[i + j] != pattern[j]) {
          continue outer;
        }
      }
      return i;
    }
    return -1;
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

  /**
   * The e-mail of the agent whose session the request carries: the SDK sends the app's session
   * token as its agent session (AccountUtils.getEmail); a request without an open one is refused.
   */
  private static String dssAgent(State state, Backend.Request request) throws Backend.Failure {
    String session = request.headers.get("x-partner-agent-session");
    State.Agent agent = session == null ? null : state.agentForToken(session);
    if (agent == null) {
      throw new Backend.Failure(401, "Sesi agen tidak ada");
    }
    return String.valueOf(agent.email);
  }

  /** A sign-up as the ongoing list shows it: without the agent and the code. */
  private static Map<String, Object> listed(Map<String, Object> submission) {
    Map<String, Object> item = new LinkedHashMap<>(submission);
    item.remove("agent");
    item.remove("otp");
    item.remove("longForm");
    return item;
  }

  private static int parseInt(String value, int otherwise) {
    try {
      return value == null ? otherwise : Integer.parseInt(value);
    } catch (NumberFormatException e) {
      return otherwise;
    }
  }

  /** The kinds of store, each icon at the stand-in's own address (base). */
  private static List<Map<String, Object>> storeTypes(String base) {
    return Arrays.asList(
        storeType(base, "1", "Warung", 500, 250, 0),
        storeType(base, "2", "Toko Kelontong", 1000, 500, 250),
        storeType(base, "3", "Konter Pulsa", 0, 0, 0));
  }

  private static Map<String, Object> storeType(String base, String id, String name,
      double commission1, double commission2, double commission3) {
    Map<String, Object> type = new LinkedHashMap<>();
    type.put("id", id);
    type.put("name", name);
    type.put("icon", base + "/store-type/" + id + ".png");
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

  /**
   * phantom's store form: the KTP photo check setting, photo uploads, and the owner's registration
   * sent step by step (1: personal data with the uploaded KTP photo, 2: home address, 3: photo
   * with the KTP), kept in State.storeOwners.
   */
  private static void registerStoreForm(final Backend backend) {
    final State state = backend.state;
    final Map<String, byte[]> uploads = new LinkedHashMap<>();

    // Whether the service checks KTP photos before taking them (it does not here): the form then
    // uploads the photo directly.
    backend.route("GET", "documents/auto-reject-status", request -> {
      Map<String, Object> toggle = new LinkedHashMap<>();
      toggle.put("status", false);
      toggle.put("validate", "");
      return Arrays.asList(toggle);
    });

    // A photo sent as a multipart file (part "file"), which must be a JPEG: an upload is kept and
    // answered with the address it is kept at; a verify only checks it.
    backend.route("POST", "documents/(upload|verify)", request -> {
      String type = request.headers.getOrDefault("content-type", "");
      byte[] photo = part(request.raw, type.substring(type.indexOf("boundary=") + 9));
      if (photo.length < 2 || (photo[0] & 0xFF) != 0xFF || (photo[1] & 0xFF) != 0xD8) {
        throw new Backend.Failure(400, "Foto harus berformat JPEG");
      }
      if ("verify".equals(request.pathParams.get(0))) {
        return new LinkedHashMap<String, Object>();
      }
      String url;
      synchronized (state) {
        url = backend.base() + "/documents/" + state.nextId() + ".jpeg";
        uploads.put(url, photo);
      }
      return url;
    });

    // An uploaded photo as it was sent.
    backend.route("GET", "documents/([0-9]+)\\.jpeg", request -> {
      byte[] photo;
      synchronized (state) {
        photo = uploads.get(backend.base() + "/documents/" + request.pathParams.get(0) + ".jpeg");
      }
      if (photo == null) {
        throw new Backend.Failure(404, "Foto tidak ditemukan");
      }
      return new Backend.Document("image/jpeg", photo);
    });

    // One step of the owner's registration (registration_step); step 1 without an id (0) opens it
    // (a new id), the others name it by id.
    backend.route("POST", "agents/registration", request -> {
      String step = request.field("registration_step");
      Map<String, Object> owner;
      synchronized (state) {
        if ("1".equals(step) && parseInt(request.field("id"), 0) == 0) {
          if (isBlank(request.field("full_name")) || isBlank(request.field("nik_number"))) {
            throw new Backend.Failure(400, "Nama dan NIK wajib diisi");
          }
          if (!uploads.containsKey(request.field("photo_ktp"))) {
            throw new Backend.Failure(400, "Foto KTP belum diunggah");
          }
          owner = new LinkedHashMap<>();
          owner.put("id", state.nextId());
          state.storeOwners.put((Long) owner.get("id"), owner);
        } else {
          owner = state.storeOwners.get((long) parseInt(request.field("id"), -1));
          if (owner == null) {
            throw new Backend.Failure(404, "Pendaftaran tidak ditemukan");
          }
        }
        for (String key : request.json.keySet()) {
          if (!key.equals("id") && !request.json.get(key).isJsonNull()) {
            owner.put(key, request.field(key));
          }
        }
        owner.put("registration_step", parseInt(step, 1));
        return new LinkedHashMap<>(owner);
      }
    });

    // The areas (kelurahan with their kecamatan, city and province, the ids the shipping routes
    // use) that a post code (postcode) covers.
    final Object[][] areas = {
        {"10350", 6, "DKI Jakarta", 151, "Jakarta Pusat", 15101, "Menteng", 1510101, "Gondangdia"},
        {"12810", 6, "DKI Jakarta", 152, "Jakarta Selatan", 15201, "Tebet", 1520101, "Tebet Barat"},
        {"40135", 9, "Jawa Barat", 22, "Bandung", 2201, "Coblong", 220101, "Dago"},
        {"40132", 9, "Jawa Barat", 22, "Bandung", 2201, "Coblong", 220102, "Lebak Siliwangi"},
        {"40132", 9, "Jawa Barat", 22, "Bandung", 2201, "Coblong", 220103, "Lebak Gede"},
    };
    backend.route("GET", "shipping/check-area", request -> {
      List<Map<String, Object>> found = new ArrayList<>();
      for (Object[] area : areas) {
        if (area[0].equals(request.field("postcode"))) {
          Map<String, Object> item = new LinkedHashMap<>();
          item.put("postcode", Integer.parseInt((String) area[0]));
          item.put("province_id", area[1]);
          item.put("province", area[2]);
          item.put("city_id", area[3]);
          item.put("city", area[4]);
          item.put("kecamatan_id", area[5]);
          item.put("kecamatan", area[6]);
          item.put("kelurahan_id", area[7]);
          item.put("kelurahan", area[8]);
          found.add(item);
        }
      }
      if (found.isEmpty()) {
        throw new Backend.Failure(404, "Kode pos tidak ditemukan");
      }
      return found;
    });

    // One step of the owner's store (registration_step 4 and on): the first (no id, 0) opens the
    // store of a registered owner (store_owner_id), kept under the owner's "store"; the others
    // name the store by id.
    backend.route("POST", "stores/registration", request -> {
      synchronized (state) {
        Map<String, Object> store = null;
        long id = parseInt(request.field("id"), 0);
        if (id == 0) {
          Map<String, Object> owner =
              state.storeOwners.get((long) parseInt(request.field("store_owner_id"), -1));
          if (owner == null) {
            throw new Backend.Failure(404, "Pemilik toko tidak ditemukan");
          }
          if (isBlank(request.field("store_name"))) {
            throw new Backend.Failure(400, "Nama toko wajib diisi");
          }
          store = new LinkedHashMap<>();
          store.put("id", state.nextId());
          owner.put("store", store);
        } else {
          for (Map<String, Object> owner : state.storeOwners.values()) {
            Object candidate = owner.get("store");
            if (candidate instanceof Map && Long.valueOf(id).equals(((Map<?, ?>) candidate).get("id"))) {
              @SuppressWarnings("unchecked")
              Map<String, Object> found = (Map<String, Object>) candidate;
              store = found;
            }
          }
          if (store == null) {
            throw new Backend.Failure(404, "Toko tidak ditemukan");
          }
        }
        for (String key : request.json.keySet()) {
          if (!key.equals("id") && !request.json.get(key).isJsonNull()) {
            store.put(key, request.field(key));
          }
        }
        return new LinkedHashMap<>(store);
      }
    });
  }

  /**
   * The registration of a store owner opened on the store form, as the form's review reads it: the
   * owner's fields, with the store's address fields under their store_ names; null for another id.
   */
  private static Map<String, Object> storeOwnerDetail(State state, String id) {
    synchronized (state) {
      Map<String, Object> owner = state.storeOwners.get((long) parseInt(id, -1));
      if (owner == null) {
        return null;
      }
      Map<String, Object> detail = new LinkedHashMap<>(owner);
      Object store = detail.remove("store");
      if (store instanceof Map) {
        List<String> renamed = Arrays.asList("address", "post_code", "province_id", "city_id",
            "kecamatan_id", "kelurahan_id");
        for (Map.Entry<?, ?> field : ((Map<?, ?>) store).entrySet()) {
          String key = String.valueOf(field.getKey());
          if (key.equals("id")) {
            detail.put("store_id", field.getValue());
          } else if (renamed.contains(key)) {
            detail.put("store_" + key, field.getValue());
          } else if (!key.equals("store_owner_id") && !key.equals("registration_step")) {
            detail.put(key, field.getValue());
          }
        }
      }
      return detail;
    }
  }

  private static boolean isBlank(String value) {
    return value == null || value.trim().isEmpty();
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
