package kudo.mobile.app.product.pulsa.toggle;

/**
 * Takes no argument, so each implementation answers for a single feature.
 */
public interface ToggleProvider {

    /**
     * Queries whether a certain feature is enabled or disabled.
     */
    boolean isEnabled();
}
