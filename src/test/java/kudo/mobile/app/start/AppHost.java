package kudo.mobile.app.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.leanplum.Leanplum;
import com.leanplum.internal.LeanplumInternal;
import com.leanplum.internal.RequestOld;
import com.leanplum.internal.VarCache;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.ServiceEndpoint;
import kudo.mobile.backend.Backend;

import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host side of the app under Robolectric: starts the backend stand-in, points the app's
 * runtime server setting at it, opens activities, runs steps on them and prints what they show.
 */
public final class AppHost {
  public static final String KEY_STORE = System.getProperty("backend.keystore", "target/backend.p12");
  public static final char[] PASSWORD = "changeit".toCharArray();

  /** The platform's permissions of the normal kind that the manifest asks for. */
  private static final Set<String> INSTALL_TIME = Set.of("android.permission.INTERNET",
      "android.permission.ACCESS_NETWORK_STATE");

  public final Backend backend = new Backend();
  private final List<Screen> stack = new ArrayList<>();
  /** The permission requests answered (by `allow`, or at once when all was granted). */
  private final Set<ShadowActivity.PermissionsRequest> answered = new HashSet<>();
  private int shots;

  /**
   * Starts the stand-in on 127.0.0.1 and saves its address as the host of every service module
   * the app registers, in the app's runtime server setting.
   */
  public AppHost start() throws Exception {
    int port = backend.start(Integer.getInteger("backend.port", 0), KEY_STORE, PASSWORD);
    Context context = RuntimeEnvironment.getApplication();
    FakeAndroidKeyStore.install();
    // A device creates the manifest's content providers when the app starts (the Facebook and
    // Firebase init providers among them); Robolectric creates them only on first use.
    for (ProviderInfo provider : context.getPackageManager().getPackageInfo(
        context.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA)
        .providers) {
      Robolectric.buildContentProvider(
          Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
    }
    // A device grants the manifest's install-time permissions as it installs the app (the
    // Facebook SDK checks INTERNET before its share dialog); runtime ones wait for `allow`.
    for (String permission : context.getPackageManager().getPackageInfo(
        context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
      if (INSTALL_TIME.contains(permission)) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
      }
    }
    SharedPreferences.Editor servers =
        context.getSharedPreferences("RuntimeServerSharedPreferences", Context.MODE_PRIVATE).edit();
    Field registry = KudoMobileApplication.class.getDeclaredField("apiClient");
    registry.setAccessible(true);
    for (ServiceEndpoint module : ((EndpointRegistry) registry.get(context)).getDistinctEndpoints()) {
      servers.putString(module.getServiceName().toLowerCase(Locale.ROOT), "127.0.0.1:" + port);
    }
    // The three SDKs read their hosts from the same setting, under their own module names.
    for (String sdk : new String[] {"grovo", "phantom", "dss"}) {
      servers.putString(sdk, "127.0.0.1:" + port);
    }
    servers.commit();
    // The device's gallery, which the app looks for before it asks for a photo.
    ResolveInfo gallery = new ResolveInfo();
    gallery.activityInfo = new ActivityInfo();
    gallery.activityInfo.packageName = "com.android.gallery";
    gallery.activityInfo.name = "com.android.gallery.Pick";
    Shadows.shadowOf(context.getPackageManager()).addResolveInfoForIntent(
        new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
    return this;
  }

  public void stop() {
    while (!stack.isEmpty()) {
      close(stack.remove(stack.size() - 1));
    }
    backend.stop();
    // The next test's app starts in this same process: Leanplum's state goes, as with a new one.
    VarCache.reset();
    LeanplumInternal.setCalledStart(false);
    LeanplumInternal.setHasStarted(false);
    LeanplumInternal.setStartSuccessful(false);
    ReflectionHelpers.callStaticMethod(LeanplumInternal.class, "setIssuedStart",
        ReflectionHelpers.ClassParameter.from(boolean.class, false));
    ReflectionHelpers.setStaticField(RequestOld.class, "pendingDownloads", 0);
    // Glide's tag id, which the app gives it once at its start.
    ReflectionHelpers.setStaticField(com.bumptech.glide.request.target.ViewTarget.class, "tagId",
        null);
    ReflectionHelpers.setStaticField(com.bumptech.glide.request.target.ViewTarget.class,
        "isTagUsedAtLeastOnce", false);
    for (String handlers : new String[] {"startHandlers", "variablesChangedHandlers",
        "noDownloadsHandlers", "onceNoDownloadsHandlers", "messageDisplayedHandlers"}) {
      ((List<?>) ReflectionHelpers.getStaticField(Leanplum.class, handlers)).clear();
    }
  }

  /** The activity the manifest names as the launcher. */
  public Activity launch() {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    return open(intent);
  }

  public Activity open(Intent intent) {
    show(intent, null, -1);
    return current();
  }

  /**
   * The activity on top, after the screens have moved as on a device: an activity of the app
   * that the top one started opens over it, and one that finished leaves, handing its result to
   * the one that started it for a result, which then resumes. An intent for another app (a
   * camera, a browser) stays where the caller can read it.
   */
  public Activity current() {
    while (true) {
      for (int i = stack.size() - 2; i >= 0; i--) {
        if (stack.get(i).controller.get().isFinishing()) {
          close(stack.remove(i));
        }
      }
      Screen top = stack.get(stack.size() - 1);
      ShadowActivity shadow = Shadows.shadowOf(top.controller.get());
      if (isActivity(shadow.peekNextStartedActivity())) {
        // Every screen started since (startActivities starts several), newest first: they open
        // in the order they were started, the last on top.
        List<Intent> started = new ArrayList<>();
        List<Integer> requestCodes = new ArrayList<>();
        for (Intent next; isActivity(next = shadow.peekNextStartedActivity()); ) {
          shadow.getNextStartedActivity();
          ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
          int requestCode = -1;
          if (forResult != null && forResult.intent.filterEquals(next)) {
            requestCode = shadow.getNextStartedActivityForResult().requestCode;
          }
          started.add(0, next);
          requestCodes.add(0, requestCode);
        }
        for (int i = 0; i < started.size(); i++) {
          show(started.get(i), top, requestCodes.get(i));
        }
      } else if (top.controller.get().isFinishing() && stack.size() > 1) {
        stack.remove(top);
        // A device pauses the finishing screen before the one beneath comes back.
        top.controller.pause();
        Screen beneath = stack.get(stack.size() - 1);
        if (beneath.stopped) {
          beneath.controller.restart();
        }
        if (top.caller != null && top.requestCode >= 0 && stack.contains(top.caller)) {
          Shadows.shadowOf(top.caller.controller.get()).callOnActivityResult(top.requestCode,
              shadow.getResultCode(), shadow.getResultIntent());
        }
        beneath.controller.resume();
        beneath.stopped = false;
        top.controller.stop();
        top.stopped = true;
        close(top);
        idle();
      } else if (askedAgain(top.controller.get())) {
        // A device answers at once a request for what the app already holds.
        grant(top.controller.get(), shadow.getLastRequestedPermission());
        idle();
      } else {
        return top.controller.get();
      }
    }
  }

  /** One activity the host opened, and the one that started it for a result, if any. */
  private static final class Screen {
    final ActivityController<? extends Activity> controller;
    final Screen caller;
    final int requestCode;
    boolean stopped;

    Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode) {
      this.controller = controller;
      this.caller = caller;
      this.requestCode = requestCode;
    }
  }

  /**
   * Opens the intent's activity over the stack, as a device does: the one beneath pauses and
   * stops; a new task that clears its task (NEW_TASK with CLEAR_TASK; CLEAR_TASK alone does
   * nothing), or clearing the top over a screen of the same class, closes those above.
   */
  private void show(Intent intent, Screen caller, int requestCode) {
    Class<? extends Activity> type;
    try {
      type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException(e);
    }
    int flags = intent.getFlags();
    int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
    if ((flags & newTask) == newTask) {
      while (!stack.isEmpty()) {
        close(stack.remove(stack.size() - 1));
      }
    } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
      for (int i = stack.size() - 1; i >= 0; i--) {
        if (stack.get(i).controller.get().getClass() == type) {
          while (stack.size() > i + 1) {
            close(stack.remove(stack.size() - 1));
          }
          Screen found = stack.get(i);
          if ((flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            found.controller.restart().newIntent(intent).resume();
            found.stopped = false;
            idle();
            return;
          }
          close(stack.remove(i));
          break;
        }
      }
    }
    Screen beneath = stack.isEmpty() ? null : stack.get(stack.size() - 1);
    if (beneath != null && !beneath.stopped) {
      beneath.controller.pause();
    }
    stack.add(new Screen(Robolectric.buildActivity(type, intent).setup().visible(), caller,
        requestCode));
    if (beneath != null && !beneath.stopped) {
      beneath.controller.stop();
      beneath.stopped = true;
    }
    idle();
  }

  /** Pauses, stops and destroys the screen, as far as it has not gone already. */
  private static void close(Screen screen) {
    Activity activity = screen.controller.get();
    if (activity.isDestroyed()) {
      return;
    }
    if (!screen.stopped) {
      screen.controller.pause().stop();
    }
    screen.controller.destroy();
  }

  /**
   * Hands the activity the system's answer to its request, all granted, as a device does: through
   * the activity's result dispatch, which also ends its pending request, so that it may ask again.
   */
  private void grant(Activity activity, ShadowActivity.PermissionsRequest asked) {
    answered.add(asked);
    Intent result = new Intent()
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
            new int[asked.requestedPermissions.length]);
    Shadows.shadowOf(activity).internalCallDispatchActivityResult(
        ReflectionHelpers.<String>getStaticField(Activity.class, "REQUEST_PERMISSIONS_WHO_PREFIX"),
        asked.requestCode, Activity.RESULT_OK, result);
  }

