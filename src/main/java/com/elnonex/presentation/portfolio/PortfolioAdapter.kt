/*
 * Renders a list of portfolio items as RecyclerView rows. Each row shows the currency name, the
 * USD and BTC values, the amount and a logo. A Holder binds one PortfolioItemUi to its row's
 * views. A row click is passed to the constructor's listener, together with the logo view paired
 * with the shared-element transition name, so the caller can animate the logo into the next
 * screen.
 */
package com.elnonex.presentation.portfolio

import android.support.v4.util.Pair
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.elnonex.presentation.R
import com.elnonex.presentation.base.ViewHolderLayoutContainer
import com.elnonex.presentation.extensions.getColorCompat
import com.elnonex.presentation.model.portfolioitem.PortfolioItemUi
import kotlinx.android.synthetic.main.item_list_portfolio.*

class PortfolioAdapter(private val listener: (item: PortfolioItemUi, sharedViews: Pair<View, String>) -> Unit)
    : RecyclerView.Adapter<PortfolioAdapter.Holder>() {

    // Assigning a list replaces the whole dataset and redraws every row, because
    // notifyDataSetChanged does no diffing.
    var dataset: List<PortfolioItemUi> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_portfolio, parent, false)
        return Holder(view, listener)
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(dataset[position])
    }

    // The holder keeps the click listener so that bind can wire each row to the item it currently
    // shows.
    class Holder(override val containerView: View,
                 private val listener: (item: PortfolioItemUi, sharedViews: Pair<View, String>) -> Unit)
        : ViewHolderLayoutContainer(containerView) {

        fun bind(portfolioItem: PortfolioItemUi) {

            fullName.text = portfolioItem.portfolioItem.cryptoCurrencyName
            priceUsd.text = portfolioItem.usdValueText
            priceBtc.text = portfolioItem.btcValueText
            amount.text = portfolioItem.amountText
            val context = containerView.context
            // The amount turns red only when totalAmount is exactly 0.0 and is gray otherwise; for
            // example 0.0 gives red and 0.25 gives gray.
            amount.setTextColor(
                    if (portfolioItem.portfolioItem.totalAmount == 0.0)
                        context.getColorCompat(R.color.red)
                    else
                        context.getColorCompat(R.color.graySecondary)
            )
            // Loading into logo through Glide replaces any earlier request on that view, so a
            // recycled row never keeps a previous item's image.
            Glide.with(itemView)
                    .load(portfolioItem.portfolioItem.cryptoCurrencyImgUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions().fitCenter())
                    .into(logo)

            // The click listener is set again on every bind, so a recycled row reports the item it
            // shows now.
            containerView.setOnClickListener {
                listener(portfolioItem, Pair<View, String>(logo, itemView.context.getString(R.string.transition_currency_image)))
            }
        }
    }
}
