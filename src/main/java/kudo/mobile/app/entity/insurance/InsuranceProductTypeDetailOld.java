/*
 * Insurance variant of ProductsUtilityTypeDetailOld, marked for ORMLite table storage and for
 * Parceler, with no fields of its own.
 */
package kudo.mobile.app.entity.insurance;

import com.j256.ormlite.table.DatabaseTable;

import kudo.mobile.app.product.utility.entity.ProductsUtilityTypeDetailOld;

import org.parceler.Parcel;

@DatabaseTable (tableName = "life_insurance_type_detail")
@Parcel
public class InsuranceProductTypeDetailOld extends ProductsUtilityTypeDetailOld {

  public static final String TABLE_NAME = "life_insurance_type_detail_old";

}
