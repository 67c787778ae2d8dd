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

  /** The newsfeed items the app's promo and inbox screens open, by id. */
  static final Map<Integer, Map<String, Object>> NEWS = new LinkedHashMap<>();

  static {
    addNews(42, "Promo pulsa akhir pekan", "<p>Cashback 5% untuk semua pulsa.</p>");
  }

  private static void addNews(int id, String subject, String message) {
    Map<String, Object> item = new LinkedHashMap<>();
    item.put("id", id);
    item.put("subject", subject);
    item.put("message", message);
    item.put("created_at", "2026-12-01 08:00:00");
    NEWS.put(id, item);
  }

  private OnboardingRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;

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

    // Forgotten password: the account (phone or e-mail) must belong to an agent; the answer names
    // where the reset link went.
    backend.route("POST", "users/forgot-password", request -> {
      State.Agent agent = state.findAgent(request.field("account"));
      if (agent == null) {
        throw new Backend.Failure(404, "Akun tidak ditemukan");
      }
      return "Tautan untuk mengatur ulang kata sandi telah dikirim ke "
          + (agent.email != null ? agent.email : agent.phone);
    });

    // The help screens' contact channels: one list of contacts per channel.
    // A bill's receipt, which the app downloads as a file: a one-page PDF naming the reference.
    backend.route("GET", "bills/receipts/([A-Za-z0-9-]+)", request -> {
      String text = "Bukti tagihan " + request.pathParams.get(0);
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

    // The help client reads its result from the envelope's "message" (MessageCallAdapterFactory).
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

    // A newsfeed item's detail, asked for by the SHA-1 of its id's text.
    backend.route("GET", "newsfeed/detail/([0-9a-f]+)", request -> {
      String hash = request.pathParams.get(0);
      for (Map.Entry<Integer, Map<String, Object>> item : NEWS.entrySet()) {
        if (CoreRoutes.hex("SHA-1", String.valueOf(item.getKey())).equals(hash)) {
          return item.getValue();
        }
      }
      throw new Backend.Failure(404, "Berita tidak ditemukan");
    });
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
