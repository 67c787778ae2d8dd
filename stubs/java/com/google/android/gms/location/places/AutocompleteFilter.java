/*
 * Stand-in for play-services-places' AutocompleteFilter (play-services-places is not served here):
 * the country that predictions are limited to.
 */
package com.google.android.gms.location.places;

public final class AutocompleteFilter {
    private final String country;

    private AutocompleteFilter(String country) {
        this.country = country;
    }

    /** The country predictions are limited to, or null for any. */
    String country() {
        return country;
    }

    public static final class Builder {
        private String country;

        /** An ISO 3166-1 alpha-2 country code, e.g. "ID". */
        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(country);
        }
    }
}
