/*
 * Supplies one section of a sectioned RecyclerView adapter from an in-memory list. The section
 * creates a CryptoCurrencyViewHolder for each row view, wiring in the shared click callback. It
 * binds each holder from dataset by its position within the section.
 */
package com.elnonex.presentation.currencies.adapter

import android.support.v4.util.Pair
import android.support.v7.widget.RecyclerView
import android.view.View

import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection

open class NormalCryptoCurrenciesSection (private val listener: (CryptoCurrencyUi, Pair<View, String>) -> Unit,
                                                     sectionParameters: SectionParameters
) : StatelessSection(sectionParameters) {

    /**
     * The default setter only stores the list; the adapter is not notified, so the caller must
     * refresh it.
     */
    open var dataset: List<CryptoCurrencyUi> = emptyList()

    override fun getContentItemsTotal() = dataset.size

    /**
     * The position is relative to this section; the cast holds because getItemViewHolder only
     * creates this type.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as CryptoCurrencyViewHolder)
            .bind(dataset[position])
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return CryptoCurrencyViewHolder(view, listener)
    }
}
