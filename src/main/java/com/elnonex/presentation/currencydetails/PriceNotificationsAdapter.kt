/*
 * Shows price notifications in a RecyclerView, with one inflated row per item, and reports row
 * clicks to the lambda passed to the constructor.
 */
package com.elnonex.presentation.currencydetails

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnonex.presentation.R
import com.elnonex.presentation.base.ViewHolderLayoutContainer
import com.elnonex.presentation.model.pricenotification.PriceNotificationUi
import kotlinx.android.synthetic.main.item_list_price_notification.*
import kotlinx.android.synthetic.main.item_list_price_notification.view.*

class PriceNotificationsAdapter(
    private val clickListener: (PriceNotificationUi) -> Unit
) : RecyclerView.Adapter<ViewHolderLayoutContainer>() {

    // Each assignment triggers a full rebind through notifyDataSetChanged, with no diffing; an
    // empty list shows no rows.
    var dataset: List<PriceNotificationUi> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderLayoutContainer {
        return ViewHolderLayoutContainer(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_list_price_notification, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    override fun onBindViewHolder(holder: ViewHolderLayoutContainer, position: Int) {
        val item = dataset[position]

        // The listener is reset on every bind and captures this position's item, so a recycled row
        // reports its current item.
        holder.itemView.priceNotificationContainer.setOnClickListener { clickListener(item) }
        holder.itemView.date.text = item.createText
        holder.itemView.type.text = item.infoText
        holder.itemView.price.text = item.targetPriceText

        // Hides the divider only on the last row. With three items, position 2 gets GONE and
        // positions 0 and 1 get VISIBLE; both states are set because rows are recycled.
        holder.divider.visibility =
            if (position == dataset.size - 1) View.GONE else View.VISIBLE
    }
}
