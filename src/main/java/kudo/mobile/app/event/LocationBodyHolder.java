/*
 * Wraps an AgentLocationBody; the field is package-private, so same-package code can read or
 * replace it directly.
 */
package kudo.mobile.app.event;

import kudo.mobile.app.entity.AgentLocationBody;

public final class LocationBodyHolder {

  AgentLocationBody location;

  public LocationBodyHolder(AgentLocationBody location) {
    this.location = location;
  }

  public AgentLocationBody getLocation() {
    return location;
  }
}
