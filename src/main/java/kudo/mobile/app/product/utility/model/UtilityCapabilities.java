package kudo.mobile.app.product.utility.model;

/**
 * Three boolean state flags; each implementer decides what they mean.
 */
public interface UtilityCapabilities {

  boolean isRequired();

  boolean isValid();

  boolean isEnabled();

  /**
   * The checks the utility screens ask of the session before they load or buy: whether the
   * device is online, whether a new check succeeded, whether utility products can be bought or
   * are under maintenance, and whether the user has to log in first.
   */
  boolean isConnected();

  boolean refresh();

  boolean isAvailable();

  boolean isMaintenance();

  boolean needsLogin();
}
