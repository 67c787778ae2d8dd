/*
 * Describes an endpoint served under the fixed path /foapp/ with a constant service name.
 */
package kudo.mobile.app.rest;

public class FoappEndpoint extends ServiceEndpoint {

    @Override
    public final String getServiceName() {
        return "";
    }

    @Override
    protected final String getPath() {
        return "/foapp/";
    }
}
