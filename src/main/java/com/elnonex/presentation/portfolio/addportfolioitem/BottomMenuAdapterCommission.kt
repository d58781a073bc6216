/*
 * Shows TransactionCommissionUi entries as rows of the item_list_bottomsheet layout and passes a
 * tapped entry to the constructor's listener. Callers replace the whole list through dataset.
 */
package com.elnonex.presentation.portfolio.addportfolioitem

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.elnonex.presentation.R
import com.elnonex.presentation.base.ViewHolderLayoutContainer
import com.elnonex.presentation.model.TransactionCommissionUi

class BottomMenuAdapterCommission(
    private val listener: (TransactionCommissionUi) -> Unit
): RecyclerView.Adapter<ViewHolderLayoutContainer>() {

    /**
     * Starts empty, so no rows appear until a list is assigned, and each assignment rebinds every
     * row.
     */
    var dataset: List<TransactionCommissionUi> = emptyList()
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderLayoutContainer {
        return ViewHolderLayoutContainer(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_list_bottomsheet, parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    /**
     * Only commissionText is shown, but the click hands back the whole entry.
     */
    override fun onBindViewHolder(holder: ViewHolderLayoutContainer, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.name).text = dataset[position].commissionText
        holder.itemView.setOnClickListener { listener(dataset[position]) }
    }
}
