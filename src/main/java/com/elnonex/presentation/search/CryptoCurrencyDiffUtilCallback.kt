/*
 * Compares two currency list snapshots for DiffUtil. Entries with equal rating count as the same
 * item, and a row is redrawn only when the two whole models are not equal.
 */
package com.elnonex.presentation.search

import android.support.v7.util.DiffUtil

import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi

class CryptoCurrencyDiffUtilCallback(private val oldCryptoCurrencyUi: List<CryptoCurrencyUi>, private val newCryptoCurrencyUi: List<CryptoCurrencyUi>) : DiffUtil.Callback() {

	/**
	 * Rating serves as the item identity here, so two entries sharing a rating in one list can be
	 * matched to each other.
	 */
	override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldCryptoCurrencyUi[oldItemPosition].rating == newCryptoCurrencyUi[newItemPosition].rating

	override fun getOldListSize(): Int = oldCryptoCurrencyUi.size

	override fun getNewListSize(): Int = newCryptoCurrencyUi.size

	override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldCryptoCurrencyUi[oldItemPosition] == newCryptoCurrencyUi[newItemPosition]

}
