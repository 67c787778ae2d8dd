/*
 * Declares the Retrofit endpoints of the finance service: the service catalog, a provider menu,
 * its application form, an installment simulation, the multipart loan referral submission and a
 * paged status list. Every method returns LiveData wrapping an ApiResponse. Callers read the
 * server's result or error from that wrapper rather than from a thrown exception or a Call object.
 */
package kudo.mobile.app.finance.api;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.finance.entity.LoanDataList;
import kudo.mobile.app.finance.entity.LoanReferralDetail;
import kudo.mobile.app.finance.entity.LoanSimulation;
import kudo.mobile.app.finance.entity.ServiceApplicationForm;
import kudo.mobile.app.finance.entity.ServiceCatalog;
import kudo.mobile.app.finance.entity.ServiceMenu;
import kudo.mobile.app.rest.ApiResponse;

import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation of this interface at runtime, and each relative path is
 * resolved against the base URL that instance was created with.
 */
public interface FinanceApi {

  /**
   * Plain GET with no parameters, returning the catalog of finance services.
   */
  @GET(value = "financial/ex") LiveData<ApiResponse<ServiceCatalog>> getFinanceServiceCatalogs();

  /**
   * Plain GET with no parameters, returning the menu for one finance service.
   */
  @GET(value = "financial/ex/adira") LiveData<ApiResponse<ServiceMenu>> getFinanceServiceMenu();

  /**
   * Returns the form definition, whose collateral types supply the term and brand lists the form
   * view model indexes into.
   */
  @GET(value = "financial/ex/adira/application")
  LiveData<ApiResponse<ServiceApplicationForm>> getFinanceServiceApplicationForm();

  /**
   * Retrofit writes each argument as a query parameter, so 5000000.0 over 12 terms in city 3 and
   * province 1 becomes amount_requested_loan=5000000.0&term_of_payment=12&city_id=3&province_id=1.
   * Note that the city comes before the province in this signature.
   */
  @GET(value = "financial/ex/adira/installment-simulation")
  LiveData<ApiResponse<LoanSimulation>> getLoanSimulation(
      @Query(value = "amount_requested_loan") double amountRequestedLoan,
      @Query(value = "term_of_payment") int termOfPayment,
      @Query(value = "city_id") int cityId,
      @Query(value = "province_id") int provinceId);

  /**
   * The last part's name also carries the file name of the uploaded ID card photo.
   */
  @Multipart
  @POST(value = "financial/ex/adira/application")
  LiveData<ApiResponse<LoanReferralDetail>> postLoanReferral(
      @Part(value = "collateral_type")RequestBody collateralType,
      @Part(value = "collateral_brand") RequestBody collateralBrand,
      @Part(value = "other_brand") RequestBody otherBrand,
      @Part(value = "collateral_year") RequestBody collateralYear,
      @Part(value = "loan_amount") RequestBody loanAmount,
      @Part(value = "term_of_payment") RequestBody termOfPayment,
      @Part(value = "name") RequestBody customerName,
      @Part(value = "ktp_number") RequestBody customerIdNumber,
      @Part(value = "home_telp_number") RequestBody homePhoneNumber,
      @Part(value = "phonenumber") RequestBody phoneNumber,
      @Part(value = "ktp_address") RequestBody idAddress,
      @Part(value = "address") RequestBody address,
      @Part(value = "sub_district") RequestBody subDistrict,
      @Part(value = "district") RequestBody district,
      @Part(value = "city") RequestBody city,
      @Part(value = "province") RequestBody province,
      @Part(value = "zipcode") RequestBody zipcode,
      @Part(value = "photo_ktp\"; filename=\"uploadKTP.jpeg")
          RequestBody uploadKTP);

  /**
   * The categoryId argument is sent under the query name status, and Retrofit leaves date out of
   * the URL entirely when it is null.
   */
  @GET(value = "financial/ex/adira/check-status")
  LiveData<ApiResponse<LoanDataList>> getLoanDataList(
      @Query(value = "page") int page,
      @Query(value = "size") int size,
      @Query(value = "status") int categoryId,
      @Query(value = "date") String date);

}
