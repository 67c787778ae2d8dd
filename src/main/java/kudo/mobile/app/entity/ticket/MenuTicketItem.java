/*
 * Holds one ticket menu entry: id, name, icon, two commission values, a terms URL and a
 * maintenance flag. Gson fills it from JSON keys, ORMLite stores it in the menu_ticket_item table,
 * and MenuTicketItem$$Parcelable copies it through a Parcel by touching the package-private fields
 * directly. It can also be built from a ShopMenuEntity plus a separately supplied id.
 */
package kudo.mobile.app.entity.ticket;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kudo.mobile.app.mainmenu.shop.ShopMenuEntity;

import org.parceler.Parcel;

@DatabaseTable(tableName = "menu_ticket_item")
@Parcel
public class MenuTicketItem {

  /**
   * Fixed menu ids for the ticket types; flight has two distinct values.
   */
  public static final int TYPE_TICKET_FLIGHT = 126;
  public static final int TYPE_TICKET_TRAIN = 127;
  public static final int TYPE_TICKET_FLIGHT_2 = 1904;

  private static final String COLUMN_NAME = "name";
  public static final String COLUMN_ID = "id";
  private static final String COLUMN_ICON = "icon";
  private static final String COLUMN_MAINTENANCE = "maintenance";

  @SerializedName(value = "id")
  @DatabaseField(columnName = COLUMN_ID) int mId;

  @SerializedName(value = "name")
  @DatabaseField(columnName = COLUMN_NAME) String mName;

  @SerializedName(value = "icon")
  @DatabaseField(columnName = COLUMN_ICON) String mIcon;

  /**
   * The JSON key and the database column differ here (item_komisi versus itemKomisi), so renaming
   * one does not rename the other.
   */
  @SerializedName(value = "item_komisi")
  @DatabaseField(columnName = "itemKomisi") double mCommissionItem;

  @SerializedName(value = "item_komisi_2")
  @DatabaseField(columnName = "itemKomisi2") double mCommissionItem2;

  @SerializedName(value = "url_term")
  @DatabaseField(columnName = "url_term") String mUrlTermCondition;

  @SerializedName(value = "maintenance")
  @DatabaseField(columnName = COLUMN_MAINTENANCE) boolean mMaintenance;

  /**
   * MenuTicketItem$$Parcelable.read creates the item with this constructor and then assigns each
   * field itself.
   */
  public MenuTicketItem() {
  }

  /**
   * Every value but the id is copied from the entity; the id comes from menuId.
   */
  public MenuTicketItem(int menuId, ShopMenuEntity shopMenuEntity) {
    mId = menuId;
    mName = shopMenuEntity.getName();
    mIcon = shopMenuEntity.getIcon();
    mCommissionItem = shopMenuEntity.getItemKomisi();
    mCommissionItem2 = shopMenuEntity.getItemKomisi2();
    mUrlTermCondition = shopMenuEntity.getUrlTerm();
    mMaintenance = shopMenuEntity.isMaintenance();
  }

  public String getUrlTermCondition() {
    return mUrlTermCondition;
  }

  public double getCommissionItem2() {
    return mCommissionItem2;
  }

  public String getIcon() {
    return mIcon;
  }

  public int getId() {
    return mId;
  }

  public double getCommissionItem() {
    return mCommissionItem;
  }

  public String getName() {
    return mName;
  }

  public boolean isMaintenance() {
    return mMaintenance;
  }
}
