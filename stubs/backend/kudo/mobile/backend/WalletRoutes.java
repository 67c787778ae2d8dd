package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the wallet part's jobs call.

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletRoutes {

  /** The banks the wallet links, cashes out to and tops up from: code, bank id, name. */
  static final String[][] BANKS = {
      {"BCA", "14", "Bank BCA"},
      {"BRI", "2", "Bank BRI"},
      {"MANDIRI", "8", "Bank Mandiri"},
      {"BNI", "9", "Bank BNI"}
  };

  /** The OVO top-up nominals that OVO Tuva sells. */
  static final int[] OVO_NOMINALS = {20000, 50000, 100000};

  /** The remittance product groups: id -> the banks that group sends money to (by code). */
  static final Map<Integer, String[]> REMITTANCE_GROUPS = new LinkedHashMap<>();

  static {
    REMITTANCE_GROUPS.put(1, new String[] {"BCA", "BRI", "MANDIRI", "BNI"});
  }

  private WalletRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;

    // The finance menu: the partners' services. The finance client reads its result from the
    // envelope's "message", so the whole body is written here; no services answers the error the
    // app shows as its generic message.
    backend.route("GET", "financial/ex", request -> {
      if (state.financeServices.isEmpty()) {
        throw new Backend.Failure(4004, "Layanan tidak tersedia");
      }
      Map<String, Object> catalog = new LinkedHashMap<>();
      catalog.put("title", "Layanan Keuangan");
      catalog.put("services", new ArrayList<>(state.financeServices));
      return message(catalog);
    });

    // A finance partner's service menu: the partner is the service of the catalogue whose address
    // names it; its menu applies for a loan (ui_type 1) or lists the applications (ui_type 2).
    backend.route("GET", "financial/ex/(adira)", request -> {
      String partner = request.pathParams.get(0);
      Map<String, Object> service = null;
      for (Map<String, Object> candidate : state.financeServices) {
        if (String.valueOf(candidate.get("url")).endsWith("/" + partner)) {
          service = candidate;
        }
      }
      if (service == null) {
        throw new Backend.Failure(4004, "Layanan tidak tersedia");
      }
      Map<String, Object> header = new LinkedHashMap<>();
      header.put("title", service.get("title"));
      header.put("desc", "Layanan " + service.get("title"));
      header.put("image_url", service.get("image"));
      header.put("logo_url", service.get("image"));
      Map<String, Object> description = new LinkedHashMap<>();
      description.put("title", "Cara mengajukan");
      List<String> steps = new ArrayList<>();
      steps.add("Isi data pemohon");
      steps.add("Kirim pengajuan");
      description.put("content", steps);
      Map<String, Object> terms = new LinkedHashMap<>();
      terms.put("title", "Syarat dan Ketentuan");
      List<Map<String, Object>> menus = new ArrayList<>();
      String[][] actions = {{"Ajukan Pinjaman", "1"}, {"Status Pengajuan", "2"}};
      for (String[] action : actions) {
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("title", action[0]);
        menu.put("ui_type", action[1]);
        menus.add(menu);
      }
      Map<String, Object> body = new LinkedHashMap<>();
      body.put("header", header);
      body.put("description", description);
      body.put("terms", terms);
      body.put("menus", menus);
      return message(body);
    });

    // The bank catalogue (wallet linkage's bank list).
    backend.route("GET", "v3/banks", request -> {
      List<Map<String, Object>> banks = new ArrayList<>();
      for (String[] bank : BANKS) {
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("code", bank[0]);
        entity.put("name", bank[2]);
        banks.add(entity);
      }
      Map<String, Object> response = new LinkedHashMap<>();
      response.put("bank_list", banks);
      return message(response);
    });

    // The top-up menu: one entry per bank, each a transfer to that bank.
    backend.route("GET", "cashier/top-up/menu", request -> {
      List<Map<String, Object>> menus = new ArrayList<>();
      for (String[] bank : BANKS) {
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("bank_group_id", Integer.parseInt(bank[1]));
        menu.put("bank_id", Integer.parseInt(bank[1]));
        menu.put("display_name", bank[2]);
        menu.put("image_icon", "https://127.0.0.1/" + bank[0].toLowerCase() + ".png");
        menu.put("maintenance", false);
        menu.put("description", "Transfer ke rekening " + bank[2]);
        menu.put("options", new ArrayList<>());
        menus.add(menu);
      }
      Map<String, Object> limit = new LinkedHashMap<>();
      limit.put("description_1", "Saldo maksimal Rp10.000.000");
      limit.put("description_2", "Isi saldo sebelum bertransaksi");
      Map<String, Object> group = new LinkedHashMap<>();
      group.put("menus", menus);
      group.put("notif_limit_saldo", limit);
      return message(group);
    });

    // The agent's active top-up: none is kept, so a signed-in agent has none (the app reads the
    // text "null" as no deposit).
    backend.route("POST", "cashier/checkActiveDeposit", request -> {
      CoreRoutes.signedIn(request, state);
      return message("null");
    });

    // The agent's deposit balance, by wallet type or all of them.
    backend.route("GET", "(?:kong/)?users/wallets/balance(?:/([a-z]+))?", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      Map<String, Object> wallet = new LinkedHashMap<>();
      wallet.put("id", agent.id);
      wallet.put("type", "deposit");
      wallet.put("name", "Saldo");
      wallet.put("status", 1);
      wallet.put("balance", agent.balance);
      wallet.put("is_success_load", true);
      List<Map<String, Object>> wallets = new ArrayList<>();
      wallets.add(wallet);
      Map<String, Object> group = new LinkedHashMap<>();
      group.put("total_balance", agent.balance);
      group.put("wallets", wallets);
      return message(group);
    });

    // The agent's earnings: what its orders earned (none is kept apart from the balance here).
    backend.route("GET", "users/earning/balance", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      Map<String, Object> earnings = new LinkedHashMap<>();
      earnings.put("earning_balance", 0);
      earnings.put("active_cashout", false);
      earnings.put("min_cashout_deposit", 10000);
      earnings.put("show_spp_card", false);
      earnings.put("agent_id", agent.id);
      return message(earnings);
    });

    // Wallet linkage: an OTP for the signed-in agent's store, sent to the agent's phone.
    backend.route("GET", "store/otp", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      Map<String, Object> otp = new LinkedHashMap<>();
      otp.put("phone_number", agent.phone);
      return message(otp);
    });

    // Driver onboarding: the agent's completed driver registrations (none are kept).
    backend.route("GET", "submissions/completed", request -> {
      CoreRoutes.signedIn(request, state);
      return message(new ArrayList<>());
    });

    // OVO Tuva: the OVO top-up vouchers on sale, one per nominal.
    backend.route("GET", "tuva/v1/vouchers", request -> {
      List<Map<String, Object>> list = new ArrayList<>();
      for (int nominal : OVO_NOMINALS) {
        Map<String, Object> voucher = new LinkedHashMap<>();
        voucher.put("id", nominal / 1000);
        voucher.put("name", "OVO " + (nominal / 1000) + "rb");
        voucher.put("desc", "Saldo OVO Cash Rp" + nominal);
        voucher.put("price", nominal + 1500);
        voucher.put("type", "ovo");
        voucher.put("ref_id", "OVO" + nominal);
        voucher.put("item_group", 1);
        list.add(voucher);
      }
      Map<String, Object> item = new LinkedHashMap<>();
      item.put("v_id", 1);
      item.put("name", "OVO");
      item.put("id", 1);
      item.put("list", list);
      List<Map<String, Object>> items = new ArrayList<>();
      items.add(item);
      Map<String, Object> response = new LinkedHashMap<>();
      response.put("items", items);
      return message(response);
    });

    // Remittance: a product group's items, one per destination bank.
    backend.route("GET", "v3/items/ex/product/group/(\\d+)", request -> {
      String[] codes = REMITTANCE_GROUPS.get(Integer.parseInt(request.pathParams.get(0)));
      if (codes == null) {
        throw new Backend.Failure(4004, "Produk tidak ditemukan");
      }
      List<Map<String, Object>> items = new ArrayList<>();
      for (String code : codes) {
        for (String[] bank : BANKS) {
          if (bank[0].equals(code)) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", Integer.parseInt(bank[1]));
            item.put("name", bank[2]);
            item.put("desc", "Kirim uang ke " + bank[2]);
            item.put("ref_id", bank[0]);
            item.put("price", 0);
            items.add(item);
          }
        }
      }
      Map<String, Object> detail = new LinkedHashMap<>();
      detail.put("title_1", "Bank Tujuan");
      detail.put("title_2", "Nomor Rekening");
      detail.put("title_3", "Jumlah");
      detail.put("placeholder_1", "Pilih bank");
      detail.put("placeholder_2", "Nomor rekening tujuan");
      detail.put("placeholder_3", "Jumlah uang");
      detail.put("picker_title_selected", "Pilih Bank");
      detail.put("ok_button", "Lanjut");
      Map<String, Object> group = new LinkedHashMap<>();
      group.put("type_detail", detail);
      group.put("items", items);
      return message(group);
    });
  }

  /** The {"code":1000,"message":result} body that the wallet and finance clients read. */
  static Backend.Envelope message(Object result) {
    Map<String, Object> body = new LinkedHashMap<>();
    body.put("code", 1000);
    body.put("message", result);
    return new Backend.Envelope(body);
  }
}
