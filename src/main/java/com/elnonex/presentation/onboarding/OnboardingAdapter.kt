/*
 * Shows media categories as a list of toggleable tiles and reports each toggle to a callback. The
 * adapter inflates one holder per item and hands every holder the same click callback. On a click,
 * the holder flips the category's favorite flag itself, passes the category and its position on,
 * and then redraws the tile.
 */
package com.elnonex.presentation.onboarding

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elnonex.core.model.MediaCategory
import com.elnonex.presentation.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_onboarding_category.*

class OnboardingAdapter(private val onCategoryClick: (MediaCategory, Int) -> Unit) :
    RecyclerView.Adapter<OnboardingAdapter.Holder>() {

    // Replacing the list rebinds every row, because there is no item-level diffing.
    var dataset: List<MediaCategory> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_onboarding_category, parent, false),
        onCategoryClick
    )

    override fun getItemCount(): Int = dataset.size

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(dataset[position])

    class Holder(override val containerView: View, private val listener: (MediaCategory, Int) -> Unit) : RecyclerView.ViewHolder(containerView),
        LayoutContainer {

        fun bind(category: MediaCategory) {
            categoryFrame.setOnClickListener {
                // The flag is flipped on the model before the callback runs, so the listener
                // already sees the new state; the redraw then shows it.
                category.isFavorite = !category.isFavorite
                listener.invoke(category, layoutPosition)
                renderCategory(category)
            }
            renderCategory(category)
        }

        private fun renderCategory(category: MediaCategory) {
            categoryName.setTextColor(if (category.isFavorite) Color.BLACK else Color.WHITE)
            categoryFrame.isSelected = category.isFavorite
            categoryName.text = category.name
        }
    }
}
