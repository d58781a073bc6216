/*
 * Compares strings in natural case-sensitive order, with null sorting before any string.
 */
package com.elnonex.presentation.portfolio.addportfolioitem

import kotlin.comparisons.compareValues

class StringOrderComparator : Comparator<String> {
    override fun compare(o1: String?, o2: String?) = compareValues(o1, o2)
}
