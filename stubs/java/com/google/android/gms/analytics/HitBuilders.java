/*
 * Stand-in for Google Analytics' HitBuilders (com.google.android.gms:play-services-analytics), which
 * no registry here serves. The builders make the same parameter map the library would hand to
 * Tracker.send ("&t", "&ec", "&ea", "&el", "&cd<n>"); the stand-in Tracker sends nothing. Only the
 * members the app calls are here.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    /**
     * Builds an event hit: category, action, optional label and custom dimensions.
     */
    public static class EventBuilder {
        private final Map<String, String> params = new HashMap<>();

        public EventBuilder() {
            params.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            put("&el", label);
            return this;
        }

        public EventBuilder setCustomDimension(int index, String dimension) {
            put("&cd" + index, dimension);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }

        private void put(String key, String value) {
            if (value != null) {
                params.put(key, value);
            }
        }
    }
}
