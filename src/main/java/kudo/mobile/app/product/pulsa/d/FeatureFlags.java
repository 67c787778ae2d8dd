/*
 * Holds a Leanplum-controlled switch for the new pulsa number input, which is on by default.
 */
package kudo.mobile.app.product.pulsa.d;

import com.leanplum.annotations.Variable;

public class FeatureFlags {

    @Variable(name = "New Pulsa Input Number") public static boolean sShowNewPulsaInputNumber = true;
}
