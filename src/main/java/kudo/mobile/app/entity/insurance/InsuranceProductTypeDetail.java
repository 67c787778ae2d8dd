/*
 * Reuses ProductsUtilityTypeDetail as it stands, mapping it to its own ORMLite table and making it
 * parcelable through Parceler.
 */
package kudo.mobile.app.entity.insurance;

import com.j256.ormlite.table.DatabaseTable;

import kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetail;

import org.parceler.Parcel;

@DatabaseTable(tableName = InsuranceProductTypeDetail.TABLE_NAME)
@Parcel
public class InsuranceProductTypeDetail extends ProductsUtilityTypeDetail {
    public static final String TABLE_NAME = "life_insurance_type_detail";
}
