/*
 * Dagger factory that builds a Gson using GsonExclusionStrategy, a Date deserializer bound to the
 * provider's Context, and a Double serializer. It builds a new Gson on every get call.
 */
package kudo.mobile.app.di;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

import javax.inject.Provider;

import kudo.mobile.app.rest.DateDeserializer;
import kudo.mobile.app.rest.DoubleSerializer;
import kudo.mobile.app.rest.GsonExclusionStrategy;

public final class GsonFactory implements Factory<Gson> {
  private final AppModule module;
  private final Provider<Context> provider;

  private GsonFactory(AppModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Gson get() {
    // The context is fetched first because DateDeserializer needs it at construction.
    Context context = provider.get();
    // registerTypeAdapter binds the exact types Date and Double, so subclasses of Date do not pick
    // up the custom deserializer.
    return Preconditions.checkNotNull(
        new GsonBuilder().setExclusionStrategies(new GsonExclusionStrategy())
            .registerTypeAdapter(Date.class, new DateDeserializer(context)).registerTypeAdapter(Double.class, new DoubleSerializer()).create(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GsonFactory create(AppModule module, Provider<Context> provider) {
    return new GsonFactory(module, provider);
  }
}
