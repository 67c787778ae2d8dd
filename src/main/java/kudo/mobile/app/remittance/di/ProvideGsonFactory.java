/*
 * Supplies the Gson used by both Retrofit factories, with a custom serializer for
 * BankTransferInfo.
 */
package kudo.mobile.app.remittance.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kudo.mobile.app.common.entity.BankTransferInfo;
import kudo.mobile.app.remittance.serializer.RemittanceDetailSerializer;

public final class ProvideGsonFactory implements Factory<Gson> {

  private final RemittanceModule module;

  private ProvideGsonFactory(RemittanceModule module) {
    this.module = module;
  }

  public static ProvideGsonFactory create(RemittanceModule module) {
    return new ProvideGsonFactory(module);
  }

  @Override
  public Gson get() {

    // RemittanceDetailSerializer handles BankTransferInfo; serializeNulls writes null fields as
    // JSON null instead of omitting them.
    GsonBuilder gsonBuilder = new GsonBuilder();
    Gson gson = gsonBuilder
        .registerTypeAdapter(BankTransferInfo.class, new RemittanceDetailSerializer())
        .serializeNulls().create();

    // A new Gson is built on every get call.
    return Preconditions
        .checkNotNull(gson, "Cannot return null from a non-@Nullable @Provides method");
  }
}
