/*
 * RecyclerView adapter for search results. Assigning dataset diffs the old list against the new
 * one with CryptoCurrencyDiffUtilCallback and sends the resulting change events to the list. Each
 * Holder fills in the name, symbol, price and colour-coded percent changes, loads the logo with
 * Glide, and on click passes the item and a (logo, transition name) pair to the listener.
 */
package com.elnonex.presentation.search

import android.os.Build
import android.support.v4.util.Pair
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elnonex.presentation.R
import com.elnonex.presentation.extensions.getColorCompat
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_list_cryptocurrency.*

class SearchAdapter(private val listener: (CryptoCurrencyUi, Pair<View, String>) -> Unit) : RecyclerView.Adapter<SearchAdapter.Holder>() {

	var dataset: List<CryptoCurrencyUi> = listOf()
		set(value) {
			// The diff runs right here on the calling thread, so its cost grows with both list
			// sizes.
			DiffUtil.calculateDiff(CryptoCurrencyDiffUtilCallback(field, value))
					.dispatchUpdatesTo(this)
			field = value
		}


	override fun onBindViewHolder(holder: Holder, position: Int) {
		holder.bind(dataset[position])
	}

	override fun getItemCount() = dataset.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
		val v = LayoutInflater.from(parent.context).inflate(R.layout.item_list_cryptocurrency, parent, false)
		return Holder(v, listener)
	}




	class Holder(override val containerView: View, private val listener: (CryptoCurrencyUi, Pair<View, String>) -> Unit) : RecyclerView.ViewHolder(containerView), LayoutContainer {

		fun bind(cryptoCurrency: CryptoCurrencyUi) {
			fullName.text = cryptoCurrency.name
			shortName.text = cryptoCurrency.symbol
			priceCur.text = cryptoCurrency.priceFormatted

			// transitionName exists only from Lollipop on, so older devices skip shared-element
			// naming.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				logo.transitionName = itemView.context.getString(R.string.transition_currency_image)

			val context = containerView.context
			dayChange.text = cryptoCurrency.percentChangeDayFormatted
			// Only a strictly positive value is green. For example, 1.5 is green, while 0.0 and
			// -2.3 are red.
			dayChange.setTextColor(if (cryptoCurrency.percentChangeDay > 0) context.getColorCompat(R.color.green) else context.getColorCompat(R.color.red))
			hourChange.text = cryptoCurrency.percentChangeHourFormatted
			hourChange.setTextColor(if (cryptoCurrency.percentChangeHour > 0) context.getColorCompat(R.color.green) else context.getColorCompat(R.color.red))
			weekChange.text = cryptoCurrency.percentChangeWeekFormatted
			weekChange.setTextColor(if (cryptoCurrency.percentChangeWeek > 0) context.getColorCompat(R.color.green) else context.getColorCompat(R.color.red))

			// Glide.with(itemView) ties the image request to this view, so a recycled row can load
			// its new logo.
			Glide.with(itemView)
					.load(cryptoCurrency.imageUrl)
					.apply(RequestOptions().fitCenter())
					.into(logo)

			// The click handler is set again on every bind, so it always sends the item currently
			// shown in this row.
			containerView.setOnClickListener {
				listener(cryptoCurrency, Pair<View, String>(logo, itemView.context.getString(R.string.transition_currency_image)))
			}
		}

	}
}
