/*
 * Tutorial screen for the wallet that builds a WalletTutorialPageAdapter as its presenter and
 * hands it the linkage repository. On finishing, it logs an analytics event and lets the adapter
 * decide from the store's linkage data which screen to open next.
 */
package kudo.mobile.app.wallet.tutorial;

import android.os.Bundle;

import dagger.android.AndroidInjection;

import kudo.mobile.app.base.KudoTutorialActivity;
import kudo.mobile.app.base.TutorialPresenter;
import kudo.mobile.app.wallet.linkage.LinkageRepository;

public class WalletTutorialActivity extends KudoTutorialActivity implements WalletTutorialContract {

  String title;

  LinkageRepository linkage;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so injected members are set before the parent's
    // creation code runs.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
  }

  @Override
  public void finishTutorial() {
    application.getAnalytics().trackStateEvent("OA_CONTINUE_TUTORIAL", "OA_TUTORIAL");
    ((WalletTutorialPageAdapter) presenter).checkStoreLinkage();
  }

  @Override
  protected String getTutorialId() {
    return "Grab Linkage Tutorial";
  }

  @Override
  protected String getConnectText() {
    return title;
  }

  @Override
  protected TutorialPresenter createPresenter() {
    application.getAnalytics().advanceTo("OA_TUTORIAL");
    showPoweredBy();
    // The presenter field holds the adapter, which finishTutorial later casts back to reach
    // checkStoreLinkage; setLinkage has to happen here, before that call.
    presenter = new WalletTutorialPageAdapter();
    ((WalletTutorialPageAdapter) presenter).setLinkage(linkage);
    return (WalletTutorialPageAdapter) presenter;
  }

  @Override
  protected void onGuestLoginResult(boolean isGrab, String counter, int index, String label) {

  }
}
