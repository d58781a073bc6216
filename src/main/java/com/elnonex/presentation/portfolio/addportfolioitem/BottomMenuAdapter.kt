/*
 * Backs a RecyclerView list of plain strings, one row per entry, and passes the text of a tapped
 * row to the listener given in the constructor.
 */
package com.elnonex.presentation.portfolio.addportfolioitem

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.elnonex.presentation.R
import com.elnonex.presentation.base.ViewHolderLayoutContainer

class BottomMenuAdapter(private val itemClickListener: (String) -> Unit) : RecyclerView.Adapter<ViewHolderLayoutContainer>() {

    /**
     * Assigning a new list replaces the old one and redraws every row through
     * notifyDataSetChanged.
     */
    var dataset: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderLayoutContainer {
        return ViewHolderLayoutContainer(LayoutInflater.from(parent.context).inflate(R.layout.item_list_bottomsheet, parent, false))
    }

    override fun getItemCount(): Int {
        return dataset.count()
    }

    override fun onBindViewHolder(holder: ViewHolderLayoutContainer, position: Int) {
        // The row layout must contain a TextView with id name.
        val itemName = holder.itemView.findViewById<TextView>(R.id.name)
        itemName.text = dataset[position]

        // The listener receives the string, not the position; the string is read from dataset when
        // the row is tapped.
        holder.itemView.setOnClickListener { itemClickListener(dataset[position]) }
    }
}
