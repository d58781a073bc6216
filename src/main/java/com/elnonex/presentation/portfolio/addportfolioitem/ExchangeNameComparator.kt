/*
 * Orders exchanges by name with natural, case-sensitive String ordering, so uppercase names come
 * first.
 */
package com.elnonex.presentation.portfolio.addportfolioitem

import com.elnonex.core.model.portfolio.Exchange
import kotlin.comparisons.compareValues

class ExchangeNameComparator : Comparator<Exchange> {
    override fun compare(e1: Exchange, e2: Exchange) = compareValues(e1.name, e2.name)
}
