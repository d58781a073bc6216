/*
 * Maps each sort strategy to a comparator over CryptoCurrencyUi that callers can hand to a sort.
 * Each comparator is a private singleton object, and getComparatorByStrategy returns the same
 * instance for a given strategy on every call. Rating sorts highest first, while name, price and
 * the three percent-change comparators sort in ascending natural order. No comparator here reads a
 * direction flag.
 */
package com.elnonex.presentation.currencies

import com.elnonex.presentation.model.cryptocurrency.CryptoCurrencyUi

object SortInfo {

    /**
     * Typed as the Comparator interface, so callers never see the private objects.
     */
    private val ratingComparator: Comparator<CryptoCurrencyUi> = RatingComparator
    private val hourChangeComparator: Comparator<CryptoCurrencyUi> = HourChangeComparator
    private val dayChangeComparator: Comparator<CryptoCurrencyUi> = DayChangeComparator
    private val weekChangeComparator: Comparator<CryptoCurrencyUi> = WeekChangeComparator
    private val priceComparator: Comparator<CryptoCurrencyUi> = PriceComparator
    private val nameComparator: Comparator<CryptoCurrencyUi> = NameComparator

    /**
     * An exhaustive when, so a new SortStrategy constant will not compile until it gets a branch
     * here.
     */
    fun getComparatorByStrategy(sortStrategy: SortStrategy): Comparator<CryptoCurrencyUi> {
        return when (sortStrategy) {
            SortStrategy.BY_RATING -> ratingComparator
            SortStrategy.BY_HOUR_CHANGE -> hourChangeComparator
            SortStrategy.BY_DAY_CHANGE -> dayChangeComparator
            SortStrategy.BY_WEEK_CHANGE -> weekChangeComparator
            SortStrategy.BY_PRICE -> priceComparator
            SortStrategy.BY_NAME -> nameComparator
        }
    }

    /**
     * The dialog stores these constants as Serializable, and enum serialization goes by constant
     * name, so renaming a constant breaks restoring saved dialogs.
     */
    enum class SortStrategy {
        BY_RATING,
        BY_NAME,
        BY_PRICE,
        BY_HOUR_CHANGE,
        BY_DAY_CHANGE,
        BY_WEEK_CHANGE
    }

    private object RatingComparator: Comparator<CryptoCurrencyUi> {
        override fun compare(first: CryptoCurrencyUi, second: CryptoCurrencyUi): Int {
            return compareByRating(first, second)
        }

        private fun compareByRating(first: CryptoCurrencyUi, second: CryptoCurrencyUi): Int {
            // The order is reversed by comparing second to first. With ratings 5 and 2, compare(5,
            // 2) is 2.compareTo(5), which is negative, so the rating of 5 sorts first.
            return second.rating.compareTo(first.rating)
        }
    }

    private object NameComparator: Comparator<CryptoCurrencyUi> {
        override fun compare(first: CryptoCurrencyUi, second: CryptoCurrencyUi): Int {
            return compareByName(first, second)
        }

        private fun compareByName(first: CryptoCurrencyUi, second: CryptoCurrencyUi): Int {
            // Ascending by the natural order of name.
            return first.name.compareTo(second.name)
        }
    }

    private object PriceComparator: Comparator<CryptoCurrencyUi> {
        override fun compare(first: CryptoCurrencyUi, second: CryptoCurrencyUi): Int {
            return compareByPrice(first, second)
        }

        private fun compareByPrice(first: CryptoCurrencyUi, second: CryptoCurrencyUi): Int {
            // Lowest price first: with prices 1.0 and 3.0, compare gives a negative result, so 1.0
            // sorts first.
            return first.price.compareTo(second.price)
        }
    }

    private object HourChangeComparator: Comparator<CryptoCurrencyUi> {
        override fun compare(first: CryptoCurrencyUi, second: CryptoCurrencyUi): Int {
            return compareByHourChange(first, second)
        }

        private fun compareByHourChange(first: CryptoCurrencyUi, second: CryptoCurrencyUi): Int {
            // Ascending, so the largest hourly drop comes first: -2.5 sorts before 1.0.
            return first.percentChangeHour.compareTo(second.percentChangeHour)
        }
    }

    private object DayChangeComparator: Comparator<CryptoCurrencyUi> {
        override fun compare(first: CryptoCurrencyUi, second: CryptoCurrencyUi): Int {
            return compareByDayChange(first, second)
        }

        private fun compareByDayChange(first: CryptoCurrencyUi, second: CryptoCurrencyUi): Int {
            // Ascending by daily percent change, following the same ordering as the hourly
            // comparator.
            return first.percentChangeDay.compareTo(second.percentChangeDay)
        }
    }

    private object WeekChangeComparator: Comparator<CryptoCurrencyUi> {
        override fun compare(first: CryptoCurrencyUi, second: CryptoCurrencyUi): Int {
            return compareByWeekChange(first, second)
        }

        private fun compareByWeekChange(first: CryptoCurrencyUi, second: CryptoCurrencyUi): Int {
            // Ascending by weekly percent change, with negative changes before positive ones.
            return first.percentChangeWeek.compareTo(second.percentChangeWeek)
        }
    }

}
