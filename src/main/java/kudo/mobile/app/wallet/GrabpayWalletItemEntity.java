/*
 * Carries one wallet entry read from JSON by Gson. Each field is filled from the key named in its
 * SerializedName annotation, and a nested GrabpayWalletButton object supplies a name, a link and
 * two colour strings. All fields are package-private and exposed only through final getters, so
 * nothing in this class changes them after parsing.
 */
package kudo.mobile.app.wallet;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class GrabpayWalletItemEntity {
    @SerializedName("id")
    String id;
    @SerializedName("icon_url")
    String iconUrl;
    @SerializedName("balance_url")
    String balanceUrl;
    /**
     * Read from is_maintenance. When the key is absent, Gson leaves the Java default, false.
     */
    @SerializedName("is_maintenance")
    boolean maintenance;
    @SerializedName("description")
    String description;
    @SerializedName("button")
    GrabpayWalletButton button;

    public final String getId() {
        return id;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getBalanceUrl() {
        return balanceUrl;
    }

    public final boolean isMaintenance() {
        return maintenance;
    }

    public final String getDescription() {
        return description;
    }

    public final GrabpayWalletButton getButton() {
        return button;
    }

    @Keep
    public static class GrabpayWalletMaintenanceInfo {
        @Keep
        public static class MaintenanceButton {
        }
    }

    @Keep
    public static class GrabpayWalletFeature {
        @Keep
        public static class FeatureMaintenanceInfo {
            @Keep
            public static class FeatureMaintenanceButton {
            }
        }
    }

    /**
     * Parsed from the button object. When that key is absent, the outer button field stays null,
     * so getButton can return null.
     */
    @Keep
    public static class GrabpayWalletButton {

        @SerializedName("name")
        String name;

        @SerializedName("cta_link")
        String ctaLink;

        @SerializedName("color")
        String color;

        @SerializedName("background_color")
        String backgroundColor;

        public final String getName() {
            return name;
        }

        public final String getCtaLink() {
            return ctaLink;
        }

        public final String getColor() {
            return color;
        }

        public final String getBackgroundColor() {
            return backgroundColor;
        }
    }
}
