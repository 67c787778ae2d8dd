package kudo.mobile.app.referralservice;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.l;
import android.arch.lifecycle.r;
import android.net.Uri;

import javax.inject.Provider;

import kudo.mobile.app.referralservice.labels.ReferralServiceLabelSource;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeEnvironment;
import kudo.mobile.app.rest.runtimeconfiguration.RuntimeServerPreferences;
import kudo.mobile.base.BaseViewModel;
import kudo.mobile.viewmodel.Environment;

public class ReferralServiceViewModel extends BaseViewModel {

  private final ReferralServiceLabelSource agentSession;
  private final RuntimeServerPreferences runtimeConfig;
  private final Provider<Environment> environmentProvider;

  protected int formId;
  private LiveData<String> url = new l<>();
  protected String formName;

  private final l<Boolean> loadTrigger = new l<>();

  ReferralServiceViewModel(ReferralServiceLabelSource agentSession,
      RuntimeServerPreferences runtimeConfig, Provider<Environment> environmentProvider) {
    this.agentSession = agentSession;
    this.runtimeConfig = runtimeConfig;
    this.environmentProvider = environmentProvider;
    this.url = r.a(loadTrigger, this::buildUrlSource);
  }

  private LiveData buildUrlSource(Boolean loadUrl) {
    this.url = new LiveData<String>() {
      @Override
      protected final void c() {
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
        Environment envi;
        if (RuntimeEnvironment.PRODUCTION.toString().equals(environment)) {
          envi = Environment.PRODUCTION;
        } else {
          if (RuntimeEnvironment.STAGING.toString().equals(environment)) {
            envi = Environment.STAGING;
          } else if (RuntimeEnvironment.DEVELOPMENT.toString().equals(environment)) {
            envi = Environment.DEVELOPMENT;
          } else {
            envi = environmentProvider.get();
          }
        }

        switch (envi) {
          case PRODUCTION:
            this.a("https://forms.example/v1/forms/get-form" + params.toString());
            break;
          case STAGING:

            this.a("https://your-mock-id.mock.pstmn.io/v1/forms/get-form" + params.toString());
            break;
          case DEVELOPMENT:
          default:
            this.a("https://forms.example/v1/forms/get-form" + params.toString());
        }
      }
    };
    return url;
  }

  final void setFormArgs(int formId, String formName) {
    this.formId = formId;
    this.formName = formName;
    loadTrigger.b(true);
  }

  final LiveData<String> getUrl() {
    return this.url;
  }
}
