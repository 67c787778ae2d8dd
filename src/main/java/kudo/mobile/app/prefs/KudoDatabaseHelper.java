/*
 * Manages the app's local SQLite database through ORMLite. One shared helper from getInstance
 * creates the tables, migrates them between schema versions, and offers typed save, query and
 * clear operations for flight, train, voucher, newsfeed, utility, insurance and shop data. The
 * tableVersions map ties each entity class to the schema version that brought its table: onCreate
 * builds every mapped table, while onUpgrade runs version-gated ALTER, DROP and rebuild steps in
 * source order, then creates any mapped table newer than the old version. Several method pairs
 * share state through columns, such as idQueue from saveVouchers, which getVouchersWithLists sorts
 * by, and the search session from saveFlightSchedules, which getFilteredFlightSchedules filters
 * on.
 */
package kudo.mobile.app.prefs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kudo.mobile.app.KudoMobileApplication_;
import kudo.mobile.app.base.LocalUserDataSource;
import kudo.mobile.app.common.log.CrashReporter;
import kudo.mobile.app.entity.grab.GrabContentMenu;
import kudo.mobile.app.entity.grab.GrabItemTutorial;
import kudo.mobile.app.entity.insurance.InsuranceProduct;
import kudo.mobile.app.entity.insurance.InsuranceProductItem;
import kudo.mobile.app.entity.insurance.InsuranceProductItemOld;
import kudo.mobile.app.entity.insurance.InsuranceProductOld;
import kudo.mobile.app.entity.insurance.InsuranceProductTypeDetail;
import kudo.mobile.app.entity.insurance.InsuranceProductTypeDetailOld;
import kudo.mobile.app.entity.newsfeed.NewsfeedImage;
import kudo.mobile.app.entity.newsfeed.NewsfeedItem;
import kudo.mobile.app.entity.newsfeed.NewsfeedStatusRead;
import kudo.mobile.app.entity.newsfeed.PushTopic;
import kudo.mobile.app.entity.onlineshop.CartItem;
import kudo.mobile.app.entity.onlineshop.GlobalCategoryTier1;
import kudo.mobile.app.entity.onlineshop.OnlineShopCategory;
import kudo.mobile.app.entity.onlineshop.SearchHistory;
import kudo.mobile.app.entity.onlineshop.WholesaleScheme;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.entity.shipping.KudoShippingProvince;
import kudo.mobile.app.entity.ticket.MenuTicketItem;
import kudo.mobile.app.entity.ticket.TicketClasification;
import kudo.mobile.app.entity.ticket.TicketDuration;
import kudo.mobile.app.entity.ticket.TicketFilter;
import kudo.mobile.app.entity.ticket.TicketSortBy;
import kudo.mobile.app.entity.ticket.TicketTime;
import kudo.mobile.app.entity.ticket.flight.FlightAirlineItem;
import kudo.mobile.app.entity.ticket.flight.FlightAirlineItem2;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItem2;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItemHistory;
import kudo.mobile.app.entity.ticket.flight.FlightAirportItemHistory2;
import kudo.mobile.app.entity.ticket.flight.FlightCountryItem;
import kudo.mobile.app.entity.ticket.flight.FlightPassengerDbItem2;
import kudo.mobile.app.entity.ticket.flight.FlightProtips;
import kudo.mobile.app.entity.ticket.flight.FlightScheduleItem;
import kudo.mobile.app.entity.ticket.train.TrainStation;
import kudo.mobile.app.entity.ticket.train.TrainStationHistory;
import kudo.mobile.app.mainmenu.shop.ShopMenuEntity;
import kudo.mobile.app.product.pulsa.entity.PrefixAreas;
import kudo.mobile.app.product.pulsa.entity.PulsaInputSuggestion;
import kudo.mobile.app.product.pulsa.entity.VoucherAttributes;
import kudo.mobile.app.product.pulsa.entity.VoucherList;
import kudo.mobile.app.product.pulsa.entity.VoucherMaintenance;
import kudo.mobile.app.product.pulsa.entity.VoucherStatusItems;
import kudo.mobile.app.product.pulsa.entity.Vouchers;
import kudo.mobile.app.product.utility.entity.PdamRegionSearchHistory;
import kudo.mobile.app.product.utility.entity.PdamRegionSearchHistoryOld;
import kudo.mobile.app.product.utility.entity.ProductsUtility;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityChildOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChild;
import kudo.mobile.app.product.utility.entity.ProductsUtilityGrandChildOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityOld;
import kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetail;
import kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld;
import kudo.mobile.app.train.entity.TrainSchedule;
import kudo.mobile.app.wallet.entity.deposit.Bank;

public class KudoDatabaseHelper extends OrmLiteSqliteOpenHelper {

  private static final String TAG = "e";
  /**
   * Shared instance, created lazily by getInstance and reused for the life of the process.
   */
  private static KudoDatabaseHelper instance;

  /**
   * Maps each entity class to the schema version at which its table must exist; onCreate creates
   * every key, and onUpgrade's closing loop creates each key whose value is greater than the old
   * version. Example: upgrading from 40 creates FlightProtips (41) and the Old tables (43) but not
   * FlightCountryItem (40), because 40 > 40 is false. Being a HashMap, it gives no creation order,
   * so no table may depend on another being created first. A new entity needs an entry whose value
   * is the version that introduces it.
   */
  private static final Map<Class<?>, Integer> tableVersions = new HashMap<>();

  static {
    // database version: table versions
    tableVersions.put(KudoShippingProvince.class, 1);
    tableVersions.put(Vouchers.class, 1);
    tableVersions.put(VoucherList.class, 1);
    tableVersions.put(VoucherAttributes.class, 1);
    tableVersions.put(PrefixAreas.class, 1);
    tableVersions.put(CartItem.class, 1);
    tableVersions.put(OnlineShopCategory.class, 2);
    tableVersions.put(ProductsUtility.class, 1);
    tableVersions.put(ProductsUtilityChild.class, 1);
    tableVersions.put(ProductsUtilityGrandChild.class, 1);
    tableVersions.put(User.class, 1);
    tableVersions.put(SearchHistory.class, 3);
    tableVersions.put(GlobalCategoryTier1.class, 10);
    tableVersions.put(Bank.class, 9);
    tableVersions.put(NewsfeedItem.class, 11);
    tableVersions.put(NewsfeedImage.class, 11);
    tableVersions.put(NewsfeedStatusRead.class, 11);
    tableVersions.put(TrainStation.class, 22);
    tableVersions.put(TrainStationHistory.class, 22);
    tableVersions.put(TrainSchedule.class, 22);
    tableVersions.put(FlightAirlineItem.class, 18);
    tableVersions.put(FlightAirportItem.class, 18);
    tableVersions.put(FlightScheduleItem.class, 18);
    tableVersions.put(FlightAirportItemHistory.class, 18);
    tableVersions.put(MenuTicketItem.class, 18);
    tableVersions.put(FlightAirlineItem2.class, 25);
    tableVersions.put(FlightAirportItem2.class, 25);
    tableVersions.put(FlightAirportItemHistory2.class, 25);
    tableVersions.put(FlightPassengerDbItem2.class, 25);
    tableVersions.put(ProductsUtilityTypeDetail.class, 18);
    tableVersions.put(PushTopic.class, 22);
    tableVersions.put(PdamRegionSearchHistory.class, 26);
    tableVersions.put(ShopMenuEntity.class, 32);
    tableVersions.put(GrabContentMenu.class, 37);
    tableVersions.put(GrabItemTutorial.class, 37);
    tableVersions.put(InsuranceProduct.class, 38);
    tableVersions.put(InsuranceProductItem.class, 38);
    tableVersions.put(InsuranceProductTypeDetail.class, 38);
    tableVersions.put(FlightCountryItem.class, 40);
    tableVersions.put(FlightProtips.class, 41);
    tableVersions.put(InsuranceProductOld.class, 43);
    tableVersions.put(InsuranceProductTypeDetailOld.class, 43);
    tableVersions.put(InsuranceProductItemOld.class, 43);
    tableVersions.put(ProductsUtilityOld.class, 43);
    tableVersions.put(ProductsUtilityChildOld.class, 43);
    tableVersions.put(ProductsUtilityGrandChildOld.class, 43);
    tableVersions.put(ProductsUtilityTypeDetailOld.class, 43);
    tableVersions.put(PdamRegionSearchHistoryOld.class, 43);
    tableVersions.put(WholesaleScheme.class, 44);
    tableVersions.put(VoucherMaintenance.class, 46);
    tableVersions.put(VoucherStatusItems.class, 46);
    tableVersions.put(PulsaInputSuggestion.class, 47);
  }

  public KudoDatabaseHelper(Context context) {
    // Opens the database with the default cursor factory at schema version 47; SQLiteOpenHelper
    // calls onCreate for a new file and onUpgrade when the stored version is lower. 47 equals the
    // highest value in tableVersions, and raising it only changes upgraded devices through a
    // matching oldVer < N block or map entry.
    super(context, "kudo.db", null, 47);
  }

