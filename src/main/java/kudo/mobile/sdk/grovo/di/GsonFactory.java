/*
 * Builds the Gson used for JSON conversion. Fields are filtered by GsonExclusionStrategy, Date
 * values go through a DateDeserializer built with the injected Context, and Double values go
 * through DoubleRoundingSerializer. The context provider is read on each get(), and each call
 * yields a new Gson.
 */
package kudo.mobile.sdk.grovo.di;

import android.content.Context;

import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

import javax.inject.Provider;

import kudo.mobile.app.rest.DateDeserializer;
import kudo.mobile.app.rest.GsonExclusionStrategy;
import kudo.mobile.sdk.grovo.livedata.DoubleRoundingSerializer;

public final class GsonFactory implements Factory {
  private final NetworkModule serviceModule;

  private final Provider<Context> context;

  private GsonFactory(NetworkModule serviceModule, Provider<Context> context) {
    this.serviceModule = serviceModule;
    this.context = context;
  }

  public static GsonFactory create(NetworkModule serviceModule, Provider<Context> context) {
    return new GsonFactory(serviceModule, context);
  }

  /**
   * The exclusion strategy applies to both serialization and deserialization, and both adapters
   * are registered only for the exact Date and Double classes, not their subtypes.
   */
  @Override public final Object get() {
    Context appContext = context.get();
    return Preconditions.checkNotNull(new GsonBuilder().setExclusionStrategies(new GsonExclusionStrategy())
        .registerTypeAdapter(Date.class, new DateDeserializer(appContext)).registerTypeAdapter(Double.class, new DoubleRoundingSerializer())
        .create(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
