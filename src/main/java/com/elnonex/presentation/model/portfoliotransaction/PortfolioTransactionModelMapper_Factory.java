/*
 * Wraps the PortfolioTransactionModelMapper constructor behind the Factory interface so a Context
 * from the stored provider is supplied each time get is called.
 */
package com.elnonex.presentation.model.portfoliotransaction;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioTransactionModelMapper_Factory implements
        Factory<PortfolioTransactionModelMapper> {
    private final Provider<Context> contextProvider;

    public PortfolioTransactionModelMapper_Factory(Provider<Context> contextProvider) {
        // This null check is skipped entirely when assertions are disabled.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PortfolioTransactionModelMapper get() {
        return new PortfolioTransactionModelMapper(contextProvider.get());
    }

    public static Factory<PortfolioTransactionModelMapper> create(
            Provider<Context> contextProvider) {
        return new PortfolioTransactionModelMapper_Factory(contextProvider);
    }
    
}