  @Override
  public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
    try {
      // Fresh installs reach only this method, so every mapped table exists afterwards, including
      // User, even though upgrades from below 42 drop it.
      for (Class<?> table : tableVersions.keySet()) {
        TableUtils.createTableIfNotExists(connectionSource, table);
      }
    } catch (SQLException exception) {
      // A failure is logged and rethrown unchecked, so opening the database fails instead of
      // continuing with missing tables.
      CrashReporter.logError(exception);
      throw new RuntimeException(exception);
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, ConnectionSource source, int oldVer,
      int newVer) {
    // Each oldVer < N block runs for every install older than N, so one upgrade can run many
    // blocks top to bottom: going from 20 to 47 runs every block from oldVer < 21 onward. Blocks
    // bounded with == or >= target only installs that were on those exact versions. ALTERs go
    // through executeRawIfTableExists, so a table absent on the device is skipped rather than
    // altered.
    if (oldVer < 5) {
      executeRawIfTableExists(CartItem.class, "ALTER TABLE 'CartItem' ADD COLUMN mMaxSku INTEGER");

      executeRawIfTableExists(CartItem.class,
          "ALTER TABLE 'CartItem' ADD COLUMN mRequireAddress BOOLEAN");

      executeRawIfTableExists(CartItem.class,
          "ALTER TABLE 'CartItem' ADD COLUMN mRequireNote BOOLEAN");
    }

    if (oldVer < 7) {
      executeRawIfTableExists(User.class, "ALTER TABLE 'user' ADD COLUMN nis TEXT");
    }

    if (oldVer < 11) {
      executeRawIfTableExists(User.class, "ALTER TABLE 'user' ADD COLUMN hashtag TEXT");
    }

    if (oldVer < 12) {
      executeRawIfTableExists(GlobalCategoryTier1.class,
          "ALTER TABLE 'GlobalCategoryTier1' ADD COLUMN type TEXT");
    }

    if (oldVer < 15) {
      executeRawIfTableExists(VoucherList.class,
          "ALTER TABLE 'voucher_list' ADD COLUMN mCommissionDetails DOUBLE DEFAULT 0.0");
      executeRawIfTableExists(CartItem.class,
          "ALTER TABLE 'CartItem' ADD COLUMN mCommissionDetails DOUBLE DEFAULT 0.0");
      executeRawIfTableExists(ProductsUtilityChild.class,
          "ALTER TABLE 'utility_catalog_product_list' ADD COLUMN mCommissionDetails DOUBLE DEFAULT 0.0");
    }

    if (oldVer < 17) {
      executeRawIfTableExists(User.class, "ALTER TABLE 'User' ADD COLUMN npwp TEXT");
    }

    // Drops and rebuilds the product-list table from the current entity definition, discarding its
    // rows; ignoreErrors is false, so a drop error ends the upgrade with a RuntimeException.
    if (oldVer < 18) {
      try {
        TableUtils.dropTable(source, ProductsUtilityChild.class, false);
        TableUtils.createTableIfNotExists(source, ProductsUtilityChild.class);
      } catch (final SQLException e) {
        throw new RuntimeException(e);
      }
    }

    if (oldVer < 21) {
      executeRawIfTableExists(MenuTicketItem.class,
          "ALTER TABLE 'menu_ticket_item' ADD COLUMN itemKomisi DOUBLE DEFAULT 0.0");
    }

    if (oldVer < 22) {
      executeRawIfTableExists(ProductsUtilityGrandChild.class,
          "ALTER TABLE 'utility_catalog_product_list_item' ADD COLUMN item_komisi DOUBLE DEFAULT 0.0");
      executeRawIfTableExists(ProductsUtilityTypeDetail.class,
          "ALTER TABLE 'utility_catalog_type_detail' ADD COLUMN detail_image VARBINARY");
      executeRawIfTableExists(ProductsUtilityTypeDetail.class,
          "ALTER TABLE 'utility_catalog_type_detail' ADD COLUMN text_agreement_confirmation TEXT");
      executeRawIfTableExists(ProductsUtilityTypeDetail.class,
          "ALTER TABLE 'utility_catalog_type_detail' ADD COLUMN text_agreement TEXT");
      executeRawIfTableExists(MenuTicketItem.class,
          "ALTER TABLE 'menu_ticket_item' ADD COLUMN itemKomisi2 DOUBLE DEFAULT 0.0");
      executeRawIfTableExists(MenuTicketItem.class,
          "ALTER TABLE 'menu_ticket_item' ADD COLUMN url_term TEXT");
    }

    if (oldVer < 23) {
      executeRawIfTableExists(ProductsUtilityTypeDetail.class,
          "ALTER TABLE 'utility_catalog_type_detail' ADD COLUMN vendor_icon TEXT");
    }

    // The newsfeed table is rebuilt instead of altered, dropping cached items; installs below 25
    // hit the rebuild again in the block for versions below 34 and end with an empty table in the
    // current shape.
    if (oldVer < 25) {
      recreateNewsfeedItemTable(db);
    }

    if (oldVer < 26) {
      // IF EXISTS lets the drop go through whether or not the table was ever created; the table is
      // then rebuilt from the current entity.
      db.execSQL("DROP TABLE IF EXISTS utility_catalog_product_list_item");

      try {
        TableUtils.createTableIfNotExists(connectionSource,
            ProductsUtilityGrandChild.class);
      } catch (final SQLException e) {
        CrashReporter.logError(e);
        throw new RuntimeException(e);
      }
    }

    if (oldVer < 27) {
      executeRawIfTableExists(CartItem.class,
          "ALTER TABLE 'CartItem' ADD COLUMN mVendorName TEXT");
      executeRawIfTableExists(Bank.class,
          "ALTER TABLE 'bank' ADD COLUMN mBankUrl TEXT");
      executeRawIfTableExists(Bank.class,
          "ALTER TABLE 'bank' ADD COLUMN mBankMaintenance BOOLEAN");
    }

    if (oldVer < 28) {
      // Empties the search history without changing its schema.
      executeRawIfTableExists(SearchHistory.class, "DELETE FROM 'search_history'");
    }

    if (oldVer < 30) {
      db.execSQL("DROP TABLE IF EXISTS GlobalCategoryLevel0");

      db.execSQL("DROP TABLE IF EXISTS GlobalCategoryLevel1");
    }

    // Clears region search history for installs older than 26 and for those exactly on 33, leaving
    // every other version's history intact.
    if (oldVer < 26 || oldVer == 33) {
      executeRawIfTableExists(PdamRegionSearchHistory.class,
          "DELETE FROM 'pdam_region_search_history'");
    }

    if (oldVer < 34) {

      // The station, station history and schedule tables are each dropped and rebuilt from their
      // current entity definitions, discarding cached rows; the newsfeed and user tables get the
      // same treatment in this block.
      db.execSQL("DROP TABLE IF EXISTS trainstation");
      try {
        TableUtils.createTableIfNotExists(connectionSource, TrainStation.class);
      } catch (final SQLException e) {
        CrashReporter.logError(e);
        throw new RuntimeException(e);
      }

      db.execSQL("DROP TABLE IF EXISTS trainstationhistory");
      try {
        TableUtils.createTableIfNotExists(connectionSource, TrainStationHistory.class);
      } catch (final SQLException e) {
        CrashReporter.logError(e);
        throw new RuntimeException(e);
      }

      recreateNewsfeedItemTable(db);

      db.execSQL("DROP TABLE IF EXISTS trainschedule");
      try {
        TableUtils.createTableIfNotExists(connectionSource, TrainSchedule.class);
      } catch (final SQLException e) {
        CrashReporter.logError(e);
        throw new RuntimeException(e);
      }

      recreateUserTable(db);
    }

    // Runs only for versions 32, 33 and 34: ShopMenuEntity entered the map at 32, so older
    // installs have no such table and get it from the closing loop instead.
    if (oldVer < 35 && oldVer >= 32) {
      db.execSQL("DROP TABLE IF EXISTS shop_menu_entity");
      try {
        TableUtils.createTableIfNotExists(connectionSource, ShopMenuEntity.class);
      } catch (final SQLException e) {
        CrashReporter.logError(e);
        throw new RuntimeException(e);
      }
    }

    // Targets only installs exactly on 35, emptying the three utility catalogue tables while
    // keeping their schema; a SQLException here is swallowed and the upgrade continues.
    if (oldVer == 35) {
      try {
        TableUtils.clearTable(getConnectionSource(), ProductsUtility.class);
        TableUtils.clearTable(getConnectionSource(), ProductsUtilityChild.class);
        TableUtils.clearTable(getConnectionSource(), ProductsUtilityGrandChild.class);
      } catch (SQLException e) {
        e.getMessage();
      }
    }

    // Covers versions 34 through 37; installs below 34 already had the user table rebuilt by the
    // earlier block.
    if (oldVer < 38 && oldVer > 33) {
      executeRawIfTableExists(User.class,
          "ALTER TABLE 'User' ADD COLUMN facebook_id TEXT DEFAULT '' ");
    }

    if (oldVer < 40) {
      db.execSQL("DROP TABLE IF EXISTS flight_airport_item_2");
      try {
        TableUtils.createTableIfNotExists(connectionSource, FlightAirportItem2.class);
      } catch (final SQLException e) {
        CrashReporter.logError(e);
        throw new RuntimeException(e);
      }

      db.execSQL("DROP TABLE IF EXISTS FlightPassenger2");
      try {
        TableUtils.createTableIfNotExists(connectionSource, FlightPassengerDbItem2.class);
      } catch (final SQLException e) {
        CrashReporter.logError(e);
        throw new RuntimeException(e);
      }
    }

    if (oldVer < 41) {

      // The ALTERs and the raw UPDATE run through RuntimeExceptionDao, which reports SQL errors as
      // RuntimeException; any such error falls back to rebuilding the user table, which discards
      // its rows. The UPDATE nulls the listed profile columns on every stored user row.
      try {
        executeRawIfTableExists(User.class, "ALTER TABLE 'User' ADD COLUMN is_shop INTEGER DEFAULT 0");
        executeRawIfTableExists(User.class, "ALTER TABLE 'User' ADD COLUMN is_shop_pin INTEGER DEFAULT 0");
        getRuntimeExceptionDao(User.class).executeRawNoArgs("UPDATE user SET cashierCredit = NULL,"
                +
                "hashtag = NULL,birthdate = NULL,gender = NULL,bankName = NULL,"
                + "bankNumber = NULL,identifyNumber = NULL,address = NULL,referral_link = NULL,"
                + "referral_image = NULL,city = NULL,district = NULL,province = NULL,npwp = NULL" + ";");
      } catch (RuntimeException e) {
        recreateUserTable(db);
      }

    }

    if (oldVer < 42) {
      // Copies the first stored user row into LocalUserDataSource before both spellings of the
      // user table are dropped; an empty table stores a new blank User instead. User maps to
      // version 1, so the closing loop never recreates it on upgrade, and only fresh installs get
      // this table from onCreate.
      LocalUserDataSource userSource = LocalUserDataSource.getInstance(
              KudoMobileApplication_.cancelNotifications().getAppSettings());

      List<User> userDatas = getRuntimeExceptionDao(User.class).queryForAll();
      userSource.saveUser(userDatas.size() > 0 && userDatas.get(0) != null ? userDatas.get(0) : new User());

      db.execSQL("DROP TABLE IF EXISTS user");
      db.execSQL("DROP TABLE IF EXISTS User");
    }

    if (oldVer < 43) {
      // Drops five tables by name and rebuilds four entity tables from their current definitions,
      // discarding cached catalogue and insurance detail data.
      db.execSQL("DROP TABLE IF EXISTS utility_catalog");
      db.execSQL("DROP TABLE IF EXISTS utility_catalog_product_list");
      db.execSQL("DROP TABLE IF EXISTS utility_catalog_product_list_item");
      db.execSQL("DROP TABLE IF EXISTS utility_catalog_type_detail");
      db.execSQL("DROP TABLE IF EXISTS life_insurance_type_detail");

      try {
        TableUtils.createTableIfNotExists(connectionSource, ProductsUtilityChild.class);
        TableUtils.createTableIfNotExists(connectionSource, ProductsUtilityGrandChild.class);
        TableUtils.createTableIfNotExists(connectionSource, ProductsUtilityTypeDetail.class);
        TableUtils.createTableIfNotExists(connectionSource, InsuranceProductTypeDetail.class);
      } catch (SQLException e) {
        CrashReporter.logError(e);
        throw new RuntimeException(e);
      }
    }

    // Both this block and the next rebuild the cart table, so installs below 44 rebuild it twice;
    // each rebuild empties the cart.
    if (oldVer < 44) {
      recreateCartItemTable(db);
    }

    if (oldVer < 45) {
      recreateCartItemTable(db);
    }

    if (oldVer < 46) {
      // The voucher list and voucher group tables are rebuilt, so cached vouchers are gone until
      // saveVouchers and saveVoucherLists run again.
      db.execSQL("DROP TABLE IF EXISTS voucher_list");

      try {
        TableUtils.createTableIfNotExists(connectionSource, VoucherList.class);
      } catch (SQLException e) {
        CrashReporter.logError(e);
        throw new RuntimeException(e);
      }

      db.execSQL("DROP TABLE IF EXISTS voucher");

      try {
        TableUtils.createTableIfNotExists(connectionSource, Vouchers.class);
      } catch (SQLException e) {
        CrashReporter.logError(e);
        throw new RuntimeException(e);
      }
    }

    if (oldVer < 47) {
      // Rebuilds the suggestion table for every install below 47; because it also maps to 47, the
      // closing loop then finds it present and leaves it alone.
      db.execSQL("DROP TABLE IF EXISTS pulsa_input_suggestion");

      try {
        TableUtils.createTableIfNotExists(connectionSource, PulsaInputSuggestion.class);
      } catch (SQLException e) {
        CrashReporter.logError(e);
        throw new RuntimeException(e);
      }
    }

    // Runs after the migration steps and creates each mapped table introduced after the old
    // version, leaving existing ones untouched. Example: from 44, VoucherMaintenance and
    // VoucherStatusItems (46) and PulsaInputSuggestion (47) qualify, while a table dropped above
    // whose map version is 44 or less is not restored here.
    final Set<Class<?>> set = tableVersions.keySet();
    try {
      for (Class<?> table : set) {
        if (tableVersions.get(table) > oldVer) {
          TableUtils.createTableIfNotExists(source, table);
        }
      }
    } catch (SQLException e) {
      CrashReporter.logError(e);
      throw new RuntimeException(e);
    }
  }

