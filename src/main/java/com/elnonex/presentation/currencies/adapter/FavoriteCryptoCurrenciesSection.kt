/*
 * RecyclerView section listing favorite cryptocurrencies. It reuses the rows and click listener of
 * NormalCryptoCurrenciesSection and turns the footer off at construction. It keeps its own
 * dataset, which also drives the content item count.
 */
package com.elnonex.presentation.currencies.adapter

import android.support.v4.util.Pair
import android.support.v7.widget.RecyclerView
import android.view.View

import com.elnonex.presentation.base.ViewHolderLayoutContainer
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

/**
 * Same rows as the normal section, but with no footer.
 */
class FavoriteCryptoCurrenciesSection(listener: (CryptoCurrencyUi, Pair<View, String>) -> Unit,
                                     sectionParameters: SectionParameters
) : NormalCryptoCurrenciesSection(listener, sectionParameters) {

    init {
        // Runs before any binding, so the section never asks for a footer.
        setHasFooter(false)
    }

    /**
     * This replaces the parent's field with separate storage, so items must be set on this
     * instance.
     */
    override var dataset: List<CryptoCurrencyUi> = emptyList()

    /**
     * Counts the overriding dataset, so the section shows zero rows until a list is assigned.
     */
    override fun getContentItemsTotal() = dataset.size

    /**
     * Returns a holder with no binding of its own for whatever footer view is passed in.
     */
    override fun getFooterViewHolder(view: View?): RecyclerView.ViewHolder {
        return ViewHolderLayoutContainer(view)
    }
}
