/*
 * Bottom sheet that lists plain strings and returns the chosen one, with a caller-chosen tag, to
 * the hosting context, then closes itself. newInstance stores the list and tag in the fragment
 * arguments. onViewCreated reads the list into the adapter, whose clicks run itemSelectedCallback.
 * The host gets the result through ClickListener, which it must implement because onAttach casts
 * the context to it.
 */
package com.elnonex.presentation.portfolio.addportfolioitem

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elnonex.presentation.R
import kotlinx.android.synthetic.main.layout_bottomsheet_menu.*

class BottomMenuDialog: BottomSheetDialogFragment() {

    interface ClickListener {

        fun onClick(tag: String, item: String)
    }

    companion object {

        /**
         * Keeping the data in arguments rather than fields lets the menu be rebuilt when the
         * system recreates the fragment.
         */
        fun newInstance(tag: String, items: ArrayList<String>): BottomMenuDialog {
            val dialog = BottomMenuDialog()
            val bundle = Bundle()
            bundle.putStringArrayList(EXTRA_DATASET, items)
            bundle.putString(EXTRA_TAG, tag)
            dialog.arguments = bundle
            return dialog
        }

        private const val EXTRA_DATASET = "extra_dataset"
        private const val EXTRA_TAG = "extra_tag"
    }

    private var listener: ClickListener? = null

    // listener is null until onAttach, so the safe call does nothing before then. The tag tells
    // the host which menu produced the choice.
    private val itemSelectedCallback = { item: String ->
        listener?.onClick(arguments?.getString(EXTRA_TAG).orEmpty(), item)
        dismiss()
    }

    private val adapter = BottomMenuAdapter(itemClickListener = itemSelectedCallback)

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        listener = context as ClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_bottomsheet_menu, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing list give an empty menu instead of a crash.
        val dataset = arguments?.getStringArrayList(EXTRA_DATASET) ?: emptyList()
        adapter.dataset = dataset
        rvMenu.adapter = adapter
        rvMenu.layoutManager = LinearLayoutManager(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
