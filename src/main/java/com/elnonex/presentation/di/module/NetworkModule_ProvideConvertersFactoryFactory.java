/*
 * Supplies a Retrofit Converter.Factory, the type NetworkModule_ProvideRetrofitBuilderFactory
 * takes, by giving the Gson from gsonProvider to NetworkModule.provideConvertersFactory.
 */
package com.elnonex.presentation.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;

public final class NetworkModule_ProvideConvertersFactoryFactory
    implements Factory<Converter.Factory> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideConvertersFactoryFactory(
      NetworkModule module, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Converter.Factory get() {
    // The Gson is requested anew on each call, so each converter factory gets its own Gson unless
    // gsonProvider itself returns a shared instance.
    return Preconditions.checkNotNull(
        module.provideConvertersFactory(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter.Factory> create(
      NetworkModule module, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideConvertersFactoryFactory(module, gsonProvider);
  }
}
