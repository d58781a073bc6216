// Stand-in for BottomSheetMenu: a menu inflated through a callback, listed in a bottom sheet, reporting the item picked.
package com.krossovochkin.bottomsheetmenukt

import android.content.Context
import android.support.design.widget.BottomSheetDialog
import android.support.v7.view.SupportMenuInflater
import android.support.v7.view.menu.MenuBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView

class BottomSheetMenu(
    context: Context,
    private val bottomSheetMenuListener: BottomSheetMenuListener
) : BottomSheetDialog(context) {

    init {
        val menu = MenuBuilder(context)
        bottomSheetMenuListener.onCreateBottomSheetMenu(SupportMenuInflater(context), menu)
        val density = context.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val rowBackground = TypedValue().also {
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
        }.resourceId
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (!item.isVisible) continue
            list.addView(TextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER_VERTICAL
                minHeight = (56 * density).toInt()
                setPadding(padding, 0, padding, 0)
                compoundDrawablePadding = padding * 2
                setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null)
                if (rowBackground != 0) setBackgroundResource(rowBackground)
                isEnabled = item.isEnabled
                setOnClickListener {
                    dismiss()
                    bottomSheetMenuListener.onBottomSheetMenuItemSelected(item)
                }
            })
        }
        setContentView(list)
    }

    /** Builds the sheet; show() creates and shows it. */
    class Builder(
        private val context: Context,
        private val bottomSheetMenuListener: BottomSheetMenuListener
    ) {
        fun show(): BottomSheetMenu = BottomSheetMenu(context, bottomSheetMenuListener).also { it.show() }
    }

    interface BottomSheetMenuListener {
        fun onCreateBottomSheetMenu(inflater: MenuInflater, menu: Menu)

        fun onBottomSheetMenuItemSelected(item: MenuItem)
    }
}
