package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the routes the wallet part's jobs call.

import java.util.ArrayList;
import java.util.HashMap;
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

  /**
   * The remittance product groups: id (the Kios item's utility_id) -> the banks that group sends
   * money to (by code).
   */
  static final Map<Integer, String[]> REMITTANCE_GROUPS = new LinkedHashMap<>();

  static {
    REMITTANCE_GROUPS.put(5, new String[] {"BCA", "BRI", "MANDIRI", "BNI"});
  }

  private WalletRoutes() {
  }

  static void register(final Backend backend) {
    final State state = backend.state;
    // The seeded agents' earnings and OVO cash, and the finance partner whose menu the app loads.
    final Ledger ledger = new Ledger();
    for (State.Agent agent : state.agents()) {
      ledger.earnings.put(agent.id, 75000L);
      ledger.ovo.put(agent.id, 120000L);
      ledger.history(agent).add(entry("KD901", "Komisi Pulsa Telkomsel 50rb", "Komisi", 45000));
      ledger.history(agent).add(entry("KD902", "Komisi Token PLN 100rb", "Komisi", 30000));
      ledger.applications.add(application(agent, "ADR-501", "Rudi Hartono", 2, "Disetujui"));
      ledger.applications.add(application(agent, "ADR-502", "Dewi Lestari", 1, "Diproses"));
      ledger.ovoHistory(agent).add(entry("TU301", "Isi Saldo OVO", "in", 100000));
      ledger.ovoHistory(agent).add(entry("PY302", "Pembayaran Pulsa", "out", 20000));
      ledger.grabTransactions(agent).add(grabTransaction("T-100", "Budi Santoso", 75000, 1));
      ledger.grabTransactions(agent).add(grabTransaction("T-101", "Rina Wati", 32000, 1));
      ledger.grabTransactions(agent).add(grabTransaction("T-102", "Dedi Kurnia", 15000, 2));
    }
    // The bank accounts the remittance sends money to.
    state.transferAccounts.put("1234567890", "Budi Santoso");
    state.transferAccounts.put("9876543210", "Rina Wati");
    // Their addresses are paths on the stand-in, which the answers name with its own address.
    String[][] partners = {{"Pinjaman Dana", "/financial/ex/adira"}};
    for (String[] partner : partners) {
      Map<String, Object> service = new LinkedHashMap<>();
      service.put("image", "/images/finance/" + partner[1].hashCode() + ".png");
      service.put("title", partner[0]);
      service.put("url", partner[1]);
      state.financeServices.add(service);
    }

    // The finance menu: the partners' services. The finance client reads its result from the
    // envelope's "message", so the whole body is written here; no services answers the error the
    // app shows as its generic message.
    backend.route("GET", "financial/ex", request -> {
      if (state.financeServices.isEmpty()) {
        throw new Backend.Failure(4004, "Layanan tidak tersedia");
      }
      Map<String, Object> catalog = new LinkedHashMap<>();
      catalog.put("title", "Layanan Keuangan");
      List<Map<String, Object>> services = new ArrayList<>();
      for (Map<String, Object> kept : state.financeServices) {
        Map<String, Object> service = new LinkedHashMap<>(kept);
        service.put("image", backend.base() + kept.get("image"));
        service.put("url", backend.base() + kept.get("url"));
        services.add(service);
      }
      catalog.put("services", services);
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
      header.put("image_url", backend.base() + service.get("image"));
      header.put("logo_url", backend.base() + service.get("image"));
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
        menu.put("image_icon", backend.base() + "/images/banks/" + bank[0].toLowerCase() + ".png");
        menu.put("maintenance", false);
        menu.put("description", "Transfer ke rekening " + bank[2]);
        menu.put("options", new ArrayList<>());
        Map<String, Object> urls = new LinkedHashMap<>();
        urls.put("detail_top_up", "cashier/top-up/detail");
        urls.put("request_top_up", "cashier/top-up/manual");
        urls.put("request_topup", "cashier/top-up/request");
        urls.put("check_eligibility", "cashier/top-up/eligibility");
        menu.put("used_url", urls);
        menus.add(menu);
      }
      // The loan partner: a top-up by a loan (a ui_type 5 detail), filed on FIF's form.
      Map<String, Object> loan = new LinkedHashMap<>();
      loan.put("bank_group_id", FIF_GROUP);
      loan.put("bank_id", FIF_GROUP);
      loan.put("display_name", "Danastra");
      loan.put("image_icon", backend.base() + "/images/banks/danastra.png");
      loan.put("maintenance", false);
      loan.put("description", "Isi saldo dengan pinjaman modal dari FIF");
      loan.put("options", new ArrayList<>());
      Map<String, Object> loanUrls = new LinkedHashMap<>();
      loanUrls.put("detail_top_up", "cashier/top-up/detail");
      loanUrls.put("request_topup", "cashier/top-up/fif");
      loan.put("used_url", loanUrls);
      menus.add(loan);
      // The outlets: a top-up paid at a shop's cashier (a ui_type 2 detail) with a payment code.
      Map<String, Object> outlet = new LinkedHashMap<>();
      outlet.put("bank_group_id", OUTLET_GROUP);
      outlet.put("bank_id", OUTLET_GROUP);
      outlet.put("display_name", "Alfamart");
      outlet.put("image_icon", backend.base() + "/images/banks/alfamart.png");
      outlet.put("maintenance", false);
      outlet.put("description", "Bayar di kasir gerai terdekat");
      outlet.put("options", new ArrayList<>());
      Map<String, Object> outletUrls = new LinkedHashMap<>();
      outletUrls.put("detail_top_up", "cashier/top-up/detail");
      outletUrls.put("check_eligibility", "cashier/top-up/eligibility");
      outletUrls.put("request_topup", "cashier/top-up/request");
      outletUrls.put("check_request_status", "cashier/top-up/request/status");
      outlet.put("used_url", outletUrls);
      menus.add(outlet);
      Map<String, Object> limit = new LinkedHashMap<>();
      limit.put("description_1", "Saldo maksimal Rp10.000.000");
      limit.put("description_2", "Isi saldo sebelum bertransaksi");
      Map<String, Object> group = new LinkedHashMap<>();
      group.put("menus", menus);
      group.put("notif_limit_saldo", limit);
      return message(group);
    });

    // The agent's active top-up: the manual transfer being checked, if any (the app reads the
    // text "null" as no deposit).
    backend.route("POST", "cashier/checkActiveDeposit", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      Map<String, Object> deposit = ledger.deposits.get(agent.id);
      return message(deposit == null ? "null" : deposit);
    });

    // The agent's deposit balance, by wallet type (spp: the Kudo balance, ovo: the OVO cash) or
    // all of them.
    backend.route("GET", "(?:kong/)?users/wallets/balance(?:/([a-z]+))?", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      String type = request.pathParams.get(0);
      List<Map<String, Object>> wallets = new ArrayList<>();
      if (type == null || !type.equals("ovo")) {
        wallets.add(wallet(1, "wallet-spp", "Saldo Kudo", agent.balance));
        // The Kudo balance card shows until the balance was moved to OVO.
        wallets.get(0).put("show_spp_card", !ledger.migrated.contains(agent.id));
      }
      if (type == null || !type.equals("spp")) {
        wallets.add(wallet(2, "wallet-ovo", "OVO Cash", state.ovoLinked.contains(agent.id)
            ? ledger.ovo.getOrDefault(agent.id, 0L) : 0L));
        // Status 0 and no balance until the agent links OVO (verify-otp): the wallet tab then
        // offers the link.
        // Its balance counts as loaded (the Kios card's "Saldo Anda") only once linked too.
        wallets.get(wallets.size() - 1).put("status", state.ovoLinked.contains(agent.id) ? 1 : 0);
        wallets.get(wallets.size() - 1).put("is_success_load",
            state.ovoLinked.contains(agent.id) ? 1 : 0);
      }
      // The total is what the agent can pay with, whichever wallets were asked (the main menu
      // keeps it as the balance of every "Saldo Anda"): the balance, and the OVO cash once linked.
      double total = agent.balance + (state.ovoLinked.contains(agent.id)
          ? ledger.ovo.getOrDefault(agent.id, 0L) : 0L);
      Map<String, Object> group = new LinkedHashMap<>();
      group.put("total_balance", total);
      group.put("wallets", wallets);
      Backend.Envelope answer = message(group);
      // Also in "data", where the store verification's balance check (KudoApi) reads it.
      ((Map<String, Object>) answer.body).put("data", group);
      return answer;
    });

    // The agent's earnings balance, as the wallet tab's earnings card reads it.
    backend.route("GET", "kong/users/wallets/earning/balance/([a-z]+)", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      long earned = ledger.earnings.getOrDefault(agent.id, 0L);
      List<Map<String, Object>> earnings = new ArrayList<>();
      earnings.add(wallet(1, "earning-" + request.pathParams.get(0), "Pendapatan", earned));
      Map<String, Object> group = new LinkedHashMap<>();
      group.put("total_balance", earned);
      group.put("earnings", earnings);
      return message(group);
    });

    // The agent's earnings: what its orders earned (none is kept apart from the balance here).
    backend.route("GET", "users/earning/balance", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      Map<String, Object> earnings = new LinkedHashMap<>();
      earnings.put("earning_balance", ledger.earnings.getOrDefault(agent.id, 0L));
      earnings.put("active_cashout", true);
      earnings.put("min_cashout_deposit", 10000);
      earnings.put("show_spp_card", false);
      earnings.put("agent_id", agent.id);
      return message(earnings);
    });

    // Wallet linkage: an OTP for the signed-in agent's store, sent to the agent's phone (the
    // phone's last six digits, as the OVO link's code is its last four).
    backend.route("GET", "store/otp", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      Map<String, Object> otp = new LinkedHashMap<>();
      otp.put("phone_number", agent.phone);
      state.storeOtps.put(agent.phone, agent.phone.substring(agent.phone.length() - 6));
      Backend.sms(agent.phone, state.storeOtps.get(agent.phone));
      return message(otp);
    });

    // Driver onboarding: the agent's completed driver sign-ups (sent through the DSS SDK under
    // the agent's e-mail), all on the first page.
    backend.route("GET", "submissions/completed", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      boolean first = Integer.parseInt(request.fields.getOrDefault("page", "1")) <= 1;
      return message(first ? completed(state, agent) : new ArrayList<>());
    });

    // OVO Tuva: the OVO top-up vouchers on sale, one per nominal.
    backend.route("GET", "tuva/v1/vouchers", request -> {
      List<Map<String, Object>> list = new ArrayList<>();
      for (int nominal : OVO_NOMINALS) {
        Map<String, Object> voucher = new LinkedHashMap<>();
        voucher.put("id", nominal / 1000);
        voucher.put("name", (nominal / 1000) + "rb");
        voucher.put("desc", "Saldo OVO Cash "
            + String.format(java.util.Locale.GERMANY, "Rp%,d", nominal));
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
            item.put("v_id", REMITTANCE_VENDOR);
            items.add(item);
          }
        }
      }
      Map<String, Object> detail = new LinkedHashMap<>();
      detail.put("title_1", "Bank Tujuan");
      detail.put("title_2", "Nomor Rekening");
      detail.put("title_3", "Jumlah");
      detail.put("placeholder_1", "Nomor rekening tujuan");
      detail.put("placeholder_2", "Jumlah uang");
      detail.put("placeholder_3", "Nomor HP pengirim");
      detail.put("picker_title_selected", "Pilih Bank");
      detail.put("ok_button", "Lanjut");
      detail.put("min_transfer_amount", 10000);
      detail.put("max_transfer_amount", 10000000);
      Map<String, Object> group = new LinkedHashMap<>();
      group.put("type_detail", detail);
      group.put("items", items);
      return message(group);
    });

    registerEarnings(backend, state, ledger);
    registerOvo(backend, state, ledger);
    registerLinkage(backend, state, ledger);
    registerOthers(backend, state, ledger);
  }

  /** What the wallet keeps per agent: earnings, OVO cash, accounts, stores, applications. */
  static final class Ledger {
    final Map<Long, Long> earnings = new HashMap<>();
    final Map<Long, Long> ovo = new HashMap<>();
    final Map<Long, List<Map<String, Object>>> history = new HashMap<>();
    final Map<Long, Map<String, Object>> earningAccounts = new HashMap<>();
    final Map<Long, Map<String, Object>> stores = new HashMap<>();
    final Map<Long, Map<String, Object>> linkages = new HashMap<>();
    /** The agents whose store OTP was verified, until their linkage is sent. */
    final java.util.Set<Long> verifiedStores = new java.util.HashSet<>();
    final Map<Long, String> ovoOtps = new HashMap<>();
    final Map<Long, String> upgrades = new HashMap<>();
    final List<Map<String, Object>> applications = new ArrayList<>();
    /** The manual transfers being checked, one per agent (the active deposit). */
    final Map<Long, Map<String, Object>> deposits = new HashMap<>();
    /** The agents whose Kudo balance was moved to OVO (migration-spp). */
    final java.util.Set<Long> migrated = new java.util.HashSet<>();

    final Map<Long, List<Map<String, Object>>> ovoHistory = new HashMap<>();

    List<Map<String, Object>> ovoHistory(State.Agent agent) {
      return ovoHistory.computeIfAbsent(agent.id, id -> new ArrayList<>());
    }

    /** The payments customers made to the agent's wallet (GrabPay), kept per agent. */
    final Map<Long, List<Map<String, Object>>> grabTransactions = new HashMap<>();

    List<Map<String, Object>> grabTransactions(State.Agent agent) {
      return grabTransactions.computeIfAbsent(agent.id, id -> new ArrayList<>());
    }

    List<Map<String, Object>> history(State.Agent agent) {
      return history.computeIfAbsent(agent.id, id -> new ArrayList<>());
    }
  }

  /** The amount a cash-out asks for, checked against the PIN, the minimum and the earnings. */
  static long cashout(Backend.Request request, State.Agent agent, Ledger ledger)
      throws Backend.Failure {
    if (!CoreRoutes.matches(agent.pin, request.field("pin"))) {
      throw new Backend.Failure(4001, "PIN yang Anda masukkan salah");
    }
    long amount = (long) Double.parseDouble(request.field("amount"));
    long earned = ledger.earnings.getOrDefault(agent.id, 0L);
    if (amount < 10000 || amount > earned) {
      throw new Backend.Failure(4002, "Jumlah pencairan tidak sesuai");
    }
    ledger.earnings.put(agent.id, earned - amount);
    ledger.history(agent).add(0, entry("CO" + System.nanoTime() % 100000, "Pencairan penerimaan",
        "Pencairan", -amount));
    return amount;
  }

  static Map<String, Object> entry(String reference, String name, String type, long amount) {
    Map<String, Object> entry = new LinkedHashMap<>();
    entry.put("reference", reference);
    entry.put("name", name);
    entry.put("type", type);
    entry.put("amount", amount);
    entry.put("date", now());
    return entry;
  }

  /** Now, as the orders' times read (State): Western Indonesian Time. */
  static String now() {
    return State.jakarta("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
  }

  /** Earnings: history, the account they're paid to, cash-out to the balance and to OVO. */
  static void registerEarnings(Backend backend, State state, Ledger ledger) {
    backend.route("GET", "users/earning/history", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      Map<String, Object> body = new LinkedHashMap<>();
      body.put("data", new ArrayList<>(ledger.history(agent)));
      return message(body);
    });

    backend.route("GET", "users/earning/account", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      Map<String, Object> account = new LinkedHashMap<>(
          ledger.earningAccounts.getOrDefault(agent.id, new LinkedHashMap<>()));
      List<Map<String, Object>> banks = new ArrayList<>();
      for (String[] bank : BANKS) {
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("bank_code", bank[0]);
        entity.put("bank_name", bank[2]);
        banks.add(entity);
      }
      account.put("bank_list", banks);
      account.put("minimum_cashout", 10000);
      account.put("detail_info_cashout", "Pencairan diproses paling lambat 1x24 jam");
      return message(account);
    });

    backend.route("POST", "users/earning/account", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      if (!CoreRoutes.matches(agent.pin, request.field("pin"))) {
        throw new Backend.Failure(4001, "PIN yang Anda masukkan salah");
      }
      Map<String, Object> account = new LinkedHashMap<>();
      account.put("account_name", request.field("account_name"));
      account.put("account_number", request.field("account_number"));
      // The bank's code: the app finds the bank's name in bank_list by it.
      account.put("selected_bank", request.field("bank_code"));
      ledger.earningAccounts.put(agent.id, account);
      return message("Rekening bank berhasil disimpan");
    });

    // Cash-out moves the amount from the earnings to the Kudo balance, or to OVO cash.
    backend.route("POST", "users/earning/cashout", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      long amount = cashout(request, agent, ledger);
      agent.balance += amount;
      MainMenuRoutes.movement(agent, 1, "Pencairan penerimaan", amount);
      return message("Pencairan berhasil");
    });

    backend.route("POST", "users/earning/cashout/ovo", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      long amount = cashout(request, agent, ledger);
      ledger.ovo.merge(agent.id, amount, Long::sum);
      ledger.ovoHistory(agent).add(0, entry("CO" + state.nextId(), "Pencairan penerimaan", "in",
          amount));
      return message("Pencairan berhasil");
    });

    backend.route("GET", "kong/users/wallets/migrate/status", request -> {
      Map<String, Object> status = new LinkedHashMap<>();
      // The Kudo balance card shows until the balance was moved to OVO.
      status.put("show_spp_card",
          !ledger.migrated.contains(CoreRoutes.signedIn(request, state).id));
      return message(status);
    });
  }

  /** OVO: wallet type, upgrade, top-up channels, linking by OTP, fund history, SPP migration. */
  static void registerOvo(Backend backend, State state, Ledger ledger) {
    // The OVO account's level and balance limit (the wallet type, and the wallet's detail).
    Backend.Handler walletType = request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      boolean premier = ledger.upgrades.containsKey(agent.id);
      Map<String, Object> type = new LinkedHashMap<>();
      type.put("limit_balance", premier ? 10000000 : 2000000);
      type.put("notifications", "Saldo OVO maksimal Rp" + (premier ? "10.000.000" : "2.000.000"));
      type.put("kyc_level_id", 0);
      return message(type);
    };
    backend.route("GET", "kong/users/wallets/spring/wallet-type", walletType);
    backend.route("GET", "users/wallets/detail", walletType);

    backend.route("GET", "users/wallets/upgrade-status", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      Map<String, Object> status = new LinkedHashMap<>();
      status.put("status", ledger.upgrades.containsKey(agent.id) ? "IN_PROGRESS" : "NONE");
      status.put("can_upgrade", !ledger.upgrades.containsKey(agent.id));
      return message(status);
    });

    backend.route("GET", "users/profile/detail", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      Map<String, Object> detail = new LinkedHashMap<>();
      detail.put("id", agent.id);
      detail.put("full_name", agent.name);
      detail.put("email", agent.email);
      detail.put("phone_number", agent.phone);
      detail.put("address", agent.address);
      detail.put("photo_ktp", backend.base() + "/images/ktp/" + agent.id + ".jpg");
      return message(detail);
    });

    backend.route("POST", "users/wallets/upgrade", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      String mother = request.field("mother_maiden_name");
      if (mother == null || mother.trim().isEmpty()) {
        throw new Backend.Failure(4003, "Nama ibu kandung wajib diisi");
      }
      ledger.upgrades.put(agent.id, mother);
      return message("Pengajuan upgrade diterima");
    });

    backend.route("GET", "payment/ex/service/topup-ovo/channels", request -> {
      CoreRoutes.signedIn(request, state);
      List<Map<String, Object>> menus = new ArrayList<>();
      // Each bank (a channel) offers its virtual account (an option), whose one entry leads to
      // the account's page.
      for (String[] bank : BANKS) {
        Map<String, Object> urls = new LinkedHashMap<>();
        urls.put("detail_top_up", "payment/ex/service/topup-ovo/detail/" + bank[1]);
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("bank_id", Integer.parseInt(bank[1]));
        account.put("bank_group_id", Integer.parseInt(bank[1]));
        account.put("display_name", bank[2]);
        account.put("used_url", urls);
        List<Map<String, Object>> accounts = new ArrayList<>();
        accounts.add(account);
        Map<String, Object> option = new LinkedHashMap<>();
        option.put("bank_id", Integer.parseInt(bank[1]));
        option.put("display_name", "Virtual Account");
        option.put("image_icon",
            backend.base() + "/images/ovo/va-" + bank[0].toLowerCase() + ".png");
        option.put("options", accounts);
        List<Map<String, Object>> options = new ArrayList<>();
        options.add(option);
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("bank_group_id", Integer.parseInt(bank[1]));
        menu.put("bank_id", Integer.parseInt(bank[1]));
        menu.put("display_name", bank[2]);
        menu.put("description", "Transfer dari " + bank[2]);
        menu.put("maintenance", false);
        menu.put("options", options);
        menus.add(menu);
      }
      Map<String, Object> limit = new LinkedHashMap<>();
      limit.put("description_1", "Saldo OVO maksimal Rp2.000.000");
      limit.put("description_2", "Upgrade ke OVO Premier untuk limit lebih besar");
      Map<String, Object> group = new LinkedHashMap<>();
      group.put("menus", menus);
      group.put("notif_limit_saldo", limit);
      return message(group);
    });

    // A channel's top-up page: the agent's virtual account at that bank.
    backend.route("GET", "payment/ex/service/topup-ovo/detail/(\\d+)", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      String[] found = null;
      for (String[] bank : BANKS) {
        if (bank[1].equals(request.pathParams.get(0))) {
          found = bank;
        }
      }
      if (found == null) {
        throw new Backend.Failure(4004, "Bank tidak ditemukan");
      }
      Map<String, Object> howTo = new LinkedHashMap<>();
      howTo.put("title", "Cara transfer lewat " + found[2]);
      howTo.put("url", backend.base() + "/pages/ovo-" + found[0].toLowerCase());
      Map<String, Object> detail = new LinkedHashMap<>();
      detail.put("ui_type", 1);
      detail.put("description", "Transfer ke virtual account berikut");
      Map<String, Object> account = new LinkedHashMap<>();
      account.put("title1", "Bank");
      account.put("value1", found[2]);
      account.put("title2", "Nomor Virtual Account");
      // The agent's account at the bank asked: its code before the phone.
      account.put("value2", "39358" + found[1] + agent.phone);
      account.put("title3", "Nama");
      account.put("value3", agent.name);
      detail.put("top_up_detail", account);
      detail.put("how_to_transfer", howTo);
      List<Map<String, Object>> steps = new ArrayList<>();
      for (String text : new String[] {"Pilih menu Transfer ke Virtual Account di " + found[2],
          "Masukkan nomor virtual account di atas", "Saldo OVO bertambah setelah transfer"}) {
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("text", text);
        steps.add(step);
      }
      Map<String, Object> information = new LinkedHashMap<>();
      information.put("title", "Cara Isi Saldo");
      information.put("description", steps);
      detail.put("top_up_information", information);
      return message(detail);
    });

    // Linking OVO: connect sends an OTP to the agent's phone; verify-otp checks it.
    backend.route("POST", "kong/users/wallets/ovo/connect", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      ledger.ovoOtps.put(agent.id, agent.phone.substring(agent.phone.length() - 4));
      Backend.sms(agent.phone, ledger.ovoOtps.get(agent.id));
      return message("Kode OTP telah dikirim ke " + agent.phone);
    });

    backend.route("POST", "kong/users/wallets/ovo/verify-otp", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      String otp = ledger.ovoOtps.get(agent.id);
      if (otp == null || !otp.equals(request.field("otp_code"))) {
        throw new Backend.Failure(4005, "Kode OTP salah");
      }
      ledger.ovo.putIfAbsent(agent.id, 0L);
      state.ovoLinked.add(agent.id);
      Map<String, Object> verified = new LinkedHashMap<>();
      verified.put("pin_status", true);
      verified.put("pin_url", backend.base() + "/pages/ovo-pin");
      verified.put("ovo_pin_status", 1);
      return message(verified);
    });

    // Paying an order with OVO (VERIFY_PIN, its reference): a linked OVO has its PIN (the
    // agent's), so the app opens the order's PIN page, for its reference and amount.
    backend.route("POST", "kong/spring/ovo/pin", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      Map<String, Object> order = MainMenuRoutes.order(agent, request.field("reference"));
      Map<String, Object> verify = new LinkedHashMap<>();
      verify.put("pin_status", state.ovoLinked.contains(agent.id));
      verify.put("pin_url", backend.base() + "/pages/ovo-pin/bayar?reference="
          + order.get("reference") + "&amount=" + ((Number) order.get("total_paid")).longValue());
      return message(verify);
    });

    // The PIN page: the order and the OVO cash, and a form whose PIN pays the order from the OVO
    // cash (the page's session token in it, as the page is fetched with the session's header).
    backend.route("GET", "pages/ovo-pin/bayar",
        request -> ovoPinPage(backend, request, ledger, ""));
    backend.route("POST", "pages/ovo-pin/bayar", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      Map<String, Object> order = MainMenuRoutes.order(agent, request.field("reference"));
      long total = ((Number) order.get("total_paid")).longValue();
      if (!CoreRoutes.matches(agent.pin, request.field("pin"))) {
        return ovoPinPage(backend, request, ledger, "PIN OVO salah, coba lagi.");
      }
      synchronized (state) {
        long cash = ledger.ovo.getOrDefault(agent.id, 0L);
        if (!Integer.valueOf(1).equals(order.get("status_trx"))
            || !String.valueOf(total).equals(request.field("amount")) || cash < total) {
          return ovoPinPage(backend, request, ledger, "Pesanan tidak dapat dibayar dengan OVO.");
        }
        ledger.ovo.put(agent.id, cash - total);
        order.put("status_trx", 6);
        order.put("last_status", 6);
        for (Object item : (List<?>) order.get("order_items")) {
          @SuppressWarnings("unchecked") Map<String, Object> kept = (Map<String, Object>) item;
          kept.put("status", 6);
        }
        ledger.ovoHistory(agent).add(0, entry(String.valueOf(order.get("reference")),
            "Pembayaran " + order.get("reference"), "out", total));
      }
      return PageRoutes.page("Pembayaran berhasil", "<p>" + order.get("reference") + " "
          + PageRoutes.rupiah(total) + " dibayar dengan OVO Cash. Sisa OVO Cash "
          + PageRoutes.rupiah(ledger.ovo.get(agent.id)) + ".</p>");
    });

    // The OVO cash's latest movements: cash-outs and balance moved to OVO.
    backend.route("GET", "kong/users/wallets/ovo/fund-history", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      List<Map<String, Object>> entries = new ArrayList<>();
      for (Map<String, Object> movement : ledger.ovoHistory(agent)) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("reference", movement.get("reference"));
        entry.put("ovo_reference", "OVO-" + movement.get("reference"));
        entry.put("transaction_type", movement.get("name"));
        entry.put("amount_in_words", ("out".equals(movement.get("type")) ? "-" : "")
            + String.format(java.util.Locale.GERMANY, "Rp%,d", movement.get("amount")));
        entry.put("transaction_time", movement.get("date"));
        entries.add(entry);
      }
      return message(entries);
    });

    // The balance's movements: the agent's paid orders and cash-outs; for wallet_type "ovo", the
    // OVO cash's movements.
    backend.route("GET", "users/wallets/funds-history", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      List<Map<String, Object>> entries = new ArrayList<>();
      if ("ovo".equals(request.field("wallet_type"))) {
        long ovo = ledger.ovo.getOrDefault(agent.id, 0L);
        for (Map<String, Object> movement : ledger.ovoHistory(agent)) {
          boolean in = "in".equals(movement.get("type"));
          long amount = ((Number) movement.get("amount")).longValue();
          Map<String, Object> entry = new LinkedHashMap<>();
          entry.put("reference", movement.get("reference"));
          entry.put("payment_reference", "OVO-" + movement.get("reference"));
          entry.put("date", movement.get("date"));
          entry.put("detail", movement.get("name"));
          entry.put("total", String.format(java.util.Locale.GERMANY, (in ? "+" : "-") + "Rp%,d",
              amount));
          entry.put("transaction_type", in ? 1 : 2);
          entry.put("detail_transaction_type", movement.get("name"));
          entry.put("payment_type", "OVO");
          entry.put("current_balance", ovo);
          ovo -= in ? amount : -amount;
          entry.put("last_balance", ovo);
          entries.add(entry);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("data", entries);
        return message(body);
      }
      long balance = agent.balance;
      synchronized (agent.orders) {
        for (Map<String, Object> order : agent.orders) {
          if (Integer.valueOf(1).equals(order.get("status_trx"))) {
            continue;
          }
          long total = ((Number) order.get("total_paid")).longValue();
          Map<String, Object> entry = new LinkedHashMap<>();
          entry.put("reference", order.get("reference"));
          entry.put("payment_reference", order.get("reference"));
          entry.put("date", order.get("created_at"));
          entry.put("detail", "Pembayaran pesanan " + order.get("reference"));
          entry.put("total", String.format(java.util.Locale.GERMANY, "-Rp%,d", total));
          entry.put("transaction_type", 2);
          entry.put("detail_transaction_type", "Pembayaran");
          entry.put("payment_type", "Saldo");
          entry.put("current_balance", balance);
          entry.put("last_balance", balance + total);
          entries.add(entry);
        }
      }
      for (Map<String, Object> cashout : ledger.history(agent)) {
        if ("Pencairan".equals(cashout.get("type"))) {
          long amount = -((Number) cashout.get("amount")).longValue();
          Map<String, Object> entry = new LinkedHashMap<>();
          entry.put("reference", cashout.get("reference"));
          entry.put("payment_reference", cashout.get("reference"));
          entry.put("date", cashout.get("date"));
          entry.put("detail", "Pencairan penerimaan");
          entry.put("total", String.format(java.util.Locale.GERMANY, "+Rp%,d", amount));
          entry.put("transaction_type", 1);
          entry.put("detail_transaction_type", "Isi Saldo");
          entry.put("payment_type", "Penerimaan");
          entry.put("current_balance", balance);
          entry.put("last_balance", balance - amount);
          entries.add(entry);
        }
      }
      Map<String, Object> body = new LinkedHashMap<>();
      body.put("data", entries);
      return message(body);
    });

    // Moves the whole Kudo balance to OVO cash.
    backend.route("GET", "users/wallets/migration-spp", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      if (!state.ovoLinked.contains(agent.id)) {
        throw new Backend.Failure(7404, "OVO belum aktif");
      }
      long moved = agent.balance;
      agent.balance = 0;
      ledger.migrated.add(agent.id);
      long ovo = ledger.ovo.merge(agent.id, moved, Long::sum);
      ledger.ovoHistory(agent).add(0, entry("MG" + state.nextId(), "Pemindahan Saldo Kudo", "in",
          moved));
      Map<String, Object> result = new LinkedHashMap<>();
      result.put("denari_amount", moved);
      result.put("ovo_amount", ovo);
      return message(result);
    });
  }

  /** The OVO PIN page of an order (reference, amount): what it pays, the OVO cash, the form. */
  static Backend.Document ovoPinPage(Backend backend, Backend.Request request, Ledger ledger,
      String error) throws Backend.Failure {
    State.Agent agent = CoreRoutes.signedIn(request, backend.state);
    Map<String, Object> order = MainMenuRoutes.order(agent, request.field("reference"));
    String token = request.field("token") != null ? request.field("token")
        : request.headers.get("authorization").replace("Bearer ", "").trim();
    String amount = request.field("amount");
    return PageRoutes.page("PIN OVO", "<p>Bayar " + order.get("reference") + " "
        + PageRoutes.rupiah(Long.parseLong(amount)) + " dengan OVO Cash (saldo "
        + PageRoutes.rupiah(ledger.ovo.getOrDefault(agent.id, 0L)) + ").</p><p>" + error
        + "</p><form method=\"post\" action=\"" + backend.base() + "/pages/ovo-pin/bayar\">"
        + "<input type=\"hidden\" name=\"token\" value=\"" + token + "\">"
        + "<input type=\"hidden\" name=\"reference\" value=\"" + order.get("reference") + "\">"
        + "<input type=\"hidden\" name=\"amount\" value=\"" + amount + "\">"
        + "<input type=\"password\" name=\"pin\" maxlength=\"6\" placeholder=\"PIN OVO\">"
        + "<button type=\"submit\">Bayar</button></form>");
  }

  /** Linking the Kudo/Grab wallet: terms, the store, the OTP, the account; Grab transactions. */
  static void registerLinkage(Backend backend, State state, Ledger ledger) {
    backend.route("GET", "store/agreement", request -> {
      CoreRoutes.signedIn(request, state);
      Map<String, Object> agreement = new LinkedHashMap<>();
      // Longer than a phone's screen: the app takes the agreement once it is read to the end.
      agreement.put("agreement", "<p>Dengan menghubungkan dompet, Anda menyetujui bahwa dana"
          + " pembayaran pelanggan diterima ke rekening toko Anda.</p><ol>"
          + "<li>Toko wajib memakai data pemilik dan alamat yang benar dan terbaru.</li>"
          + "<li>Pembayaran pelanggan dicatat per transaksi dan dapat dilihat di riwayat.</li>"
          + "<li>Dana dicairkan ke rekening bank atau Saldo Kudo yang toko pilih.</li>"
          + "<li>Pencairan diproses paling lambat satu hari kerja setelah diminta.</li>"
          + "<li>Toko tidak boleh menerima pembayaran untuk barang atau jasa terlarang.</li>"
          + "<li>Kudo dapat menahan dana bila ada transaksi yang dilaporkan tidak sah.</li>"
          + "<li>Kode OTP dan PIN bersifat rahasia dan tidak boleh diberikan kepada siapa pun.</li>"
          + "<li>Perubahan rekening pencairan berlaku setelah diverifikasi.</li>"
          + "<li>Toko dapat memutus hubungan dompet kapan saja melalui layanan pelanggan.</li>"
          + "<li>Biaya layanan, bila ada, diberitahukan sebelum transaksi dan dipotong dari dana.</li>"
          + "<li>Toko wajib menyimpan bukti transaksi paling sedikit tiga bulan.</li>"
          + "<li>Keluhan pelanggan atas pembayaran ditangani bersama oleh toko dan Kudo.</li>"
          + "<li>Data toko dipakai hanya untuk layanan ini sesuai kebijakan privasi Kudo.</li>"
          + "<li>Toko bertanggung jawab atas perangkat dan akun yang dipakai untuk menerima dana.</li>"
          + "<li>Pelanggaran ketentuan ini dapat membuat hubungan dompet dihentikan.</li>"
          + "<li>Ketentuan ini dapat berubah dan akan diberitahukan melalui aplikasi.</li></ol>");
      return message(agreement);
    });

    backend.route("GET", "store/tnc", request -> {
      CoreRoutes.signedIn(request, state);
      Map<String, Object> agreement = new LinkedHashMap<>();
      agreement.put("agreement", "<p>Saldo Kudo dipakai untuk transaksi di aplikasi Kudo dan"
          + " dapat dicairkan ke rekening bank Anda.</p>");
      return message(agreement);
    });

    // The code GET store/otp sent (kept by phone number) must come back, as the app sends it:
    // the SHA-256 of the code followed by the phone number. 2071: the app's wrong-OTP code.
    backend.route("POST", "store/otp", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      String code = state.storeOtps.get(agent.phone);
      if (code == null
          || !CoreRoutes.hex("SHA-256", code + agent.phone).equals(request.field("key_otp"))) {
        throw new Backend.Failure(2071, "Kode OTP salah");
      }
      state.storeOtps.remove(agent.phone);
      ledger.verifiedStores.add(agent.id);
      return message(new LinkedHashMap<>());
    });

    backend.route("GET", "v3/store", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      Map<String, Object> store = new LinkedHashMap<>();
      store.put("store_name", "");
      store.putAll(ledger.stores.getOrDefault(agent.id, new LinkedHashMap<>()));
      return message(store);
    });

    backend.route("POST", "v3/store", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      String name = request.field("store_name");
      if (name == null || name.trim().isEmpty()) {
        throw new Backend.Failure(4003, "Nama toko wajib diisi");
      }
      Map<String, Object> store = new LinkedHashMap<>();
      store.put("store_name", name);
      for (String key : new String[] {"province_id", "city_id", "district_id", "subdistrict_id"}) {
        store.put(key, Integer.parseInt(request.fields.getOrDefault(key, "0")));
      }
      store.put("street", request.field("street"));
      store.put("zipcode", request.field("zipcode"));
      ledger.stores.put(agent.id, store);
      return message("Toko berhasil disimpan");
    });

    backend.route("POST", "account/linkage", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      if (!ledger.verifiedStores.remove(agent.id)) {
        throw new Backend.Failure(2071, "Verifikasi kode OTP terlebih dahulu");
      }
      Map<String, Object> linkage = new LinkedHashMap<>(request.fields);
      ledger.linkages.put(agent.id, linkage);
      return message("Dompet berhasil dihubungkan");
    });

    // The payments the linked wallet received (none before the linkage).
    backend.route("GET", "v3/transactions", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      List<Map<String, Object>> transactions = new ArrayList<>();
      if (ledger.linkages.containsKey(agent.id)) {
        transactions.addAll(ledger.grabTransactions(agent));
      }
      Map<String, Object> history = new LinkedHashMap<>();
      history.put("last_cash_id", 0);
      history.put("last_escrow_id", 0);
      history.put("msg_id", "");
      history.put("transactions", transactions);
      return message(history);
    });

    backend.route("GET", "v3/transaction/([A-Z0-9-]+)", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      for (Map<String, Object> transaction : ledger.grabTransactions(agent)) {
        if (transaction.get("transaction_id").equals(request.pathParams.get(0))
            && ledger.linkages.containsKey(agent.id)) {
          return message(transaction);
        }
      }
      throw new Backend.Failure(4004, "Transaksi tidak ditemukan");
    });

    // A refund of a received payment: the amount sent is refunded, and the whole amount marks it
    // refunded (status 2).
    backend.route("POST", "v3/transactions/([A-Z0-9-]+)/refund", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      for (Map<String, Object> transaction : ledger.grabTransactions(agent)) {
        if (transaction.get("transaction_id").equals(request.pathParams.get(0))
            && ledger.linkages.containsKey(agent.id)) {
          long amount = ((Number) transaction.get("amount")).longValue();
          double refunded = ((Number) transaction.get("refunded_amount")).doubleValue()
              + Double.parseDouble(request.field("amount"));
          if (refunded > amount) {
            throw new Backend.Failure(4006, "Dana sudah dikembalikan");
          }
          transaction.put("refunded_amount", refunded);
          if (refunded == amount) {
            transaction.put("transaction_type",
                grabTransaction("", "", 0, 2).get("transaction_type"));
          }
          return message("Dana sebesar " + String.format(java.util.Locale.GERMANY, "Rp%,.0f",
              Double.parseDouble(request.field("amount"))) + " dikembalikan");
        }
      }
      throw new Backend.Failure(4004, "Transaksi tidak ditemukan");
    });

    backend.route("GET", "account/qr-code/image", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      Map<String, Object> qr = new LinkedHashMap<>();
      qr.put("image_url", "https://" + request.headers.get("host") + "/qr/" + agent.id + ".png");
      return message(qr);
    });

    // The agent's QR code as a PNG (the image loader sends no session): the agent's id and name.
    backend.route("GET", "qr/(\\d+)\\.png", request -> {
      for (State.Agent agent : state.agents()) {
        if (String.valueOf(agent.id).equals(request.pathParams.get(0))) {
          com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter()
              .encode("KUDO|" + agent.id + "|" + agent.name, com.google.zxing.BarcodeFormat.QR_CODE,
                  300, 300);
          java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 300,
              java.awt.image.BufferedImage.TYPE_BYTE_BINARY);
          for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
              image.setRGB(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
          }
          java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
          javax.imageio.ImageIO.write(image, "png", png);
          return new Backend.Document("image/png", png.toByteArray());
        }
      }
      throw new Backend.Failure(404, "Kode QR tidak ditemukan");
    });
  }

  /** Top-up details and requests, finance applications, OVO vouchers, driver submissions. */
  static void registerOthers(Backend backend, State state, Ledger ledger) {
    // A bank's top-up page (ui_type 4, a manual transfer: the form, then where to transfer), or
    // the loan partner's (ui_type 5: the loan, its terms and how to apply).
    backend.route("POST", "cashier/top-up/detail", request -> {
      CoreRoutes.signedIn(request, state);
      if (String.valueOf(FIF_GROUP).equals(request.field("bank_group_id"))) {
        return message(loanDetail(backend.base()));
      }
      if (String.valueOf(OUTLET_GROUP).equals(request.field("bank_group_id"))) {
        return message(outletDetail(backend.base()));
      }
      return message(transferDetail());
    });

    // A manual transfer's confirmation (multipart: bank_id, dari_rek_nama, jumlah and the
    // receipt photo): kept as the agent's active deposit until it is checked. KudoApi reads the
    // answer from "data".
    backend.route("POST", "cashier/top-up/manual", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      String body = new String(request.raw, java.nio.charset.StandardCharsets.UTF_8);
      String bankId = part(body, "bank_id");
      String name = part(body, "dari_rek_nama");
      String amount = part(body, "jumlah");
      if (name == null || name.trim().isEmpty()) {
        throw new Backend.Failure(4003, "Nama pengirim wajib diisi");
      }
      if (!body.contains("name=\"bank_receipt_image\"")) {
        throw new Backend.Failure(4003, "Bukti transfer wajib diunggah");
      }
      String bankName = null;
      for (String[] bank : BANKS) {
        if (bank[1].equals(bankId)) {
          bankName = bank[2];
        }
      }
      if (bankName == null) {
        throw new Backend.Failure(4004, "Bank tidak ditemukan");
      }
      long value = amount == null ? 0 : (long) Double.parseDouble(amount);
      if (value < 10000 || value > 10000000) {
        throw new Backend.Failure(4003, "Jumlah transfer di luar batas");
      }
      Map<String, Object> deposit = new LinkedHashMap<>();
      deposit.put("deposit_id", "D-" + state.nextId());
      deposit.put("bank_id", bankId);
      deposit.put("rek_name", name);
      deposit.put("amount", String.valueOf(value));
      deposit.put("admin_fee", "0");
      deposit.put("total_amount", String.valueOf(value));
      deposit.put("company_rek_name", "PT Kudo Teknologi Indonesia");
      deposit.put("company_rek_no", "777000" + bankId);
      deposit.put("img_url", "");
      Map<String, Object> detail = transferDetail();
      detail.remove("ui_type");
      deposit.put("top_up_detail", detail);
      ledger.deposits.put(agent.id, deposit);
      return deposit;
    });

    // An outlet top-up may be asked for (the outlet's page then takes the amount). KudoApi reads
    // these answers from "data".
    backend.route("GET", "cashier/top-up/eligibility", request -> {
      CoreRoutes.signedIn(request, state);
      return "OK";
    });

    // An outlet top-up of the amount sent (signed with its nonce as the app signs it: the SHA-1
    // of amount and nonce): kept as the agent's order, whose reference is the code paid at the
    // cashier, with its fee and the time it may be paid until.
    backend.route("POST", "cashier/top-up/request", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      String amount = request.field("amount");
      if (amount == null || !CoreRoutes.hex("SHA-1", amount + request.field("unique_transaction"))
          .equals(request.field("signature"))) {
        throw new Backend.Failure(4003, "Permintaan isi saldo tidak sah");
      }
      long value = Long.parseLong(amount);
      if (value < 10000 || value > 5000000) {
        throw new Backend.Failure(4003, "Jumlah isi saldo di luar batas");
      }
      Map<String, Object> item = new LinkedHashMap<>();
      item.put("item_name", "Isi Saldo Alfamart");
      item.put("price", value + OUTLET_FEE);
      item.put("quantity", 1);
      item.put("item_komisi", 0);
      List<Map<String, Object>> items = new ArrayList<>();
      items.add(item);
      return outletRequest(state.addOrder(agent, 0, items), value);
    });

    // An outlet top-up's state, by its transaction id (the order's id).
    backend.route("GET", "cashier/top-up/request/status", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      synchronized (agent.orders) {
        for (Map<String, Object> order : agent.orders) {
          if (String.valueOf(order.get("order_id")).equals(request.field("transaction_id"))) {
            return outletRequest(order,
                ((Number) order.get("total_paid")).longValue() - OUTLET_FEE);
          }
        }
      }
      throw new Backend.Failure(4004, "Permintaan isi saldo tidak ditemukan");
    });

    // FIF loan top-up (a partner's request_topup url): the form's options, rules, terms and the
    // agent's data with a signature for this form; the filled form is sent back with it.
    final Map<String, Long> fifSignatures = new java.util.concurrent.ConcurrentHashMap<>();
    final List<Map<String, Object>> fifApplications = new ArrayList<>();
    backend.route("GET", "cashier/top-up/fif", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      Map<String, Object> user = new LinkedHashMap<>();
      user.put("fullname", agent.name);
      user.put("email", agent.email);
      user.put("handphone", agent.phone);
      Map<String, Object> rules = new LinkedHashMap<>();
      rules.put("min_request_loan", FIF_MIN_LOAN);
      rules.put("max_request_loan", FIF_MAX_LOAN);
      Map<String, Object> entries = new LinkedHashMap<>();
      entries.put("education", options("education", "SMA", "Sarjana"));
      entries.put("house_ownership", options("house_ownership", "Milik sendiri", "Sewa"));
      entries.put("martial_status", options("martial_status", "Belum menikah", "Menikah"));
      entries.put("jobs", options("job", "Wiraswasta", "Karyawan"));
      entries.put("term_of_payment", FIF_TERMS);
      Map<String, Object> link = new LinkedHashMap<>();
      link.put("url_tag", "syarat");
      link.put("url", backend.base() + "/pages/fif-syarat");
      Map<String, Object> tnc = new LinkedHashMap<>();
      tnc.put("preface", "Dengan mengajukan pinjaman, Anda menyetujui:");
      tnc.put("body", new String[] {
          "Saya menyetujui <a href=\"" + backend.base() + "/pages/fif-syarat\">"
              + "syarat dan ketentuan</a> FIF."});
      tnc.put("body_url", link);
      String signature = java.util.UUID.randomUUID().toString();
      fifSignatures.put(signature, agent.id);
      Map<String, Object> form = new LinkedHashMap<>();
      form.put("form_rules", rules);
      form.put("signature", signature);
      form.put("user_form_data", user);
      form.put("monthly_installment_calculation_url", "cashier/top-up/installment-simulation");
      form.put("form_field_entries", entries);
      form.put("form_term_and_condition", tnc);
      return form;
    });

    // The FIF form sent: its signature must be the one given to this agent (used once), the loan
    // within the rules and the term one of the offered ones (months); the application is kept.
    backend.route("POST", "cashier/top-up/fif", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      if (!Long.valueOf(agent.id).equals(fifSignatures.remove(String.valueOf(request.field("signature"))))) {
        throw new Backend.Failure(8003, "Formulir sudah tidak berlaku, silakan ulangi pengajuan");
      }
      int amount = Integer.parseInt(request.field("amount_requested_loan"));
      if (amount < FIF_MIN_LOAN || amount > FIF_MAX_LOAN) {
        throw new Backend.Failure(8002, "Jumlah pinjaman di luar batas");
      }
      boolean offered = false;
      for (int months : FIF_TERMS) {
        offered |= String.valueOf(months).equals(request.field("term_of_payment"));
      }
      if (!offered) {
        throw new Backend.Failure(8002, "Tenor tidak tersedia");
      }
      Map<String, Object> application = new LinkedHashMap<>();
      application.put("agent", agent.id);
      application.put("no_transaction", String.format(java.util.Locale.ROOT, "FIF-%04d",
          fifApplications.size() + 1));
      application.put("amount", amount);
      application.put("term_of_payment", request.field("term_of_payment"));
      fifApplications.add(application);
      Map<String, Object> result = new LinkedHashMap<>();
      result.put("success_description", String.format(new java.util.Locale("id", "ID"),
          "Pengajuan pinjaman Rp%,d sedang diproses FIF.", amount));
      result.put("no_transaction", application.get("no_transaction"));
      return result;
    });

    // The monthly installment of a loan: the amount with 2% a month, over the months.
    backend.route("GET", "cashier/top-up/installment-simulation", request -> {
      double amount = Double.parseDouble(request.field("amount_requested_loan"));
      int months = Integer.parseInt(request.field("term_of_payment"));
      if (months <= 0) {
        throw new Backend.Failure(8002, "Tenor tidak dikenal");
      }
      Map<String, Object> installment = new LinkedHashMap<>();
      installment.put("installment", Math.round(amount * (1 + 0.02 * months) / months));
      return installment;
    });

    backend.route("GET", "financial/ex/(adira)/application", request -> {
      CoreRoutes.signedIn(request, state);
      String[][] types = {{"1", "Motor", "Honda", "Yamaha"}, {"2", "Mobil", "Toyota", "Daihatsu"}};
      List<Map<String, Object>> collaterals = new ArrayList<>();
      for (String[] type : types) {
        List<Map<String, Object>> brands = new ArrayList<>();
        for (int i = 2; i < type.length; i++) {
          Map<String, Object> brand = new LinkedHashMap<>();
          brand.put("id", Integer.parseInt(type[0]) * 10 + i);
          brand.put("name", type[i]);
          brands.add(brand);
        }
        Map<String, Object> collateral = new LinkedHashMap<>();
        collateral.put("id", Integer.parseInt(type[0]));
        collateral.put("name", type[1]);
        collateral.put("brands", brands);
        collateral.put("term_of_payment", java.util.Arrays.asList(12, 24, 36));
        collaterals.add(collateral);
      }
      Map<String, Object> amount = new LinkedHashMap<>();
      amount.put("min", 1000000);
      amount.put("max", 50000000);
      Map<String, Object> form = new LinkedHashMap<>();
      form.put("collateral_types", collaterals);
      form.put("amount", amount);
      form.put("term_of_agreement", "Data pemohon dikirim ke mitra pembiayaan.");
      return message(form);
    });

    // An application: a multipart form; its name and amount are kept with a number.
    backend.route("POST", "financial/ex/(adira)/application", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      String body = new String(request.raw, java.nio.charset.StandardCharsets.UTF_8);
      String name = part(body, "name");
      if (name == null || name.trim().isEmpty()) {
        throw new Backend.Failure(4003, "Nama pemohon wajib diisi");
      }
      Map<String, Object> application = application(agent, "ADR-" + state.nextId(), name, 1,
          "Diproses");
      application.put("applicant_no_ktp", part(body, "ktp_number"));
      application.put("applicant_phonenumber", part(body, "phonenumber"));
      ledger.applications.add(application);
      List<Map<String, Object>> transaction = new ArrayList<>();
      transaction.add(row("No. Pengajuan", application.get("transaction_number")));
      transaction.add(row("Status", "Diproses"));
      List<Map<String, Object>> applicant = new ArrayList<>();
      applicant.add(row("Nama", name));
      applicant.add(row("Jumlah Pinjaman", String.format(java.util.Locale.GERMANY, "Rp%,d",
          Long.parseLong(part(body, "loan_amount")))));
      Map<String, Object> detail = new LinkedHashMap<>();
      detail.put("transaction_detail", transaction);
      detail.put("application_detail", applicant);
      return message(detail);
    });

    backend.route("GET", "financial/ex/(adira)/check-status", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      List<Map<String, Object>> mine = new ArrayList<>();
      for (Map<String, Object> application : ledger.applications) {
        if (application.get("agent").equals(agent.id)) {
          Map<String, Object> copy = new LinkedHashMap<>(application);
          copy.remove("agent");
          mine.add(copy);
        }
      }
      Map<String, Object> list = new LinkedHashMap<>();
      list.put("size", mine.size());
      list.put("applications", mine);
      return message(list);
    });

    // An OVO voucher order: each item is a voucher of the catalogue; kept as the agent's order.
    backend.route("POST", "tuva/v1/orders", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      List<Map<String, Object>> items = new ArrayList<>();
      for (com.google.gson.JsonElement element : request.json.getAsJsonArray("items")) {
        com.google.gson.JsonObject cart = element.getAsJsonObject();
        int nominal = cart.get("item_id").getAsInt() * 1000;
        if (java.util.Arrays.stream(OVO_NOMINALS).noneMatch(n -> n == nominal)) {
          throw new Backend.Failure(4004, "Voucher tidak ditemukan");
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("item_name", "Voucher OVO " + (nominal / 1000) + "rb");
        item.put("price", nominal + 1500);
        item.put("quantity", 1);
        item.put("item_komisi", 500);
        items.add(item);
      }
      return message(state.addOrder(agent, 1, items));
    });

    backend.route("GET", "submissions/completed/([A-Za-z0-9-]+)", request -> {
      State.Agent agent = CoreRoutes.signedIn(request, state);
      for (Map<String, Object> submission : completed(state, agent)) {
        if (submission.get("submissionID").equals(request.pathParams.get(0))) {
          Map<String, Object> detail = new LinkedHashMap<>(submission);
          List<Map<String, Object>> milestones = new ArrayList<>();
          String[] titles = {"Data terkirim", "Verifikasi dokumen", "Akun pengemudi aktif"};
          for (int i = 0; i < titles.length; i++) {
            Map<String, Object> milestone = new LinkedHashMap<>();
            milestone.put("title", titles[i]);
            milestone.put("subtitle", submission.get("at"));
            milestone.put("markType", 1);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("viewType", 1);
            content.put("value", submission.get("at"));
            milestone.put("content", content);
            milestone.put("commission", i == titles.length - 1 ? submission.get("totalCommission")
                : 0);
            milestones.add(milestone);
          }
          detail.put("milestones", milestones);
          return message(detail);
        }
      }
      throw new Backend.Failure(4004, "Pendaftaran tidak ditemukan");
    });
  }

  /**
   * The driver sign-ups the agent sent (the SDK's session is the agent's e-mail) and completed,
   * then the registrations the agent finished through the old form (status 1).
   */
  static List<Map<String, Object>> completed(State state, State.Agent agent) {
    List<Map<String, Object>> completed = new ArrayList<>();
    synchronized (state) {
      List<Map<String, Object>> all = new ArrayList<>(state.driverSubmissions);
      for (int i = 0; i < state.grabRegistrations.size(); i++) {
        Map<String, Object> old = state.grabRegistrations.get(i);
        if (Integer.valueOf(1).equals(old.get("status"))
            && Long.valueOf(agent.id).equals(old.get("agent"))) {
          Map<String, Object> sent = new LinkedHashMap<>();
          sent.put("submissionID", "REG-" + (i + 1));
          sent.put("agent", agent.email);
          sent.put("firstName", old.get("first_name"));
          sent.put("lastName", old.get("last_name"));
          sent.put("phoneNumber", old.get("phone_number"));
          // The old form's type code (1: GrabCar, 9: GrabBike) as the SDK's.
          sent.put("serviceType", "1".equals(old.get("grab_type")) ? "GC" : "GB");
          sent.put("state", "Completed");
          sent.put("at", old.get("updated_at"));
          all.add(sent);
        }
      }
      for (Map<String, Object> sent : all) {
        if ("Completed".equals(sent.get("state"))
            && String.valueOf(agent.email).equalsIgnoreCase(String.valueOf(sent.get("agent")))) {
          Map<String, Object> label = new LinkedHashMap<>();
          label.put("label", "Dalam peninjauan");
          label.put("color", "#FFA000");
          Map<String, Object> item = new LinkedHashMap<>();
          for (String key : new String[] {"submissionID", "firstName", "lastName", "phoneNumber",
              "serviceType", "at"}) {
            item.put(key, sent.get(key));
          }
          item.put("state", label);
          item.put("totalCommission", 0);
          item.put("reason", "");
          completed.add(item);
        }
      }
    }
    return completed;
  }

  static Map<String, Object> row(String title, Object value) {
    Map<String, Object> row = new LinkedHashMap<>();
    row.put("title", title);
    row.put("value", value);
    return row;
  }

  /** A bank's manual transfer pages (ui_type 4): the form with the banks, then the transfer. */
  static Map<String, Object> transferDetail() {
    List<Map<String, Object>> options = new ArrayList<>();
    for (String[] bank : BANKS) {
      Map<String, Object> option = new LinkedHashMap<>();
      option.put("bank_id", Integer.parseInt(bank[1]));
      option.put("name", bank[2]);
      options.add(option);
    }
    Map<String, Object> validation = new LinkedHashMap<>();
    validation.put("min", 10000);
    validation.put("max", 10000000);
    Map<String, Object> nominal = new LinkedHashMap<>();
    nominal.put("title", "Jumlah Transfer");
    nominal.put("option", options);
    nominal.put("validation", validation);
    Map<String, Object> invoice = new LinkedHashMap<>();
    invoice.put("title", "Bukti Transfer");
    invoice.put("description", "Unggah foto bukti transfer Anda");
    Map<String, Object> page1 = new LinkedHashMap<>();
    page1.put("top_up_invoice", invoice);
    page1.put("top_up_nominal", nominal);
    Map<String, Object> amounts = new LinkedHashMap<>();
    amounts.put("description", "Rincian Pembayaran");
    amounts.put("title1", "Jumlah Transfer");
    amounts.put("title2", "Biaya Admin");
    amounts.put("title3", "Total");
    Map<String, Object> waiting = new LinkedHashMap<>();
    waiting.put("title", "Transfer sedang diperiksa");
    waiting.put("payment_detail", amounts);
    Map<String, Object> account = new LinkedHashMap<>();
    account.put("title1", "Bank");
    account.put("title2", "No. Rekening");
    account.put("title3", "Atas Nama");
    Map<String, Object> destination = new LinkedHashMap<>();
    destination.put("title", "Rekening Tujuan");
    destination.put("detail", account);
    Map<String, Object> receipt = new LinkedHashMap<>();
    receipt.put("title", "Bukti Transfer");
    Map<String, Object> page2 = new LinkedHashMap<>();
    page2.put("top_up_detail", waiting);
    page2.put("top_up_information", destination);
    page2.put("transfer_invoice", receipt);
    Map<String, Object> detail = new LinkedHashMap<>();
    detail.put("ui_type", 4);
    detail.put("page1", page1);
    detail.put("page2", page2);
    return detail;
  }

  /**
   * The outlet's pages (ui_type 2): how much to top up and where, then the code to pay at the
   * cashier and how.
   */
  static Map<String, Object> outletDetail(String base) {
    Map<String, Object> validation = new LinkedHashMap<>();
    validation.put("min", "10000");
    validation.put("max", "5000000");
    Map<String, Object> nominal = new LinkedHashMap<>();
    nominal.put("title", "Jumlah Isi Saldo");
    nominal.put("description", "Minimal Rp10.000, maksimal Rp5.000.000");
    nominal.put("option", new ArrayList<>());
    nominal.put("validation", validation);
    Map<String, Object> stores = new LinkedHashMap<>();
    stores.put("title", "Alfamart");
    stores.put("description", "Bayar di kasir Alfamart terdekat");
    stores.put("icons", new ArrayList<>());
    Map<String, Object> howTo = new LinkedHashMap<>();
    howTo.put("title", "Cara Isi Saldo di Gerai");
    howTo.put("url", base + "/pages/topup-alfamart");
    Map<String, Object> page1 = new LinkedHashMap<>();
    page1.put("top_up_information", section("Informasi", "Biaya layanan Rp2.500",
        "Kode bayar berlaku 2 jam"));
    page1.put("nearby_stores_list", stores);
    page1.put("how_to_transfer", howTo);
    page1.put("top_up_nominal", nominal);
    Map<String, Object> amounts = new LinkedHashMap<>();
    amounts.put("description", "Rincian Pembayaran");
    amounts.put("title1", "Jumlah Isi Saldo");
    amounts.put("title2", "Biaya Layanan");
    amounts.put("title3", "Total Bayar");
    Map<String, Object> code = new LinkedHashMap<>();
    code.put("title1", "Kode Bayar");
    code.put("title2", "Total Bayar");
    code.put("payment_detail", amounts);
    code.put("logo", new ArrayList<>());
    Map<String, Object> page2 = new LinkedHashMap<>();
    page2.put("top_up_detail", code);
    page2.put("how_to_pay", section("Cara Bayar di Kasir", "Sebutkan isi saldo Kudo ke kasir",
        "Tunjukkan kode bayar", "Bayar total yang tertera"));
    Map<String, Object> detail = new LinkedHashMap<>();
    detail.put("ui_type", 2);
    detail.put("page1", page1);
    detail.put("page2", page2);
    return detail;
  }

  /** An outlet top-up as the app reads it (TopUpRequest), from the order that keeps it. */
  static Map<String, Object> outletRequest(Map<String, Object> order, long amount) {
    Map<String, Object> request = new LinkedHashMap<>();
    request.put("transaction_id", order.get("order_id"));
    request.put("payment_code", order.get("reference"));
    request.put("amount", amount);
    request.put("admin_fee", OUTLET_FEE);
    request.put("total_amount", amount + OUTLET_FEE);
    request.put("status", Integer.valueOf(6).equals(order.get("status_trx")) ? 3 : 1);
    request.put("expiry_date", order.get("expiry_date"));
    return request;
  }

  /** The loan partner's page (ui_type 5): the loan, who may apply, what it costs, the steps. */
  static Map<String, Object> loanDetail(String base) {
    Map<String, Object> header = new LinkedHashMap<>();
    header.put("title", "Pinjaman Modal");
    header.put("description", "Tambah saldo dengan pinjaman modal dari FIF");
    header.put("vendor_logo", base + "/images/fif.png");
    List<Map<String, Object>> information = new ArrayList<>();
    information.add(section("Syarat Pengajuan", "Agen aktif minimal 3 bulan", "Memiliki KTP"));
    information.add(section("Rincian Pinjaman", "Pinjaman Rp1.000.000 - Rp10.000.000",
        "Tenor 6 atau 12 bulan, bunga 2% per bulan"));
    Map<String, Object> steps = section("Cara Mengajukan", "Isi formulir pengajuan",
        "Tunggu persetujuan FIF", "Saldo bertambah setelah pinjaman disetujui");
    Map<String, Object> page1 = new LinkedHashMap<>();
    page1.put("top_up_header", header);
    page1.put("top_up_information", information);
    page1.put("top_up_step", steps);
    Map<String, Object> detail = new LinkedHashMap<>();
    detail.put("ui_type", 5);
    detail.put("page1", page1);
    return detail;
  }

  /** A titled list of texts (title, description: [{text}]). */
  static Map<String, Object> section(String title, String... texts) {
    List<Map<String, Object>> lines = new ArrayList<>();
    for (String text : texts) {
      Map<String, Object> line = new LinkedHashMap<>();
      line.put("text", text);
      line.put("description", new ArrayList<>());
      lines.add(line);
    }
    Map<String, Object> section = new LinkedHashMap<>();
    section.put("title", title);
    section.put("description", lines);
    return section;
  }

  /** The text of a multipart form's part, or null. */
  static String part(String body, String name) {
    java.util.regex.Matcher matcher = java.util.regex.Pattern.compile(
        "name=\"" + name + "\"[^\\r\\n]*\\r?\\n(?:[^\\r\\n]+\\r?\\n)*\\r?\\n([^\\r\\n]*)")
        .matcher(body);
    return matcher.find() ? matcher.group(1) : null;
  }

  /** The vendor of the transfers' products (the order's vendor_id). */
  static final int REMITTANCE_VENDOR = 40;
  /** The admin fee of a transfer, which its account check answers and its order adds. */
  static final int TRANSFER_FEE = 6500;

  /**
   * Answers a remittance inquiry (BankTransferInfo in "data", the order token in the "signature"
   * header) when its product is a destination bank; null when it is none.
   */
  static Backend.Envelope transferInquiry(Backend.Request request, Map<String, Object> answer,
      State state) throws Backend.Failure {
    String code = request.field("product_code");
    for (String[] bank : BANKS) {
      if (bank[0].equals(code)) {
        State.Agent agent = CoreRoutes.signedIn(request, state);
        String holder = state.transferAccounts.get(request.field("account_number"));
        if (holder == null) {
          answer.put("code", "NOK");
          answer.put("message", "Nomor rekening tidak ditemukan");
          // The app reads an inquiry's answer only with its signature, a refusal's too.
          Backend.Envelope refused = new Backend.Envelope(answer);
          refused.headers.put("signature", java.util.UUID.randomUUID().toString());
          return refused;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("bank_name", bank[2]);
        info.put("account_name", holder);
        info.put("account_number", request.field("account_number"));
        info.put("admin_fee", TRANSFER_FEE);
        info.put("product_code", code);
        // The app takes a blank code as the account found.
        answer.put("code", "");
        answer.put("data", info);
        Backend.Envelope envelope = new Backend.Envelope(answer);
        String token = java.util.UUID.randomUUID().toString();
        state.transferTokens.put(token, agent.id + ":" + code);
        envelope.headers.put("signature", token);
        return envelope;
      }
    }
    return null;
  }

  /**
   * Checks an order that carries a transfer (an item with remittance_data): its X-Signature must
   * be the token of the agent's inquiry for that bank; the token is then used up.
   */
  static void checkTransfer(Backend.Request request, State.Agent agent, State state)
      throws Backend.Failure {
    if (request.json == null || !request.json.has("items")) {
      return;
    }
    for (com.google.gson.JsonElement element : request.json.getAsJsonArray("items")) {
      com.google.gson.JsonObject item = element.getAsJsonObject();
      if (item.has("remittance_data") && !item.get("remittance_data").isJsonNull()) {
        String token = request.headers.getOrDefault("x-signature", "");
        String expected = agent.id + ":" + item.get("item_reference_id").getAsString();
        if (!expected.equals(state.transferTokens.remove(token))) {
          throw new Backend.Failure(2008, "Transfer ditolak");
        }
      }
    }
  }

  /** A loan application as the status list reads it (the agent's id kept apart). */
  static Map<String, Object> application(State.Agent agent, String number, String name,
      int statusId, String status) {
    Map<String, Object> application = new LinkedHashMap<>();
    application.put("agent", agent.id);
    application.put("status_id", statusId);
    application.put("status", status);
    application.put("transaction_number", number);
    application.put("applicant_no_ktp", "3273010101900001");
    application.put("applicant_name", name);
    application.put("applicant_phonenumber", "081298765432");
    application.put("updated_at", now());
    return application;
  }

  /** One wallet of the balance answer, as SubBalance and WalletBalance read it. */
  static Map<String, Object> wallet(int id, String type, String name, long balance) {
    Map<String, Object> wallet = new LinkedHashMap<>();
    wallet.put("id", id);
    wallet.put("type", type);
    wallet.put("name", name);
    wallet.put("status", 1);
    wallet.put("balance", balance);
    wallet.put("is_success_load", 1);
    wallet.put("ovo_pin_status", 1);
    return wallet;
  }

  /** A Grab wallet transaction (GrabWalletTransactionEntity), received or refunded. */
  static Map<String, Object> grabTransaction(String id, String name, long amount, int type) {
    Map<String, Object> status = new LinkedHashMap<>();
    status.put("id", type);
    status.put("name", type == 1 ? "Diterima" : "Dikembalikan");
    status.put("color", "#FFFFFF");
    status.put("background_color", type == 1 ? "#2E7D32" : "#C62828");
    Map<String, Object> transaction = new LinkedHashMap<>();
    transaction.put("transaction_id", id);
    transaction.put("user_name", name);
    transaction.put("transaction_date", now());
    transaction.put("amount", amount);
    transaction.put("transaction_type", status);
    transaction.put("payment_method", "GrabPay");
    transaction.put("refunded_amount", type == 1 ? 0 : amount);
    return transaction;
  }

  /** The loan partner's bank group in the top-up menu. */
  static final int FIF_GROUP = 50;
  /** The outlets' bank group in the top-up menu, and the fee an outlet top-up costs. */
  static final int OUTLET_GROUP = 60;
  static final int OUTLET_FEE = 2500;
  static final int FIF_MIN_LOAN = 1000000;
  static final int FIF_MAX_LOAN = 10000000;
  static final int[] FIF_TERMS = {6, 12};

  /** A spinner's options (prefix_id from 1, prefix_name). */
  static List<Map<String, Object>> options(String prefix, String... names) {
    List<Map<String, Object>> options = new ArrayList<>();
    for (int i = 0; i < names.length; i++) {
      Map<String, Object> option = new LinkedHashMap<>();
      option.put(prefix + "_id", i + 1);
      option.put(prefix + "_name", names[i]);
      options.add(option);
    }
    return options;
  }

  /** The {"code":1000,"message":result} body that the wallet and finance clients read. */
  static Backend.Envelope message(Object result) {
    Map<String, Object> body = new LinkedHashMap<>();
    body.put("code", 1000);
    body.put("message", result);
    return new Backend.Envelope(body);
  }
}
