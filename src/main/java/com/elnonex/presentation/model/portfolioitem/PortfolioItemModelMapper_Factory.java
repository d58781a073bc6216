/*
 * Hands out PortfolioItemModelMapper instances built from a Context provider, with no member
 * injection. Each request produces a separate mapper.
 */
package com.elnonex.presentation.model.portfolioitem;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioItemModelMapper_Factory implements Factory<PortfolioItemModelMapper> {
    private final Provider<Context> contextProvider;

    public PortfolioItemModelMapper_Factory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PortfolioItemModelMapper get() {
        // The provider is read on every call, so no Context is held by this factory itself.
        return new PortfolioItemModelMapper(contextProvider.get());
    }

    public static Factory<PortfolioItemModelMapper> create(Provider<Context> contextProvider) {
        return new PortfolioItemModelMapper_Factory(contextProvider);
    }
    
}
