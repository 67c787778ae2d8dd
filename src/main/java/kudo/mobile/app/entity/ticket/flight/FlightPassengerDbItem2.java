package kudo.mobile.app.entity.ticket.flight;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Stored row form of FlightPassenger2. ORMLite generates mId when the row is created and writes it
 * back to the object.
 */
@DatabaseTable(tableName = "FlightPassenger2")
public class FlightPassengerDbItem2 extends FlightPassenger2 {

	public static final String TABLE_NAME = "FlightPassenger2";
	public static final String ID_COLUMN_NAME = "_id";

	@DatabaseField(columnName = ID_COLUMN_NAME, generatedId = true)
	int mId;

	public void setId(int id) {
		this.mId = id;
	}

	public int getId() {
		return mId;
	}

}
