/*
 * Reads and records train station data on behalf of a ticket selection listener, held as the
 * ValueHolder value. The constructor takes the account store and the settings store from the
 * application. saveStations seeds the station table from the station codes, names and cities kept
 * in settings. loadStations hands a menu ticket item to the listener. The two history methods each
 * record the settings' From or To station as a history entry.
 */
package kudo.mobile.app.product.train;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.KudoMobileApplication;
import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.base.ValueHolder;
import kudo.mobile.app.entity.ticket.train.TrainStation;
import kudo.mobile.app.entity.ticket.train.TrainStationHistory;
import kudo.mobile.app.prefs.AppPrefs;
import kudo.mobile.app.prefs.KudoDatabaseHelper;
import kudo.mobile.app.util.CollectionUtil;

public final class TrainStationPresenter extends ValueHolder<TrainTicketActions.TicketSelectionListener> {

  private KudoDatabaseHelper stationRepository;

  private AppPrefs session;

  public TrainStationPresenter(TrainTicketActions.TicketSelectionListener listener) {
    setValue(listener);
    final KudoMobileApplication app = KudoMobileApplication_.getInstance();
    stationRepository = app.getAccountStore();
    session = app.getSettingsStore();
  }

  /**
   * Seeds only when the stored list is null or empty, so existing stations are never replaced. The
   * first entry comes from the To settings and the second from the From settings.
   */
  public final void saveStations() {
    List<TrainStation> stationList = stationRepository.getAllTrainStations();

    if (CollectionUtil.isNullOrEmpty(stationList)) {
      stationList = new ArrayList<>();
      TrainStation nearestStation = new TrainStation();
      nearestStation.setStationCode(session.getStationCodeTo().get());
      nearestStation.setStation(session.getStationNameTo().get());
      nearestStation.setCity(session.getStationCityTo().get());
      TrainStation allStations = new TrainStation();
      allStations.setStationCode(session.getStationCodeFrom().get());
      allStations.setStation(session.getStationNameFrom().get());
      allStations.setCity(session.getStationCityFrom().get());
      stationList.add(nearestStation);
      stationList.add(allStations);
      stationRepository.saveTrainStations(stationList);
    }
  }

  public final void loadStations() throws SQLException {
    // The store's result goes straight to the listener set in the constructor; an SQLException
    // propagates to the caller.
    value.onTicketSelected(stationRepository.getMenuTicketItem(127));
  }

  /**
   * Each call builds a new history record from the From settings.
   */
  public final void saveReturnHistory() {
    TrainStationHistory historyTripReturn = new TrainStationHistory();
    historyTripReturn.setCity(session.getStationCityFrom().get());
    historyTripReturn.setStation(session.getStationNameFrom().get());
    historyTripReturn.setStationCode(session.getStationCodeFrom().get());
    stationRepository.saveTrainStationHistory(historyTripReturn);
  }

  /**
   * Each call builds a new history record from the To settings.
   */
  public final void saveGoHistory() {
    TrainStationHistory historyTripGo = new TrainStationHistory();
    historyTripGo.setCity(session.getStationCityTo().get());
    historyTripGo.setStation(session.getStationNameTo().get());
    historyTripGo.setStationCode(session.getStationCodeTo().get());
    stationRepository.saveTrainStationHistory(historyTripGo);
  }

}
