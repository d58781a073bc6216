/*
 * A ViewPager whose height follows its tallest child instead of the parent's constraint.
 */
package com.elnonex.presentation.widget

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet

class WrapContentViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Each child is measured with unconstrained height, and the pager then fixes itself to
            // the maximum; for example, children of 200 and 350 px give 350. Only children that
            // currently exist are counted.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > height) height = h
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))

    }
}
