/*
 * Keeps loan applications in one in-memory ArrayList that FinanceRepository fills and reads, with
 * no size limit and no deduplication.
 */
package kudo.mobile.app.finance.repository;

import java.util.ArrayList;
import java.util.List;

import kudo.mobile.app.finance.entity.LoanDataList;

public final class LoanApplicationCache {

    protected final List<LoanDataList.Application> applications = new ArrayList<>();

    LoanApplicationCache() {
    }

    public final void clear() {
        applications.clear();
    }

    /**
     * Returns the live list, not a copy, so callers see the cache's contents and can change them.
     */
    public final List<LoanDataList.Application> getApplications() {
        return applications;
    }

    public final void addApplications(List<LoanDataList.Application> applications) {
        this.applications.addAll(applications);
    }
}
