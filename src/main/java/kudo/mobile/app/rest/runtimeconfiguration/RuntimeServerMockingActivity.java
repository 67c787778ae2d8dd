/*
 * Screen for overriding the host of each service endpoint. It fills each distinct endpoint with
 * the host the resolver currently picks and shows the endpoints in an editable list. The list's
 * adapter enables the save button only while every host is valid, and save hands the edited list
 * to the configuration and closes the screen.
 */
package kudo.mobile.app.rest.runtimeconfiguration;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import java.util.List;

import dagger.android.AndroidInjection;
import kudo.mobile.app.R;
import kudo.mobile.app.rest.EndpointRegistry;
import kudo.mobile.app.rest.ServiceEndpoint;

public class RuntimeServerMockingActivity extends Activity {

    EndpointRegistry repository;

    ServerUrlResolver resolver;

    DefaultRuntimeConfiguration configuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the repository, resolver and configuration
        // fields are set before this method reads them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_runtime_server_mocking);
        Button btnSave = (Button) findViewById(R.id.btnOk);
        Button btnCancel = (Button) findViewById(R.id.btnCancel);

        final List<ServiceEndpoint> modules = repository.getDistinctEndpoints();

        // Each row starts with the host the resolver gives for that service, whether a saved
        // override or the current environment's host, rather than starting empty.
        for (ServiceEndpoint module : modules) {
            String serverUrls = resolver.resolve(module.getServiceName());
            module.setHost(serverUrls);
        }

        // The adapter's all-filled result sets the save button's enabled state directly.
        ModuleAdapter.ValidationListener validationListener = btnSave::setEnabled;

        ModuleAdapter adapter = new ModuleAdapter(modules, validationListener);

        RecyclerView rvModule = (RecyclerView) findViewById(R.id.rvModules);
        rvModule.setLayoutManager(
                new LinearLayoutManager(getApplicationContext()));
        rvModule.setItemAnimator(new DefaultItemAnimator());
        rvModule.setAdapter(adapter);
        btnSave.setOnClickListener(v -> onSave(modules, v));
        btnCancel.setOnClickListener(this::onCancel);
    }

    private void onCancel(View view) {
        finish();
    }

    private void onSave(List<ServiceEndpoint> modules, View v) {
        configuration.saveModules(modules);
        finish();
    }
}
