/*
 * Converts sizes using the screen density; for example, 16 dp at a density of 2.0 gives 32.0 px.
 */
package com.elnonex.presentation.utils

import android.content.Context

object DisplayUtil {
    /**
     * Density-independent pixels to pixels on this screen.
     */
    fun convertDpToPixel(dp: Int, context: Context): Float = dp * context.resources.displayMetrics.density
}
