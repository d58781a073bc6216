/*
 * Contract for screens that can scroll their content back to the top.
 */
package com.elnonex.presentation.base

interface ScrollingTopFragment {

    fun scrollToTop()
}
