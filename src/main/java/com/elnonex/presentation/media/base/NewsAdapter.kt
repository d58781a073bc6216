/*
 * Binds Media items into news rows for a RecyclerView and picks a big or small layout for each
 * item by its source name. getItemViewType returns a layout resource id, onCreateViewHolder
 * inflates that same id, onBindViewHolder fills the text and starts two Glide loads, and
 * onViewRecycled cancels those loads.
 */
package com.elnonex.presentation.media.base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.elnonex.core.model.Media
import com.elnonex.presentation.R
import com.elnonex.presentation.base.ViewHolderLayoutContainer
import kotlinx.android.synthetic.main.item_list_media_news_big.view.*

class NewsAdapter(
    private val context: Context,
    private val clickListener: (Media) -> Unit,
) : BaseMediaAdapter() {

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderLayoutContainer {
        // The view type is the layout id itself, so both branches inflate viewType directly; any
        // other value throws.
        val view = when(viewType) {
            R.layout.item_list_media_news_big -> {
                inflater.inflate(viewType, parent, false)
            }
            R.layout.item_list_media_news_small -> {
                inflater.inflate(viewType, parent, false)
            }
            else -> {
                throw IllegalArgumentException("Wrong view type")
            }
        }

        return ViewHolderLayoutContainer(view)
    }

    override fun getItemCount() = dataset.size

    override fun onBindViewHolder(holder: ViewHolderLayoutContainer, position: Int) {
        // Read at click time, as in AnalyticsAdapter, so a row that a diff moved opens its own item.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) clickListener(dataset[holder.adapterPosition])
        }

        holder.itemView.newsTitle.text = dataset[position].title
        // publishDate is multiplied by 1000 before it is passed on; for example, 1500 becomes
        // 1500000.
        holder.itemView.newsDate.setReferenceTime(dataset[position].publishDate * 1000)
        holder.itemView.newsSourceName.text = dataset[position].sourceName

        // Zeroes both image views' bounds before loading, so sizes left over from the row's
        // previous item are not reused.
        holder.itemView.newsImg.layout(0, 0, 0, 0)
        holder.itemView.newsSourceImg.layout(0, 0, 0, 0)

        Glide
            .with(context)
            .load(dataset[position].imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions().centerCrop())
            .into(holder.itemView.newsImg)

        Glide.with(context)
            .load(dataset[position].sourceImageUrl)
            .into(holder.itemView.newsSourceImg)
    }

    override fun onViewRecycled(holder: ViewHolderLayoutContainer) {
        super.onViewRecycled(holder)

        // Clearing cancels pending loads and releases the images, so a late result cannot land in
        // the reused row.
        Glide.with(context).clear(holder.itemView.newsImg)
        Glide.with(context).clear(holder.itemView.newsSourceImg)
    }


    override fun getItemViewType(position: Int) = when {
        // Exact, case-sensitive match on sourceName: a source listed in bigLayoutSources gets the
        // big layout, and every other source gets the small one.
        bigLayoutSources.any { it == dataset[position].sourceName } -> {
            R.layout.item_list_media_news_big
        }
        else -> R.layout.item_list_media_news_small
    }


    companion object {
        private val bigLayoutSources = listOf("CoinTelegraph")
    }

}
