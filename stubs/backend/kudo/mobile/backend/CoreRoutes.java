package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the app's start and sessions call.

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CoreRoutes {

  private CoreRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;

    // A device without an account gets a guest session.
    backend.route("POST", "guess/log-in", request -> {
      if (request.field("device_id") == null || request.field("device_id").isEmpty()) {
        throw new Backend.Failure(400, "device_id is required");
      }
      Map<String, Object> guest = new LinkedHashMap<>();
      guest.put("token", state.openSession(state.addAgent("guest-" + request.field("device_id"))));
      return guest;
    });

    // Sign-in: the app sends "<sha1 of the phone, or @ and the sha1 of the e-mail>::<sha256 of
    // the password>"; a match opens a session.
    backend.route("POST", "users/credentials", request -> {
      String credentials = request.field("credentials");
      String[] parts = credentials == null ? new String[0] : credentials.split("::", 2);
      if (parts.length != 2) {
        throw new Backend.Failure(400, "credentials are required");
      }
      for (State.Agent agent : state.agents()) {
        String login = parts[0].startsWith("@")
            ? "@" + hex("SHA-1", String.valueOf(agent.email).toLowerCase())
            : hex("SHA-1", agent.phone.toLowerCase());
        if (login.equals(parts[0]) && matches(agent.password, parts[1])) {
          Map<String, Object> user = user(state, agent);
          user.put("token", state.openSession(agent));
          return user;
        }
      }
      // 2003: the code the app answers with its own wrong-login text.
      throw new Backend.Failure(2003, "Email/nomor HP atau kata sandi salah");
    });

    // The profile of the agent whose session the request carries: in "data" for the app's
    // client, and in "message" for the wallet's LiveData client.
    backend.route("GET", "users/profile", request -> {
      Map<String, Object> body = new LinkedHashMap<>();
      body.put("code", 1000);
      body.put("message", user(state, signedIn(request, state)));
      body.put("data", body.get("message"));
      return new Backend.Envelope(body);
    });

    // A page the app's web screen fetches with its Authorization header: the page's name and
    // whether the header carried a session.
    backend.route("GET", "pages/([a-z0-9-]+)", request -> {
      Map<String, Object> page = new LinkedHashMap<>();
      page.put("page", request.pathParams.get(0));
      page.put("signed_in", request.agent(state) != null);
      return page;
    });

    // A referral service's sign-up form (form-id, form-name) for the agent (agent-id), as a page.
    backend.route("GET", "v1/forms/get-form", request -> {
      String name = request.field("form-name");
      State.Agent agent = null;
      for (State.Agent each : state.agents()) {
        if (String.valueOf(each.id).equals(request.field("agent-id"))) {
          agent = each;
        }
      }
      if (request.field("form-id") == null || name == null || agent == null) {
        throw new Backend.Failure(404, "Formulir tidak ditemukan");
      }
      String page = "<html><body><h1>" + name + "</h1><p>Formulir " + request.field("form-id")
          + " untuk agen " + agent.name + " (" + agent.id + ")</p></body></html>";
      return new Backend.Document("text/html", page.getBytes(StandardCharsets.UTF_8));
    });

    // The link shortener that shares call ("url", with the long address as longUrl): each long
    // address gets a short one here, which leads back to it.
    final List<String> links = new ArrayList<>();
    backend.route("POST", "url", request -> {
      String longUrl = request.field("longUrl");
      if (longUrl == null || longUrl.isEmpty()) {
        throw new Backend.Failure(400, "longUrl wajib diisi");
      }
      Map<String, Object> link = new LinkedHashMap<>();
      synchronized (links) {
        links.add(longUrl);
        link.put("id", backend.base() + "/tautan/" + links.size());
      }
      link.put("longUrl", longUrl);
      return new Backend.Envelope(link);
    });
    backend.route("GET", "tautan/([0-9]+)", request -> {
      int index = Integer.parseInt(request.pathParams.get(0)) - 1;
      synchronized (links) {
        if (index < 0 || index >= links.size()) {
          throw new Backend.Failure(404, "Tautan tidak ditemukan");
        }
        String page = "<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + links.get(index)
            + "\"></head></html>";
        return new Backend.Document("text/html", page.getBytes(StandardCharsets.UTF_8));
      }
    });

    backend.route("DELETE", "users/logout", request -> {
      signedIn(request, state);
      state.closeSession(request.headers.getOrDefault("authorization", ""));
      return "OK";
    });
  }

  static State.Agent signedIn(Backend.Request request, State state) throws Backend.Failure {
    State.Agent agent = request.agent(state);
    if (agent == null) {
      throw new Backend.Failure(401, "Sesi Anda telah berakhir");
    }
    return agent;
  }

  static Map<String, Object> user(State.Agent agent) {
    Map<String, Object> user = new LinkedHashMap<>();
    user.put("nis", String.valueOf(agent.id));
    user.put("agent_id", agent.id);
    user.put("full_name", agent.name);
    user.put("first_name", agent.name);
    user.put("last_name", "");
    user.put("email", agent.email);
    user.put("phonenumber", agent.phone);
    user.put("balance", agent.balance);
    user.put("transaction", agent.orders.size());
    user.put("commission", MainMenuRoutes.commission(agent));
    user.put("referral_code", "AGEN" + agent.id);
    user.put("referral_commission", "Rp10.000");
    user.put("first_login", "1");
    return user;
  }

  /**
   * The profile with the active status of the kept store verification: 2 until it is sent, 4
   * while it waits for approval (OnboardingRoutes.sendForReview), 3 once approved.
   */
  static Map<String, Object> user(State state, State.Agent agent) {
    Map<String, Object> user = user(agent);
    user.put("active_status", OnboardingRoutes.verification(state, agent).get("status"));
    return user;
  }

  /**
   * Whether the SHA-256 the app sent is that of the kept secret (a seeded one is kept as typed, a
   * changed one as the hash the app sent).
   */
  static boolean matches(String secret, String sent) {
    return secret != null && sent != null && (sent.equals(secret) || sent.equals(hex("SHA-256", secret)));
  }

  static String hex(String algorithm, String text) {
    try {
      StringBuilder out = new StringBuilder();
      for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
        out.append(String.format("%02x", b));
      }
      return out.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}
