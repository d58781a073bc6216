/*
 * Builds PriceNotificationModelMapper objects on request, giving each a Context taken from the
 * provider held since construction. No members injection step runs.
 */
package com.elnonex.presentation.model.pricenotification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PriceNotificationModelMapper_Factory implements
        Factory<PriceNotificationModelMapper> {
    private final Provider<Context> contextProvider;

    public PriceNotificationModelMapper_Factory(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PriceNotificationModelMapper get() {
        // Every call yields a new mapper, and no instance is reused.
        return new PriceNotificationModelMapper(contextProvider.get());
    }

    public static Factory<PriceNotificationModelMapper> create(
            Provider<Context> contextProvider) {
        return new PriceNotificationModelMapper_Factory(contextProvider);
    }
    
}
