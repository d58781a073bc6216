/*
 * Binds analytics Media items from the inherited dataset into list rows showing a title, a
 * relative date, a source name and a source icon, and reports row taps to the given callback.
 * Glide loads each icon on bind and clears it when the row is recycled, so a reused row does not
 * keep the previous item's image.
 */
package com.elnonex.presentation.media.analytics

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.elnonex.core.model.Media
import com.elnonex.presentation.R
import com.elnonex.presentation.base.ViewHolderLayoutContainer
import com.elnonex.presentation.media.base.BaseMediaAdapter
import kotlinx.android.synthetic.main.item_list_media_analytics.view.*

class AnalyticsAdapter(
    private val context: Context,
    private val clickListener: (Media) -> Unit
) : BaseMediaAdapter() {

    // Built once from the adapter's context and reused for every row.
    private val inflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = dataset.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderLayoutContainer =
        ViewHolderLayoutContainer(inflater.inflate(R.layout.item_list_media_analytics, parent, false))

    override fun onBindViewHolder(holder: ViewHolderLayoutContainer, position: Int) {
        holder.itemView.apply {
            // The position is read at click time, so a row that a diff moved opens its own item,
            // and a row on its way out opens none.
            setOnClickListener {
                if (holder.adapterPosition != RecyclerView.NO_POSITION) clickListener(dataset[holder.adapterPosition])
            }
            newsTitle.text = dataset[position].title
            // publishDate is in seconds, the view expects milliseconds
            newsDate.setReferenceTime(dataset[position].publishDate.times(1000))
            newsSourceName.text = dataset[position].sourceName
            newsSourceImg.layout(0, 0, 0, 0)
            // Glide.with(context) ties the request to that context's lifecycle.
            Glide.with(context).load(dataset[position].sourceImageUrl).into(newsSourceImg)
        }
    }

    override fun onViewRecycled(holder: ViewHolderLayoutContainer) {
        super.onViewRecycled(holder)
        // Cancels any pending load and releases the image before the holder is bound to another
        // item.
        Glide.with(context).clear(holder.itemView.newsSourceImg)
    }

}
