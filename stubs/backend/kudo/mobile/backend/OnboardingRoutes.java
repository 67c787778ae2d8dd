package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the onboarding part's jobs call.

import java.util.LinkedHashMap;
import java.util.Map;

final class OnboardingRoutes {

  /** The registration statuses the app's login screen tells apart (see UserStatus). */
  static final int STATUS_AGENT_UNREGISTER = -1;
  static final int STATUS_VERIFIED = 1;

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
  }
}