  /**
   * Creates one shared helper under the class lock; the context from the first call is kept and
   * later callers' contexts are ignored.
   */
  public static synchronized KudoDatabaseHelper getInstance(Context context) {
    if (instance == null) {
      instance = new KudoDatabaseHelper(context);
    }

    return instance;
  }

  public final void insertAirportItems2(final List<FlightAirportItem2> airportItems) {
    // callBatchTasks runs all inserts as one ORMLite batch; create inserts without looking for an
    // existing row, and an exception from any insert propagates to the caller.
    getRuntimeExceptionDao(FlightAirportItem2.class).callBatchTasks(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        for (int i = 0; i < airportItems.size(); i++) {
          FlightAirportItem2 flightAirportItem = airportItems.get(i);
          getRuntimeExceptionDao(FlightAirportItem2.class).create(flightAirportItem);
        }
        return null;
      }
    });
  }

  public final void insertAirportItems(final List<FlightAirportItem> airportItems) {
    // Same batched insert as insertAirportItems2, aimed at the older airport entity table.
    getRuntimeExceptionDao(FlightAirportItem.class).callBatchTasks(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        for (int i = 0; i < airportItems.size(); i++) {
          FlightAirportItem flightAirportItem = airportItems.get(i);
          getRuntimeExceptionDao(FlightAirportItem.class).create(flightAirportItem);
        }
        return null;
      }
    });
  }

  public final void insertAirportHistory(final FlightAirportItemHistory history) {
    try {
      // Inserts one history row; every exception, including a failed insert, is swallowed so the
      // caller never sees it. Readers pick the newest rows by descending id.
      getRuntimeExceptionDao(FlightAirportItemHistory.class).callBatchTasks(new Callable<Void>() {
        @Override
        public Void call() throws Exception {
          getRuntimeExceptionDao(FlightAirportItemHistory.class).create(history);
          return null;
        }
      });
    } catch (Exception ignored) {
    }
  }

  public final void saveTrainStationHistory(final TrainStationHistory history) {
    TrainStationHistory future = null;
    // Looks for a stored entry with the same station code; if the query fails, the result stays
    // null and the entry is saved anyway.
    QueryBuilder<TrainStationHistory, ?> qb =
        getRuntimeExceptionDao(TrainStationHistory.class).queryBuilder();
    try {
      qb.where().eq("station_code", history.getStationCode());
      PreparedQuery<TrainStationHistory> query = qb.prepare();
      future = getRuntimeExceptionDao(TrainStationHistory.class).queryForFirst(query);
    } catch (SQLException e) {
      e.printStackTrace();
    }

    // An existing entry for the station is left untouched, so repeating a station neither adds a
    // duplicate nor refreshes its row.
    if (future == null) {
      getRuntimeExceptionDao(TrainStationHistory.class).createOrUpdate(history);
    }

    // Caps the history: the list is newest date_update first, so its last element is the oldest
    // and every row with that station code is deleted. Example: three stored plus a new station
    // gives four, and removing the oldest leaves three. At most one station is removed per call.
    List<TrainStationHistory> oldList = getTrainStationHistories();
    if (oldList.size() > 3) {
      DeleteBuilder<TrainStationHistory, ?> del =
          getRuntimeExceptionDao(TrainStationHistory.class).deleteBuilder();
      try {
        del.where().eq("station_code", oldList.get(oldList.size() - 1).getStationCode());
        del.delete();
      } catch (SQLException e) {
        e.printStackTrace();
      }
    }
  }

  public final void saveNewsfeedItems(final List<NewsfeedItem> newsfeedItems) throws Exception {
    // For each item, copies the read flag from NewsfeedStatusRead (a row whose id equals the
    // newsfeed id means read) before upserting, so refreshed items keep their read state. The
    // item's image, when present, is upserted in its own nested batch. Any failure propagates as
    // declared.
    getRuntimeExceptionDao(NewsfeedItem.class).callBatchTasks(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        for (int i = 0; i < newsfeedItems.size(); i++) {
          final NewsfeedItem newsfeedItem = newsfeedItems.get(i);
          final int newsfeedId = newsfeedItem.getId();
          final RuntimeExceptionDao<NewsfeedStatusRead, Integer> statusDao = getRuntimeExceptionDao(NewsfeedStatusRead.class);
          newsfeedItem.setRead(
              statusDao.queryForId(newsfeedId) != null);
          getRuntimeExceptionDao(NewsfeedItem.class).createOrUpdate(newsfeedItem);

          if (newsfeedItem.getImages() != null) {
            final NewsfeedImage images = newsfeedItem.getImages();
            getRuntimeExceptionDao(NewsfeedImage.class).callBatchTasks(new Callable<Void>() {
              @Override
              public Void call() throws Exception {
                getRuntimeExceptionDao(NewsfeedImage.class).createOrUpdate(images);
                return null;
              }
            });
          }
        }
        return null;
      }
    });
  }

  /**
   * Records each id as read by upserting a status row, so marking an id twice keeps one row;
   * saveNewsfeedItems reads these rows to set the flag. Errors are swallowed.
   */
  public final void markNewsfeedRead(final int[] newsfeedIds) {
    try {
      getRuntimeExceptionDao(NewsfeedStatusRead.class).callBatchTasks(new Callable<Void>() {
        @Override
        public Void call() throws Exception {
          for (int i = 0; i < newsfeedIds.length; i++) {
            NewsfeedStatusRead statusRead = new NewsfeedStatusRead();
            statusRead.setNewsfeedId(newsfeedIds[i]);
            getRuntimeExceptionDao(NewsfeedStatusRead.class).createOrUpdate(statusRead);
          }
          return null;
        }
      });
    } catch (Exception ignored) {
    }
  }

  public final void savePulsaSuggestion(final PulsaInputSuggestion suggestion) {
    // Wraps the single insert from the helper below in callBatchTasks; unlike markNewsfeedRead, a
    // failure propagates to the caller.
    getRuntimeExceptionDao(PulsaInputSuggestion.class).callBatchTasks(
        () -> createPulsaSuggestion(suggestion));
  }

  private Void createPulsaSuggestion(final PulsaInputSuggestion suggestion) throws Exception {
    getRuntimeExceptionDao(PulsaInputSuggestion.class).create(suggestion);
    return null;
  }

  public final void savePrefixAreas(final PrefixAreas[] prefixAreas) {
    // Appends every prefix area without deleting anything first; clearVouchers is what empties
    // this table.
    getRuntimeExceptionDao(PrefixAreas.class).callBatchTasks(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        for (PrefixAreas prefixArea : prefixAreas) {
          getRuntimeExceptionDao(PrefixAreas.class).create(prefixArea);
        }
        return null;
      }
    });
  }

  public final void saveTrainSchedules(final List<TrainSchedule> schedules, final int mode,
      final String stationTo, final String stationFrom, final String cityTo,
      final String cityFrom) {
    getRuntimeExceptionDao(TrainSchedule.class).callBatchTasks(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        for (TrainSchedule schedule : schedules) {
          Date arrivalTime = null;
          Date departureTime = null;
          // Times are parsed as HH:mm into Dates stored alongside the raw strings. If the arrival
          // parse fails, neither Date is set; if only departure fails, arrival is kept. The
          // schedule is saved either way.
          SimpleDateFormat format = new SimpleDateFormat("HH:mm");
          try {
            arrivalTime = format.parse(schedule.getArrivalTime());
            departureTime = format.parse(schedule.getDepatureTime());
          } catch (ParseException e) {
            e.printStackTrace();
          }

          schedule.setFormatArrivalTime(arrivalTime);
          schedule.setFormatDepatureTime(departureTime);
          // Stamps each row with the search mode and the station and city names, so
          // getFilteredTrainSchedules can select rows by schedule_mode.
          schedule.setMode(mode);
          schedule.setTrainStationFrom(stationFrom);
          schedule.setTrainCityFrom(cityFrom);
          schedule.setTrainStationTo(stationTo);
          schedule.setTrainCityTo(cityTo);

          // duration becomes hours.minutes as a double, minutes zero-padded
          String duration = schedule.getDuration();
          // Expects "<h> jam <m> ..." or "<m> ...": "2 jam 5 menit" splits into
          // ["2","jam","5","menit"], pads 5 to "05" and stores 2.05, while "45 menit" stores 0.45.
          // Padding keeps 5 minutes (2.05) below 50 minutes (2.50) when sorting by
          // format_duration. A value containing "jam" with fewer than three tokens, or a
          // non-numeric minute token, throws and aborts the batch.
          String[] splitDurasi = duration.split(" ");
          double convert;
          if (duration.toLowerCase().contains("jam")) {
            String hourString = splitDurasi[0];
            String minuteString =
                Integer.parseInt(splitDurasi[2]) < 10 ? "0" + splitDurasi[2] : splitDurasi[2];
            convert =
                Double.parseDouble(hourString + "." + minuteString);
          } else {
            String minuteString =
                Integer.parseInt(splitDurasi[0]) < 10 ? "0" + splitDurasi[0] : splitDurasi[0];

            convert = Double.parseDouble("0." + minuteString);
          }

          schedule.setDurationFormat(convert);
          String className = schedule.getClassNameDetail();
          // Upper-cases only the first character of the class name; an empty name would throw from
          // substring.
          schedule.setClassNameDetail(
              className.substring(0, 1).toUpperCase() + className.substring(1));

          getRuntimeExceptionDao(TrainSchedule.class).create(schedule);
        }
        return null;
      }
    });
  }

  public final void saveFlightSchedules(final List<FlightScheduleItem> schedules,
      final String sessionId, final boolean depart, final long appSearchSession) {
    try {
      // Tags each flight with the leg direction, the server session id and the app search session;
      // getFilteredFlightSchedules later returns only rows matching depart and app_search_session.
      // Errors are swallowed, so a failure is not reported to the caller.
      getRuntimeExceptionDao(FlightScheduleItem.class).callBatchTasks(new Callable<Void>() {
        @Override
        public Void call() throws Exception {
          for (int i = 0; i < schedules.size(); i++) {
            FlightScheduleItem item = schedules.get(i);
            item.setDepart(depart);
            item.setSessionId(sessionId);
            item.setAppSearchSession(appSearchSession);
            getRuntimeExceptionDao(FlightScheduleItem.class).create(item);
          }

          return null;
        }
      });
    } catch (Exception ignored) {
    }
  }

  public final void saveTrainStations(final List<TrainStation> stations) {
    // Upserts by id, so resaving a station replaces its stored row instead of duplicating it.
    getRuntimeExceptionDao(TrainStation.class).callBatchTasks(new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        for (TrainStation station : stations) {
          getRuntimeExceptionDao(TrainStation.class).createOrUpdate(station);
        }
        return null;
      }
    });
  }

  public final void saveProductsUtilityOld(final List<ProductsUtilityOld> productsUtilities) {
    // Stores the old-format utility tree: each parent is inserted, its children get the parent's
    // id, and each child with items also stores its type detail and its items, linked to the
    // child's id. gmIndex counts across all children of all parents, so sort_id records the
    // overall arrival order that getGrandChildrenOld sorts by. A child with items is expected to
    // carry a non-null type detail.
    getRuntimeExceptionDao(ProductsUtilityOld.class).callBatchTasks(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        int gmIndex = 0;
        for (ProductsUtilityOld utility : productsUtilities) {
          getRuntimeExceptionDao(ProductsUtilityOld.class).create(utility);

          if (utility.getProductList() != null) {
            for (ProductsUtilityChildOld child : utility.getProductList()) {
              child.setIdParent(utility.getId());
              getRuntimeExceptionDao(ProductsUtilityChildOld.class).createOrUpdate(child);

              if (child.getItems() != null) {
                ProductsUtilityTypeDetailOld detail = child.getTypeDetail();
                detail.setParentId(child.getId());
                getRuntimeExceptionDao(ProductsUtilityTypeDetailOld.class).createOrUpdate(detail);

                for (ProductsUtilityGrandChildOld grandChild : child.getItems()) {
                  grandChild.setParentId(child.getId());
                  grandChild.setSortId(gmIndex);
                  getRuntimeExceptionDao(ProductsUtilityGrandChildOld.class)
                      .createOrUpdate(grandChild);
                  gmIndex++;
                }
              }
            }
          }
        }
        return null;
      }
    });
  }

  public final void saveVoucherAttributes(VoucherAttributes voucherAttributes) {
    // Single insert without a batch; a failure propagates as RuntimeException.
    getRuntimeExceptionDao(VoucherAttributes.class).create(voucherAttributes);
  }

  public final void saveVoucherLists(final List<VoucherList> voucherLists) {
    getRuntimeExceptionDao(VoucherList.class).callBatchTasks(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        for (VoucherList voucherList : voucherLists) {
          getRuntimeExceptionDao(VoucherList.class).create(voucherList);
        }
        return null;
      }
    });
  }

  public final void saveVouchers(final Vouchers[] vouchers) {
    getRuntimeExceptionDao(Vouchers.class).callBatchTasks(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        for (int i = 0; i < vouchers.length; i++) {
          Vouchers voucherGroup = vouchers[i];
          // The array position becomes idQueue, which getVouchersWithLists sorts by to restore
          // this array's order.
          voucherGroup.setIdQueue(i);

          getRuntimeExceptionDao(Vouchers.class).create(voucherGroup);
        }
        return null;
      }
    });
  }

  /**
   * Empties the three newsfeed tables, read markers included, so previously read items come back
   * unread after the next save.
   */
  public final void clearNewsfeed() throws SQLException {
    TableUtils.clearTable(getConnectionSource(), NewsfeedItem.class);
    TableUtils.clearTable(getConnectionSource(), NewsfeedImage.class);
    TableUtils.clearTable(getConnectionSource(), NewsfeedStatusRead.class);
  }

  /**
   * Empties the group, list, prefix and attribute tables in turn; the first failure stops the rest
   * and is thrown.
   */
  public final void clearVouchers() throws SQLException {
    TableUtils.clearTable(getConnectionSource(), Vouchers.class);
    TableUtils.clearTable(getConnectionSource(), VoucherList.class);
    TableUtils.clearTable(getConnectionSource(), PrefixAreas.class);
    TableUtils.clearTable(getConnectionSource(), VoucherAttributes.class);
  }

  /**
   * Generic clear for any mapped entity class; the raw Class is handed straight to TableUtils.
   */
  public final void clearTable(Class cl) throws SQLException {
    TableUtils.clearTable(getConnectionSource(), cl);
  }

  public final void saveShippingProvinces(final List<KudoShippingProvince> provinces) {
    getRuntimeExceptionDao(KudoShippingProvince.class).callBatchTasks(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Deleting every province inside the same batch as the inserts makes the call a full
        // replacement rather than an append.
        getRuntimeExceptionDao(KudoShippingProvince.class).deleteBuilder().delete();
        for (KudoShippingProvince province : provinces) {
          getRuntimeExceptionDao(KudoShippingProvince.class).create(province);
        }
        return null;
      }
    });
  }

  public final FlightAirlineItem findAirlineByName(String name) {
    FlightAirlineItem flightAirlineItem;
    // Returns the first airline whose name matches exactly, or null when none matches or the query
    // fails.
    try {
      flightAirlineItem = getRuntimeExceptionDao(FlightAirlineItem.class).queryBuilder()
          .where()
          .eq("airlinesName", name)
          .queryForFirst();
    } catch (SQLException e) {
      flightAirlineItem = null;
    }
    return flightAirlineItem;
  }

  public final List<FlightAirportItem2> getAirportItems() {
    List<FlightAirportItem2> airportItems;
    try {
      // GROUP BY airport_code collapses duplicate codes to one row each, ordered by sort and then
      // region; on error the failure is reported and an empty list is returned.
      airportItems = getRuntimeExceptionDao(FlightAirportItem2.class).queryBuilder().groupBy("airport_code").orderBy("sort", true).orderBy("airport_region", true).distinct().query();
    } catch (SQLException e) {
      airportItems = new ArrayList<>();
      CrashReporter.logError(e);
    }
    return airportItems;
  }

  public final FlightAirportItem2 findAirportItemByCode(String code) {
    FlightAirportItem2 item;
    try {
      item = getRuntimeExceptionDao(FlightAirportItem2.class).queryBuilder().where().eq("airport_code", code).queryForFirst();
    } catch (SQLException e) {
      item = null;
    }
    return item;
  }

  public final List<FlightAirportItem2> getRecentAirportItems() {
    List<FlightAirportItem2> airportItems;
    try {
      // The subquery selects up to three distinct airport codes from the history table, picked by
      // descending id. The outer query returns one airport per matching code, in no set order.
      // Errors yield an empty list.
      QueryBuilder<FlightAirportItemHistory2, ?> history2 = getRuntimeExceptionDao(FlightAirportItemHistory2.class).queryBuilder().orderBy("id", false).limit((long) 3).groupBy("airport_code").distinct().selectColumns("airport_code");
      airportItems = getRuntimeExceptionDao(FlightAirportItem2.class).queryBuilder().groupBy("airport_code").distinct().where().in("airport_code", history2).query();
    } catch (SQLException e) {
      airportItems = new ArrayList<>();
    }
    return airportItems;
  }

  public final List<FlightAirportItemHistory2> getRecentAirportHistory() {
    List<FlightAirportItemHistory2> airportItems;
    try {
      // Returns the two newest history rows by id with only airport_code filled; other fields keep
      // their defaults.
      airportItems = getRuntimeExceptionDao(FlightAirportItemHistory2.class).queryBuilder().orderBy("id", false).limit((long) 2).selectColumns("airport_code").query();
    } catch (SQLException e) {
      airportItems = new ArrayList<>();
    }
    return airportItems;
  }

  public final List<FlightAirportItem> getAllAirportItems() {
    List<FlightAirportItem> airportItems;
    // Loads every row unordered; there is no handler here, so a failure surfaces as
    // RuntimeException.
    airportItems = getRuntimeExceptionDao(FlightAirportItem.class).queryForAll();

    return airportItems;
  }

  public final FlightAirportItem findAirportByCode(String code) {
    FlightAirportItem item;
    try {
      // Exact match on airportCode in the older airport table; null when nothing matches or on
      // error.
      item = getRuntimeExceptionDao(FlightAirportItem.class).queryBuilder()
          .where()
          .eq("airportCode", code)
          .queryForFirst();
    } catch (SQLException e) {
      item = null;
    }
    return item;
  }

  public final List<FlightAirportItemHistory> getRecentAirportHistories() {
    List<FlightAirportItemHistory> airportHistories;
    try {
      // Up to three newest rows with only the selected location columns filled; DISTINCT applies
      // to those columns, so identical entries collapse. Empty on error.
      airportHistories =
          getRuntimeExceptionDao(FlightAirportItemHistory.class).queryBuilder()
              .orderBy("id", false)
              .limit((long) 3)
              .distinct()
              .selectColumns("airport_code", "airport_city",
                  "airport_name", "gmt", "time_zone")
              .query();
    } catch (SQLException e) {
      airportHistories = new ArrayList<>();
    }
    return airportHistories;
  }

  public final List<FlightAirportItem2> getInternationalAirportItems(boolean isInternational) {
    List<FlightAirportItem2> items;

    try {
      // Filters on the international flag, one row per code, sorted by airport_detail, then sort,
      // then region; empty on error.
      items =
          getRuntimeExceptionDao(FlightAirportItem2.class).queryBuilder()
              .groupBy("airport_code")
              .distinct()
              .orderBy("airport_detail", true)
              .orderBy("sort", true)
              .orderBy("airport_region", true)
              .where()
              .eq("international", isInternational)
              .query();
    } catch (SQLException e) {
      items = new ArrayList<>();
      CrashReporter.logError(e);
    }

    return items;
  }

  public final List<TrainStation> getAllTrainStations() {
    return getRuntimeExceptionDao(TrainStation.class).queryForAll();
  }

  public final List<TrainStation> getTrainStationsSortedByCity() {
    List<TrainStation> trainstations;
    QueryBuilder<TrainStation, ?> qb =
        getRuntimeExceptionDao(TrainStation.class).queryBuilder();
    try {
      // Falls back to the unsorted full list when the sorted query cannot be prepared or run.
      qb.orderBy("city_name", true);
      PreparedQuery<TrainStation> query = qb.prepare();
      trainstations = getRuntimeExceptionDao(TrainStation.class).query(query);
    } catch (SQLException e) {
      trainstations = getRuntimeExceptionDao(TrainStation.class).queryForAll();
      e.getMessage();
    }
    return trainstations;
  }

  public final List<TrainStation> getPopularTrainStations() {
    List<TrainStation> trainstations;
    QueryBuilder<TrainStation, ?> qb =
        getRuntimeExceptionDao(TrainStation.class).queryBuilder();
    try {
      // Compares popular_station with the text "1"; empty list on error.
      qb.where().eq("popular_station", "1");
      PreparedQuery<TrainStation> query = qb.prepare();
      trainstations = getRuntimeExceptionDao(TrainStation.class).query(query);
    } catch (SQLException e) {
      trainstations = new ArrayList<>();
      e.getMessage();
    }
    return trainstations;
  }

  public final List<FlightCountryItem> getCountryItems() {
    List<FlightCountryItem> countries;
    try {
      // Two queries put the "ID" entries first, followed by every other country sorted by name. If
      // either query fails, the partial result is discarded and an empty list is returned.
      countries =
          getRuntimeExceptionDao(FlightCountryItem.class).queryBuilder()
              .where()
              .eq("country_code", "ID")
              .query();

      countries.addAll(
          getRuntimeExceptionDao(FlightCountryItem.class).queryBuilder()
              .orderBy("country_name", true)
              .where()
              .ne("country_code", "ID")
              .query());
    } catch (SQLException e) {
      countries = new ArrayList<>();
      CrashReporter.logError(e);
    }
    return countries;
  }

  public final List<FlightScheduleItem> getFlightScheduleAirlines() {
    List<FlightScheduleItem> airlines;
    try {
      // Distinct airline name and direction pairs from the cached schedules, with other columns
      // unset; returns null rather than an empty list on error.
      airlines = getRuntimeExceptionDao(FlightScheduleItem.class).queryBuilder()
          .distinct()
          .selectColumns("airline_name", "depart")
          .query();
    } catch (SQLException e) {
      airlines = null;
    }
    return airlines;
  }

  public final List<GlobalCategoryTier1> getGlobalCategories(int vendorId, String type) {
    List<GlobalCategoryTier1> globalCategoryTier1s;
    try {
      QueryBuilder<GlobalCategoryTier1, ?> queryBuilder =
          getRuntimeExceptionDao(GlobalCategoryTier1.class).queryBuilder();
      Where<GlobalCategoryTier1, ?> where = queryBuilder.where();
      where.eq("vendor_id", vendorId);
      // The type condition is added only for a non-empty type, so a null or empty type returns
      // every category of the vendor, ordered by order_no. Returns null on error.
      if (!TextUtils.isEmpty(type)) {
        where.and().eq("type", type);
      }
      queryBuilder.orderBy("order_no", true);
      globalCategoryTier1s = queryBuilder.query();
    } catch (SQLException e) {
      globalCategoryTier1s = null;
    }
    return globalCategoryTier1s;
  }

  public final GrabContentMenu getGrabContentMenu() {
    GrabContentMenu grabContentMenu;
    try {
      // Returns the first stored row, or null when the table is empty or the query fails.
      grabContentMenu = getRuntimeExceptionDao(GrabContentMenu.class).queryBuilder().queryForFirst();
    } catch (SQLException e) {
      grabContentMenu = null;
    }
    return grabContentMenu;
  }

  public final List<GrabItemTutorial> getGrabItemTutorials() {
    return getRuntimeExceptionDao(GrabItemTutorial.class).queryForAll();
  }

  public final List<TrainStationHistory> getTrainStationHistories() {
    List<TrainStationHistory> future;
    QueryBuilder<TrainStationHistory, ?> qb =
        getRuntimeExceptionDao(TrainStationHistory.class).queryBuilder();
    try {
      // Newest date_update first; saveTrainStationHistory relies on this order to find the oldest
      // entry at the end of the list.
      qb.orderBy("date_update", false);
      PreparedQuery<TrainStationHistory> query = qb.prepare();
      future = getRuntimeExceptionDao(TrainStationHistory.class).query(query);
    } catch (SQLException e) {
      future = new ArrayList<>();
      e.printStackTrace();
    }

    return future;
  }

  public final MenuTicketItem getMenuTicketItem(int categoryId) throws SQLException {
    // Exact id lookup that returns null when absent; SQL errors are thrown to the caller.
    MenuTicketItem ticketItem =
        getRuntimeExceptionDao(MenuTicketItem.class).queryBuilder()
            .where()
            .eq("id", categoryId)
            .queryForFirst();

    return ticketItem;
  }

  public final NewsfeedImage getNewsfeedImage(int newsfeedId) {
    final RuntimeExceptionDao<NewsfeedImage, Integer> imageDao = getRuntimeExceptionDao(NewsfeedImage.class);
    // Looks up the image whose primary key equals the newsfeed id; null if none is stored.
    return imageDao.queryForId(newsfeedId);
  }

  public final List<NewsfeedItem> getNewsfeedItems() {
    List<NewsfeedItem> newsfeedItems;
    try {
      // First page of 20 items, newest publish_start_at first, ties broken by higher id; empty on
      // error.
      newsfeedItems = getRuntimeExceptionDao(NewsfeedItem.class).queryBuilder()
          .orderBy("publish_start_at", false)
          .orderBy("id", false)
          .offset((long) 0)
          .limit((long) 20)
          .query();
    } catch (SQLException e) {
      newsfeedItems = new ArrayList<>();
    }
    return newsfeedItems;
  }

  public final List<PdamRegionSearchHistory> getPdamRegionSearchHistories() {
    QueryBuilder<PdamRegionSearchHistory, ?> queryBuilder =
        getRuntimeExceptionDao(PdamRegionSearchHistory.class).queryBuilder();

    List<PdamRegionSearchHistory> pdamRegionIds = new ArrayList<>();
    try {
      // Newest updated_date first; on error the list stays empty and the message is dropped.
      pdamRegionIds.addAll(queryBuilder.orderBy("updated_date", false).query());
    } catch (SQLException e) {
      new StringBuilder("Unable to get data: ").append(e.getMessage());
    }
    return pdamRegionIds;
  }

  public final List<PdamRegionSearchHistoryOld> getPdamRegionSearchHistoriesOld() {
    QueryBuilder<PdamRegionSearchHistoryOld, ?> queryBuilder =
        getRuntimeExceptionDao(PdamRegionSearchHistoryOld.class).queryBuilder();

    List<PdamRegionSearchHistoryOld> pdamRegionIds = new ArrayList<>();
    try {
      // Same ordering and error handling as getPdamRegionSearchHistories, for the old-format
      // history table.
      pdamRegionIds.addAll(queryBuilder.orderBy("updated_date", false).query());
    } catch (SQLException e) {
      new StringBuilder("Unable to get data: ").append(e.getMessage());
    }
    return pdamRegionIds;
  }

  public final List<FlightAirportItem2> getPopularAirportItems() {
    List<FlightAirportItem2> items;

    try {
      // Popular airports only, one per code, ordered by sort and then region; empty on error.
      items =
          getRuntimeExceptionDao(FlightAirportItem2.class).queryBuilder()
              .groupBy("airport_code")
              .distinct()
              .orderBy("sort", true)
              .orderBy("airport_region", true)
              .where()
              .eq("popular", true)
              .query();
    } catch (SQLException e) {
      items = new ArrayList<>();
      CrashReporter.logError(e);
    }

    return items;
  }

  public final InsuranceProduct findInsuranceProductByName(String brandName) {
    InsuranceProduct type;

    try {
      // Exact name match. Returns null when nothing matches but an empty InsuranceProduct when the
      // query fails, so callers get different results in the two cases.
      QueryBuilder<InsuranceProduct, ?> qb =
          getRuntimeExceptionDao(InsuranceProduct.class).queryBuilder();
      qb.where().eq("name", brandName);
      type = qb.queryForFirst();
    } catch (SQLException e) {
      type = new InsuranceProduct();
    }
    return type;
  }

  public final List<InsuranceProductItem> getInsuranceProductItems(int idParent) {
    List<InsuranceProductItem> productItems = new ArrayList<>();
    // Every item whose id_parent equals the given id, copied into a new mutable list.
    productItems.addAll(
        getRuntimeExceptionDao(InsuranceProductItem.class).queryForEq(
            "id_parent", idParent));
    return productItems;
  }

  public final List<ProductsUtilityOld> getProductsUtilityOldTree() {
    // Rebuilds the tree written by saveProductsUtilityOld with one query per parent and two per
    // child. Items come back in query order, not sorted by sort_id as getGrandChildrenOld returns
    // them. Only the first type detail of each child is attached, or null when it has none.
    List<ProductsUtilityOld> productsUtility =
        getRuntimeExceptionDao(ProductsUtilityOld.class).queryForAll();

    for (ProductsUtilityOld utility : productsUtility) {
      int id = utility.getId();
      List<ProductsUtilityChildOld> productsUtilityChildOlds = getProductsUtilityChildOld(id);

      utility.setProductList(productsUtilityChildOlds);

      for (ProductsUtilityChildOld product : productsUtilityChildOlds) {
        int childId = product.getId();
        List<ProductsUtilityGrandChildOld> itemlist = new ArrayList<>();
        itemlist.addAll(
            getRuntimeExceptionDao(ProductsUtilityGrandChildOld.class).queryForEq(
            "id_parent", childId));

        // childId and utilityId both come from the child, so items and type detail are both looked
        // up by the child's id.
        int utilityId = product.getId();
        List<ProductsUtilityTypeDetailOld> typeDetails = new ArrayList<>();
        typeDetails.addAll(getRuntimeExceptionDao(ProductsUtilityTypeDetailOld.class).queryForEq(
            "id_parent", utilityId));

        ProductsUtilityTypeDetailOld details =
            typeDetails.isEmpty() ? null : typeDetails.get(0);
        product.setItems(itemlist);
        product.setTypeDetail(details);
      }
    }
    return productsUtility;
  }

  public final List<ProductsUtilityChildOld> getProductsUtilityChildOld(int parentId) {
    return getRuntimeExceptionDao(ProductsUtilityChildOld.class).queryForEq(
        "id_parent", parentId);
  }

  public final List<ProductsUtilityGrandChildOld> getGrandChildrenOld(int grandChildId) {
    List<ProductsUtilityGrandChildOld> itemlist = new ArrayList<>();
    QueryBuilder<ProductsUtilityGrandChildOld, ?> queryBuilder =
        getRuntimeExceptionDao(ProductsUtilityGrandChildOld.class).queryBuilder();
    try {
      // Items of one child sorted by sort_id, which restores the order saveProductsUtilityOld
      // stored them in; empty on error.
      itemlist.addAll(queryBuilder.orderBy("sort_id", true).where()
          .eq("id_parent", grandChildId)
          .query());
    } catch (SQLException e) {
      new StringBuilder("Unable to get data: ").append(e.getMessage());
    }
    return itemlist;
  }

  public final List<ProductsUtilityGrandChildOld> searchGrandChildrenOld(int grandChildId,
      String query) {
    List<ProductsUtilityGrandChildOld> itemlist = new ArrayList<>();
    QueryBuilder<ProductsUtilityGrandChildOld, ?> queryBuilder =
        getRuntimeExceptionDao(ProductsUtilityGrandChildOld.class).queryBuilder();

    try {
      // The keyword is wrapped in % and bound as a parameter through SelectArg, so it matches any
      // substring of name within one child; a % or _ in the keyword acts as a LIKE wildcard.
      itemlist.addAll(queryBuilder.where()
          .eq("id_parent", grandChildId)
          .and()
          .like("name", new SelectArg("%" + query + "%"))
          .query());
    } catch (SQLException e) {
      new StringBuilder("Unable to find the specified keyword: ").append(e.getMessage());
    }
    return itemlist;
  }

  public final List<PrefixAreas> getPrefixAreas() {
    return getRuntimeExceptionDao(PrefixAreas.class).queryForAll();
  }

  public final List<FlightScheduleItem> getFilteredFlightSchedules(boolean depart,
      TicketFilter filter, TicketSortBy sortBy, List<TicketClasification> checkedListTiket,
      long appSearchSession) {
    List<FlightScheduleItem> scheduleItems;
    QueryBuilder<FlightScheduleItem, ?> queryBuilder =
        getRuntimeExceptionDao(FlightScheduleItem.class).queryBuilder();

    try {
      // Clauses are chained with ORMLite's no-argument and()/or(), each of which joins the clause
      // before it to the one added after it. Every filter group ends with a pending and() that the
      // closing depart and app_search_session clauses complete. Null or empty filters add nothing,
      // leaving just those two clauses.
      Where<FlightScheduleItem, ?> where = queryBuilder.where();
      if (filter != null) {
        if (filter.getTimes() != null && !filter.getTimes().isEmpty()) {
          String startTime = "";
          String endTime = "";

          for (int i = 0; i < filter.getTimes().size(); ++i) {
            TicketTime ticketTime = filter.getTimes().get(i);
            boolean isNight = false;

            if (i > 0) {
              where.or();
            }

            // Windows compare HH:mm text, which orders correctly because the strings are
            // zero-padded: "07:15" falls in MORNING's "04:00"–"11:00". Bounds are inclusive, so
            // "11:00" matches both MORNING and NOON.
            switch (ticketTime.getTicketDay()) {
              case MORNING:
                startTime = "04:00";
                endTime = "11:00";
                break;
              case NOON:
                startTime = "11:00";
                endTime = "15:00";
                break;
              case AFTERNOON:
                startTime = "15:00";
                endTime = "18:30";
                break;
              case NIGHT:
                startTime = "18:30";
                endTime = "23:59";
                isNight = true;
                break;
            }

            where.between("time_departure", startTime, endTime);

            // NIGHT also matches departures from midnight to "04:00", joined to the evening window
            // with OR.
            if (isNight) {
              where.or();
              where.between("time_departure", "00:00", "04:00");
            }
          }

          where.and();
        }

        if (filter.getDurations() != null && !filter.getDurations().isEmpty()) {
          for (int i = 0; i < filter.getDurations().size(); i++) {
            if (i > 0) {
              where.or();
            }

            String value = "";
            TicketDuration ticketDuration = filter.getDurations().get(i);
            // Maps each duration option to the text stored in the type column; the options are
            // OR-ed together.
            switch (ticketDuration) {
              case TRANSIT:
                value = "Transit";
                break;
              case LANGSUNG:
                value = "Langsung";
                break;
              case CONNECTING:
                value = "Connecting";
                break;
            }

            where.eq("type", value);
          }

          where.and();
        }
      }

      if (checkedListTiket != null && !checkedListTiket.isEmpty()) {
        List<String> stringList = new ArrayList<>();
        // Only checked classifications add airline names; if none is checked, the airline filter
        // is skipped entirely.
        for (TicketClasification checkedTiket : checkedListTiket) {
          if (checkedTiket.isChecked()) {
            stringList.add(checkedTiket.getNameClassification());
          }
        }

        if (stringList.size() > 0) {
          where.in("airline_name", stringList);
          where.and();
        }
      }

      where.eq("depart", depart)
          .and()
          .eq("app_search_session", appSearchSession);

      if (sortBy != null) {
        // Sorting is optional. The arrival sort uses date before time, so arrivals on later days
        // come after earlier ones.
        switch (sortBy) {
          case SORT_TIME_ARRIVAL:
            queryBuilder.orderBy("date_arrival_final", true);
            queryBuilder.orderBy("time_arrival_final", true);
            break;
          case SORT_TIME_DEPATURE:
            queryBuilder.orderBy("time_departure", true);
            break;
          case SORT_ALPHABETH_A:
            queryBuilder.orderBy("airline_name", true);
            break;
          case SORT_ALPHABETH_Z:
            queryBuilder.orderBy("airline_name", false);
            break;
          case SORT_MIN_PRICE:
            queryBuilder.orderBy("price", true);
            break;
          case SORT_MAX_PRICE:
            queryBuilder.orderBy("price", false);
            break;
        }
      }

      queryBuilder.prepareStatementString();
      scheduleItems = queryBuilder.query();
    } catch (SQLException e) {
      // Any SQL error yields an empty list.
      scheduleItems = new ArrayList<>();
    }
    return scheduleItems;
  }

  public final String getTrainCity(String stationCode) {
    String city = "";
    QueryBuilder<TrainStation, ?> qb =
        getRuntimeExceptionDao(TrainStation.class).queryBuilder();
    try {
      // Returns the city for a station code, or "" when no station matches or the query fails.
      qb.where().eq("station_code", stationCode);
      PreparedQuery<TrainStation> query = qb.prepare();
      TrainStation station = getRuntimeExceptionDao(TrainStation.class).queryForFirst(query);
      city = station != null ? station.getCity() : "";
    } catch (SQLException e) {
      e.printStackTrace();
    }

    return city;
  }

  public final List<TrainSchedule> getFilteredTrainSchedules(int mode, TicketFilter filter,
      TicketSortBy sortBy, List<TicketClasification> checkedListTiket) {
    List<TrainSchedule> schedules = new ArrayList<>();
    QueryBuilder<TrainSchedule, ?> qb =
        getRuntimeExceptionDao(TrainSchedule.class).queryBuilder();
    try {
      Where<TrainSchedule, ?> where = qb.where();
      if (filter != null) {
        if (filter.getTimes() != null && !filter.getTimes().isEmpty()) {
          String startTime = "";
          String endTime = "";
          for (int i = 0; i < filter.getTimes().size(); ++i) {
            TicketTime ticketTime = filter.getTimes().get(i);
            boolean isNight = false;

            // The train windows differ from the flight ones: MORNING "04:00"–"12:00", AFTERNOON
            // "13:00"–"18:00", NIGHT "19:00"–"23:59" plus "00:00"–"03:00". A departure between
            // windows, such as "12:30", matches no option.
            switch (ticketTime.getTicketDay()) {
              case MORNING:
                startTime = "04:00";
                endTime = "12:00";
                break;
              case AFTERNOON:
                startTime = "13:00";
                endTime = "18:00";
                break;
              case NIGHT:
                startTime = "19:00";
                endTime = "23:59";
                isNight = true;
                break;
            }
            if (i > 0) {
              where.or();
            }
            where.between("departure_time", startTime, endTime);
            if (isNight) {
              where.or().between("departure_time", "00:00", "03:00");
            }
          }

          where.and();
        }
        // Restricts results to the selected detail classes with IN.
        if (filter.getTrainClass() != null && filter.getTrainClass().size() > 0) {
          where.in("detail_class_name", filter.getTrainClass());
          where.and();
        }
      }
      if (checkedListTiket != null && checkedListTiket.size() > 0) {
        List<String> stringList = new ArrayList<>();
        for (TicketClasification checkedTiket : checkedListTiket) {
          if (checkedTiket.isChecked()) {
            stringList.add(checkedTiket.getNameClassification());
          }
        }

        if (stringList.size() > 0) {
          where.in("train_name", stringList);
          where.and();
        }
      }

      where.eq("schedule_mode", mode);
      // SORT_SHORTEST_DURATION orders by format_duration, the hours.minutes value built in
      // saveTrainSchedules.
      if (sortBy != null) {
        switch (sortBy) {
          case SORT_TIME_ARRIVAL:
            qb.orderBy("arrival_date", true);
            break;
          case SORT_TIME_DEPATURE:
            qb.orderBy("departure_date", true);
            break;
          case SORT_ALPHABETH_A:
            qb.orderBy("train_name", true).orderBy("train_id", true);
            break;
          case SORT_ALPHABETH_Z:
            qb.orderBy("train_name", false).orderBy("train_id", false);
            break;
          case SORT_MIN_PRICE:
            qb.orderBy("price_adult_clean", true);
            break;
          case SORT_MAX_PRICE:
            qb.orderBy("price_adult_clean", false);
            break;
          case SORT_SHORTEST_DURATION:
            qb.orderBy("format_duration", true);
            break;
        }
      }
      PreparedQuery<TrainSchedule> query = qb.prepare();
      schedules = getRuntimeExceptionDao(TrainSchedule.class).query(query);
      // Runs after the database sort and moves sold-out trains behind the rest, keeping the chosen
      // order within each group. On a SQL error the empty list created at the start is returned.
      sortTrainSchedulesByAvailability(schedules);
    } catch (SQLException e) {
      e.printStackTrace();
    }
    return schedules;
  }

  public final List<Vouchers> getVouchersWithLists() throws SQLException {
    // Groups come back in idQueue order, matching their positions in the array given to
    // saveVouchers, and each gets the lists whose item_group equals its id.
    List<Vouchers> vouchersGroups =
        getRuntimeExceptionDao(Vouchers.class).queryBuilder().orderBy("idQueue", true).query();

    int index = 0;
    for (Vouchers voucher : vouchersGroups) {
      voucher.setVoucherLists(
          getRuntimeExceptionDao(VoucherList.class).queryForEq("item_group", voucher.getId()));
      vouchersGroups.set(index, voucher);
      index++;
    }

    return vouchersGroups;
  }

  public final void replaceAirlineItems(final List<FlightAirlineItem> airlineItems)
      throws SQLException {
    // Clearing and refilling run in one transaction, so if any insert fails everything rolls back,
    // the previous airlines stay, and the error reaches the caller as SQLException.
    TransactionManager.callInTransaction(getConnectionSource(), new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        TableUtils.clearTable(getConnectionSource(), FlightAirlineItem.class);
        for (int i = 0; i < airlineItems.size(); i++) {
          FlightAirlineItem flightAirlineItem = airlineItems.get(i);
          getRuntimeExceptionDao(FlightAirlineItem.class).create(flightAirlineItem);
        }
        return null;
      }
    });
  }

  public final void replaceAirportItems2(final List<FlightAirportItem2> airportItems)
      throws SQLException {
    // Same clear-and-refill transaction as replaceAirlineItems, for the newer airport table.
    TransactionManager.callInTransaction(getConnectionSource(), new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        TableUtils.clearTable(getConnectionSource(), FlightAirportItem2.class);
        for (int i = 0; i < airportItems.size(); i++) {
          FlightAirportItem2 airportItem = airportItems.get(i);
          getRuntimeExceptionDao(FlightAirportItem2.class).create(airportItem);
        }
        return null;
      }
    });
  }

  public final void replaceAirportItems(final List<FlightAirportItem> airportItems)
      throws SQLException {
    // Same clear-and-refill transaction, for the older airport table.
    TransactionManager.callInTransaction(getConnectionSource(), new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        TableUtils.clearTable(getConnectionSource(), FlightAirportItem.class);
        for (int i = 0; i < airportItems.size(); i++) {
          FlightAirportItem airportItem = airportItems.get(i);
          getRuntimeExceptionDao(FlightAirportItem.class).create(airportItem);
        }
        return null;
      }
    });
  }

  public final void replaceCountryItems(final List<FlightCountryItem> countryItems)
      throws SQLException {
    // Same clear-and-refill transaction, for countries; getCountryItems reads them back.
    TransactionManager.callInTransaction(getConnectionSource(), new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        TableUtils.clearTable(getConnectionSource(), FlightCountryItem.class);

        for (FlightCountryItem countries : countryItems) {
          getRuntimeExceptionDao(FlightCountryItem.class).create(countries);
        }
        return null;
      }
    });
  }

  public final void replaceMenuTicketItems(final List<MenuTicketItem> menuTicketItems)
      throws SQLException {
    // Same clear-and-refill transaction, for ticket menu items looked up by getMenuTicketItem.
    TransactionManager.callInTransaction(getConnectionSource(), new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        TableUtils.clearTable(getConnectionSource(), MenuTicketItem.class);
        for (int i = 0; i < menuTicketItems.size(); i++) {
          MenuTicketItem menuTicketItem = menuTicketItems.get(i);
          getRuntimeExceptionDao(MenuTicketItem.class).create(menuTicketItem);
        }
        return null;
      }
    });
  }

  public final void replaceFlightProtips(final List<FlightProtips> protipsList)
      throws SQLException {
    // Same clear-and-refill transaction, for flight tips.
    TransactionManager.callInTransaction(getConnectionSource(), new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        TableUtils.clearTable(getConnectionSource(), FlightProtips.class);

        for (FlightProtips protips : protipsList) {
          getRuntimeExceptionDao(FlightProtips.class).create(protips);
        }
        return null;
      }
    });
  }

  public final void saveGrabContentMenu(final GrabContentMenu grabContentMenu) {
    // Upserts the single menu object by id; the matching getter returns the first stored row.
    getRuntimeExceptionDao(GrabContentMenu.class).callBatchTasks(new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        getRuntimeExceptionDao(GrabContentMenu.class).createOrUpdate(grabContentMenu);
        return null;
      }
    });
  }

  public final void saveGrabItemTutorials(final List<GrabItemTutorial> grabItemTutorialList) {
    // Upserts each tutorial by id, so resaving replaces a row rather than duplicating it.
    getRuntimeExceptionDao(GrabItemTutorial.class).callBatchTasks(new Callable<Object>() {
      @Override
      public Object call() throws Exception {
        for (GrabItemTutorial tutorial : grabItemTutorialList) {
          getRuntimeExceptionDao(GrabItemTutorial.class).createOrUpdate(tutorial);
        }
        return null;
      }
    });
  }

  /**
   * Used by onUpgrade so an ALTER or DELETE runs only when the entity's table exists; on devices
   * without the table, the statement is skipped instead of failing.
   */
  private void executeRawIfTableExists(Class<?> cls, String query) {
    RuntimeExceptionDao<?, ?> dao = getRuntimeExceptionDao(cls);
    if (dao.isTableExists()) {
      dao.executeRawNoArgs(query);
    }
  }

  /**
   * Stable partition on remainSeat: rows whose value parses to 0 move after all others, and each
   * group keeps its order. Example: seats "0","5","0","2" become "5","2","0","0". The list is
   * rewritten in place; a non-numeric remainSeat throws NumberFormatException, which the caller's
   * SQLException handler does not catch.
   */
  private static void sortTrainSchedulesByAvailability(List<TrainSchedule> schedules) {
    List<TrainSchedule> seatAvailable = new ArrayList<>();
    List<TrainSchedule> noAvailableSeat = new ArrayList<>();

    for (TrainSchedule schedule : schedules) {
      if (Integer.parseInt(schedule.getRemainSeat()) == 0) {
        noAvailableSeat.add(schedule);
      } else {
        seatAvailable.add(schedule);
      }
    }

    seatAvailable.addAll(noAvailableSeat);

    schedules.clear();
    schedules.addAll(seatAvailable);
  }

  /**
   * Drops the cart table and rebuilds it from the current entity, discarding any saved cart; a
   * create failure is logged and rethrown, aborting the upgrade.
   */
  private void recreateCartItemTable(SQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS CartItem");

    try {
      TableUtils.createTableIfNotExists(connectionSource, CartItem.class);
    } catch (SQLException e) {
      CrashReporter.logError(e);
      throw new RuntimeException(e);
    }
  }

  /**
   * Same drop-and-rebuild for the newsfeed table; cached items are lost until the next
   * saveNewsfeedItems.
   */
  private void recreateNewsfeedItemTable(SQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS newsfeed_item");

    try {
      TableUtils.createTableIfNotExists(connectionSource, NewsfeedItem.class);
    } catch (final SQLException e) {
      CrashReporter.logError(e);
      throw new RuntimeException(e);
    }
  }

  /**
   * Both spellings of the table name are dropped before rebuilding, so the user table ends empty
   * in its current shape; a create failure is logged and rethrown.
   */
  private void recreateUserTable(SQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS user");
    db.execSQL("DROP TABLE IF EXISTS User");

    try {
      TableUtils.createTableIfNotExists(connectionSource, User.class);
    } catch (final SQLException e) {
      CrashReporter.logError(e);
      throw new RuntimeException(e);
    }
  }
}
