/*
 * Builds CurrenciesModelMapper objects from an Android Context and a SettingsRepository. Both come
 * from providers captured at construction. No members injector is involved, so the mapper receives
 * everything through its constructor.
 */
package com.elnonex.presentation.model.cryptocurrency;

import android.content.Context;

import com.elnonex.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CurrenciesModelMapper_Factory implements Factory<CurrenciesModelMapper> {
    private final Provider<Context> contextProvider;
    private final Provider<SettingsRepository> settingsRepositoryProvider;

    public CurrenciesModelMapper_Factory(Provider<Context> contextProvider,
            Provider<SettingsRepository> settingsRepositoryProvider) {
        // The null checks run only when assertions are enabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert settingsRepositoryProvider != null;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    @Override
    public CurrenciesModelMapper get() {
        // Both providers are queried on each call, context first, matching the mapper
        // constructor's parameter order; each mapper gets whatever those providers hand out at
        // that moment.
        return new CurrenciesModelMapper(contextProvider.get(), settingsRepositoryProvider.get());
    }

    public static Factory<CurrenciesModelMapper> create( Provider<Context> contextProvider,
            Provider<SettingsRepository> settingsRepositoryProvider) {
        return new CurrenciesModelMapper_Factory(contextProvider, settingsRepositoryProvider);
    }
    
}
