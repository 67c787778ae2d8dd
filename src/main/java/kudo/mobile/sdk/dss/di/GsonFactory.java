/*
 * Dagger-style factory that supplies the Gson used for network conversion. Each get builds a new
 * instance that skips fields chosen by GsonExclusionStrategy, handles Date values with
 * DateDeserializer and handles Double values with RoundingDoubleSerializer.
 */
package kudo.mobile.sdk.dss.di;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Date;

import javax.inject.Provider;

import kudo.mobile.app.rest.DateDeserializer;
import kudo.mobile.app.rest.GsonExclusionStrategy;
import kudo.mobile.sdk.dss.network.RoundingDoubleSerializer;

public final class GsonFactory implements Factory<Gson> {

  private final NetworkModule module;
  private final Provider<Context> contextProvider;

  private GsonFactory(final NetworkModule module,
                      final Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static GsonFactory create(final NetworkModule module,
                                   final Provider<Context> contextProvider) {
    return new GsonFactory(module, contextProvider);
  }

  @Override
  public final Gson get() {
    // The Context is read at get time and goes only to the date adapter.
    final Context context = contextProvider.get();
    // The adapter for Double is registered on the boxed Double type.
    return Preconditions.checkNotNull(new GsonBuilder().setExclusionStrategies(new GsonExclusionStrategy()).registerTypeAdapter(Date.class, new DateDeserializer(context)).registerTypeAdapter(Double.class, new RoundingDoubleSerializer()).create(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
