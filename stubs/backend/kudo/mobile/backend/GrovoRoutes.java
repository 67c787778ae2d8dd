package kudo.mobile.backend;

import java.util.LinkedHashSet;
import java.util.Set;

// Part of the backend stand-in (see Backend): the routes the grovo SDK's jobs call.

final class GrovoRoutes {

  private GrovoRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;
    // Phone numbers (as 08...) of merchants whose registration was checked and accepted.
    final Set<String> merchantPhones = new LinkedHashSet<>();

    // grovo: a new merchant's phone number is checked before the registration form opens. A
    // number that an agent or an earlier merchant already uses is refused; an accepted number is
    // kept and answered back.
    backend.route("POST", "salesportal/merchant/check-phonenumber", request -> {
      String phone = request.field("phone_number");
      if (phone == null || phone.trim().isEmpty()) {
        throw new Backend.Failure(400, "Nomor telepon wajib diisi");
      }
      String local = local(phone);
      for (State.Agent agent : state.agents()) {
        if (local.equals(local(agent.phone))) {
          throw new Backend.Failure(409, "Nomor telepon sudah terdaftar");
        }
      }
      synchronized (merchantPhones) {
        if (!merchantPhones.add(local)) {
          throw new Backend.Failure(409, "Nomor telepon sudah terdaftar");
        }
      }
      return local;
    });
  }

  /** The number in its local form: digits only, "62" or none in front becomes "0". */
  private static String local(String phone) {
    String digits = phone.replaceAll("[^0-9]", "");
    if (digits.startsWith("62")) {
      return "0" + digits.substring(2);
    }
    return digits.startsWith("0") ? digits : "0" + digits;
  }
}
