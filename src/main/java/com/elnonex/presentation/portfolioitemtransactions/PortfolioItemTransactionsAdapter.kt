/*
 * Binds a list of transactions to rows showing title, amount, unit price, total value and a buy or
 * sell icon, and reports row taps through the constructor's callback. The activity replaces the
 * whole list through dataset. Each row's views are filled in onBindViewHolder from the item at
 * that position.
 */
package com.elnonex.presentation.portfolioitemtransactions

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.elnonex.core.model.portfolio.PortfolioTransactionType
import com.elnonex.presentation.R
import com.elnonex.presentation.base.ViewHolderLayoutContainer
import com.elnonex.presentation.model.portfoliotransaction.PortfolioTransactionUi

class PortfolioItemTransactionsAdapter(
    private val clickListener: (PortfolioTransactionUi) -> Unit
) : RecyclerView.Adapter<ViewHolderLayoutContainer>() {
    /**
     * Starts empty. Each assignment replaces the list and redraws all rows, with no per-item diff.
     */
    var dataset = listOf<PortfolioTransactionUi>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderLayoutContainer =
        ViewHolderLayoutContainer(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_list_portfolio_item_transactions,
                parent,
                false
            )
        )

    override fun getItemCount(): Int = dataset.size

    override fun onBindViewHolder(holder: ViewHolderLayoutContainer, position: Int) {
        // The child views are looked up with findViewById on every bind.
        holder.itemView.findViewById<TextView>(R.id.title).text =
            dataset[position].titleText
        holder.itemView.findViewById<TextView>(R.id.amount).text =
            dataset[position].portfolioTransaction.amount.toString()
        holder.itemView.findViewById<TextView>(R.id.pricePerItem).text =
            dataset[position].priceUsdText
        holder.itemView.findViewById<TextView>(R.id.totalValue).text =
            dataset[position].totalValueUsdText
        holder.itemView.findViewById<ImageView>(R.id.transactionImg).setImageResource(
            if (dataset[position].portfolioTransaction.type == PortfolioTransactionType.BUY) {
                R.drawable.ic_buy
            } else {
                R.drawable.ic_sell
            }
        )
        // The position is captured when the row is bound. Every dataset change calls
        // notifyDataSetChanged, which rebinds the rows, so the captured index matches the current
        // list.
        holder.itemView.setOnClickListener {
            clickListener(dataset[position])
        }
    }
}
