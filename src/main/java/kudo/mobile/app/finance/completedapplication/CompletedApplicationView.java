/*
 * Two navigation callbacks for the completed-application screen: open the service menu, or open
 * the data list.
 */
package kudo.mobile.app.finance.completedapplication;

public interface CompletedApplicationView {

  void openServiceMenu();

  void openDataList();
}
