/*
 * Gson exclusion strategy that leaves out any field or class carrying the runtime GsonExclude
 * annotation. It applies to both serialization and deserialization, because setExclusionStrategies
 * covers both directions.
 */
package kudo.mobile.app.rest;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import kudo.mobile.app.rest.annotation.GsonExclude;

public final class GsonExclusionStrategy implements ExclusionStrategy {

    @Override
    public final boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(GsonExclude.class) != null;
    }

    @Override
    public final boolean shouldSkipClass(Class<?> aClass) {
        return aClass.getAnnotation(GsonExclude.class) != null;
    }
}
