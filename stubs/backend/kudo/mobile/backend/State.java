package kudo.mobile.backend;

// Part of the backend stand-in (see Backend): the state it answers from, kept in memory for one run.

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class State {

  /** An agent: the account a shop agent signs in with, and what the agent owns. */
  public static final class Agent {
    public final long id;
    public final String phone;
    public String email;
    public String name;
    public String password;
    public String pin;
    public long balance;
    /** The agent's registered address, which the profile detail shows. */
    public String address;
    public final List<Map<String, Object>> orders = new ArrayList<>();
    /** The agent's balance movements, oldest first (mainmenu part: the balance history). */
    public final List<Map<String, Object>> balanceMovements = new ArrayList<>();

    Agent(long id, String phone) {
      this.id = id;
      this.phone = phone;
    }
  }

  /** The online shop's catalogue: items as the shop serves them (id, name, price, category_id, ...). */
  public final List<Map<String, Object>> products = new ArrayList<>();
  /** Bill payment utilities by id (bills part): name, type, type_detail, items. */
  public final Map<Integer, Map<String, Object>> utilities = new LinkedHashMap<>();
  /** Credit lists by name (bills part: "airtime", "pulsa-ppob"): operators (name, vendor_id, nominals). */
  public final Map<String, List<Map<String, Object>>> credits = new LinkedHashMap<>();
  /** The pulsa catalogue (bills part): operators (id, name, prefix, voucher_list). */
  public final List<Map<String, Object>> pulsaVouchers = new ArrayList<>();

  /** The train timetable (travel part): one map per train run between two stations. */
  public final List<Map<String, Object>> trains = new ArrayList<>();
  /** Train booking tokens handed out by products/kai/get-token. */
  public final List<String> trainTokens = new ArrayList<>();
  /** The older flight search's sessions (travel part): session id -> date and passenger counts. */
  public final Map<String, Map<String, Object>> flightSearches =
      new java.util.concurrent.ConcurrentHashMap<>();
  /** The agent's commission of an older flight's ticket detail: its item_reference_id -> amount. */
  public final Map<String, Double> flightCommissions =
      java.util.Collections.synchronizedMap(new LinkedHashMap<>());
  /** The last booking id handed out for a flight ticket detail or a train reservation. */
  public int lastBookId = 7000;
  /** The finance partners' services (wallet part): one map each (image, title, url). */
  public final List<Map<String, Object>> financeServices = new ArrayList<>();
  /** Agents who linked their OVO account (wallet part): its payment option is then active. */
  public final java.util.Set<Long> ovoLinked =
      java.util.Collections.synchronizedSet(new java.util.HashSet<>());
  /** Grab driver registrations (shop part): the form's fields, access_token, otp, status, sections. */
  public final List<Map<String, Object>> grabRegistrations = new ArrayList<>();
  /** Store registrations sent by the phantom SDK (sdks part), by store owner id (the agent's own
   *  by the agent id): the confirmed fields and the registering agent (nis). */
  public final Map<Long, Map<String, Object>> storeRegistrations = new LinkedHashMap<>();
  /** Grab driver sign-ups sent through the DSS SDK (sdks part): submissionID, agent (the SDK's
   *  session, the agent's e-mail), firstName, lastName, phoneNumber, serviceType, cityCode, state,
   *  otp. */
  public final List<Map<String, Object>> driverSubmissions = new ArrayList<>();
  /** Verification codes the phantom SDK had sent by SMS (sdks part), by phone number. */
  public final Map<String, String> storeOtps = new LinkedHashMap<>();
  /** Locations the onboarding part's jobs sent, each as its request's fields: store pins
   * (users/store/location) and the device's periodic reports (device/location). */
  public final List<Map<String, String>> storeLocations =
      java.util.Collections.synchronizedList(new ArrayList<>());
  public final List<Map<String, String>> deviceLocations =
      java.util.Collections.synchronizedList(new ArrayList<>());
  /** Store owners registered step by step through the phantom SDK's form (sdks part), by owner
   *  id: the fields of each step sent, and the uploaded photos' addresses. */
  public final Map<Long, Map<String, Object>> storeOwners = new LinkedHashMap<>();
  /** The newsfeed (onboarding part): items by id, newest first, the ids each agent (by id, 0 for
   *  a guest) has read, and the newest id each agent has seen. */
  public final Map<Integer, Map<String, Object>> news = new LinkedHashMap<>();
  public final Map<Long, java.util.Set<Integer>> newsRead = new LinkedHashMap<>();
  public final Map<Long, Integer> newsSynced = new LinkedHashMap<>();
  /** The verification photos each agent uploaded (onboarding part), by part name (image_ktp,
   *  image_selfie, image_store): the multipart body as sent. */
  public final Map<Long, Map<String, byte[]>> verificationPhotos = new LinkedHashMap<>();
  /** Each agent's store verification (onboarding part): the fields the agent sent, as the agent's
   *  detail gives them back, and its status (see OnboardingRoutes.verification). */
  public final Map<Long, Map<String, Object>> verifications = new LinkedHashMap<>();

  /** The bank accounts money can be sent to (wallet part): account number -> holder. */
  public final Map<String, String> transferAccounts = new LinkedHashMap<>();
  /** Order tokens given with a transfer inquiry (wallet part): token -> "agent id:product code",
   *  used once by the order. */
  public final Map<String, String> transferTokens = new java.util.concurrent.ConcurrentHashMap<>();

  private final Map<String, Agent> agentsByPhone = new LinkedHashMap<>();
  private final Map<String, Agent> sessions = new LinkedHashMap<>();
  private long nextId = 1000;

  public State() {
    Agent agent = addAgent("081234567890");
    agent.email = "agen@toko.test";
    agent.name = "Agen Toko";
    agent.password = "rahasia1";
    agent.pin = "123456";
    agent.balance = 250000;
    agent.address = "Jl. Melati No. 5, Bandung";
    // Its store verification, sent and approved: every section complete as the verification page
    // reads it, the photos at the stand-in's address (README: 8443) as users/uploads gives them.
    Map<String, Object> verified = new LinkedHashMap<>();
    String photos = "https://127.0.0.1:8443/images/verification/" + agent.id + "/";
    verified.put("full_name", agent.name);
    verified.put("nik_number", 3273010506900001L);
    verified.put("gender", "l");
    verified.put("birth_date", "1990-06-05");
    verified.put("photo_ktp", photos + "image_ktp.jpg");
    verified.put("address", "Jl. Melati No. 5");
    verified.put("post_code", 40135L);
    verified.put("province_id", 9L);
    verified.put("city_id", 22L);
    verified.put("kecamatan_id", 2201L);
    verified.put("kelurahan_id", 220101L);
    verified.put("photo_with_ktp", photos + "image_selfie.jpg");
    verified.put("have_store", 1L);
    verified.put("store_type_id", 1L);
    verified.put("store_name", "Warung Melati");
    verified.put("is_license", 0L);
    verified.put("store_photo", photos + "image_store.jpg");
    verified.put("store_address", "Jl. Melati No. 5");
    verified.put("store_post_code", 40135L);
    verified.put("store_province_id", 9L);
    verified.put("store_city_id", 22L);
    verified.put("store_kecamatan_id", 2201L);
    verified.put("store_kelurahan_id", 220101L);
    verified.put("latitude", "-6.885");
    verified.put("longitude", "107.6135");
    verified.put("address_location", "Jl. Melati No. 5, Dago, Coblong, Bandung, Jawa Barat 40135");
    verified.put("store_id", 1L);
    verified.put("status", OnboardingRoutes.STATUS_APPROVED);
    verifications.put(agent.id, verified);
    Map<String, Object> rice = addProduct(501, "Beras Premium 5 kg", "Sumber Tani", 68000, 3);
    rice.put("wholesale", 1);
    rice.put("wholesale_starting_price", 65000);
    rice.put("wholesale_price_saving", 3000);
    // Its wholesale price by quantity (5 to 10), which the product detail lists for a wholesale item.
    Map<String, Object> scheme = new LinkedHashMap<>();
    scheme.put("range_min_qty", 5);
    scheme.put("range_max_qty", 10);
    scheme.put("price", 65000);
    scheme.put("title", "Jumlah");
    // The tier's label, as the detail shows it: its range of pieces.
    scheme.put("prefix", scheme.get("range_min_qty") + " - " + scheme.get("range_max_qty"));
    rice.put("wholesale_scheme", java.util.Collections.singletonList(scheme));
    rice.put("promobox_id", 702);
    addProduct(502, "Minyak Goreng 2 L", "Sumber Tani", 31500, 3).put("promobox_id", 702);
    addProduct(503, "Voucher Grab Driver 50rb", "Grab", 50000, 90);
    addTrain("7", "Argo Parahyangan", "GMR", "BD", "05:00", "08:10", "Eksekutif", 150000, 40);
    addTrain("21", "Argo Parahyangan", "GMR", "BD", "10:00", "13:15", "Ekonomi", 90000, 12);
    addTrain("22", "Argo Parahyangan", "BD", "GMR", "14:00", "17:10", "Eksekutif", 150000, 30);
  }

  /** Adds an item to the shop's catalogue. */
  public synchronized Map<String, Object> addProduct(int id, String name, String vendor, double price,
      int categoryId) {
    Map<String, Object> item = new LinkedHashMap<>();
    item.put("id", id);
    item.put("ref_id", String.valueOf(id));
    item.put("name", name);
    item.put("desc", name + " dari " + vendor);
    item.put("vname", vendor);
    item.put("price", price);
    item.put("ori_price", price);
    item.put("category_id", categoryId);
    item.put("ui_type", 1);
    item.put("max_sku", 10);
    item.put("published", true);
    products.add(item);
    return item;
  }

  /** Adds a train run to the timetable. */
  public synchronized Map<String, Object> addTrain(String number, String name, String from, String to,
      String departs, String arrives, String trainClass, double price, int seats) {
    Map<String, Object> train = new LinkedHashMap<>();
    train.put("train_id", number);
    train.put("train_name", name);
    train.put("departure_station", from);
    train.put("arrival_station", to);
    train.put("departure_time", departs);
    train.put("arrival_time", arrives);
    train.put("class_name", trainClass);
    train.put("price", price);
    train.put("seats", seats);
    trains.add(train);
    return train;
  }

  public synchronized Agent addAgent(String phone) {
    Agent agent = new Agent(nextId++, phone);
    agentsByPhone.put(phone, agent);
    return agent;
  }

  /** Finds an agent by phone number or e-mail address. */
  public synchronized Agent findAgent(String login) {
    if (login == null) {
      return null;
    }
    for (Agent agent : agentsByPhone.values()) {
      if (login.equals(agent.phone) || login.equalsIgnoreCase(String.valueOf(agent.email))) {
        return agent;
      }
    }
    return null;
  }

  public synchronized List<Agent> agents() {
    return new ArrayList<>(agentsByPhone.values());
  }

  public synchronized String openSession(Agent agent) {
    String token = UUID.randomUUID().toString();
    sessions.put(token, agent);
    return token;
  }

  public synchronized Agent agentForToken(String token) {
    return sessions.get(token);
  }

  public synchronized void closeSession(String token) {
    sessions.remove(token);
  }

  /** A formatter of Western Indonesian Time: the one clock of the orders, balances and wallets. */
  static java.text.SimpleDateFormat jakarta(String pattern) {
    java.text.SimpleDateFormat format =
        new java.text.SimpleDateFormat(pattern, java.util.Locale.ROOT);
    format.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Jakarta"));
    return format;
  }

  /**
   * Keeps an order that a route created for the agent (a booking, a checkout, pulsa, a bill, a
   * top-up...), as the app's Order reads it, and returns it: order_id, reference, vendor_id,
   * order_split_id, status_trx (1: waiting for payment, 6: paid and in process), created_at, the
   * payment time limit, total_paid and order_items, each item with item_name, price, quantity,
   * item_komisi (the agent's commission), vendor_id and status (as the order's).
   */
  public synchronized Map<String, Object> addOrder(Agent agent, int vendorId,
      List<Map<String, Object>> items) {
    long id = nextId++;
    double total = 0;
    for (Map<String, Object> item : items) {
      total += ((Number) item.get("price")).doubleValue()
          * ((Number) item.getOrDefault("quantity", 1)).intValue();
    }
    Map<String, Object> order = new LinkedHashMap<>();
    order.put("order_id", id);
    order.put("id", String.valueOf(id));
    order.put("reference", "KD" + id);
    order.put("order_split_id", "KD" + id + "-1");
    order.put("vendor_id", vendorId);
    order.put("status_trx", 1);
    // The order's time and its payment deadline are Western Indonesian Time, as the app reads them.
    java.text.SimpleDateFormat format = jakarta("yyyy-MM-dd HH:mm:ss");
    long now = System.currentTimeMillis();
    order.put("created_at", format.format(new java.util.Date(now)));
    order.put("payment_time_limit", format.format(new java.util.Date(now + 2 * 3600 * 1000L)));
    order.put("expiry_date", format.format(new java.util.Date(now + 2 * 3600 * 1000L)));
    order.put("total_paid", total);
    List<Map<String, Object>> kept = new ArrayList<>();
    for (Map<String, Object> item : items) {
      Map<String, Object> copy = new LinkedHashMap<>(item);
      copy.putIfAbsent("status", 1);
      copy.putIfAbsent("vendor_id", vendorId);
      kept.add(copy);
    }
    order.put("order_items", kept);
    synchronized (agent.orders) {
      agent.orders.add(order);
    }
    return order;
  }

  public synchronized long nextId() {
    return nextId++;
  }
}
