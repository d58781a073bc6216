/*
 * Supplies an OkHttpClient straight from NetworkModule.provideOkHttp, which takes no arguments, so
 * this factory holds only the module.
 */
package com.elnonex.presentation.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideOkHttpFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Every get call goes through the module again; a null client throws a NullPointerException
    // here.
    return Preconditions.checkNotNull(
        module.provideOkHttp(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpFactory(module);
  }
}
