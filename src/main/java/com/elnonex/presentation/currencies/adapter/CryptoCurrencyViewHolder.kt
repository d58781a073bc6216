/*
 * Shows one cryptocurrency row. It fills in the name, symbol and price, plus three percent
 * changes, each coloured green when above zero and red otherwise. It also toggles the notification
 * icon, loads the logo with Glide, and installs a click listener. The colours are resolved once
 * per holder. On each click the listener passes the bound item and a (logo view, transition name)
 * pair to the callback supplied at construction.
 */
package com.elnonex.presentation.currencies.adapter

import android.os.Build
import android.support.v4.util.Pair
import android.support.v7.widget.RecyclerView
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.elnonex.presentation.R
import com.elnonex.presentation.extensions.getColorCompat
import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_crypto_currency.*

class CryptoCurrencyViewHolder(override val containerView: View,
                               private val clickListener: (CryptoCurrencyUi, Pair<View, String>) -> Unit
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    // Resolved once when the holder is created and reused on every bind, since holders are
    // recycled across many items.
    private val greenColor = containerView.context.getColorCompat(R.color.green)
    private val redColor = containerView.context.getColorCompat(R.color.red)

    fun bind(cryptoCurrency: CryptoCurrencyUi) {
        fullName.text = cryptoCurrency.name
        shortName.text = cryptoCurrency.symbol
        priceCur.text = cryptoCurrency.priceFormatted

        // transitionName only exists from Lollipop on; the same string is later paired with the
        // logo in the click callback, so both sides of the shared-element transition match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            logo.transitionName = itemView.context.getString(R.string.transition_currency_image)
        }

        dayChange.text = cryptoCurrency.percentChangeDayFormatted
        // A change of exactly 0.0 fails the > test and is shown in red.
        dayChange.setTextColor(
            if (cryptoCurrency.percentChangeDay > 0.0) greenColor
            else redColor
        )

        hourChange.text = cryptoCurrency.percentChangeHourFormatted
        hourChange.setTextColor(
            if (cryptoCurrency.percentChangeHour > 0.0) greenColor
            else redColor
        )

        weekChange.text = cryptoCurrency.percentChangeWeekFormatted
        weekChange.setTextColor(
            if (cryptoCurrency.percentChangeWeek > 0.0) greenColor
            else redColor
        )

        // GONE rather than INVISIBLE, so the icon takes no space when notifications are off.
        iconNotification.visibility = if (cryptoCurrency.isNotificationEnabled) View.VISIBLE
            else View.GONE

        // Glide.into replaces any earlier request on the same ImageView, so a recycled row does
        // not end up showing the previous item's logo.
        Glide.with(itemView)
            .load(cryptoCurrency.imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(
                RequestOptions()
                    .fitCenter()
            ).into(logo)

        // A fresh listener is set on each bind so a click always reports the item currently bound,
        // not one from an earlier bind.
        containerView.setOnClickListener(ItemClickListener(cryptoCurrency, this))
    }

    // Nested, not inner, so it keeps an explicit holder reference to reach the private callback
    // and the logo view.
    class ItemClickListener(private val ui: CryptoCurrencyUi,
                            private val holder: CryptoCurrencyViewHolder
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            holder.clickListener.invoke(ui,
                Pair<View, String> (
                    holder.logo,
                    holder.itemView.context.getString(R.string.transition_currency_image)
                ))
        }

    }
}
