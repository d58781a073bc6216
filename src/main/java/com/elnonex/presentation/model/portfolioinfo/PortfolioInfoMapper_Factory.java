/*
 * Creates a new PortfolioInfoMapper on each get call, passing it the Context currently supplied by
 * the stored provider.
 */
package com.elnonex.presentation.model.portfolioinfo;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortfolioInfoMapper_Factory implements Factory<PortfolioInfoMapper> {
    private final Provider<Context> contextProvider;

    public PortfolioInfoMapper_Factory(Provider<Context> contextProvider) {
        // Active only with assertions enabled; otherwise a null provider fails at get.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PortfolioInfoMapper get() {
        return new PortfolioInfoMapper(contextProvider.get());
    }

    public static Factory<PortfolioInfoMapper> create(Provider<Context> contextProvider) {
        return new PortfolioInfoMapper_Factory(contextProvider);
    }
    
}
