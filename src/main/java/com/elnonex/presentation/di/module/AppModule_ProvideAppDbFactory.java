/*
 * Builds an AppDatabase on each get call by passing the Context from contextProvider to
 * AppModule.provideAppDb, throwing if the module returns null.
 */
package com.elnonex.presentation.di.module;

import android.content.Context;

import com.elnonex.data.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppDbFactory implements Factory<AppDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppDbFactory(AppModule module, Provider<Context> contextProvider) {
    // These asserts only run with assertions enabled; otherwise a null argument is stored and
    // surfaces as a NullPointerException at get instead.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return Preconditions.checkNotNull(
        module.provideAppDb(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppDatabase> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAppDbFactory(module, contextProvider);
  }
}
