/*
 * Describes the AIRTIME-CREDIT service endpoint. Its path is formatted with the US locale so the
 * version digit stays ASCII, giving /airtime-credit/v1/ex/.
 */
package kudo.mobile.app.rest;

import java.util.Locale;

public class AirtimeCreditEndpoint extends ServiceEndpoint {

    private static final String path = String.format(Locale.US,
            "/airtime-credit/v%1$d/ex/",
            1);

    @Override
    public final String getServiceName() {
        return "AIRTIME-CREDIT";
    }

    @Override
    protected final String getPath() {
        return path;
    }
}
