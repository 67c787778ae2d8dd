package kudo.mobile.backend;

// Stand-in for the app's backend, which can't be had here: a small HTTPS server on 127.0.0.1 that
// answers the REST endpoints the jobs call, from the request and the small state it keeps (agents
// and their sessions, balance, products, orders). Not the real service: each part adds its routes
// in its own Routes class under this package.

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

  /** One route: a method and a path pattern; groups of the pattern become path parameters. */
  public interface Handler {
    Object handle(Request request) throws Exception;
  }

  /** What a handler reads of a request: path parameters, query and form fields, JSON body. */
  public static final class Request {
    public final String method;
    public final String path;
    public final List<String> pathParams = new ArrayList<>();
    public final Map<String, String> fields = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    public JsonObject json;
    /** The body as sent, for bodies the fields and json don't hold (a JSON list, an upload). */
    public byte[] raw;

    Request(String method, String path) {
      this.method = method;
      this.path = path;
    }

    public String field(String name) {
      String value = fields.get(name);
      if (value == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
        value = json.get(name).getAsString();
      }
      return value;
    }

    /** The agent whose session token the request carries, or null. */
    public State.Agent agent(State state) {
      for (String header : new String[] {"authorization", "x-auth-token", "token"}) {
        String value = headers.get(header);
        if (value != null) {
          State.Agent agent = state.agentForToken(value.replace("Bearer ", "").trim());
          if (agent != null) {
            return agent;
          }
        }
      }
      String token = field("token");
      return token == null ? null : state.agentForToken(token);
    }
  }

  /** An answer other than success: the app shows its message. */
  public static final class Failure extends Exception {
    final int code;

    public Failure(int code, String message) {
      super(message);
      this.code = code;
    }
  }

  /**
   * A handler's answer that is the whole response body, for services whose clients read an
   * envelope of their own (e.g. billpay's {"code":"OK","data":...}); sent as it is, with status 200.
   */
  public static final class Envelope {
    final Object body;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Envelope(Object body) {
      this.body = body;
    }
  }

  /** A handler's answer that is a file, sent as it is with its content type and status 200. */
  public static final class Document {
    final String contentType;
    final byte[] bytes;

    public Document(String contentType, byte[] bytes) {
      this.contentType = contentType;
      this.bytes = bytes;
    }
  }

  private static final class Route {
    final String method;
    final Pattern pattern;
    final Handler handler;

    Route(String method, String pattern, Handler handler) {
      this.method = method;
      this.pattern = Pattern.compile(pattern);
      this.handler = handler;
    }
  }

  public final State state = new State();
  private final List<Route> routes = new ArrayList<>();
  private final Gson gson = new Gson();
  private HttpsServer server;
  private byte[] placeholderImage;

  public Backend() {
    CoreRoutes.register(this);
    OnboardingRoutes.register(this);
    MainMenuRoutes.register(this);
    TravelRoutes.register(this);
    ShopRoutes.register(this);
    BillsRoutes.register(this);
    WalletRoutes.register(this);
    SdksRoutes.register(this);
    GrovoRoutes.register(this);
    PageRoutes.register(this);
  }

  /** Adds a route; the pattern is matched against the whole path after its last service prefix. */
  public void route(String method, String pattern, Handler handler) {
    routes.add(new Route(method, ".*?/?" + pattern, handler));
  }

  /**
   * Starts on 127.0.0.1 at the given port (0 picks a free one), serving TLS with the key in the
   * given PKCS12 store. Returns the port.
   */
  public int start(int port, String keyStorePath, char[] password) throws Exception {
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(keyStorePath)) {
      keyStore.load(in, password);
    }
    KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keys.init(keyStore, password);
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(keys.getKeyManagers(), null, null);
    server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
    server.createContext("/", this::serve);
    server.start();
    return server.getAddress().getPort();
  }

  /** The stand-in's own address, for the pages and images its answers name. */
  public String base() {
    return "https://127.0.0.1:" + server.getAddress().getPort();
  }

  /** What a phone would get by SMS: printed on the log, so that the user can type the code. */
  public static void sms(String phone, String code) {
    System.out.println("[backend] SMS to " + phone + ": " + code);
  }

  public void stop() {
    if (server != null) {
      server.stop(0);
    }
  }

  private void serve(HttpExchange exchange) throws IOException {
    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getPath();
    Request request = new Request(method, path);
    for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
      request.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
    }
    parseFields(exchange.getRequestURI().getRawQuery(), request.fields);
    request.raw = readAll(exchange.getRequestBody());
    String body = new String(request.raw, StandardCharsets.UTF_8);
    String type = request.headers.getOrDefault("content-type", "");
    if (type.contains("json") && !body.isEmpty()) {
      JsonElement element = new JsonParser().parse(body);
      request.json = element.isJsonObject() ? element.getAsJsonObject() : null;
    } else if (type.contains("form-urlencoded")) {
      parseFields(body, request.fields);
    }
    int status = 200;
    JsonObject envelope = new JsonObject();
    Route route = find(method, path, request);
    try {
      if (route == null && path.matches(".*\\.(png|jpe?g)")) {
        route = new Route(method, ".*", image -> new Document("image/png", placeholderImage()));
      }
      if (route == null) {
        status = 404;
        envelope.addProperty("code", 404);
        envelope.addProperty("message", "No route for " + method + " " + path);
      } else {
        Object data = route.handler.handle(request);
        if (data instanceof Document) {
          System.out.println("[backend] " + method + " " + path + " -> 200 document");
          exchange.getResponseHeaders().set("Content-Type", ((Document) data).contentType);
          exchange.sendResponseHeaders(200, ((Document) data).bytes.length);
          try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(((Document) data).bytes);
          }
          return;
        }
        if (data instanceof Envelope) {
          envelope = gson.toJsonTree(((Envelope) data).body).getAsJsonObject();
          for (Map.Entry<String, String> header : ((Envelope) data).headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
          }
        } else {
          envelope.addProperty("code", 1000);
          envelope.addProperty("message", "OK");
          envelope.add("data", gson.toJsonTree(data));
        }
      }
    } catch (Failure failure) {
      envelope.addProperty("code", failure.code);
      envelope.addProperty("message", failure.getMessage());
    } catch (Exception e) {
      status = 500;
      envelope.addProperty("code", 500);
      envelope.addProperty("message", String.valueOf(e));
    }
    System.out.println("[backend] " + method + " " + path + " -> " + status + " "
        + envelope.get("code"));
    byte[] out = envelope.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, out.length);
    try (OutputStream stream = exchange.getResponseBody()) {
      stream.write(out);
    }
  }

  private Route find(String method, String path, Request request) {
    for (Route route : routes) {
      Matcher matcher = route.pattern.matcher(path);
      if (route.method.equals(method) && matcher.matches()) {
        for (int i = 1; i <= matcher.groupCount(); i++) {
          request.pathParams.add(matcher.group(i));
        }
        return route;
      }
    }
    return null;
  }

  /** A plain grey square, answered for every image that the stand-in's data names. */
  private synchronized byte[] placeholderImage() throws IOException {
    if (placeholderImage == null) {
      BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
      Graphics2D graphics = image.createGraphics();
      graphics.setColor(new Color(0x9E9E9E));
      graphics.fillRect(0, 0, 48, 48);
      graphics.dispose();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      ImageIO.write(image, "png", out);
      placeholderImage = out.toByteArray();
    }
    return placeholderImage;
  }

  private static void parseFields(String raw, Map<String, String> into) {
    if (raw == null || raw.isEmpty()) {
      return;
    }
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
          URLDecoder.decode(value, StandardCharsets.UTF_8));
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int n;
    while ((n = in.read(buffer)) > 0) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }
}
