/*
 * Wraps a SocialProfile passed in at construction and returns that same reference.
 */
package kudo.mobile.app.event;

import kudo.mobile.app.entity.registration.tiered.SocialProfile;

public final class ProfileHolder {

  private SocialProfile profile;

  public ProfileHolder(SocialProfile profile) {
    this.profile = profile;
  }

  public SocialProfile getProfile() {
    return profile;
  }
}
