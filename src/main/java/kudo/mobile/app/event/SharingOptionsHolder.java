/*
 * Carries either a list of sharing options or a single sharing target. isSingle tells which
 * constructor was used.
 */
package kudo.mobile.app.event;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.sharing.SharingContracts;
import kudo.mobile.app.sharing.SharingOptionsModel;

public final class SharingOptionsHolder {

  private ArrayList<SharingOptionsModel> options = new ArrayList<>();

  private boolean single = false;

  private SharingContracts.SharingTarget sharingOption;

  public SharingOptionsHolder(List<SharingOptionsModel> options) {
    single = false;
    // Copies the caller's list into this holder's own ArrayList, so later changes to that list are
    // not seen. A null list throws NullPointerException.
    this.options.addAll(options);
  }

  public SharingOptionsHolder(SharingContracts.SharingTarget option) {
    single = true;
    // In single mode the options list stays empty, not null, and sharingOption holds the target.
    this.sharingOption = option;
  }

  public boolean isSingle() {
    return single;
  }

  /**
   * Returns the internal list itself, so changes made by the caller alter this holder's contents.
   */
  public ArrayList<SharingOptionsModel> getOptions() {
    return options;
  }

  public SharingContracts.SharingTarget getSharingOption() {
    return sharingOption;
  }
}
