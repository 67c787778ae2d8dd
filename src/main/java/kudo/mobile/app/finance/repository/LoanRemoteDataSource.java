/*
 * Adapts FinanceApi calls for FinanceRepository and returns each as LiveData of ApiResponse. Most
 * methods forward their arguments unchanged. postLoanReferral first wraps every field of a loan
 * referral in its own OkHttp RequestBody, which are the parts the service method takes. The
 * methods are package-private, so only code in this package calls them.
 */
package kudo.mobile.app.finance.repository;

import android.arch.lifecycle.LiveData;

import kudo.mobile.app.finance.api.FinanceApi;
import kudo.mobile.app.finance.entity.LoanDataList;
import kudo.mobile.app.finance.entity.LoanReferralDetail;
import kudo.mobile.app.finance.entity.LoanSimulation;
import kudo.mobile.app.finance.entity.ServiceApplicationForm;
import kudo.mobile.app.finance.entity.ServiceCatalog;
import kudo.mobile.app.finance.entity.ServiceMenu;
import kudo.mobile.app.rest.ApiResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class LoanRemoteDataSource {

    private final FinanceApi service;

    /**
     * Package-private; LoanRemoteDataSourceFactory supplies the FinanceApi.
     */
    LoanRemoteDataSource(FinanceApi service) {
        this.service = service;
    }

    /**
     * Forwards customerId, accessToken, pageNumber and status in that same order.
     */
    final LiveData<ApiResponse<LoanDataList>> getLoanDataList(int customerId, int accessToken, int pageNumber, String status) {
        return service.getLoanDataList(customerId, accessToken, pageNumber, status);
    }

    final LiveData<ApiResponse<ServiceCatalog>> getServiceCatalogs() {
        return service.getFinanceServiceCatalogs();
    }

    final LiveData<ApiResponse<ServiceMenu>> getServiceMenu() {
        return service.getFinanceServiceMenu();
    }

    final LiveData<ApiResponse<ServiceApplicationForm>> getServiceApplicationForm() {
        return service.getFinanceServiceApplicationForm();
    }

    final LiveData<ApiResponse<LoanSimulation>> getLoanSimulation(double loanAmount, int termOfPayment, int collateralYear, int collateralTypeId) {
        return service.getLoanSimulation(loanAmount, termOfPayment, collateralTypeId, collateralYear);
    }

    /**
     * Each int becomes its decimal text through String.valueOf; for example, cityId 35 gives the
     * part body "35". With a text/plain type that has no charset, OkHttp's
     * RequestBody.create(MediaType, String) encodes the text as UTF-8 and adds charset=utf-8 to
     * the content type. Every String argument and the image bytes must be non-null, because create
     * reads them immediately.
     */
    final LiveData<ApiResponse<LoanReferralDetail>>
        postLoanReferral(int customerId, int accessToken, String customerName, int provinceId,
                         int cityId, int districtId, String zipCode,
                         String customerIdNumber, String idAddress, String address,
                         String homePhoneNumber, String phoneNumber, int collateralTypeId,
                         int collateralYear, int motorcycleBrandId,
                         int loanAmount, int termOfPayment, byte[] ktpImageBytes) {

        // Create data parts
        RequestBody requestCustomerId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(customerId));
        RequestBody requestAccessToken = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(accessToken));
        RequestBody requestCustomerName = RequestBody.create(MediaType.parse("text/plain"), customerName);
        RequestBody requestProvinceId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(provinceId));
        RequestBody requestCityId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(cityId));
        RequestBody requestDistrictId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(districtId));
        RequestBody requestZipCode = RequestBody.create(MediaType.parse("text/plain"), zipCode);
        RequestBody requestIdNumber = RequestBody.create(MediaType.parse("text/plain"), customerIdNumber);
        RequestBody requestIdAddress = RequestBody.create(MediaType.parse("text/plain"), idAddress);
        RequestBody requestAddress = RequestBody.create(MediaType.parse("text/plain"), address);
        RequestBody requestHomePhoneNumber = RequestBody.create(MediaType.parse("text/plain"), homePhoneNumber);
        RequestBody requestPhoneNumber = RequestBody.create(MediaType.parse("text/plain"), phoneNumber);
        RequestBody requestCollateralTypeId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(collateralTypeId));
        RequestBody requestCollateralYear = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(collateralYear));
        RequestBody requestBrandId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(motorcycleBrandId));
        RequestBody requestLoanAmount = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(loanAmount));
        RequestBody requestTermOfPayment = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(termOfPayment));
        // The image goes in as raw bytes under the multipart/form-data type rather than
        // text/plain, and its length is the full array length.
        RequestBody requestKtpImage = RequestBody.create(MediaType.parse("multipart/form-data"), ktpImageBytes);

        // Every argument is a RequestBody, so swapping two of them still compiles. The order must
        // be checked by hand against the FinanceApi method.
        return service.postLoanReferral(requestCustomerId, requestAccessToken, requestCustomerName,
            requestProvinceId, requestCityId, requestDistrictId, requestZipCode,
            requestIdNumber, requestIdAddress, requestAddress, requestHomePhoneNumber,
            requestPhoneNumber, requestCollateralTypeId, requestCollateralYear,
            requestBrandId, requestLoanAmount, requestTermOfPayment, requestKtpImage);
    }
}
