package kudo.mobile.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The settings every part keeps rest on PreferenceStore: a default answers while its key is
 * unset, a stored value wins over it, and each group is its own file.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

  static final class Store extends PreferenceStore {
    Store(String group) {
      super(RuntimeEnvironment.getApplication(), group);
      putDefault("city", "Jakarta");
      putDefault("count", 3);
      putDefault("shown", true);
    }
  }

  @Test
  public void defaultsAnswerUntilAValueIsStored() {
    Store store = new Store("settings");
    assertEquals("Jakarta", store.getString("city"));
    assertEquals(3, store.getInt("count"));
    assertTrue(store.getBoolean("shown"));

    store.put("city", "Bandung");
    store.put("count", 7);
    store.put("shown", false);
    Store reopened = new Store("settings");
    assertEquals("Bandung", reopened.getString("city"));
    assertEquals(7, reopened.getInt("count"));
    assertFalse(reopened.getBoolean("shown"));
  }

  @Test
  public void keysWithoutDefaultsAndOtherGroupsStayEmpty() {
    Store store = new Store("settings");
    store.put("city", "Bandung");
    assertNull(store.getString("street"));
    assertEquals(0, store.getInt("other"));
    assertFalse(store.getBoolean("flag"));
    assertEquals("Jakarta", new Store("other-group").getString("city"));
  }
}
