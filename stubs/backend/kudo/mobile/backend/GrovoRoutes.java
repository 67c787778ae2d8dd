// Part of the backend stand-in (see Backend): the routes the grovo SDK's jobs call.
package kudo.mobile.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class GrovoRoutes {

  private GrovoRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;
    // grovo: the merchants a field officer registered, newest first, one page at a time
    // (page from 1, limit per page). Status 1 = incomplete, 2 = re-upload, 3 = approved.
    final List<Map<String, Object>> registrations = new ArrayList<>();
    registrations.add(merchant(301, 7, "KD0301", "Toko Maju Jaya", "Jl. Melati 5, Bandung",
        "Budi Santoso", "2026-12-01", "3", "Disetujui", null));
    registrations.add(merchant(302, 7, null, "Warung Bu Sri", "Jl. Kenanga 12, Bandung",
        "Sri Wahyuni", "2026-12-03", "2", "Unggah ulang", "Foto KTP buram"));
    registrations.add(merchant(303, 8, null, "Kios Pulsa Abadi", "Jl. Mawar 2, Bogor",
        "Andi Wijaya", "2026-12-05", "1", "Belum lengkap", null));
    registrations.get(1).put("business_category_id", 1);
    registrations.get(1).put("business_sub_category_id", 12);

    // grovo: a new merchant's phone number is checked before the registration form opens. A
    // number that an agent or a registered merchant already uses is refused; an accepted number is
    // answered back.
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
      synchronized (registrations) {
        for (Map<String, Object> merchant : registrations) {
          if (local.equals(local(String.valueOf(merchant.get("store_phone_number"))))) {
            throw new Backend.Failure(409, "Nomor telepon sudah terdaftar");
          }
        }
      }
      return local;
    });
    // grovo: a merchant looked up by its code, typed or read from its sticker's QR code.
    backend.route("POST", "salesportal/merchant/(?:store/)?search-qr", request -> {
      for (String key : new String[] {"merchant_code", "merchant_store_code", "qr_code"}) {
        String code = request.field(key);
        for (Map<String, Object> merchant : registrations) {
          if (code != null && code.equalsIgnoreCase((String) merchant.get("merchant_code"))) {
            Map<String, Object> ids = new LinkedHashMap<>();
            ids.put("merchant_id", merchant.get("id"));
            ids.put("merchant_store_id", merchant.get("id"));
            return ids;
          }
        }
      }
      throw new Backend.Failure(404, "Merchant tidak ditemukan");
    });

    // grovo: one merchant's registration, as the sticker officer sees it before linking its QR
    // sticker.
    backend.route("GET", "salesportal/merchant/merchant-details", request -> {
      String id = request.field("merchant_id");
      for (Map<String, Object> merchant : registrations) {
        if (String.valueOf(merchant.get("id")).equals(id)) {
          Map<String, Object> information = new LinkedHashMap<>();
          information.put("merchant_name", merchant.get("store_name"));
          information.put("merchant_address", merchant.get("store_address"));
          information.put("merchant_owner", merchant.get("store_owner"));
          information.put("is_qr_linked", merchant.get("is_qr_linked"));
          information.put("business_category_id", merchant.get("business_category_id"));
          information.put("business_sub_category_id", merchant.get("business_sub_category_id"));
          Map<String, Object> store = new LinkedHashMap<>();
          store.put("store_name", merchant.get("store_name"));
          store.put("store_address", merchant.get("store_address"));
          store.put("store_phone_number", merchant.get("store_phone_number"));
          store.put("store_pic_name", merchant.get("store_owner"));
          store.put("store_owner", merchant.get("store_owner"));
          Map<String, Object> detail = new LinkedHashMap<>();
          detail.put("id", merchant.get("id"));
          detail.put("merchant_information", information);
          detail.put("merchant_store", store);
          detail.put("merchant_owner", new LinkedHashMap<String, Object>());
          detail.put("merchant_visual_documentations", new LinkedHashMap<String, Object>());
          return detail;
        }
      }
      throw new Backend.Failure(404, "Merchant tidak ditemukan");
    });

    // grovo: a field officer's profile, looked up by the e-mail the host app signs the officer in
    // with (sent as user_id): the officer's id (fo_id above), country, group and supervisor.
    final String[][] officers = {{"agen@toko.test", "7", "Agen Toko"},
        {"fo.bogor@toko.test", "8", "Andi Wijaya"}};
    backend.route("GET", "salesportal/user/get-profile", request -> {
      String email = String.valueOf(request.field("user_id"));
      for (String[] officer : officers) {
        if (officer[0].equalsIgnoreCase(email)) {
          Map<String, Object> profile = new LinkedHashMap<>();
          profile.put("user_id", Long.parseLong(officer[1]));
          profile.put("country_id", 1);
          profile.put("user_group_id", 3);
          profile.put("parent_id", 2);
          profile.put("name", officer[2]);
          return profile;
        }
      }
      throw new Backend.Failure(404, "Petugas lapangan tidak ditemukan");
    });

    // grovo: the id a new registration will have, reserved for the officer (user_id) whose form
    // asks for it; the registration sent under it is that officer's.
    final Map<String, Long> reserved = new LinkedHashMap<>();
    backend.route("GET", "salesportal/merchant/merchant-id", request -> {
      Map<String, Object> ref = new LinkedHashMap<>();
      synchronized (registrations) {
        int id = 300 + registrations.size() + 1;
        reserved.put(String.valueOf(id), Long.parseLong(request.field("user_id")));
        ref.put("merchant_id", id);
      }
      return ref;
    });

    // grovo: the registration statuses the status list can be filtered by.
    backend.route("GET", "salesportal/merchant/merchant-status", request -> {
      List<Map<String, Object>> statuses = new ArrayList<>();
      String[][] names = {{"Incomplete", "Belum lengkap"}, {"Re-upload", "Unggah ulang"},
          {"Approved", "Disetujui"}, {"Submitted", "Menunggu verifikasi"}};
      for (int i = 0; i < names.length; i++) {
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("id", i + 1);
        status.put("name", names[i][0]);
        status.put("name_idn", names[i][1]);
        statuses.add(status);
      }
      return statuses;
    });
    backend.route("GET", "salesportal/merchant/merchant-list", request -> {
      long userId = Long.parseLong(request.field("user_id"));
      int page = Integer.parseInt(request.field("page"));
      int limit = Integer.parseInt(request.field("limit"));
      List<Map<String, Object>> own = new ArrayList<>();
      for (Map<String, Object> merchant : registrations) {
        if (((Number) merchant.get("fo_id")).longValue() == userId) {
          // Its QR validation, which the list's "Jenis" filter reads: 1 no sticker linked yet, 2
          // its sticker linked.
          Map<String, Object> row = new LinkedHashMap<>(merchant);
          row.put("qr_validation_status", Boolean.TRUE.equals(merchant.get("is_qr_linked")) ? 2 : 1);
          own.add(0, row);
        }
      }
      int from = Math.min(own.size(), Math.max(0, page - 1) * limit);
      Map<String, Object> list = new LinkedHashMap<>();
      list.put("merchants", own.subList(from, Math.min(own.size(), from + limit)));
      return list;
    });

    // grovo: the registration form sent. A merchant's name, store address and owner are needed;
    // a registration the officer was asked to complete or re-upload (its id) is replaced by what
    // was sent, any other becomes a new registration. Either way it now waits for verification.
    // Answered with the registration's id.
    backend.route("POST", "salesportal/merchant/new-merchant", request -> {
      JsonObject form = request.json == null ? new JsonObject() : request.json;
      String name = text(form, "merchant_information", "merchant_name");
      String address = text(form, "merchant_store", "store_address");
      String owner = text(form, "merchant_store", "store_owner");
      if (name == null || address == null || owner == null) {
        throw new Backend.Failure(400, "Nama merchant, alamat toko dan pemilik wajib diisi");
      }
      String id = text(form, "id", null);
      synchronized (registrations) {
        Map<String, Object> registration = null;
        for (Map<String, Object> merchant : registrations) {
          if (String.valueOf(merchant.get("id")).equals(id)) {
            registration = merchant;
          }
        }
        if (registration == null) {
          Long officer = id == null ? null : reserved.get(id);
          registration = merchant(300 + registrations.size() + 1, officer == null ? 0 : officer,
              null, name, address, owner,
              java.time.LocalDate.now().toString(), "4", "Menunggu verifikasi", null);
          registrations.add(registration);
        } else if ("3".equals(registration.get("status_id"))) {
          throw new Backend.Failure(409, "Merchant sudah disetujui");
        }
        registration.put("store_name", name);
        registration.put("store_address", address);
        registration.put("store_owner", owner);
        registration.put("status_id", "4");
        registration.put("status_name_idn", "Menunggu verifikasi");
        registration.put("reject_reason", null);
        for (String key : new String[] {"business_category_id", "business_sub_category_id"}) {
          String chosen = text(form, "merchant_information", key);
          registration.put(key, chosen == null ? null : Integer.valueOf(chosen));
        }
        String phone = text(form, "merchant_store", "store_phone_number");
        if (phone != null) {
          registration.put("store_phone_number", phone);
        }
        return String.valueOf(registration.get("id"));
      }
    });

    // grovo: a photo (the multipart part "document", a JPEG) kept and answered with the address
    // it is kept at, on this stand-in's own host.
    final Map<String, byte[]> documents = new LinkedHashMap<>();
    backend.route("POST", "salesportal/merchant/upload-file-document", request -> {
      String type = request.headers.getOrDefault("content-type", "");
      byte[] photo = SdksRoutes.part(request.raw, type.substring(type.indexOf("boundary=") + 9));
      if (photo.length < 2 || (photo[0] & 0xFF) != 0xFF || (photo[1] & 0xFF) != 0xD8) {
        throw new Backend.Failure(400, "Foto harus berformat JPEG");
      }
      String id = String.valueOf(state.nextId());
      synchronized (documents) {
        documents.put(id, photo);
      }
      return "https://" + request.headers.get("host") + "/grovo/photos/" + id + ".jpeg";
    });
    backend.route("GET", "grovo/photos/([0-9]+)\\.jpeg", request -> {
      byte[] photo;
      synchronized (documents) {
        photo = documents.get(request.pathParams.get(0));
      }
      if (photo == null) {
        throw new Backend.Failure(404, "Foto tidak ditemukan");
      }
      return new Backend.Document("image/jpeg", photo);
    });

    // grovo: a merchant's QR sticker put up, with its three photos (each one uploaded above). The
    // merchant is then linked to its sticker; a merchant linked already is answered status false.
    backend.route("POST", "salesportal/merchant/update-qr-stickered", request -> {
      String id = request.field("merchant_id");
      String[] photos = {request.field("store_qr_photo"), request.field("collateral_photo"),
          request.field("transaction_photo")};
      synchronized (documents) {
        for (String photo : photos) {
          String kept = photo == null ? "" : photo.replaceAll(".*/grovo/photos/|\\.jpeg$", "");
          if (!documents.containsKey(kept)) {
            throw new Backend.Failure(400, "Ketiga foto stiker wajib diunggah");
          }
        }
      }
      synchronized (registrations) {
        for (Map<String, Object> merchant : registrations) {
          if (String.valueOf(merchant.get("id")).equals(id)) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", !Boolean.TRUE.equals(merchant.get("is_qr_linked")));
            merchant.put("is_qr_linked", true);
            merchant.put("sticker_photos", Arrays.asList(photos));
            merchant.put("qr_payload", request.field("qr_payload"));
            return answer;
          }
        }
      }
      throw new Backend.Failure(404, "Merchant tidak ditemukan");
    });

    // grovo: the registration form's drop-down lists. A list under another (a category's
    // sub-categories, a province's cities, ...) holds the rows of the parent id asked for.
    // Rows: id, parent id, name.
    final String[][] categories = {{"1", "", "Kuliner"}, {"2", "", "Retail"}, {"3", "", "Jasa"}};
    final String[][] subCategories = {{"11", "1", "Warung makan"}, {"12", "1", "Kafe"},
        {"21", "2", "Toko kelontong"}, {"22", "2", "Toko pakaian"}, {"31", "3", "Laundry"},
        {"32", "3", "Bengkel"}};
    final String[][] scales = {{"1", "", "Mikro"}, {"2", "", "Kecil"}, {"3", "", "Menengah"}};
    final String[][] averageSales = {{"1", "", "< Rp 1 juta / bulan"},
        {"2", "", "Rp 1-10 juta / bulan"}, {"3", "", "> Rp 10 juta / bulan"}};
    final String[][] locationTypes = {{"1", "", "Ruko"}, {"2", "", "Pasar"}, {"3", "", "Rumah"}};
    final String[][] banks = {{"1", "", "BCA"}, {"2", "", "BNI"}, {"3", "", "BRI"},
        {"4", "", "Mandiri"}};
    final String[][] provinces = {{"31", "", "DKI Jakarta"}, {"32", "", "Jawa Barat"}};
    final String[][] cities = {{"3171", "31", "Jakarta Pusat"}, {"3273", "32", "Kota Bandung"},
        {"3271", "32", "Kota Bogor"}};
    final String[][] districts = {{"317101", "3171", "Gambir"}, {"327301", "3273", "Sukajadi"},
        {"327302", "3273", "Coblong"}, {"327101", "3271", "Bogor Tengah"}};
    // Subdistricts also carry their postal code.
    final String[][] subdistricts = {{"3171011", "317101", "Gambir", "10110"},
        {"3273011", "327301", "Pasteur", "40161"}, {"3273021", "327302", "Dago", "40135"},
        {"3271011", "327101", "Paledang", "16122"}};
    backend.route("GET", "salesportal/merchant/business-category", request -> rows(categories, null));
    backend.route("GET", "salesportal/merchant/business-sub-category",
        request -> rows(subCategories, request.field("category_id")));
    backend.route("GET", "salesportal/merchant/merchant-scale", request -> rows(scales, null));
    backend.route("GET", "salesportal/merchant/location_type", request -> rows(locationTypes, null));
    backend.route("GET", "salesportal/merchant/settlement-bank", request -> rows(banks, null));
    backend.route("GET", "salesportal/merchant/province-list", request -> rows(provinces, null));
    backend.route("GET", "salesportal/merchant/city-list",
        request -> rows(cities, request.field("province_id")));
    backend.route("GET", "salesportal/merchant/district-list",
        request -> rows(districts, request.field("city_id")));
    backend.route("GET", "salesportal/merchant/subdistrict-list",
        request -> rows(subdistricts, request.field("district_id")));
    // Average sales are options: their text is their value.
    backend.route("GET", "salesportal/merchant/average-sales", request -> {
      List<Map<String, Object>> rows = rows(averageSales, null);
      for (Map<String, Object> row : rows) {
        row.put("value", row.remove("name"));
      }
      return rows;
    });

    // grovo: the merchant registration terms (the main page's help): what the routes above take,
    // and the business categories with their sub-categories.
    backend.route("GET", "shop/ketentuan-pendaftaran-merchant", request -> {
      StringBuilder kinds = new StringBuilder();
      for (String[] category : categories) {
        List<String> subs = new ArrayList<>();
        for (String[] sub : subCategories) {
          if (sub[1].equals(category[0])) {
            subs.add(sub[2]);
          }
        }
        kinds.append("<li>").append(category[2]).append(": ").append(String.join(", ", subs))
            .append("</li>");
      }
      return PageRoutes.page("Ketentuan Pendaftaran Merchant", "<ol><li>Nomor HP merchant belum"
          + " terdaftar sebagai agen atau merchant.</li><li>Nama merchant, alamat toko dan pemilik"
          + " wajib diisi.</li><li>Pendaftaran menunggu verifikasi sebelum disetujui.</li></ol>"
          + "<h2>Kategori usaha</h2><ul>" + kinds + "</ul>");
    });
  }

  /**
   * The table's rows under the parent id (all rows when parent is null), as id and name (and
   * postal code where the table has one).
   */
  private static List<Map<String, Object>> rows(String[][] table, String parent) {
    List<Map<String, Object>> rows = new ArrayList<>();
    for (String[] row : table) {
      if (parent == null || parent.equals(row[1])) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", Integer.valueOf(row[0]));
        item.put("name", row[2]);
        if (row.length > 3) {
          item.put("postal_code", row[3]);
        }
        rows.add(item);
      }
    }
    return rows;
  }

  private static Map<String, Object> merchant(int id, long foId, String code, String store,
      String address, String owner, String registered, String statusId, String statusName,
      String rejectReason) {
    Map<String, Object> merchant = new LinkedHashMap<>();
    merchant.put("id", id);
    merchant.put("fo_id", foId);
    merchant.put("merchant_code", code);
    merchant.put("store_name", store);
    merchant.put("store_address", address);
    merchant.put("store_owner", owner);
    merchant.put("registered_date", registered);
    merchant.put("status_id", statusId);
    merchant.put("status_name_idn", statusName);
    merchant.put("reject_reason", rejectReason);
    merchant.put("store_phone_number", "0812" + (5550000 + id));
    // Whether the store's QR sticker is linked already.
    merchant.put("is_qr_linked", false);
    return merchant;
  }

  /** A non-empty text of the form, at object.name (or at object alone when name is null). */
  private static String text(JsonObject form, String object, String name) {
    JsonElement value = form.get(object);
    if (name != null) {
      value = value != null && value.isJsonObject() ? value.getAsJsonObject().get(name) : null;
    }
    if (value == null || value.isJsonNull() || value.getAsString().trim().isEmpty()) {
      return null;
    }
    return value.getAsString().trim();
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
