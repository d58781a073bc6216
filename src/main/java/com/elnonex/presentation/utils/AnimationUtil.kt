/*
 * Plays a circular reveal of a colour over the screen, starting around a clicked list item, and
 * leaves the container painted in that colour when it ends. Before Lollipop the colour is applied
 * at once, without animation.
 */
package com.elnonex.presentation.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateDecelerateInterpolator

object AnimationUtil {

    fun createRevealOnRecyclerView(window: Window,
                                   recyclerView: RecyclerView,
                                   viewReveal: View,
                                   container: ViewGroup,
                                   lastItemClickedPosition: Int,
                                   color: Int
    ) {
        // The item at lastItemClickedPosition must currently be laid out, since a missing view
        // makes the non-null assertion below throw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Previously the view was clicked, we start from this point. The position is the
            // adapter's, so the view is looked up by it and not by child index.
            val viewClicked = recyclerView.layoutManager.findViewByPosition(lastItemClickedPosition)!!

            // Define the x-y points of the center of the reveal
            val cx = viewClicked.left + viewClicked.measuredWidth / 2
            // The vertical centre sits below the item's bottom edge by 155 dp converted to pixels;
            // for example, an item spanning 300 to 500 px gives cy = 500 plus that offset.
            val cy = (viewClicked.top + viewClicked.measuredHeight + DisplayUtil.convertDpToPixel(155, container.context)).toInt()

            // Define the scale of the reveal
            val maxX = window.decorView.width
            val maxY = window.decorView.height
            // The largest window side is the end radius; for example, 1080 by 1920 gives 1920, and
            // a start radius of 1920 / 25 = 76 px by integer division.
            val finalRadius = Math.max(maxX, maxY)
            // We set as the starting point the center of the clicked item
            //(Circle size change: start that pixel size to maximum)
            val anim = ViewAnimationUtils.createCircularReveal(viewReveal, cx, cy, (finalRadius / 25).toFloat(), finalRadius.toFloat())
            anim.duration = 300

            anim.interpolator = AccelerateDecelerateInterpolator()
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    viewReveal.setBackgroundColor(color)
                }

                // The container takes the colour only at the end, so the area outside the growing
                // circle keeps its old background for the 300 ms.
                override fun onAnimationEnd(animation: Animator) {
                    container.setBackgroundColor(color)
                }
            })
            anim.start()
        } else {
            viewReveal.setBackgroundColor(color)
            container.setBackgroundColor(color)
        }
    }
}