  /** The activity's last permission request is unanswered and asks only for what is granted. */
  private boolean askedAgain(Activity activity) {
    ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
    if (asked == null || answered.contains(asked)) {
      return false;
    }
    for (String permission : asked.requestedPermissions) {
      if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  private static boolean isActivity(Intent intent) {
    try {
      return intent != null && intent.getComponent() != null && Activity.class.isAssignableFrom(
          Class.forName(intent.getComponent().getClassName()));
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  /**
   * Lets the app run as a device would for two seconds: queued work, timers (the splash's
   * delay among them), frames and the answers of the backend stand-in. The app's own
   * java.util.Timer tasks keep real time: those due within the two seconds run out first, and
   * then what they posted, as at a user's pace.
   */
  public static void idle() {
    List<String> snackbars = new ArrayList<>();
    do {
      idleLooper(snackbars);
    } while (awaitTimers());
  }

  private static void idleLooper(List<String> snackbars) {
    Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    for (int i = 0; i < 20; i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      // A frame of each window, as a device draws them: views that animate as they draw (a
      // drawer sliding open, a pager settling on its page) move on.
      List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
      for (View window : new ArrayList<>(windows)) {
        if (window.isShown()) {
          window.draw(frame);
          // A short message (a snackbar) may come and go within the step: printed as it showed.
          View bar = window.findViewById(android.support.design.R.id.snackbar_text);
          String text = bar == null ? null : String.valueOf(((TextView) bar).getText());
          if (bar != null && bar.isShown() && !snackbars.contains(text)) {
            snackbars.add(text);
            System.out.println("   [snackbar] \"" + text + "\"");
          }
        }
      }
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Waits while a java.util.Timer's thread runs a task or holds a one-off task due within two
   * seconds; true if it waited.
   */
  private static boolean awaitTimers() {
    long until = System.currentTimeMillis() + 2000;
    boolean waited = false;
    for (Thread thread : Thread.getAllStackTraces().keySet()) {
      if (!thread.getClass().getName().equals("java.util.TimerThread")) {
        continue;
      }
      Object queue = ReflectionHelpers.getField(thread, "queue");
      while (thread.getState() == Thread.State.RUNNABLE || due(queue, until)) {
        waited = true;
        try {
          Thread.sleep(10);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
    }
    return waited;
  }

  /** The timer's queue holds a one-off task, not cancelled, due by then. */
  private static boolean due(Object queue, long until) {
    synchronized (queue) {
      TimerTask[] tasks = ReflectionHelpers.getField(queue, "queue");
      int size = ReflectionHelpers.getField(queue, "size");
      for (int i = 1; i <= size; i++) {
        // State 1: scheduled, neither run nor cancelled.
        if (ReflectionHelpers.<Integer>getField(tasks[i], "state") == 1
            && ReflectionHelpers.<Long>getField(tasks[i], "period") == 0
            && ReflectionHelpers.<Long>getField(tasks[i], "nextExecutionTime") <= until) {
          return true;
        }
      }
      return false;
    }
  }

  /**
   * An extra as the screen reads it: i:, l:, d: and b: before the value give an int, a long, a
   * double and a boolean; a: a String[] from a JSON list; u: a Uri; p: an entity from its JSON
   * (p:pkg.Entity{...}, or p:pkg.Entity[...] a list of them), as its caller hands it over: itself
   * if it is a Parcelable, else wrapped by Parceler. Any other value is a string.
   */
  private static void putExtra(Intent intent, String key, String value) {
    String typed = value.length() > 2 && value.charAt(1) == ':' ? value.substring(2) : null;
    switch (typed == null ? ' ' : value.charAt(0)) {
      case 'a':
        intent.putExtra(key, new Gson().fromJson(typed, String[].class));
        break;
      case 'u':
        intent.putExtra(key, Uri.parse(typed));
        break;
      case 'p':
        int json = typed.replace('[', '{').indexOf('{');
        Class<?> type;
        try {
          type = Class.forName(typed.substring(0, json));
        } catch (ClassNotFoundException e) {
          throw new IllegalArgumentException(value, e);
        }
        Object entity = new Gson().fromJson(typed.substring(json), typed.charAt(json) == '['
            ? TypeToken.getParameterized(List.class, type).getType() : type);
        intent.putExtra(key,
            entity instanceof Parcelable ? (Parcelable) entity : Parcels.wrap(entity));
        break;
      case 'i':
        intent.putExtra(key, Integer.parseInt(typed));
        break;
      case 'l':
        intent.putExtra(key, Long.parseLong(typed));
        break;
      case 'd':
        intent.putExtra(key, Double.parseDouble(typed));
        break;
      case 'b':
        intent.putExtra(key, Boolean.parseBoolean(typed));
        break;
      default:
        intent.putExtra(key, value);
    }
  }

  /**
   * Runs one step: open:Class[,key=value...][,@data-uri] | call:Class#method | type:id=text |
   * type:"hint"=text | click:id | click:"text" | scroll:id | allow | photo | back (a view's name
   * may end in #n, the n-th of those). A call runs host code (an app that hosts an
   * SDK) on the screen on top; allow answers the system's permission dialog; photo the gallery.
   */
  public Activity step(String step) {
    Activity activity = current();
    if (step.startsWith("open:")) {
      List<String> parts = parts(step.substring(5));
      Intent intent = new Intent().setClassName(activity, parts.get(0));
      for (String part : parts.subList(1, parts.size())) {
        if (part.startsWith("@")) {
          intent.setData(Uri.parse(part.substring(1)));
        } else {
          String[] pair = part.split("=", 2);
          putExtra(intent, pair[0], pair[1]);
        }
      }
      return open(intent);
    } else if (step.startsWith("call:")) {
      String[] target = step.substring(5).split("#", 2);
      try {
        Class.forName(target[0]).getMethod(target[1], Activity.class).invoke(null, activity);
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException(step, e);
      }
    } else if (step.startsWith("type:")) {
      String[] pair = step.substring(5).split("=", 2);
      View field = find(activity, pair[0]);
      TextView text = (TextView) (field instanceof TextInputLayout
          ? ((TextInputLayout) field).getEditText() : field);
      // A keyboard types only into a shown, enabled field of the window on top.
      View over = windowOnTop(text.getRootView());
      if (!text.isShown()) {
        System.out.println("   [type] the field is not shown: nothing typed");
      } else if (!text.isEnabled()) {
        System.out.println("   [type] the field is disabled: nothing typed");
      } else if (over != null) {
        System.out.println("   [type] a window on top takes the keys, nothing typed: " + over);
      } else {
        // A keyboard types into the focused field: the field takes focus first, as a tap gives it.
        text.requestFocus();
        text.setText(pair[1]);
      }
    } else if (step.startsWith("click:")) {
      View view = find(activity, step.substring(6));
      if (!view.isShown()) {
        throw new IllegalArgumentException("No shown view " + step.substring(6));
      }
      // A link in a text is tapped where its words stand, not at the middle of the text.
      String words = step.substring(6).replace("\"", "");
      int link = view instanceof TextView ? linkAt((TextView) view, words) : -1;
      if (link < 0) {
        tap(view);
      } else {
        TextView text = (TextView) view;
        int middle = link + words.length() / 2;
        int line = text.getLayout().getLineForOffset(middle);
        tap(view, text.getTotalPaddingLeft() + text.getLayout().getPrimaryHorizontal(middle),
            text.getTotalPaddingTop()
                + (text.getLayout().getLineTop(line) + text.getLayout().getLineBottom(line)) / 2f);
      }
    } else if (step.startsWith("scroll:")) {
      View list = find(activity, step.substring(7));
      // A list (ListView) moves its rows, a screenful at most at a time, as a swipe does.
      for (int i = 0; i < 1000 && list instanceof AbsListView && list.canScrollVertically(1); i++) {
        ((AbsListView) list).scrollListBy(Math.max(list.getHeight() - 1, 1));
      }
      list.scrollBy(0, 1 << 20);
    } else if (step.equals("allow")) {
      ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
      if (asked == null) {
        System.out.println("   [allow] the screen asked for no permission");
      } else {
        Shadows.shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        grant(activity, asked);
      }
    } else if (step.equals("photo")) {
      pickPhoto(activity);
    } else if (step.equals("back")) {
      // The key goes to the window on top, as on a device: an open dialog, bottom sheet or
      // drop-down list takes it (and closes itself), else the activity.
      View top = windowOnTop(activity.getWindow().getDecorView());
      if (top == null) {
        activity.onBackPressed();
      } else {
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
      }
    } else {
      throw new IllegalArgumentException("Unknown step: " + step);
    }
    idle();
    return current();
  }

  /** An open: step's parts, split at the commas outside a JSON value's brackets and strings. */
  private static List<String> parts(String step) {
    List<String> parts = new ArrayList<>();
    int depth = 0;
    int from = 0;
    boolean string = false;
    for (int i = 0; i < step.length(); i++) {
      char c = step.charAt(i);
      if (c == '"' && step.charAt(i - 1) != '\\') {
        string = !string;
      } else if (!string && (c == '{' || c == '[')) {
        depth++;
      } else if (!string && (c == '}' || c == ']')) {
        depth--;
      } else if (!string && depth == 0 && c == ',') {
        parts.add(step.substring(from, i));
        from = i + 1;
      }
    }
    parts.add(step.substring(from));
    return parts;
  }

  /**
   * The gallery the screen opened for a result: the user picks a photo, a small JPEG file that
   * the gallery hands back by its address.
   */
  private static void pickPhoto(Activity activity) {
    ShadowActivity shadow = Shadows.shadowOf(activity);
    shadow.getNextStartedActivity();
    ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
    File file = new File(activity.getCacheDir(), "photo.jpg");
    Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
    photo.eraseColor(Color.GRAY);
    try (FileOutputStream out = new FileOutputStream(file)) {
      photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
    shadow.callOnActivityResult(request.requestCode, Activity.RESULT_OK,
        new Intent().setData(Uri.fromFile(file)));
  }

  /**
   * Taps the view as a finger does: a touch goes down and up at the middle of its place on the
   * screen (scrolled into the screen first, as a user does), through the window on top there. So
   * what lies over the view takes it (a first-run prompt, which a tap dismisses; an open dialog),
   * the nearest view under it that takes taps handles it (a list's row), a field takes focus, and
   * a disabled view does nothing.
   */
  public static void tap(View view) {
    tap(view, view.getWidth() / 2f, view.getHeight() / 2f);
  }

  /** Taps the view as a finger does at this place within it (see {@link #tap(View)}). */
  private static void tap(View view, float atX, float atY) {
    view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
    int[] at = new int[2];
    view.getLocationOnScreen(at);
    float x = at[0] + atX;
    float y = at[1] + atY;
    View window = windowAt(view.getRootView(), x, y);
    // A touch puts the window in touch mode, as on a device: a tap focuses a field, not a button.
    ReflectionHelpers.callInstanceMethod(window.getViewRootImpl(), "ensureTouchMode",
        ReflectionHelpers.ClassParameter.from(boolean.class, true));
    window.getLocationOnScreen(at);
    x -= at[0];
    y -= at[1];
    // Why a user's finger would miss the view: a window over it, the view off the screen or flat.
    if (window != view.getRootView()) {
      System.out.println("   [tap] a window on top takes the touch: " + window);
    } else if (x < 0 || y < 0 || x >= window.getWidth() || y >= window.getHeight()) {
      System.out.println("   [tap] the view lies off the screen, at " + (int) x + "," + (int) y);
    } else if (view.getWidth() == 0 || view.getHeight() == 0) {
      System.out.println("   [tap] the view has no size: the touch falls on what is around it");
    }
    long now = SystemClock.uptimeMillis();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      MotionEvent touch = MotionEvent.obtain(now, now, action, x, y, 0);
      touch.setSource(InputDevice.SOURCE_TOUCHSCREEN);
      window.dispatchTouchEvent(touch);
      touch.recycle();
    }
  }

  /**
   * The window that a touch at this place on the screen goes to: one opened over the view's own
   * window (a dialog, a drop-down list) that lies there or, taking focus, holds every touch; else
   * the view's own.
   */
  private static View windowAt(View own, float x, float y) {
    List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
    int below = windows.indexOf(own);
    for (int i = windows.size() - 1; below >= 0 && i > below; i--) {
      View over = windows.get(i);
      if (!over.isShown() || !(over.getLayoutParams() instanceof WindowManager.LayoutParams)) {
        continue;
      }
      WindowManager.LayoutParams params = (WindowManager.LayoutParams) over.getLayoutParams();
      int[] at = new int[2];
      over.getLocationOnScreen(at);
      boolean there = x >= at[0] && y >= at[1]
          && x < at[0] + over.getWidth() && y < at[1] + over.getHeight();
      boolean modal = (params.flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
          | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
      if (params.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
          && (params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) == 0
          && (there || modal)) {
        return over;
      }
    }
    return own;
  }

  /** The shown window opened over the activity's own that takes the keys (a dialog), or null. */
  private static View windowOnTop(View own) {
    List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
    for (int i = windows.size() - 1; windows.indexOf(own) >= 0 && i > windows.indexOf(own); i--) {
      View over = windows.get(i);
      if (!over.isShown() || !(over.getLayoutParams() instanceof WindowManager.LayoutParams)) {
        continue;
      }
      WindowManager.LayoutParams params = (WindowManager.LayoutParams) over.getLayoutParams();
      if (params.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
          && (params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
        return over;
      }
    }
    return null;
  }

  /**
   * A shown view by its id name, or by its text when the name is quoted (a field also by its
   * hint); #n after the name takes the n-th of those, in the screen's order, else the first that
   * is on the screen (by id, a hidden one when none is shown). An open drop-down list (a
   * spinner's choices) or the dialog on top is searched first if one is open and holds it, then
   * the activity.
   */
  public static View find(Activity activity, String name) {
    int mark = name.lastIndexOf('#');
    int index = mark > 0 && name.substring(mark + 1).matches("[0-9]+")
        ? Integer.parseInt(name.substring(mark + 1)) : 0;
    String key = index > 0 ? name.substring(0, mark) : name;
    boolean quoted = key.startsWith("\"");
    String text = key.replace("\"", "");
    int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
    Predicate<View> matches =
        quoted ? view -> shows(view, text) : view -> id != 0 && view.getId() == id;
    List<View> roots = new ArrayList<>();
    for (Dialog dialog : openDialogs()) {
      roots.add(0, dialog.getWindow().getDecorView());
    }
    List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
    for (View window : windows) {
      if (window.isShown() && window.getClass().getName().startsWith("android.widget.PopupWindow")) {
        roots.add(0, window);
      }
    }
    roots.add(activity.getWindow().getDecorView());
    for (View root : roots) {
      View view = pick(root, matches, index);
      if (view != null) {
        return view;
      }
    }
    // A view with the id that isn't shown, as a test reads it (a tap refuses it).
    for (View root : roots) {
      if (!quoted && index == 0 && id != 0 && root.findViewById(id) != null) {
        return root.findViewById(id);
      }
    }
    // Not on the screen: scroll its lists down, then up, half a list at a time, as a user looking
    // for it (a list may open on a later row: a year drop-down at its last year).
    for (int direction : new int[] {1, -1}) {
      for (int page = 0; page < 20 && quoted && scroll(roots.get(0), direction); page++) {
        idle();
        View view = pick(roots.get(0), matches, index);
        if (view != null) {
          return view;
        }
      }
    }
    throw new IllegalArgumentException(quoted ? "No view shows " + name : "No view with id " + name);
  }

  /** The view shows this text, names it for a screen reader (an icon button), or is a field so hinted. */
  private static boolean shows(View view, String text) {
    return view instanceof TextView && text.contentEquals(((TextView) view).getText())
        || text.contentEquals(String.valueOf(view.getContentDescription()))
        || view instanceof EditText
            && text.contentEquals(String.valueOf(((EditText) view).getHint()))
        || view instanceof TextInputLayout
            && text.contentEquals(String.valueOf(((TextInputLayout) view).getHint()))
        || view instanceof TextView && linkAt((TextView) view, text) >= 0;
  }

  /** Where in the view's text a link (a span that takes taps) shows exactly this text, or -1. */
  private static int linkAt(TextView view, String text) {
    if (view.getText() instanceof Spanned) {
      Spanned spanned = (Spanned) view.getText();
      for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
        int start = spanned.getSpanStart(link);
        if (text.contentEquals(spanned.subSequence(start, spanned.getSpanEnd(link)))) {
          return start;
        }
      }
    }
    return -1;
  }

  /**
   * The n-th shown view under the root that matches, in the tree's order; with no n the first
   * that is on the screen (not on a pager's other page, nor scrolled away), else the first.
   */
  private static View pick(View root, Predicate<View> matches, int index) {
    List<View> found = new ArrayList<>();
    collect(root, matches, found);
    if (index > 0) {
      return index <= found.size() ? found.get(index - 1) : null;
    }
    for (View view : found) {
      if (view.getGlobalVisibleRect(new Rect())) {
        return view;
      }
    }
    return found.isEmpty() ? null : found.get(0);
  }

  private static void collect(View view, Predicate<View> matches, List<View> found) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (matches.test(view)) {
      found.add(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      collect(((ViewGroup) view).getChildAt(i), matches, found);
    }
  }

  /**
   * Scrolls each shown list or scroll view under this view that can go further down (direction
   * 1) or up (-1).
   */
  private static boolean scroll(View view, int direction) {
    if (!view.isShown()) {
      return false;
    }
    if (view instanceof AbsListView && view.canScrollVertically(direction)) {
      // A list's rows move by scrollListBy (scrollBy shifts its drawing, no row comes in).
      ((AbsListView) view).scrollListBy(direction * Math.max(view.getHeight() / 2, 1));
      return true;
    } else if (view.canScrollVertically(direction)) {
      view.scrollBy(0, direction * Math.max(view.getHeight() / 2, 1));
      return true;
    }
    boolean moved = false;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        moved |= scroll(((ViewGroup) view).getChildAt(i), direction);
      }
    }
    return moved;
  }

  /** The dialogs showing now, oldest first; one shown again (its screen back on top) counts once. */
  public static List<Dialog> openDialogs() {
    List<Dialog> open = new ArrayList<>();
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing() && !open.contains(dialog)) {
        open.add(dialog);
      }
    }
    return open;
  }

  /**
   * The first visible view under this one (itself included) that shows exactly this text, or
   * that a screen reader names so (an icon button).
   */
  public static View findText(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
        || text.contentEquals(String.valueOf(view.getContentDescription()))) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findText(group.getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Each visible view on one line: id, class, text, enabled state. */
  public static String describe(Activity activity) {
    StringBuilder out = new StringBuilder("== " + activity.getClass().getName() + "\n");
    describe(activity.getWindow().getDecorView(), "", out);
    for (Dialog dialog : openDialogs()) {
      out.append("== dialog\n");
      describe(dialog.getWindow().getDecorView(), "", out);
    }
    List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
    for (View window : windows) {
      if (window.isShown() && window.getClass().getName().startsWith("android.widget.PopupWindow")) {
        out.append("== drop-down\n");
        describe(window, "", out);
      }
    }
    return out.toString();
  }

  private static void describe(View view, String indent, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    String id = "";
    if (view.getId() != View.NO_ID) {
      try {
        id = view.getResources().getResourceEntryName(view.getId());
      } catch (RuntimeException e) {
        id = String.valueOf(view.getId());
      }
    }
    boolean leaf = !(view instanceof ViewGroup);
    if (leaf || !id.isEmpty()) {
      out.append(indent).append(id.isEmpty() ? "-" : id).append(' ')
          .append(view.getClass().getSimpleName());
      if (view instanceof TextView) {
        CharSequence text = ((TextView) view).getText();
        if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
          out.append(" hint=\"").append(((EditText) view).getHint()).append('"');
        } else {
          out.append(" \"").append(text).append('"');
        }
      }
      if (!(view instanceof TextView) && view.getContentDescription() != null) {
        out.append(" \"").append(view.getContentDescription()).append('"');
      }
      if (view instanceof CompoundButton) {
        out.append(((CompoundButton) view).isChecked() ? " checked" : " unchecked");
      }
      if (view instanceof ImageView && ((ImageView) view).getDrawable() == null) {
        out.append(" (no image)");
      }
      out.append(view.isEnabled() ? "" : " disabled").append('\n');
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        describe(group.getChildAt(i), indent + "  ", out);
      }
    }
  }

  /** Saves the screen as target/screens/NN-Activity.png and returns the file. */
  public File screenshot(Activity activity) throws IOException {
    View root = activity.getWindow().getDecorView();
    int width = Math.max(root.getWidth(), 1);
    int height = Math.max(root.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File dir = new File("target/screens");
    dir.mkdirs();
    File file = new File(dir, String.format("%02d-%s.png", ++shots,
        activity.getClass().getSimpleName()));
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
