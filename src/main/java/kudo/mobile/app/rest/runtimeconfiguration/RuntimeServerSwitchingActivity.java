/*
 * Screen for picking the runtime environment with radio buttons. On creation it checks the button
 * for the configuration's current environment. Save maps the checked button back to the matching
 * configuration switch, and cancel closes the screen.
 */
package kudo.mobile.app.rest.runtimeconfiguration;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;

public class RuntimeServerSwitchingActivity extends Activity {

    DefaultRuntimeConfiguration configuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so configuration is set before the current
        // environment is read below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runtime_server_switching);
        RadioGroup radioGroupEnv = (RadioGroup) findViewById(R.id.radioEnv);
        Button btnSave = (Button) findViewById(R.id.btnOk);
        Button btnCancel = (Button) findViewById(R.id.btnCancel);

        RuntimeEnvironment environment = configuration.getEnvironment();

        switch (environment) {
            case DEVELOPMENT:
                ((RadioButton) findViewById(R.id.radioEnvDev)).setChecked(true);
                break;
            case STAGING:
                ((RadioButton) findViewById(R.id.radioEnvStaging)).setChecked(true);
                break;
            case PRODUCTION:
                ((RadioButton) findViewById(R.id.radioEnvProduction)).setChecked(true);
                break;
            // DEFAULT has no radio button of its own, so one of the explicit environments is
            // checked instead.
            default:
                // Release builds default to production, others to staging
                if ("release".contains("release")) {
                    ((RadioButton) findViewById(R.id.radioEnvProduction)).setChecked(true);
                } else {
                    ((RadioButton) findViewById(R.id.radioEnvStaging)).setChecked(true);
                }
                break;
        }
        btnSave.setOnClickListener(v -> onSave(radioGroupEnv, v));
        btnCancel.setOnClickListener(this::onCancel);
    }

    private void onSave(RadioGroup radioGroupEnv, View v) {
        int environmentId = radioGroupEnv.getCheckedRadioButtonId();
        RadioButton selectedButton = (RadioButton) findViewById(environmentId);

        // Only the three environment button ids trigger a switch, and any other id leaves the
        // configuration untouched.
        switch (selectedButton.getId()) {
            case R.id.radioEnvDev:
                configuration.useDevelopment();
                break;

            case R.id.radioEnvStaging:
                configuration.useStaging();
                break;

            case R.id.radioEnvProduction:
                configuration.useProduction();
                break;

            default:
                break;
        }
    }

    private void onCancel(View view) {
        finish();
    }
}
