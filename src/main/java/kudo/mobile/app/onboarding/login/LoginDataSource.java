/*
 * Lists the network operations of the login and tiered-registration flow; each takes a base
 * Callback and reports its result asynchronously through it. LoginDataSourceImpl implements it,
 * and LoginPresenter uses checkPhoneNumber.
 */
package kudo.mobile.app.onboarding.login;

import com.google.gson.JsonObject;

import java.util.List;

import kudo.mobile.app.base.Callback;
import kudo.mobile.app.entity.registration.tiered.JobType;
import kudo.mobile.app.entity.registration.tiered.RequestOtp;
import kudo.mobile.app.entity.registration.tiered.StoreOnboarding;
import kudo.mobile.app.entity.registration.tiered.StoreType;
import kudo.mobile.app.entity.registration.tiered.UnlinkOvoWallet;
import kudo.mobile.app.entity.session.User;
import kudo.mobile.app.entity.session.UserTiered;

public interface LoginDataSource {

  void checkPhoneNumber(String phoneNumber, Callback<StoreOnboarding> callback);

  void unlinkOvoWallet(UnlinkOvoWallet unlinkOvoWallet, Callback<String> callback);

  /**
   * When isOldPhone is true the implementation calls the update-OTP endpoint; when false, the
   * registration-OTP endpoint.
   */
  void requestOtp(String phoneNumber, boolean isOldPhone, Callback<RequestOtp> callback);

  void checkOtp(String phoneNumber, String otp, Callback<JsonObject> callback);

  void submitAccountAgent(JsonObject accountAgent, Callback<UserTiered.AccountBean> callback);

  /**
   * Arguments travel by position. LoginDataSourceImpl names these nine slots differently, and its
   * names describe the order in which they reach submitMain1.
   */
  void submitMainRegistration(String fullName, String ktpNumber, String gender, String birthPlace,
      String birthMonth, String birthDay, int jobId, int birthCityId, int birthMonthId,
      Callback<String> callback);

  void submitPassword(kudo.mobile.app.entity.registration.tiered.UserTiered userTiered, String password,
      String confirmPassword, String securityQuestion,
      String securityAnswer, String referralCode, String birthDateStr, String cityCode,
      Callback<User> callback);

  void getJobTypes(Callback<List<JobType>> callback);

  void getStoreTypes(Callback<List<StoreType>> callback);
}
