package kudo.mobile.app.start;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.ServiceEndpoint;
import kudo.mobile.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host side of the app under Robolectric: starts the backend stand-in, points the app's
 * runtime server setting at it, opens activities, runs steps on them and prints what they show.
 */
public final class AppHost {
  public static final String KEY_STORE = System.getProperty("backend.keystore", "target/backend.p12");
  public static final char[] PASSWORD = "changeit".toCharArray();

  public final Backend backend = new Backend();
  private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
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
    return this;
  }

  public void stop() {
    for (ActivityController<? extends Activity> controller : controllers) {
      controller.pause().stop().destroy();
    }
    backend.stop();
  }

  /** The activity the manifest names as the launcher. */
  public Activity launch() {
    Context context = RuntimeEnvironment.getApplication();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    return open(intent);
  }

  public Activity open(Intent intent) {
    try {
      Class<? extends Activity> type =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      ActivityController<? extends Activity> controller =
          Robolectric.buildActivity(type, intent).setup().visible();
      controllers.add(controller);
      idle();
      return current();
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException(e);
    }
  }

  /** The activity on top: the one the last opened activity started, if any, else that one. */
  public Activity current() {
    Activity top = controllers.get(controllers.size() - 1).get();
    Intent next = Shadows.shadowOf(top).getNextStartedActivity();
    if (next != null && next.getComponent() != null) {
      return open(next);
    }
    return top;
  }

  /**
   * Lets the app run as a device would for two seconds: queued work, timers (the splash's
   * delay among them) and the answers of the backend stand-in.
   */
  public static void idle() {
    for (int i = 0; i < 20; i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    }
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs one step: open:Class[,key=value...] | type:id=text | click:id | click:"text" | back. */
  public Activity step(String step) {
    Activity activity = current();
    if (step.startsWith("open:")) {
      String[] parts = step.substring(5).split(",");
      Intent intent = new Intent().setClassName(activity, parts[0]);
      for (int i = 1; i < parts.length; i++) {
        String[] pair = parts[i].split("=", 2);
        intent.putExtra(pair[0], pair[1]);
      }
      return open(intent);
    } else if (step.startsWith("type:")) {
      String[] pair = step.substring(5).split("=", 2);
      ((TextView) find(activity, pair[0])).setText(pair[1]);
    } else if (step.startsWith("click:")) {
      find(activity, step.substring(6)).performClick();
    } else if (step.equals("back")) {
      activity.onBackPressed();
    } else {
      throw new IllegalArgumentException("Unknown step: " + step);
    }
    idle();
    return current();
  }

  /** A view by its id name, or by its text when the name is quoted. */
  public static View find(Activity activity, String name) {
    View root = activity.getWindow().getDecorView();
    if (name.startsWith("\"")) {
      View view = findText(root, name.replace("\"", ""));
      if (view == null) {
        throw new IllegalArgumentException("No view shows " + name);
      }
      return view;
    }
    int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    View view = id == 0 ? null : root.findViewById(id);
    if (view == null) {
      throw new IllegalArgumentException("No view with id " + name);
    }
    return view;
  }

  /** The first visible view under this one (itself included) that shows exactly this text. */
  public static View findText(View view, String text) {
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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
