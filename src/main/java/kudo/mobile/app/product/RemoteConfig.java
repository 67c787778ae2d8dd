package kudo.mobile.app.product;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Boolean feature flags of the product screens, read from Firebase Remote Config. Each flag reads
 * the last activated value of its key at call time; a key that was never set has no value.
 */
public final class RemoteConfig {

    private static final String KEY_TRAIN_SCHEDULE = "train_schedule_flag";

    private static final String KEY_LISTING = "listing_flag";

    private RemoteConfig() {
    }

    /**
     * When true, train schedules load directly with the saved token; when false the token is
     * fetched first.
     */
    public static Flag trainScheduleFlag() {
        return new Flag(KEY_TRAIN_SCHEDULE);
    }

    /**
     * Whether the online product listing shows the quantity of each product.
     */
    public static Flag listingFlag() {
        return new Flag(KEY_LISTING);
    }

    /**
     * One remote boolean, looked up by its key.
     */
    public static final class Flag {

        private final String key;

        Flag(String key) {
            this.key = key;
        }

        /**
         * @return the flag as a Boolean; false when the key has no value.
         */
        public Object getValue() {
            return FirebaseRemoteConfig.getInstance().getBoolean(key);
        }

        /**
         * @return the flag, or defaultValue when the key has no value.
         */
        public boolean getValue(boolean defaultValue) {
            String value = FirebaseRemoteConfig.getInstance().getString(key);
            if (value == null || value.isEmpty()) {
                return defaultValue;
            }
            return Boolean.parseBoolean(value);
        }
    }
}
