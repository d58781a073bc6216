/*
 * Chart marker shown over a highlighted point of a price chart. On each highlight, refreshContent
 * writes the price and the point's time into the layout's two text views, then lets MarkerView
 * re-measure. The time is formatted from the point's x value. getOffset places the marker so that
 * its bottom centre sits on the point. The caller switches between day-only and day-with-time
 * display through shouldDisplayDetailedTime.
 */
package com.elnonex.presentation.currencydetails

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.elnonex.presentation.R
import com.elnonex.presentation.extensions.toStringWithSmartPrecision
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Suppressed because the constructor takes priceCurrency, so this view cannot be inflated from
 * XML.
 */
@SuppressLint("ViewConstructor")
class TimepointMarker(
    private val priceCurrency: String, context: Context?,
    layoutResource: Int
) : MarkerView(context, layoutResource) {

    /**
     * Two-digit day, month and year separated by dots, in the device's default locale.
     */
    private val shortDateFormat = SimpleDateFormat("dd.MM.yy", Locale.getDefault())
    /**
     * The same day format followed by 24-hour hours and minutes.
     */
    private val detailedDateFormat = SimpleDateFormat("dd.MM.yy HH:mm", Locale.getDefault())
    /**
     * Read on every refreshContent, so a change takes effect at the next highlight without
     * rebuilding the marker.
     */
    var shouldDisplayDetailedTime = false

    /**
     * The entry's x holds the point's time in milliseconds and its y holds the price.
     */
    override fun refreshContent(e: Entry, highlight: Highlight?) {
        // The price text is priceCurrency followed directly by the formatted y value, with no
        // separator.
        findViewById<TextView>(R.id.price).text =
            priceCurrency + e.y.toDouble().toStringWithSmartPrecision()
        // Date(Long) reads this value as milliseconds since the epoch.
        val timeMillis = e.x.toLong()
        // shouldDisplayDetailedTime adds hours and minutes; otherwise only the day is shown.
        findViewById<TextView>(R.id.date).text =
            if (!shouldDisplayDetailedTime) shortDateFormat.format(
                Date(
                    timeMillis
                )
            ) else detailedDateFormat.format(Date(timeMillis))

        // Called after the texts are set, because MarkerView measures and lays out here. Calling
        // it first would size the marker to the old content.
        super.refreshContent(e, highlight)
    }

    /**
     * width and height are ints, so halving drops the remainder: a width of 201 gives -100, not
     * -100.5.
     */
    override fun getOffset(): MPPointF {

        // Centres the marker above the point. For a 200x80 marker the offset is (-100, -80).
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}
