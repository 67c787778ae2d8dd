package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the app's start and sessions call.

import java.util.LinkedHashMap;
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

    // The profile of the agent whose session the request carries.
    backend.route("GET", "users/profile", request -> {
      State.Agent agent = request.agent(state);
      if (agent == null) {
        throw new Backend.Failure(401, "Sesi Anda telah berakhir");
      }
      Map<String, Object> user = new LinkedHashMap<>();
      user.put("id", agent.id);
      user.put("email", agent.email);
      user.put("first_name", agent.name);
      user.put("phonenumber", agent.phone);
      user.put("balance", agent.balance);
      return user;
    });
  }
}
