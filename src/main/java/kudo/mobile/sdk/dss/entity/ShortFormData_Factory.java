/*
 * Dagger Factory for ShortFormData using its no-argument constructor. get() and newShortFormData()
 * each return a new instance, while create() always returns the single shared factory.
 */
package kudo.mobile.sdk.dss.entity;

import dagger.internal.Factory;

public final class ShortFormData_Factory implements Factory<ShortFormData> {
    private static final ShortFormData_Factory INSTANCE = new ShortFormData_Factory();

    @Override
    public ShortFormData get() {
        return new ShortFormData();
    }

    public static ShortFormData_Factory create() {
        return INSTANCE;
    }

    public static ShortFormData newShortFormData() {
        return new ShortFormData();
    }
}
