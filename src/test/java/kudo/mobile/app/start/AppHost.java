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
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.leanplum.Leanplum;
import com.leanplum.internal.LeanplumInternal;
import com.leanplum.internal.RequestOld;
import com.leanplum.internal.VarCache;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.ServiceEndpoint;
import kudo.mobile.backend.Backend;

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

  public final Backend backend = new Backend();
  private final List<Screen> stack = new ArrayList<>();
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
      Intent next = shadow.peekNextStartedActivity();
      if (next != null && next.getComponent() != null
          && isActivity(next.getComponent().getClassName())) {
        shadow.getNextStartedActivity();
        ShadowActivity.IntentForResult forResult = shadow.peekNextStartedActivityForResult();
        int requestCode = -1;
        if (forResult != null && forResult.intent.filterEquals(next)) {
          requestCode = shadow.getNextStartedActivityForResult().requestCode;
        }
        show(next, top, requestCode);
      } else if (top.controller.get().isFinishing() && stack.size() > 1) {
        stack.remove(top);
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
        close(top);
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
   * stops; a new task, or clearing the top over a screen of the same class, closes those above.
   */
  private void show(Intent intent, Screen caller, int requestCode) {
    Class<? extends Activity> type;
    try {
      type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException(e);
    }
    int flags = intent.getFlags();
    if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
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

  private static boolean isActivity(String className) {
    try {
      return Activity.class.isAssignableFrom(Class.forName(className));
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  /**
   * Lets the app run as a device would for two seconds: queued work, timers (the splash's
   * delay among them), frames and the answers of the backend stand-in.
   */
  public static void idle() {
    Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    for (int i = 0; i < 20; i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      // A frame of each window, as a device draws them: views that animate as they draw (a
      // drawer sliding open, a pager settling on its page) move on.
      List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
      for (View window : new ArrayList<>(windows)) {
        if (window.isShown()) {
          window.draw(frame);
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
   * An extra as the screen reads it: i:, l:, d: and b: before the value give an int, a long, a
   * double and a boolean; any other value is a string.
   */
  private static void putExtra(Intent intent, String key, String value) {
    String typed = value.length() > 2 && value.charAt(1) == ':' ? value.substring(2) : null;
    switch (typed == null ? ' ' : value.charAt(0)) {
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
   * Runs one step: open:Class[,key=value...] | call:Class#method | type:id=text | click:id |
   * click:"text" | scroll:id | allow | photo | back. A call runs host code (an app that hosts an
   * SDK) on the screen on top; allow answers the system's permission dialog; photo the gallery.
   */
  public Activity step(String step) {
    Activity activity = current();
    if (step.startsWith("open:")) {
      String[] parts = step.substring(5).split(",");
      Intent intent = new Intent().setClassName(activity, parts[0]);
      for (int i = 1; i < parts.length; i++) {
        String[] pair = parts[i].split("=", 2);
        putExtra(intent, pair[0], pair[1]);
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
      ((TextView) find(activity, pair[0])).setText(pair[1]);
    } else if (step.startsWith("click:")) {
      tap(find(activity, step.substring(6)));
    } else if (step.startsWith("scroll:")) {
      find(activity, step.substring(7)).scrollBy(0, 1 << 20);
    } else if (step.equals("allow")) {
      ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
      Shadows.shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
      activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
          new int[asked.requestedPermissions.length]);
    } else if (step.equals("photo")) {
      pickPhoto(activity);
    } else if (step.equals("back")) {
      activity.onBackPressed();
    } else {
      throw new IllegalArgumentException("Unknown step: " + step);
    }
    idle();
    return current();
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
   * Taps the view as a finger does: the nearest view under it that takes taps handles it, and in
   * a list or grid that is the row, which the list hands to its item listener.
   */
  public static void tap(View view) {
    for (View target = view; target != null;
        target = target.getParent() instanceof View ? (View) target.getParent() : null) {
      if (target.getParent() instanceof AdapterView && !(target.getParent() instanceof AbsSpinner)) {
        AdapterView<?> list = (AdapterView<?>) target.getParent();
        int position = list.getPositionForView(target);
        list.performItemClick(target, position, list.getItemIdAtPosition(position));
        return;
      }
      if (target.isClickable()) {
        target.performClick();
        return;
      }
    }
    view.performClick();
  }

  /**
   * A view by its id name, or by its text when the name is quoted: in an open drop-down list (a
   * spinner's choices) or the dialog on top if one is open and holds it, else in the activity.
   */
  public static View find(Activity activity, String name) {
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
    int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    for (View root : roots) {
      View view = name.startsWith("\"") ? findText(root, name.replace("\"", ""))
          : id == 0 ? null : findShown(root, id, root.findViewById(id));
      if (view != null) {
        return view;
      }
    }
    // Not on the screen: scroll its lists down, half a list at a time, as a user looking for it.
    for (int page = 0; page < 20 && name.startsWith("\"") && scrollDown(roots.get(0)); page++) {
      idle();
      View view = findText(roots.get(0), name.replace("\"", ""));
      if (view != null) {
        return view;
      }
    }
    throw new IllegalArgumentException(
        name.startsWith("\"") ? "No view shows " + name : "No view with id " + name);
  }

  /** The first shown view with this id under the view (a list's open row among closed ones). */
  private static View findShown(View view, int id, View first) {
    if (view.getId() == id && view.isShown()) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View shown = findShown(((ViewGroup) view).getChildAt(i), id, null);
      if (shown != null) {
        return shown;
      }
    }
    return first;
  }

  /** Scrolls each shown list or scroll view under this view that can go further down. */
  private static boolean scrollDown(View view) {
    if (!view.isShown()) {
      return false;
    }
    if (view.canScrollVertically(1)) {
      view.scrollBy(0, Math.max(view.getHeight() / 2, 1));
      return true;
    }
    boolean moved = false;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        moved |= scrollDown(((ViewGroup) view).getChildAt(i));
      }
    }
    return moved;
  }

  /** The dialogs showing now, oldest first. */
  public static List<Dialog> openDialogs() {
    List<Dialog> open = new ArrayList<>();
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing()) {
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
