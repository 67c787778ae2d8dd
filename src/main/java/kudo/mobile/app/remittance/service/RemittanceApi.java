/*
 * Retrofit interface that fetches a product group by id with GET. The id fills the path segment,
 * so id 12 requests /v3/items/ex/product/group/12, and the result arrives as LiveData of Resource.
 */
package kudo.mobile.app.remittance.service;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.remittance.model.ProductGroupResponse;
import kudo.mobile.app.rest.Resource;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface RemittanceApi {

  @GET("/v3/items/ex/product/group/{product_group_id}")
  LiveData<Resource<ProductGroupResponse>> getRemittanceProductGroup(
      @Path("product_group_id") int productGroupId);
}
