/*
 * Facade over the remittance data sources. Flag, selection, user mode, account status and currency
 * calls pass straight to RemittanceLocalSource. getProductGroup and inquire wrap
 * RemittanceRepository's LiveData in a LocalResource and return its result. The two collaborators
 * are the only state kept here, so selection values actually live in the local source.
 */
package kudo.mobile.app.remittance.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;

import kudo.mobile.app.remittance.model.InquiryRequest;
import kudo.mobile.app.remittance.model.InquiryResponse;
import kudo.mobile.app.remittance.model.ProductGroupResponse;
import kudo.mobile.app.rest.Resource;
import kudo.mobile.app.rest.resource.LocalResource;
import kudo.mobile.app.rest.ApiResponse;

/**
 * Remittance manager which provides access to the repository and the local source.
 */
public final class RemittanceManager {

  RemittanceManager(RemittanceRepository repository, RemittanceLocalSource localSource) {
    this.repository = repository;
    this.localSource = localSource;
  }

  public final boolean isTutorialShown() {
    return localSource.isTutorialShown();
  }

  public final boolean isConsentGiven() {
    return localSource.isConsentGiven();
  }

  /**
   * Writes false to the tutorial key, so isTutorialShown returns false afterwards.
   */
  public final void resetTutorialFlag() {
    localSource.clearTutorialFlag();
  }

  /**
   * Writes false to the consent key, so isConsentGiven returns false afterwards.
   */
  public final void revokeConsent() {
    localSource.revokeConsent();
  }

  /**
   * Writes false, so isConsentGiven reads false afterwards and the router skips the consent page.
   */
  public final void saveConsent() {
    localSource.saveConsent();
  }

  /**
   * Each call builds a fresh anonymous LocalResource whose loadFromDb hands back the repository's
   * LiveData through an identity map. Callers observe getResult, not the repository stream itself.
   */
  public final LiveData<kudo.mobile.app.rest.resource.Resource<ProductGroupResponse>> getProductGroup(int productGroupId) {
    return new LocalResource<ProductGroupResponse>() {
      @Override
      protected final LiveData<ApiResponse<ProductGroupResponse>> loadFromDb() {
        return Transformations.map(repository.getProductGroup(productGroupId), response -> response);
      }
    }.getResult();
  }

  /**
   * Same pattern as getProductGroup, with the request object sent as the POST body.
   */
  public final LiveData<kudo.mobile.app.rest.resource.Resource<InquiryResponse>> inquire(InquiryRequest request) {
    return new LocalResource<InquiryResponse>() {
      @Override
      protected final LiveData<ApiResponse<InquiryResponse>> loadFromDb() {
        return Transformations.map(repository.inquire(request), response -> response);
      }
    }.getResult();
  }

  /**
   * The selection lives only in memory inside the local source and is not stored in preferences.
   */
  public final void setSelectedPosition(int position) {
    localSource.setSelectedPosition(position);
  }

  public final void setSelectedKey(String key) {
    localSource.setSelectedKey(key);
  }

  public final int getSelectedPosition() {
    return localSource.getSelectedPosition();
  }

  public final String getSelectedKey() {
    return localSource.getSelectedKey();
  }

  public final int getUserMode() {
    return localSource.getUserMode();
  }

  public final int getAccountStatus() {
    return localSource.getAccountStatus();
  }

  public final String getCurrencyCode() {
    return localSource.getCurrencyCode();
  }

  private RemittanceRepository repository;
  private RemittanceLocalSource localSource;
}
