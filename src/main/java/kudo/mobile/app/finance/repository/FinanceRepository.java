/*
 * Gives the finance screens LiveData streams of Resource objects, built over a
 * LoanRemoteDataSource and an in-memory LoanApplicationCache. Loan application lists go through
 * NetworkBoundResource, whose hooks save each response into the cache and read the cache back. The
 * catalog, menu, form, simulation and referral loads go through LocalResource, whose loadFromDb
 * hook returns the remote call itself, so those results are not cached here. Each method builds a
 * new resource object per call and returns its getResult() LiveData.
 */
package kudo.mobile.app.finance.repository;

import android.arch.lifecycle.LiveData;

import java.util.List;

import kudo.mobile.app.finance.entity.LoanDataList;
import kudo.mobile.app.finance.entity.LoanReferralDetail;
import kudo.mobile.app.finance.entity.LoanSimulation;
import kudo.mobile.app.finance.entity.ServiceApplicationForm;
import kudo.mobile.app.finance.entity.ServiceCatalog;
import kudo.mobile.app.finance.entity.ServiceMenu;
import kudo.mobile.app.rest.ApiResponse;
import kudo.mobile.app.rest.resource.AppExecutors;
import kudo.mobile.app.rest.resource.LocalResource;
import kudo.mobile.app.rest.resource.NetworkBoundResource;
import kudo.mobile.app.rest.resource.Resource;

public final class FinanceRepository {

    /**
     * Within this class the cache is kept across loadLoanApplications calls and is emptied only by
     * clearApplications.
     */
    final LoanApplicationCache cache;
    final LoanRemoteDataSource remoteSource;
    /**
     * Passed only to NetworkBoundResource; the LocalResource-based loads do not use it.
     */
    private final AppExecutors apiClient;

    public FinanceRepository(AppExecutors apiClient,
                             LoanApplicationCache cache,
                             LoanRemoteDataSource remoteSource) {
        this.apiClient = apiClient;
        this.cache = cache;
        this.remoteSource = remoteSource;
    }

    /**
     * Each call appends the fetched applications to the shared cache, and addApplications never
     * removes entries. Call clearApplications before reloading when the list should be replaced
     * rather than extended.
     */
    public final LiveData<Resource<List<LoanDataList.Application>>>
        loadLoanApplications(final int customerId, final String status) {
        return new NetworkBoundResource<List<LoanDataList.Application>, LoanDataList>(apiClient) {
            @Override
            protected final void saveCallResult(LoanDataList item) {
                cache.addApplications(item.getApplications());
            }

            @Override
            protected final LiveData<List<LoanDataList.Application>> loadFromDb() {
                // Emits the cache's own list each time this LiveData becomes active. Entries added
                // while it stays active are not pushed until the next activation.
                return new LiveData<List<LoanDataList.Application>>() {
                    @Override
                    protected final void onActive() {
                        setValue(cache.getApplications());
                    }
                };
            }

            // Returns true whatever the cached data holds.
            @Override
            protected final boolean shouldFetch(List<LoanDataList.Application> data) { return true; }

            @Override
            protected final LiveData<ApiResponse<LoanDataList>> createCall(
            ) {
                // The constants 5 and 0 fill the second and third arguments, which getLoanDataList
                // forwards as accessToken and pageNumber, so the same page is requested every
                // time.
                return remoteSource.getLoanDataList(customerId, 5, 0, status);
            }
        }.getResult();
    }

    /**
     * Empties the list in place. Values already emitted are that same list object, so observers
     * holding them see it empty too.
     */
    public final void clearApplications() {
        cache.clear();
    }

    /**
     * Fetched from the remote source on each call, with nothing stored in the cache.
     */
    public final LiveData<Resource<ServiceCatalog>> loadServiceCatalogs() {
        return new LocalResource<ServiceCatalog>() {
            @Override
            protected final LiveData<ApiResponse<ServiceCatalog>> loadFromDb() {
                return remoteSource.getServiceCatalogs();
            }
        }.getResult();
    }

    public final LiveData<Resource<ServiceMenu>> loadServiceMenu() {
        return new LocalResource<ServiceMenu>() {
            @Override
            protected final LiveData<ApiResponse<ServiceMenu>> loadFromDb() {
                return remoteSource.getServiceMenu();
            }
        }.getResult();
    }

    public final LiveData<Resource<ServiceApplicationForm>> loadServiceApplicationForm() {
        return new LocalResource<ServiceApplicationForm>() {
            @Override
            protected final LiveData<ApiResponse<ServiceApplicationForm>> loadFromDb() {
                return remoteSource.getServiceApplicationForm();
            }
        }.getResult();
    }

    /**
     * Takes loanAmount as a double, unlike the int used by loadLoanReferralDetail, and hands all
     * four values straight to the remote source.
     */
    public final LiveData<Resource<LoanSimulation>> loadLoanSimulation(final double loanAmount,
                                                                       final int termOfPayment,
                                                                       final int collateralYear,
                                                                       final int collateralTypeId) {
        return new LocalResource<LoanSimulation>() {
            @Override
            protected final LiveData<ApiResponse<LoanSimulation>> loadFromDb() {
                return remoteSource.getLoanSimulation(
                    loanAmount, termOfPayment, collateralYear, collateralTypeId);
            }
        }.getResult();
    }

    /**
     * Passes the form values, including the raw image bytes, unchanged to postLoanReferral. That
     * method turns each one into a request body, so the String and byte[] arguments must be
     * non-null.
     */
    public final LiveData<Resource<LoanReferralDetail>> loadLoanReferralDetail(
        final int customerId, final int accessToken, final String customerName, final int provinceId,
        final int cityId, final int districtId, final String zipCode,
        final String customerIdNumber, final String idAddress, final String address,
        final String homePhoneNumber, final String phoneNumber, final int collateralTypeId,
        final int collateralYear, final int motorcycleBrandId,
        final int loanAmount, final int termOfPayment, final byte[] ktpImageBytes) {
        return new LocalResource<LoanReferralDetail>() {
            @Override
            protected final LiveData<ApiResponse<LoanReferralDetail>> loadFromDb() {
                return remoteSource.postLoanReferral(
                    customerId, accessToken, customerName, provinceId, cityId,
                    districtId, zipCode, customerIdNumber, idAddress, address,
                    homePhoneNumber, phoneNumber, collateralTypeId, collateralYear, motorcycleBrandId,
                    loanAmount, termOfPayment, ktpImageBytes);
            }
        }.getResult();
    }
}
