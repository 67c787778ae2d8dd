/*
 * Builds the URL of the form page that the activity loads. setFormArgs stores the form id and name
 * and fires loadTrigger, and switchMap answers with the LiveData built in buildUrlSource. Whenever
 * that LiveData becomes active, it assembles the query from the form fields and the agent title.
 * It picks a host: a saved runtime host if there is one, otherwise one chosen by environment. The
 * result is posted to observers.
 */
package kudo.mobile.app.referralservice;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.net.Uri;

import javax.inject.Provider;

import kudo.mobile.app.referralservice.labels.ReferralServiceLabelSource;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeEnvironment;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerPreferences;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.viewmodel.Environment2;

public class ReferralServiceViewModel extends BaseViewModel {

  private final ReferralServiceLabelSource agentSession;
  private final RuntimeServerPreferences runtimeConfig;
  private final Provider<Environment2> environmentProvider;

  protected int formId;
  private LiveData<String> url = new MutableLiveData<>();
  protected String formName;

  private final MutableLiveData<Boolean> loadTrigger = new MutableLiveData<>();

  ReferralServiceViewModel(ReferralServiceLabelSource agentSession,
      RuntimeServerPreferences runtimeConfig, Provider<Environment2> environmentProvider) {
    this.agentSession = agentSession;
    this.runtimeConfig = runtimeConfig;
    this.environmentProvider = environmentProvider;
    // Wired once here. No URL is produced until setFormArgs sets the trigger.
    this.url = Transformations.switchMap(loadTrigger, this::buildUrlSource);
  }

  /**
   * Example: formId 7, formName "Home Loan" and title A1 give the query
   * ?form-id=7&form-name=Home%20Loan&agent-id=A1; only the name passes through Uri.encode.
   */
  private LiveData buildUrlSource(Boolean loadUrl) {
    this.url = new LiveData<String>() {
      @Override
      protected final void onActive() {
        final StringBuilder params = new StringBuilder("?");
        params.append("form-id");
        params.append("=");
        params.append(formId);
        params.append("&");
        params.append(("form-name"));
        params.append("=");
        params.append(Uri.encode(formName));
        params.append("&");
        params.append(("agent-id"));

        params.append("=");
        params.append(agentSession.getTitle());
        // Runtime setting wins; otherwise fall back to the injected default environment.
        String environment = runtimeConfig.getEnvironment();
        Environment2 envi;
        // The string is compared with the enum constants' toString. Null or any other value falls
        // through to the injected provider.
        if (RuntimeEnvironment.PRODUCTION.toString().equals(environment)) {
          envi = Environment2.PRODUCTION;
        } else {
          if (RuntimeEnvironment.STAGING.toString().equals(environment)) {
            envi = Environment2.STAGING;
          } else if (RuntimeEnvironment.DEVELOPMENT.toString().equals(environment)) {
            envi = Environment2.DEVELOPMENT;
          } else {
            envi = environmentProvider.get();
          }
        }

        // A host saved for the app's module in the runtime server setting serves the forms too.
        String saved = runtimeConfig.getString("app", null);
        // A saved host takes precedence over the environment host; the environment chosen above
        // has no effect on this path.
        if (saved != null) {
          this.postValue("https://" + saved + "/v1/forms/get-form" + params.toString());
          return;
        }
        // Production, development and any other value share one host; only staging uses a
        // different one.
        switch (envi) {
          case PRODUCTION:
            this.postValue("https://forms.example/v1/forms/get-form" + params.toString());
            break;
          case STAGING:

            this.postValue("https://your-mock-id.mock.pstmn.io/v1/forms/get-form" + params.toString());
            break;
          case DEVELOPMENT:
          default:
            this.postValue("https://forms.example/v1/forms/get-form" + params.toString());
        }
      }
    };
    return url;
  }

  /**
   * LiveData.setValue must run on the main thread. Each call fires the trigger again, and
   * switchMap then builds a fresh source.
   */
  final void setFormArgs(int formId, String formName) {
    this.formId = formId;
    this.formName = formName;
    loadTrigger.setValue(true);
  }

  final LiveData<String> getUrl() {
    return this.url;
  }
}
