/*
 * RecyclerView adapter that shows one editable host row per service endpoint and writes each edit
 * straight back into the shared endpoint list. Every keystroke checks the text as a web URL. A
 * valid host is stored on its endpoint, and an invalid one clears that endpoint's host to null and
 * shows an error on the row. After each edit the adapter scans the whole list and tells
 * ValidationListener whether every endpoint has a host, so the caller can enable or disable
 * saving.
 */
package kudo.mobile.app.rest.runtimeconfiguration;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import kudo.mobile.app.R;
import kudo.mobile.app.rest.ServiceEndpoint;
import kudo.mobile.app.ui.KudoInputLayout;

final class ModuleAdapter extends RecyclerView.Adapter {

    /**
     * The same list the activity later saves. The adapter changes its endpoints in place rather
     * than copying them.
     */
    final List<ServiceEndpoint> modules;

    final ValidationListener validationListener;

    ModuleAdapter(List<ServiceEndpoint> modules, ValidationListener validationListener) {
        this.modules = modules;
        this.validationListener = validationListener;
    }

    @Override
    public final int getItemCount() {
        return modules.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_runtime_server_mocking, parent, false);
        return new ModuleViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ModuleViewHolder viewHolder = (ModuleViewHolder) holder;
        viewHolder.moduleNameView.setText(modules.get(position).getServiceName());
        // Views are recycled, so the watcher from an earlier binding is detached first. Otherwise
        // the setText below would fire it and overwrite the host of the row it was bound to
        // before.
        if (viewHolder.hostWatcher != null) {
            viewHolder.hostInput.removeTextChangedListener(viewHolder.hostWatcher);
        }
        // The stored host is filled in before the new watcher is attached, so showing it does not
        // trigger validation or a listener call.
        viewHolder.hostInput.setText(modules.get(position).getHost());
        viewHolder.schemeView.setText("https://");
        viewHolder.hostWatcher = new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                String host = s.toString();

                if (Patterns.WEB_URL.matcher("http://" + host).matches()) {
                    viewHolder.hostLayout.setError(null);
                    viewHolder.hostLayout.setErrorShown(false);

                    modules.get(position).setHost(host);

                    // A null host on any endpoint, including one cleared by an invalid entry in
                    // another row, keeps the result false.
                    boolean allFilled = true;
                    for (ServiceEndpoint module : modules) {
                        if (module.getHost() == null) {
                            allFilled = false;
                            break;
                        }
                    }

                    validationListener.onValidation(allFilled);
                } else {
                    viewHolder.hostLayout
                            .setError(viewHolder.hostLayout.getResources().getString(R.string.invalid_host));
                    viewHolder.hostLayout.setErrorShown(true);

                    // Clearing the host marks this row as unfilled, so the scan below reports
                    // false.
                    modules.get(position).setHost(null);

                    boolean allFilled = true;
                    for (ServiceEndpoint module : modules) {
                        if (module.getHost() == null) {
                            allFilled = false;
                            break;
                        }
                    }

                    validationListener.onValidation(allFilled);
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {
            }
        };
        viewHolder.hostInput.addTextChangedListener(viewHolder.hostWatcher);
    }

    interface ValidationListener {

        void onValidation(boolean isAllHostFilled);
    }

    static final class ModuleViewHolder extends RecyclerView.ViewHolder {

        private TextView moduleNameView;

        private TextView schemeView;

        private EditText hostInput;

        KudoInputLayout hostLayout;

        TextWatcher hostWatcher;

        ModuleViewHolder(View view) {
            super(view);

            moduleNameView = (TextView) view.findViewById(R.id.tvModule);
            schemeView = (TextView) view.findViewById(R.id.tvScheme);
            hostInput = (EditText) view.findViewById(R.id.etHost);
            hostLayout = (KudoInputLayout) view.findViewById(R.id.tilHost);
        }
    }
}
