/*
 * Keeps the help contact channel as one JSON string in the AppPrefs contact-channel preference.
 * setChannelId overwrites that string, getDisplayName returns it raw, and getContactChannel parses
 * it into a ContactChannel with Gson.
 */
package kudo.mobile.app.bridge;

import com.google.gson.Gson;

import kudo.mobile.app.help.backwardcompatibility.ContactHost;
import kudo.mobile.app.help.entity.ContactChannel;
import kudo.mobile.app.prefs.AppPrefs;

public final class HelpContactStorage implements ContactHost {

  private final AppPrefs preferences;
  private Gson gson;

  public HelpContactStorage(final AppPrefs preferences, final Gson gson) {
    this.preferences = preferences;
    this.gson = gson;
  }

  @Override
  public final ContactChannel getContactChannel() {
    // Parses the raw text from getDisplayName; Gson gives null for null or empty text.
    return gson.fromJson(getDisplayName(), ContactChannel.class);
  }

  @Override
  public final String getDisplayName() {
    return preferences.getContactChannelJson().get();
  }

  @Override
  public final boolean isChatEnabled() {
    // Chat counts as enabled only when the key has been stored and its value is not the empty
    // string.
    return preferences.getContactChannelJson().exists()
        && !preferences.getContactChannelJson().get().equals("");
  }

  @Override
  public final void setChannelId(final String channelId) {
    preferences.getContactChannelJson().put(channelId);
  }

  @Override
  public final boolean isEmailEnabled() {
    final int userMode = preferences.getUserMode().get();
    // User mode 0 is the only value that enables email; any other stored mode disables it.
    return userMode == 0;
  }
}
