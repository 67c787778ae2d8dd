/*
 * Wraps a ServiceType given at construction; unlike the other holders here, this class is not
 * final.
 */
package kudo.mobile.app.event;

import kudo.mobile.app.common.entity.ServiceType;

public class EntityHolder {

  private ServiceType entity;

  public EntityHolder(ServiceType entity) {
    this.entity = entity;
  }

  public ServiceType getEntity() {
    return entity;
  }
}
