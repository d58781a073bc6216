/*
 * A bottom sheet where the user picks one sort strategy and toggles between descending and
 * ascending order. The caller sets the starting strategy and order through the setters, assigns
 * onApplyClickListener and then shows the sheet. onViewCreated restores any saved state, decorates
 * and checks the radio buttons, and wires the listeners. Choices change only local fields until
 * Apply, which passes them to the listener and dismisses. Both choices go into the saved state,
 * but the listener does not, so a recreated dialog has none until the caller sets it again.
 */
package com.elnonex.presentation.currencies

import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.elnonex.presentation.R
import com.elnonex.presentation.extensions.getDrawableCompat
import kotlinx.android.synthetic.main.layout_bottom_sheet_sort.*

class SortDialog : BottomSheetDialogFragment() {

    companion object {

        fun newInstance(): SortDialog = SortDialog()

    }

    // Must be set through setSortStrategy before the view is created, because onViewCreated reads
    // it and throws while it is still unset. A dialog that the system recreates reads it back from
    // its saved state.
    private lateinit var activeSortStrategy: SortInfo.SortStrategy

    // Defaults to descending when the caller never calls setDescOrderEnabled.
    private var descOrderEnabled: Boolean = true

    // Receives the descending flag first, then the chosen strategy.
    var onApplyClickListener: ((Boolean, SortInfo.SortStrategy) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_bottom_sheet_sort, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let {
            // Saved values win over whatever the setters put in earlier, so a recreated dialog
            // shows the user's last unapplied choice.
            activeSortStrategy = it.getSerializable("sort_strategy") as SortInfo.SortStrategy
            descOrderEnabled = it.getBoolean("desc_order_enabled")
        }

        applyIconDrawables(sortRating, R.drawable.ic_circle_sort_rating)
        applyIconDrawables(sortName, R.drawable.ic_circle_sort_name)
        applyIconDrawables(sortPrice, R.drawable.ic_circle_sort_price)
        applyIconDrawables(sortHour, R.drawable.ic_circle_sort_hour)
        applyIconDrawables(sortDay, R.drawable.ic_circle_sort_day)
        applyIconDrawables(sortWeek, R.drawable.ic_circle_sort_week)

        // Runs before the checked-change listener is attached, so checking the saved strategy's
        // button does not go through the mapping below.
        checkActiveSortButton()

        sortType.text = if (descOrderEnabled)
            getString(R.string.dialog_sort_by_desc)
        else
            getString(R.string.dialog_sort_by_asc)

        sortType.setOnClickListener {
            // Flipping only changes the label and the local flag; nothing is reported until Apply
            // is pressed.
            descOrderEnabled = !descOrderEnabled
            sortType.text = if (descOrderEnabled)
                getString(R.string.dialog_sort_by_desc)
            else
                getString(R.string.dialog_sort_by_asc)
        }

        // Any id not listed here falls back to BY_NAME.
        sortContainer.setOnCheckedChangeListener { _, id: Int ->
            activeSortStrategy = when (id) {
                R.id.sortRating -> SortInfo.SortStrategy.BY_RATING
                R.id.sortName -> SortInfo.SortStrategy.BY_NAME
                R.id.sortPrice -> SortInfo.SortStrategy.BY_PRICE
                R.id.sortHour -> SortInfo.SortStrategy.BY_HOUR_CHANGE
                R.id.sortDay -> SortInfo.SortStrategy.BY_DAY_CHANGE
                R.id.sortWeek -> SortInfo.SortStrategy.BY_WEEK_CHANGE
                else -> SortInfo.SortStrategy.BY_NAME
            }
        }

        applyBtn.setOnClickListener {
            // The listener runs before dismiss, so it still sees the dialog attached.
            onApplyClickListener?.invoke(descOrderEnabled, activeSortStrategy)
            dismiss()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys must match the ones read back in onViewCreated.
        outState.putSerializable("sort_strategy", activeSortStrategy)
        outState.putBoolean("desc_order_enabled", descOrderEnabled)
    }

    fun setSortStrategy(sortStrategy: SortInfo.SortStrategy) {
        activeSortStrategy = sortStrategy
    }

    fun setDescOrderEnabled(descOrderEnabled: Boolean) {
        this.descOrderEnabled = descOrderEnabled
    }

    // Puts the strategy icon on the left and the shared selector drawable on the right. It uses
    // context!!, which throws if the fragment is detached, so it is only safe to call while the
    // view exists.
    private fun applyIconDrawables(button: RadioButton, @DrawableRes iconRes: Int) {
        button.setCompoundDrawablesWithIntrinsicBounds(
            context!!.getDrawableCompat(iconRes),
            null,
            context!!.getDrawableCompat(R.drawable.selector_sort_item),
            null
        )
    }

    private fun checkActiveSortButton() {
        // The when covers every SortStrategy constant, so each strategy checks exactly one button.
        when (activeSortStrategy) {
            SortInfo.SortStrategy.BY_RATING -> sortRating.isChecked = true
            SortInfo.SortStrategy.BY_NAME -> sortName.isChecked = true
            SortInfo.SortStrategy.BY_PRICE -> sortPrice.isChecked = true
            SortInfo.SortStrategy.BY_HOUR_CHANGE -> sortHour.isChecked = true
            SortInfo.SortStrategy.BY_DAY_CHANGE -> sortDay.isChecked = true
            SortInfo.SortStrategy.BY_WEEK_CHANGE -> sortWeek.isChecked = true
        }
    }

}
